/*
 * List adapter for channel items that shows at most four at first. The constructor copies the
 * input into copy-on-write lists, keeping the first four visible and the rest in moreChannelList.
 * showMore appends the hidden items and hideMore folds the list back to four. setRemove blanks a
 * position and remove then deletes it; isVisible false hides the last item's text.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cmedia.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OtherAdapter extends BaseAdapter {
    boolean isVisible = true;
    List<ChannelItem> channelList;
    private TextView item_text;
    /**
     * 要删除的position
     */
    public int remove_position = -1;
    private Context context;
    public List<ChannelItem> moreChannelList;


    public OtherAdapter(Context context, List<ChannelItem> channelList) {
        this.context = context;
        // Example: six channels give channelList the first four and moreChannelList the other two.
        // Four or fewer are all shown, with an empty more list. The copies keep adapter changes
        // out of the caller's list.
        if (channelList.size()>4){
            CopyOnWriteArrayList<ChannelItem> list = new CopyOnWriteArrayList<>(channelList);
            this.channelList = new CopyOnWriteArrayList<>(list.subList(0, 4));
            this.moreChannelList = new CopyOnWriteArrayList<>(list.subList(4, list.size()));
        }else{
            this.channelList = new CopyOnWriteArrayList<>(channelList);
            this.moreChannelList = new CopyOnWriteArrayList<>();
        }

    }


    public void showMore() {
        try{
            // An empty more list is always contained, so a second call after the items are shown
            // does nothing.
            if(!channelList.containsAll(moreChannelList)){
                channelList.addAll(moreChannelList);
                moreChannelList.clear();

                notifyDataSetChanged();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideMore() {
        try{
            // Example with six items: all six are merged, then item 6 and then item 5 are taken
            // off the end. Each is inserted at index 0, leaving moreChannelList as item 5, item 6
            // in their original order.
            channelList.addAll(moreChannelList);
            moreChannelList.clear();
            while (channelList.size() > 4){
                moreChannelList.add(0, channelList.remove(channelList.size() - 1));
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        // Returns 0 when the list is null.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        // Returns null for an empty list; a position out of range on a non-empty list still
        // throws.
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a new row.
        convertView = inflater.inflate(R.layout.subscribe_category_other_item, null);
        item_text = (TextView) convertView.findViewById(R.id.text_item);
        ChannelItem channel = getItem(position);
        // Drawing an item resets its selected flag to 0.
        channel.selected=0;
        item_text.setText(channel.getName());
        // With isVisible false, the last row keeps its space but shows nothing.
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");
            item_text.setVisibility(View.INVISIBLE);
        }
        // The row pending removal keeps its space but shows no text.
        if (remove_position == position) {
            item_text.setText("");
        }
        return convertView;
    }

    public List<ChannelItem> getChannnelLst() {
        return channelList;
    }

    public void addItem(ChannelItem channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();

    }

    public void remove() {
        // remove(int) removes by index, so setRemove must first have set a valid position;
        // afterwards no position is pending.
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public void setListDate(List<ChannelItem> list) {
        // Replaces the list reference without notifying; call notifyDataSetChanged to redraw.
        channelList = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setRemove(ChannelItem removeChannel) {
        // indexOf matches by equals; an item not in the list gives -1, which marks nothing.
        remove_position=channelList.indexOf(removeChannel);
        notifyDataSetChanged();
    }
}
