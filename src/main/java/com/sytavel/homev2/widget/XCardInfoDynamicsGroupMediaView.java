/*
 * Shows a group media card. On creation it parses menuCode, fetches group media with the fixed
 * argument "2", and lists the page records vertically, with an empty label when there are none.
 * Unlike the company media card, the request does not depend on user info. The user's organ ids
 * are read only when an item is tapped, and are passed with that item's H5 URL to
 * XCardHelper.toNextPageFold. The more link opens the CMedia activity and records an event.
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
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardDynamicsGroupMediaRvAdapter;
import com.solmedex.ovucomponents.bean.XCardGroupMediaInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoDynamicsGroupMediaView extends LinearLayout {
    
    private Context mContext;
    private TextView more_tv, empty_tv;
    private RecyclerView content_rv;
    /**
     * This list is refilled on each successful load and read directly by each adapter built in
     * refreshView.
     */
    private List<XCardGroupMediaInfo.PageRecord> infoList = new ArrayList<>();
    private XCardDynamicsGroupMediaRvAdapter adapter;
    /**
     * menuName and h5Path are set only by the four-argument constructor. Item clicks pass their
     * own URL through toDetail's parameter, which hides the h5Path field.
     */
    private String menuCode, component, identity, menuName, h5Path;

    public static final String TAG = "devlog";
    public XCardInfoDynamicsGroupMediaView(@NonNull Context context) {
        this(context, null);
    }

    public XCardInfoDynamicsGroupMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoDynamicsGroupMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are assigned before init because loadData parses menuCode immediately.
     */
    public XCardInfoDynamicsGroupMediaView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    /**
     * Layout and views are prepared before the request so that the callback can refresh them.
     */
    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_info_dynamics_group_media_view, this, true);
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
                // Opens the CMedia activity and logs any reported failure text under TAG. The
                // event point is recorded on every tap.
                CMedia.INSTANCE.openCMediaActivity(true);
                CMedia.INSTANCE.setErrorListener(new OnErrorListener() {
                    @Override
                    public void error(@NonNull String s) {
                        Log.i(TAG, "打开页面失败: " + s);
                    }
                });
                XHelper.INSTANCE().init(mContext).point("首页-信息组件-公司动态-集团媒体动态-查看更多");
            }
        });
    }

    private void loadData() {
        // Splits menuCode on "&": for example, "group&GROUP_LEVEL" gives component "group" and
        // identity "GROUP_LEVEL", and a null value gives both as empty.
        String[] split = (menuCode == null ? "" : menuCode).split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getGroupMedia("2").enqueue(new MyCallback<Result<XCardGroupMediaInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardGroupMediaInfo> resp) {

                // A null response or null data leaves the current list shown. onFail does nothing,
                // so failures also keep it.
                if (resp == null || resp.getData() == null) {
                    return;
                }

                // Clearing before adding makes a reload replace the items instead of appending to
                // them.
                infoList.clear();
                XCardGroupMediaInfo response = resp.getData();
                // Only the page records of the response are shown.
                List<XCardGroupMediaInfo.PageRecord> records = response.getPageRecords();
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

        // Rebuilds the adapter on every refresh and toggles the empty label from the list size.
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        adapter = new XCardDynamicsGroupMediaRvAdapter(mContext, infoList, new XCardDynamicsGroupMediaRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Logs the tapped position, then uses that record's H5 URL as the detail target.
                Log.i(TAG, "onClick: " + position);
                String menuUrl = infoList.get(position).getH5Url();//链接地址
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

        // GROUP_LEVEL uses the user's organId. Every other identity uses realOrganId, so serId
        // then equals realId.
        if (identity.equals("GROUP_LEVEL")) {    // 集团维度，参数serOrganId为登录人气泡的organId
            serId = userInfo.getOrganId();
        } else {                                                    // 其他情况代表含公司的维度，查看登录人本体公司organId
            serId = realOrganId;
        }

        String realId = userInfo.getRealOrganId();

        // Calls toNextPageFold with empty strings and false for the helper's other arguments.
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
        // The detail event is recorded after navigation is requested.
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-公司动态-集团媒体动态-查看详情");
    }

}
