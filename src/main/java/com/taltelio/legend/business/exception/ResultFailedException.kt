package com.taltelio.legend.business.exception

/** A Result with success false: one class with the Java subscriber's ResultFailedException. */
typealias ResultFailedException = com.taltelio.legend.libraries.net.exception.ResultFailedException
