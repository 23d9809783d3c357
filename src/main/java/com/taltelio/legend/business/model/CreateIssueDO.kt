package com.taltelio.legend.business.model

import java.io.Serializable
import java.util.ArrayList

/**
 * 创建问题的时候需要同时传入的一些信息，拍照/视频/录音以及备注
 */
data class CreateIssueDO(
        //拍照以及服务视频
        var createIssueMediaList: ArrayList<CreateIssueMediaDTO>? = null,
        //语音记录
        var aiVoiceRecords: ArrayList<AiVoiceRecordParam>? = null,
        //备注信息
        var editStr: String? = null
) : Serializable
