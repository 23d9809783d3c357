/*
 * Serializable, mutable record of one recorded video segment, with timing strings, selection state
 * and stream details.
 */
package com.taltelio.legend.business.model

import java.io.Serializable

/**
 * Only eventHls and playKey have defaults, both empty strings; the other fields must be supplied.
 */
data class VideoMonitorItemHistoryItem(
        var startMillisecond: Long, // 开始事件毫秒值
        var startTime: String?, // 开始时间字符窜
        var endTime: String?, // 结束时间字符窜
        var totalTime: String?,// 录像时长
	var isChecked: Boolean,//是否选中
	var eventHls: String? = "",//hls流
	var playKey: String? = ""
) : Serializable
