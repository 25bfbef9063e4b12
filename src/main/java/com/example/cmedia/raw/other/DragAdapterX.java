/*
 * Feeds a GridView one plain TextView per channel from a list it shares with its owner, reusing a
 * recycled TextView when one is given. The channel at the selected position is drawn red and the
 * others dark grey, and in edit mode each name gets a trailing cross. Both setters redraw the grid
 * through notifyDataSetChanged. The adapter removes no channel itself.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The "my channels" grid of EditColumnViewX: one cell a channel, the channel of the current page
 * marked; in edit mode each cell shows its delete mark and a tap removes it (OnDeleteListener).
 */
public class DragAdapterX extends BaseAdapter {

    public interface OnExchangeListner {
        void onChanged(boolean result);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * Held by reference: EditColumnViewX removes from this same list, and the grid shows the
     * change after notifyDataSetChanged.
     */
    public List<NavChannel> channelList;
    private final Context mContext;
    private OnExchangeListner mExchangeListner;
    private OnDeleteListener mDeleteListener;
    /**
     * -1 marks no channel, since no position equals it.
     */
    private int mSelectPosition = -1;
    private boolean isEdit;

    public DragAdapterX(Context context, List<NavChannel> channelList) {
        this.mContext = context;
        this.channelList = channelList;
    }

    public void setOnExchangeListner(OnExchangeListner listener) {
        mExchangeListner = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    /** Edit mode on or off; the OnExchangeListner hears each change. */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (mExchangeListner != null) {
            mExchangeListner.onChanged(edit);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public NavChannel getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a channel is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is dropped and a new TextView is built.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        textView.setPadding(0, 16, 0, 16);
        NavChannel channel = getItem(position);
        textView.setText(isEdit ? channel.getName() + " ×" : channel.getName());
        textView.setTextColor(position == mSelectPosition ? Color.RED : Color.DKGRAY);
        return textView;
    }
}
