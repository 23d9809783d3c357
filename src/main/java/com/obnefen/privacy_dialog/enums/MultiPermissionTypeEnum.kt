package com.obnefen.privacy_dialog.enums

import android.Manifest

/**
 * The permissions MultiPermissionDialog explains, each with the runtime permission it stands for.
 */
enum class MultiPermissionTypeEnum(val permission: String) {
    CAMERA(Manifest.permission.CAMERA),
    DEVICE(Manifest.permission.READ_PHONE_STATE),
    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
