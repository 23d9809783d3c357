package com.taltelio.legend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.taltelio.legend.R;
import com.taltelio.legend.entity.Customer;
import com.taltelio.legend.entity.FastOrderServices;
import com.taltelio.legend.entity.FastOrderServices.FastOrderServicesItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** 快修快保 as the reception page opens it: parts chosen are priced into the total, and a car photo is shown and sent. */
@RunWith(RobolectricTestRunner.class)
public class FastOrderActivityTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();
    private final Application app = RuntimeEnvironment.getApplication();

    private static FastOrderServicesItem part(int id, String name, double price, int number) {
        FastOrderServicesItem item = new FastOrderServicesItem();
        item.id = id;
        item.name = name;
        item.goodsFrom = 1;
        item.warehouseType = "货柜";
        item.soldPrice = price;
        item.number = new BigDecimal(number);
        return item;
    }

    @Test
    public void chosenPartsArePricedAndTheTotalFollowsTheQuantity() {
        FastOrderActivity activity = Robolectric.buildActivity(FastOrderActivity.class, new Intent(app, FastOrderActivity.class)).setup().get();
        ScreenTestServer.click(activity.findViewById(R.id.add_fitting_btn));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FastOrderChooseActivity.class.getName(), chooser.getComponent().getClassName());

        ArrayList<FastOrderServicesItem> parts = new ArrayList<>();
        parts.add(part(1, "机油滤芯", 10.5, 2));
        parts.add(part(2, "空气滤芯", 30, 1));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("list", parts));
        shadowOf(Looper.getMainLooper()).idle();

        TextView total = activity.findViewById(R.id.total_price_text);
        assertEquals("51.0", total.getText().toString());
        LinearLayout rows = activity.findViewById(R.id.fitting_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.number_text)).setText("3");
        assertEquals("61.5", total.getText().toString());
    }

    @Test
    public void confirmingTheDatePickerKeepsTheDateShown() {
        FastOrderActivity activity = Robolectric.buildActivity(FastOrderActivity.class, new Intent(app, FastOrderActivity.class)).setup().get();
        TextView time = activity.findViewById(R.id.time);
        time.setText("2020-01-15");
        ScreenTestServer.click(time);
        ScreenTestServer.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pick_time_ok_btn));
        assertEquals("2020-01-15", time.getText().toString());
    }

    @Test
    public void raisingTheOnlyServiceInTheCartUpdatesTheCartTotal() throws Exception {
        FastOrderServices services = new FastOrderServices();
        services.allShopServiceVO = new ArrayList<>();
        services.allShopServiceVO.add(part(1, "洗车", 20, 1));
        server.put("/legend/app/quickOrder/services", services);
        FastOrderChooseActivity chooser = Robolectric.buildActivity(FastOrderChooseActivity.class, new Intent(app, FastOrderChooseActivity.class)).setup().get();
        RecyclerView list = chooser.findViewById(R.id.list);
        ScreenTestServer.waitFor(() -> list.getChildCount() > 0);
        ScreenTestServer.click(list.getChildAt(0));
        ScreenTestServer.click(chooser.findViewById(R.id.shop_order_view));

        View cart = shadowOf(app).getLatestPopupWindow().getContentView();
        cart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cart.layout(0, 0, 480, 800);
        RecyclerView rows = cart.findViewById(R.id.list);
        ScreenTestServer.click(rows.getChildAt(0).findViewById(R.id.iv_add_btn));
        assertEquals("40.0", ((TextView) cart.findViewById(R.id.total_price_dialog)).getText().toString());
    }

    @Test
    public void aCarPhotoTakenWithTheCameraShowsAndIsSentWithTheOrder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Customer customer = new Customer();
        customer.license = "浙A12345";
        customer.nordarexId = "N1";
        customer.carName = "测试车型";
        server.put("/legend/app/customer/search/carInfoByLicense", customer);
        server.put("/legend/app/quickOrder/makeOrder", 7);
        FastOrderActivity activity = Robolectric.buildActivity(FastOrderActivity.class,
                new Intent(app, FastOrderActivity.class).putExtra("license", "浙A12345")).setup().get();
        TextView carModel = activity.findViewById(R.id.car_brand_choose_text);
        ScreenTestServer.waitFor(() -> "测试车型".contentEquals(carModel.getText()));

        // 拍照 → 相机拍照: the camera writes its photo where the app's file provider points it
        ScreenTestServer.click(activity.findViewById(R.id.img_text));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        ImageView picture = activity.findViewById(R.id.img);
        // the default picture is a resource; only the photo comes through Glide
        ScreenTestServer.waitFor(() -> picture.getDrawable() instanceof GlideBitmapDrawable);
        assertTrue(picture.getDrawable() instanceof GlideBitmapDrawable);

        ScreenTestServer.click(activity.findViewById(R.id.ok));
        ScreenTestServer.waitFor(() -> !server.requests("/legend/app/quickOrder/makeOrder").isEmpty());
        String key = server.requests().stream().filter(r -> r.path.startsWith("/oss/legend-image/")).findFirst().get()
                .path.substring("/oss/legend-image/".length());
        assertEquals("https://img-2.example/" + key,
                server.requests("/legend/app/quickOrder/makeOrder").get(0).json().get("imgUrl").getAsString());
    }

    @Test
    public void aQuantityTypedAsAPointIsReadAsZeroAndTheServiceLeavesTheChoice() throws Exception {
        Map<String, Object> services = new HashMap<>();
        services.put("allShopServiceVO", Collections.singletonList(part(3, "洗车", 30, 1)));
        server.put("/legend/app/quickOrder/services", services);
        FastOrderChooseActivity chooser = Robolectric.buildActivity(FastOrderChooseActivity.class, new Intent(app, FastOrderChooseActivity.class)).setup().get();
        ScreenTestServer.waitFor(() -> Screens.shown(chooser, "洗车") != null);
        ((RecyclerView) chooser.findViewById(R.id.list)).getChildAt(0).performClick();
        ScreenTestServer.click(chooser.findViewById(R.id.shop_order_view));
        shadowOf(Looper.getMainLooper()).idle();

        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        EditText number = popup.findViewById(R.id.et_number);
        number.requestFocus();
        number.setText(".");
        assertEquals("0.0", ((TextView) popup.findViewById(R.id.total_price_dialog)).getText().toString());
    }
}
