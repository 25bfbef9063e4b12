/*
 * An ApiListResult of PoliticsListItem that also keeps the raw JSONObject given to setOriginData
 * and returns that same reference from getOriginData.
 */
package com.example.cmedia.raw.other;

import org.json.JSONObject;

public class PoliticListListResult extends ApiListResult<PoliticsListItem> implements SetOriginData {
    /**
     * Null until setOriginData is called.
     */
    JSONObject originData;

    @Override
    public void setOriginData(JSONObject jsonObject) {
        this.originData = jsonObject;
    }

    @Override
    public JSONObject getOriginData() {
        return this.originData;
    }

}
