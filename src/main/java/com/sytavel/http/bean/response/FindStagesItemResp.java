/*
 * Holds a single id and stageName pair as Strings, the same two fields as FindStageResp.StageItem,
 * but as its own top-level type.
 */
package com.sytavel.http.bean.response;

public class FindStagesItemResp {
    private String id;
    private String stageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
}
