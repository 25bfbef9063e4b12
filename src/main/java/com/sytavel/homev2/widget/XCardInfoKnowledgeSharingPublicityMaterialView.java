/*
 * Shows a vertical list of publicity-material entries inside a home-page info card and opens H5
 * pages for them. The four-argument constructor stores the menu data, and setParams then derives
 * component and identity from menuCode, copies the rows into infoList and calls refreshView to
 * rebuild the adapter and empty-state text. Both the "more" link and row taps go through toDetail.
 * toDetail reads identity, so setParams must run before any tap is handled.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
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
import com.solmedex.ovucomponents.adapter.XCardInfoKnowlegeSharingPublicityMaterialRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页首界面 - 信息组件
 * 学习共享-宣传资料封装页面
 */
public class XCardInfoKnowledgeSharingPublicityMaterialView extends LinearLayout {
    public static final String TAG = "wangw";

    private Context mContext;
    private TextView more_tv;
    private TextView empty_tv;
    private RecyclerView content_rv;
    /**
     * Owned copy of the shown rows. setParams clears and refills this list instead of replacing
     * it, so the adapter and the row-click handler both index the same list.
     */
    private List<XCardInfoTabInfo.DataBean.LibListData> infoList = new ArrayList<>();
    private XCardInfoKnowlegeSharingPublicityMaterialRvAdapter adapter;

    private String h5Path; // h5跳转路径
    /**
     * Expected as a component, optionally followed by "&" and an identity. setParams splits it
     * into those two fields.
     */
    private String menuCode; // 菜单标识
    private String menuName; // 菜单名称
    private String component; //功能标识
    private String identity; //模块标识

    public XCardInfoKnowledgeSharingPublicityMaterialView(Context context) {
        this(context, null);
    }

    public XCardInfoKnowledgeSharingPublicityMaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoKnowledgeSharingPublicityMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only constructor that fills the menu fields. setParams calls split on menuCode, so
     * menuCode must be non-null by the time setParams runs.
     */
    public XCardInfoKnowledgeSharingPublicityMaterialView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);

        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }


    private void init(Context context) {
        mContext = context;

        // attachToRoot is true, so the layout's children are added to this LinearLayout and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_knowledge_sharing_publicity_material_view, this, true);
        initView(view);

    }


    private void initView(View view) {
        more_tv = view.findViewById(R.id.more_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv = view.findViewById(R.id.content_rv);
        content_rv.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));


        // "More" opens the menu-level h5Path, not a row URL, then records a tracking point.
        more_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
                XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-宣传资料-查看更多");
            }
        });

    }


    /**
     * 设置数据
     *
     * @param XCardInfoList 详情数据
     */
    public void setParams(List<XCardInfoTabInfo.DataBean.LibListData> XCardInfoList) {
        // Example: "ABC&GROUP_LEVEL" gives component "ABC" and identity "GROUP_LEVEL", while "ABC"
        // alone gives identity "". Anything after a second "&" is ignored.
        String[] menuCodeArray = menuCode.split("&");
        component = menuCodeArray[0];
        identity = "";

        if (menuCodeArray.length > 1) {
            identity = menuCodeArray[1];
        }

        infoList.clear();
        // A null list is treated as empty, which makes the no-data text visible.
        if (XCardInfoList != null) {
            infoList.addAll(XCardInfoList);
        }

        refreshView();
    }

    /**
     * 动态设置数据
     */
    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE); //设置是否显示暂无数据
        // A new adapter wrapping infoList is built on every refresh. Its click callback looks up
        // the tapped row's URL by position in that same list.
        adapter = new XCardInfoKnowlegeSharingPublicityMaterialRvAdapter(mContext, infoList, new XCardInfoKnowlegeSharingPublicityMaterialRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                String h5Path = infoList.get(position).getUrl();

                toDetail(h5Path);

                XHelper.INSTANCE().init(mContext).point("首页-信息组件-学习与共享-宣传资料-查看详情");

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

        // GROUP_LEVEL uses the user's organ id. Any other identity, including the empty default,
        // uses the real organ id.
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        } else {
            organId = realOrganId;
        }

        // organType is filled with the real organ id value as well.
        String organType = userInfo.getRealOrganId();

        // The remaining unnamed arguments are passed as empty strings and false.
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
    }
}
