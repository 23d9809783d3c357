package com.obnefen.privacy_dialog.bean

import com.obnefen.privacy_dialog.enums.MultiPermissionTypeEnum

/**
 * One permission explained in MultiPermissionDialog: which one, its name and why it is asked.
 */
class MultiPermissionBean(val type: MultiPermissionTypeEnum, val title: String, val desc: String)
