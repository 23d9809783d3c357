package com.taltelio.legend.common.interfaces;

import java.util.List;

/**
 * The answer to a permission request: all granted, or the ones refused.
 */
public interface PermissionListener {
    void onSuccess();

    void onDenied(List<String> deniedPermission);
}
