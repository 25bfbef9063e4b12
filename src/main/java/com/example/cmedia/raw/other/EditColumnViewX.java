/*
 * Builds its whole layout in code: a ScrollView holds a vertical column with a header (title, edit
 * toggle, close), the "my channels" grid and a "more" group. The panel then hides itself until it
 * is shown. Channels move between the shown list (the adapter's channelList) and the hidden pools:
 * channelMap by tag name, or otherChannelList otherwise. onDelete performs that move, and
 * setTagView redraws the groups. getShowData maps the shown channels back to CatalogItems by id,
 * and close passes control to NavToolKt.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel edit panel over a navigation: "my channels" on top (userGridView, reordered and
 * trimmed through userAdapter) and the other channels grouped by tag below (one ChannelView per
 * category). NavToolKt fills it (initData, setAdapters) and saves it (saveChannel, closeProcess);
 * the channel list is kept in the ChannelDao of the navigation (setCataLogId).
 */
public class EditColumnViewX extends FrameLayout implements AdapterView.OnItemClickListener, DragAdapterX.OnDeleteListener {

    public interface OnChangeListener {
        void onChange(List<CatalogItem> data);
    }

    public interface OnChannelSelectLisener {
        void onSelect(int index);
    }

    public Context mContext;
    public ScrollView mScrollView;
    public LinearLayout mRootParentView;
    public GridView userGridView;
    private DragAdapterX userAdapter;
    public List<CatalogItem> mCatalogItems;
    public ChannelDao dao;
    public String parentNid;
    public List<NavChannel> userChannelList = new ArrayList<>();
    public List<NavChannel> otherChannelList = new ArrayList<>();
    public List<NavigateTagBean.DataBean.MetaBean> categoryList = new ArrayList<>();
    /**
     * LinkedHashMap keeps categories in insertion order. Keys are tag names, because onDelete and
     * setTagView look channels up by getTag_name().
     */
    public Map<String, ArrayList<NavChannel>> channelMap = new LinkedHashMap<>();
    /**
     * Shares its keys with channelMap, so setTagView can pair each group view with its channel
     * list.
     */
    public Map<String, ChannelView> mChannelViewMap = new HashMap<>();
    public OnChangeListener mChangeListener;
    public OnChannelSelectLisener mSelectLisener;

    private List<CatalogItem> mCurrShowData;
    /** Removed channels of no category, offered to be added back. */
    private final ChannelView mMoreView;
    private final ArrayList<NavChannel> mMoreChannels = new ArrayList<>();
    private TextView mEditButton;
    private boolean isEdit;

    public EditColumnViewX(Context context) {
        this(context, null);
    }

    public EditColumnViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setBackgroundColor(Color.WHITE);
        // Being clickable, the panel takes taps itself, so they do not fall through to the page
        // beneath it.
        setClickable(true);
        mScrollView = new ScrollView(context);
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootParentView = new LinearLayout(context);
        mRootParentView.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.dimen10);
        mRootParentView.setPadding(padding, padding, padding, padding);
        mScrollView.addView(mRootParentView, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.edit_column_my_channel);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 gives the title the free width and pushes the two buttons to the
        // right end.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mEditButton = new TextView(context);
        mEditButton.setText(R.string.edit_column_edit);
        mEditButton.setPadding(padding, 0, padding, 0);
        // setEdit also relabels this button.
        mEditButton.setOnClickListener(v -> setEdit(!isEdit));
        header.addView(mEditButton);
        TextView closeButton = new TextView(context);
        closeButton.setText(R.string.edit_column_close);
        closeButton.setPadding(padding, 0, padding, 0);
        closeButton.setOnClickListener(v -> close());
        header.addView(closeButton);
        mRootParentView.addView(header);

        // ExpandGridView measures every row inside the ScrollView, where a plain grid would stay
        // one row high.
        userGridView = new ExpandGridView(context);
        userGridView.setNumColumns(4);
        mRootParentView.addView(userGridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMoreView = new ChannelView(context);
        mMoreView.setChannelName(context.getString(R.string.edit_column_more));
        mMoreView.setEditColumnView(this);
        // Stays hidden until setTagView finds removed channels to offer.
        mMoreView.setVisibility(GONE);
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        moreParams.topMargin = padding;
        mRootParentView.addView(mMoreView, moreParams);
        // The panel starts hidden, and callers make it visible.
        setVisibility(GONE);
    }

    public DragAdapterX getUserAdapter() {
        return userAdapter;
    }

    /** The adapter of the "my channels" grid. */
    public void setUserAdapter(DragAdapterX adapter) {
        userAdapter = adapter;
        userGridView.setAdapter(adapter);
        mMoreView.setUserAdapter(adapter);
    }

    /** The channel list of this navigation lives in its own database. */
    public void setCataLogId(String id) {
        // parentNid is also the channel id that onDelete refuses to remove. Calling this again
        // switches dao to another navigation's database.
        parentNid = id;
        dao = ChannelDatabase.Companion.getDatabase(getContext(), id).channelDao();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mChangeListener = listener;
    }

    public void setOnChannelSelectLisener(OnChannelSelectLisener listener) {
        mSelectLisener = listener;
    }

    public void setCurrShowData(List<CatalogItem> data) {
        mCurrShowData = data;
    }

    /** Marks the channel of the page shown now. */
    public void currPage(int index) {
        // Before an adapter is set, the mark is skipped.
        if (userAdapter != null) {
            userAdapter.setSelectPosition(index);
        }
    }

    /** Shows the category groups that hold channels and hides the empty ones. */
    public void setTagView() {
        // The "more" list is rebuilt from scratch on each call.
        mMoreChannels.clear();
        for (NavChannel channel : otherChannelList) {
            boolean listed = false;
            for (NavChannel more : mMoreChannels) {
                // Compares ids with the channels already collected, so a channel listed twice in
                // otherChannelList is offered only once.
                listed |= more.getId().equals(channel.getId());
            }
            // Only hidden channels (show 0) whose tag has no entry in channelMap qualify. A
            // removed channel tagged with a name that channelMap lacks lands here; one with a
            // known tag does not.
            if (channel.getShow() == 0 && !channelMap.containsKey(channel.getTag_name()) && !listed) {
                mMoreChannels.add(channel);
            }
        }
        mMoreView.setGridData(getContext(), mMoreChannels);
        mMoreView.setVisibility(mMoreChannels.isEmpty() ? GONE : VISIBLE);
        // Walks the group views rather than channelMap. A view whose list is missing or empty is
        // hidden, and a category without a view shows nothing.
        for (Map.Entry<String, ChannelView> entry : mChannelViewMap.entrySet()) {
            ArrayList<NavChannel> channels = channelMap.get(entry.getKey());
            entry.getValue().setVisibility(channels == null || channels.isEmpty() ? GONE : VISIBLE);
            entry.getValue().notifyDataSetChanged();
        }
    }

    /** The shown channels, in the user's order, as the catalog items they stand for. */
    public List<CatalogItem> getShowData() {
        // Prefers the adapter's list, which carries the user's order and deletions, over
        // userChannelList.
        List<NavChannel> channels = userAdapter != null ? userAdapter.channelList : userChannelList;
        List<CatalogItem> result = new ArrayList<>();
        // Without catalog items nothing can be matched, so an empty list is returned.
        if (mCatalogItems == null) return result;
        // Matches by id: a channel with no matching item is dropped, and the first match wins. The
        // order follows the channels, so channels [b, a] with items [a, b] give [b, a].
        for (NavChannel channel : channels) {
            for (CatalogItem item : mCatalogItems) {
                if (item.getId() != null && item.getId().equals(channel.getId())) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    /** What closeProcess hands to the OnChangeListener. */
    public List<CatalogItem> getReultData() {
        return getShowData();
    }

    /** Renames the shown channel at index (and its stored row) after the catalog item. */
    public void updateChannelItem(CatalogItem item, int index) {
        // A missing adapter or item, or an index out of range, is ignored.
        if (userAdapter == null || item == null || index < 0 || index >= userAdapter.channelList.size()) return;
        NavChannel channel = userAdapter.channelList.get(index);
        channel.setName(item.getCatname());
        userAdapter.notifyDataSetChanged();
        // The name changes in memory first; the stored row follows only once setCataLogId has
        // provided a dao.
        if (dao != null) {
            dao.updateChannelName(channel.getId(), channel.getName());
        }
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        // Relabels the button; the adapter then redraws with or without delete marks.
        mEditButton.setText(edit ? R.string.edit_column_done : R.string.edit_column_edit);
        if (userAdapter != null) {
            userAdapter.setEdit(edit);
        }
    }

    /** Hides the panel and reports the edited channel list (NavToolKt.closeProcess). */
    public void close() {
        // Leaving edit mode first resets the label and notifies the adapter's OnExchangeListner
        // before the panel hides.
        if (isEdit) {
            setEdit(false);
        }
        setVisibility(GONE);
        NavToolKt.closeProcess(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap deletes instead of selecting.
        if (isEdit) {
            onDelete(position);
            return;
        }
        if (mSelectLisener != null) {
            mSelectLisener.onSelect(position);
        }
        // Selecting a channel also closes the panel, which passes the result on through
        // closeProcess.
        close();
    }

    /** Moves a shown channel back into its category; the navigation's own channel stays. */
    @Override
    public void onDelete(int position) {
        if (userAdapter == null || position < 0 || position >= userAdapter.channelList.size()) return;
        NavChannel channel = userAdapter.channelList.get(position);
        // Before setCataLogId, parentNid is null and equals() never matches, so no channel is
        // protected.
        if (channel.getId().equals(parentNid)) return;
        userAdapter.channelList.remove(position);
        userAdapter.notifyDataSetChanged();
        // show 0 is what setTagView looks for when it fills the "more" group.
        channel.setShow(0);
        // The channel goes back into its category's list when channelMap has the tag. Otherwise it
        // goes into otherChannelList, where setTagView may offer it under "more".
        ArrayList<NavChannel> group = channelMap.get(channel.getTag_name());
        if (group != null) {
            group.add(channel);
        } else {
            otherChannelList.add(channel);
        }
        setTagView();
    }

    /** A grid that shows all its rows inside the scroll view. */
    public static class ExpandGridView extends GridView {
        public ExpandGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An AT_MOST spec with a huge size makes the grid measure all its rows. The size is
            // shifted right by 2 so it fits the spec's size bits.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
