package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.CarOrder;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.MediaRecorderInfo;
import com.taltelio.legend.entity.PhoneBook;
import com.taltelio.legend.entity.Requirement;
import com.taltelio.legend.fragment.PercentageItemFragment;
import com.taltelio.legend.fragment.PerformanceFragment;
import com.taltelio.legend.service.MediaService;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Work screens: commissions, performance, insurance photos, pre-check preview, car registration, phone book, protocol, scan. */
@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString();
    }

    @Test
    public void salesCommissionAsksForTheDayOfOneEmployee() throws Exception {
        PercentageActivity activity = Robolectric.buildActivity(PercentageActivity.class,
                new Intent(app, PercentageActivity.class).putExtra("performanceType", 1)
                        .putExtra("date", "2024-05-01").putExtra("userId", 8)).setup().get();

        assertEquals("销售提成", title(activity));
        waitFor(() -> !server.requests("/legend/app/StaffPerformance/performance").isEmpty());
        assertEquals("2024-05-01", server.requests("/legend/app/StaffPerformance/performance").get(0).query.get("dateStr"));
        assertEquals("1", server.requests("/legend/app/StaffPerformance/performance").get(0).query.get("performanceType"));
    }

    @Test
    public void performanceShowsTheDayAndTheSwitchShowsTheMonth() {
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class).setup().get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        Fragment day = pages.get(0).getArguments().getBoolean("isDay") ? pages.get(0) : pages.get(1);
        Fragment month = day == pages.get(0) ? pages.get(1) : pages.get(0);
        assertFalse(day.isHidden());

        View taiJi = activity.findViewById(R.id.actionbar_middle_btn);
        float x = taiJi.getWidth() - 3, y = taiJi.getHeight() / 2f;
        taiJi.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        taiJi.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(day.isHidden());
        assertFalse(month.isHidden());
    }

    @Test
    public void insurancePhotosAreAllNeededBeforeSubmittingAndOpenTheCamera() {
        ActivityUtil.launchPerfectInfo(app, "BX-1", "999", 3);
        PerfectInfoActivity activity = open(PerfectInfoActivity.class);

        click(activity.findViewById(R.id.actionbar_right_btn));
        assertEquals("请将所有图片上传完后再提交", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.insurance_car_body));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotographActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(5, camera.getIntExtra("code", 0));
    }

    @Test
    public void carBodyPhotosHaveAPageEachAndBackReturnsOk() {
        ActivityUtil.launchPhotograph(app, "车身照片", 5);
        PhotographActivity activity = open(PhotographActivity.class);

        assertEquals("车身照片", title(activity));
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.insurance_photograph_viewpager)).getAdapter().getCount());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void preCheckPreviewShowsTheRequirementAndCreatesThePreCheck() throws Exception {
        Customer customer = new Customer();
        customer.id = 31;
        Requirement requirement = new Requirement();
        requirement.requirementText = "更换机油";
        requirement.imgUrls = new ArrayList<>();
        requirement.mediaUrls = new ArrayList<>();
        CarOrder order = new CarOrder();
        order.customer = customer;
        order.requirement = requirement;
        Customer created = new Customer();
        created.customerCarId = 90;
        server.put("/legend/app/precheck/create", created);
        ActivityUtil.launchPreviewCarOrder(app, 1, order);
        PreviewActivity activity = open(PreviewActivity.class);

        assertEquals("更换机油", ((TextView) activity.findViewById(R.id.preview_requirement_text)).getText().toString());
        click(activity.findViewById(R.id.actionbar_right_btn));
        waitFor(activity::isFinishing);
        assertEquals(31, server.requests("/legend/app/precheck/create").get(0).json().get("customerCarId").getAsInt());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(90, detail.getIntExtra("id", 0));
    }

    @Test
    public void aVoiceClipOfThePreviewAnimatesWhileTheMediaServicePlaysIt() throws Exception {
        String clip = "https://media.example/requirement.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaRecorderInfo info = new MediaRecorderInfo();
        info.path = clip;
        info.time = 3;
        Requirement requirement = new Requirement();
        requirement.requirementText = "异响";
        requirement.imgUrls = new ArrayList<>();
        requirement.mediaUrls = new ArrayList<>(Arrays.asList(info));
        CarOrder order = new CarOrder();
        order.customer = new Customer();
        order.requirement = requirement;
        ActivityUtil.launchPreviewCarOrder(app, 1, order);
        PreviewActivity activity = open(PreviewActivity.class);
        View item = ((ViewGroup) activity.findViewById(R.id.media_item_layout)).getChildAt(0);
        ImageView picture = item.findViewById(R.id.top_media_bg);

        click(item);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MediaService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picture.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) picture.getDrawable()).isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(((AnimationDrawable) picture.getDrawable()).isRunning());
    }

    @Test
    public void carRegistrationWithoutACarOpensItsTabs() {
        RegistrationCarActivity activity = Robolectric.buildActivity(RegistrationCarActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_view);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(tabs.getTabCount() > 0);
        assertEquals("车辆登记", title(activity));
    }

    @Test
    public void phoneBookListsTheColleagues() throws Exception {
        server.put("/legend/app/colleague/phoneBook", Arrays.asList(
                new PhoneBook("Z", "技师", "张三", "13900000001"), new PhoneBook("L", "前台", "李四", "13900000002")));
        ActivityUtil.launchPhoneBook(app);
        PhoneBookActivity activity = open(PhoneBookActivity.class);
        RecyclerView list = activity.findViewById(com.kernal.smartvision.R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("通讯录", title(activity));
    }

    @Test
    public void protocolShowsTheAccountsPageAndWaitsBeforeItMayBeAccepted() {
        ActivityUtil.launchStallsProtocol(app, "zhang", "md5pw", 6, 12, false, 4);
        StallsProtocolActivity activity = open(StallsProtocolActivity.class);

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        String url = page.getArguments().getString("url");
        assertTrue(url, url.endsWith("/legend/html/app/protocol.html?account=zhang&shopId=12&pwd=md5pw"));
        assertFalse(activity.findViewById(R.id.btn_sure).isEnabled());
    }

    @Test
    public void scanSwitchesFromTheCodeScannerToTheCamera() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("CaptureFragment").isHidden());

        click(activity.findViewById(R.id.camera_btn));
        Fragment scanner = activity.getSupportFragmentManager().findFragmentByTag("CaptureFragment");
        assertTrue(scanner == null || !scanner.isVisible());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LegendCameraFragment").isVisible());
    }
}
