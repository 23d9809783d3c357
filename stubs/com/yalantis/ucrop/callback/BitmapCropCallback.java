package com.yalantis.ucrop.callback;

import android.net.Uri;

/** Stand-in for uCrop's crop callback (the library is not served). */
public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
