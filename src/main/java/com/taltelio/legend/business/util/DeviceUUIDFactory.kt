package com.taltelio.legend.business.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.taltelio.legend.common.manager.SharedPreferencesManager
import java.util.UUID

/**
 * A UUID that stays the device's: made once from the Android ID (or at random without one) and
 * kept in the settings.
 */
class DeviceUUIDFactory(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun getDeviceUuid(): UUID {
        SharedPreferencesManager.getString("device_uuid", null)?.let { return UUID.fromString(it) }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val uuid = if (androidId.isNullOrEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(androidId.toByteArray())
        SharedPreferencesManager.putString("device_uuid", uuid.toString())
        return uuid
    }
}
