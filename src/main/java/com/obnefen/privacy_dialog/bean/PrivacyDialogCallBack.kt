package com.obnefen.privacy_dialog.bean

/**
 * What the privacy dialogs report: a tapped agreement link, and the user's answer.
 */
interface PrivacyDialogCallBack {
    fun onLinkClick(hyperLinks: HyperLinks)

    fun onAgreeClick()

    fun onDisagreeClick()
}
