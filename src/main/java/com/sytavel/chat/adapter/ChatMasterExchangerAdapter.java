/*
 * Shows EaseUser rows as a single-choice list. selectList holds one boolean per row, matched by
 * index. Tapping a row marks only that index, redraws the list and passes the tapped user to the
 * listener.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMasterExchangerAdapter extends BaseAdapter {

    Context mContext;
    List<EaseUser> mlist = new ArrayList<>();
    List<Boolean> selectList = new ArrayList<>();
    OnItemClickListener onItemClickListener;

    public ChatMasterExchangerAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends the users, then adds one false flag for every entry of the combined list. Example: 2
     * users added to an empty adapter give 2 flags.
     */
    public void addData(List<EaseUser> mlist) {
        this.mlist.addAll(mlist);
        for (EaseUser mylist : this.mlist) {
            selectList.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the user list but leaves selectList as it was.
     */
    public void setData(List<EaseUser> mlist) {
        this.mlist = mlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_master_exchange, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name.setText(mlist.get(i).getUsername());
        EaseUserUtils.showUserAvatar(mContext, mlist.get(i).getAvatar(), holder.avater);
        // The size check keeps rows without a flag from going out of bounds; such rows show as
        // unselected.
        if (i < selectList.size() && selectList.get(i)) {
            holder.isSelect.setImageResource(R.drawable.icon_option_ed);
        } else {
            holder.isSelect.setImageResource(R.drawable.icon_option);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every flag is rewritten so exactly the tapped index is true, which makes the
                // choice single-select.
                for (int j = 0; j < selectList.size(); j++) {
                    if (i == j) {
                        selectList.set(j, true);
                    } else {
                        selectList.set(j, false);
                    }
                }
                notifyDataSetChanged();
                onItemClickListener.OnItemClick(mlist.get(i));
            }
        });
        return view;
    }

    static class ViewHolder {
        TextView name;
        ImageView avater;
        ImageView isSelect;

        public ViewHolder(View view) {
            name = view.findViewById(R.id.name);
            avater = view.findViewById(R.id.avater);
            isSelect = view.findViewById(R.id.type);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(EaseUser easeUser);
    }
}
