/*
 * Shows a card listing company courses supplied by the caller, with a title that opens the
 * configured page and items that open an authorized link. Nothing is loaded on construction:
 * setParams must be called to parse menuCode into component and identity, copy the list and
 * rebuild the adapter through refreshView. Tapping an item sends its h5Url to getViewUrl with the
 * stored token, and a non-empty result is passed to toDetail as the page address.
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
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardCompanyCoursesRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardCompanyCoursesView extends LinearLayout {

    public static final String TAG = "xcard_log";

    private String identity;//身份，如 GROUP_LEVEL
    private String component;//模块
    private Context mContext;
    private RecyclerView content_rv;
    private LinearLayout title_ll;
    private TextView empty_tv;
    private XCardCompanyCoursesRvAdapter adapter;

    /**
     * The view's own list: setParams clears and refills it rather than keeping the caller's list,
     * and the adapter and the item click handler both read this same list.
     */
    private List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList = new ArrayList<>();

    private boolean isHalf;//是否半屏显示
    private String menuCode;
    private String menuName;
    private String h5Path;

    public XCardCompanyCoursesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Unlike the briefing card, init here reads none of these fields; they are used later by the
     * title click, setParams and toDetail.
     */
    public XCardCompanyCoursesView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardCompanyCoursesView(Context context) {
        this(context, null);
    }

    public XCardCompanyCoursesView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_company_courses_view, this, true);
        initView(view);
    }
    private void initView(View view) {
        title_ll = (LinearLayout) view.findViewById(R.id.title_ll);
        empty_tv = (TextView) view.findViewById(R.id.empty_tv);
        content_rv = (RecyclerView) view.findViewById(R.id.content_rv);
        content_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title opens the configured h5Path directly, while item taps go through the
                // authorization request first.
                toDetail(h5Path);
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.CompanyCourseListData> infoList){
        // menuCode 格式：component&identity
        String[] params = menuCode.split("&");
        component = params[0];
        identity = "";
        if(params.length > 1){
            identity = params[1];
        }

        // Clearing first means a null argument leaves an empty list, which refreshView then shows
        // as the empty text.
        this.infoList.clear();
        if(infoList != null){
            this.infoList.addAll(infoList);
        }

        refreshView();
    }

    public void refreshView(){
        // Only the empty text is toggled; the RecyclerView keeps its visibility and simply has no
        // rows.
        if(infoList.isEmpty()){
            empty_tv.setVisibility(VISIBLE);
        }else {
            empty_tv.setVisibility(GONE);
        }
        // A new adapter is created on every refresh; the click position indexes into infoList, the
        // same list handed to the adapter.
        adapter = new XCardCompanyCoursesRvAdapter(mContext, infoList, new XCardCompanyCoursesRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String h5Url = infoList.get(position).getH5Url();
                httpGetAuthJumpUrl(h5Url);
            }
        });
        content_rv.setAdapter(adapter);
    }

    /**
     * 获取带授权的跳转地址
     */
    private void httpGetAuthJumpUrl(String url) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // The token is read from the stored preferences under the key "token" and sent with the
        // course's address.
        requestService.getViewUrl(SPUtils.get("token"), url).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> response) {
                String jumpUrl = response.getData();
                // A null or empty address shows the server's message and stops, so no page is
                // opened.
                if (TextUtils.isEmpty(jumpUrl)) {
                    ToastUtil.showToast(mContext, response.getMsg());
                    return;
                } else {
                    toDetail(jumpUrl);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * The parameter hides the h5Path field: the title passes the field, item taps pass the
     * authorized address. organId is getOrganId for GROUP_LEVEL and the real organ id otherwise.
     */
    public void toDetail(String h5Path) {
        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = xCardUserInfo.getRealOrganId();

        String organId = realOrganId;
        if(identity.equals("GROUP_LEVEL")){
            organId = xCardUserInfo.getOrganId();
        }

        String superOrganId = xCardUserInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "",  organId, superOrganId);
    }

}
