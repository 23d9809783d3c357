package com.taltelio.legend.business.model

/**
 * An uploaded file (local path and URL): the app's UploadEntity.
 */
typealias OssUploadEntity = com.taltelio.legend.entity.UploadEntity
