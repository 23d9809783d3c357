package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.taltelio.legend.R;

/**
 * First step of deleting the account: the user picks why; "next" hands the picked reason on and
 * closes the dialog (nothing picked: nothing happens).
 */
public class LogoffReasonDialog extends Dialog {
    private OnReasonSelectedListener reasonSelectedListener;

    public LogoffReasonDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
        this.reasonSelectedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logoff_reason);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        final RadioGroup reasons = findViewById(R.id.logoffReasonGroup);
        for (String reason : getContext().getResources().getStringArray(R.array.logoff_reasons)) {
            RadioButton button = new RadioButton(getContext());
            button.setText(reason);
            reasons.addView(button);
        }
        findViewById(R.id.button_complete).setOnClickListener(v -> {
            RadioButton checked = findViewById(reasons.getCheckedRadioButtonId());
            if (checked == null) {
                return;
            }
            if (reasonSelectedListener != null) {
                reasonSelectedListener.onReasonSelected(checked.getText().toString());
            }
            dismiss();
        });
        findViewById(R.id.iv_dialog_close).setOnClickListener(v -> dismiss());
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason);
    }
}
