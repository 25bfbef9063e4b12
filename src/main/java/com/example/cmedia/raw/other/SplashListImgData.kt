/*
 * Parcelable wrapper around an optional list of strings, so the list can travel in a Bundle or
 * Intent.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable

class SplashListImgData() : Parcelable {
    var datss: List<String>? = null

    constructor(
        datss: List<String>) : this() {
        this.datss = datss
    }

    /**
     * Reads the list written by writeToParcel; a null list written there comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        datss = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 序列化操作
        dest.writeStringList(datss)
    }

    override fun describeContents() = 0

    /**
     * Android finds this companion by the name CREATOR when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SplashListImgData> {
        override fun createFromParcel(parcel: Parcel): SplashListImgData {
            return SplashListImgData(parcel)
        }

        override fun newArray(size: Int): Array<SplashListImgData?> {
            return arrayOfNulls(size)
        }
    }
}
