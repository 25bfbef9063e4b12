/*
 * A bottom-anchored PopupWindow whose layout comes from getResLayoutId, which subclasses can
 * override. The constructor wires the grid, if the layout has one, to an inner adapter over
 * gridData, and wires the cancel view to dismiss. setShareGridAdaptorData copies the caller's
 * entries into gridData and refreshes the grid. A tap first reaches the listener with its
 * position, then closes the window unless clickDismiss is false; show places the window at the
 * bottom of the activity's decor view.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share menu at the bottom of the screen: a grid of the share entries; a tap goes to the
 * listener set with setShareGirdListener, with the entry's position. Cancel closes it.
 */
public class SharePopGridWindow extends PopupWindow {
    protected Context mContext;
    /**
     * The window's own list, so later changes to the caller's list do not show until
     * setShareGridAdaptorData runs again.
     */
    protected final List<ShareGridItem> gridData = new ArrayList<>();
    protected AdapterView.OnItemClickListener shareGirdListener;
    private final GridAdapter adapter = new GridAdapter();
    /**
     * Whether a tap on an entry closes the menu (the poster menu stays open for its entries).
     */
    public boolean clickDismiss = true;

    public SharePopGridWindow(Context context) {
        super(context);
        mContext = context;
        // getResLayoutId is called from the constructor, so an override runs before the subclass's
        // own fields are initialised and must not depend on them.
        View view = LayoutInflater.from(context).inflate(getResLayoutId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable with a non-null background lets a touch outside
        // the window, or the back key, dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GridView grid = view.findViewById(R.id.shareGrid);
        // A layout without the grid or the cancel view still makes a window; the missing part is
        // simply not wired.
        if (grid != null) {
            grid.setAdapter(adapter);
            grid.setOnItemClickListener((parent, v, position, id) -> {
                if (shareGirdListener != null) {
                    // position indexes gridData, which matches the list last passed to
                    // setShareGridAdaptorData.
                    shareGirdListener.onItemClick(parent, v, position, id);
                }
                if (clickDismiss) {
                    dismiss();
                }
            });
        }
        View cancel = view.findViewById(R.id.shareCancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    protected int getResLayoutId() {
        return R.layout.popwin_share_grid;
    }

    public void setShareGridAdaptorData(List<ShareGridItem> data) {
        gridData.clear();
        // null leaves the grid empty.
        if (data != null) {
            gridData.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the poster above the entries (poster mode) or only the entries.
     */
    public void setPosterShareMode(boolean posterMode) {
        // Layouts without shareViewParent ignore this call.
        View poster = getContentView().findViewById(R.id.shareViewParent);
        if (poster != null) {
            poster.setVisibility(posterMode ? View.VISIBLE : View.GONE);
        }
    }

    public void setShareGirdListener(AdapterView.OnItemClickListener listener) {
        this.shareGirdListener = listener;
    }

    public void show(Activity activity) {
        // Skips activities that are gone or finishing, whose decor view should no longer get a
        // window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gridData.size();
        }

        @Override
        public Object getItem(int position) {
            return gridData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the grid offers one, and every row is filled again
            // from gridData, so no old icon or label stays.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.popwin_share_grid_item, parent, false);
            ShareGridItem item = gridData.get(position);
            ((ImageView) view.findViewById(R.id.shareItemIcon)).setImageResource(item.icon);
            ((TextView) view.findViewById(R.id.shareItemLabel)).setText(item.label);
            return view;
        }
    }
}
