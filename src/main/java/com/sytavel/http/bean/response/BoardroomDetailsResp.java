/*
 * Adds nothing to BoardroomListResp.Item; its only constructor rebuilds from a Parcel.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;

/**
 * 会议室详情
 */
public class BoardroomDetailsResp extends BoardroomListResp.Item {

    protected BoardroomDetailsResp(Parcel in) {
        super(in);
    }
}
