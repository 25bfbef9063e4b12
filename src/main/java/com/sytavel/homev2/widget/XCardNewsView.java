/*
 * Shows a card listing up to three company news records, each opened only after a server
 * permission check. init inflates the layout, wires the title tap to toDetail and calls loadData.
 * loadData parses the menu code into component and identity and requests page 1 with size 3. A
 * successful reply refills infoList, and refreshView builds a new adapter over it. An item tap
 * goes to checkValid, which either opens the document through toNextPage or shows a dialog whose
 * confirm reloads the list.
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
import com.sytavel.h5.CommH5WithTitleAty;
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
import com.solmedex.ovucomponents.adapter.XCardNewsRvAdapter;
import com.solmedex.ovucomponents.bean.XCardNewsInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardNewsView extends LinearLayout {
    public static final String TAG = "devuser";

    private Context mContext;

    private TextView empty_tv;
    private LinearLayout title_ll;
    private RecyclerView content_rv;
    /**
     * This list is passed to each new adapter and is cleared and refilled in place on every
     * successful load rather than replaced, so the adapter and the click callbacks read the same
     * instance.
     */
    private List<XCardNewsInfo.RecordData> infoList = new ArrayList<>();
    private XCardNewsRvAdapter adapter;

    private String component;
    private String identity;
    private boolean isHalf;
    private String menuCode, menuName, h5Path;

    public XCardNewsView(Context context) {
        this(context,null);
    }

    public XCardNewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardNewsView( Context context,boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.x_card_news_view, this, true);

        initView(root);
        loadData();
    }

    private void initView(View root) {
        title_ll = root.findViewById(R.id.title_ll);
        empty_tv = root.findViewById(R.id.empty_tv);
        content_rv = root.findViewById(R.id.content_rv);

        content_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        // 设置点击事件
        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });
    }

    private void loadData() {
        // 菜单编码格式：组件名&身份
        String[] codeSplit = (menuCode == null ? "" : menuCode).split("&");
        component = codeSplit[0];
        identity = "";
        if (codeSplit.length > 1) {
            identity = codeSplit[1];
        }

        CompanyNewsReq req = new CompanyNewsReq();
        // Requests the first page with three records.
        req.setCurrent(1);
        req.setSize(3);
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.getNewsList(req).enqueue(new MyCallback<Result<XCardNewsInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardNewsInfo> resp) {
                // On a null response or payload the previous list stays visible; onFail does
                // nothing.
                if (resp != null && resp.getData() != null) {
                    // 数据回显
                    infoList.clear();
                    infoList.addAll(resp.getData().getRecords());
                    refreshView();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * Each refresh creates a new adapter instead of notifying the old one; the empty text shows
     * exactly when infoList has no records.
     */
    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);

        // 列表绘制
        adapter = new XCardNewsRvAdapter(mContext, infoList, new XCardNewsRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes infoList, the same list the adapter was built on.
                checkValid(infoList.get(position));
            }
        });
        content_rv.setAdapter(adapter);
    }

    // 判断当前id当前用户是否有查看权限
    private void checkValid(XCardNewsInfo.RecordData bean) {
        // The permission request pairs the job code stored under "job_code" with the clicked
        // record's docId.
        String code = SPUtils.get("job_code");
        CheckPermissionReq req = new CheckPermissionReq(code,bean.docId);
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.checkPermission(req).enqueue(new MyCallback<Result<Boolean>>(mContext) {
            @Override
            protected void onSuccess(Result<Boolean> resp) {
                // Only an explicit TRUE opens the page; false, null data or a null response all
                // lead to the no-permission dialog, whose message is empty when the response is
                // null.
                if(resp != null && Boolean.TRUE.equals(resp.getData())){
                    toNextPage(bean);
                }else{
                    // 无权限提示
                    String msg = resp != null ? resp.getMsg() : "";
                    new TodoTipConfirmDialog(mContext)
                            .setMsg(msg)
                            .setSureText("好的，我知道了")
                            .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                                @Override
                                public void confirm() {
                                    // Confirming the dialog reloads the news list, which rebuilds
                                    // the adapter through refreshView.
                                    loadData();
                                }
                            }).show();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // 请求失败提示
                new TodoTipConfirmDialog(mContext)
                        .setMsg(msg)
                        .setSureText("好的，我知道了")
                        .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                            @Override
                            public void confirm() {
                                loadData();
                            }
                        }).show();
            }
        });
    }

    // 权限存在的情况下，跳转下一页
    private void toNextPage(XCardNewsInfo.RecordData data){
        String docid = data.getDocId();

        // A null docId becomes empty, so the path and query end in "/doc/" and "docid=" instead of
        // the text "null".
        if(docid==null){
            docid = "";
        }
        Log.e("公司动态","当前环境："   + HttpUrl.BASE_URL);
        String realPath = "/spa/document/static4mobile/index.html#/doc/"+docid;
        String baseUrl = "";
        // The host is chosen by checking the base URL for a fixed marker: a match uses a fixed OA
        // host, otherwise HttpUrl.OA_HOST.
        if (HttpUrl.BASE_URL.contains("ums.example")) {
            baseUrl = "https://oa.example";
        } else {
            baseUrl = HttpUrl.OA_HOST;
        }
        String url = baseUrl + realPath + "?docid=" + docid + "&linkfrom=linkfrommobilelist&ovutype=1";

        // 通过url获得最后的地址
        if(OAUtils.needHandle4OA(url)){
            Log.e("公司动态","当前为OA链接故单独处理");
            String oaUrl = OAUtils.getFinalUrlForOA(url);
            if(!TextUtils.isEmpty(oaUrl)){
                url = oaUrl;
            }
        }

        CommH5WithTitleAty.startCommonH5(mContext, url, "公司动态");
        // The record is marked read in place in infoList and notifyDataSetChanged redraws it.
        // adapter is non-null here because item taps only come from an adapter made in
        // refreshView.
        data.setIsRead(1);
        adapter.notifyDataSetChanged();
    }

    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);

        // 根据用户所处的工作场景，决定其访问h5所需的族群id是工作场景id还是实际所属组织id
        String realOrganId = userInfo.getRealOrganId();
        String organId = realOrganId;
        // identity is never null here, since loadData runs during init and always assigns at least
        // an empty string.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }

        String mainOrgName = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", organId, mainOrgName);
    }
}
