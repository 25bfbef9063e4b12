/*
 * Supplies one row per service node to a list-style AdapterView. Each row shows the node's icon,
 * loaded with Glide, and its name and description. A node whose H5 path is empty or "#" is drawn
 * at half opacity with the "敬请期待" label; any other node is fully opaque with "立即尝试". Row views are
 * reused through a holder kept in each view's tag.
 */
package com.sytavel.homev2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.List;

public class AIMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<MainSerListResp.DataBean.NodesBean> mList;

    public AIMenuAdapter(Context context, List<MainSerListResp.DataBean.NodesBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be built before any data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MainSerListResp.DataBean.NodesBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ai,null);
            holder.llAI = convertView.findViewById(R.id.ll_ai);
            holder.ivIcon = convertView.findViewById(R.id.iv_icon);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvDesc = convertView.findViewById(R.id.tv_desc);
            holder.tvBtn = convertView.findViewById(R.id.tv_btn);
            // The holder is stored as the tag so that a recycled convertView takes the else branch
            // and skips every findViewById lookup.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        MainSerListResp.DataBean.NodesBean item = getItem(position);
        Glide.with(mContext).load(item.getIcon()).into(holder.ivIcon);
        holder.tvTitle.setText(item.getName());
        holder.tvDesc.setText(item.getDescs());

        String h5Path = item.getH5Path();
        // Both branches set alpha and text because a recycled row keeps its last state. For
        // example, a row reused from a "#" node would otherwise stay at 0.5 alpha when showing an
        // active node.
        if(TextUtils.isEmpty(h5Path) || h5Path.equals("#")){
            holder.llAI.setAlpha(0.5f);
            holder.tvBtn.setText("敬请期待");
        }else {
            holder.llAI.setAlpha(1f);
            holder.tvBtn.setText("立即尝试");
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayout llAI;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvBtn;
    }
}
