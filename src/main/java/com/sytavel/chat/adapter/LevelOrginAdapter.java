/*
 * Lists one organization level: an optional row of direct members, an optional row of former
 * members, then one row per child organization, in that order. The constructor or setListBussniess
 * loads an Organ's children and both member lists, and handleLeaveList then trims the
 * former-member list by the permission model before any counting. getItemCount, getItemViewType
 * and onBindViewHolder must agree on this layout: a header row exists only when its list is
 * non-empty, and child rows are shifted down by the number of header rows. Taps on organization
 * rows go to ClickListener.onClick.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.fragment.group.LevelFragment;
import com.sytavel.home.bean.LeaveShowInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LevelOrginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "LevelOrginAdapter";
    /**
     * Child organizations of the current Organ; each becomes one TYPE_2 row placed after the
     * header rows.
     */
    private List<Organ> children;
    public Context mContext;
    public ClickListener listener;

    private List<UserInfo> userList; //直属组织人员
    private List<UserInfo> userLeaveList; //直属组织离职人员
    private Organ bussniess;
    /**
     * TYPE_1 is the direct-member row, TYPE_2 a child organization row and TYPE_3 the
     * former-member row.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private static final int TYPE_3 = 2;
    private LeaveShowInfo leaveShowModel; //离职权限

    public LevelOrginAdapter(Context mContext, List<Organ> lists, ClickListener listener, LeaveShowInfo leaveModel) {
        this.mContext = mContext;
        this.listener = listener;
        this.leaveShowModel = leaveModel; //离职权限
        // Only the first element of lists is used; a null or empty list leaves every field null,
        // so getItemCount returns 0.
        if (lists != null && lists.size() > 0) {
            bussniess = lists.get(0);
            children = bussniess.getChildren();
            userList = bussniess.getUserList();
            userLeaveList = bussniess.getLeaveUserList(); //直属组织离职人员
            handleLeaveList();
        }
    }

    /**
     * A null organization is ignored and leaves the current data and display unchanged.
     */
    public void setListBussniess(Organ bussniess, LeaveShowInfo leaveShowModel) {
        if (null != bussniess) {
            this.bussniess = bussniess;
            children = bussniess.getChildren();
            userList = bussniess.getUserList();
            this.userLeaveList = bussniess.getLeaveUserList(); //直属组织离职人员
            this.leaveShowModel = leaveShowModel;
            // Filtering runs before notifyDataSetChanged so the refreshed row count already
            // reflects the trimmed former-member list.
            handleLeaveList();
            notifyDataSetChanged();
        }
    }

    //按离职权限过滤离职人员列表
    public void handleLeaveList() {
        // Filters a copy of the former-member list with clear(). This must run before counting
        // rows, since an emptied list removes the former-member row. ALL keeps everyone. A null
        // model, NONE or any other type empties the list. PARTIAL keeps the list only when this
        // organization's id is among organizationIds. Empty ids or a missing organization id also
        // empty it.
        Log.e(TAG, "handleLeaveList~!@");
        if (this.userLeaveList == null || this.userLeaveList.size() == 0) {
            Log.e(TAG, "无离职人员：不处理");
            return;
        }
        //有离职人员
        this.userLeaveList = new ArrayList<>(this.userLeaveList);
        if (this.leaveShowModel == null) {
            Log.e(TAG, "有离职人员: 未获取到权限数据");
            this.userLeaveList.clear();
            return;
        }
        String permissionType = this.leaveShowModel.getPermissionType();
        if (TextUtils.equals("ALL", permissionType)) {
            Log.e(TAG, "全部权限：不处理");
        } else if (TextUtils.equals("NONE", permissionType)) {
            this.userLeaveList.clear();
            Log.e(TAG, "无权限：清空不展示");
        } else if (TextUtils.equals("PARTIAL", permissionType)) {
            Log.e(TAG, "部分权限");
            //部分权限
            List<String> organizationIds = this.leaveShowModel.getOrganizationIds();
            if (organizationIds == null || organizationIds.size() <= 0) {
                this.userLeaveList.clear();
                return;
            }
            if (this.bussniess == null || TextUtils.isEmpty(this.bussniess.getId())) {
                this.userLeaveList.clear();
                return;
            }
            //判断组织id 是否在 权限组织id列表中
            if (organizationIds.contains(this.bussniess.getId())) {
                Log.e(TAG, "当前组织id在id列表中...<不处理>");
            } else {
                Log.e(TAG, "当前组织id不在id列表中...<实时清空>");
                this.userLeaveList.clear();
            }
        } else {
            Log.e(TAG, "权限异常：清空不展示");
            this.userLeaveList.clear();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TYPE_1 and TYPE_3 each hold a whole member list in one grid row; any other type, meaning
        // TYPE_2, uses the organization row layout.
        if (viewType == TYPE_1) {
            View v = inflater.inflate(R.layout.chat_item_personal, parent, false);
            viewHolder = new PersonalViewHolder(v);
        } else if (viewType == TYPE_3) {
            View v = inflater.inflate(R.layout.chat_item_personal_leave, parent, false);
            viewHolder = new PersonalLeaveViewHolder(v);
        } else {
            View view = inflater.inflate(R.layout.chat_item_organization, parent, false);
            viewHolder = new MultiLevelAdapter.ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position1) {

        // Each bind creates a fresh ChatItemPersonalAdapter over the direct members, sharing this
        // adapter's click listener.
        if (holder1 instanceof PersonalViewHolder) {
            ((PersonalViewHolder) holder1).gridView.setAdapter(new ChatItemPersonalAdapter(mContext, userList, listener));

        } else if (holder1 instanceof PersonalLeaveViewHolder) { //离职人员
            PersonalLeaveViewHolder holder = ((PersonalLeaveViewHolder) holder1);
            // Former members use the same grid adapter over the already filtered list, with an
            // extra argument of 1.
            holder.gridView.setAdapter(new ChatItemPersonalAdapter(mContext, userLeaveList, listener, 1));
            //设置人员总数
            if (userLeaveList != null && userLeaveList.size() > 0) {
                // For example, three former members show "(3人)"; an empty or null list clears the
                // text.
                holder.number_tv.setText("(" + userLeaveList.size() + "人)");
            } else {
                holder.number_tv.setText("");
            }

            //按 showFlag 显示或隐藏离职人员列表
            if (LevelFragment.showFlag == 1) {
                holder.ll_list.setVisibility(View.VISIBLE); //显示
                holder.show_iv.setBackgroundResource(R.drawable.chat_icon_arrow_up);
            } else {
                holder.ll_list.setVisibility(View.GONE); //隐藏
                holder.show_iv.setBackgroundResource(R.drawable.chat_icon_arrow_down);
            }

            holder.show_ll.setOnClickListener(view -> {
                //LevelFragment --->静态成员变量flag=0 收齐、 =1，张开
                Log.e(TAG, "showOrHideAction:" + LevelFragment.showFlag);
                // The flip updates the views directly without notifying the adapter, and the new
                // flag value is what the next bind restores.
                LevelFragment.showFlag = (LevelFragment.showFlag == 0 ? 1 : 0);
                if (LevelFragment.showFlag == 1) {
                    holder.ll_list.setVisibility(View.VISIBLE); //显示
                    holder.show_iv.setBackgroundResource(R.drawable.chat_icon_arrow_up);
                } else {
                    //0：隐藏
                    holder.ll_list.setVisibility(View.GONE); //隐藏
                    holder.show_iv.setBackgroundResource(R.drawable.chat_icon_arrow_down);
                }
            });

        } else {
            MultiLevelAdapter.ViewHolder holder = ((MultiLevelAdapter.ViewHolder) holder1);
            // Organization rows never show the check icon in this adapter.
            holder.checked.setVisibility(View.GONE);
            final Organ bean;
            // The child index subtracts the header rows counted in getItemCount. Example: with
            // direct members, former members and 3 children there are 5 rows, and position 4 maps
            // to children.get(2).
            if (userList != null && userList.size() > 0) {
                if (userLeaveList != null && userLeaveList.size() > 0) {
                    bean = children.get(position1 - 2);
                } else {
                    bean = children.get(position1 - 1);
                }
            } else {
                if (userLeaveList != null && userLeaveList.size() > 0) {
                    bean = children.get(position1 - 1);
                } else {
                    bean = children.get(position1);
                }
            }

            holder.text.setText(bean.getOrganName());
            holder.total_tv.setText(String.valueOf(bean.getUserCount())); //组内人数
            // getUserCountAll is shown in parentheses with the default locale, so 12 becomes
            // "(12)", next to getUserCount in total_tv.
            holder.total_all_tv.setText(String.format(Locale.getDefault(), "(%d)", bean.getUserCountAll()));
            // The lambda captures this row's Organ, so a tap reports the organization bound here.
            holder.itemView.setOnClickListener(v -> listener.onClick(bean));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows come first: the direct-member row at 0 when present, the former-member row
        // right after it, and every remaining position is a child organization. With no children,
        // one or two header rows make up the list; the final TYPE_2 case goes with a count of 0,
        // so no row asks for it.
        int result = 0;
        if (children != null && children.size() > 0) {
            if (userList != null && userList.size() > 0) {
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    if (position == 0) {
                        result = TYPE_1;  //直属组织人员
                    } else if (position == 1) {
                        result = TYPE_3;  //离职人员
                    } else {
                        result = TYPE_2;  //组织
                    }
                } else { //无离职人员
                    if (position == 0) {
                        result = TYPE_1;
                    } else {
                        result = TYPE_2;
                    }
                }
            } else {
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    if (position == 0) {
                        result = TYPE_3;
                    } else {
                        result = TYPE_2;
                    }
                } else { //无离职人员
                    result = TYPE_2;
                }
            }
        } else {
            if (userList != null && userList.size() > 0) { //有直属组织人员
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    if (position == 0) {
                        result = TYPE_1;
                    } else {
                        result = TYPE_3;
                    }
                } else { //无离职人员
                    result = TYPE_1;
                }
            } else { //无直属组织人员
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    result = TYPE_3;
                } else { //无离职人员
                    result = TYPE_2;
                }
            }
        }
        return result;
    }

    /**
     * onClick receives a tapped child organization; onCheck receives a selection change together
     * with its row position.
     */
    public interface ClickListener {
        void onClick(Organ organ);

        void onCheck(Organ organ, int position);
    }

    @Override
    public int getItemCount() {
        // The count is the number of children plus one for each non-empty member list. Example: 4
        // children and only former members give 5 rows; no children and no members give 0.
        int result = 0;
        if (children != null && children.size() > 0) {
            if (userList != null && userList.size() > 0) { //有直属组织人员
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    result = children.size() + 1 + 1;
                } else { //无离职人员
                    result = children.size() + 1;
                }
            } else { //无直属组织人员
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    result = children.size() + 1;
                } else { //无离职人员
                    result = children.size();
                }
            }
        } else {
            if (userList != null && userList.size() > 0) { //有直属组织人员
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    result = 2;
                } else { //无离职人员
                    result = 1;
                }
            } else { //无直属组织人员
                if (userLeaveList != null && userLeaveList.size() > 0) { //有离职人员
                    result = 1;
                } else { //无离职人员
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * Selection follows the view tag: "1" means checked, and any other tag, including none, counts
     * as unchecked and becomes checked. The Organ flag and icon follow the new tag, then onCheck
     * reports the change with the given position.
     */
    private void checkItem(MultiLevelAdapter.ViewHolder holder1, Organ bean, int position) {
        if ("1".equals((String) holder1.checked.getTag())) {
            holder1.checked.setTag("0");
            bean.setSelected(false);
            holder1.checked.setImageResource(R.drawable.chat_icon_normal_group);
        } else {
            holder1.checked.setTag("1");
            bean.setSelected(true);
            holder1.checked.setImageResource(R.drawable.chat_icon_selected_group);
        }
        if (listener != null) {
            listener.onCheck(bean, position);
        }
    }
}
