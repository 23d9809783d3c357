package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A car's archives, as the React pages and the return visit open them with a work; the customer search. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private <T extends Activity> T open(Class<T> type, Work work) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        if (type == ArchivesActivity.class) {
            ActivityUtil.launchArchives(caller, work);
        } else {
            ActivityUtil.launchArchivesRecord(caller, work);
        }
        return Screens.started(type);
    }

    private static String tabs(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return titles.toString().trim();
    }

    @Test
    public void aWorkWithoutItsCarIdShowsTheArchivesOfItsOwnIdInFourTabs() throws Exception {
        Work work = new Work();
        work.id = 9;
        work.carLicense = "京A12345";
        ArchivesActivity activity = open(ArchivesActivity.class, work);
        waitFor(() -> !server.requests("/legend/app/order/search/customer/orderArchives").isEmpty());

        assertEquals("预约 上次车况 维修工单 回访记录", tabs(activity.findViewById(R.id.cartype_tabview)));
        assertEquals("9", server.requests("/legend/app/order/search/customer/orderArchives").get(0).query.get("carId"));
        assertEquals("京A12345", server.requests("/legend/app/order/search/customer/orderArchives").get(0).query.get("license"));
    }

    @Test
    public void withoutReturnVisitsTheirTabIsLeftOut() {
        MyApplicationLike.defaultPrefs.edit().putBoolean("return_visit_disabled", true).commit();
        ArchivesActivity activity = open(ArchivesActivity.class, new Work());

        assertEquals("预约 上次车况 维修工单", tabs(activity.findViewById(R.id.cartype_tabview)));
    }

    @Test
    public void theMaintenanceRecordsAskForTheCarOfTheWork() throws Exception {
        Work work = new Work();
        work.customerCarId = 31;
        work.id = 5;
        work.carLicense = "沪B54321";
        ArchivesRecordActivity activity = open(ArchivesRecordActivity.class, work);
        waitFor(() -> !server.requests("/legend/app/order/search/customer/orderArchives").isEmpty());

        assertEquals("保养记录", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals("31", server.requests("/legend/app/order/search/customer/orderArchives").get(0).query.get("carId"));
        assertEquals("沪B54321", server.requests("/legend/app/order/search/customer/orderArchives").get(0).query.get("license"));
    }

    @Test
    public void aCustomerNotFoundOffersANewCarByItsPlateOrByAValidVin() throws Exception {
        server.put("/legend/app/customer/archive/info", new ArrayList<>());
        // the scanner hands on a plate it read
        ActivityUtil.launchCustomerSearchByLicense(Robolectric.buildActivity(Activity.class).setup().get(), "京A12345", true);
        CustomerSearchActivity activity = Screens.started(CustomerSearchActivity.class);
        EditText input = activity.findViewById(R.id.et_search_input);
        assertEquals("京A12345", input.getText().toString());

        click(activity.findViewById(R.id.tv_search));
        waitFor(() -> activity.findViewById(R.id.tv_search_tip).isShown());
        assertEquals("京A12345", server.requests("/legend/app/customer/archive/info").get(0).query.get("con"));
        click(activity.findViewById(R.id.tv_search_tip));
        Intent byPlate = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCarActivity.class.getName(), byPlate.getComponent().getClassName());
        assertEquals("京A12345", byPlate.getStringExtra("license"));

        input.setText("LFV2A21K8E4123456");
        click(activity.findViewById(R.id.tv_search_tip));
        assertEquals("LFV2A21K8E4123456", shadowOf(activity).getNextStartedActivity().getStringExtra("vin"));
    }
}
