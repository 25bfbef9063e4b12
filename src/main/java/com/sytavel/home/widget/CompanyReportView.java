/*
 * Shows a vertically auto-scrolling ticker of company report messages. A request carrying the
 * stored token returns three message groups, which refreshCompanyReportView flattens into tagged
 * entries in infoList, the list the adapter also holds. The adapter reports an effectively endless
 * item count and wraps positions with modulo, so a Runnable on the main-thread Handler can keep
 * scrolling forward. Scrolling follows window attachment: starting is skipped while detached,
 * attaching restarts it when data exists, and both detaching and loadData remove pending posts. A
 * user drag pauses the movement without stopping the loop.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CompanyReportView extends LinearLayout {

    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * Bound to the main Looper, so the scroll Runnable touches the RecyclerView on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MyAdapter mAdapter;
    private int scrollAmount = 1; // 每次滑动的距离（像素）
    /**
     * With scrollAmount this asks for at most about 250 pixels per second (1 px every 4 ms); the
     * real speed depends on how promptly the main thread runs each post.
     */
    private long delayMillis = 4; // 每次滑动的延迟时间（毫秒）
    /**
     * Written only by the scroll listener below and read by the runnable on every tick.
     */
    private boolean isUserScrolling; // 标识用户是否正在手动滑动
    private List<SmoothScrollInfo> infoList = new ArrayList<>();

    public CompanyReportView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.company_report_layout, this);

        mAdapter = new MyAdapter(infoList);
        recyclerView = findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 根据滑动状态更新标识
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // SETTLING is ignored, so after a fling the flag stays true until the list
                    // comes to rest, and auto-scroll resumes only then.
                    isUserScrolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isUserScrolling = false;
                }
            }
        });

        loadData();
    }


    public void loadData(){

        // Pending steps are cleared first so that only one scroll loop runs after a reload. Each
        // startAutoScroll call on an attached view starts a new self-reposting chain.
        handler.removeCallbacks(autoScrollRunnable);

        getCompanyReportData();


    }

    private void getCompanyReportData() {
        // Clearing and notifying before the request empties the ticker at once. With an empty list
        // getItemCount returns 0, so onBindViewHolder never takes a modulo by zero.
        infoList.clear();
        mAdapter.notifyDataSetChanged();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // The stored token is passed straight to the service call; a failed call leaves the ticker
        // empty because onFail does nothing.
        Call<Result<DynamicsInfo>> call = service.getCompanyReport(SPUtils.get("token"));
        call.enqueue(new MyCallback<Result<DynamicsInfo>>(mContext){
            @Override
            protected void onSuccess(Result<DynamicsInfo> result) {
                DynamicsInfo report = result.getData();
                if (report != null) {
                    refreshCompanyReportView(report);
                }
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    private void refreshCompanyReportView(DynamicsInfo report) {
         // Groups are appended in fixed order (signing, then receipts, then agreements), each
         // message paired with its tag; for example, 2, 0 and 1 messages give 3 entries in that
         // order.
         List<SmoothScrollInfo> tempData = new ArrayList<>();
        //签约喜报
        List<String> signReportMsg = report.getSignReportMsg();
        if(signReportMsg != null && signReportMsg.size() > 0){
            for (int i = 0; i < signReportMsg.size(); i++) {
                tempData.add(new SmoothScrollInfo("签约喜报",signReportMsg.get(i)));
            }
        }

        //回款动态
        List<String> saleReceivaMes = report.getSaleReceivaMes();
        if(saleReceivaMes != null && saleReceivaMes.size() > 0){
            for (int i = 0; i < saleReceivaMes.size(); i++) {
                tempData.add(new SmoothScrollInfo("回款动态",saleReceivaMes.get(i)));
            }
        }

        //协议动态
        List<String> agreementDynamics = report.getAgreementDynamics();
        if(agreementDynamics != null && agreementDynamics.size() > 0){
            for (int i = 0; i < agreementDynamics.size(); i++) {
                tempData.add(new SmoothScrollInfo("协议动态",agreementDynamics.get(i)));
            }
        }
        // Only a non-empty result fills the list and starts scrolling; a report with all groups
        // empty leaves the ticker blank and no loop running.
        if(tempData.size() > 0){
            infoList.addAll(tempData);
            mAdapter.notifyDataSetChanged();
            startAutoScroll();
        }
    }

    /**
     * Re-posts itself on every tick, even while the user drags, so the chain only ends through
     * removeCallbacks in loadData or onDetachedFromWindow.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isUserScrolling) {
                recyclerView.scrollBy(0, scrollAmount);
            }
            handler.postDelayed(this, delayMillis);
        }
    };

    /**
     * Adds one post without removing earlier ones, and the first tick follows after delayMillis.
     */
    private void startAutoScroll() {
        // A view already taken off the screen starts no loop; it starts when attached again.
        if (isAttachedToWindow()) {
            handler.postDelayed(autoScrollRunnable, delayMillis);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop when the view returns with data already loaded, since detaching
        // removed the pending post.
        if (infoList.size() > 0) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the self-reposting chain, so the handler stops scrolling a view that is off screen.
        handler.removeCallbacks(autoScrollRunnable);
    }


    /**
     * Holds the outer view's list instance, so clearing or adding there changes what it binds.
     */
    private static class MyAdapter extends RecyclerView.Adapter<MyAdapter.SmoothViewHolder> {

        private List<SmoothScrollInfo> infoList;

        public MyAdapter(List<SmoothScrollInfo> infoList) {
            this.infoList = infoList;
        }

        @Override
        public SmoothViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_report_rv_item, parent, false);
            return new SmoothViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SmoothViewHolder holder, int position) {
            // Modulo maps the endless positions onto real entries; with 3 entries, position 7
            // shows entry 1. This is only reached with a non-empty list, because the count is 0
            // otherwise.
            SmoothScrollInfo info = infoList.get(position % infoList.size());
            String content = info.getTagName() + "丨" + info.getContent();
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan tagColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5607"));
            ForegroundColorSpan separatorColorSpan = new ForegroundColorSpan(Color.parseColor("#CBCBCB"));
            // The tag color covers indexes 0 to 3 and the separator color index 4. This matches
            // the four-character tags built in refreshCompanyReportView followed by the
            // one-character separator.
            spannableString.setSpan(tagColorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(separatorColorSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.content_tv.setText(spannableString);
        }

        @Override
        public int getItemCount() {
            // Integer.MAX_VALUE makes the list practically endless, so scrolling a pixel at a time
            // never reaches an end.
            return infoList.size() > 0 ? Integer.MAX_VALUE : 0;
        }

        static class SmoothViewHolder extends RecyclerView.ViewHolder {

            TextView content_tv;

            public SmoothViewHolder(View itemView) {
                super(itemView);
                content_tv = itemView.findViewById(R.id.content_tv);
            }
        }
    }
}
