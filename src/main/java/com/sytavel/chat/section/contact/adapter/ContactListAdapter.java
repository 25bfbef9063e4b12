/*
 * Binds EaseUser items to contact rows with an avatar, a name and an initial-letter header. A
 * header shows only on the first row of each run of equal initial letters, found by comparing with
 * the previous item. The list must therefore be sorted by initial letter for each letter to appear
 * once.
 */
package com.sytavel.chat.section.contact.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * 联系人列表：头像、昵称，按首字母分组显示字母标题
 */
public class ContactListAdapter extends EaseBaseRecyclerViewAdapter<EaseUser> {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is not used.
        return new ContactViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_widget_contact_item, parent, false));
    }

    private class ContactViewHolder extends ViewHolder<EaseUser> {
        private TextView mHeader;
        private ImageView mAvatar;
        private TextView mName;

        public ContactViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            mHeader = findViewById(R.id.header);
            mAvatar = findViewById(R.id.avatar);
            mName = findViewById(R.id.name);
        }

        @Override
        public void setData(EaseUser item, int position) {
            String header = item.getInitialLetter();
            // 与上一行首字母不同时显示字母标题
            EaseUser previous = position > 0 ? getItem(position - 1) : null;
            boolean showHeader = !TextUtils.isEmpty(header)
                    && (previous == null || !header.equals(previous.getInitialLetter()));
            mHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
            mHeader.setText(header);
            // Falls back to the user name when the nickname is empty.
            mName.setText(TextUtils.isEmpty(item.getNickname()) ? item.getUsername() : item.getNickname());
            EaseUserUtils.showUserAvatar(mContext, item.getAvatar(), mAvatar);
        }
    }
}
