/*
 * Shows a company news card: it inflates its layout, requests the first three news records at
 * once, and lists them in a vertical RecyclerView, with an empty label when none come back.
 * Tapping an item first asks the server whether the stored job code may open that document. If the
 * server says yes, it opens the document as an in-app H5 page and marks the item read. If not, it
 * shows the server's message and reloads the list when the user confirms. The more link passes
 * menuName, h5Path and the component and identity parsed from menuCode to XCardHelper.toNextPage.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyNewsReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardCompanyDynamicsRvAdapter;
import com.solmedex.ovucomponents.bean.XCardNewsInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

//公司动态
public class XCardInfoDynamicsCompanyDynamicsView extends LinearLayout {

    private Context mContext;
    private TextView more_tv, empty_tv;
    private RecyclerView content_rv;
    private boolean isHalf;
    /**
     * One list instance is reused across reloads: loadData clears and refills it, and every
     * adapter built in refreshView reads this same list, so adapter positions index straight into
     * it.
     */
    private List<XCardNewsInfo.RecordData> infoList = new ArrayList<>();
    private XCardCompanyDynamicsRvAdapter adapter;
    /**
     * loadData derives component and identity from menuCode. menuName and h5Path are set only by
     * the four-argument constructor and stay null when the view is inflated from XML.
     */
    private String menuCode, component, identity, menuName, h5Path;

    public static final String TAG = "devlog";

    public XCardInfoDynamicsCompanyDynamicsView(@NonNull Context context) {
        this(context, null);
    }

    public XCardInfoDynamicsCompanyDynamicsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On the XML path menuCode stays null, so loadData leaves both component and identity as the
     * empty string.
     */
    public XCardInfoDynamicsCompanyDynamicsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields must be assigned before init, because init calls loadData, which parses menuCode
     * right away.
     */
    public XCardInfoDynamicsCompanyDynamicsView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    /**
     * Views are bound before loadData so that the response callback can reach empty_tv and
     * content_rv.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_company_dynamics_view, this, true);
        initView(view);
        loadData();
    }

    private void initView(View view) {
        more_tv = view.findViewById(R.id.more_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv = view.findViewById(R.id.content_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        content_rv.setLayoutManager(linearLayoutManager);

        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more link uses the h5Path given at construction, not a per-item URL.
                toDetail(h5Path);
            }
        });
    }

    private void loadData() {
        // menuCode has the form component&identity. For example, "news&GROUP_LEVEL" gives
        // component "news" and identity "GROUP_LEVEL". A null value, or a value without "&",
        // splits into one element, so identity stays empty, and anything after a second "&" is
        // ignored. Both fields are set synchronously here, before the request, so toDetail never
        // sees a null identity.
        String[] split = (menuCode == null ? "" : menuCode).split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }

        CompanyNewsReq req = new CompanyNewsReq();
        // Only page 1 with 3 records is requested, so the card shows a fixed preview rather than
        // paging.
        req.setCurrent(1);
        req.setSize(3);

        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getNewsList(req).enqueue(new MyCallback<Result<XCardNewsInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardNewsInfo> resp) {

                // A null response or null data leaves the list and views as they were. onFail is
                // empty, so a failed request also changes nothing.
                if (resp == null || resp.getData() == null) {
                    return;
                }

                // Clearing before adding makes a reload, such as the one after a permission
                // dialog, replace the earlier records instead of appending to them.
                infoList.clear();
                List<XCardNewsInfo.RecordData> records = resp.getData().getRecords();
                infoList.addAll(records);
                refreshView();
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    //更新列表数据
    public void refreshView() {

        // A new adapter is built on every refresh over the shared infoList. The empty label is
        // visible only while the list has no records.
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        adapter = new XCardCompanyDynamicsRvAdapter(mContext, infoList, new XCardCompanyDynamicsRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The record is looked up at click time and always goes through the permission
                // check before any navigation.
                XCardInfoDynamicsCompanyDynamicsView.this.checkValid(infoList.get(position));
            }
        });
        content_rv.setAdapter(adapter);
    }

    private void checkValid(final XCardNewsInfo.RecordData data) {
        // The permission request pairs the job code stored in SPUtils under "job_code" with the
        // record's docId.
        String jobCode = SPUtils.get("job_code");
        CheckPermissionReq req = new CheckPermissionReq(jobCode, data.docId);
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .checkPermission(req).enqueue(new MyCallback<Result<Boolean>>(mContext) {

            @Override
            protected void onSuccess(Result<Boolean> resp) {
                // Boolean.TRUE.equals treats null data as a denial, so only an explicit true opens
                // the page and records the view event.
                if (Boolean.TRUE.equals(resp.getData())) {
                    XCardInfoDynamicsCompanyDynamicsView.this.toNextPage(data);
                    XHelper.INSTANCE().init(mContext).point("首页-信息组件-公司动态-公司动态-查看详情");
                } else {
                    // On denial the dialog shows the server's message, and confirming calls
                    // loadData, which refetches the first three records.
                    String msg = resp.getMsg();
                    new TodoTipConfirmDialog(mContext)
                            .setMsg(msg)
                            .setSureText("好的，我知道了")
                            .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {

                                @Override
                                public void confirm() {
                                    XCardInfoDynamicsCompanyDynamicsView.this.loadData();
                                }
                            }).show();
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed request takes the same dialog-and-reload path as a denial, showing the
                // failure message instead.
                new TodoTipConfirmDialog(mContext)
                        .setMsg(msg)
                        .setSureText("好的，我知道了")
                        .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {

                            @Override
                            public void confirm() {
                                XCardInfoDynamicsCompanyDynamicsView.this.loadData();
                            }
                        }).show();
            }
        });
    }

    //跳转至公司动态h5页面
    private void toNextPage(XCardNewsInfo.RecordData data) {

        String baseUrl = "";
        String docId = data.getDocId();

        // A null docId becomes empty so the built URL never contains the text "null".
        if (docId == null) docId = "";

        Log.e("公司动态", "当前环境：" + HttpUrl.BASE_URL);

        // The document host depends on the current base URL: a base URL containing the marker
        // string gets the fixed host, and any other gets HttpUrl.OA_HOST.
        if (HttpUrl.BASE_URL.contains("ums.example")) {
            baseUrl = "https://oa.example";
        } else {
            baseUrl = HttpUrl.OA_HOST;
        }

        // docId appears twice, in the fragment route and in the docid query. For docId 42 the tail
        // is #/doc/42?docid=42&linkfrom=linkfrommobilelist&ovutype=1.
        String targetUrl = baseUrl + "/spa/document/static4mobile/index.html" + "#/doc/" + docId + "?docid=" + docId + "&linkfrom=linkfrommobilelist&ovutype=1";

        // When OAUtils claims the URL, it is replaced by the rewritten one. An empty rewrite keeps
        // the original URL.
        if (OAUtils.needHandle4OA(targetUrl)) {
            Log.e("公司动态", "当前为OA链接故单独处理");
            String finalUrlForOA = OAUtils.getFinalUrlForOA(targetUrl);
            if (!TextUtils.isEmpty(finalUrlForOA)) {
                targetUrl = finalUrlForOA;
            }
        }
        // Only inside HomeActivity with isExpanded set does the page open as a fragment through
        // foldStartFragment. Every other case, including non-HomeActivity contexts, starts a
        // separate activity.
        if (getContext() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getContext();
            if (HomeActivity.isExpanded) {
                ((HomeActivity)getContext()).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, targetUrl, "公司动态"));
            } else {
                CommH5WithTitleAty.startCommonH5(mContext, targetUrl, "公司动态");
            }
        } else {
            CommH5WithTitleAty.startCommonH5(mContext, targetUrl, "公司动态");
        }

        // The item is marked read after navigation starts. adapter is non-null here because this
        // path only begins from a click on that adapter.
        data.setIsRead(1);
        adapter.notifyDataSetChanged();
    }

    //跳转至列表详情
    public void toDetail(String h5Path) {
        // For identity GROUP_LEVEL, serId is the user's organId. For any other identity, including
        // the empty one, serId equals realOrganId, so serId and realId then carry the same value.
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String serId = "";

        if (identity.equals("GROUP_LEVEL")) {    // 集团维度，参数serOrganId为登录人气泡的organId
            serId = userInfo.getOrganId();
        } else {                                                    // 其他情况代表含公司的维度，查看登录人本体公司organId
            serId = realOrganId;
        }

        String realId = userInfo.getRealOrganId();

        // Empty strings and false fill the helper's remaining arguments. This card calls
        // toNextPage, while the media cards call toNextPageFold.
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName,
                h5Path,
                component,
                identity,
                "",
                "",
                serId,
                realId,
                "",
                false, "");

        // The tracking event is recorded after the navigation call returns.
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-公司动态-公司动态-查看更多");
    }

}
