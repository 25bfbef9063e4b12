/*
 * Shows a vertical list of project library entries and opens pages for them through XCardHelper.
 * setParams splits the stored menu code into component and identity, copies the entries and
 * rebuilds the adapter through refreshView. Tapping an entry that has a document id sends
 * checkPermission with the saved job code; on a true answer the document URL is built and opened,
 * and otherwise the server's message appears in a one-button dialog. The "more" link opens h5Path
 * directly, without the permission check. component stays null and identity stays empty until
 * setParams runs, and toDetail passes both on.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardInfoKnowledgeSharingProjectManageRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息组件-学习与共享-项目管理知识库。
 * Lists the project library entries handed in by XCardInfoStudySharingView; an entry opens its
 * document only after the server confirms the user's job code may read it.
 */
public class XCardInfoKnowledgeSharingProjectManageView extends LinearLayout {
    public static final String TAG = "xcard";
    private Context mContext;
    private TextView more_tv, empty_tv;
    private RecyclerView content_rv;
    /**
     * setParams copies entries into this list, so later changes to the caller's list don't reach
     * the card until setParams is called again.
     */
    private List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList = new ArrayList<>();
    private XCardInfoKnowledgeSharingProjectManageRvAdapter adapter;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private String component;
    /**
     * Starts empty rather than null, so the GROUP_LEVEL comparison in toDetail works before
     * setParams.
     */
    private String identity = "";

    public XCardInfoKnowledgeSharingProjectManageView(Context context) {
        this(context, null);
    }

    public XCardInfoKnowledgeSharingProjectManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoKnowledgeSharingProjectManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only this constructor sets menuCode, menuName and h5Path, which setParams and toDetail read.
     */
    public XCardInfoKnowledgeSharingProjectManageView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // attachToRoot is true, so the layout's views become children of this view and the lookups
        // below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_ovu_study_cloud_company_course_view, this, true);
        more_tv = view.findViewById(R.id.more_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv = view.findViewById(R.id.content_rv);
        content_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
                XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-项目管理知识库-查看更多");
            }
        });
    }

    /**
     * menuCode is "component&identity"; a null list leaves the card empty.
     */
    public void setParams(List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList) {
        // Example: "X&GROUP_LEVEL" gives component "X" and identity "GROUP_LEVEL", while "X" alone
        // gives identity "".
        String[] split = menuCode.split("&");
        component = split[0];
        identity = split.length > 1 ? split[1] : "";
        this.infoList.clear();
        if (infoList != null) {
            this.infoList.addAll(infoList);
        }
        refreshView();
    }

    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        // A new adapter is created and set on every refresh instead of notifying the previous one.
        adapter = new XCardInfoKnowledgeSharingProjectManageRvAdapter(mContext, infoList, new XCardInfoKnowledgeSharingProjectManageRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Positions outside the current list are ignored.
                if (position < 0 || position >= infoList.size()) {
                    return;
                }
                String docId = infoList.get(position).getDocId();
                // Entries without a document id do nothing, and no tracking point is recorded for
                // them either.
                if (TextUtils.isEmpty(docId)) {
                    return;
                }
                checkValid(docId);
                XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-项目管理知识库-查看详情");
            }
        });
        content_rv.setAdapter(adapter);
    }

    /**
     * Same check as the management knowledge card: the document opens only on a true answer,
     * otherwise the server's message is shown.
     */
    private void checkValid(String docId) {
        CheckPermissionReq req = new CheckPermissionReq(SPUtils.get("job_code"), docId);
        // The document host depends on which server BASE_URL points at; otherwise HttpUrl.OA_HOST
        // is used.
        String h5Ip = HttpUrl.BASE_URL.contains("ums.corp.example") ? "https://oa.corp.example" : HttpUrl.OA_HOST;
        RetrofitFactory.getInstance(mContext).create(RequestService.class).checkPermission(req)
                .enqueue(new MyCallback<Result<Boolean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Boolean> resp) {
                        // Only non-null true data opens the document; false or null data shows the
                        // response's msg instead.
                        if (resp.getData() != null && resp.getData()) {
                            // Example: docId "42" gives
                            // "<host>/spa/document/static4mobile/index.html#/doc/42?docid=42&linkfrom=linkfrommobilelist&ovutype=1".
                            String url = h5Ip + "/spa/document/static4mobile/index.html#/doc/" + docId + "?docid=" + docId + "&linkfrom=linkfrommobilelist&ovutype=1";
                            // When OAUtils flags the URL, its rewritten form replaces it, unless
                            // the rewrite comes back empty.
                            if (OAUtils.needHandle4OA(url)) {
                                String h5 = OAUtils.getFinalUrlForOA(url);
                                if (!TextUtils.isEmpty(h5)) {
                                    url = h5;
                                }
                            }
                            Log.i(TAG, "toDetail: " + url);
                            toDetail(url);
                        } else {
                            showTip(resp.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // A request failure shows its message in the same dialog as a refusal.
                        showTip(msg);
                    }
                });
    }

    /**
     * Single-button notice; confirm runs no extra action.
     */
    private void showTip(String msg) {
        new TodoTipConfirmDialog(mContext)
                .setMsg(msg)
                .setSureText("好的，我知道了")
                .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {

                    }
                })
                .show();
    }

    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        // Uses the real organ id by default and the user's organId for GROUP_LEVEL; the real organ
        // id is also always passed as the last argument.
        String organId = userInfo.getRealOrganId();
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", organId, userInfo.getRealOrganId());
    }
}
