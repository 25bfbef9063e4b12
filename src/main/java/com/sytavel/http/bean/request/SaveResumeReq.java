/*
 * Holds a resume being saved and implements Android Parcelable, so it can be written into an
 * Android Parcel and rebuilt from one. writeToParcel writes the seventeen String fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR hands the Parcel
 * to that constructor. The educations and experiences lists are not written, so an instance
 * rebuilt from a Parcel has both lists null.
 */
package com.sytavel.http.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SaveResumeReq implements Parcelable {

    //出生日期
    private String birthDate;
    /**
     * educations and experiences hold Edu and Exp items; because the parcel methods skip them,
     * they exist only on the original object.
     */
    private ArrayList<Edu> educations;
    private String email;
    private String emailOpen;
    /**
     * experience is a single string separate from the experiences list, and nothing here keeps the
     * two in step.
     */
    private String experience;
    private ArrayList<Exp> experiences;
    private String hopeCityCode;
    private String hopeMonthSalary;
    private String id;
    /**
     * industryIds and jobTypeIds are single strings, not lists, so any packing of several ids into
     * them is up to the caller.
     */
    private String industryIds;
    private String jobTypeIds;
    private String loginId;
    private String mobile;
    private String mobileOpen;
    private String name;
    private String openToAll;
    private String resumeName;
    private String selfEvaluation;
    private String sex;

    /**
     * The no-argument constructor leaves every field null, including both lists, so a caller must
     * set the lists before iterating them.
     */
    public SaveResumeReq() {

    }


    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it alter this
     * request.
     */
    public ArrayList<Edu> getEducations() {
        return educations;
    }

    /**
     * Stores the given list by reference, so later changes to that list show through
     * getEducations.
     */
    public void setEducations(ArrayList<Edu> educations) {
        this.educations = educations;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailOpen() {
        return emailOpen;
    }

    public void setEmailOpen(String emailOpen) {
        this.emailOpen = emailOpen;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public ArrayList<Exp> getExperiences() {
        return experiences;
    }

    public void setExperiences(ArrayList<Exp> experiences) {
        this.experiences = experiences;
    }

    public String getHopeCityCode() {
        return hopeCityCode;
    }

    public void setHopeCityCode(String hopeCityCode) {
        this.hopeCityCode = hopeCityCode;
    }

    public String getHopeMonthSalary() {
        return hopeMonthSalary;
    }

    public void setHopeMonthSalary(String hopeMonthSalary) {
        this.hopeMonthSalary = hopeMonthSalary;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndustryIds() {
        return industryIds;
    }

    public void setIndustryIds(String industryIds) {
        this.industryIds = industryIds;
    }

    public String getJobTypeIds() {
        return jobTypeIds;
    }

    public void setJobTypeIds(String jobTypeIds) {
        this.jobTypeIds = jobTypeIds;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileOpen() {
        return mobileOpen;
    }

    public void setMobileOpen(String mobileOpen) {
        this.mobileOpen = mobileOpen;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpenToAll() {
        return openToAll;
    }

    public void setOpenToAll(String openToAll) {
        this.openToAll = openToAll;
    }

    public String getResumeName() {
        return resumeName;
    }

    public void setResumeName(String resumeName) {
        this.resumeName = resumeName;
    }

    public String getSelfEvaluation() {
        return selfEvaluation;
    }

    public void setSelfEvaluation(String selfEvaluation) {
        this.selfEvaluation = selfEvaluation;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Writes the seventeen strings one after another. Parcel strings carry no field names, so this
     * order must match the reads in the Parcel constructor exactly, and a new field must be added
     * at the same position in both. A null string is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.birthDate);
        dest.writeString(this.email);
        dest.writeString(this.emailOpen);
        dest.writeString(this.experience);
        dest.writeString(this.hopeCityCode);
        dest.writeString(this.hopeMonthSalary);
        dest.writeString(this.id);
        dest.writeString(this.industryIds);
        dest.writeString(this.jobTypeIds);
        dest.writeString(this.loginId);
        dest.writeString(this.mobile);
        dest.writeString(this.mobileOpen);
        dest.writeString(this.name);
        dest.writeString(this.openToAll);
        dest.writeString(this.resumeName);
        dest.writeString(this.selfEvaluation);
        dest.writeString(this.sex);
    }

    /**
     * Returns 0 because the written contents hold no file descriptors, the special kind this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. birthDate was written first, so the
     * first read fills birthDate; emailOpen was written third, so the third read fills it. One
     * mismatched position would shift every later value into the wrong field. The two lists stay
     * null.
     */
    public SaveResumeReq(Parcel in) {
        this.birthDate = in.readString();
        this.email = in.readString();
        this.emailOpen = in.readString();
        this.experience = in.readString();
        this.hopeCityCode = in.readString();
        this.hopeMonthSalary = in.readString();
        this.id = in.readString();
        this.industryIds = in.readString();
        this.jobTypeIds = in.readString();
        this.loginId = in.readString();
        this.mobile = in.readString();
        this.mobileOpen = in.readString();
        this.name = in.readString();
        this.openToAll = in.readString();
        this.resumeName = in.readString();
        this.selfEvaluation = in.readString();
        this.sex = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild instances, and
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SaveResumeReq> CREATOR = new Parcelable.Creator<SaveResumeReq>() {
        @Override
        public SaveResumeReq createFromParcel(Parcel source) {
            return new SaveResumeReq(source);
        }

        @Override
        public SaveResumeReq[] newArray(int size) {
            return new SaveResumeReq[size];
        }
    };
}
