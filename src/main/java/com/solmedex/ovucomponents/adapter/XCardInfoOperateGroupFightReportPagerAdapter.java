/*
 * A looping ViewPager adapter whose pages each show one list of report entries in a vertical
 * RecyclerView inside a NestedScrollView, and which slowly auto-scrolls the active page. getCount
 * reports 200 pages when there is more than one real page, and instantiateItem maps each position
 * back to a real page with position % data.size(). Each page's scroll view is recorded by adapter
 * position in nestedSVList so that autoScrollAction can retarget the scroll when the host reports
 * a new page. The scrolling loop runs through startAutoScroll, scroll2Top and scrollRestart on
 * three static handlers and a static target view that every instance shares; stopHandler clears
 * them all.
 */
package com.solmedex.ovucomponents.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoOperateGroupFightReportPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * One inner list per real page; the outer size is the real page count that all modulo mapping
     * uses.
     */
    private List<List<XCardInfoTabInfo.DataBean.ReportStatListData>> data;
    private OnItemClickListener listener;

    /**
     * Real (modulo) index of the page being auto-scrolled; startAutoScroll reads it to check that
     * page's entry count.
     */
    private int currentPosition;
    /**
     * Only while this is true does building real page 0 start the auto-scroll; the host turns it
     * off with setInitFlag.
     */
    private boolean isInit;
    private int changeCount;
    private int itemCount = 200;

    /**
     * Scroll views indexed by adapter position, seeded with one placeholder per real page and
     * overwritten by instantiateItem; autoScrollAction looks an index up here.
     */
    private ArrayList<NestedScrollView> nestedSVList;
    /**
     * Static, so the current scroll target is shared by every instance of this adapter.
     */
    private static NestedScrollView nestedScrollView;
    /**
     * One pixel every 40 ms is about 25 px per second; the pauses in scroll2Top and scrollRestart
     * are multiples of this delay.
     */
    private static final int SCROLL_DELAY = 40;
    private static final int SCROLL_DISTANCE = 1;
    /**
     * These handlers are static and use the no-argument constructor, so they bind to the looper of
     * the thread that loads the class and every instance shares them.
     */
    private static  Handler handlerScroll = new Handler();  //滚动文字定时器
    private static  Handler handlerTop = new Handler();  //滚动文字定时器
    private static  Handler handlerRestart = new Handler();  //滚动文字定时器

    public XCardInfoOperateGroupFightReportPagerAdapter(Context mContext,
                                                        List<List<XCardInfoTabInfo.DataBean.ReportStatListData>> data, OnItemClickListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;

        isInit = true;
        changeCount = 1;
        currentPosition = 0;
        nestedSVList = new ArrayList<>();
        // Placeholders keep nestedSVList.size() at least the real page count before any page has
        // been built.
        for (int i=0; i<data.size(); i++){
            NestedScrollView nestedSV = new NestedScrollView(mContext);
            nestedSVList.add(nestedSV);
        }
    }


    /**
     * 获取真实数据的数量
     */
    public int getRealCount() {
        return data.size();
    }

    @Override
    public int getCount() {
        // With 3 real pages this returns 200 so the pager can be swiped in a loop; with one page
        // it returns 1, and an empty list gives 0.
        return data.size()>1 ? itemCount : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, @SuppressLint("RecyclerView") int position) {
        Log.e("GroupFightWidget", "instantiateItem: "+position);
        // Real page index, e.g. position 7 with 3 real pages gives 7 % 3 = 1.
        int rules = position % data.size();

        Log.e("GroupFightWidget", "...>>>真实索引（提前初始化项）: "+rules);
        List<XCardInfoTabInfo.DataBean.ReportStatListData> infoList = data.get(rules);
        // Clicks pass on the row index inside this page's list, not the page index.
        XCardInfoOperateGroupFightReportRvAdapter adapter = new XCardInfoOperateGroupFightReportRvAdapter(mContext,  infoList,
                new XCardInfoOperateGroupFightReportRvAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int pos2) {
                        if (listener != null){
                            listener.onClick(pos2);
                        }
                    }
                });
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_operate_group_fight_report_pager_item, container, false);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.content_rv);
        rv.setHasFixedSize(true);
        // With nested scrolling off, the enclosing NestedScrollView scrolls the rows, and that is
        // the view the auto-scroll moves.
        rv.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);

        NestedScrollView nestedSV = (NestedScrollView)view.findViewById(R.id.container_nest_sv);
        // The view is stored under the adapter position (not the real index), which is what
        // autoScrollAction later receives.
        if (position >= nestedSVList.size()){
            nestedSVList.add(position, nestedSV);
        }else {
            nestedSVList.set(position, nestedSV);
        }

        if (!isInit) {  // 非初始化状态，忽略
            Log.e("GroupFightWidget", "非初始化");
        } else {  // 初始化状态
            Log.e("GroupFightWidget", "是初始化");
            // Only real page 0 starts scrolling during initialisation; later page changes go
            // through autoScrollAction.
            if (rules == 0){  // 只处理第一页初始化时的动画
                Log.e("GroupFightWidget", "当前真实索引为0");
                if (nestedScrollView != null){
                    nestedScrollView.removeCallbacks(this::startAutoScroll);
                    nestedScrollView=null;
                }
                // The new page becomes the shared target, replacing any earlier view, before the
                // loop starts.
                nestedScrollView = nestedSV;
                currentPosition = rules;
                startAutoScroll();
            }else {
                Log.e("GroupFightWidget", "当前真实索引不为0，不进行动画操作");
            }
        }


        container.addView(view);
        return view;
    }

    /**
     * Drops the scroll target and clears every pending message on the three shared handlers, which
     * stops the scroll, top and restart steps.
     */
    public void stopHandler(){
        Log.e("GroupFightWidget", "stopHandler: ");
        if (nestedScrollView != null){
            nestedScrollView.removeCallbacks(this::startAutoScroll);
            nestedScrollView=null;
        }

        if (handlerScroll != null){
            handlerScroll.removeCallbacksAndMessages(null);
        }
        if (handlerTop != null){
            handlerTop.removeCallbacksAndMessages(null);
        }
        if (handlerRestart != null){
            handlerRestart.removeCallbacksAndMessages(null);
        }
    }

    public void setInitFlag(boolean flag){
        isInit = flag;
    }

    /**
     * Called with an adapter position. Indexes outside nestedSVList are ignored. Otherwise it
     * makes that page's scroll view the target, clears pending work on all three handlers and
     * starts a fresh loop.
     */
    public void autoScrollAction(int index){
        Log.e("GroupFightWidget", "autoScrollAction: " + index);
        Log.e("GroupFightWidget", "nestedSVList.size: " +nestedSVList.size());
        if (index >= nestedSVList.size()){ // 防止越界
            return;
        }

        if (nestedScrollView != null){
            nestedScrollView.removeCallbacks(this::startAutoScroll);
            nestedScrollView=null;
        }

        // Example: index 104 with 3 real pages gives currentPosition 2, while the view is read
        // from nestedSVList[104].
        currentPosition = index%data.size();
        nestedScrollView = nestedSVList.get(index);
        if (handlerScroll != null){
            handlerScroll.removeCallbacksAndMessages(null);
        }
        if (handlerTop != null){
            handlerTop.removeCallbacksAndMessages(null);
        }
        if (handlerRestart != null){
            handlerRestart.removeCallbacksAndMessages(null);
        }
        startAutoScroll();
    }

    /**
     * One scroll step. It stops quietly if the real index is out of range, if there is no target,
     * or if the page has three or fewer entries. At the bottom it schedules the return to top and
     * a later restart. Otherwise it moves down one step and posts itself again.
     */
    private void startAutoScroll(){
        if (currentPosition >= data.size()){
            return;
        }

        if (nestedScrollView == null){
            return;
        }

        if (data.get(currentPosition).size() <= 3) {
            return;
        }

        // Example: top scroll after 30 × 40 = 1200 ms, restart after 60 × 40 = 2400 ms, so the
        // list sits at the top for about 1.2 s before moving again.
        if (isRecyclerViewBottom()){
            scroll2Top();
            scrollRestart();
        }else {
            nestedScrollView.smoothScrollBy(0, SCROLL_DISTANCE);
            if (handlerScroll == null){
                handlerScroll = new Handler();
            }else {
                // Pending steps are cleared before reposting, so only one loop runs on this
                // handler.
                handlerScroll.removeCallbacksAndMessages(null);
                handlerScroll.removeCallbacks(this::startAutoScroll);
            }
            handlerScroll.postDelayed(this::startAutoScroll, SCROLL_DELAY);
        }
    }

    private boolean isRecyclerViewBottom() {
        // canScrollVertically(1) is false once there is no more content below.
        return !nestedScrollView.canScrollVertically(1);
    }

    private void scroll2Top() {
        Runnable taskTop = new Runnable() {
            @Override
            public void run() {
                nestedScrollView.smoothScrollTo(0, 0);
            }
        };

        if (handlerTop == null){
            handlerTop = new Handler();
        }else  {
            // Clearing the handler first means only the newest return-to-top is pending.
            handlerTop.removeCallbacks(taskTop);
            handlerTop.removeCallbacksAndMessages(null);
        }
        handlerTop.postDelayed(taskTop, 30*SCROLL_DELAY);
    }

    private void scrollRestart() {
        Runnable taskTop = new Runnable() {
            @Override
            public void run() {
                startAutoScroll();
            }
        };

        if (handlerRestart == null){
            handlerRestart = new Handler();
        }else  {
            handlerRestart.removeCallbacks(taskTop);
            // Clearing the handler first means only the newest restart is pending. The restart
            // goes back through startAutoScroll, so all its checks run again.
            handlerRestart.removeCallbacksAndMessages(null);
        }
        handlerRestart.postDelayed(taskTop, 60*SCROLL_DELAY);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos2);
    }
}
