/*
 * Shows one human-cost summary: a circular progress gauge with its percentage, the yearly budget
 * and the amount executed so far. When built with a menuCode, the view requests the card data
 * itself during construction. It picks the organ id from identity and the user's group flag. The
 * callback switches between the content and the empty text, and when data is present refreshView
 * fills the gauge, texts and colour set. Tapping the content opens h5Path via toDetail and then
 * calls XHelper's point.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardCircleProgressView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.xylink.uisdk.utils.TextUtils;

/**
 * Description: 数字卡片 人力成本管理
 */
public class XCardHumanCostManagementView extends LinearLayout {

    public static final String TAG = "xcard_dev";

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private Context mContext;
    private TextView empty_tv;
    private LinearLayout content_layout;
    private XCardCircleProgressView percent_progress;
    private TextView percent_tv;
    private TextView budget_tv;
    private TextView executed_tv;

    /**
     * Set in loadData from menuCode. Both stay null for a view inflated from a layout, since
     * loadData never runs there.
     */
    private String component;
    private String identity;

    public XCardHumanCostManagementView(Context context) {
        this(context, null);
    }

    public XCardHumanCostManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fields must be assigned before init, because init reads menuCode to decide whether to load.
     */
    public XCardHumanCostManagementView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardHumanCostManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View layout_view = LayoutInflater.from(context).inflate(R.layout.x_card_human_cost_management_view, this, true);
        initView(layout_view);
        // The request starts during construction; a view inflated from a layout has no menuCode and
        // loads nothing.
        if (menuCode != null) {
            loadData();
        }
    }

    private void initView(View view) {
        empty_tv = view.findViewById(R.id.empty_tv);
        content_layout = view.findViewById(R.id.content_layout);
        percent_progress = view.findViewById(R.id.percent_progress);
        percent_tv = view.findViewById(R.id.percent_tv);
        budget_tv = view.findViewById(R.id.budget_tv);
        executed_tv = view.findViewById(R.id.executed_tv);

        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    private void loadData() {

        // Example: "X&GENERALMANAGER" gives component "X" and identity "GENERALMANAGER". "X" or
        // "X&" gives identity "", because split drops trailing empty strings.
        String[] array = menuCode.split("&");

        component = array[0];

        identity = "";
        if (array.length > 1) {
            identity = array[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        // The query uses the real organ id unless the check below swaps it.
        String organId = userInfo.getRealOrganId();

        // 总经理且属于集团时，改用 organId 查询
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }
        // The first argument, array[0], is the same value stored in component.
        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .getInfoCardData(array[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                        // The empty text is shown for a missing response body or data, for a
                        // missing human-cost section below, and for a failed request.
                        if (resp == null || resp.getData() == null || resp.getData().getData() == null) {
                            content_layout.setVisibility(GONE);
                            empty_tv.setVisibility(VISIBLE);
                            return;
                        }
                        XCardInfoTabInfo.DataBean.HumanResourceCostManagementData dataBean = resp.getData().getData().getHumanResourceCostManagement();

                        if (dataBean == null) {
                            content_layout.setVisibility(GONE);
                            empty_tv.setVisibility(VISIBLE);
                            return;
                        }

                        // Every callback path sets content and empty text as a pair, so exactly
                        // one of them is visible after each response.
                        content_layout.setVisibility(VISIBLE);
                        empty_tv.setVisibility(GONE);
                        refreshView(dataBean);
                    }

                    @Override
                    protected void onFail(String msg, int statusCode) {
                        content_layout.setVisibility(GONE);
                        empty_tv.setVisibility(VISIBLE);
                    }
                });
    }

    public void refreshView(XCardInfoTabInfo.DataBean.HumanResourceCostManagementData dataBean) {
        // The rate is a fraction in text form, scaled to a percentage: "0.1234" becomes 12.34,
        // shown as "12.34%". When the rate is empty, the gauge stays at 0 and the text reads
        // "0.00%".
        float fProgress = 0f;
        if (!TextUtils.isEmpty(dataBean.getExecutionRate())) {
            fProgress = Float.parseFloat(dataBean.getExecutionRate()) * 100;
        }
        percent_progress.setProgress(fProgress);
        percent_tv.setText(String.format("%.2f%%", fProgress));

        // Amount and unit are joined into one string before formatting, so "120" and "k" give
        // "120k". 16 and 12 are the two sizes passed to TextFormatUtils.
        budget_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(dataBean.getYearBudgetAmount() + dataBean.getYearBudgetAmountUnit(), 16, 12));
        executed_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(dataBean.getYearExecutionAmount() + dataBean.getYearExecutionAmountUnit(), 16, 12));


        // GROUP_LEVEL gets one colour set for the gauge and the executed text, and every other
        // identity, including "", gets the other. identity is non-null here because loadData set
        // it before sending the request.
        if (identity.equals("GROUP_LEVEL")) {

            percent_progress.setProgressColor(Color.parseColor("#FE7017"));
            percent_progress.setBackgroundColor(Color.parseColor("#FEDB17"));
            percent_progress.setShadowColorColor(Color.parseColor("#FFBA88"));
            executed_tv.setTextColor(Color.parseColor("#FE7017"));

        } else {

            percent_progress.setProgressColor(Color.parseColor("#27B7FF"));
            percent_progress.setBackgroundColor(Color.parseColor("#31EAFF"));
            percent_progress.setShadowColorColor(Color.parseColor("#39BCFE"));
            executed_tv.setTextColor(Color.parseColor("#27B7FF"));
        }
    }

    /**
     * identity is non-null only if loadData ran, which requires a menuCode at construction.
     */
    public void toDetail() {

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String organId = realOrganId;

        // 集团权限时改用 organId
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }

        String organLevel = userInfo.getRealOrganId();
        // This overload takes the constructor's h5Path, and its two extra "" arguments and false
        // are fixed values.
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName, h5Path, component, identity, "", "", organId, organLevel, "", false, "");

        // After navigation, XHelper's point is called with a label built from menuName.
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }
}
