/*
 * Shows a company media card. On creation it picks an organization id from the user info and the
 * identity part of menuCode, fetches the media list for that id, and shows it in a vertical
 * RecyclerView with an empty label when nothing returns. Tapping an item sends that item's own H5
 * URL, with the parsed component and identity and the user's organ ids, to
 * XCardHelper.toNextPageFold. The more link opens the CMedia activity instead. component and
 * identity are set in loadData, which runs inside init, so both exist before any click.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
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

import com.example.cmedia.CMedia;
import com.example.cmedia.OnErrorListener;
import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardDynamicsCompanyMediaRvAdapter;
import com.solmedex.ovucomponents.bean.XCardMediaInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoDynamicsCompanyMediaView extends LinearLayout {
    
    private Context mContext;
    private TextView more_tv, empty_tv;
    private RecyclerView content_rv;
    private boolean isHalf;
    /**
     * This list is reused: each reload clears and refills it, and each new adapter reads it
     * directly.
     */
    private List<XCardMediaInfo> infoList = new ArrayList<>();
    private XCardDynamicsCompanyMediaRvAdapter adapter;
    /**
     * menuName and h5Path stay null when the view is built from XML. toDetail's parameter of the
     * same name hides the h5Path field, so item clicks pass their own URL.
     */
    private String menuCode, component, identity, menuName, h5Path;

    public static final String TAG = "devlog";

    public XCardInfoDynamicsCompanyMediaView(@NonNull Context context) {
        this(context, null);
    }

    public XCardInfoDynamicsCompanyMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoDynamicsCompanyMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * menuCode must be assigned before init, because init parses it at once in loadData.
     */
    public XCardInfoDynamicsCompanyMediaView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    /**
     * Views are bound before loadData so that the callback's refreshView can use them.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_info_dynamics_company_media_view, this, true);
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
                // Opens the CMedia activity and registers a listener that logs failure text under
                // TAG. The event point is recorded on every tap, whatever the outcome.
                CMedia.INSTANCE.openCMediaActivity(true);
                CMedia.INSTANCE.setErrorListener(new OnErrorListener() {
                    @Override
                    public void error(@NonNull String s) {
                        Log.i(TAG, "打开页面失败: " + s);
                    }
                });
                XHelper.INSTANCE().init(mContext).point("首页-信息组件-公司动态-公司媒体动态-查看更多");
            }
        });
    }

    private void loadData() {
        // Same parsing as the other cards: "media&GENERALMANAGER" gives component "media" and
        // identity "GENERALMANAGER", while null or a value without "&" leaves identity empty.
        String[] split = (menuCode == null ? "" : menuCode).split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = "";
        // Both conditions are needed to use the user's organId: identity GENERALMANAGER and an
        // IsBelongWhOvuGroup value of exactly 1. GENERALMANAGER with a value of 0 falls back to
        // realOrganId.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        } else {
            organId = realOrganId;
        }
        // The second argument is the fixed string "2", passed as it stands.
        VehicleReq req = new VehicleReq(organId, "2");

        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .queryConvergenceMediaNewList(req).enqueue(new MyCallback<Result<List<XCardMediaInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<XCardMediaInfo>> resp) {

                // A null response or null data keeps the previous list. onFail is empty, so
                // failures leave the view unchanged.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                // Clearing first makes a repeated load replace the old items rather than append to
                // them.
                infoList.clear();
                List<XCardMediaInfo> records = resp.getData();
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

        // Each refresh builds a new adapter over infoList and shows the empty label only when the
        // list is empty.
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        adapter = new XCardDynamicsCompanyMediaRvAdapter(mContext, infoList, new XCardDynamicsCompanyMediaRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // The target is the tapped item's own H5 URL, not the card's h5Path.
                String menuUrl = infoList.get(position).getH5Url();

                toDetail(menuUrl);//跳转详情


            }
        });
        content_rv.setAdapter(adapter);
    }

    //跳转至列表详情
    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String serId = "";

        // For GROUP_LEVEL the user's organId is used. Any other identity uses realOrganId, which
        // makes serId equal realId.
        if (identity.equals("GROUP_LEVEL")) {    // 集团维度，参数serOrganId为登录人气泡的organId
            serId = userInfo.getOrganId();
        } else {                                                    // 其他情况代表含公司的维度，查看登录人本体公司organId
            serId = realOrganId;
        }

        String realId = userInfo.getRealOrganId();

        // Opens through toNextPageFold, with empty strings and false for the helper's other
        // arguments.
        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName,
                h5Path,
                component,
                identity,
                "",
                "",
                serId,
                realId,
                "",
                false, "");
        // The detail event is recorded after the navigation call.
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-公司动态-公司媒体动态-查看详情");
    }

}
