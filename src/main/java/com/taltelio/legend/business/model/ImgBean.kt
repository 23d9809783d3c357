package com.taltelio.legend.business.model

/**
 * The image-path filter of the app's entities (ImgBean.filterImagePath(path, size)).
 */
typealias ImgBean = com.taltelio.legend.entity.BaseBean
