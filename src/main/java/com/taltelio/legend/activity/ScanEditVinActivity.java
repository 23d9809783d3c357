/*
 * Shows a photo, whose file path comes in the launching intent, turned upright and zoomable
 * beneath a VIN keyboard, and returns a VIN plus vehicle data to the caller as RESULT_OK. The
 * keyboard reports back through three callbacks. Two finish at once, one with a VinInfoNew and one
 * with a VinInfoResult. The third only hands over the VIN: it is kept in vinStr and the car type
 * chooser is opened, then onActivityResult builds a VinInfoNew from the chosen CarTypeVO and
 * returns it under the same VIN extra. The analytics page opens in afterViews and closes in
 * onPause.
 */
package com.taltelio.legend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.model.CarTypeVO;
import com.taltelio.legend.business.model.VinInfoNew;
import com.taltelio.legend.business.model.VinInfoResult;
import com.taltelio.legend.components.view.VinKeyboardView;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.BitmapUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ScanEditVinActivity extends BaseActivity {

    /**
     * Filled in by the view binder before afterViews runs, so it is non-null there.
     */
    @Bind(R.id.vin_picture)
    ImageView vinPicture;
    /**
     * 打开车型选择的请求码
     */
    private int carTypeRequestCode = 13;
    /**
     * Read from the launching intent, falling back to 1 when the extra is absent, and passed on
     * unchanged to the keyboard.
     */
    private int channelType;
    //当前的vin码
    private String vinStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_edit_vin;
    }

    @Override
    public void afterViews(Bundle savedInstanceState) {
        Umeng.onPageStart("inputvin_page");
        initActionBar("输入VIN码");
        showLeftBtn();
        String path = getIntent().getStringExtra("editvin_picturepath");
        channelType = getIntent().getIntExtra("editvin_channeltype", 1);
        // 读取图片
        Bitmap bitmap = BitmapUtil.decodeBitmap(path);
        // The angle is read from the same file, and the bitmap is rotated by it before display so
        // the photo shows the right way up.
        int rotateAngel = BitmapUtil.readPictureDegree(path);
        //旋转图片
        bitmap = BitmapUtil.rotateBitmap(bitmap, rotateAngel);
        vinPicture.setImageBitmap(bitmap);
        // PhotoViewAttacher adds pinch zoom and panning to the image view, so the user can enlarge
        // the VIN area of the photo.
        new PhotoViewAttacher(vinPicture).setScaleType(ImageView.ScaleType.CENTER);
        // The three leading nulls are passed as they stand. The three callbacks that follow are
        // the only ways this screen returns a result.
        VinKeyboardView.showKeyboard(this, channelType, null, null, null
                , new Function2<String, VinInfoNew, Unit>() {
                    @Override
                    public Unit invoke(String v1, VinInfoNew vinInfoNew) {
                        Umeng.onEvent(thisActivity, "vin_successmatch_input");
                        Intent data = new Intent();
                        data.putExtra("editvin_returnvinstr", v1);
                        data.putExtra("editvin_returnvininfo", vinInfoNew);
                        setResult(RESULT_OK, data);
                        finish();
                        return null;
                    }
                }
                , new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String v) {
                        // The chooser's answer arrives later in onActivityResult, so the VIN must
                        // be kept here. Without it the non-empty check there fails and nothing is
                        // returned.
                        ScanEditVinActivity.this.vinStr = v;
                        ActivityUtil.launchCarTypeChoose(thisActivity, carTypeRequestCode, true);
                        return null;
                    }
                }, new Function2<String, VinInfoResult, Unit>() {
                    @Override
                    public Unit invoke(String scanResult, VinInfoResult vinInfoResult) {
                        Umeng.onEvent(thisActivity, "vin_successmatch_input");
                        Intent data = new Intent();
                        data.putExtra("editvin_returnvinstr", scanResult);
                        data.putExtra("editvin_returnvininforesult", vinInfoResult);
                        setResult(RESULT_OK, data);
                        finish();
                        return null;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without data leaves this screen open, so the user can try again.
        if (data == null) {
            return;
        }
        if (requestCode == carTypeRequestCode) {
            CarTypeVO carType = (CarTypeVO) data.getSerializableExtra("carType");
            // Both parts are needed. If no car type was chosen, or no VIN was stored, the screen
            // stays open and sets no result.
            if (carType != null && !TextUtils.isEmpty(vinStr)) {
                VinInfoNew mVinInfoRequestModel = new VinInfoNew(carType.getCarBrand(), carType.getCarBrandId(),
                        carType.getLogoUrl(), carType.getImportInfo(), carType.getCarCompany(), carType.getCarSeries(),
                        carType.getCarSeriesId(), carType.getCarModel(), carType.getCarYear(), carType.getCarPower(),
                        carType.getCarGearBox(), carType.getCarMarketVersion(), carType.getNordarexId(), carType.getCarName(),
                        "", "", false, false);
                Umeng.onEvent(thisActivity, "vin_successmatch_input");

                Intent returnData = new Intent();
                // Uses the same extra keys as the first keyboard callback, so the caller reads
                // either path the same way.
                returnData.putExtra("editvin_returnvinstr", vinStr);
                returnData.putExtra("editvin_returnvininfo", mVinInfoRequestModel);
                setResult(RESULT_OK, returnData);
                finish();
            }
        }

    }

    @Override
    protected void onPause() {
        // Closes the page that afterViews opened with the same name.
        Umeng.onPageEnd("inputvin_page");
        super.onPause();
    }
}
