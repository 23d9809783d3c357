package com.taltelio.legend.business.model

/** A failed request as the subscribers report it: one class with the Java screens' ErrorType. */
typealias ErrorType = com.taltelio.legend.libraries.net.entity.ErrorType
