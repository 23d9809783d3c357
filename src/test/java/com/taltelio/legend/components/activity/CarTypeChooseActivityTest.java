package com.taltelio.legend.components.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.business.model.CarTypeTwoBO;
import com.taltelio.legend.components.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CarTypeChooseActivityTest {
    @Rule
    public final AppTestServer rule = new AppTestServer();

    /** The list shown now, laid out, with its row that shows the text. */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textView);
            if (name != null && text.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void carModelChoiceGoesFromBrandToSeriesAndHandsTheSeriesBack() throws Exception {
        rule.server.put("/legend/app/car_category/hotBrands", List.of());
        rule.server.put("/legend/app/car_category/carTypes", List.of(Map.of("carBrand", "大众", "carBrandId", 1,
                "firstLetter", "D", "categoryName", "大众", "carSeries", "朗逸", "carSeriesId", 5)));
        // As ActivityUtil.launchCarModelChoose starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarTypeChooseActivity.class)
                .putExtra("isCarModel", false);
        Activity activity = Robolectric.buildActivity(CarTypeChooseActivity.class, intent).setup().get();
        AppTestServer.waitFor(() -> row(activity, "大众") != null);
        row(activity, "大众").performClick();
        AppTestServer.waitFor(() -> row(activity, "朗逸") != null);
        assertEquals("大众", rule.server.requests("/legend/app/car_category/carTypes").get(1).query.get("brand"));
        row(activity, "朗逸").performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CarTypeTwoBO carType = (CarTypeTwoBO) shadowOf(activity).getResultIntent().getSerializableExtra("carType");
        assertEquals("朗逸", carType.getCarSeries());
        assertEquals(Integer.valueOf(1), carType.getCarBrandId());
    }
}
