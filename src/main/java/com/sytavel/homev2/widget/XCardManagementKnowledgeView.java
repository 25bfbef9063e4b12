/*
 * Shows a card that lists knowledge-library documents and opens either the library page or a
 * single document. The caller passes the list to setParams. That method splits menuCode into
 * component and identity, copies the list into infoList, and rebuilds the adapter through
 * refreshView. Tapping the title goes to the constructor's h5Path. Tapping a row first asks the
 * server, through checkPermission, whether the stored job code may open that document; only a true
 * answer builds the document link and passes it to toDetail. toDetail reads component and
 * identity, so setParams must have run before any navigation.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardManagementKnowledgeRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营知识库
 */
public class XCardManagementKnowledgeView extends LinearLayout {

    public static final String TAG = "devuser";

    /**
     * Kept so the adapter, the permission request, the dialogs and the navigation helper all use
     * the context this view was built with.
     */
    private Context mContext;

    private LinearLayout title_ll;
    private RecyclerView content_rv;
    private TextView empty_tv;

    /**
     * One list instance owned by the view. setParams clears and refills it instead of replacing
     * it, so the adapter and the row click handler built in refreshView both read the same list.
     */
    private List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList = new ArrayList<>();
    private XCardManagementKnowledgeRvAdapter adapter;

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    /**
     * component and identity are derived from menuCode only in setParams and stay null until it
     * runs.
     */
    private String component;
    private String identity;

    public XCardManagementKnowledgeView(Context context) {
        this(context, null);
    }

    /**
     * Fields are assigned before init so they are already in place when the layout is inflated. No
     * data is loaded here; rows arrive only through setParams.
     */
    public XCardManagementKnowledgeView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardManagementKnowledgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardManagementKnowledgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children go directly under this LinearLayout and
        // the ids looked up in initView belong to this view.
        View view = mInflater.inflate(R.layout.x_card_management_knowledge_view, this, true);

        initView(view);
    }

    private void initView(View view) {
        title_ll = view.findViewById(R.id.title_ll);
        empty_tv = view.findViewById(R.id.empty_tv);

        content_rv = view.findViewById(R.id.content_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        content_rv.setLayoutManager(layoutManager);

        // The title leads to the library-level h5Path given to the constructor, not to any single
        // document.
        title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });

    }

    public void setParams(List<XCardInfoTabInfo.DataBean.ProjectLibListData> infoList){
        // menuCode has the form component or component&identity. For example, "KB&GROUP_LEVEL"
        // gives component "KB" and identity "GROUP_LEVEL". "KB" and "KB&" each give one element,
        // since split drops trailing empty strings, so identity stays "".
        String[] split = menuCode.split("&");
        component = split[0];

        identity = "";
        if(split.length > 1){
            identity = split[1];
        }

        // Clearing first means a null argument empties the card instead of keeping the previous
        // rows.
        this.infoList.clear();
        if(infoList != null){
            this.infoList.addAll(infoList);
        }

        refreshView();
    }

    /**
     * Builds a new adapter over infoList on every call and shows the empty hint only when the list
     * has no items.
     */
    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE);

        adapter = new XCardManagementKnowledgeRvAdapter(mContext, infoList, new XCardManagementKnowledgeRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: " + position);
                String docId = infoList.get(position).getDocId();
                // A row without a docId does nothing: no permission request and no navigation.
                if(TextUtils.isEmpty(docId)){
                    return;
                }

                checkValid(docId);
            }
        });
        content_rv.setAdapter(adapter);
    }

    /**
     * Asks the server whether the stored job code may open docId. True data opens the document
     * page. False or null data shows the server's message in a confirm dialog, and a failed call
     * shows its failure message the same way.
     */
    private void checkValid(String docId) {
        String jobCode = SPUtils.get("job_code");

        CheckPermissionReq req = new CheckPermissionReq(jobCode, docId);

        String h5Ip;
        // When the API base URL contains this host, a fixed OA host is used for the document link;
        // otherwise HttpUrl.OA_HOST is used. The host is chosen before the request so the callback
        // can reuse it.
        if (HttpUrl.BASE_URL.contains("ums.corp.example")) {
            h5Ip = "https://oa.corp.example";
        } else {
            h5Ip = HttpUrl.OA_HOST;
        }

        RetrofitFactory.getInstance(mContext).create(RequestService.class).checkPermission(req)
                .enqueue(new MyCallback<Result<Boolean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Boolean> resp) {
                        Boolean data = resp.getData();
                        // Boolean.TRUE.equals treats null data as no permission rather than
                        // failing on unboxing.
                        if (Boolean.TRUE.equals(data)) {
                            Log.e(TAG, "当前环境：" + HttpUrl.BASE_URL);
                            // The docId appears twice: in the hash route and in the docid query.
                            // For docId 42 the link ends with
                            // #/doc/42?docid=42&linkfrom=linkfrommobilelist&ovutype=1.
                            String url = h5Ip + "/spa/document/static4mobile/index.html#/doc/" + docId + "?docid=" + docId + "&linkfrom=linkfrommobilelist&ovutype=1";

                            // OA links may be rewritten by OAUtils; an empty result from the
                            // rewrite keeps the link built above.
                            if (OAUtils.needHandle4OA(url)) {
                                Log.e(TAG, "当前为OA链接故单独处理");
                                String h5 = OAUtils.getFinalUrlForOA(url);
                                if (!TextUtils.isEmpty(h5)) {
                                    url = h5;
                                }
                            }

                            toDetail(url);
                        } else {
                            String msg = resp.getMsg();
                            new TodoTipConfirmDialog(mContext)
                                    .setMsg(msg)
                                    .setSureText("好的，我知道了")
                                    .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                                        // The confirm callback is empty, so the dialog's button
                                        // adds no action of its own.
                                        @Override
                                        public void confirm() {

                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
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
                });
    }

    /**
     * Picks the org id to pass on: the real organ id by default, or the organ id when identity is
     * GROUP_LEVEL. The real organ id is also passed as jobCode, and an empty string fills the
     * fifth argument.
     */
    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String params = realOrganId;
        if (identity.equals("GROUP_LEVEL")) {
            params = userInfo.getOrganId();
        }

        String jobCode = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", params, jobCode);
    }
}
