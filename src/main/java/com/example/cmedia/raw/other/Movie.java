package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * The movie block of a content: its English name, year and length in minutes (film lists), and
 * isStudyContent ("1" for study content, which earns study points when read).
 */
public class Movie implements Serializable {
    public String enName;
    public String year;
    public String mvTime;
    public String isStudyContent;

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMvTime() {
        return mvTime;
    }

    public void setMvTime(String mvTime) {
        this.mvTime = mvTime;
    }

    public String getIsStudyContent() {
        return isStudyContent;
    }

    public void setIsStudyContent(String isStudyContent) {
        this.isStudyContent = isStudyContent;
    }
}
