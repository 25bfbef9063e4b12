/*
 * Lists the contents of one organization: when it has users, the first row is a grid of those
 * users, and each child organization follows as its own row. The organization comes from the first
 * element of the constructor list or from setListBussniess, which caches its children and user
 * list, and getItemCount and getItemViewType derive the rows from those two lists. Tapping a child
 * row reports onClick. Tapping a child's check icon toggles its selection, with a shared dialog
 * asking for confirmation before selecting, and the result is reported through onCheck.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.widget.CustomDialog;

import java.util.List;
import java.util.Locale;

public class DepartmentAndPersonalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "DepartmentAndPersonalAdapter";

    /**
     * Callbacks to the host. onClick fires for a tapped child organization row. onCheck fires
     * after that row's selection was toggled and carries its adapter position.
     */
    public interface ClickListener {
        void onClick(Organ bean);

        void onCheck(Organ bean, int postion);
    }

    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    /**
     * Organization currently shown; children and userList are read from it whenever it is set, and
     * every count and bind uses them.
     */
    private Organ bussniess;
    private List<Organ> children;
    private List<UserInfo> userList;
    public ClickListener listener;
    public Context mContext;
    /**
     * Created on the first tap on an unselected check icon, using that row's context, then reused
     * for every later confirmation.
     */
    CustomDialog dialog;

    /**
     * Only the first element of mList is shown; with a null or empty list all three fields stay
     * null and the adapter reports zero rows.
     */
    public DepartmentAndPersonalAdapter(Context context, List<Organ> mList, ClickListener listener) {
        super();
        this.mContext = context;
        this.listener = listener;
        if (mList != null && mList.size() > 0) {
            bussniess = mList.get(0);
            children = bussniess.getChildren();
            userList = bussniess.getUserList();
        }
    }

    /**
     * A null organization is ignored and the current contents stay on screen; otherwise every row
     * is rebound.
     */
    public void setListBussniess(Organ organ) {
        if (organ != null) {
            this.bussniess = organ;
            children = organ.getChildren();
            userList = organ.getUserList();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the child at the given index without notifying the adapter, so the row shows it
     * only after a later rebind. postion here is a child index, one less than the adapter position
     * when the user grid row is present.
     */
    public void replaceData(Organ organ,int postion){
        if (organ !=null){
            bussniess.getChildren().set(postion,organ);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_1:
                View view = inflater.inflate(R.layout.chat_item_personal, parent, false);
                return new PersonalViewHolder(view);
            case TYPE_2:
            default:
                view = inflater.inflate(R.layout.chat_item_organization, parent, false);

                return new MultiLevelAdapter.ViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonalViewHolder) {//人员
            PersonalViewHolder holder1 = (PersonalViewHolder) holder;
            // Each bind builds a fresh grid adapter over the current organization and user list.
            ChatItemPersonalAdapter adapter = new ChatItemPersonalAdapter(mContext, bussniess, userList, listener);
            adapter.setTag(1);
            holder1.gridView.setAdapter(adapter);
        } else {
            MultiLevelAdapter.ViewHolder holder1 = (MultiLevelAdapter.ViewHolder) holder;//部门
            // With both users and children present, row 0 is the user grid and children shift down
            // by one; for example adapter position 2 binds children.get(1).
            if (userList != null && userList.size() > 0&&children!=null&&children.size() > 0) {
                    Organ organ = children.get(position - 1);
                    if (organ != null) {
                        holder1.text.setText(organ.getOrganName());
                        holder1.total_tv.setText(String.valueOf(organ.getUserCount()));
                        holder1.total_all_tv.setText(String.format(Locale.getDefault(), "(%d)", organ.getUserCountAll()));
                        if (organ.isSelected())
                            holder1.checked.setImageResource(R.drawable.chat_icon_selected_group);
                        else
                            holder1.checked.setImageResource(R.drawable.chat_icon_normal_group);
                    // The check icon is clickable only for organizations that allow cancelling.
                    if (organ.isCanCancel())
                        holder1.checked.setEnabled(true);
                    else
                        holder1.checked.setEnabled(false);
                    holder1.itemView.setOnClickListener(view -> listener.onClick(organ));
                    // Selecting goes through the confirmation dialog, while deselecting happens at
                    // once.
                    holder1.checked.setOnClickListener(views -> {
                        if (! organ.isSelected()) {
                            showDialog(holder1,organ, position);
                        } else {
                            checkItem(holder1,organ, position);
                        }
                    });
                }
            } else if (children!=null&&children.size() > 0) {
                Organ organ = children.get(position);
                if (organ != null) {
                    holder1.text.setText(organ.getOrganName());
                    holder1.total_tv.setText(String.valueOf(organ.getUserCount()));
                    holder1.total_all_tv.setText(String.format(Locale.getDefault(), "(%d)", organ.getUserCountAll()));
                    if (organ.isSelected())
                        holder1.checked.setImageResource(R.drawable.chat_icon_selected_group);
                    else
                        holder1.checked.setImageResource(R.drawable.chat_icon_normal_group);
                    if (organ.isCanCancel())
                        holder1.checked.setEnabled(true);
                    else
                        holder1.checked.setEnabled(false);
                    holder1.itemView.setOnClickListener(view -> listener.onClick(organ));
                    holder1.checked.setOnClickListener(views -> {
                        if (! organ.isSelected()) {
                            showDialog(holder1,organ, position);
                        } else {
                            checkItem(holder1,organ, position);
                        }
                    });
                }
            }
        }


    }
    /**
     * Re-registers the confirm listener on every call, so confirming applies to the row that
     * opened the dialog most recently; the listener dismisses first and then toggles the
     * selection.
     */
    private void showDialog(MultiLevelAdapter.ViewHolder holder1,Organ bean, int position){
            if (dialog == null)
                dialog = new CustomDialog(holder1.itemView.getContext());
            if (dialog != null) {
                dialog.show();
                dialog.setListener(() -> {
                    dialog.dismiss();
                    checkItem(holder1,bean,position);
                });
            }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 users and 2 children give 3 rows typed TYPE_1, TYPE_2, TYPE_2; no users (null
        // or empty) with 2 children give 2 TYPE_2 rows; users without children give one TYPE_1
        // row.
        if (userList != null&&userList.size() > 0&&children!=null&&children.size() > 0) {
            if (position == 0) {
                return TYPE_1;
            }
            return TYPE_2;
        } else if (userList == null&&children!=null&&children.size() > 0) {
            return TYPE_2;
        } else if (userList != null&&userList.size() == 0&&children!=null&&children.size() > 0) {
            return TYPE_2;
        }
        else if (userList != null&&userList.size() > 0) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }

    }

    @Override
    public int getItemCount() {
         // Must stay in step with getItemViewType: one extra row for the user grid only when users
         // exist, and zero rows when neither list has entries.
         if (userList != null&&userList.size() > 0&&children!=null&&children.size() > 0) {
            return (children.size() + 1);
        } else if (userList == null&&children!=null&&children.size() > 0) {
            return children.size();
        } else if (userList != null&&userList.size() == 0&&children!=null&&children.size() > 0) {
            return children.size();
        }
        else if (userList != null&&userList.size() > 0&&children != null) {
            return 1;
        } else if (userList != null&&userList.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Flips the selection, always clears the user flag and updates the icon directly instead of
     * rebinding, then reports to the listener if one is set.
     */
    private void checkItem(MultiLevelAdapter.ViewHolder holder1,Organ bean, int postion) {
        if (bean.isSelected()) {
            bean.setSelected(false);
            bean.setUser(false);
            holder1.checked.setImageResource(R.drawable.chat_icon_normal_group);
        } else {
            bean.setSelected(true);
            bean.setUser(false);
            holder1.checked.setImageResource(R.drawable.chat_icon_selected_group);
        }
        if (listener != null)
            listener.onCheck(bean, postion);
    }


}
