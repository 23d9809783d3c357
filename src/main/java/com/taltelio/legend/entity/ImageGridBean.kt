/*
 * Grid image entry with an optional URL, a description, and flags enabling removal and clicks.
 */
package com.taltelio.legend.entity

data class ImageGridBean(var imageUrl: String?,
                         var imageDesc: String,
                         var enableRemove: Boolean,
                         var enableClick: Boolean)
