package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for uCrop's image view (the library is not served): loads the source image, shows it
 * turned by the rotations made so far and tells its listener.
 */
public class TransformImageView extends ImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener transformImageListener;
    protected Bitmap sourceBitmap;
    protected Uri outputUri;
    protected float currentAngle;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** 0 or less: no limit on the decoded size. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(imageUri, options);
        options.inSampleSize = 1;
        while (maxBitmapSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxBitmapSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(imageUri, options);
        if (bitmap == null) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(new IOException("Cannot decode " + imageUri));
            }
            return;
        }
        sourceBitmap = bitmap;
        currentAngle = 0;
        onImageLoaded();
        setImageBitmap(sourceBitmap);
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    protected void onImageLoaded() {
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public void postRotate(float deltaAngle) {
        if (sourceBitmap == null) {
            return;
        }
        currentAngle = (currentAngle + deltaAngle) % 360;
        setImageBitmap(getCurrentBitmap());
        if (transformImageListener != null) {
            transformImageListener.onRotate(currentAngle);
        }
    }

    /** The source image turned by the current angle. */
    protected Bitmap getCurrentBitmap() {
        if (currentAngle == 0) {
            return sourceBitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(currentAngle);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }
}
