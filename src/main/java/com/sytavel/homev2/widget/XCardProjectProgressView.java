/*
 * Shows a home-screen card with one project's progress, picked from a list fetched for the
 * signed-in user's organ. Building the card with a menuCode inflates the layout, wires the clicks
 * and sends the request. A successful reply fills infoList and shows its first entry through
 * refreshView. The show-more control toggles isFold and hands the same infoList to the detail
 * picker; picking an entry collapses the picker, reselects that entry and notifies XCardHelper.
 * Tapping the content area opens the detail page through toDetail, which uses the component and
 * identity that loadData parsed.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardProjectProgressDetailView;
import com.solmedex.ovucomponents.bean.XCardProjectProgressInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardProjectProgressView extends LinearLayout {
    public static final String TAG = "xcard";
    private Context mContext;
    private ImageView fold_icon_iv;
    private TextView organ_name_tv;
    private TextView expected_contract_amount_tv;
    private TextView expected_contract_amount_unit_tv;
    private TextView latest_process_content_tv;
    private LinearLayout content_layout;
    private XCardProjectProgressDetailView x_card_detail_view;
    private View space_view;
    private View show_more_view;
    /**
     * Only loadData's success callback fills this list, and the same list instance goes to the
     * detail picker on each expand, so the picker shows the selected flags that refreshView sets.
     */
    private List<XCardProjectProgressInfo> infoList = new ArrayList<>();
    private boolean isFold = true;
    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String identity;
    private String component;
    private String h5Path;

    public XCardProjectProgressView(Context context) {
        this(context, null);
    }

    public XCardProjectProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating from XML leaves menuCode null, so init sends no request and the card stays as the
     * layout defines it.
     */
    public XCardProjectProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardProjectProgressView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Attaching with attachToRoot true makes the inflated layout a child of this view; the
        // findViewById calls in initView depend on that.
        View view = layoutInflater.inflate(R.layout.x_card_project_progress_view, this, true);
        initView(view);
        // The request starts during construction once menuCode is known, so the card fills in
        // asynchronously.
        if (menuCode != null) {
            loadData();
        }
    }

    private void initView(View view) {
        content_layout = view.findViewById(R.id.content_layout);
        organ_name_tv = view.findViewById(R.id.organ_name_tv);
        expected_contract_amount_tv = view.findViewById(R.id.expected_contract_amount_tv);
        expected_contract_amount_unit_tv = view.findViewById(R.id.expected_contract_amount_unit_tv);
        latest_process_content_tv = view.findViewById(R.id.latest_process_content_tv);
        x_card_detail_view = view.findViewById(R.id.x_card_detail_view);
        space_view = view.findViewById(R.id.space_view);
        show_more_view = view.findViewById(R.id.show_more_view);
        fold_icon_iv = view.findViewById(R.id.fold_icon_iv);
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFold starts true, so the first click shows the picker.
                isFold = !isFold;
                if (isFold) {
                    x_card_detail_view.setVisibility(GONE);
                    fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
                } else {
                    x_card_detail_view.setVisibility(VISIBLE);
                    // The picker gets the list again each time it opens, so it reflects whatever
                    // loadData and refreshView last left in it.
                    x_card_detail_view.setParams(infoList);
                    fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
                }
                XHelper.INSTANCE().init(mContext).point("首页-管理指标-" + menuName + (isFold ? "-收缩" : "-展开"));
            }
        });
        x_card_detail_view.setOnChildClickListener(new XCardProjectProgressDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // The picker is only visible while the card is unfolded, so this click folds it
                // back: it hides the picker, swaps the icon and logs the collapse point.
                show_more_view.performClick();
                // With isChange true, refreshView also tells XCardHelper which project the card
                // now follows; the first fill in loadData skips this.
                refreshView(position, true);
                if (infoList.size() > position) {
                    XCardProjectProgressInfo info = infoList.get(position);
                    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + info.getProjectName() + "-选择项目");
                }
            }

            @Override
            public void onMoreClick() {
                Log.i(TAG, "onMoreClick: 查看更多数据");
            }
        });

        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    private void loadData() {
        // menuCode has the form "component&identity"
        String[] ss = menuCode.split("&");
        // For "proj&GENERALMANAGER", component becomes "proj" and identity "GENERALMANAGER". For
        // "proj" or "proj&", split yields one element, because Java drops trailing empty strings,
        // so identity stays empty.
        component = ss[0];
        identity = "";
        if (ss.length > 1) {
            identity = ss[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        // Only a GENERALMANAGER who belongs to the group (flag equal to 1) is queried by organId;
        // every other identity, including the empty one, uses the real organ id.
        if (identity.equals("GENERALMANAGER")&& userInfo.getIsBelongWhOvuGroup() == 1){
            realOrganId = userInfo.getOrganId();
        }
        VehicleReq req = new VehicleReq(ss[0], realOrganId,identity);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getProjectProgress(req)
                .enqueue(new MyCallback<Result<List<XCardProjectProgressInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<XCardProjectProgressInfo>> resp) {
                        if (resp != null && resp.getData() != null) {
                            List<XCardProjectProgressInfo> organProgressInfoList = resp.getData();
                            // The reply replaces the list rather than adding to it.
                            infoList.clear();
                            infoList.addAll(organProgressInfoList);
                            // The spacer and the show-more control appear only with two or more
                            // projects, since a single project leaves nothing to choose.
                            space_view.setVisibility(infoList.size() > 1?VISIBLE:GONE);
                            show_more_view.setVisibility(infoList.size() > 1?VISIBLE:GONE);
                            // An empty reply leaves the text views showing whatever they held
                            // before.
                            if (!infoList.isEmpty()) {
                                refreshView(0,false);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String message, int code) {
                    }
                });
    }

    public void refreshView(int position,boolean isChange) {
        // Exactly one entry ends up selected: with three entries and position 1, the flags become
        // false, true, false.
        for (int i = 0; i < infoList.size(); i++) {
            infoList.get(i).setSelected(i == position);
        }
        XCardProjectProgressInfo info = infoList.get(position);
        if (isChange){
            XCardHelper.INSTANCE().with(mContext).toFollowCard(component,info.getId());
        }
        organ_name_tv.setText(info.getProjectName());
        expected_contract_amount_tv.setText(info.getExpectedContractAmount());
        expected_contract_amount_unit_tv.setText(info.getUnit());
        latest_process_content_tv.setText(info.getLatestProcessContent());
    }

    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // This rule keys on GROUP_LEVEL, unlike loadData, which keys on GENERALMANAGER.
        // realOrganId is always the real organ id.
        if (identity.equals("GROUP_LEVEL")){
            organId = userInfo.getOrganId();
        }
        String realOrganId = userInfo.getRealOrganId();
        // menuName and h5Path come from the five-argument constructor; apart from the two ids, the
        // other arguments are fixed empty strings and false.
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", "", organId,realOrganId,"",false,"");
        // The click point is logged after the navigation is requested, tagged with menuName.
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }
}
