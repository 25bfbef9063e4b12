/*
 * Lists one day's sign-in records, numbering them in reverse order and marking records of sign
 * type 2 with an extra tag and an optional remark. Binding reads the record at the row's position
 * from mList, which setList can replace with another list. A private helper can open a full-screen
 * image viewer for an array of picture URLs through a shared static holder.
 */
package com.sytavel.ums.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OneDaySignInRecordAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;

    private List<SignEmsHistory.ListBean> mList;

    public OneDaySignInRecordAdapter(Context context, List<SignEmsHistory.ListBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_one_day_sign_in_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only replaces the reference. Nothing here notifies the RecyclerView, so the refresh is up to
     * the caller.
     */
    public void setList(List<SignEmsHistory.ListBean> list){
        this.mList = list;

    }

    public class NormalViewHolder extends MyViewHolder {

        private TextView tvSiteName;
        private TextView tvNum;
        private TextView tvTime;
        private TextView tvWaiSign;
        private TextView tvRemark;
        private ImageView ivPic;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvSiteName = (TextView) itemView.findViewById(R.id.tv_address);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvWaiSign = (TextView) itemView.findViewById(R.id.id_wai_sign);
            ivPic = (ImageView) itemView.findViewById(R.id.id_sign_pic_img);
            tvRemark = (TextView) itemView.findViewById(R.id.tv_remark);
        }

        @Override
        public void updateViewData(int position) {
            SignEmsHistory.ListBean history = mList.get(position);
            // A null address still sets the bare label, so a recycled row never keeps the address
            // of an earlier record.
            tvSiteName.setText(history.getADDRESS() != null ? "地址：" +history.getADDRESS() : "地址：");
            tvTime.setText(history.getSIGN_TIME());
            // Numbers count down from the list size. With 3 records, positions 0, 1 and 2 show 3,
            // 2 and 1.
            if (mList.size() > 0){
                tvNum.setText((mList.size() - position) + "");
            }

            // SIGN_TYPE is parsed as a number, and Integer.valueOf throws on a non-numeric string.
            // Type 2 shows the tag and the remark row, but the remark row is hidden again when the
            // description is empty.
            if (Integer.valueOf(history.getSIGN_TYPE()) == 2) {
                tvWaiSign.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText("备注：");
                if (!StringUtils.isEmpty(history.getDESCRIPTION())){
                    tvRemark.setText("备注："+history.getDESCRIPTION());
                }else {
                    tvRemark.setVisibility(View.GONE);
                }

            }else {
                // INVISIBLE keeps the tag's space in the layout, while the remark row is removed
                // with GONE.
                tvRemark.setVisibility(View.GONE);
                tvWaiSign.setVisibility(View.INVISIBLE);
            }

        }

        /**
         * Copies the URLs into a list and stores it in StaticObjectUtils, so the URLs travel
         * through that holder and not through the intent extras. The cast below requires mContext
         * to be an Activity, and the zero transition turns off the open animation.
         */
        private void toDetailPreAct(String[] picUrl) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < picUrl.length; i++) {
                list.add(picUrl[i]);
            }
            StaticObjectUtils.setImageUrls(list);
            Intent intent = new Intent(mContext, ImageDetailsActivity.class);
            intent.putExtra("key_type", 1);
            intent.putExtra("key_show_save", false); 	// 是否显示保存按钮
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(0, 0);

        }

    }

}
