package com.obnefen.privacy_dialog.bean

import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable

/**
 * What InfoCollectPromptDialog shows: a title, a header and a footer text whose agreement names
 * are links, and two paragraphs on the information collected.
 */
class InfoCollectPromptParam(
    val promptTitle: String?,
    val promptHeader: String?,
    val promptFooter: String?,
    val descA: InfoCollectDescBean?,
    val descB: InfoCollectDescBean?,
    val linkList: List<HyperLinks>?,
    val linkColor: Int,
    val linkStyle: Int
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(), source.readString(), source.readString(),
        source.readParcelable(InfoCollectDescBean::class.java.classLoader),
        source.readParcelable(InfoCollectDescBean::class.java.classLoader),
        source.createTypedArrayList(HyperLinks.CREATOR), source.readInt(), source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(promptTitle)
        dest.writeString(promptHeader)
        dest.writeString(promptFooter)
        dest.writeParcelable(descA, flags)
        dest.writeParcelable(descB, flags)
        dest.writeTypedList(linkList)
        dest.writeInt(linkColor)
        dest.writeInt(linkStyle)
    }

    override fun describeContents(): Int = 0

    class Builder {
        private var title: String? = null
        private var content: String? = null
        private var bottomTip: String? = null
        private var firstDesc: InfoCollectDescBean? = null
        private var secondDesc: InfoCollectDescBean? = null
        private var hyperLinks: List<HyperLinks>? = null
        private var linkColor = Color.parseColor("#E1251B")
        private var linkStyle = Typeface.NORMAL

        fun setTitle(title: String) = apply { this.title = title }
        fun setContent(content: String) = apply { this.content = content }
        fun setBottomTip(bottomTip: String) = apply { this.bottomTip = bottomTip }
        fun setFirstDesc(desc: InfoCollectDescBean) = apply { firstDesc = desc }
        fun setSecondDesc(desc: InfoCollectDescBean) = apply { secondDesc = desc }
        fun setHyperLinks(links: List<HyperLinks>) = apply { hyperLinks = links }

        fun build() = InfoCollectPromptParam(title, content, bottomTip, firstDesc, secondDesc, hyperLinks, linkColor, linkStyle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoCollectPromptParam> = object : Parcelable.Creator<InfoCollectPromptParam> {
            override fun createFromParcel(source: Parcel): InfoCollectPromptParam = InfoCollectPromptParam(source)
            override fun newArray(size: Int): Array<InfoCollectPromptParam?> = arrayOfNulls(size)
        }
    }
}
