package com.taltelio.legend.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

/**
 * Binds the radio groups, buttons and input by their numeric view ids; findRequiredView fails when
 * a view is missing from the layout.
 */
public class TestModePerferenceActivity$$ViewBinder<T extends com.taltelio.legend.activity.TestModePerferenceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id passed to castView must equal the one given to findRequiredView on the line
        // before, or the error text names the wrong field.
        view = finder.findRequiredView(source, 2131298311, "field 'testGroup'");
        target.testGroup = finder.castView(view, 2131298311, "field 'testGroup'");
        view = finder.findRequiredView(source, 2131298307, "field 'formatButton'");
        target.formatButton = finder.castView(view, 2131298307, "field 'formatButton'");
        view = finder.findRequiredView(source, 2131298309, "field 'testButton1'");
        target.testButton1 = finder.castView(view, 2131298309, "field 'testButton1'");
        view = finder.findRequiredView(source, 2131298310, "field 'testButton2'");
        target.testButton2 = finder.castView(view, 2131298310, "field 'testButton2'");
        view = finder.findRequiredView(source, 2131298308, "field 'stableButton'");
        target.stableButton = finder.castView(view, 2131298308, "field 'stableButton'");
        view = finder.findRequiredView(source, 2131298306, "field 'developButton'");
        target.developButton = finder.castView(view, 2131298306, "field 'developButton'");
        view = finder.findRequiredView(source, 2131298305, "field 'customButton'");
        target.customButton = finder.castView(view, 2131298305, "field 'customButton'");
        view = finder.findRequiredView(source, 2131298304, "field 'customModeInput'");
        target.customModeInput = finder.castView(view, 2131298304, "field 'customModeInput'");
        view = finder.findRequiredView(source, 2131298303, "field 'testLoginGroup'");
        target.testLoginGroup = finder.castView(view, 2131298303, "field 'testLoginGroup'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above so the views can be released once the activity is gone.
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
