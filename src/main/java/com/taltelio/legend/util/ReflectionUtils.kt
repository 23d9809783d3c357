/*
 * Reads a field's value by name through reflection, searching the object's own class first and
 * then each superclass up to, but not including, Any.
 */
package com.taltelio.legend.util

import android.text.TextUtils

import java.lang.reflect.Field

class ReflectionUtils {
    companion object {

        /**
         * Returns null for a null object, an empty name or a field found nowhere; any exception
         * during lookup or access moves the search up one class, so a subclass field wins over a
         * same-named parent field.
         */
        fun getFieldValue(objectValue: Any?, fieldName: String): Any? {
            if (objectValue == null || TextUtils.isEmpty(fieldName)) return null
            var clazz: Class<*> = objectValue.javaClass

            // Walk up the class hierarchy until the field is found
            while (clazz != Any::class.java) {
                try {
                    val field: Field = clazz.getDeclaredField(fieldName)
                    field.isAccessible = true

                    return field.get(objectValue)
                } catch (ignore: Exception) {
                    clazz = clazz.superclass
                }
            }

            val message = "get field $fieldName not found in ${objectValue.javaClass.name}"
            return null
        }
    }
}
