package com.taltelio.legend.activity;

import static com.taltelio.legend.activity.ScreenTestServer.click;
import static com.taltelio.legend.activity.ScreenTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taltelio.legend.R;
import com.taltelio.legend.server.StandInServer;
import com.taltelio.legend.util.ActivityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrManager;

/**
 * The scanners. The camera reads nothing under Robolectric: the codes come in as the scanner
 * libraries hand them over (the zbar stand-in's callback, the camera handler's decoded result).
 * The screens' refresh events for the React page go out with React Native's native maps idle.
 */
@Config(instrumentedPackages = {"com.facebook.react.bridge", "com.facebook.jni"}, shadows = NoNativeLibraries.class)
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    @Rule
    public final ScreenTestServer server = new ScreenTestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private String picture() throws Exception {
        File file = new File(app.getFilesDir(), "plate.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void plateTypedByHandIsRefusedWhenEmptyAndReturnedWithTheProvince() throws Exception {
        String image = picture();
        ActivityUtil.launchPlateManualInput(app, 6, image);
        PlateManualInputActivity activity = open(PlateManualInputActivity.class);
        assertNotNull(((ImageView) activity.findViewById(R.id.plate_image)).getDrawable());

        click(activity.findViewById(R.id.plate_confirm));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());

        ((TextView) activity.findViewById(R.id.plate_prefix)).setText("京");
        ((EditText) activity.findViewById(R.id.plate_number)).setText("a12345");
        click(activity.findViewById(R.id.plate_confirm));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("京A12345", result.getStringExtra("ocr_plate_manually_result"));
        assertEquals(image, result.getStringExtra("ocr_plate_manually_image"));
    }

    @Test
    public void scannerChecksAPlateTypedByHandAndOpensTheCustomer() throws Exception {
        Map<String, Object> customer = new HashMap<>();
        customer.put("exist", true);
        server.put("/legend/app/customer/checkCarLicense", customer);
        ActivityUtil.launchScanCamera(app);
        ScanCameraActivity activity = open(ScanCameraActivity.class);

        click(activity.findViewById(R.id.tv_plate_manually));
        Intent manual = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlateManualInputActivity.class.getName(), manual.getComponent().getClassName());
        shadowOf(activity).receiveResult(manual, Activity.RESULT_OK,
                new Intent().putExtra("ocr_plate_manually_result", "京A12345"));
        waitFor(activity::isFinishing);
        assertEquals("京A12345", server.requests("/legend/app/customer/checkCarLicense").get(0).query.get("license"));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("京A12345", search.getStringExtra("license"));
    }

    @Test
    public void aScanLoginCodeOpensTheQrLoginWhoseConfirmSendsTheScannedCode() throws Exception {
        server.put("/legend/app/user/qrCodeLogin", "ok");
        ActivityUtil.launchScanCamera(app);
        ScanCameraActivity scanner = open(ScanCameraActivity.class);
        String code = "https://pc.qr.scan-login.example/login?uuid=u-7";

        scanner.onQrCodeScanned(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeLoginActivity.class.getName(), login.getComponent().getClassName());
        QRCodeLoginActivity activity = Robolectric.buildActivity(QRCodeLoginActivity.class, login).setup().get();
        click(activity.findViewById(R.id.btn_qr_login));
        waitFor(activity::isFinishing);
        assertEquals(code, server.requests("/legend/app/user/qrCodeLogin").get(0).json().get("uuid").getAsString());
    }

    @Test
    public void outboundScannerShowsTheBillAndSendsEachBoxOut() throws Exception {
        Map<String, Object> bill = new HashMap<>();
        bill.put("nordarexName", "机油");
        bill.put("countNum", 3);
        bill.put("outGoodsNum", 1);
        server.put("/legend/api/v1/stick", bill);
        // the React page's scan entry starts it from its activity
        ActivityUtil.launchScanCameraOut(Robolectric.buildActivity(Activity.class).setup().get(), 4, new int[]{4}, "S-1", "B-1", 0);
        ScanCameraOutActivity activity = open(ScanCameraOutActivity.class);
        waitFor(() -> ((TextView) activity.findViewById(R.id.scanDesc)).getText().toString().contains("1/3"));
        assertEquals("机油 已出库 1/3", ((TextView) activity.findViewById(R.id.scanDesc)).getText().toString());

        server.put("/legend/api/v1/stick", "ok");
        activity.onQrCodeScanned(new Result("BOX-9", null, null, BarcodeFormat.QR_CODE), null);
        waitFor(() -> server.requests("/legend/api/v1/stick").size() == 3);
        List<StandInServer.Request> out = server.requests("/legend/api/v1/stick");
        assertEquals("getSweepContainerOutWareInfo", out.get(0).query.get("method"));
        assertEquals("containerOutWare", out.get(1).query.get("method"));
        assertEquals("BOX-9", out.get(1).json().getAsJsonObject("stick").get("boxNo").getAsString());
        assertEquals("B-1", out.get(1).json().getAsJsonObject("stick").get("billNo").getAsString());
    }

    @Test
    public void inboundScannerSendsTheScannedBoxAndShowsItsGoods() throws Exception {
        Map<String, Object> goods = new HashMap<>();
        goods.put("goodsName", "刹车片");
        goods.put("storehouseNo", "C-07");
        server.put("/legend/api/v1/stick", goods);
        ScanCameraInNActivity activity = Robolectric.buildActivity(ScanCameraInNActivity.class,
                new Intent(app, ScanCameraInNActivity.class).putExtra("billNo", "RK-1").putExtra("sc_print", false))
                .setup().get();

        QrManager.a().getResultCallback().a(new ScanResult("BOX-3"));
        waitFor(() -> "刹车片".contentEquals(((TextView) activity.findViewById(R.id.tvGoodNameContent)).getText()));
        assertEquals("sweepCodeUpeer", server.requests("/legend/api/v1/stick").get(0).query.get("method"));
        assertEquals("BOX-3", server.requests("/legend/api/v1/stick").get(0).json().getAsJsonObject("stick").get("boxNo").getAsString());
        assertEquals("RK-1", server.requests("/legend/api/v1/stick").get(0).json().getAsJsonObject("stick").get("billNo").getAsString());
        assertEquals("C-07", ((TextView) activity.findViewById(R.id.tvSCCodeContent)).getText().toString());
    }

    @Test
    public void signingScannerReturnsAKnownBillAndRefusesAnUnknownOne() throws Exception {
        server.fail("/legend/consume/order/detail/bill", "404", "no bill");
        ActivityUtil.launchScanCameraBarcode(app);
        ScanCameraBarcodeActivity activity = open(ScanCameraBarcodeActivity.class);

        QrManager.a().getResultCallback().a(new ScanResult("XX"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未找到该单据，请重新扫描", ShadowToast.getTextOfLatestToast());

        server.put("/legend/consume/order/detail/bill", Collections.singletonMap("billNo", "QS-8"));
        QrManager.a().getResultCallback().a(new ScanResult("QS-8"));
        waitFor(activity::isFinishing);
        assertEquals("QS-8", server.requests("/legend/consume/order/detail/bill").get(1).query.get("billNo"));
        assertEquals("QS-8", shadowOf(activity).getResultIntent().getStringExtra("billNo"));
    }

    @Test
    public void vinEditorReturnsTheTypedVinWithItsCarType() throws Exception {
        Map<String, Object> type = new HashMap<>();
        type.put("carName", "速腾 2018");
        server.put("/legend/app/customer/getNewCarCategoryByVin",
                Collections.singletonMap("vinCardModelDTOS", Collections.singletonList(type)));
        ActivityUtil.launchScanEditVin(app, 1, picture(), 2);
        ScanEditVinActivity activity = open(ScanEditVinActivity.class);
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.vin_picture)).getDrawable()).getBitmap());

        Dialog keyboard = ShadowDialog.getLatestDialog();
        ((EditText) keyboard.findViewById(R.id.vinInput)).setText("LFV2A21K8E4123456");
        click(keyboard.findViewById(R.id.vinConfirm));
        waitFor(activity::isFinishing);
        assertEquals("LFV2A21K8E4123456", server.requests("/legend/app/customer/getNewCarCategoryByVin").get(0).query.get("vin"));
        assertEquals("LFV2A21K8E4123456", shadowOf(activity).getResultIntent().getStringExtra("editvin_returnvinstr"));
    }
}
