/*
 * Shows a dialog with one text field and two buttons and hands the typed text to a callback. The
 * label and hint setters store the value and apply it only while views are bound. onCreate applies
 * the stored values again after binding, so the setters can be called before the dialog is shown.
 * Either button dismisses the dialog, and only the right one passes the text on.
 */
package com.taltelio.legend.knowledge.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;

/**
 * 自定义dialog
 */

public class CustomDialog extends Dialog {
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.tvLeft)
    TextView tvLeft;
    @Bind(R.id.tvRight)
    TextView tvRight;

    private String leftText;
    private String rightText;
    private CharSequence hint;

    private InputTextCallback callback;

    private void setLeftText(String text) {
        leftText = text;
        if(tvLeft != null){
            // The default label is filled in only when the view exists, so leftText stays null
            // before binding.
            if (TextUtils.isEmpty(leftText)) {
                leftText = "取消";
            }
            tvLeft.setText(leftText);
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        // An empty hint leaves the layout's own hint in place.
        if ((etContent != null) && !TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }
    }

    public void setRightText(String text) {
        rightText = text;
        if(tvRight != null){
            if (TextUtils.isEmpty(rightText)) {
                rightText = "确定";
            }
            tvRight.setText(rightText);
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tvRight) {
            callback.onTextEntered(etContent.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493191);
        // Binding must come before the setter calls below, which skip views that are still null.
        ButterKnife.bind(this);
        setHint(hint);
        setRightText(rightText);
        setLeftText(leftText);
    }

    protected CustomDialog() {
        super(null);
    }

    public CustomDialog(Context context, InputTextCallback callback) {
        super(context);
        this.callback = callback;
    }

    public interface InputTextCallback {
        void onTextEntered(String input);
    }
}
