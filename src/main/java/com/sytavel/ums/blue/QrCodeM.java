/*
 * Wraps one page of QrCodeModel entries; the list may be null until set and is returned as is.
 */
package com.sytavel.ums.blue;

import java.io.Serializable;
import java.util.List;

/**
 * 二维码门禁设备分页列表
 */
public class QrCodeM implements Serializable {

    private List<QrCodeModel> data;

    public List<QrCodeModel> getData() {
        return data;
    }

    public void setData(List<QrCodeModel> data) {
        this.data = data;
    }
}
