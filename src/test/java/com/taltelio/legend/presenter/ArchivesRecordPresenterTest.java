package com.taltelio.legend.presenter;

import android.content.Intent;
import android.view.View;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.ArchivesRecordActivity;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A list page is asked for with the car the list was opened for, and a failed page reaches the
 * list as a failure, from which the same page is asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesRecordPresenterTest {
    private static final String ARCHIVES = "/legend/app/order/search/customer/orderArchives";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = PresenterTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void failedPageShowsTheFailureAndRetriesThatPage() throws Exception {
        server.fail(ARCHIVES, "500", "系统繁忙");
        Work work = new Work();
        work.customerCarId = 7;
        work.carLicense = "浙A12345";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchivesRecordActivity.class).putExtra("work", work);
        ArchivesRecordActivity activity = Robolectric.buildActivity(ArchivesRecordActivity.class, intent).setup().get();
        final View failed = activity.findViewById(R.id.loading_fail_layout);

        PresenterTestServer.waitFor(() -> failed.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.loading_fail_retry).performClick();
        PresenterTestServer.waitFor(() -> server.requests(ARCHIVES).size() > 1);

        StandInServer.Request first = server.requests(ARCHIVES).get(0);
        assertEquals("7", first.query.get("carId"));
        assertEquals("浙A12345", first.query.get("license"));
        assertEquals("1", first.query.get("page"));
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals("1", server.requests(ARCHIVES).get(1).query.get("page"));
    }
}
