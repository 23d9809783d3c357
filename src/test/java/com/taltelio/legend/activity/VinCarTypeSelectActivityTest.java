package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.model.VinInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VinCarTypeSelectActivityTest {

    private static VinInfoNew car(String model, String year, String marketName) {
        VinInfoNew car = new VinInfoNew();
        car.setBrand("大众");
        car.setSeries("朗逸");
        car.setModel(model);
        car.setYear(year);
        car.setMarketName(marketName);
        return car;
    }

    /** Taps the first row's view {@code clickId} (the row itself for 0). */
    private static void tapRow(Activity activity, int listId, int clickId) {
        RecyclerView list = activity.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        (clickId == 0 ? row : row.findViewById(clickId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aModelThenAYearIsChosenAndReturnedToTheCaller() {
        VinInfoNew chosen = car("1.5L 自动", "2020", "朗逸 2020款 1.5L 自动舒适版");
        VinInfoResult result = new VinInfoResult(3, null,
                new ArrayList<>(Arrays.asList(chosen, car("1.4T 自动", "2021", "朗逸 2021款 1.4T"))), new ArrayList<>());
        Activity activity = Robolectric.buildActivity(VinCarTypeSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VinCarTypeSelectActivity.class)
                        .putExtra("multivehiclesselect_vehicles", result)).setup().get();
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals("选择车型", title.getText().toString());

        tapRow(activity, R.id.carTypeRecyclerView, R.id.carSeriesName);
        assertEquals("选择年款", title.getText().toString());
        tapRow(activity, R.id.rightRecyclerView, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VinInfoNew returned = (VinInfoNew) shadowOf(activity).getResultIntent()
                .getSerializableExtra("multivehiclesselect_vininfo");
        assertEquals("朗逸 2020款 1.5L 自动舒适版", returned.getMarketName());
    }
}
