/*
 * Image awaiting upload, adding its local path, a delete-on-cancel flag and its list position.
 */
package com.taltelio.legend.entity

/**
 * 待上传图片信息，扩展属性主要用于记录本地相关，比如本次新拍照的图片是否需要删除
 */
class UploadImageInfo : BaseBean() {
    var localPath: String? = null//图片的本地链接
    var needDeleteFile: Boolean = false//当前图片是本次新拍，取消操作后删除图片
    var position: Int = 0//当前照片在照片list中的位置
}
