/*
 * Subclasses BaseGridLayout with type argument Any and adds no members.
 */
package com.nordarex.lib.jqui

import android.content.Context
import android.util.AttributeSet

class SquareBorderGridLayout(context: Context, attrs: AttributeSet) : BaseGridLayout<Any>(context, attrs) {
}
