/*
 * Shows a contact picker list of UserInfo rows sorted by the first letter of each name's pinyin,
 * with a letter header above the first row of each letter group. getFirstLetter supplies the key
 * for sorting, for the SectionIndexer lookups and for the headers. setData and addData both sort
 * the backing list in place and then redraw everything. Row taps go to an optional listener with
 * the bound position and user.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.UserInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.HanziToPinyin;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.Collections;
import java.util.List;

public class MyPickUserAdapter extends RecyclerView.Adapter<MyPickUserAdapter.PickUserViewHolder> implements SectionIndexer {

    private String groupId;

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * sectionIndex is compared with the uppercase initial as a char. For example, 66 ('B') returns
     * the first row whose initial is B. The result is -1 when no row matches. Rows whose name gives
     * an empty initial are skipped.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getFirstLetter(units.get(i).getUserName());
            if (sortStr.isEmpty()) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String sortStr = getFirstLetter(units.get(position).getUserName());
        return sortStr.isEmpty() ? 0 : sortStr.toUpperCase().charAt(0);
    }

    /**
     * Holds the caller's list itself, not a copy; the sorts below reorder it in place.
     */
    private List<UserInfo> units;
    private Context mContext;

    public MyPickUserAdapter(Context context, List<UserInfo> units) {
        this.units = units;
        mContext=context;
    }

    public List<UserInfo> getData(){
        return units;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void addData(List<UserInfo> infos) {
        // units must be non-null and modifiable here; new rows are appended and then the whole
        // list is resorted.
        units.addAll(infos);
        // Collections.sort is stable, so rows sharing an initial keep their insertion order.
        Collections.sort(units, (o1, o2) -> {
            String pInitial1 = getFirstLetter(o1.getUserName());
            String pInitial2 = getFirstLetter(o2.getUserName());
            return pInitial1.compareTo(pInitial2);
        });
        notifyDataSetChanged();
    }

    /**
     * Maps a name to a one-character key: the uppercased first pinyin character when it is A to Z,
     * # for any other first character, and an empty string when the pinyin is empty. Sorting by
     * String.compareTo therefore puts empty keys first, then # (code 35), then A to Z; keys "B",
     * "" and "#" sort as "", "#", "B".
     */
    private String getFirstLetter(String source) {
        // 由汉字转为拼音
        String pinyin = HanziToPinyin.getPinyin(source);
        // 截取拼音的第一个字符
        if (!TextUtils.isEmpty(pinyin)) {
            String pinyin_first = pinyin.substring(0, 1).toUpperCase();
            char firstChar = pinyin_first.charAt(0);
            if (firstChar >= 'A' && firstChar <= 'Z') {
                return pinyin_first;
            } else {
                return "#";
            }
        }
        return "";
    }

    public void setData(List<UserInfo> units) {
        this.units = units;
        Collections.sort(units, (o1, o2) -> {
                    String pInitial1 = getFirstLetter(o1.getUserName());
                    String pInitial2 = getFirstLetter(o2.getUserName());
                    return pInitial1.compareTo(pInitial2);
                }
        );
        notifyDataSetChanged();
    }

    @Override
    public PickUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_widget_contact_item, parent, false);
        return new PickUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickUserViewHolder holder, int position) {
        UserInfo unit = units.get(position);
        final String currentStr = getFirstLetter(EaseCommonUtils.getLetter(unit.getUserName()));
        // Row 0 compares against a single space, which getFirstLetter never returns, so the first
        // row always shows a header.
        String previousStr = position - 1 >= 0 ? getFirstLetter(units.get(position - 1).getUserName()) : " ";
        // A header appears only where the key changes from the previous row; for keys A, A, B it
        // shows on rows 0 and 2.
        if (!previousStr.equals(currentStr)) {
            holder.mHeader.setVisibility(View.VISIBLE);
            holder.mHeader.setText(currentStr);
        } else {
            holder.mHeader.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(unit.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).into(holder.mAvatar);
        holder.mName.setText(unit.getUserName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListsner != null) {
                    onItemClickListsner.onItemClick(position,unit);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        if (units != null && units.size() > 0) {
            return units.size();
        }
        return 0;
    }

    public class PickUserViewHolder extends RecyclerView.ViewHolder{
        private TextView mHeader;
        private EaseImageView mAvatar;
        private TextView mName;
        private TextView mSignature;
        private TextView mUnreadMsgNumber;
        public PickUserViewHolder(View itemView) {
            super(itemView);
            mHeader = (TextView) itemView.findViewById(R.id.header);
            mAvatar = (EaseImageView) itemView.findViewById(R.id.avatar);
            mName = (TextView) itemView.findViewById(R.id.name);
            mSignature = (TextView) itemView.findViewById(R.id.signature);
            mUnreadMsgNumber = (TextView) itemView.findViewById(R.id.unread_msg_number);
        }
    }

    /**
     * Optional; left null, taps do nothing.
     */
    OnItemClickListsner onItemClickListsner;

    public void setOnItemClickListsner(OnItemClickListsner onItemClickListsner) {
        this.onItemClickListsner = onItemClickListsner;
    }

    public interface OnItemClickListsner  {
        void onItemClick(int pos, UserInfo userInfo);
    }
}
