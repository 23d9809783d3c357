package com.yalantis.ucrop;

import android.graphics.Bitmap;

/**
 * Stand-in for uCrop's crop screen (the library is not served): only its default format is read;
 * the app crops in its own screen.
 */
public class UCropActivity {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
}
