/*
 * Adapts a list of UserInfo to ListView rows showing avatar and name. With tag set to 1, each row
 * shows a checkbox. The checkbox toggles selection on the user and on the matching entry of the
 * given organ, then calls whichever listener was supplied. Otherwise a row tap opens the person's
 * profile, either as a fragment inside HomeActivity or as PersonInfoActivity. The constructors
 * choose the listener type and optionally a greyed-name mode.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.chat.PersonInfoActivity;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.fragment.PersonInfoFoldFragment;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.List;

public class ChatItemPersonalAdapter extends BaseAdapter {


    private final String TAG = "ChatItemPersonalAdapter";
    private Context mContext;
    private List<UserInfo> userList;

    /**
     * getView reads tag on every call. A value of 1 gives selection mode and any other value gives
     * profile-opening mode. No redraw is triggered here.
     */
    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Organ whose user list checkItem keeps in step with the row flags. Only the first constructor
     * sets it, so it stays null otherwise.
     */
    private Organ bussniess;
    private int tag = 0;
    private int flag = 0;

    public List<UserInfo> getUserList() {
        return userList;
    }
    /**
     * When 1, every row's name is drawn grey. It is fixed per adapter, so all rows share it.
     */
    private int isLeave=0;

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    public ChatItemPersonalAdapter(Context mContext, Organ bussniess, List<UserInfo> userList, DepartmentAndPersonalAdapter.ClickListener mlistener) {
        this.mContext = mContext;
        this.userList = userList;
        this.mlistener = mlistener;
        this.bussniess = bussniess;
        this.flag = 0; /// 部门邀请人
    }

    public ChatItemPersonalAdapter(Context mContext, List<UserInfo> userList, LevelOrginAdapter.ClickListener mlistener) {
        this.mContext = mContext;
        this.userList = userList;
        this.mlistener2 = mlistener;
        this.flag = 1;///分支邀请人
    }

    public ChatItemPersonalAdapter(Context mContext, List<UserInfo> userList, LevelOrginAdapter.ClickListener mlistener,int isLeave) {
        this.mContext = mContext;
        this.userList = userList;
        this.mlistener2 = mlistener;
        this.flag = 1;///分支邀请人
        this.isLeave = isLeave;
    }

    @Override
    public int getCount() {
        return userList != null ? userList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return userList != null ? userList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Standard ListView recycling: a fresh row is inflated only when there is no view to
        // reuse, and the holder travels in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.chat_item_personal_info, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfo bean = userList.get(i);
        if (tag == 1) {
            holder.ivCheck.setVisibility(View.VISIBLE);

            if (bean.isSelected()) {
                holder.ivCheck.setImageResource(R.drawable.chat_icon_selected_group);
            } else {
                holder.ivCheck.setImageResource(R.drawable.chat_icon_normal_group);
            }
            Log.d(TAG, "getView:isCanCancel " + bean.isCanCancel() + "  " + bean.isSelected());
            // A row is enabled only if it can be cancelled and is not protected. Alpha is set on
            // both branches so a recycled row does not keep the 0.6 dimming from an earlier user.
            if (bean.isCanCancel() && !bean.isProtect()) {
                holder.ivCheck.setEnabled(true);
                holder.item_root.setAlpha(1.0f);
            } else {
                if (bean.isProtect()) {
                    Log.i("wangw", "禁止选择被保护的人: " + bean.getWorkNumber() + " >>>> " + bean.getUserName());
                }
                holder.ivCheck.setEnabled(false);
                holder.item_root.setAlpha(0.6f);
            }
            ViewHolder finalHolder = holder;
            // The listener is attached on every bind so the captured user and position match the
            // row's current contents. The copy into finalHolder is needed because the lambda may
            // capture only effectively final locals.
            holder.ivCheck.setOnClickListener(view -> checkItem(finalHolder, bean, i));
        } else {
            holder.item_root.setOnClickListener(view -> {
                // The profile opens as a fragment only when the context is HomeActivity and its
                // static isExpanded flag is true. Otherwise PersonInfoActivity gets the same six
                // values as extras.
                if (mContext instanceof HomeActivity) {
                    if(HomeActivity.isExpanded){
                        PersonInfoFoldFragment fragment=new PersonInfoFoldFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", bean.getWorkNumber());
                        bundle.putString("icon", bean.getUserIcon());
                        bundle.putString("name", bean.getUserName());
                        bundle.putString("dept", bean.getOrganLongName());
                        bundle.putString("phone", bean.getPhone());
                        bundle.putInt("sex", bean.getSex());
                        fragment.setArguments(bundle);
                        ((HomeActivity) mContext).foldStartFragment(fragment);
                        return;
                    }
                }
                Intent intent = new Intent(mContext, PersonInfoActivity.class);
                intent.putExtra("userId", bean.getWorkNumber());
                intent.putExtra("icon", bean.getUserIcon());
                intent.putExtra("name", bean.getUserName());
                intent.putExtra("dept", bean.getOrganLongName());
                intent.putExtra("phone", bean.getPhone());
                intent.putExtra("sex", bean.getSex());
                mContext.startActivity(intent);
            });
        }
        Glide.with(mContext).load(bean.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).error(R.drawable.chat_icon_min_avater).into(holder.avater);
        // An empty name is written explicitly so a recycled row never shows the previous user's
        // name.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            holder.name.setText(bean.getUserName());
        } else {
            holder.name.setText("");
        }
        if(isLeave == 1){
            holder.name.setTextColor(mContext.getResources().getColor(R.color.chat_A9A9A9));
        }
        return convertView;
    }

    /**
     * Toggles the user's flag and updates the icon in place, with no full redraw. The same index
     * in bussniess's user list must be the same person, since it is toggled in step. bussniess is
     * also marked as having a user change. Both listeners are then called with bussniess, which is
     * null for the LevelOrginAdapter constructors.
     */
    private void checkItem(ViewHolder holder, UserInfo bean, int i) {
        if (bussniess != null) {
            bussniess.setUser(true);
        }
        if (bean.isSelected()) {
            bean.setSelected(false);
            if (bussniess != null) {
                bussniess.getUserList().get(i).setSelected(false);
            }
            holder.ivCheck.setImageResource(R.drawable.chat_icon_normal_group);
        } else {
            bean.setSelected(true);
            if (bussniess != null) {
                bussniess.getUserList().get(i).setSelected(true);
            }
            holder.ivCheck.setImageResource(R.drawable.chat_icon_selected_group);
        }
        if (mlistener != null) {
            mlistener.onCheck(bussniess, i);
        }
        if (mlistener2 != null) {
            mlistener2.onCheck(bussniess, i);
        }
    }

    /**
     * Each constructor sets exactly one of these, so only one callback fires per check.
     */
    private DepartmentAndPersonalAdapter.ClickListener mlistener;
    private LevelOrginAdapter.ClickListener mlistener2;

    public static class ViewHolder {
        ImageView ivCheck;
        RoundedImageView avater;
        TextView name;
        View item_root;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.txt);
            avater = (RoundedImageView) view.findViewById(R.id.image);
            ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
            item_root = view.findViewById(R.id.item_root);
        }
    }
}
