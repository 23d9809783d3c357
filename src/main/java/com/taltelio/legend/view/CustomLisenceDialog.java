package com.taltelio.legend.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltelio.legend.R;

import java.util.List;

/**
 * Lets the user pick one of the car's plates (when the car has more than the one shown): a tap on
 * a plate hands it to the listener, cancel tells the listener nothing was picked. Without plates
 * it says so.
 */
public class CustomLisenceDialog extends Dialog {

    public interface OnLicenseListener {
        void onCancel();

        void onSelect(String license);
    }

    private boolean hasLicense;
    private List<String> licenses;
    private OnLicenseListener listener;

    public CustomLisenceDialog(@NonNull Context context) {
        super(context, R.style.JD_Transparent_Dialog);
    }

    public void setHasLicense(boolean hasLicense) {
        this.hasLicense = hasLicense;
    }

    public void setLicenses(List<String> licenses) {
        this.licenses = licenses;
    }

    public void setListener(OnLicenseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_license);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        LinearLayout list = findViewById(R.id.licenseList);
        boolean any = hasLicense && licenses != null && !licenses.isEmpty();
        findViewById(R.id.licenseEmpty).setVisibility(any ? ViewGroup.GONE : ViewGroup.VISIBLE);
        if (any) {
            for (final String license : licenses) {
                TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_custom_license, list, false);
                item.setText(license);
                item.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSelect(license);
                    }
                    dismiss();
                });
                list.addView(item);
            }
        }
        findViewById(R.id.licenseCancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
    }
}
