/*
 * Shows yearly personnel movement rows: the year, the inflow and outflow counts with the number
 * highlighted, and a two-segment bar sized by the inflow/outflow split. Each bind rebuilds the bar
 * from the counts. A placeholder appears instead when the counts cannot be parsed or add up to
 * zero. Row taps are forwarded by adapter position.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardOrgPersonnelRvAdapter extends RecyclerView.Adapter<XCardOrgPersonnelRvAdapter.XCardRvViewHolder> {

    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.OrganizationPersonnelData.InOutListData> infoList;
    private OnItemClickListener listener;

    public XCardOrgPersonnelRvAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.OrganizationPersonnelData.InOutListData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_org_personnel_rv_item, parent, false);
        return new XCardRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.OrganizationPersonnelData.InOutListData data = infoList.get(position);
        holder.year_tv.setText(data.getYear());
        // Builds the label around the count, then colours the count in place, e.g. inflow "12"
        // gives "流入12人" with "12" highlighted. A null count prints as "null" and gets no colour.
        holder.inflow_tv.setText(formatText(String.format("流入%s人", data.getInflow()), data.getInflow()));
        holder.outflow_tv.setText(formatText(String.format("流出%s人", data.getOutflow()), data.getOutflow()));
        refreshRateView(data , holder);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null? 0 : infoList.size();
    }

    // 设置流入流出比例
    private void refreshRateView(XCardInfoTabInfo.DataBean.OrganizationPersonnelData.InOutListData data, XCardRvViewHolder holder){
        // Both counts must parse as floats; otherwise both are treated as 0 and the placeholder
        // is shown.
        float inflow ;
        float outflow;
        try {
            inflow = Float.parseFloat(data.getInflow());
            outflow = Float.parseFloat(data.getOutflow());
        }catch (Exception e){
            inflow = 0;
            outflow = 0;
        }
        float total = inflow + outflow;
        // A zero sum, whether from two zero counts or from a parse failure, takes the placeholder
        // branch, which also keeps the weights below from dividing by zero.
        if(total > 0){
            holder.progress_placeholder.setVisibility(View.GONE);
            holder.progress_content.setVisibility(View.VISIBLE);
            // Rows are recycled, so the old segments are cleared first; without this, every bind
            // would add two more.
            holder.progress_content.removeAllViews();
            float[] flows = new float[]{inflow,outflow};
            // The inflow segment comes first in the first colour and the outflow second in the
            // second; the first colour is the same one formatText uses for highlighting.
            String[] colors = new String[]{"#FE7017","#FEDB17"};
            for (int i = 0; i < flows.length; i++) {
                View view = new View(mContext);
                // With zero width, the LinearLayout splits the bar's width by weight; the height
                // is 5 dp converted to pixels for the screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        (int)TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5,
                                mContext.getResources().getDisplayMetrics()
                        )
                );
                // Each weight is a fraction of the total, e.g. inflow 30 and outflow 10 give 0.75
                // and 0.25, so inflow fills three quarters of the bar.
                params.weight = flows[i] / total;
                view.setLayoutParams(params);
                view.setBackgroundColor(Color.parseColor(colors[i]));
                holder.progress_content.addView(view);
            }
        }else{
            holder.progress_placeholder.setVisibility(View.VISIBLE);
            holder.progress_content.setVisibility(View.GONE);
        }
    }

    // 特定数字文本变颜色
    private SpannableString formatText(String content, String target){
        SpannableString spannableString = new SpannableString(content);
        // A null target skips the span; otherwise only the first occurrence of target in content
        // is coloured.
        int startIndex = target == null ? -1 : content.indexOf(target);
        if(startIndex != -1){
            int endIndex = startIndex + target.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE7017"));
            // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
            // of the span.
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class XCardRvViewHolder extends RecyclerView.ViewHolder{
        TextView year_tv;
        TextView inflow_tv;
        TextView outflow_tv;
        View progress_placeholder;
        LinearLayout progress_content;

        public XCardRvViewHolder(@NonNull View itemView) {
            super(itemView);
            year_tv = itemView.findViewById(R.id.year_tv);
            inflow_tv = itemView.findViewById(R.id.inflow_tv);
            outflow_tv = itemView.findViewById(R.id.outflow_tv);
            progress_placeholder = itemView.findViewById(R.id.progress_placeholder);
            progress_content = itemView.findViewById(R.id.progress_content);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
