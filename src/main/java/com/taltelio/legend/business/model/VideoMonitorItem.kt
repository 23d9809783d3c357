/*
 * Serializable description of one video monitor device, with its identifiers, display names,
 * online state and channel.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * Omitted numbers default to -1 and omitted strings to empty; customName, title, sn, snToken and
 * bindingGroup stay reassignable.
 */
data class VideoMonitorItem(
        val id: Long = -1,
        val indexCode: String = "",
        var customName: String = "",
        var title: String = "",
        val deviceCode: String = "",
        val capture: String = "",
        val isOnline: Int = -1,
        var sn: String = "",
        var snToken: String = "",
	var bindingGroup: Int = -1,
	val monitorChannel: Int = -1
) : Serializable
