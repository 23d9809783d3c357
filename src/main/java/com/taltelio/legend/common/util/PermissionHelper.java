package com.taltelio.legend.common.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The app's PermissionHelper under the name the Kotlin-layer screens import.
 */
public class PermissionHelper extends com.taltelio.legend.PermissionHelper {

    public interface PermissionsResultListener extends com.taltelio.legend.PermissionHelper.PermissionsResultListener {
    }

    public PermissionHelper(Activity activity) {
        super(activity);
    }

    public PermissionHelper(Fragment fragment) {
        super(fragment);
    }
}
