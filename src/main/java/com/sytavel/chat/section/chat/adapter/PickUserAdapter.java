/*
 * Binds EaseUser rows of a group member picker into the chat_widget_contact_item layout. Each row
 * shows the member's group nickname when one is stored for the current group, and the user's
 * nickname otherwise. The groupId from setGroupId is the key for every ChatHelper member-attribute
 * lookup, both for the bound row and for the row before it. A letter header, taken from the first
 * pinyin character of the shown name, appears on the first row and wherever that letter differs
 * from the previous row's.
 */
package com.sytavel.chat.section.chat.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.HanziToPinyin;
import com.hyphenate.easeui.widget.EaseImageView;

public class PickUserAdapter extends EaseBaseRecyclerViewAdapter<EaseUser> {

    /**
     * Null until setGroupId runs, so rows bound before then look up member attributes with a null
     * group id.
     */
    private String groupId;

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the item XML's layout params apply.
        return new PickUserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_widget_contact_item, parent, false));
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private class PickUserViewHolder extends EaseBaseRecyclerViewAdapter.ViewHolder<EaseUser> {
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

        String getHeaderPinYin(String nickName) {
            String headerPY = "";
            // substring(0, 1) throws on an empty pinyin, so callers check the pinyin first; for
            // example, pinyin "wang" yields "W".
            char header = HanziToPinyin.getPinyin(nickName).substring(0, 1).toUpperCase().charAt(0);
            headerPY += header;
            return headerPY;

        }

        @Override
        public void setData(EaseUser item, int position) {
            String header = EaseCommonUtils.getLetter(item.getNickname());
            Log.e("TAG","GroupContactAdapter header = "+header +"===" + item.getUsername()+"====" + item.getNickname() );
            // View holders are reused, so the header is hidden first and only re-shown below;
            // without this, a recycled row could keep a stale letter.
            mHeader.setVisibility(View.GONE);


            MemberAttributeBean memberAttribute = ChatHelper.getInstance().getMemberAttribute(groupId, item.getUsername());
            if (memberAttribute != null && !TextUtils.isEmpty(memberAttribute.getNickName())) {
                mName.setText(memberAttribute.getNickName()); //设置群内备注
                // header now holds the whole group nickname rather than a letter; only its first
                // pinyin character is used below.
                header = memberAttribute.getNickName();
            } else {
                mName.setText(item.getNickname());
            }



            // The first row always enters this block. Later rows enter whenever header is
            // non-null, and the previous-row comparison below decides visibility.
            if (position == 0 || header != null) {
                //判断首字母是否相同
                String headerPinyin = HanziToPinyin.getPinyin(header);
                // An empty pinyin leaves the header hidden and its text unchanged.
                if (!TextUtils.isEmpty(headerPinyin)) {
                    char headerChar = headerPinyin.substring(0, 1).toUpperCase().charAt(0);
                    String headerNative = "";
                    headerNative += headerChar;
                    // For later rows the header shows only when the previous member's group
                    // nickname (or user nickname when it has none) has no letter or a different
                    // first letter; otherwise it stays hidden.
                    if (position > 0) {
                        String preUserID = getItem(position - 1).getUsername();
                        MemberAttributeBean memberAttributeBean = ChatHelper.getInstance().getMemberAttribute(groupId, preUserID);
                        String preHeader = EaseCommonUtils.getLetter(getItem(position - 1).getNickname());
                        if (memberAttributeBean != null) {
                            if (!TextUtils.isEmpty(memberAttributeBean.getNickName())) {
                                preHeader = memberAttributeBean.getNickName();
                            }
                        }
                        // The empty checks come first so that getHeaderPinYin, which indexes the
                        // first character, never runs on an empty pinyin. For example, "L" here
                        // with "L" before keeps the header hidden, while "M" before shows it.
                        if (TextUtils.isEmpty(preHeader) || TextUtils.isEmpty(HanziToPinyin.getPinyin(preHeader))
                                || !headerNative.equals(getHeaderPinYin(preHeader))) { //判断首字母是否相同，相同则不显示

                            mHeader.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mHeader.setVisibility(View.VISIBLE);
                    }


                    if (headerChar < 'A' || headerChar > 'Z') {
                        mHeader.setText(header);
                    }

                    // The final text is the single uppercased pinyin letter, for example "Z" for a
                    // name whose pinyin starts with "zhang".
                    mHeader.setText(headerNative);


                }
            }


            // The avatar is looked up by username, whichever name was shown above.
            EaseUserUtils.setUserAvatar(mContext, item.getUsername(), mAvatar);
        }
    }
}
