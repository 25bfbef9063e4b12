package com.sytavel.bean;

/**
 * Extra data of an IM push whose business part (e) is a JSON string; see PushDataInfo.
 */
public class PushDataBean {
    private String f;
    private String t;
    private String m;
    private String g;
    private String e;

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }
}
