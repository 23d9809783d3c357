package com.taltelio.legend.common.util

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Base64 strings: of bytes, and of a Serializable object that a preference can hold, and back.
 */
object Base64Util {

    @JvmStatic
    fun serialize(value: Serializable): String {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)
    }

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** Null when the string holds no such object. */
    @JvmStatic
    fun deserialize(content: String): Any? = try {
        ObjectInputStream(ByteArrayInputStream(Base64.decode(content, Base64.DEFAULT))).use { it.readObject() }
    } catch (e: Exception) {
        null
    }
}
