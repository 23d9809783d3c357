/*
 * Wires the test-mode screen's views into the activity's fields and clears them again on unbind.
 * These are the host radio group, its five preset buttons, the custom button, the custom host
 * input and the login radio group.
 */
package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.taltelio.legend.R;

/**
 * Binds the radio groups, buttons and input by the ids the screen reads; findRequiredView fails when
 * a view is missing from the layout.
 */
public class TestModePerferenceActivity$$ViewBinder<T extends com.taltelio.legend.activity.TestModePerferenceActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view by id, then castView converts
     * it to the field's type. The quoted field name is used only in the error raised when either
     * step fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // testGroup holds every host choice, so its checked-change listener in the activity is the
        // single place a host switch is handled.
        view = finder.findRequiredView(source, R.id.test_group, "field 'testGroup'");
        target.testGroup = finder.castView(view, R.id.test_group, "field 'testGroup'");
        view = finder.findRequiredView(source, R.id.format_button, "field 'formatButton'");
        target.formatButton = finder.castView(view, R.id.format_button, "field 'formatButton'");
        view = finder.findRequiredView(source, R.id.test_button1, "field 'testButton1'");
        target.testButton1 = finder.castView(view, R.id.test_button1, "field 'testButton1'");
        view = finder.findRequiredView(source, R.id.test_button2, "field 'testButton2'");
        target.testButton2 = finder.castView(view, R.id.test_button2, "field 'testButton2'");
        view = finder.findRequiredView(source, R.id.stable_button, "field 'stableButton'");
        target.stableButton = finder.castView(view, R.id.stable_button, "field 'stableButton'");
        view = finder.findRequiredView(source, R.id.develop_button, "field 'developButton'");
        target.developButton = finder.castView(view, R.id.develop_button, "field 'developButton'");
        view = finder.findRequiredView(source, R.id.custom_button, "field 'customButton'");
        target.customButton = finder.castView(view, R.id.custom_button, "field 'customButton'");
        view = finder.findRequiredView(source, R.id.custom_input, "field 'customModeInput'");
        target.customModeInput = finder.castView(view, R.id.custom_input, "field 'customModeInput'");
        view = finder.findRequiredView(source, R.id.login_group, "field 'testLoginGroup'");
        target.testLoginGroup = finder.castView(view, R.id.login_group, "field 'testLoginGroup'");
    }

    /**
     * Dropping the references after the view is gone keeps the activity from holding views it no
     * longer shows; the fields stay null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.testGroup = null;
        target.formatButton = null;
        target.testButton1 = null;
        target.testButton2 = null;
        target.stableButton = null;
        target.developButton = null;
        target.customButton = null;
        target.customModeInput = null;
        target.testLoginGroup = null;
    }
}
