/*
 * Confirmation dialog on a transparent window. The confirm button calls the optional listener and
 * then dismisses, and the close icon only dismisses.
 */
package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.taltelio.legend.R;

public class LogoffConfirmDialog extends Dialog {
    private OnClickConfirm confirmListener;

    public LogoffConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnConfirmListener(OnClickConfirm confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logoff_confirm);
        if (getWindow() != null) {
            // A colour of 0 is fully transparent, so only the layout's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // The listener is read at click time, so it may be set after the dialog is shown.
        findViewById(R.id.button_complete).setOnClickListener((v)-> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });

        findViewById(R.id.iv_dialog_close).setOnClickListener((v)-> {
            dismiss();
        });
    }

    public interface OnClickConfirm {
        void onConfirm();
    }
}
