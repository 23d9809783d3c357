package com.taltelio.legend.business.model

/** The server's answer envelope: one class with the Java screens' Result. */
typealias Result<T> = com.taltelio.legend.libraries.net.entity.Result<T>
