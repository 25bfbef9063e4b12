/*
 * Carries a reply count and its parent comment so a "more replies" row can travel through a
 * Parcel. writeToParcel writes the int and then the comment, and the Parcel constructor reads them
 * back in that same order.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable

data class MoreReplyItem(var size: Int, var commentItem: NewsCommentItem?) : Parcelable {
    /**
     * Reads must mirror writeToParcel's order exactly; reordering either side misreads the data.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readParcelable(NewsCommentItem::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        parcel.writeParcelable(commentItem, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoreReplyItem> {
        override fun createFromParcel(parcel: Parcel): MoreReplyItem {
            return MoreReplyItem(parcel)
        }

        override fun newArray(size: Int): Array<MoreReplyItem?> {
            return arrayOfNulls(size)
        }
    }

}
