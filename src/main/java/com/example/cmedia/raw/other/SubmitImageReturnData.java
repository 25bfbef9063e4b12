/*
 * Response bean that adds a list of ImageReturnData, in the field data, to what BaseBeen holds.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class SubmitImageReturnData extends BaseBeen {

    private List<ImageReturnData> data;

    public List<ImageReturnData> getData() {
        return data;
    }

    public void setData(List<ImageReturnData> data) {
        this.data = data;
    }
}
