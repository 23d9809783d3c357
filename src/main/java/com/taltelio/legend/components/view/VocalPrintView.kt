package com.taltelio.legend.components.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sin

/**
 * Voice print shown while speech is recorded: a row of bars moving as a wave while the animation
 * runs, as tall as the last volume (0-100) allows; flat when stopped.
 */
class VocalPrintView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E1251B") }
    private var phase = 0f
    private var volume = 30
    private var animator: ValueAnimator? = null

    fun startAnimation() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, (2 * Math.PI).toFloat()).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        phase = 0f
        invalidate()
    }

    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, 100)
        invalidate()
    }

    /** Stops the animation for good (the screen goes away). */
    fun release() {
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        val bars = 12
        val barWidth = width / (bars * 2f)
        for (i in 0 until bars) {
            val wave = if (animator == null) 0f else abs(sin(phase + i * 0.6f)) * volume / 100f
            val barHeight = height * (0.1f + 0.9f * wave)
            val left = i * barWidth * 2 + barWidth / 2
            canvas.drawRect(left, (height - barHeight) / 2, left + barWidth, (height + barHeight) / 2, paint)
        }
    }
}
