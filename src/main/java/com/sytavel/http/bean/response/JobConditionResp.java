/*
 * Holds three lists of KeyValue search options, for scales, industries and natures, each null
 * until its setter runs. natures is declared between its accessors and the others, which Java
 * allows.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * 职位搜索条件接口返回
 */
public class JobConditionResp {
    private List<KeyValue> scales;
    private List<KeyValue> industries;

    public List<KeyValue> getNatures() {
        return natures;
    }

    public void setNatures(List<KeyValue> natures) {
        this.natures = natures;
    }

    private List<KeyValue> natures;

    public List<KeyValue> getIndustries() {
        return industries;
    }

    public void setIndustries(List<KeyValue> industries) {
        this.industries = industries;
    }

    public List<KeyValue> getScales() {
        return scales;
    }

    public void setScales(List<KeyValue> scales) {
        this.scales = scales;
    }
}
