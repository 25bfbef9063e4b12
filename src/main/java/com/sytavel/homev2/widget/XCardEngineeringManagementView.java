/*
 * A card that shows engineering area figures for one organization, chosen from a list fetched over
 * the network. The five-argument constructor stores the menu settings, and when menuCode is
 * non-null, loadData splits it into component and identity, picks an organization id and requests
 * the card data. A successful response fills infoList and shows its first entry through
 * refreshView. refreshView marks one entry as selected and writes its figures into the text views,
 * and toDetail reads that flag back to choose the organization id it passes on. The fold toggle
 * shows a detail list built from infoList, and tapping an item in it selects that entry through
 * refreshView.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardEngineeringManagementDetailView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.xylink.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  工程管理
 */
public class XCardEngineeringManagementView extends LinearLayout {
    public static final String TAG = "xcard";
    private TextView empty_tv;
    private LinearLayout content_layout;
    private Context mContext;
    /**
     * Holds the current entries; each entry's selected flag is the only record of which one is
     * shown. refreshView sets the flags, and toDetail and the detail list read them.
     */
    private List<XCardInfoTabInfo.DataBean.EngineeringManagementData> infoList = new ArrayList<>();
    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private TextView construction_area_tv;
    private TextView construction_area_unit_tv;
    private TextView start_area_tv;
    private TextView completion_area_tv;
    private TextView planned_start_area_tv;
    private TextView planned_completion_area_tv;
    private XCardEngineeringManagementDetailView x_card_detail_view;
    private View space_view;
    private View show_more_view;
    private ImageView fold_icon_iv;
    /**
     * True means the detail list is hidden and the fold icon shows the unfold image.
     */
    private boolean isFold = true;
    private String h5Path;
    private String identity;


    public XCardEngineeringManagementView(Context context) {
        this(context, null);
    }

    public XCardEngineeringManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardEngineeringManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only this constructor sets menuCode, so only cards built through it load data. The XML
     * constructors leave menuCode null and load nothing.
     */
    public XCardEngineeringManagementView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        initView(LayoutInflater.from(context).inflate(R.layout.x_card_engineering_management_view, this, true));
        // The fields are assigned before init because loadData reads menuCode, and later steps
        // read menuName and h5Path.
        if (menuCode != null) {
            loadData();
        }
    }

    private void initView(View view) {
        empty_tv = (TextView) view.findViewById(R.id.empty_tv);
        content_layout = view.findViewById(R.id.content_layout);
        construction_area_tv = view.findViewById(R.id.construction_area_tv);
        construction_area_unit_tv = view.findViewById(R.id.construction_area_unit_tv);
        start_area_tv = view.findViewById(R.id.start_area_tv);
        completion_area_tv = view.findViewById(R.id.completion_area_tv);
        planned_start_area_tv = view.findViewById(R.id.planned_start_area_tv);
        planned_completion_area_tv = view.findViewById(R.id.planned_completion_area_tv);
        // refreshView sets this listener again with the same action each time an entry is shown.
        content_layout.setOnClickListener(v -> {
            toDetail();
        });
        x_card_detail_view = (XCardEngineeringManagementDetailView) view.findViewById(R.id.x_card_detail_view);
        space_view = view.findViewById(R.id.space_view);
        show_more_view = view.findViewById(R.id.show_more_view);
        fold_icon_iv = view.findViewById(R.id.fold_icon_iv);
        // isFold starts true, so the first tap shows the detail list. The list is given infoList
        // again each time it unfolds, so it shows the current selected flags.
        show_more_view.setOnClickListener(v -> {
            isFold = !isFold;
            if (isFold) {
                x_card_detail_view.setVisibility(View.GONE);
                fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
            } else {
                x_card_detail_view.setVisibility(View.VISIBLE);
                x_card_detail_view.setParams(infoList);
                fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
            }
            XHelper.INSTANCE().init(mContext).point("首页-管理指标-" + menuName + (isFold ? "-收缩" : "-展开"));
        });
        x_card_detail_view.setOnChildClickListener(new XCardEngineeringManagementDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                show_more_view.performClick();
                refreshView(position, true);
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-选择公司");
            }

            @Override
            public void onMoreClick() {
                toDetail();
            }
        });
    }

    /**
     * menuCode is split on "&": "MI_ENGINEERING_MANAGEMENT&GENERALMANAGER" gives component
     * "MI_ENGINEERING_MANAGEMENT" and identity "GENERALMANAGER"; without "&", identity is "".
     * Parts after the second are ignored.
     */
    private void loadData() {
        String[] split = menuCode.split("&");
        // component and identity are stored in fields because refreshView and toDetail read them
        // later.
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = realOrganId;
        // The real organ id is used by default. Only the identity "GENERALMANAGER" together with
        // getIsBelongWhOvuGroup() == 1 switches to getOrganId(). toDetail repeats this rule, so
        // the two must stay in step.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }

        RetrofitFactory.getInstance(mContext).create(RequestService.class).
                getInfoCardData(split[0]+"",organId,identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                        // A null response, payload or inner data bean shows the empty text, the
                        // same as a failed request.
                        if (resp != null && resp.getData() != null && resp.getData().getData() != null) {
                            XCardInfoTabInfo infoTabInfo = resp.getData();
                            XCardInfoTabInfo.DataBean data = infoTabInfo.getData();
                            List<XCardInfoTabInfo.DataBean.EngineeringManagementData> engineeringManagement = data.getEngineeringManagement();
                            // Clearing first makes each response replace the earlier list rather
                            // than add to it.
                            infoList.clear();
                            infoList.addAll(engineeringManagement);
                            // The fold controls appear only with two or more entries, because a
                            // single entry leaves nothing to choose.
                            space_view.setVisibility(infoList.size() > 1 ? VISIBLE : GONE);
                            show_more_view.setVisibility(infoList.size() > 1 ? VISIBLE : GONE);
                            if (!infoList.isEmpty()) {
                                content_layout.setVisibility(VISIBLE);
                                empty_tv.setVisibility(GONE);
                                // Selects the first entry without following it, since isToConcern
                                // is false.
                                refreshView(0, false);
                            } else {
                                content_layout.setVisibility(GONE);
                                empty_tv.setVisibility(VISIBLE);
                            }
                        } else {
                            content_layout.setVisibility(GONE);
                            empty_tv.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        content_layout.setVisibility(GONE);
                        empty_tv.setVisibility(VISIBLE);
                    }
                });
    }


    /**
     * pos must lie in 0..size-1, otherwise infoList.get throws. With 3 entries and pos 1, the
     * flags become false, true, false.
     */
    public void refreshView(int pos, boolean isToConcern) {
        for (int i = 0; i < infoList.size(); i++) {
            XCardInfoTabInfo.DataBean.EngineeringManagementData engineeringManagementData = infoList.get(i);
            engineeringManagementData.setSelected(i == pos);
        }
        XCardInfoTabInfo.DataBean.EngineeringManagementData engineeringManagementData = infoList.get(pos);
        // Only taps in the detail list pass true, so the initial display after loading never
        // follows a card.
        if (isToConcern) {
            XCardHelper.INSTANCE().with(mContext).toFollowCard(component, engineeringManagementData.getOrganId());
        }
        construction_area_tv.setText(engineeringManagementData.getConstructionArea());
        construction_area_unit_tv.setText(engineeringManagementData.getConstructionAreaUnit());
        // Each value is joined with its unit into one string, such as the number followed by its
        // unit text, before it goes to the formatter with 15 and 12.
        start_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(engineeringManagementData.getStartArea() + engineeringManagementData.getStartAreaUnit(), 15, 12));
        completion_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(engineeringManagementData.getCompletionArea() + engineeringManagementData.getCompletionAreaUnit(), 15, 12));
        planned_start_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(engineeringManagementData.getPlannedStartArea() + engineeringManagementData.getPlannedStartAreaUnit(), 15, 12));
        planned_completion_area_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(engineeringManagementData.getPlannedCompletionArea() + engineeringManagementData.getPlannedCompletionAreaUnit(), 15, 12));
        content_layout.setOnClickListener(v -> {
            toDetail();
        });
    }

    private String component;

    /**
     * The loop takes the organ id of the last selected entry that has a non-empty id. If no entry
     * is selected, which is the case before data arrives, selectedOrgId stays "".
     */
    public void toDetail() {
        String selectedOrgId = "";
        for (int i = 0; i < infoList.size(); i++) {
            XCardInfoTabInfo.DataBean.EngineeringManagementData engineeringManagementData = infoList.get(i);
            if (engineeringManagementData.isSelected()) {
                if (!TextUtils.isEmpty(engineeringManagementData.getOrganId())) {
                    selectedOrgId = engineeringManagementData.getOrganId();
                }
            }
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = realOrganId;
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }
        // Passes the selected entry's id, the organ id chosen by the GENERALMANAGER rule and the
        // real organ id as separate arguments. The remaining arguments are fixed empty strings and
        // false.
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName,h5Path,component,identity,selectedOrgId,"",organId,userInfo.getRealOrganId(),"",false,"");

        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }
}
