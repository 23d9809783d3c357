package com.taltelio.legend.components.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space (in dp) on every side of each item of a RecyclerView.
 */
class SpaceItemDecoration(private val spaceDp: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = (spaceDp * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}
