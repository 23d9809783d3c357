package com.taltelio.legend.business.model

/**
 * The same image sizes as the app's entities use.
 */
typealias ImgSize = com.taltelio.legend.entity.ImgSize
