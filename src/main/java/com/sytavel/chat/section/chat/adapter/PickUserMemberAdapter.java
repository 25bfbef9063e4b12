/*
 * Binds Member rows into the shared contact item layout. The row's name is the member's userName,
 * and the avatar loads from userIcon through Glide. A letter header from EaseCommonUtils.getLetter
 * appears on the first row and wherever the letter differs from the previous row's.
 */
package com.sytavel.chat.section.chat.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.requestparameter.Member;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseImageView;

public class PickUserMemberAdapter extends EaseBaseRecyclerViewAdapter<Member> {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new PickUserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_widget_contact_item, parent, false));
    }

    private class PickUserViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<Member> {
        private TextView mHeader;
        private EaseImageView mAvatar;
        private TextView mName;
        private TextView mSignature;
        private TextView mUnreadMsgNumber;

        public PickUserViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            mHeader = (TextView) findViewById(R.id.header);
            mAvatar = findViewById(R.id.avatar);
            mName = (TextView) findViewById(R.id.name);
            mSignature = (TextView) findViewById(R.id.signature);
            mUnreadMsgNumber = (TextView) findViewById(R.id.unread_msg_number);
        }

        @Override
        public void setData(Member item, int position) {
            String header = EaseCommonUtils.getLetter(item.getUserName());
            Log.e("TAG","GroupContactAdapter header = "+header);
            // The header is hidden first because holders are reused; a recycled row would
            // otherwise keep the header state from its previous binding.
            mHeader.setVisibility(View.GONE);

            // && binds tighter than ||, so position 0 short-circuits and getItem(position - 1) is
            // never asked for index -1. For example, letters "A" then "B" show "B", while "A" then
            // "A" hides the second header.
            if (position == 0 || header != null && !header.equals(EaseCommonUtils.getLetter(
                    getItem(position - 1).getUserName()))) {
                // An empty letter keeps the header hidden, even on the first row.
                if (!TextUtils.isEmpty(header)) {
                    mHeader.setVisibility(View.VISIBLE);
                    mHeader.setText(header);
                }
            }
            mName.setText(item.getUserName());

            // The placeholder drawable shows until the icon from userIcon loads.
            Glide.with(mContext)
                    .load(item.getUserIcon())
                    .placeholder(R.drawable.chat_icon_min_avater)
                    .into(mAvatar);
        }
    }
}
