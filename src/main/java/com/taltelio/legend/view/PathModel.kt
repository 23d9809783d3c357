package com.taltelio.legend.view

import android.graphics.Path

/**
 * One path of the car drawing CarPreviewView shows: its name (the part key), colours and geometry,
 * and whether the part is marked damaged.
 */
class PathModel {
    var key: String? = null
    var fillColor: String? = null
    var fillAlpha: Float = 1F
    var strokeColor: String? = null
    var strokeWidth: String? = null
    var path: Path? = null
    var damaged: Boolean = false
}
