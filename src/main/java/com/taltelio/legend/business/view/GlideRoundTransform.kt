package com.taltelio.legend.business.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Glide transformation that rounds the corners of the loaded image by radiusDp.
 */
class GlideRoundTransform(context: Context?, radiusDp: Int) : BitmapTransformation(context) {

    private val radius = (context?.resources?.displayMetrics?.density ?: 1f) * radiusDp

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(result).drawRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), radius, radius, paint)
        return result
    }

    override fun getId(): String = "GlideRoundTransform$radius"
}
