package com.sytavel.http.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class Edu implements Parcelable {
    private String beginTime;
    private String endTime;
    private String education;
    private String schoolName;
    private String professional;

    /**
     * This no-arg constructor builds an empty instance to fill through the setters, and every
     * field starts null.
     */
    public Edu() {
    }

    /**
     * Reads the five strings in exactly the order writeToParcel wrote them. Changing one order
     * without the other shifts values into the wrong fields.
     */
    protected Edu(Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
        education = in.readString();
        schoolName = in.readString();
        professional = in.readString();
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild single Edu objects and
     * typed arrays.
     */
    public static final Creator<Edu> CREATOR = new Creator<Edu>() {
        @Override
        public Edu createFromParcel(Parcel in) {
            return new Edu(in);
        }

        @Override
        public Edu[] newArray(int size) {
            return new Edu[size];
        }
    };

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written too and come back as null, so unset fields survive the round
        // trip.
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(education);
        dest.writeString(schoolName);
        dest.writeString(professional);
    }
}
