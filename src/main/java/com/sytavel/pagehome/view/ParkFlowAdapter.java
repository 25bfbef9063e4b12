/*
 * Turns each park in a list into a tag view for a flow layout, with white text on one background
 * when the park is marked selected and grey text on another when not.
 */
package com.sytavel.pagehome.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CityParkListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ParkFlowAdapter extends TagAdapter<CityParkListBean.ParkBean> {
    /**
     * Used to inflate tag views and to look up colours and drawables.
     */
    Context mContext;

    public ParkFlowAdapter(Context mContext,List<CityParkListBean.ParkBean> list) {
        super(list);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, int position, CityParkListBean.ParkBean parkBean) {
        TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_park_select_item, parent, false);
        // The park is read with `getItem(position)`, not the `parkBean` argument, so the label and
        // style follow the adapter's list at that position.
        item.setText(getItem(position).getName());
        if (getItem(position).isSelected()) {
            // `setSelected` is set together with the colours so the view's selected state matches
            // the bean's flag for any state-based drawables.
            item.setSelected(true);
            item.setTextColor(mContext.getResources().getColor(R.color.white));
            item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_or_park_item));
        } else {
            item.setSelected(false);
            item.setTextColor(mContext.getResources().getColor(R.color.text666));
            item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_solid_grey_park_item));
        }
        return item;
    }
}
