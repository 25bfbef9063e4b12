/*
 * Parcelable catalog entry whose identity is its id alone: equals and hashCode use only id, so
 * entries with the same id but different names compare equal. toString returns the name, or an
 * empty string when it is null.
 */
package com.example.cmedia.raw.other

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

class Catalog() : Parcelable {
    var name: String? = null
    var id: String? = null
    var alias: String? = null
    /**
     * The read order id, name, alias must match writeToParcel; reordering either side mixes up the
     * fields.
     */
    constructor(source: Parcel) : this() {
        id = source.readString()
        name = source.readString()
        alias = source.readString()
    }

    override fun toString(): String {
        return name ?: ""
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val catalog = o as Catalog
        return id == catalog.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(alias)
    }

    /**
     * Android finds the creator through this companion, which is named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Catalog> {
        override fun createFromParcel(parcel: Parcel): Catalog {
            return Catalog(parcel)
        }

        override fun newArray(size: Int): Array<Catalog?> {
            return arrayOfNulls(size)
        }
    }


}
