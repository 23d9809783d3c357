package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop image view (the library is not served; no zoom or pan gestures): the
 * crop area is the largest centred area of the target aspect ratio in the turned image, and
 * cropAndSaveImage writes it to the output uri.
 */
public class GestureCropImageView extends TransformImageView {

    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private float maxScaleMultiplier;
    private long imageToWrapCropBoundsAnimDuration;
    private CropBoundsChangeListener cropBoundsChangeListener;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    /** Width over height of the crop area; 0 takes the image's own. */
    public float getTargetAspectRatio() {
        if (targetAspectRatio == 0 && sourceBitmap != null) {
            Bitmap image = getCurrentBitmap();
            return image.getWidth() / (float) image.getHeight();
        }
        return targetAspectRatio;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(getTargetAspectRatio());
        }
    }

    @Override
    protected void onImageLoaded() {
        setTargetAspectRatio(targetAspectRatio);
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        imageToWrapCropBoundsAnimDuration = duration;
    }

    /** The crop area always lies in the image here; a turn only changes its shape on screen. */
    public void setImageToWrapCropBounds() {
        setTargetAspectRatio(targetAspectRatio);
    }

    public void cancelAllAnimations() {
    }

    public void cropAndSaveImage(Bitmap.CompressFormat compressFormat, int compressQuality, BitmapCropCallback callback) {
        try {
            Bitmap image = getCurrentBitmap();
            float ratio = getTargetAspectRatio();
            int width = image.getWidth();
            int height = image.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (width / (float) height > ratio) {
                cropWidth = Math.round(height * ratio);
            } else {
                cropHeight = Math.round(width / ratio);
            }
            int offsetX = (width - cropWidth) / 2;
            int offsetY = (height - cropHeight) / 2;
            Bitmap cropped = Bitmap.createBitmap(image, offsetX, offsetY, cropWidth, cropHeight);
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                    && (cropWidth > maxResultImageSizeX || cropHeight > maxResultImageSizeY)) {
                float scale = Math.min(maxResultImageSizeX / (float) cropWidth, maxResultImageSizeY / (float) cropHeight);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
            }
            try (OutputStream out = "file".equals(outputUri.getScheme()) ? new FileOutputStream(outputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(outputUri)) {
                cropped.compress(compressFormat, compressQuality, out);
            }
            callback.onBitmapCropped(outputUri, offsetX, offsetY, cropped.getWidth(), cropped.getHeight());
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
