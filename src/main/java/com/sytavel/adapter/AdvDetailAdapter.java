/*
 * Fills each advertisement row of a list from an AdvDetailResp.DataBean through the project's
 * MyBaseAdapter: name, weekly foot traffic, type, price, publisher phone and first photo. Delete
 * taps are not handled here. They are posted on the default EventBus with the row position, for a
 * subscriber to remove the entry.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.bean.CheckBoxBean;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.bean.response.AdvDetailResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvDetailAdapter extends MyBaseAdapter<AdvDetailResp.DataBean> {


    private Context context;
    private List<AdvDetailResp.DataBean> list;

    public AdvDetailAdapter(Context context, List<AdvDetailResp.DataBean> list) {
        super(context, list, R.layout.activity_adv_details_item);
        this.context = context;
        this.list = list;

    }

    /**
     * Left empty; rows are filled in the overload that also receives the position.
     */
    @Override
    protected void convert(ViewHolder holder, final AdvDetailResp.DataBean bean) {

    }

    @Override
    protected void convert(ViewHolder holder, final AdvDetailResp.DataBean bean, final int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(bean.getAdName());
        ((TextView) holder.getView(R.id.tv_flow_num)).setText(bean.getPeoplesStream() + "人/周");
        ((TextView) holder.getView(R.id.tv_type)).setText(bean.getAdType());
        ((TextView) holder.getView(R.id.tv_min_month_span)).setText("1月");
        // getPrice must return a parseable number; null or text such as "abc" throws. Any value
        // equal to zero, for example "0" or "0.00", shows the negotiable-price text and hides the
        // unit.
        if (Double.parseDouble(bean.getPrice()) == 0) {
            ((TextView) holder.getView(R.id.tv_price)).setText("价格面议");
            ((TextView) holder.getView(R.id.tv_unit)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_price)).setText(bean.getPrice());
            ((TextView) holder.getView(R.id.tv_unit)).setVisibility(View.VISIBLE);
        }

        //发布者电话
        if (!TextUtils.isEmpty(bean.getCreatorPhone())) {
            ((TextView) holder.getView(R.id.tv_tel)).setText(bean.getCreatorPhone());
        } else {
            ((TextView) holder.getView(R.id.tv_tel)).setText("");
        }

        //广告图标
        //多图处理
        String adPhoto = bean.getPhotos();
        // Photos may be a comma-separated list, and only the first entry is loaded: "a.jpg,b.jpg"
        // loads a.jpg. getPhotos must be non-null.
        if (adPhoto.contains(",")) {
            String[] photos = adPhoto.split(",");
            Glide.with(context)
                    .load(photos[0])
                    .into((ImageView) holder.getView(R.id.iv_advIcon));
        } else {
            Glide.with(context)
                    .load(bean.getPhotos())
                    .into((ImageView) holder.getView(R.id.iv_advIcon));
        }


        ((TextView) holder.getView(R.id.tv_del)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position captured at bind time travels in a CheckBoxBean under the event id
                // event_adv_remove.
                CheckBoxBean checkBoxBean = new CheckBoxBean();
                checkBoxBean.setPosition(position);
                BaseEvent eventBean = new BaseEvent();
                eventBean.id = "event_adv_remove";
                eventBean.model = checkBoxBean;
                EventBus.getDefault().post(eventBean);
            }
        });
    }


}
