/*
 * Holds three integer spacing values for item layout and implements Parcelable, so instances can
 * travel in Intents or Bundles. writeToParcel and the Parcel constructor handle the fields in the
 * same order, and CREATOR rebuilds instances from a Parcel for the Android framework.
 */
package com.example.cmedia.raw.other;

import android.os.Parcel;
import android.os.Parcelable;

public class StyleOther implements Parcelable {
	public static final int OtherStyle = 0x33;

	protected int  spacing_width;//item之间的间距  宽度
	protected int spacing_height;//item之间的间距  高度
	protected int distance;////item之间的距离
	public int getSpacing_width() {
		return spacing_width;
	}
	public void setSpacing_width(int spacing_width) {
		this.spacing_width = spacing_width;
	}



	public int getSpacing_height() {
		return spacing_height;
	}

	public void setSpacing_height(int spacing_height) {
		this.spacing_height = spacing_height;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in StyleOther(Parcel), or values land in the wrong
		// fields.
		dest.writeInt(this.spacing_width);
		dest.writeInt(this.spacing_height);
		dest.writeInt(this.distance);
	}

	public StyleOther() {
	}

	protected StyleOther(Parcel in) {
		this.spacing_width = in.readInt();
		this.spacing_height = in.readInt();
		this.distance = in.readInt();
	}

	public static final Creator<StyleOther> CREATOR = new Creator<StyleOther>() {
		@Override
		public StyleOther createFromParcel(Parcel source) {
			return new StyleOther(source);
		}

		@Override
		public StyleOther[] newArray(int size) {
			return new StyleOther[size];
		}
	};
}
