/*
 * Live audit record that can travel inside a Parcel. writeToParcel writes fifteen values in a
 * fixed order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances through that constructor. Reordering, adding or removing a field on only one side
 * shifts every later value.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable

class LiveAuditMod(val id: String, val title: String?, val intro: String?, val imagePath: String?,
                   val auditStatus: Int, val screenStyleFlag: Int, val addTime: String?,
                   val startTime: String?, val endTime: String?, val pushStreamUrl: String?,
                   val articleId: String?, val h5Url: String?, val authorId: String?,
                   val userNick: String?, val content: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LiveAuditMod> {
        override fun createFromParcel(parcel: Parcel): LiveAuditMod {
            return LiveAuditMod(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the caller fills.
         */
        override fun newArray(size: Int): Array<LiveAuditMod?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * id is non-null, so the !! throws if the parcel holds null at this position. The two readInt
     * calls must stay fifth and sixth to match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeString(imagePath)
        // These two ints sit between strings; reading them with readString would misalign every
        // later field.
        parcel.writeInt(auditStatus)
        parcel.writeInt(screenStyleFlag)
        parcel.writeString(addTime)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(pushStreamUrl)
        parcel.writeString(articleId)
        parcel.writeString(h5Url)
        parcel.writeString(authorId)
        parcel.writeString(userNick)
        parcel.writeString(content)
    }

    /**
     * 0 means no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }
}
