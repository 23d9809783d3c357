package com.nordarex.lib.keyboard.utils

import android.content.Context
import android.util.TypedValue

object KeyboardUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * The value of the field of that name, declared by the object's class or one of its
     * superclasses (private ones too); null when there is none.
     */
    @JvmStatic
    fun getFieldValue(target: Any, fieldName: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
