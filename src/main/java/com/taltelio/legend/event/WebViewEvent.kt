/*
 * Wraps a single web view action kind, chosen from three enum values.
 */
package com.taltelio.legend.event

class WebViewEvent(val actionType: ActionType) {
    enum class ActionType {
        WebViewBottom,
        WebViewBtnVisible,
        WebViewTitleText,
    }
}
