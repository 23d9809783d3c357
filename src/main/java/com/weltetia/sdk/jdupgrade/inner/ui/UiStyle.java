/*
 * Bundles a size, a colour int and a visibility flag into one mutable value with public fields.
 */
package com.weltetia.sdk.jdupgrade.inner.ui;

import androidx.annotation.ColorInt;

public class UiStyle {

    public int size;
    @ColorInt
    public int color;
    public boolean visible;

    public UiStyle(int size, @ColorInt int color, boolean visible) {
        this.size = size;
        this.color = color;
        this.visible = visible;
    }
}
