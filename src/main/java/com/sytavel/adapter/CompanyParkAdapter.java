/*
 * Binds a list of park entries to companypark_item rows and shows each entry's park name.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;

import java.util.List;

public class CompanyParkAdapter extends MyBaseAdapter<ParkInfoResp.Item> {
    private Context context;
    private List<ParkInfoResp.Item> list;
    private int selectedEditTextPosition = -1;
    int remInt = 0;
    public CompanyParkAdapter(Context context, List<ParkInfoResp.Item> list) {
        super(context, list, R.layout.companypark_item);
        this.context = context;
        this.list = list;
    }


    /**
     * Left empty; the row's text is set in the overload that also gets the position.
     */
    @Override
    protected void convert(ViewHolder holder, ParkInfoResp.Item item) {

    }

    @Override
    protected void convert(ViewHolder holder, final ParkInfoResp.Item item, int position) {

        // Only the park name is shown; the position and the stored list play no part in binding.
        TextView tv_comp_name = holder.getView(R.id.tv_comppark_name);
        tv_comp_name.setText(item.getParkName());

    }


}
