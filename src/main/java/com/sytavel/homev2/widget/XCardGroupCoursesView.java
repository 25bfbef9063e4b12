/*
 * Shows a titled, vertical list of group courses that a caller supplies, and opens detail pages
 * from it. A caller builds the view with the five-argument constructor, then passes data to
 * setParams. setParams splits menuCode into component and identity, refills infoList and rebuilds
 * the adapter through refreshView. Tapping the title opens h5Path directly, while tapping a course
 * first asks the server for an authorized URL, using the stored token, and opens that. Both paths
 * end in toDetail, which picks the organ id by identity and hands everything to XCardHelper.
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
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardGroupCoursesRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 集团数字卡片 集团课程
 */
public class XCardGroupCoursesView extends LinearLayout {

    public static final String TAG = "xcard_dev";

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private Context mContext;
    private LinearLayout title_ll;
    private TextView empty_tv;
    private RecyclerView content_rv;

    private XCardGroupCoursesRvAdapter adapter;
    private List<XCardInfoTabInfo.DataBean.GroupCourseListData> infoList = new ArrayList<>();
    /**
     * component and identity are derived from menuCode, split on "&". They stay null until
     * setParams runs, and toDetail calls equals on identity.
     */
    private String component;
    private String identity;

    public XCardGroupCoursesView(Context context) {
        this(context, null);
    }

    public XCardGroupCoursesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardGroupCoursesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fields are assigned before init, so h5Path and menuName are in place before any click can
     * read them. The attribute-based constructors leave them null.
     */
    public XCardGroupCoursesView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View layoutView = LayoutInflater.from(context).inflate(R.layout.x_card_group_courses_view, this, true);
        initView(layoutView);
    }

    private void initView(View layoutView) {
        title_ll = layoutView.findViewById(R.id.title_ll);
        empty_tv = layoutView.findViewById(R.id.empty_tv);
        content_rv = layoutView.findViewById(R.id.content_rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        content_rv.setLayoutManager(manager);

        // h5Path is read when the title is clicked, not when the listener is created.
        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.GroupCourseListData> list) {

        // Example: "X&GROUP_LEVEL" gives component "X" and identity "GROUP_LEVEL", and "X" alone
        // gives identity "". String.split drops trailing empty strings, so "X&" also yields one
        // element, and anything after a second "&" is ignored.
        String[] array = menuCode.split("&");

        component = array[0];

        identity = "";
        if (array.length > 1) {
            identity = array[1];
        }

        // infoList is cleared and refilled in place. A null list leaves it empty, so the empty
        // text is shown.
        infoList.clear();

        if (list != null) {
            infoList.addAll(list);
        }

        refreshView();
    }

    public void refreshView() {
        // The empty text is visible exactly when infoList has no items. A fresh adapter is built
        // on every call, and row clicks look up the tapped position in infoList.
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        adapter = new XCardGroupCoursesRvAdapter(mContext, infoList, new XCardGroupCoursesRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: " + position);

                // 获取带授权的地址后跳转到课程详情
                String h5Url = infoList.get(position).getH5Url();
                httpGetAuthJumpUrl(h5Url);

            }
        });

        content_rv.setAdapter(adapter);
    }

    private void httpGetAuthJumpUrl(String path) {

        // The token is read from SPUtils at call time, and the answer arrives asynchronously
        // through MyCallback.
        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .getViewUrl(SPUtils.get("token"), path)
                .enqueue(new MyCallback<Result<String>>(mContext) {
                    @Override
                    protected void onSuccess(Result<String> resp) {
                        String url = resp.getData();
                        // An empty data string means there is no address to open, so the server's
                        // message is toasted and navigation is skipped.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.showToast(mContext, resp.getMsg());
                            return;
                        }

                        toDetail(url);
                    }

                    @Override
                    protected void onFail(String msg, int statusCode) {
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }

    /**
     * identity must already be set by setParams, since equals is called on it.
     */
    public void toDetail(String url) {

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String organId = realOrganId;

        // 集团权限时改用 organId
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }

        // organLevel also receives the real organ id, so only organId changes between GROUP_LEVEL
        // and other identities.
        String organLevel = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName, url, component, identity, "", organId, organLevel);
    }
}
