/*
 * Shows a home-screen card of one company's fund figures, with a two-part bar comparing restricted
 * and unrestricted funds, fetched once when the card is built. init inflates the layout, binds
 * views and listeners in initView, and calls loadData only when a menu code was given; the
 * callback fills infoList, sets the show-more row and shows entry 0 through refreshView.
 * refreshView rebinds the text, marks the selected item, attaches the summary tap handler and
 * redraws the bar through refreshRateView. The expand toggle, the company picker and toDetail all
 * read infoList and its selection flags, and toDetail reuses component and identity parsed in
 * loadData.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardFundManagementDetailView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo.DataBean.FundManagementData;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardFundManagementView extends LinearLayout {

  public static final String TAG = "cardlog";
  private Context mContext;

  private TextView empty_tv;
  private LinearLayout content_layout;
  private TextView organ_name_tv;
  private TextView capital_stock_tv;
  private TextView capital_stock_unit_tv;
  private View progress_placeholder;
  private LinearLayoutCompat progress_content;
  private TextView restricted_funds_tv;
  private TextView restricted_funds_unit_tv;
  private TextView unrestricted_funds_tv;
  private TextView unrestricted_funds_unit_tv;
  private XCardFundManagementDetailView x_card_detail_view;
  private View space_view;
  private View show_more_view;
  private ImageView fold_icon_iv;

  /**
   * True while the company picker is hidden; only the show-more listener flips it and swaps the
   * fold icon to match.
   */
  private boolean isFold = true;
  /**
   * Refilled in place from the latest successful response; refreshView marks exactly one item
   * selected and toDetail reads that mark back.
   */
  private List<FundManagementData> infoList = new ArrayList<>();

  public XCardFundManagementView(Context context) {
    this(context, null);
  }

  public XCardFundManagementView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Used for XML inflation; menuCode is null here, so init skips loadData and no request is made.
   */
  public XCardFundManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private String menuName;
  private String menuCode;
  private String h5Path;
  private boolean isHalf;

  /**
   * Fields are assigned before init so that init sees menuCode and can start the request.
   */
  public XCardFundManagementView(Context context, boolean isHalf, String menuCode, String menuName,
      String h5Path) {
    super(context);
    this.isHalf = isHalf;
    this.menuCode = menuCode;
    this.menuName = menuName;
    this.h5Path = h5Path;
    init(context);
  }

  private void init(Context context) {
    mContext = context;
    View cardView = LayoutInflater.from(context)
        .inflate(R.layout.x_card_fund_management_view, this, true);
    initView(cardView);
    // Skipped without a menu code, since loadData splits menuCode without a null check.
    if (menuCode != null) {
      loadData();
    }
  }

  private void initView(View view) {
    empty_tv = view.findViewById(R.id.empty_tv);
    content_layout = view.findViewById(R.id.content_layout);
    organ_name_tv = view.findViewById(R.id.organ_name_tv);
    capital_stock_tv = view.findViewById(R.id.capital_stock_tv);
    capital_stock_unit_tv = view.findViewById(R.id.capital_stock_unit_tv);
    progress_placeholder = view.findViewById(R.id.progress_placeholder);
    progress_content = view.findViewById(R.id.progress_content);
    restricted_funds_tv = view.findViewById(R.id.restricted_funds_tv);
    restricted_funds_unit_tv = view.findViewById(R.id.restricted_funds_unit_tv);
    unrestricted_funds_tv = view.findViewById(R.id.unrestricted_funds_tv);
    unrestricted_funds_unit_tv = view.findViewById(R.id.unrestricted_funds_unit_tv);
    x_card_detail_view = view.findViewById(R.id.x_card_detail_view);
    space_view = view.findViewById(R.id.space_view);
    show_more_view = view.findViewById(R.id.show_more_view);
    fold_icon_iv = view.findViewById(R.id.fold_icon_iv);

    show_more_view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // isFold starts true, so the first tap takes the show branch. The list is handed over
        // again on every expand so it shows the current selection.
        isFold = !isFold;
        if (isFold) {
          x_card_detail_view.setVisibility(GONE);
          fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
        } else {
          x_card_detail_view.setVisibility(VISIBLE);
          x_card_detail_view.setParams(infoList);
          fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
        }
        XHelper.INSTANCE().init(mContext)
            .point("首页-管理指标-" + menuName + (isFold ? "-收缩" : "-展开"));
      }
    });
    x_card_detail_view.setOnChildClickListener(new XCardFundManagementDetailView.OnChildClickListener() {
      @Override
      public void onItemClick(int index) {
        // performClick runs the show-more listener, collapsing the open picker and logging its
        // event before the selection changes, so the next expand passes the updated flags.
        show_more_view.performClick();
        // Passing true also follows the chosen company; index must lie inside infoList because
        // refreshView reads it unchecked.
        refreshView(index, true);
        // Guards only the label lookup; refreshView has already used this index.
        if (infoList.size() > index) {
          FundManagementData info = infoList.get(index);
          XHelper.INSTANCE().init(mContext)
              .point("首页-" + menuName + "-" + info.getCompanyName() + "-选择公司");
        }
      }

      @Override
      public void onMoreClick() {
        toDetail();
      }
    });
  }

  private String identity;
  private String component;

  private void loadData() {
    // menuCode has the form "component&identity"
    String[] menuCodes = menuCode.split("&");
    component = menuCodes[0];
    // Example: "ABC&GROUP_LEVEL" gives component "ABC" and identity "GROUP_LEVEL"; a code without
    // '&' leaves identity empty.
    identity = "";
    if (menuCodes.length > 1) {
      identity = menuCodes[1];
    }
    XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
    // Queries by the real organ id unless the identity is GENERALMANAGER and getIsBelongWhOvuGroup
    // returns 1, then getOrganId is used.
    String organId = userInfo.getRealOrganId();
    if (identity.equals("GENERALMANAGER")) {
      if (userInfo.getIsBelongWhOvuGroup() == 1) {
        organId = userInfo.getOrganId();
      }
    }
    RetrofitFactory.getInstance(mContext).create(RequestService.class)
        .getInfoCardData(menuCodes[0], organId, identity)
        .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
          @Override
          protected void onSuccess(Result<XCardInfoTabInfo> response) {
            // A missing response, payload or inner data block shows the empty text instead of the
            // content.
            if (response == null || response.getData() == null || response.getData().getData() == null) {
              content_layout.setVisibility(GONE);
              empty_tv.setVisibility(VISIBLE);
              return;
            }
            XCardInfoTabInfo tabInfo = response.getData();
            List<FundManagementData> infos = tabInfo.getData().getFundManagementList();
            infoList.clear();
            infoList.addAll(infos);
            // The show-more row and its spacer appear only with two or more companies; with one
            // there is nothing else to pick.
            space_view.setVisibility(infoList.size() > 1 ? VISIBLE : GONE);
            show_more_view.setVisibility(infoList.size() > 1 ? VISIBLE : GONE);
            if (!infoList.isEmpty()) {
              content_layout.setVisibility(VISIBLE);
              empty_tv.setVisibility(GONE);
              // The first company is shown with isClick false, so loading never follows a company
              // by itself.
              refreshView(0, false);
            } else {
              content_layout.setVisibility(GONE);
              empty_tv.setVisibility(VISIBLE);
            }
          }

          @Override
          protected void onFail(String message, int code) {
            // A failed request ends in the same empty state as an empty result.
            content_layout.setVisibility(GONE);
            empty_tv.setVisibility(VISIBLE);
          }
        });
  }

  /**
   * Makes infoList[index] the only selected item and rebinds the figures and bar to it; the list
   * must be non-empty and index in range.
   */
  public void refreshView(int index, boolean isClick) {
    for (int i = 0; i < infoList.size(); i++) {
      infoList.get(i).setSelected(i == index);
    }
    FundManagementData info = infoList.get(index);
    if (isClick) {
      XCardHelper.INSTANCE().with(mContext).toFollowCard(component, info.getCompanyId());
    }
    organ_name_tv.setText(info.getCompanyName());
    capital_stock_tv.setText(info.getCapitalStock());
    // All three unit labels show the same getFundUnit value.
    capital_stock_unit_tv.setText(info.getFundUnit());
    restricted_funds_tv.setText(info.getRestrictedFunds());
    restricted_funds_unit_tv.setText(info.getFundUnit());
    unrestricted_funds_tv.setText(info.getUnrestrictedFunds());
    unrestricted_funds_unit_tv.setText(info.getFundUnit());

    // A new listener replaces the old one on every refresh; until the first refresh the summary
    // has no tap handler.
    content_layout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        toDetail();
      }
    });
    // The bar is redrawn from the same item whose figures were just shown.
    refreshRateView(info);
  }

  public void toDetail() {
    String showCompanyId = "";
    // Keeps the last selected item; after any refreshView exactly one is selected, so this is the
    // company on screen.
    for (int i = 0; i < infoList.size(); i++) {
      FundManagementData item = infoList.get(i);
      if (item.isSelected()) {
        showCompanyId = item.getCompanyId();
      }
    }
    XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
    String menuOrganId = userInfo.getRealOrganId();
    // Only GROUP_LEVEL switches the menu organ to getOrganId; realOrganId is always the real organ
    // id.
    if (identity.equals("GROUP_LEVEL")) {
      menuOrganId = userInfo.getOrganId();
    }
    String realOrganId = userInfo.getRealOrganId();
    XCardHelper.INSTANCE().with(mContext)
        .toNextPage(menuName, h5Path, component, identity, showCompanyId, "", menuOrganId,
            realOrganId, "", false, "");
    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
  }

  // Splits the progress bar by the share of restricted and unrestricted funds
  private void refreshRateView(FundManagementData info) {
    // If the restricted value fails to parse, both shares become 0; if only the unrestricted value
    // fails, rf keeps its parsed value and uf becomes 0, so the bar shows rf alone.
    float rf = 0;
    float uf;
    try {
      rf = Float.parseFloat(info.getRestrictedFunds());
      uf = Float.parseFloat(info.getUnrestrictedFunds());
    } catch (Exception e) {
      uf = 0;
    }
    // Example: rf 30 and uf 10 give a total of 40 and segment weights 0.75 and 0.25.
    float total = rf + uf;
    float[] params = new float[]{rf, uf};
    // A total of zero or less, such as when both values are unparseable, shows the placeholder
    // instead of the bar.
    if (total > 0) {
      progress_placeholder.setVisibility(GONE);
      progress_content.setVisibility(VISIBLE);
      // Old segments are removed first, so each refresh draws exactly two segments instead of
      // adding to earlier ones.
      progress_content.removeAllViews();
      int[] resIds = new int[]{R.drawable.x_card_horizontal_progress_1,
          R.drawable.x_card_horizontal_progress_2};
      for (int i = 0; i < params.length; i++) {
        View progress = new View(mContext);
        int h = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        int m = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Zero width plus a weight lets the container split its space by each share; every segment
        // is 6dp tall.
        LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams(0, h);
        lp.weight = params[i] / total;
        // Only the second segment gets a 2dp left margin, which leaves a small gap between the two
        // parts.
        lp.leftMargin = i > 0 ? m : 0;
        progress.setLayoutParams(lp);
        // The first drawable colours the restricted share and the second the unrestricted share,
        // matching the order in params.
        progress.setBackgroundResource(resIds[i]);
        progress_content.addView(progress);
      }
    } else {
      progress_placeholder.setVisibility(VISIBLE);
      progress_content.setVisibility(GONE);
    }
  }

}
