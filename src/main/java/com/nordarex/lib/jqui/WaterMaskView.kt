/*
 * Shows one text on four TextViews inflated from jqui_water_mask_layout; setWaterText writes the
 * same string to all four.
 */
package com.nordarex.lib.jqui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class WaterMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : ConstraintLayout(context, attrs, defStyle) {
    var jq_ui_water1:TextView?=null
    var jq_ui_water2:TextView?=null
    var jq_ui_water3:TextView?=null
    var jq_ui_water4:TextView?=null

    init {
        initViews()
    }

    private fun initViews(){
        // With attachToRoot true, the returned view is this layout itself, so the lookups search
        // its inflated children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.jqui_water_mask_layout, this, true)
        jq_ui_water1 = inflate.findViewById(R.id.jq_ui_water1)
        jq_ui_water2 = inflate.findViewById(R.id.jq_ui_water2)
        jq_ui_water3 = inflate.findViewById(R.id.jq_ui_water3)
        jq_ui_water4 = inflate.findViewById(R.id.jq_ui_water4)
    }

    /**
     * Each ?. call skips any view whose id was not found, and the other views are still updated.
     */
    fun setWaterText(waterText:String){
        jq_ui_water1?.text = waterText
        jq_ui_water2?.text = waterText
        jq_ui_water3?.text = waterText
        jq_ui_water4?.text = waterText
    }

}
