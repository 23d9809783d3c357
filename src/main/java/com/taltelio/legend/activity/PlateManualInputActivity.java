package com.taltelio.legend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseActivity;
import com.taltelio.legend.util.ActivityUtil;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;
import com.taltelio.legend.util.SpUtil;

/**
 * 手工输入车牌号：shows the plate area the scanner cropped ("ocr_plate_manually_image") and lets
 * the user type the plate; the plate goes back as "ocr_plate_manually_result", with the image
 * path, under RESULT_OK.
 */
public class PlateManualInputActivity extends BaseActivity {
    private static final int PROVINCE_REQUEST_CODE = 1;

    private TextView prefixText;
    private EditText plateEdit;
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plate_manual_input;
    }

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        super.afterViews(savedInstanceState);
        initActionBar("手动输入车牌");
        showLeftBtn();
        imagePath = mIntent.getStringExtra("ocr_plate_manually_image");
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapUtil.decodeBitmap(imagePath);
            if (bitmap != null) {
                ((ImageView) findViewById(R.id.plate_image)).setImageBitmap(bitmap);
            }
        }
        prefixText = (TextView) findViewById(R.id.plate_prefix);
        prefixText.setText(SpUtil.getLicensePrefix());
        prefixText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.launchProvinceChoose(thisActivity, PROVINCE_REQUEST_CODE);
            }
        });
        plateEdit = (EditText) findViewById(R.id.plate_number);
        findViewById(R.id.plate_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = plateEdit.getText().toString().trim().toUpperCase();
                // An empty plate is refused; the scanner keeps waiting for a result.
                if (TextUtils.isEmpty(number)) {
                    AppUtil.showToast("请输入车牌号");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("ocr_plate_manually_result", prefixText.getText().toString() + number);
                data.putExtra("ocr_plate_manually_image", imagePath);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROVINCE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            prefixText.setText(data.getStringExtra("province"));
        }
    }
}
