/*
 * Builds one TextView tag per search-history keyword for a flow layout and reports a layout pass
 * to a single height-change listener. Each tag registers a global layout listener while attached,
 * but all tags share one canListener flag. So only the first callback after construction or after
 * startListener reaches the listener. startListener must be called again to get another report.
 */
package com.sytavel.pagemine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.SearchHistoryListResp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchFlowAdapter extends TagAdapter<SearchHistoryListResp.DataBeanX.DataBean> {

    Context mContext;
    private OnFlowLayoutHeightChangeListener listener;
    private boolean canListener = true;

    public SearchFlowAdapter(Context context, List<SearchHistoryListResp.DataBeanX.DataBean> datas) {
        super(datas);
        mContext = context;
    }

    /**
     * Re-arms the one-shot report; without it, later layout passes are ignored.
     */
    public void startListener() {
        canListener = true;
    }

    @Override
    public View getView(final FlowLayout parent, int position, SearchHistoryListResp.DataBeanX.DataBean parkBean) {
        final TextView tv = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_search_history_item, parent, false);
        // The text comes from getItem(position), not from the bean passed in.
        tv.setText(getItem(position).getKeyword());

        final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    //当控件的高度、宽度等发生改变时调用
                    @Override
                    public void onGlobalLayout() {

                        // The flag is cleared after the call, so later passes from this tag or any
                        // other are ignored.
                        if (listener != null && canListener) {
                            listener.onLayoutChange(parent, tv);
                            canListener = false;
                        }

                    }
                };
        tv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing the listener on detach stops the view tree observer from calling back
                // for a tag that is no longer shown.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        return tv;
    }

    public void addOnFlowLayoutHeightChangeListener(OnFlowLayoutHeightChangeListener listener) {
        this.listener = listener;
    }

    public interface OnFlowLayoutHeightChangeListener {
        void onLayoutChange(FlowLayout layout, TextView view);
    }
}
