/*
 * Holds one study item: a name, a description, a count kept as a string, an h5Url and a cover
 * image string. All five are set together by the constructor and can be replaced by setters.
 */
package com.sytavel.home.bean;

public class OVUStudyInfo {
    private String name;
    private String desc;
    /**
     * num is a string, so whether it is shown or parsed is up to the caller. Nothing here checks
     * that it is numeric.
     */
    private String num;
    private String h5Url;
    private String coverimg;

    /**
     * This is the only constructor, so every instance starts with all five values supplied, though
     * any of them may be null.
     */
    public OVUStudyInfo(String name, String desc, String num, String h5Url, String coverimg) {
        this.name = name;
        this.desc = desc;
        this.num = num;
        this.h5Url = h5Url;
        this.coverimg = coverimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }
}
