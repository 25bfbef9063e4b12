/*
 * A card that shows industry-chain figures for one organization at a time, loaded over the network
 * when the view is built with a menu code. The constructors set the layout mode and menu fields,
 * then init inflates the half or full layout, binds its views and calls loadData. A successful
 * response fills infoList, adjusts the bottom spacing and shows the first entry through
 * refreshView. In the full layout, picking an entry in the detail list shows it, records it as the
 * followed card and folds the list. toDetail opens the next page for whichever entry is marked
 * selected, so the selection flags on infoList items are state shared by refreshView, toDetail and
 * the detail list.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.PreviewOperaReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XArcProgressView;
import com.solmedex.ovucomponents.XCardIndustryChainDetailView;
import com.solmedex.ovucomponents.XGradientCircleProgressView;
import com.solmedex.ovucomponents.bean.XCardIndustryChainInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardIndustryChainView extends LinearLayout {
    private TextView card_name_tv;

    /**
     * Holds the last successful response and is reused across loads; each item carries the
     * selection flag that refreshView sets and toDetail reads.
     */
    private List<XCardIndustryChainInfo> infoList = new ArrayList<>();
    private TextView organ_name_tv;
    private View content_layout;
    private XArcProgressView finish_percent_arc_progress;
    private TextView finish_percent_tv, received_title_tv, received_amount_tv, received_amount_unit_tv;
    private TextView finish_percent_title_tv, previous_title_tv, previous_amount_tv, previous_amount_unit_tv;
    private TextView amount_rate_title_tv, amount_rate_tv;
    private ImageView amount_rate_type_iv;
    private View inside_space_view, outside_space_view, show_more_view;

    /**
     * Decides which layout is inflated; in the half layout finish_percent_progress,
     * finish_percent_str_tv and fold_icon_iv are never bound and stay null.
     */
    private boolean isHalf;
    private XGradientCircleProgressView finish_percent_progress;
    private TextView finish_percent_str_tv;
    private ImageView fold_icon_iv;
    private Context mContext;
    private String menuCode;
    private String menuName;
    private String component, identity;
    private String h5Path;
    /**
     * Starts false; the full layout's show-more click flips it, and setHalfFold overwrites it.
     */
    private boolean isFold;
    private OnFoldClickListener listener;

    /**
     * Reads the attribute at index 1 of XCardStyleable as the half flag, defaulting to true;
     * menuCode stays null here, so loadData sends no request and the title text is null.
     */
    public XCardIndustryChainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            isHalf = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }
        init(context);
    }

    /**
     * The fields must be assigned before init, because init reads isHalf and menuName and loadData
     * reads menuCode.
     */
    public XCardIndustryChainView(Context context, boolean _isHalf, String _menuCode, String _menuName, String _h5Path) {
        super(context);
        isHalf = _isHalf;
        menuCode = _menuCode;
        menuName = _menuName;
        h5Path = _h5Path;
        init(context);
    }

    /**
     * The null attrs make the three-argument constructor skip the styled attributes, so isHalf
     * keeps its default false and this path gets the full layout, while an XML view with no value
     * set gets the half layout.
     */
    public XCardIndustryChainView(Context context) {
        this(context, (AttributeSet) null);
    }

    public XCardIndustryChainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With attachToRoot true, inflate returns this view itself, so the lookups below search the
     * whole card.
     */
    private void init(Context context) {
        mContext = context;
        View mView;
        if (isHalf) {
            mView = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_industry_chain_view_half, this, true);
            initIndustryChainHalfView(mView);
        } else {
            mView = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_industry_chain_view, this, true);
            initIndustryChainView(mView);
        }

        // The title view is looked up after either branch because both layouts are expected to
        // contain card_name_tv.
        card_name_tv = mView.findViewById(com.sytavel.R.id.card_name_tv);
        card_name_tv.setText(menuName);

        // Runs last because the request callbacks write to the views bound above.
        loadData();
    }

    private void initIndustryChainHalfView(View mView) {
        organ_name_tv = mView.findViewById(com.sytavel.R.id.organ_name_tv);
        content_layout = mView.findViewById(com.sytavel.R.id.content_layout);
        finish_percent_arc_progress = mView.findViewById(com.sytavel.R.id.finish_percent_arc_progress);

        finish_percent_tv = mView.findViewById(com.sytavel.R.id.finish_percent_tv);
        received_title_tv = mView.findViewById(com.sytavel.R.id.received_title_tv);
        received_amount_tv = mView.findViewById(com.sytavel.R.id.received_amount_tv);
        received_amount_unit_tv = mView.findViewById(com.sytavel.R.id.received_amount_unit_tv);

        finish_percent_title_tv = mView.findViewById(com.sytavel.R.id.finish_percent_title_tv);
        previous_title_tv = mView.findViewById(com.sytavel.R.id.previous_title_tv);
        previous_amount_tv = mView.findViewById(com.sytavel.R.id.previous_amount_tv);
        previous_amount_unit_tv = mView.findViewById(com.sytavel.R.id.previous_amount_unit_tv);

        amount_rate_title_tv = mView.findViewById(com.sytavel.R.id.amount_rate_title_tv);
        amount_rate_type_iv = mView.findViewById(com.sytavel.R.id.amount_rate_type_iv);
        amount_rate_tv = mView.findViewById(com.sytavel.R.id.amount_rate_tv);

        inside_space_view = mView.findViewById(com.sytavel.R.id.inside_space_view);
        outside_space_view = mView.findViewById(com.sytavel.R.id.outside_space_view);
        show_more_view = mView.findViewById(com.sytavel.R.id.show_more_view);
        // In the half layout the click only reports to the listener and does not fold anything
        // itself.
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Always passes false, whatever isFold holds.
                    listener.onClick(false);
                }
            }
        });
    }

    private void initIndustryChainView(View mView) {
        organ_name_tv = mView.findViewById(com.sytavel.R.id.organ_name_tv);
        content_layout = mView.findViewById(com.sytavel.R.id.content_layout);
        finish_percent_progress = mView.findViewById(com.sytavel.R.id.finish_percent_progress);

        finish_percent_tv = mView.findViewById(com.sytavel.R.id.finish_percent_tv);
        received_title_tv = mView.findViewById(com.sytavel.R.id.received_title_tv);
        received_amount_tv = mView.findViewById(com.sytavel.R.id.received_amount_tv);
        received_amount_unit_tv = mView.findViewById(com.sytavel.R.id.received_amount_unit_tv);

        finish_percent_title_tv = mView.findViewById(com.sytavel.R.id.finish_percent_title_tv);
        finish_percent_str_tv = mView.findViewById(com.sytavel.R.id.finish_percent_str_tv);
        previous_title_tv = mView.findViewById(com.sytavel.R.id.previous_title_tv);
        previous_amount_tv = mView.findViewById(com.sytavel.R.id.previous_amount_tv);
        previous_amount_unit_tv = mView.findViewById(com.sytavel.R.id.previous_amount_unit_tv);

        amount_rate_title_tv = mView.findViewById(com.sytavel.R.id.amount_rate_title_tv);
        amount_rate_type_iv = mView.findViewById(com.sytavel.R.id.amount_rate_type_iv);
        amount_rate_tv = mView.findViewById(com.sytavel.R.id.amount_rate_tv);

        inside_space_view = mView.findViewById(com.sytavel.R.id.inside_space_view);
        outside_space_view = mView.findViewById(com.sytavel.R.id.outside_space_view);
        show_more_view = mView.findViewById(com.sytavel.R.id.show_more_view);
        fold_icon_iv = mView.findViewById(com.sytavel.R.id.fold_icon_iv);

        // Kept local; the listeners below capture it, so the fold toggle and item clicks act on
        // this one instance.
        XCardIndustryChainDetailView x_card_industry_chain_detail_view = mView.findViewById(com.sytavel.R.id.x_card_industry_chain_detail_view);
        x_card_industry_chain_detail_view.setOnItemClickListener(new XCardIndustryChainDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // isFromExchange true makes refreshView also call toFollowCard with the chosen
                // organization.
                refreshView(position, true);
                // The list is visible when an item is tapped, so isFold is false and this click
                // flips it to true, hiding the list.
                show_more_view.performClick();
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-选择公司");
            }

            @Override
            public void onMoreClick() {
                toDetail();
            }
        });

        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because isFold starts false, the first click hides the detail view and the
                // second shows it again.
                isFold = !isFold;
                if (isFold) {
                    x_card_industry_chain_detail_view.setVisibility(View.GONE);
                    fold_icon_iv.setImageResource(com.sytavel.R.drawable.content_unfold_icon);
                } else {
                    x_card_industry_chain_detail_view.setVisibility(View.VISIBLE);
                    // The live list is passed each time the view opens, so it reflects the current
                    // selection flags.
                    x_card_industry_chain_detail_view.setParams(getInfoList());
                    fold_icon_iv.setImageResource(com.sytavel.R.drawable.content_fold_icon);
                    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-展开");
                }
            }
        });

    }


    private void loadData() {
        // menuCode is read as "component&identity", e.g. "sales&GENERALMANAGER" gives component
        // "sales" and identity "GENERALMANAGER". Without "&" the identity stays empty, and any
        // parts after the second are ignored.
        // Views inflated from a layout file have no menu code, so nothing is requested for them.
        if (menuCode == null) {
            return;
        }
        String[] preCodes = menuCode.split("&");
        component = preCodes[0];
        identity = "";
        if (preCodes.length > 1) {
            identity = preCodes[1];
        }

        XCardUserInfo userInfoBean = XCardUserInfoUtil.getUserInfo(mContext);
        String userOrganId = userInfoBean.getRealOrganId();
        // Only a GENERALMANAGER identity whose user belongs to the group (flag 1) uses getOrganId;
        // for example identity "sales" or a flag of 0 falls back to getRealOrganId.
        String organId = identity.equals("GENERALMANAGER") && userInfoBean.getIsBelongWhOvuGroup() == 1 ? userInfoBean.getOrganId() : userOrganId;
        PreviewOperaReq previewOperaReq = new PreviewOperaReq(identity, organId);

        RetrofitFactory.getInstance(mContext).create(RequestService.class).getIndustryChainOverviewReport(previewOperaReq)
                .enqueue(new MyCallback<Result<List<XCardIndustryChainInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<XCardIndustryChainInfo>> result) {
                 // A null result or null data leaves the old list, spacing and display unchanged.
                 if (result == null || result.getData() == null) {
                    return;
                }
                 // Clearing first makes a reload replace entries instead of appending to them.
                 infoList.clear();
                 infoList.addAll(result.getData());
                 // Spacing is set before refreshing; an empty list gets the single-entry spacing
                 // and no refresh, so the views keep their layout values.
                 handleSpaceView();

                 // 显示数据
                 if (!infoList.isEmpty()) {
                     refreshView(0, false);
                 }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failed request still sets the spacing from whatever infoList holds, which is
                // empty on a first load.
                handleSpaceView();
            }
        });
    }

    /**
     * postion must be a valid index into infoList, and each entry must have a non-null inner list;
     * only its first ListData is displayed.
     */
    public void refreshView(int postion, boolean isFromExchange) {

        XCardIndustryChainInfo info = infoList.get(postion);
        // Returning here leaves the previous selection and display as they were.
        if (info == null || info.getList().isEmpty()) {
            return;
        }
        // 只保留当前选中的公司
        for (XCardIndustryChainInfo item : infoList) {
            if (item != null) {
                item.setSelected(false);
            }
        }
        info.setSelected(true);

        if (isFromExchange) {
            XCardHelper.INSTANCE().with(mContext).toFollowCard(component, info.getOrganId());
        }

        if (TextUtils.isEmpty(info.getOrganName())) {
            organ_name_tv.setVisibility(View.GONE);
        } else {
            organ_name_tv.setVisibility(View.VISIBLE);
            String organName = info.getOrganName();
            // Only the full layout truncates: "ABCDEFG" becomes "ABCDE...", while a name of
            // exactly five characters is left as is.
            if (!isHalf && organName.length() > 5) {
                organName = organName.substring(0, 5) + "...";
            }
            organ_name_tv.setText(organName);
        }

        XCardIndustryChainInfo.ListData listData = info.getList().get(0);
        if (isHalf) {
            // finishPercent must be numeric text, since Float.parseFloat throws
            // NumberFormatException otherwise; "85.5" gives progress 85.5 and the label "85.5%"
            // below.
            finish_percent_arc_progress.setProgress(Float.parseFloat(listData.getFinishPercent()));
            received_amount_tv.setText(listData.getReceivedAmount());
            previous_amount_tv.setText(listData.getPreviousAmount());
        } else {
            finish_percent_progress.setProgress(Float.parseFloat(listData.getFinishPercent()));
            received_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getReceivedAmount(), 18, 11));
            finish_percent_str_tv.setText(String.format("%s%%", listData.getFinishPercent()));
            previous_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getPreviousAmount(), 18, 11));
        }

        // "%s%%" appends a literal percent sign to the raw text; this view exists in both layouts.
        finish_percent_tv.setText(String.format("%s%%", listData.getFinishPercent()));
        received_title_tv.setText(listData.getReceivedTitle());
        received_amount_unit_tv.setText(listData.getReceivedAmountUnit());

        finish_percent_title_tv.setText(listData.getFinishPercentTitle());
        previous_title_tv.setText(listData.getPreviousTitle());
        previous_amount_unit_tv.setText(listData.getPreviousAmountUnit());

        amount_rate_title_tv.setText(listData.getAmountRateTitle());
        // Only type 1 gets x_card_xd_icon and a minus sign; any other value gets x_card_sz_icon
        // and a plus, so amountRate "3.2" with type 1 shows "-3.2%".
        if (listData.getAmountRateType() == 1) {
            amount_rate_type_iv.setImageResource(com.sytavel.R.drawable.x_card_xd_icon);
            amount_rate_tv.setText(String.format("-%s%%", listData.getAmountRate()));
        } else {
            amount_rate_type_iv.setImageResource(com.sytavel.R.drawable.x_card_sz_icon);
            amount_rate_tv.setText(String.format("+%s%%", listData.getAmountRate()));
        }

        // The listener is replaced on each refresh so that the logged name belongs to the entry
        // shown now.
        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + info.getOrganName() + "-点击");
            }
        });

    }

    /**
     * Scans the whole list, so if several entries were marked the last one wins; with none
     * selected, both values stay empty strings.
     */
    public void toDetail() {
        String selectOrganId = "";
        String select_organ_name = "";
        for (int i = 0; i < infoList.size(); i++) {
            XCardIndustryChainInfo industryChainInfo = infoList.get(i);
            if (industryChainInfo.isSelected()) {
                selectOrganId = industryChainInfo.getOrganId();
                select_organ_name = industryChainInfo.getOrganName();
            }
        }

        XCardUserInfo userInfoBean = XCardUserInfoUtil.getUserInfo(mContext);
        String userBelongOrganId = userInfoBean.getRealOrganId();
        // Only the GROUP_LEVEL identity sends getOrganId as the user organization; every other
        // identity sends the same real organ id as userRealOrganId.
        String userOrganId = identity.equals("GROUP_LEVEL") ? userInfoBean.getOrganId() : userBelongOrganId;
        String userRealOrganId = userInfoBean.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, h5Path, component, identity, selectOrganId, select_organ_name, userOrganId, userRealOrganId, "", false, "");
    }

    /**
     * More than one entry shows the show-more controls with a 4dp gap below; otherwise the half
     * layout hides them as INVISIBLE, which keeps their space, and the full layout as GONE, with a
     * 10dp gap.
     */
    private void handleSpaceView() {
        ViewGroup.LayoutParams layoutParams = outside_space_view.getLayoutParams();
        if (isHasMore()) {
            inside_space_view.setVisibility(View.VISIBLE);
            show_more_view.setVisibility(View.VISIBLE);

            // applyDimension converts dp to pixels and the cast truncates; at density 2.0, 4dp
            // gives 8px and 10dp gives 20px.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        } else {
            inside_space_view.setVisibility(isHalf ? View.INVISIBLE : View.GONE);
            show_more_view.setVisibility(isHalf ? View.INVISIBLE : View.GONE);

            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
        }
        // 设置下间距
        outside_space_view.setLayoutParams(layoutParams);
    }

    private boolean isHasMore() {
        // The isEmpty check adds nothing, since size > 1 already implies a non-empty list.
        return !infoList.isEmpty() && infoList.size() > 1;
    }

    /**
     * 重新设置是收缩的样式
     */
    public void setHalfFold(boolean isFold) {
        // Sets only the flag and the two spacer views; the detail view and fold icon are not
        // touched, and show-more needs both more than one entry and a folded state to be visible.
        this.isFold = isFold;
        // 显示更多
        show_more_view.setVisibility(infoList.size() > 1 && isFold ? View.VISIBLE : View.INVISIBLE);
        // 上面的间距
        inside_space_view.setVisibility(isFold ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the field itself, so a caller that changes the list changes what this card shows and
     * selects.
     */
    public List<XCardIndustryChainInfo> getInfoList() {
        return infoList;
    }

    public void setOnFoldClickListener(OnFoldClickListener _listener) {
        listener = _listener;
    }

    /**
     * Receives the state through onClick; the only caller here is the half layout's show-more
     * view, which always passes false.
     */
    public interface OnFoldClickListener {
        void onClick(boolean isFold);
    }
}
