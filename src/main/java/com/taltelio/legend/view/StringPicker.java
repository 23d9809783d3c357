package com.taltelio.legend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker over a list of strings.
 */
public class StringPicker extends NumberPicker {
    private List<String> values = new ArrayList<>();

    public StringPicker(Context context) {
        super(context);
    }

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(List<String> values) {
        this.values = values == null ? new ArrayList<String>() : values;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, this.values.size() - 1));
        setDisplayedValues(this.values.isEmpty() ? null : this.values.toArray(new String[0]));
        setValue(0);
        setWrapSelectorWheel(false);
    }

    /**
     * Index of the shown value.
     */
    public int getCurrent() {
        return getValue();
    }

    /**
     * The shown value, or null when the picker has no values.
     */
    public String getCurrentValue() {
        return values.isEmpty() ? null : values.get(getValue());
    }
}
