/*
 * Extends the house item type with a list of further house items, so one serializable object
 * carries nested rooms.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

public class HouseListModel extends HouseItemModel implements Serializable {


    private List<HouseItemModel> data;//房间列表
    public List<HouseItemModel> getData() {
        return data;
    }

    public void setData(List<HouseItemModel> data) {
        this.data = data;
    }




}
