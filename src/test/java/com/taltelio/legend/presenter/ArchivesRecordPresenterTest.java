package com.taltelio.legend.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.ArchivesRecordActivity;
import com.taltelio.legend.adapter.BaseRecyclerListAdapter;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A list page is asked for with the car the list was opened for, and a failed page reaches the
 * list as a failure: the list shows its empty state and keeps no items.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivesRecordPresenterTest {
    private static final String ARCHIVES = "/legend/app/order/search/customer/orderArchives";

    @Rule
    public final AppTestServer rule = new AppTestServer();

    @Test
    public void failedPageShowsTheEmptyList() throws Exception {
        rule.server.fail(ARCHIVES, "500", "系统繁忙");
        Work work = new Work();
        work.customerCarId = 7;
        work.carLicense = "浙A12345";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchivesRecordActivity.class).putExtra("work", work);
        ArchivesRecordActivity activity = Robolectric.buildActivity(ArchivesRecordActivity.class, intent).setup().get();
        final View empty = activity.findViewById(R.id.loading_empty_layout);

        AppTestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        StandInServer.Request first = rule.server.requests(ARCHIVES).get(0);
        assertEquals("7", first.query.get("carId"));
        assertEquals("浙A12345", first.query.get("license"));
        assertEquals("1", first.query.get("page"));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((BaseRecyclerListAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter()).getDataList().size());
    }
}
