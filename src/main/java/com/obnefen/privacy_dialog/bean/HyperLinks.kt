/*
 * Holds a label, a url and a private downLink string, and lets all three pass between Android
 * components through a Parcel.
 */
package com.obnefen.privacy_dialog.bean

import android.os.Parcel
import android.os.Parcelable

data class HyperLinks(val label: String?, val url: String?, private val downLink: String?) : Parcelable {
    /**
     * Reads the three strings in the same order writeToParcel writes them; changing either order
     * would swap the fields on restore.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(url)
        dest.writeString(downLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HyperLinks> = object : Parcelable.Creator<HyperLinks> {
            override fun createFromParcel(source: Parcel): HyperLinks = HyperLinks(source)
            override fun newArray(size: Int): Array<HyperLinks?> = arrayOfNulls(size)
        }
    }
}
