package com.taltelio.legend.business.event

/** One class with the app's WebViewEvent, so that posters and receivers on RxBus agree. */
typealias WebViewEvent = com.taltelio.legend.event.WebViewEvent
