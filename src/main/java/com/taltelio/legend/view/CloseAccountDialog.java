package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltelio.legend.R;

/**
 * Prompt of the bill and member screens: optional icon, title, content, an input field (shown by
 * default), and cancel / confirm / settle buttons. Confirm and settle hand the typed text to their
 * callback and close the dialog; cancel just closes it.
 */
public class CloseAccountDialog extends Dialog {

    public interface InputTextCallback {
        void onInputText(String input);
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView content;
    private final EditText input;
    private final TextView cancel;
    private final TextView confirm;
    private final TextView settle;
    private InputTextCallback inputTextCallback;
    private InputTextCallback settleCallback;

    public CloseAccountDialog(@NonNull Context context) {
        super(context, R.style.JD_Transparent_Dialog);
        setContentView(R.layout.dialog_close_account);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        icon = findViewById(R.id.closeAccountIcon);
        title = findViewById(R.id.closeAccountTitle);
        content = findViewById(R.id.closeAccountContent);
        input = findViewById(R.id.closeAccountInput);
        cancel = findViewById(R.id.closeAccountCancel);
        confirm = findViewById(R.id.closeAccountConfirm);
        settle = findViewById(R.id.closeAccountSettle);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> finish(inputTextCallback));
        settle.setOnClickListener(v -> finish(settleCallback));
    }

    private void finish(InputTextCallback callback) {
        if (callback != null) {
            callback.onInputText(input.getText().toString().trim());
        }
        dismiss();
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setContentText(CharSequence text) {
        content.setText(text);
        content.setVisibility(TextView.VISIBLE);
    }

    public void setConfirmText(CharSequence text) {
        confirm.setText(text);
    }

    public void setSettleText(CharSequence text) {
        settle.setText(text);
    }

    public void setSettleVisible(boolean visible) {
        settle.setVisibility(visible ? TextView.VISIBLE : TextView.GONE);
    }

    public void setSettleTextColor(int color) {
        settle.setTextColor(color);
    }

    public void setInputVisibility(int visibility) {
        input.setVisibility(visibility);
    }

    public void setCancelButtonVisible(boolean visible) {
        cancel.setVisibility(visible ? TextView.VISIBLE : TextView.GONE);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(ImageView.VISIBLE);
    }

    public void setTitleSize(float sp) {
        title.setTextSize(sp);
    }

    public void setContentSize(float sp) {
        content.setTextSize(sp);
    }

    public void setButtonSize(float sp) {
        confirm.setTextSize(sp);
        cancel.setTextSize(sp);
        settle.setTextSize(sp);
    }

    public void setTextColor(int color) {
        confirm.setTextColor(color);
    }

    public void setInputTextCallback(InputTextCallback callback) {
        this.inputTextCallback = callback;
    }

    public void setSettleCallback(InputTextCallback callback) {
        this.settleCallback = callback;
    }
}
