/*
 * Shows group members with the shared contact-list row behaviour and a different empty-data
 * layout.
 */
package com.sytavel.chat.section.group.adapter;

import com.sytavel.R;
import com.sytavel.chat.section.contact.adapter.ContactListAdapter;

public class GroupMemberAuthorityAdapter extends ContactListAdapter {
    @Override
    public int getEmptyLayoutId() {
        return R.layout.ease_layout_default_no_data; //替换成你自定义的空数据布局
    }
}
