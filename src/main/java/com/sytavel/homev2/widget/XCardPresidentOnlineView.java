/*
 * Shows president-online records as a vertical list loaded in pages of five, and opens a follow-up
 * page from the leave-message button. The "more" row and the reach-bottom callback both request
 * the next page through loadData. currentPage, isLoading and isLastPage are shared by those
 * callers and the request callbacks: isLoading blocks overlapping requests, and a success either
 * advances currentPage or marks the last page. init registers this view with EasyCallBack so that
 * onReachBottom can be invoked on it.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.homev2.callback.EasyCallBack;
import com.sytavel.homev2.callback.OnReachBottomListener;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardPresidentOnlineRvAdapter;
import com.solmedex.ovucomponents.bean.XCardPresidentOnlineInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class XCardPresidentOnlineView extends LinearLayout implements OnReachBottomListener {
    private static final int PAGE_SIZE = 5;
    private static String TAG = "jdoe";
    private String menuCode, menuName, component, h5Path;
    private Context mContext;
    private LinearLayout has_more_ll, loading_ll;
    private RecyclerView president_online_rv;
    private XCardPresidentOnlineRvAdapter rvAdapter;
    private String identity = "";
    /**
     * The adapter is built over this same list object, so it must be cleared and filled in place
     * rather than replaced.
     */
    private List<XCardPresidentOnlineInfo.RecordsData> infoList = new ArrayList<>();
    // 是否是最后一页
    private boolean isLastPage = false;
    // 当前页码
    private int currentPage = 1;
    // 是否正在请求
    private boolean isLoading = false;

    public XCardPresidentOnlineView(Context context) {
        this(context, null);
    }

    public XCardPresidentOnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardPresidentOnlineView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.h5Path = h5Path;
        this.menuCode = menuCode;
        this.menuName = menuName;
        init(context);
    }

    public XCardPresidentOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Registers with the singleton before any data is loaded, so a reach-bottom event may
        // arrive while the first page is still loading; the isLoading guard covers that case.
        EasyCallBack.getInstance().setListener(this);
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_president_online_view, this, true);
        loading_ll = view.findViewById(R.id.loading_ll);
        has_more_ll = view.findViewById(R.id.has_more_ll);
        has_more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        XCustomLinearLayout leave_message_ll = view.findViewById(R.id.leave_message);
        president_online_rv = view.findViewById(R.id.president_online_rv);
        leave_message_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
        rvAdapter = new XCardPresidentOnlineRvAdapter(mContext, infoList);
        president_online_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        president_online_rv.setHasFixedSize(true);
        president_online_rv.setNestedScrollingEnabled(false);
        president_online_rv.setAdapter(rvAdapter);
        // Unlike the park card, a null menuCode still loads data, with an empty component and
        // identity.
        String[] components = menuCode == null ? new String[]{""} : menuCode.split("&");
        component = components[0];
        identity = "";
        if (components.length > 1) {
            identity = components[1];
        }
        Log.i(TAG, "h5Path: " + h5Path);
        loadData();
    }

    private void loadData() {
        // Drops a second call from a click or reach-bottom while a request is in flight, so the
        // same page is not fetched twice.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loading_ll.setVisibility(VISIBLE);
        // The "more" row is hidden during a request; a null response leaves it hidden.
        has_more_ll.setVisibility(GONE);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getPresidentOnline(currentPage, PAGE_SIZE).enqueue(new MyCallback<Result<XCardPresidentOnlineInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardPresidentOnlineInfo> resp) {
                Log.i(TAG, "onSuccess: " + resp);
                isLoading = false;
                loading_ll.setVisibility(GONE);
                if (resp != null && resp.getData() != null) {
                    // Page 1 replaces the list and later pages append to it.
                    if (currentPage == 1) {
                        infoList.clear();
                    }
                    int pages = resp.getData().getPages();
                    List<XCardPresidentOnlineInfo.RecordsData> recordsList = resp.getData().getRecords();
                    if (recordsList != null && !recordsList.isEmpty()) {
                        infoList.addAll(recordsList);
                    }
                    rvAdapter.notifyDataSetChanged();
                    // Advances only when the server reports more pages and this page had records,
                    // e.g. pages 3 with currentPage 2 moves to page 3, and then currentPage 3
                    // marks the last page.
                    if (currentPage < pages && recordsList != null && !recordsList.isEmpty()) {
                        has_more_ll.setVisibility(VISIBLE);
                        currentPage++;
                    } else {
                        isLastPage = true;
                        has_more_ll.setVisibility(GONE);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // 接口报错，恢复到第一页
                currentPage = 1;
                isLoading = false;
                loading_ll.setVisibility(GONE);
                has_more_ll.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onReachBottom() {
        // Once the last page is reached, reaching the bottom loads nothing more.
        if (isLastPage) {
            return;
        }
        loadData();
    }

    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String pageOrganId = realOrganId;
        // Only GROUP_LEVEL uses the user's organ id for the page; other identities use the real
        // organ id. No organisation is selected here, so an empty organ id is passed.
        if (identity.equals("GROUP_LEVEL")) {
            pageOrganId = userInfo.getOrganId();
        }
        String appOrganId = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", pageOrganId, appOrganId);
    }
}
