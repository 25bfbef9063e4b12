/*
 * Specialises MultiLevelAdapter for Unit items by overriding getDisplayText to return each unit's
 * name field.
 */
package com.sytavel.chat.adapter;

import android.content.Context;

import com.sytavel.chat.bean.Unit;

import java.util.List;

public class UnitAdapter extends MultiLevelAdapter<Unit> {
    public UnitAdapter(Context context, List<Unit> items, OnItemClickListener<Unit> listener) {
        super(context, items, listener);
    }

    @Override
    protected String getDisplayText(Unit item) {
        return item.name;
    }
}
