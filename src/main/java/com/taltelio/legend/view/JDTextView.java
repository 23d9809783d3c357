/*
 * Text view that applies a font loaded from an asset file, in every constructor, after the
 * superclass constructor runs.
 */
package com.taltelio.legend.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class JDTextView extends TextView {
    public JDTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public JDTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public JDTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    /**
     * Shared by all instances: the first construction loads the font from the assets, and later
     * ones reuse it.
     */
    static Typeface typeface;

    private void applyTypeface() {
        if (typeface == null)
            typeface = Typeface.createFromAsset(getContext().getAssets(), "JDZhengHT-EN-Regular.ttf");
        setTypeface(typeface);
    }
}
