/*
 * Shows a card listing sign entries supplied by the caller, built the same way as the courses
 * card. Nothing is loaded on construction; setParams parses menuCode into component and identity,
 * copies the list and rebuilds the adapter through refreshView. Only the title navigates, opening
 * the configured h5Path through toDetail; item taps only log their position.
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
import com.sytavel.homev2.util.XCardHelper;
import com.solmedex.ovucomponents.adapter.XCardCompanySignRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardCompanySignView extends LinearLayout {

    public static final String TAG = "xcard_log";

    private String identity;//身份，如 GROUP_LEVEL
    private String component;//模块
    private Context mContext;
    private RecyclerView content_rv;
    private LinearLayout title_ll;
    private TextView empty_tv;
    private XCardCompanySignRvAdapter adapter;

    /**
     * Cleared and refilled by setParams, and handed to each new adapter, so the adapter always
     * shows the last list given.
     */
    private List<XCardInfoTabInfo.DataBean.SignListData> infoList = new ArrayList<>();

    private boolean isHalf;//是否半屏显示
    private String menuCode;
    private String menuName;
    private String h5Path;

    public XCardCompanySignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public XCardCompanySignView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardCompanySignView(Context context) {
        this(context, null);
    }

    public XCardCompanySignView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_company_sign_view, this, true);
        initView(view);
    }

    private void initView(View view) {
        title_ll = (LinearLayout) view.findViewById(R.id.title_ll);
        content_rv = (RecyclerView) view.findViewById(R.id.content_rv);
        empty_tv = (TextView) view.findViewById(R.id.empty_tv);
        content_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.SignListData> infoList){
        // menuCode 格式：component&identity
        String[] params = menuCode.split("&");
        component = params[0];
        identity = "";
        if(params.length > 1){
            identity = params[1];
        }

        // A null argument leaves the list empty, which shows the empty text.
        this.infoList.clear();
        if(infoList != null){
            this.infoList.addAll(infoList);
        }

        Log.i(TAG, "公司签约-setParams: "+this.infoList.size());
        refreshView();
    }

    public void refreshView(){
        // Only the empty text is toggled; the RecyclerView stays as it is and shows no rows.
        if(infoList.isEmpty()){
            empty_tv.setVisibility(VISIBLE);
        }else {
            empty_tv.setVisibility(GONE);
        }
        // A fresh adapter is built on each refresh; item clicks are only logged and open nothing.
        adapter = new XCardCompanySignRvAdapter(mContext, infoList, new XCardCompanySignRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: "+position);
            }
        });
        content_rv.setAdapter(adapter);
    }
    public void toDetail(String h5Path) {
        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = xCardUserInfo.getRealOrganId();

        String organId = realOrganId;
        // Calling equals on the constant also handles an identity that is still null when
        // setParams was never called, which then falls back to the real organ id.
        if("GROUP_LEVEL".equals(identity)){
            organId = xCardUserInfo.getOrganId();
        }

        // Always the real organ id, so for any identity other than GROUP_LEVEL both ids passed on
        // are the same.
        String superOrganId = xCardUserInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "",  organId, superOrganId);

    }

}
