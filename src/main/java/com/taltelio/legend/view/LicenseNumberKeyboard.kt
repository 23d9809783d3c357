package com.taltelio.legend.view

import android.content.Context
import com.taltelio.legend.util.BaseKeyboard

/**
 * Keyboard for the number part of a licence plate (keys from xmlLayoutResId, e.g.
 * R.xml.keyboard_license_number). I and O never appear on plates: their keys type nothing.
 */
class LicenseNumberKeyboard(context: Context, xmlLayoutResId: Int) : BaseKeyboard(context, xmlLayoutResId) {

    override fun isSpecialKey(primaryCode: Int): Boolean = primaryCode == 'I'.code || primaryCode == 'O'.code
}
