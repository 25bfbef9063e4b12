/*
 * Shows Bussniess items through MultiLevelAdapter, using each item's name field as its display
 * text. Construction and click handling go straight to the base class.
 */
package com.sytavel.chat.adapter;

import android.content.Context;

import com.sytavel.chat.bean.Bussniess;

import java.util.List;

public class BussniessAdapter extends MultiLevelAdapter<Bussniess> {

    public BussniessAdapter(Context context, List<Bussniess> dataList, OnItemClickListener<Bussniess> itemClickListener) {
        super(context, dataList, itemClickListener);
    }

    @Override
    protected String getDisplayText(Bussniess item) {
        return item.name;
    }

}
