/*
 * Shows a vertical list of company signing records inside a home-page info card, with a "more"
 * link that opens an H5 page. The five-argument constructor stores the menu data and a half-screen
 * flag. setParams then splits menuCode into component and identity, copies the records into
 * infoList, logs the count and calls refreshView. refreshView rebuilds the adapter and toggles the
 * empty-state text. Row taps only log their position, so navigation happens only through the
 * "more" link, which calls toDetail. toDetail depends on identity, so setParams has to be called
 * first.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.solmedex.ovucomponents.adapter.XCardInfoOperateCompanySignRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页首界面 - 信息组件
 * 签约战报-公司签约封装页面
 */
public class XCardInfoOperateCompanySignView extends LinearLayout {
    public static final String TAG = "wangw";

    private Context mContext;
    private TextView more_tv;
    private TextView empty_tv;
    private RecyclerView content_rv;
    /**
     * Owned by this view. setParams clears and refills it, and the adapter created in refreshView
     * holds this same list instance.
     */
    private List<XCardInfoTabInfo.DataBean.SignListData> infoList = new ArrayList<>();
    private XCardInfoOperateCompanySignRvAdapter adapter;

    private String h5Path; // h5跳转路径
    private String menuCode; // 菜单标识
    private String menuName; // 菜单名称
    private boolean isHalf; //半屏标记
    private String component; //功能标识
    private String identity; //模块标识

    public XCardInfoOperateCompanySignView(Context context) {
        this(context, null);
    }

    public XCardInfoOperateCompanySignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoOperateCompanySignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only constructor that sets menuCode. setParams splits it, so menuCode must be non-null
     * before setParams is called.
     */
    public XCardInfoOperateCompanySignView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);

        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        // Inflating with attachToRoot true makes the layout's views direct children of this
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_operate_company_sign_view, this, true);
        initView(view);

    }


    private void initView(View view) {
        more_tv = view.findViewById(R.id.more_tv);
        content_rv = view.findViewById(R.id.content_rv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });

    }


    /**
     * 设置数据
     *
     * @param XCardInfoList 详情数据
     */
    public void setParams(List<XCardInfoTabInfo.DataBean.SignListData> XCardInfoList) {
        // Example: "XYZ&GROUP_LEVEL" yields component "XYZ" and identity "GROUP_LEVEL". "XYZ" or
        // "XYZ&" yields identity "", because split drops trailing empty strings.
        String[] menuCodeArray = menuCode.split("&");
        component = menuCodeArray[0];
        identity = "";

        if (menuCodeArray.length > 1) {
            identity = menuCodeArray[1];
        }

        infoList.clear();
        // A null argument leaves the list empty, so refreshView shows the no-data text.
        if (XCardInfoList != null) {
            infoList.addAll(XCardInfoList);
        }
        Log.i(TAG, "公司签约-setParams: " + infoList.size());
        refreshView();
    }

    /**
     * 动态设置数据
     */
    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE); //设置是否显示暂无数据
        // A fresh adapter is created on each refresh. Its item callback only writes the tapped
        // position to the log.
        adapter = new XCardInfoOperateCompanySignRvAdapter(mContext, infoList, new XCardInfoOperateCompanySignRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: " + position);
            }
        });
        content_rv.setAdapter(adapter);

    }

    /**
     * h5跳转
     *
     * @param h5Path h5跳转路径
     */
    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = "";

        // GROUP_LEVEL selects the user's organ id, and every other identity falls back to the real
        // organ id.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        } else {
            organId = realOrganId;
        }

        // organType also receives the real organ id.
        String organType = userInfo.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext).toNextPage(
                menuName,
                h5Path,
                component,
                identity,
                "",
                "",
                organId,
                organType,
                "",
                false,
                ""
        );
        // The "view more" tracking point is recorded inside toDetail after navigation, so any
        // caller of toDetail triggers it.
        XHelper.INSTANCE().init(mContext).point("首页-信息组件-签约战报-公司签约-查看更多");

    }
}
