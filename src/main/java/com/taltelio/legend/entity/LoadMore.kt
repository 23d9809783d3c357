/*
 * Holds one tip string, which defaults to the given text when omitted.
 */
package com.taltelio.legend.entity

data class LoadMore(var tip: String = "正在加载更多")
