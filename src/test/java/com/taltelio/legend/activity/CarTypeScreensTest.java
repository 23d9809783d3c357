package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static com.taltelio.legend.activity.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.taltelio.legend.R;
import com.taltelio.legend.components.activity.CarTypeChooseActivity;
import com.taltelio.legend.entity.CarType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Choosing a car type: by searching its name, by brand, among one brand's types. */
@RunWith(RobolectricTestRunner.class)
public class CarTypeScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    @Test
    public void aSearchedTypeIsReturnedWithItsBrandAndABlankSearchAsksNothing() throws Exception {
        Map<String, Object> found = new HashMap<>();
        found.put("carName", "速腾 2018");
        found.put("seriesId", 301);
        found.put("brand", "大众");
        found.put("brandId", 3);
        server.put("/legend/app/car_category/searchNew", Collections.singletonMap("list", Collections.singletonList(found)));
        CarTypeActivity activity = open(CarTypeActivity.class, new Intent());
        EditText input = activity.findViewById(R.id.car_type_input);

        input.setText("  ");
        input.setText("速腾");
        waitFor(() -> shown(activity, "速腾 2018") != null);
        assertNotNull(shown(activity, "速腾 2018"));
        assertEquals(1, server.requests("/legend/app/car_category/searchNew").size());
        assertEquals("速腾", server.requests("/legend/app/car_category/searchNew").get(0).query.get("con"));

        ListView results = activity.findViewById(R.id.car_type_choose_list);
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent chosen = shadowOf(activity).getResultIntent();
        assertEquals(301, ((CarType) chosen.getSerializableExtra("carType")).carTypeId);
        assertEquals("大众", ((CarType) chosen.getSerializableExtra("carBrand")).carName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSeriesSearchAnsweredAfterTheFieldIsClearedLeavesTheBrandListShown() throws Exception {
        server.put("/legend/app/car_category/hotBrands", new ArrayList<>());
        server.put("/legend/app/car_category/carTypes", Collections.singletonList(Collections.singletonMap("carBrand", "大众")));
        server.put("/legend/app/car_category/carTypesBySeries", Collections.singletonList(Collections.singletonMap("carName", "朗逸 2020")));
        // As ActivityUtil.launchCarModelChoose starts it.
        Activity activity = open(CarTypeChooseActivity.class, new Intent().putExtra("isCarModel", false));
        waitFor(() -> shown(activity, "大众") != null);
        EditText search = activity.findViewById(R.id.searchBarEditText);

        search.setText("朗逸");
        search.setText("");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.requests("/legend/app/car_category/carTypesBySeries").size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchRecyclerView).getVisibility());
    }

    @Test
    public void theBrandChoiceListsTheBrandsAndTheExtraPageTheTypesOfItsBrand() throws Exception {
        open(ChooseBrandActivity.class, new Intent());
        waitFor(() -> !server.requests("/legend/app/car_category/brand_letter").isEmpty());
        assertEquals(1, server.requests("/legend/app/car_category/brand_letter").size());

        open(ExtraCarTypeActivity.class, new Intent().putExtra("pid", 12));
        waitFor(() -> !server.requests("/legend/app/car_category").isEmpty());
        assertEquals("12", server.requests("/legend/app/car_category").get(0).query.get("pid"));
    }
}
