/*
 * Binds visitor-application rows in the item_visitor_apply_examine layout; the item's fields are
 * not read, and each row only wires its tv_examine button.
 */
package com.sytavel.guard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.guard.VisitorExamineActivity;
import com.sytavel.http.bean.response.VisitorApplyExamineListResp;

import java.util.List;

public class VisitorApplyExamineAdapter extends MyBaseAdapter<VisitorApplyExamineListResp.Item> {
    public VisitorApplyExamineAdapter(Context context, List<VisitorApplyExamineListResp.Item> list) {
        super(context, list, R.layout.item_visitor_apply_examine);
    }

    @Override
    protected void convert(com.sytavel.base.ViewHolder holder, VisitorApplyExamineListResp.Item item) {
        // A new listener replaces the old one on every bind, and the Intent carries no item data,
        // so every row opens the same VisitorExamineActivity screen.
        holder.getView(R.id.tv_examine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, VisitorExamineActivity.class));
            }
        });
    }
}
