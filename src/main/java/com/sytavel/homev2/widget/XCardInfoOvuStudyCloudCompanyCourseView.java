/*
 * Shows a card of company courses in a vertical RecyclerView, with an empty label when there are
 * none. setParams splits menuCode into component and identity, replaces the course list and
 * rebuilds the adapter. toDetail later reads those two values, so setParams has to run before
 * either click path. The "more" link opens h5Path directly, while tapping a course first asks the
 * server through getViewUrl for a viewable URL and opens that, showing a toast when the answer is
 * empty or the request fails.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardInfoOvuStudyCloudCompanyCourseRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoOvuStudyCloudCompanyCourseView extends LinearLayout {
    public static final String TAG = "jdoe";
    private Context mContext;
    /**
     * Owned by this view; setParams clears and refills it, and each adapter is built over this
     * same list object.
     */
    private List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList = new ArrayList<>();
    private RecyclerView content_rv;
    private XCardInfoOvuStudyCloudCompanyCourseRvAdapter adapter;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private TextView empty_tv;
    private String component;
    private String identity;
    private TextView more_tv;

    public XCardInfoOvuStudyCloudCompanyCourseView(Context context) {
        this(context, null);
    }

    /**
     * The only constructor that stores menuCode, menuName and h5Path; the other constructors leave
     * them null.
     */
    public XCardInfoOvuStudyCloudCompanyCourseView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardInfoOvuStudyCloudCompanyCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoOvuStudyCloudCompanyCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_ovu_study_cloud_company_course_view, this, true);
        initView(view);
    }


    private void initView(View view) {
        more_tv = view.findViewById(R.id.more_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv = view.findViewById(R.id.content_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        content_rv.setLayoutManager(layoutManager);
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card's own h5Path without the server round trip that single courses
                // use.
                toDetail(h5Path);
                //打点
                XHelper.INSTANCE()
                        .init(mContext)
                        .point("首页-信息组件-学习与共享-公司课程-查看更多");
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.CompanyCourseListData> companyCourseList) {
        // A menuCode of "A&B" gives component "A" and identity "B"; without '&' the identity stays
        // empty.
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        infoList.clear();
        // A null list leaves infoList empty, so refreshView shows the empty label.
        if (companyCourseList != null) {
            infoList.addAll(companyCourseList);
        }
        refreshView();
    }


    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is created on every refresh rather than notifying the previous one.
        adapter = new XCardInfoOvuStudyCloudCompanyCourseRvAdapter(mContext, infoList, new XCardInfoOvuStudyCloudCompanyCourseRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes infoList, the same list the adapter was built on.
                String h5Url = infoList.get(position).getH5Url();
                httpGetAuthJumpUrl(h5Url);
                //打点
                XHelper.INSTANCE()
                        .init(mContext)
                        .point("首页-信息组件-学习与共享-公司课程-查看详情");
            }
        });
        content_rv.setAdapter(adapter);
    }

    private void httpGetAuthJumpUrl(String url) {
        // The stored token is sent with the course URL, and the URL returned in data is the one
        // that gets opened.
        final String token = SPUtils.get("token");
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.getViewUrl(token, url).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> response) {
                String data = response.getData();
                // Empty or null data counts as failure: the server's message is shown and nothing
                // opens.
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.showToast(mContext, response.getMsg());
                    return;
                }
                toDetail(data);
            }

            @Override
            protected void onFail(String err, int code) {
                ToastUtil.showToast(mContext, err);
            }
        });
    }

    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String targetOrganId = userInfo.getRealOrganId();
        // GROUP_LEVEL switches the target to the plain organ id, and any other identity, including
        // the empty one, keeps the real organ id; the real organ id is also passed as the
        // following argument in every case.
        if (identity.equals("GROUP_LEVEL")) {
            targetOrganId = userInfo.getOrganId();
        }
        XCardHelper.INSTANCE()
                .with(mContext)
                .toNextPage(menuName,
                        h5Path,
                        component,
                        identity,
                        "",
                        "",
                        targetOrganId,
                        userInfo.getRealOrganId(),
                        "",
                        false,
                        "");
    }

}
