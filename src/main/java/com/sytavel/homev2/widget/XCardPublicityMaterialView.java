/*
 * Shows a card that lists the publicity material entries passed to setParams in a vertical
 * RecyclerView, with an empty-state text when there are none. setParams parses menuCode into
 * component and identity, replaces the list, and then refreshView rebuilds the adapter. Tapping
 * the title opens h5Path, and tapping an entry opens that entry's url. Both taps go through
 * toDetail, which picks the organ id by identity. Unlike the progress card, this view sends no
 * request of its own.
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
import com.sytavel.homev2.util.XCardHelper;
import com.solmedex.ovucomponents.adapter.XCardPublicityMaterialRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardPublicityMaterialView extends LinearLayout {
    public static final String TAG = "xcard";
    private Context mContext;
    private LinearLayout title_ll;
    private TextView empty_tv;
    private RecyclerView content_rv;
    private List<XCardInfoTabInfo.DataBean.LibListData> infoList = new ArrayList<>();
    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String identity;
    private String component;
    private String h5Path;
    private XCardPublicityMaterialRvAdapter adapter;

    public XCardPublicityMaterialView(Context context) {
        this(context, null);
    }

    public XCardPublicityMaterialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardPublicityMaterialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardPublicityMaterialView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    /**
     * Nothing is loaded here; content arrives only through setParams.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.x_card_publicity_material_view, this, true);
        initView(view);
    }

    private void initView(View view) {
        title_ll = view.findViewById(R.id.title_ll);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_rv = view.findViewById(R.id.content_rv);
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        content_rv.setLayoutManager(contentLayoutManager);
        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.LibListData> data) {
        // menuCode has the form "component&identity"
        String[] ss = menuCode.split("&");
        component = ss[0];
        identity = "";
        if (ss.length > 1) {
            identity = ss[1];
        }
        infoList.clear();
        // A null list counts as empty, which then shows empty_tv.
        if (data != null) {
            infoList.addAll(data);
        }
        refreshView();
    }

    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty()?VISIBLE:GONE);
        // Every call builds a fresh adapter over the same infoList, so each setParams redraws the
        // whole list.
        adapter = new XCardPublicityMaterialRvAdapter(mContext, infoList, new XCardPublicityMaterialRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position from the adapter indexes infoList, the same list the adapter was
                // built with.
                String url = infoList.get(position).getUrl();
                toDetail(url);
            }
        });
        content_rv.setAdapter(adapter);
    }

    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        // Only GROUP_LEVEL sends organId as the first id; realOrganId2 always carries the real
        // organ id.
        if (identity.equals("GROUP_LEVEL")){
            realOrganId = userInfo.getOrganId();
        }
        String realOrganId2 = userInfo.getRealOrganId();
        // The h5Path parameter shadows the field: a title tap passes the field, and an entry tap
        // passes its own url.
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", realOrganId,realOrganId2);
    }
}
