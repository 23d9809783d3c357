package com.taltelio.legend.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltelio.legend.R;
import com.taltelio.legend.activity.MainActivity;
import com.taltelio.legend.activity.NowOrderActivity;
import com.taltelio.legend.knowledge.activity.ExamListActivity;
import com.taltelio.legend.activity.MonitorTabPagerActivity;
import com.taltelio.legend.entity.KnowledgeRank;
import com.taltelio.legend.entity.LastReportVO;
import com.taltelio.legend.activity.TodoListActivity;
import com.taltelio.legend.activity.VideoListActivity;
import com.taltelio.legend.activity.WorkOrderDetailsActivity;
import com.taltelio.legend.entity.BusinessReportVO;
import com.taltelio.legend.entity.ShopOrderCount;
import com.taltelio.legend.entity.WarehouseDTO;
import com.taltelio.legend.business.model.ContentResult;
import com.taltelio.legend.entity.PhoneBook;
import com.taltelio.legend.entity.TechnicianJoint;
import com.taltelio.legend.business.model.Role;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.business.util.SpUtil;
import com.taltelio.legend.common.util.RouterUtil;
import com.taltelio.legend.entity.NewTypeVO;
import com.taltelio.legend.entity.NewsVO;
import com.taltelio.legend.server.AppTestServer;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.HashSet;
import java.util.stream.Collectors;

/** The home screen's tabs, each shown with what the stand-in server sent for it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestServer.start();
        ARouter.init(app);
        RouterUtil.Companion.registerRoutes();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home screen of a signed-in user whose first role has the given permission. */
    private MainActivity signedIn(int permission) {
        return signedIn(permission, new User());
    }

    private MainActivity signedIn(int permission, User user) {
        user.setUserId(7);
        user.setShopId(3);
        user.setRoleList(new ArrayList<>(Arrays.asList(new Role(permission, "角色"))));
        SpUtil.INSTANCE.saveUser(user);
        SpUtil.INSTANCE.markLoggedIn();
        ActivityUtil.launchMain(app);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds view. */
    static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The visible view under root whose text is text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.isShown() ? "shown " : "hidden ") + (v instanceof TextView ? ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    private static <T> T of(Class<T> type, String json) {
        return new com.google.gson.Gson().fromJson(json, type);
    }

    @Test
    public void headlinesShowTheCategoriesAndTheirNewsWhichOpenInTheWebPage() throws Exception {
        server.put("/legend/app/news/types", Arrays.asList(of(NewTypeVO.class, "{id:5,typeName:'行业动态',classifyType:0}"),
                of(NewTypeVO.class, "{id:6,typeName:'经营简报',classifyType:1}")));
        server.put("/legend/app/news/list", Arrays.asList(of(NewsVO.class, "{id:9,newsTitle:'新车上市',newsSource:'车讯'}")));
        MainActivity activity = signedIn(2);

        activity.findViewById(R.id.main_tab_top).performClick();
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "新车上市") != null);

        View root = activity.getWindow().getDecorView();
        assertNotNull(text(root, "行业动态"));
        assertEquals("5", server.requests("/legend/app/news/list").get(0).query.get("typeId"));
        tap(row(text(root, "新车上市")));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taltelio.legend.activity.WebPageActivity", web.getComponent().getClassName());
    }

    @Test
    public void collaborationOfAReceptionistIsTheStaffPhoneBook() throws Exception {
        server.put("/legend/app/colleague/phoneBook", Arrays.asList(new PhoneBook("L", "店长", "李明", "13800000000")));
        MainActivity activity = signedIn(2);

        tap(activity.findViewById(R.id.main_tab_joint));
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "李明") != null);

        assertNotNull(text(activity.getWindow().getDecorView(), "店长"));
    }

    @Test
    public void collaborationOfATechnicianIsTheirUnfinishedAndFinishedJobs() throws Exception {
        server.put("/legend/app/colleague/getOrderItem", new ContentResult<>(1, 1, 0,
                new ArrayList<>(Arrays.asList(new TechnicianJoint(11, "京A12345", "大众 朗逸", "10:00")))));
        User technician = new User();
        technician.setTechnicianRole(true);
        MainActivity activity = signedIn(3, technician);

        tap(activity.findViewById(R.id.main_tab_joint));
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "京A12345") != null);

        View root = activity.getWindow().getDecorView();
        assertNotNull(text(root, "未完工"));
        assertEquals(new HashSet<>(Arrays.asList("0", "1")), server.requests("/legend/app/colleague/getOrderItem").stream()
                .map(request -> request.query.get("status")).collect(Collectors.toSet()));
        tap(row(text(root, "京A12345")));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkOrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(11, order.getIntExtra("id", 0));
    }

    @Test
    public void aBossSeesTodaysTurnoverWhichOpensTheDaysOrders() throws Exception {
        server.put("/legend/app/home/shopTotalDay", 3L);
        server.put("/legend/app/home/shopReport", of(BusinessReportVO.class, "{businessAmount:1234.5,appointNum:6}"));
        MainActivity activity = signedIn(1);
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "1234.50") != null);

        // The day page lies over the night page (the one added last to the container).
        ViewGroup pages = activity.findViewById(R.id.container);
        View day = pages.getChildAt(pages.getChildCount() - 1);
        assertNotNull(text(day, "今日"));
        tap(text(day, "1234.50"));
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(NowOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", 0));
    }

    @Test
    public void aTechnicianSeesTheBatteryCabinetAndOpensTheVideos() throws Exception {
        server.put("/legend/api/v1/stick", Arrays.asList(new WarehouseDTO("B1", 0, "电瓶柜一号", 1, 0, 1, 0, "", 0, "电瓶柜")));
        MainActivity activity = signedIn(3);
        AppTestServer.waitFor(() -> activity.findViewById(R.id.layout_just_battery).isShown());

        assertTrue(activity.findViewById(R.id.layout_just_battery).isShown());
        tap(activity.findViewById(R.id.video_btn_one));
        assertEquals(VideoListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReceptionistSeesTheTodoCountsWhichOpenTheirList() throws Exception {
        server.put("/legend/app/order/search/handleCount", of(ShopOrderCount.class, "{YYD:3,DBJ:120,REMIND:true}"));
        MainActivity activity = signedIn(2);
        AppTestServer.waitFor(() -> "3".contentEquals(((TextView) activity.findViewById(R.id.reception_legend_shop_order_count)).getText()));

        assertEquals("99+", ((TextView) activity.findViewById(R.id.reception_legend_shop_dbj_count)).getText().toString());
        assertTrue(activity.findViewById(R.id.acionbar_right_img_remind).isShown());
        tap(activity.findViewById(R.id.reception_legend_shop_dbj));
        Intent todo = shadowOf(app).getNextStartedActivity();
        assertEquals(TodoListActivity.class.getName(), todo.getComponent().getClassName());
        assertEquals(1, todo.getIntExtra("orderTag", -1));
    }

    @Test
    public void knowledgeShowsTheTechniciansRankAndLetsAPassedTechnicianIntoTheExams() throws Exception {
        server.put("/legend/app/known/rank", of(KnowledgeRank.class, "{questionCount:4,workLoad:12,rank:8,rate:'85%'}"));
        server.put("/legend/app/technician/check", true);
        User technician = new User();
        technician.setTechnicianRole(true);
        MainActivity activity = signedIn(3, technician);

        tap(activity.findViewById(R.id.main_tab_know));
        TextView rank = activity.findViewById(R.id.rank_number);
        AppTestServer.waitFor(() -> "8\n名次".contentEquals(rank.getText()));

        assertEquals("8\n名次", rank.getText().toString());
        tap(activity.findViewById(R.id.konwledge_exam_auth));
        AppTestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ExamListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileShowsTheUserAndABossWithMonitoringGetsTheVideoMonitor() throws Exception {
        User shown = of(User.class, "{userId:7,shopId:3,name:'王强',postName:'店长',isTechnicianRole:true,isCertificate:true,hasOpenMonitor:true}");
        shown.setRoleList(new ArrayList<>(Arrays.asList(new Role(1, "老板"))));
        server.put("/legend/app/user/info", shown);
        User boss = new User();
        boss.setHasOpenMonitor(true);
        MainActivity activity = signedIn(1, boss);

        tap(activity.findViewById(R.id.main_tab_profile_center));
        TextView information = activity.findViewById(R.id.personal_user_information);
        AppTestServer.waitFor(() -> "王强 - 店长".contentEquals(information.getText()));

        assertEquals("王强 - 店长", information.getText().toString());
        assertEquals("已认证技师", ((TextView) activity.findViewById(R.id.personal_technician_tag)).getText().toString());
        tap(activity.findViewById(R.id.personal_video_monitor));
        assertEquals(MonitorTabPagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLatestReportsMoreButtonTurnsTheHeadlinesToTheReportList() throws Exception {
        server.put("/legend/app/news/types", Arrays.asList(of(NewTypeVO.class, "{id:0,typeName:'推荐',classifyType:0}"),
                of(NewTypeVO.class, "{id:6,typeName:'经营简报',classifyType:1}")));
        server.put("/legend/app/news/list", Arrays.asList(of(NewsVO.class, "{id:9,newsTitle:'新车上市'}")));
        server.put("/legend/app/news/lastReport", of(LastReportVO.class, "{reportTitle:'五月简报'}"));
        server.put("/legend/app/news/reportList", Arrays.asList(of(LastReportVO.class, "{reportTitle:'四月简报'}")));
        MainActivity activity = signedIn(2);
        tap(activity.findViewById(R.id.main_tab_top));
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "五月简报") != null);

        tap(activity.findViewById(R.id.btn_top_new_more));
        AppTestServer.waitFor(() -> text(activity.getWindow().getDecorView(), "四月简报") != null);

        assertEquals(1, ((ViewPager) activity.findViewById(R.id.news_tab_viewpager)).getCurrentItem());
    }

    @Test
    public void theBossStepsBackToYesterdaysFigures() throws Exception {
        server.put("/legend/app/home/shopTotalDay", 3L);
        server.put("/legend/app/home/shopReport", of(BusinessReportVO.class, "{businessAmount:1234.5}"));
        MainActivity activity = signedIn(1);
        ViewGroup pages = activity.findViewById(R.id.container);
        View day = pages.getChildAt(pages.getChildCount() - 1);
        AppTestServer.waitFor(() -> text(day, "今日") != null);

        tap(((View) text(day, "今日").getParent()).findViewById(R.id.menu_pre));

        String yesterday = new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
        ViewPager days = day.findViewById(R.id.viewpager);
        assertEquals(1, days.getCurrentItem());
        assertNotNull(text(day, yesterday));
    }
}
