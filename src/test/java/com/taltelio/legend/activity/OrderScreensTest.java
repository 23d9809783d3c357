package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.taltelio.legend.R;
import com.taltelio.legend.business.model.User;
import com.taltelio.legend.entity.CreateServicePreloadVO;
import com.taltelio.legend.entity.ExamineDetail;
import com.taltelio.legend.entity.Returning;
import com.taltelio.legend.entity.SprayOrder;
import com.taltelio.legend.entity.StockOrder;
import com.taltelio.legend.libraries.net.entity.ContentResult;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The order screens: spray work order, stock detail, new service, return visits, provinces, red packet review. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sprayOrderShowsTheStepToStartAndStartsIt() throws Exception {
        User user = new User();
        user.setUserId(7);
        user.setName("李师傅");
        SpUtil.saveUser(user);
        SprayOrder.WorkOrderProcessRelVo done = new SprayOrder.WorkOrderProcessRelVo();
        done.processName = "打磨";
        done.status = "SGWC";
        SprayOrder.WorkOrderProcessRelVo next = new SprayOrder.WorkOrderProcessRelVo();
        next.processId = 5;
        next.processName = "喷漆";
        next.status = "DSG";
        next.planStartTimeStr = "10:00";
        next.planEndTimeStr = "12:00";
        SprayOrder order = new SprayOrder();
        order.workOrderSn = "SG001";
        order.carLicense = "京A12345";
        order.workOrderProcessRelVoList = Arrays.asList(done, next);
        server.put("/legend/app/spray/orderBySn", order);
        server.put("/legend/app/spray/modify", "ok");
        ActivityUtil.launchSprayOrderDetails(app, "SG001");
        SprayOrderDetailsActivity activity = open(SprayOrderDetailsActivity.class);
        waitFor(() -> text(activity, R.id.statusTextView).length() > 0);

        assertEquals("喷漆工序可以开工啦!", text(activity, R.id.statusTextView));
        android.view.ViewGroup steps = activity.findViewById(R.id.workOrderProccessTotalLayout);
        assertEquals(2, steps.getChildCount());
        assertEquals("10:00 - 12:00", ((TextView) steps.getChildAt(1).findViewById(R.id.timeTextView)).getText().toString());
        click(activity.findViewById(R.id.startWork));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvRight));
        waitFor(() -> !server.requests("/legend/app/spray/modify").isEmpty());
        assertEquals("SG001", server.requests("/legend/app/spray/modify").get(0).query.get("sn"));
        assertEquals("5", server.requests("/legend/app/spray/modify").get(0).query.get("count"));
    }

    @Test
    public void stockDetailShowsThePartAndUnfoldsItsCarTypes() throws Exception {
        StockOrder order = new StockOrder();
        order.goodsSn = "P-9";
        order.name = "机油滤芯";
        order.lastInPrice = 12.5;
        order.carInfoFirst = "大众";
        order.carInfoStr = "大众 速腾 2018";
        server.put("/legend/app/stock/orderById", order);
        StockOrderDetailsActivity activity = Robolectric.buildActivity(StockOrderDetailsActivity.class,
                new Intent(app, StockOrderDetailsActivity.class).putExtra("id", 9)).setup().get();
        waitFor(() -> text(activity, R.id.tv_name).length() > 0);

        assertEquals("9", server.requests("/legend/app/stock/orderById").get(0).query.get("id"));
        assertEquals("配件编号：P-9", text(activity, R.id.tv_good_sn));
        assertEquals("12.50", text(activity, R.id.tv_last_price));
        click(activity.findViewById(R.id.tv_car_type));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_car_type_details).getVisibility());
        assertEquals("大众 速腾 2018", text(activity, R.id.tv_car_type_details));
    }

    @Test
    public void newServiceRefusesAPriceThatIsNoNumberThenSendsTheService() throws Exception {
        CreateServicePreloadVO preload = new CreateServicePreloadVO();
        preload.serverSn = "FW100";
        preload.shopServiceCateList = new ArrayList<>();
        preload.carLevelList = new ArrayList<>();
        server.put("/legend/app/shop/service/create/aheadOfData", preload);
        server.put("/legend/app/shop/service/addServer", true);
        ActivityUtil.launchServiceCreate(app);
        ServiceCreateActivity activity = open(ServiceCreateActivity.class);
        waitFor(() -> text(activity, R.id.service_sn).endsWith("FW100"));

        ((EditText) activity.findViewById(R.id.service_name_edit)).setText("四轮定位");
        click(activity.findViewById(R.id.save));
        assertEquals("请输入正确的服务价格", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("/legend/app/shop/service/addServer").isEmpty());

        ((EditText) activity.findViewById(R.id.service_cost_edit)).setText("88");
        assertEquals("88.00", text(activity, R.id.total_price));
        click(activity.findViewById(R.id.save));
        waitFor(activity::isFinishing);
        com.google.gson.JsonObject sent = server.requests("/legend/app/shop/service/addServer").get(0).json();
        assertEquals("四轮定位", sent.get("name").getAsString());
        assertEquals("FW100", sent.get("serviceSn").getAsString());
        assertEquals(88.0, sent.get("servicePrice").getAsDouble(), 0.001);
    }

    @Test
    public void returnVisitsListTheCustomersAndSearchByTheTypedKeyword() throws Exception {
        Returning returning = new Returning();
        returning.carLicense = "沪B88888";
        returning.contactName = "赵六";
        ContentResult<java.util.List<Returning>> page = new ContentResult<>();
        page.content = Collections.singletonList(returning);
        server.put("/legend/app/feed_back/list", page);
        ReturningListActivity activity = Robolectric.buildActivity(ReturningListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mListRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        ((EditText) activity.findViewById(R.id.search_edit)).setText("沪B");
        click(activity.findViewById(R.id.search_btn));
        waitFor(() -> server.requests("/legend/app/feed_back/list").size() == 2);
        assertEquals("沪B", server.requests("/legend/app/feed_back/list").get(1).query.get("con"));
        assertEquals("1", server.requests("/legend/app/feed_back/list").get(1).query.get("page"));
    }

    @Test
    public void provinceChoiceReturnsTheTappedProvince() throws Exception {
        server.put("/legend/app/region/provinceList", Arrays.asList("京", "沪", "粤"));
        ActivityUtil.launchProvinceChoose(app, 1);
        ProvinceChooseActivity activity = open(ProvinceChooseActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        click(list.getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("沪", shadowOf(activity).getResultIntent().getStringExtra("province"));
    }

    @Test
    public void redPacketReviewShowsTheClaimAndPassesIt() throws Exception {
        ExamineDetail detail = new ExamineDetail();
        detail.userName = "钱七";
        detail.awardAmount = "5";
        detail.remainNum = 3;
        server.put("/legend/app/examine/detail", detail);
        server.put("/legend/app/examine/submit", "ok");
        RedReviewActivity activity = Robolectric.buildActivity(RedReviewActivity.class,
                new Intent(app, RedReviewActivity.class).putExtra("id", 21)).setup().get();
        waitFor(() -> text(activity, R.id.name).length() > 0);

        assertEquals("5元", text(activity, R.id.amount));
        click(activity.findViewById(R.id.pass));
        waitFor(activity::isFinishing);
        assertEquals("21", server.requests("/legend/app/examine/submit").get(0).query.get("id"));
        assertEquals("1", server.requests("/legend/app/examine/submit").get(0).query.get("status"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
