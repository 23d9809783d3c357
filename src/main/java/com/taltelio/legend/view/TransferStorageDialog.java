/*
 * Shows a confirmation dialog with a money summary line plus cancel and confirm buttons. The
 * summary may be set before the dialog is created: onCreate binds the views and then reapplies the
 * stored summary, so the text appears either way. Either button dismisses the dialog, and confirm
 * also calls the optional OnSureClickListener.
 */
package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kernal.smartvision.R;

public class TransferStorageDialog extends Dialog {

    private String summary;
    private OnSureClickListener sureClickListener;

    public TransferStorageDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setSummary(String summary) {
        this.summary = summary;
        // Null or empty input is replaced by a fixed summary with a zero total.
        if (TextUtils.isEmpty(summary)) {
            this.summary = "本次入库总计：0元";
        }
        // Before onCreate the view is not bound yet, so the text is only stored.
        if (mMoneyTextView != null) {
            mMoneyTextView.setText(this.summary);
        }
    }

    public void setOnSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        // The dialog is dismissed first, so the listener runs after the dismiss call.
        dismiss();
        if (view.getId() == R.id.confirm && sureClickListener != null) {
            sureClickListener.onSure();

        }
    }

    @Bind(R.id.tv_money)
    TextView mMoneyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_storage);
        ButterKnife.bind(this);
        setSummary(summary);
    }

    /**
     * 回调接口
     */
    public interface OnSureClickListener {
        void onSure();
    }
}
