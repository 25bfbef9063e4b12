/*
 * Wraps a list of StageItem entries, each pairing a stageName with a String id. The getter and
 * setter pass that list reference through unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FindStageResp {
    /**
     * Null until setStages runs, so callers need a null check before they iterate.
     */
    private List<StageItem> stages;

    public List<StageItem> getStages() {
        return stages;
    }

    public void setStages(List<StageItem> stages) {
        this.stages = stages;
    }

    public static class StageItem {
        private String stageName;
        private String id;

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
