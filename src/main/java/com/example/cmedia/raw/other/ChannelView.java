/*
 * Shows one category of channels as a title over a four-column grid, fed from a list the caller
 * owns. Taps do nothing until setUserAdapter is called; after that, each tap takes the channel out
 * of this list, marks it shown and appends it to that adapter's channelList, so the same
 * NavChannel object moves between the two lists rather than being copied.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One category of hidden channels in EditColumnViewX: its name over a grid of its channels; a tap
 * moves the channel up into "my channels" (the user adapter).
 */
public class ChannelView extends LinearLayout {
    private final TextView mNameView;
    private final GridView mGridView;
    /**
     * The caller's list itself, not a copy, so taps remove entries from it.
     */
    private ArrayList<NavChannel> mChannels = new ArrayList<>();
    private DragAdapterX mUserAdapter;
    private GridView mUserGridView;
    private EditColumnViewX mEditColumnView;
    private final ChannelAdapter mAdapter = new ChannelAdapter();

    public ChannelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mNameView = new TextView(context);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mNameView);
        mGridView = new EditColumnViewX.ExpandGridView(context);
        mGridView.setNumColumns(4);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps are ignored until a user adapter is set, so no channel is removed without a
            // place to go.
            if (mUserAdapter == null) return;
            // Tapping position 2 of [A, B, C, D] leaves [A, B, D] here and puts C at the end of
            // the user list with show set to 1.
            NavChannel channel = mChannels.remove(position);
            channel.setShow(1);
            mUserAdapter.channelList.add(channel);
            mUserAdapter.notifyDataSetChanged();
            // With an edit view attached, setTagView does the refresh; otherwise only this grid is
            // refreshed.
            if (mEditColumnView != null) {
                mEditColumnView.setTagView();
            } else {
                notifyDataSetChanged();
            }
        });
        addView(mGridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setChannelName(String name) {
        mNameView.setText(name);
    }

    public void setGridData(Context context, ArrayList<NavChannel> channels) {
        // Null becomes an empty list, so getCount and the tap handler never see null.
        mChannels = channels != null ? channels : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setUserAdapter(DragAdapterX userAdapter) {
        mUserAdapter = userAdapter;
    }

    public void setUserGridView(GridView userGridView) {
        mUserGridView = userGridView;
    }

    public void setEditColumnView(EditColumnViewX editColumnView) {
        mEditColumnView = editColumnView;
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    private class ChannelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mChannels.size();
        }

        @Override
        public NavChannel getItem(int position) {
            return mChannels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, because the channels carry no numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is a TextView; the leading "+ " marks channels that
            // a tap adds.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 16, 0, 16);
            textView.setTextColor(Color.DKGRAY);
            textView.setText("+ " + getItem(position).getName());
            return textView;
        }
    }
}
