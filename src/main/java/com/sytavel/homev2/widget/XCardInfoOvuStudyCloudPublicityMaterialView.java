/*
 * Shows a list card of publicity material items in a vertical RecyclerView, with an empty-state
 * label when there are none. The caller passes items to setParams, which splits menuCode into
 * component and identity, copies the items into infoList and rebuilds the adapter through
 * refreshView. Tapping an item sends that item's h5Url to the server with the stored token to get
 * an address to open, and a non-empty answer is opened through toDetail. The "more" label opens
 * h5Path directly. toDetail reads the identity that only setParams assigns, so setParams is
 * expected to run before any click.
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

import retrofit2.Call;

public class XCardInfoOvuStudyCloudPublicityMaterialView extends LinearLayout {
    public static final String TAG = "xcard";
    private TextView empty_tv;
    private Context mContext;
    private RecyclerView content_rv;
    /**
     * This list belongs to the view. setParams clears and refills it rather than keeping the
     * caller's list, so the adapter and the item click handler both index into this same instance.
     */
    private List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList = new ArrayList<>();
    private XCardInfoOvuStudyCloudCompanyCourseRvAdapter adapter;
    private TextView more_tv;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private String component;
    private String identity;

    public XCardInfoOvuStudyCloudPublicityMaterialView(Context context) {
        this(context, null);
    }

    public XCardInfoOvuStudyCloudPublicityMaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoOvuStudyCloudPublicityMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This is the only constructor that fills menuCode, menuName and h5Path, which setParams,
     * toDetail and the "more" click read.
     */
    public XCardInfoOvuStudyCloudPublicityMaterialView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned view is this view itself.
        View view = inflater.inflate(R.layout.x_card_info_ovu_study_cloud_company_course_view, this, true);
        initView(view);
    }

    private void initView(View view) {
        more_tv = view.findViewById(R.id.more_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv = view.findViewById(R.id.content_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
        );
        content_rv.setLayoutManager(layoutManager);

        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // "More" opens h5Path as given, skipping the server address lookup that single
                // items go through.
                toDetail(h5Path);
                XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-宣传资料-查看更多");
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList) {
        // "abc&GROUP_LEVEL" gives component "abc" and identity "GROUP_LEVEL". "abc" alone gives
        // identity "". Any part after a second "&" is ignored.
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }

        this.infoList.clear();
        // A null list leaves infoList empty, which makes refreshView show empty_tv.
        if (infoList != null) {
            this.infoList.addAll(infoList);
        }

        refreshView();
    }


    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        // Each refresh builds a new adapter over the same infoList rather than notifying the old
        // one.
        adapter = new XCardInfoOvuStudyCloudCompanyCourseRvAdapter(
                mContext,
                infoList,
                new XCardInfoOvuStudyCloudCompanyCourseRvAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        XCardInfoTabInfo.DataBean.CompanyCourseListData companyCourseListData = infoList.get(position);
                        String h5Url = companyCourseListData.getH5Url();
                        httpGetAuthJumpUrl(h5Url);
                        XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-宣传资料-查看详情");
                    }
                }
        );
        content_rv.setAdapter(adapter);
    }

    private void httpGetAuthJumpUrl(String path) {
        Call<Result<String>> call = RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getViewUrl(SPUtils.get("token"), path);
        call.enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> stringResult) {
                String data = stringResult.getData();
                // An empty address in a successful response opens nothing and shows the server's
                // message instead.
                if (TextUtils.isEmpty(data)) {
                    ToastUtil.showToast(mContext, stringResult.getMsg());
                    return;
                }
                toDetail(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtil.showToast(mContext, msg);
            }
        });
    }


    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // GROUP_LEVEL uses the user's organId, and any other identity, including "", uses
        // realOrganId. realOrganId is also passed on its own, so for non-group cards both ids are
        // equal.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }
        String realOrganId = userInfo.getRealOrganId();
        String thirdPlatformId = "";
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName,
                h5Path,
                component,
                identity,
                "",
                "",
                organId,
                realOrganId,
                thirdPlatformId,
                false,
                ""
        );
    }
}
