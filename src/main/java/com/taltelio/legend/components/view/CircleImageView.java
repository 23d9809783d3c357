package com.taltelio.legend.components.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * Round image (avatars): draws its image clipped to the largest circle that fits, and loads an
 * image url with a default image while loading and an error image when the load fails.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private int defaultImageResId;
    private int errorImageResId;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
    }

    public void setErrorImageResId(int resId) {
        errorImageResId = resId;
    }

    public void loadImage(String url, Context context) {
        Glide.with(context).load(url).placeholder(defaultImageResId).error(errorImageResId).dontAnimate().into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
