package com.taltelio.legend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltelio.legend.R;
import com.taltelio.legend.activity.ArchivesActivity;
import com.taltelio.legend.activity.ChooseBrandActivity;
import com.taltelio.legend.entity.ShopOrderItem;
import com.taltelio.legend.entity.Work;
import com.taltelio.legend.activity.CustomerSearchActivity;
import com.taltelio.legend.activity.MonitorTabPagerActivity;
import com.taltelio.legend.activity.NowOrderActivity;
import com.taltelio.legend.entity.CarType;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.view.ListRecyclerView;
import com.taltelio.legend.business.model.ContentResult;
import com.taltelio.legend.entity.TechnicianJoint;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;

import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** The panes that hold a rule of their own (paging, empty list, the choice handed to the host). */
@RunWith(RobolectricTestRunner.class)
public class PanesTest {
    private static final String ORDERS = "/legend/app/shopOrder/dateOrderList";
    private static final String CUSTOMERS = "/legend/app/customer/archive/info";
    private static final String MONITORS = "/legend/app/monitor/list";
    private static final String CHECKS = "/legend/app/customer/prechecks/list";
    private static final String JOBS = "/legend/app/colleague/getOrderItem";
    @Rule
    public final AppTestServer rule = new AppTestServer();

    /** The fragment with its arguments in a plain screen, as a pager page or container holds it. */
    private static <F extends Fragment> F host(F fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static ContentResult<List<TechnicianJoint>> jobs(TechnicianJoint... jobs) {
        return new ContentResult<>(jobs.length, 1, 0, new ArrayList<>(Arrays.asList(jobs)));
    }

    private static Bundle finishedJobs() {
        Bundle arguments = new Bundle();
        arguments.putChar("type", 'C');
        return arguments;
    }

    @Test
    public void technicianJobsAskForTheNextPageAtTheEndOfTheListUntilAPageIsEmpty() throws Exception {
        rule.server.put(JOBS, jobs(new TechnicianJoint(11, "京A12345", "大众 朗逸", "10:00")));
        TechnicianJointFragment fragment = host(new TechnicianJointFragment(), finishedJobs());
        AppTestServer.waitFor(() -> rule.server.requests(JOBS).size() >= 2);
        rule.server.put(JOBS, jobs());
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // The user scrolls to the end of the list until it stops growing.
        AppTestServer.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == rule.server.requests(JOBS).size() - 1;
        });

        List<StandInServer.Request> requests = rule.server.requests(JOBS);
        assertEquals(IntStream.rangeClosed(1, requests.size()).mapToObj(String::valueOf).collect(Collectors.toList()),
                requests.stream().map(request -> request.query.get("page")).collect(Collectors.toList()));
        assertEquals("1", requests.get(0).query.get("status"));
        assertEquals(requests.size() - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void technicianJobsWithAnEmptyFirstPageShowTheEmptyView() throws Exception {
        rule.server.put(JOBS, jobs());
        TechnicianJointFragment fragment = host(new TechnicianJointFragment(), finishedJobs());
        View empty = fragment.requireView().findViewById(R.id.layout_loading);
        AppTestServer.waitFor(empty::isShown);

        assertTrue(empty.isShown());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.recyclerView).getVisibility());
    }

    private static ContentResult<List<Customer>> orders(int count) {
        List<Customer> orders = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Customer order = new Customer();
            order.carLicense = "京A1000" + i;
            orders.add(order);
        }
        return new ContentResult<>(count, 1, 0, orders);
    }

    /** The boss's orders of a day, as the turnover opens them (NowOrderActivity hosts the list). */
    private static ListRecyclerView dayOrders() {
        NowOrderActivity activity = Robolectric.buildActivity(NowOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NowOrderActivity.class).putExtra("dateStr", "2024-05-17").putExtra("type", 1)).setup().get();
        return activity.findViewById(R.id.list);
    }

    @Test
    public void aListAsksForTheNextPageWhenTheUserReachesTheEndOfAFullPage() throws Exception {
        rule.server.put(ORDERS, orders(10));
        ListRecyclerView list = dayOrders();
        AppTestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        rule.server.put(ORDERS, orders(3));

        list.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestServer.waitFor(() -> list.getAdapter().getItemCount() == 13);

        List<StandInServer.Request> requests = rule.server.requests(ORDERS);
        assertEquals(Arrays.asList("1", "2"), requests.stream().map(request -> request.query.get("page")).collect(Collectors.toList()));
        assertEquals("2024-05-17", requests.get(1).query.get("dateStr"));
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void aListWithAnEmptyFirstPageShowsTheEmptyView() throws Exception {
        rule.server.put(ORDERS, orders(0));
        ListRecyclerView list = dayOrders();
        View empty = list.getRootView().findViewById(R.id.loading_empty_layout);
        AppTestServer.waitFor(empty::isShown);

        assertTrue(empty.isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theBrandPickerHandsTheChosenModelAndItsBrandBackToItsScreen() throws Exception {
        rule.server.put("/legend/app/car_category/brand_letter", Arrays.asList(car(3, "大众")));
        rule.server.put("/legend/app/car_category", Arrays.asList(car(31, "朗逸")));
        ChooseBrandActivity activity = Robolectric.buildActivity(ChooseBrandActivity.class).setup().get();
        ExpandableListView brands = activity.findViewById(R.id.lv_car_type);
        AppTestServer.waitFor(() -> brands.getExpandableListAdapter().getGroupCount() == 1);

        brands.expandGroup(0);
        AppTestServer.waitFor(() -> brands.getExpandableListAdapter().getChildrenCount(0) == 1);
        assertEquals("3", rule.server.requests("/legend/app/car_category").get(0).query.get("pid"));
        brands.performItemClick(null, 1, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent chosen = shadowOf(activity).getResultIntent();
        assertEquals("朗逸", ((CarType) chosen.getSerializableExtra("carType")).carName);
        assertEquals("大众", ((CarType) chosen.getSerializableExtra("carBrand")).carName);
    }

    private static CarType car(int id, String name) {
        CarType car = new CarType();
        car.carTypeId = id;
        car.carName = name;
        return car;
    }

    /** The customer search as a scanned plate opens it (the plate fills the search box). */
    private static CustomerSearchActivity searchFor(String license) {
        return Robolectric.buildActivity(CustomerSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomerSearchActivity.class).putExtra("license", license)).setup().get();
    }

    @Test
    public void theCustomerSearchShowsWhatThePlateFindsAndOpensTheChosenCustomer() throws Exception {
        Customer found = new Customer();
        found.license = "京A12345";
        found.carId = 42;
        rule.server.put(CUSTOMERS, new ArrayList<>(Arrays.asList(found)));
        CustomerSearchActivity activity = searchFor("京A12345");
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        AppTestServer.waitFor(() -> results.isShown() && results.getChildCount() == 1);

        assertEquals("京A12345", rule.server.requests(CUSTOMERS).get(0).query.get("con"));
        results.getChildAt(0).performClick();
        Intent customer = shadowOf(activity).getNextStartedActivity();
        assertEquals("CustomerInfo", customer.getStringExtra("routeName"));
        assertEquals(42, new JSONObject(customer.getStringExtra("routeProps")).getInt("carId"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.grid_view)).getAdapter().getItemCount());
    }

    @Test
    public void aPlateThatFindsNoCustomerShowsTheNewCarTip() throws Exception {
        rule.server.put(CUSTOMERS, new ArrayList<>());
        CustomerSearchActivity activity = searchFor("京B00000");
        View tip = activity.findViewById(R.id.tv_search_tip);
        AppTestServer.waitFor(tip::isShown);

        assertTrue(tip.isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aCameraGroupsPaneShowsItsCamerasAndReloadsWhenACameraIsAdded() throws Exception {
        rule.server.put("/legend/app/monitor/userTabs", JsonParser.parseString("[{\"id\":2,\"name\":\"车间\",\"select\":true}]"));
        rule.server.put(MONITORS, JsonParser.parseString("[{\"id\":5,\"customName\":\"工位一\",\"isOnline\":1}]"));
        MonitorTabPagerActivity activity = Robolectric.buildActivity(MonitorTabPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorTabPagerActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestServer.waitFor(() -> MainTabsTest.text(root, "已开启") != null);
        assertEquals("2", rule.server.requests(MONITORS).get(0).query.get("id"));

        rule.server.put(MONITORS, new ArrayList<>());
        EventBus.getDefault().post("loadCameraList");
        AppTestServer.waitFor(() -> root.findViewById(R.id.layout_loading).isShown());

        assertEquals(2, rule.server.requests(MONITORS).size());
        assertTrue(root.findViewById(R.id.layout_loading).isShown());
    }

    private static ContentResult<List<ShopOrderItem>> checks(int total, int count) {
        List<ShopOrderItem> checks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ShopOrderItem check = new ShopOrderItem();
            check.carLicense = "京A1000" + i;
            checks.add(check);
        }
        return new ContentResult<>(total, 1, 0, checks);
    }

    @Test
    public void theCarConditionPaneAsksForEachNextPageOnceWhileTheUserScrolls() throws Exception {
        rule.server.put(CHECKS, checks(30, 10));
        Work work = new Work();
        work.customerCarId = 8;
        ArchivesActivity activity = Robolectric.buildActivity(ArchivesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArchivesActivity.class).putExtra("work", work)).setup().get();
        MainTabsTest.text(activity.getWindow().getDecorView(), "上次车况").performClick();
        RecyclerView list = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ArchivesSituationFragment) {
                list = page.requireView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView checks = list;
        AppTestServer.waitFor(() -> checks.getAdapter().getItemCount() == 11);

        // The user flicks to the end and on while the next page is on its way.
        checks.scrollBy(0, 100000);
        checks.scrollBy(0, -10);
        checks.scrollBy(0, 10);
        AppTestServer.waitFor(() -> checks.getAdapter().getItemCount() == 21);

        List<StandInServer.Request> requests = rule.server.requests(CHECKS);
        assertEquals(Arrays.asList("1", "2"), requests.stream().map(request -> request.query.get("page")).collect(Collectors.toList()));
        assertEquals("8", requests.get(0).query.get("carId"));
    }
}
