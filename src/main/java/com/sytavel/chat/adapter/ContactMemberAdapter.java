/*
 * Shows a list of users in a RecyclerView, sorted by the first letter of each user name's pinyin,
 * with a letter header at the top of each run of the same letter. Each row can swipe open two
 * actions, admin toggle and delete, which it passes to a MemberOperatorListener along with the
 * row's item and position. Tapping a row opens PersonInfoActivity for that user. Callers set the
 * listener and setMember before binding, because each row reads these values when it is bound.
 */
package com.sytavel.chat.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.sytavel.R;
import com.sytavel.chat.PersonInfoActivity;
import com.sytavel.chat.bean.UserInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.HanziToPinyin;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.Collections;
import java.util.List;

public class ContactMemberAdapter extends EaseBaseRecyclerViewAdapter<UserInfo>{
    /**
     * Optional. When null, the swipe actions only close the row.
     */
    MemberOperatorListener memberOperatorListener;
    EMGroup group;
    /**
     * When true, every row has swiping turned off. It is set through setMember.
     */
    boolean isMember;
    String mGroupId;
    public void setMemberOperatorListener(MemberOperatorListener memberOperatorListener) {
        this.memberOperatorListener = memberOperatorListener;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {


        return new  MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.chat_my_contact_member_item,parent,false));
    }
    @Override
    public void setData(List<UserInfo> data) {
        // The list passed in is stored and then sorted in place, so the caller's own list is
        // reordered too. Sorting by first letter keeps same-letter users next to each other, which
        // the header logic in the view holder relies on.
        mData = data;
        Collections.sort(mData,(o1, o2) -> getFirstLetter(o1.getUserName()).compareTo(getFirstLetter(o2.getUserName())));
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<UserInfo> data) {
        super.addData(data);
        // The merged list is sorted again so that the new users join their letter groups. Without
        // this, headers would repeat or be missing.
        Collections.sort(mData,(o1, o2) -> getFirstLetter(o1.getUserName()).compareTo(getFirstLetter(o2.getUserName())));

    }

    private class MyViewHolder extends ViewHolder<UserInfo>{
        private SwipeLayout drag_view;
        private TextView mHeader;
        private EaseImageView mAvatar;
        private View list_itease_layout;
        private TextView mName;
        private TextView disturbs;
        private TextView delete;
        private TextView right;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            drag_view = findViewById(R.id.drag_view);
            mHeader = findViewById(R.id.header);
            right = findViewById(R.id.right);
            mAvatar = findViewById(R.id.avatar);
            list_itease_layout = findViewById(R.id.list_itease_layout);
            mName = findViewById(R.id.name);
            disturbs = findViewById(R.id.disturbs);
            delete = findViewById(R.id.delete);
        }

        @Override
        public void setData(UserInfo item, int position) {
            String initial = item.getInitialLetter();
            String initialLetter = EaseCommonUtils.getLetter(item.getUserName());
            String headerName = getFirstLetter(initial);

            // A single space never equals a getFirstLetter result, which is always "", "#" or A–Z.
            // So position 0 always shows a header.
            String preLetter = " ";
            if(position -1 >= 0){
                preLetter = getFirstLetter(mData.get(position-1).getUserName());
            }
            // The header and its right-hand marker appear only where the letter differs from the
            // previous row. For example, with rows Z, Z, #, only row 0 and row 2 get a header.
            if (!preLetter.equals(headerName)) {
                mHeader.setVisibility(View.VISIBLE);
                right.setVisibility(View.VISIBLE);
                mHeader.setText(headerName);
            } else {
                mHeader.setVisibility(View.GONE);
                right.setVisibility(View.GONE);
            }
            drag_view.setClickToClose(true);
            // Both branches set every flag because view holders are recycled. A row bound earlier
            // with different settings would otherwise keep its old swipe state.
            if (isMember) {
                drag_view.setSwipeEnabled(false);
                drag_view.setLeftSwipeEnabled(false);
                drag_view.setRightSwipeEnabled(false);
            }
            else {
                drag_view.setSwipeEnabled(true);
                drag_view.setLeftSwipeEnabled(true);
                drag_view.setRightSwipeEnabled(true);
            }

            disturbs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row closes before the callback runs, so a row that is recycled or
                    // refreshed afterwards does not stay open. The position passed along is the
                    // one from when the row was bound.
                    drag_view.close();
                    if (memberOperatorListener != null) {
                        memberOperatorListener.toggleManager(item,position);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drag_view.close();
                    if (memberOperatorListener != null) {
                        memberOperatorListener.delete(item,position);
                    }
                }
            });
            // The label follows this row's member type (1 = admin), as the listener's action does.
            if (item.getUserType() == 1) {
                disturbs.setText("移除管理员");
            }
            else {
                disturbs.setText("升级管理员");
            }
            list_itease_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches pass the same extras. Only tag differs: 1 when the row is the
                    // signed-in user and 0 for anyone else.
                    if (item.getWorkNumber().equals(EMClient.getInstance().getCurrentUser())) {
                        Intent intent = new Intent(mContext, PersonInfoActivity.class);
                        intent.putExtra("userId", item.getWorkNumber());
                        intent.putExtra("tag", 1);
                        intent.putExtra("icon", item.getUserIcon());
                        intent.putExtra("name", item.getUserName());
                        intent.putExtra("dept", item.getOrganLongName());
                        intent.putExtra("phone", item.getPhone());
                        intent.putExtra("sex", item.getSex());
                        mContext.startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(mContext, PersonInfoActivity.class);
                        intent.putExtra("userId", item.getWorkNumber());
                        intent.putExtra("tag", 0);
                        intent.putExtra("icon", item.getUserIcon());
                        intent.putExtra("name", item.getUserName());
                        intent.putExtra("dept", item.getOrganLongName());
                        intent.putExtra("phone", item.getPhone());
                        intent.putExtra("sex", item.getSex());
                        mContext.startActivity(intent);
                    }


                }
            });

                String userName = item.getUserName();
                // The same default avatar is used while loading and on error, so a missing or
                // failed icon URL still shows a picture.
                Glide.with(mAvatar).load(item.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).error(R.drawable.chat_icon_min_avater).into(mAvatar);

                mName.setText(userName);
        }
    }

    /**
     * Receives the swipe actions for a row, with the item and the position it was bound at.
     */
    public interface MemberOperatorListener {

        public void delete(UserInfo userInfo,int position);

        public void toggleManager(UserInfo userInfo,int position);
    }

    public void setMember(boolean isM) {
        isMember = isM;
    }

    public void setGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    /**
     * Turns a name into its group letter. The pinyin's first character is uppercased, and anything
     * outside A–Z becomes "#". For example, pinyin "zhang" gives "Z" and "3x" gives "#". Empty
     * pinyin gives "". In sorting, "" comes first, then "#" (0x23), then A–Z.
     */
    private String getFirstLetter(String username){
        String letter = "";
        String pinyin = HanziToPinyin.getPinyin(username);
        if(!TextUtils.isEmpty(pinyin)){
            letter = pinyin.substring(0, 1).toUpperCase();
            char header = letter.charAt(0);
            if (header < 'A' || header > 'Z') {
                letter = "#";
            }
        }
        return letter;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.chat_layout_friends_empty_list;
    }

    public void setGroup(EMGroup group) {
        this.group = group;
    }
}
