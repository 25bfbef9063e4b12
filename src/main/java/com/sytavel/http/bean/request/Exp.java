package com.sytavel.http.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class Exp implements Parcelable {
    private String beginTime;
    private String endTime;
    private String jobName;
    private String industryName;
    private String industryId;
    private String description;
    private String companyName;

    /**
     * This empty constructor builds an instance to fill through the setters, and every field
     * starts null.
     */
    public Exp() {
    }

    /**
     * Each readString must line up with its matching writeString. Adding a field means inserting
     * it at the same position in both methods, or every later field reads the wrong value.
     */
    protected Exp(Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
        jobName = in.readString();
        industryName = in.readString();
        industryId = in.readString();
        description = in.readString();
        companyName = in.readString();
    }

    /**
     * This is the static factory Android uses to rebuild single Exp objects and typed arrays from
     * a Parcel.
     */
    public static final Creator<Exp> CREATOR = new Creator<Exp>() {
        @Override
        public Exp createFromParcel(Parcel in) {
            return new Exp(in);
        }

        @Override
        public Exp[] newArray(int size) {
            return new Exp[size];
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

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written too and come back as null, so unset fields survive the round
        // trip.
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(jobName);
        dest.writeString(industryName);
        dest.writeString(industryId);
        dest.writeString(description);
        dest.writeString(companyName);
    }
}
