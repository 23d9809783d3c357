package com.nordarex.lib.jqui

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

/**
 * Grid of the cells of items of type T, laid out in rows and columns as set in XML.
 */
open class BaseGridLayout<T>(context: Context, attrs: AttributeSet) : GridLayout(context, attrs)
