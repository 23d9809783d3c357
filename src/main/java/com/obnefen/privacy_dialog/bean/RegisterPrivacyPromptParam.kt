package com.obnefen.privacy_dialog.bean

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * What RegisterPromptDialog shows: the agreements' text (HTML), a tip, the links in both, and the
 * greatest height of the text in pixels (0: no limit).
 */
class RegisterPrivacyPromptParam(
    val content: String?,
    val tip: String?,
    val linkList: List<HyperLinks>?,
    val linkColor: Int,
    val maxHeight: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(), source.readString(), source.createTypedArrayList(HyperLinks.CREATOR),
        source.readInt(), source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(tip)
        dest.writeTypedList(linkList)
        dest.writeInt(linkColor)
        dest.writeInt(maxHeight)
    }

    override fun describeContents(): Int = 0

    class Builder {
        private var content: String? = null
        private var tip: String? = null
        private var hyperLinks: List<HyperLinks>? = null
        private var linkColor = Color.parseColor("#E1251B")
        private var maxHeight = 0

        fun setContent(content: String) = apply { this.content = content }
        fun setTip(tip: String) = apply { this.tip = tip }
        fun setHyperLinks(links: List<HyperLinks>) = apply { hyperLinks = links }
        fun setLinkColor(color: Int) = apply { linkColor = color }
        fun setMaxHeight(maxHeight: Int) = apply { this.maxHeight = maxHeight }

        fun build() = RegisterPrivacyPromptParam(content, tip, hyperLinks, linkColor, maxHeight)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterPrivacyPromptParam> = object : Parcelable.Creator<RegisterPrivacyPromptParam> {
            override fun createFromParcel(source: Parcel): RegisterPrivacyPromptParam = RegisterPrivacyPromptParam(source)
            override fun newArray(size: Int): Array<RegisterPrivacyPromptParam?> = arrayOfNulls(size)
        }
    }
}
