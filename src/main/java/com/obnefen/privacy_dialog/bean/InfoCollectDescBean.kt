package com.obnefen.privacy_dialog.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One paragraph of the information collection prompt: its icon (0 keeps the layout's), title and
 * text.
 */
data class InfoCollectDescBean(val title: String?, val subTitle: String?, val iconRes: Int = 0) : Parcelable {
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(iconRes)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoCollectDescBean> = object : Parcelable.Creator<InfoCollectDescBean> {
            override fun createFromParcel(source: Parcel): InfoCollectDescBean = InfoCollectDescBean(source)
            override fun newArray(size: Int): Array<InfoCollectDescBean?> = arrayOfNulls(size)
        }
    }
}
