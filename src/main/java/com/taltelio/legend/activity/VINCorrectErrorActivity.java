/*
 * Lets the user submit a VIN correction: it shows the scanned VIN and an editable model, collects
 * up to three uploaded images, and sends them through VINCorrectErrorPresenter. afterViews sets
 * everything up in order and registers a receiver that learns of finished image uploads by
 * broadcast and swaps each uploaded URL into the image grid. A successful submit finishes the
 * activity, and onDestroy unregisters the receiver.
 */
package com.taltelio.legend.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.kernal.smartvision.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.business.view.JDProgress;
import com.taltelio.legend.libraries.umeng.Umeng;
import com.taltelio.legend.presenter.VINCorrectErrorPresenter;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.view.UploadImageGridLayout;

import java.util.ArrayList;

public class VINCorrectErrorActivity extends BaseActivity<VINCorrectErrorPresenter> implements VINCorrectErrorPresenter.VINCorrectErrorView {

    private TextView vinText;
    private EditText modelEdit;

    private UploadImageGridLayout imageGrid;

    private String vin;
    private String nordarexId;
    private String model;

    private Button submitBtn;

    private IntentFilter filter;
    private BroadcastReceiver uploadReceiver;

    /**
     * The filter and receiver are kept in fields so that onDestroy can unregister the same
     * receiver instance.
     */
    private void registerUploadReceiver() {
        filter = new IntentFilter();
        filter.addAction("uploadImage_receiver_action");
        uploadReceiver = new UploadPicturesReceiver();
        // From Android 13 the not-exported flag can be passed, limiting delivery to broadcasts
        // from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(uploadReceiver, filter);
        }
    }

    /**
     * Without extras the method returns before looking up either view, so vin, nordarexId and
     * model stay null; when extras exist, missing keys default to empty strings.
     */
    private void loadExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        vin = bundle.getString("extra_vin", "");
        nordarexId = bundle.getString("nordarexId", "");
        model = bundle.getString("model", "");
        vinText = (TextView) findViewById(R.id.scan_vin);
        modelEdit = (EditText) findViewById(R.id.car_model);
        vinText.setText(vin);
        modelEdit.setText(model);
    }

    private void initImageGrid() {
        imageGrid = (UploadImageGridLayout) findViewById(R.id.gridview_addimage);
        // Caps the grid at three images and starts it editable and empty.
        imageGrid.setMaxLength(3);
        imageGrid.setEditable(true);
        imageGrid.setImages(this, new ArrayList<String>(), null);
    }

    private void initSubmitBtn() {
        submitBtn = (Button) findViewById(R.id.submit_feedback_btn);
        submitBtn.setOnClickListener(
                v -> submitFeedback());
    }

    private void initTitle() {
        initActionBar("VIN码纠错");
        actionBarLeftBtn.setVisibility(View.VISIBLE);
    }

    private void submitFeedback() {
        // A null or empty VIN blocks submission with a toast.
        if (TextUtils.isEmpty(vin)) {
            AppUtil.showToast(thisActivity,"请重新扫描VIN码！");
            return;
        }
        String carModel = modelEdit.getText().toString().trim();

        StringBuilder builder = new StringBuilder();
        ArrayList<String> array = imageGrid.getDataList();
        if (array != null && !array.isEmpty()) {
            // Appends each image URL followed by a comma and stops at the first empty entry,
            // dropping any later ones; for ["u1","u2","","u3"] the builder ends up holding
            // "u1,u2,".
            for (String item: array) {
                if (TextUtils.isEmpty(item)) {
                    break;
                } else {
                    builder.append(item);
                    builder.append(',');
                }
            }
        }
        String strPics = builder.toString();
        // A non-empty result always ends in a comma at this point, so this trims it: "u1,u2,"
        // becomes "u1,u2"; with no images the string stays empty.
        if (!TextUtils.isEmpty(strPics) && -1 != strPics.lastIndexOf(',')) {
            strPics = strPics.substring(0, strPics.length() - 1);
        }
        // The request goes to the presenter first, then the analytics event is logged whether or
        // not the request later succeeds.
        mPresenter.submitCorrection(vin, carModel, nordarexId, strPics);
        Umeng.onEvent(thisActivity, "vin_error_submitfeedback");
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        mPresenter = new VINCorrectErrorPresenter(this);
        initTitle();
        loadExtras();
        initImageGrid();
        initSubmitBtn();
        // The receiver is registered last, after imageGrid exists, though onReceive also checks it
        // for null.
        registerUploadReceiver();
    }

    @Override
    public void dismiss() {
        JDProgress.Companion.dismiss(thisActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering when afterViews never registered the receiver.
        if (uploadReceiver != null) {
            this.unregisterReceiver(uploadReceiver);
        }
    }

    @Override
    public void showProgress() {
        JDProgress.Companion.show(thisActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vin_correct_error;
    }

    @Override
    public void onCorrectionSubmitted() {
        finish();
    }

    class UploadPicturesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("uploadImageUrl");
            // A missing position defaults to 0, so the first image is replaced.
            int position = intent.getIntExtra("uploadImagePosition", 0);
            if (imageGrid != null) {
                imageGrid.replaceImage(position, url);
            }
        }
    }
}
