/*
 * Binds the views of the forgot-password screen into the activity's fields and sends clicks on the
 * countdown label, the clear icon and the next button to its single onClick method. bind looks up
 * each view in the given source, casts it to the field's type and stores it; unbind later clears
 * the same twelve fields. The description string passed with each lookup is only used in the error
 * raised when a view is missing or has the wrong type.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taltelio.legend.R;

/**
 * T is bounded by ForgetPasswordActivity so that the fields and onClick assigned below can be
 * reached directly on the target.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single View local is reused for every lookup, and each findRequiredView call
        // overwrites it before the next cast or listener uses it.
        View view;
        // findRequiredView throws rather than returning null when the id is absent, so a layout
        // without any of these ids fails here at bind time instead of later in the activity.
        view = (View) finder.findRequiredView(source, R.id.account_layout, "field 'mAccountLayout'");
        target.mAccountLayout = (RelativeLayout) finder.castView(view, R.id.account_layout, "field 'mAccountLayout'");
        view = (View) finder.findRequiredView(source, R.id.check_code_layout, "field 'mCheckCodeLayout'");
        target.mCheckCodeLayout = (LinearLayout) finder.castView(view, R.id.check_code_layout, "field 'mCheckCodeLayout'");
        view = (View) finder.findRequiredView(source, R.id.new_password_layout, "field 'mNewPasswordLayout'");
        target.mNewPasswordLayout = (LinearLayout) finder.castView(view, R.id.new_password_layout, "field 'mNewPasswordLayout'");
        view = (View) finder.findRequiredView(source, R.id.account_text, "field 'mAccountText'");
        target.mAccountText = (EditText) finder.castView(view, R.id.account_text, "field 'mAccountText'");
        view = (View) finder.findRequiredView(source, R.id.check_code_mobile_text, "field 'mCheckCodeMobileText'");
        target.mCheckCodeMobileText = (TextView) finder.castView(view, R.id.check_code_mobile_text, "field 'mCheckCodeMobileText'");
        // count_down is both stored in a field and given a click listener, which is why its
        // description names both the field and onClick.
        view = (View) finder.findRequiredView(source, R.id.count_down, "field 'mCountDown' and method 'onClick'");
        target.mCountDown = (TextView) finder.castView(view, R.id.count_down, "field 'mCountDown'");
        // The debouncing listener suppresses a click that arrives while an earlier click is still
        // being handled, so a quick double tap does not call onClick twice for that tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.mobile_text, "field 'mMobileText'");
        target.mMobileText = (TextView) finder.castView(view, R.id.mobile_text, "field 'mMobileText'");
        view = (View) finder.findRequiredView(source, R.id.et_validate_code, "field 'mValidateCodeEditText'");
        target.mValidateCodeEditText = (EditText) finder.castView(view, R.id.et_validate_code, "field 'mValidateCodeEditText'");
        // The clear icon gets the same pattern as count_down, with a field for toggling its
        // visibility and a listener for clearing the code input.
        view = (View) finder.findRequiredView(source, R.id.clear_btn_image, "field 'mClearBtnImage' and method 'onClick'");
        target.mClearBtnImage = (ImageView) finder.castView(view, R.id.clear_btn_image, "field 'mClearBtnImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.new_password_edit, "field 'mNewPasswordEditText'");
        target.mNewPasswordEditText = (EditText) finder.castView(view, R.id.new_password_edit, "field 'mNewPasswordEditText'");
        view = (View) finder.findRequiredView(source, R.id.check_password_edit, "field 'mCheckPasswordEditText'");
        target.mCheckPasswordEditText = (EditText) finder.castView(view, R.id.check_password_edit, "field 'mCheckPasswordEditText'");
        view = (View) finder.findRequiredView(source, R.id.show_password, "field 'mShowPassword'");
        target.mShowPassword = (CheckBox) finder.castView(view, R.id.show_password, "field 'mShowPassword'");
        // btn_next has a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * unbind only nulls the fields; the click listeners stay attached to their views and still
     * hold the target.
     */
    @Override
    public void unbind(T target) {
        target.mAccountLayout = null;
        target.mCheckCodeLayout = null;
        target.mNewPasswordLayout = null;
        target.mAccountText = null;
        target.mCheckCodeMobileText = null;
        target.mCountDown = null;
        target.mMobileText = null;
        target.mValidateCodeEditText = null;
        target.mClearBtnImage = null;
        target.mNewPasswordEditText = null;
        target.mCheckPasswordEditText = null;
        target.mShowPassword = null;
    }
}
