/*
 * Specializes MultiLevelAdapter for Department items, using each department's name field as its
 * display text and passing context, items and listener straight through.
 */
package com.sytavel.chat.adapter;

import android.content.Context;

import com.sytavel.chat.bean.Department;

import java.util.List;

public class DepartmentAdapter extends MultiLevelAdapter<Department>{
    public DepartmentAdapter(Context context, List<Department> items, OnItemClickListener<Department> listener) {
        super(context, items, listener);
    }

    @Override
    protected String getDisplayText(Department item) {
        return item.name;
    }
}
