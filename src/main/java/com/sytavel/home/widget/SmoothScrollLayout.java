/*
 * Displays company news as a vertical list that scrolls itself slowly, endlessly and without
 * responding to touch. The constructor builds the list and requests the report straight away. The
 * three message lists in the response are merged into tagged items and passed to setData. When
 * there is at least one item, setData posts a first message to ScrollHandler; each message calls
 * smoothScroll, which moves the list 5 pixels and posts the next message 100 ms later, about 50
 * pixels per second. The adapter reports an effectively unlimited item count, so the scroll never
 * reaches an end.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.bean.DynamicsInfo;
import com.sytavel.home.bean.SmoothScrollInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SmoothScrollLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private MyAdapter mAdapter;
    /**
     * Drives the scroll loop; removing its messages on detach is what stops the loop.
     */
    private ScrollHandler mHandler;
    private final Context mContext;

    public SmoothScrollLayout(Context context) {
        this(context,null);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SmoothScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        inflate(context, R.layout.layout_smooth_scroll, this);

        mHandler = new ScrollHandler(this);
        mAdapter = new MyAdapter();
        recyclerView = findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        getCompanyReportData();
    }

    /**
     * 获取公司动态
     */
    private void getCompanyReportData() {
        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .getCompanyReport(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<DynamicsInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DynamicsInfo> resp) {
                        DynamicsInfo responseData = resp.getData();
                        if (responseData != null) {
                            refreshCompanyReportView(responseData);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    /**
     * 刷新公司动态
     */
    private void refreshCompanyReportView(DynamicsInfo responseData) {
        // Items are appended in a fixed order: all signing reports, then payment updates, then
        // agreement updates, each tagged with its category label. A null or empty source list adds
        // nothing.
        List<SmoothScrollInfo> allData = new ArrayList<>();

        //签约喜报
        List<String> signReportMsg = responseData.getSignReportMsg();
        if (signReportMsg != null && signReportMsg.size() > 0) {
            for (int i = 0; i < signReportMsg.size(); i++) {
                SmoothScrollInfo scrollInfo = new SmoothScrollInfo("签约喜报", signReportMsg.get(i));
                allData.add(scrollInfo);
            }
        }

        //回款动态
        List<String> saleReceivaMes = responseData.getSaleReceivaMes();
        if (saleReceivaMes != null && saleReceivaMes.size() > 0) {
            for (int i = 0; i < saleReceivaMes.size(); i++) {
                SmoothScrollInfo scrollInfo = new SmoothScrollInfo("回款动态", saleReceivaMes.get(i));
                allData.add(scrollInfo);
            }
        }

        //协议动态
        List<String> agreementDynamics = responseData.getAgreementDynamics();
        if (agreementDynamics != null && agreementDynamics.size() > 0) {
            for (int i = 0; i < agreementDynamics.size(); i++) {
                SmoothScrollInfo scrollInfo = new SmoothScrollInfo("协议动态", agreementDynamics.get(i));
                allData.add(scrollInfo);
            }
        }

        // An empty result still reaches setData, which clears the adapter but posts no scroll
        // message.
        setData(allData);
    }

    public void setData(List<SmoothScrollInfo> data) {
        mAdapter.setData(data);
        // With no items nothing is posted, so the loop starts only when there is something to
        // scroll.
        if (data != null && data.size() > 0)
            mHandler.sendEmptyMessageDelayed(0,100);
    }

    public void smoothScroll() {
        // Each step scrolls 5 pixels down and schedules the next step, so the loop keeps itself
        // running until its messages are removed.
        recyclerView.smoothScrollBy(0,5);
        mHandler.sendEmptyMessageDelayed(0,100);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending message and ends the scroll chain. The chain does not
        // restart on reattach unless setData is called again.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching means neither the list nor its children receive
        // touches, and the event is reported as not handled.
        return false;
    }

    private static class ScrollHandler extends Handler {
        /**
         * A weak reference lets the layout be collected while a delayed message is still queued; a
         * message that finds it gone simply ends the chain.
         */
        private WeakReference<SmoothScrollLayout> view;

        public ScrollHandler(SmoothScrollLayout mView) {
            view = new WeakReference<>(mView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (view.get() != null) {
                view.get().smoothScroll();
            }
        }
    }

    private static class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<SmoothScrollInfo> infoList = new ArrayList<>();

        public MyAdapter() {

        }

        /**
         * The given items are copied into the adapter's own list, so later changes to the caller's
         * list have no effect; passing null clears the list.
         */
        public void setData(List<SmoothScrollInfo> content) {
            infoList.clear();
            if (content != null) {
                infoList.addAll(content);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smooth_scroll, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Positions wrap around the real list: with 3 items, position 7 gives 7 % 3 = 1, which
            // is the second item.
            SmoothScrollInfo info = infoList.get(position % infoList.size());
            holder.tab_tv.setText(info.getTagName());
            holder.content_tv.setText(info.getContent());
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE makes the list appear endless. The zero case keeps
            // onBindViewHolder from ever taking a modulo by zero.
            return infoList.size() > 0 ? Integer.MAX_VALUE : 0;
        }

    }

    private static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tab_tv;
        private TextView content_tv;

        public ViewHolder(View itemView) {
            super(itemView);

            tab_tv = itemView.findViewById(R.id.tab_tv);
            content_tv = itemView.findViewById(R.id.content_tv);
        }
    }
}
