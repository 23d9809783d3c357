package com.nordarex.lib.jqui.entity

/**
 * One step of JQUIStepView: the title shown under its number.
 */
class JQUIStepBean {
    var title: String? = null
}
