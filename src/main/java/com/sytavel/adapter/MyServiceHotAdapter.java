/*
 * Binds hot-service groups, one row per group, and shows the group title. The row's nested
 * RecyclerView is shown only when the group has child entries.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.MainSerListHotResp;

import java.util.List;

public class MyServiceHotAdapter extends MyBaseAdapter<MainSerListHotResp.DataBean.MainListBean> {

    private Context context;

    public MyServiceHotAdapter(Context context, List<MainSerListHotResp.DataBean.MainListBean> list) {
        super(context, list, R.layout.item_service_hot_com_grid);
        this.context = context;
    }


    /**
     * Left empty; binding happens in the overload that also gets the position.
     */
    @Override
    protected void convert(ViewHolder holder, MainSerListHotResp.DataBean.MainListBean item) {

    }

    /**
     * Only the title and the nested list's visibility are set here; a null or empty child list
     * hides the nested RecyclerView, so a group with 0 children shows just its title.
     */
    @Override
    protected void convert(ViewHolder holder, MainSerListHotResp.DataBean.MainListBean item, int position) {


        TextView tv = (TextView) holder.getView(R.id.tv_title);
        tv.setText(item.getServiceName());
        RecyclerView rv_hot_service = holder.getView(R.id.rv_hot_service);
        List<MainSerListHotResp.DataBean.MainListBean.ChildListBean> listHot = item.getChildList();
        if(listHot==null||listHot.size()==0){
            rv_hot_service.setVisibility(View.GONE);
        }else{
            rv_hot_service.setVisibility(View.VISIBLE);
        }



    }
}
