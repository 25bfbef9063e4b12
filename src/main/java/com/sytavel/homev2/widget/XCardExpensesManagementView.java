/*
 * Shows a home-screen card of expense figures for one company at a time, fetched once when the
 * card is built. Each constructor ends in init, which inflates the layout, binds views and
 * listeners in initView, then runs loadData; the request callback fills infoList and shows entry 0
 * through refreshView. infoList and the selected flags on its items are shared state: the expand
 * toggle hands the list to the picker, the picker calls refreshView, and toDetail opens the page
 * for whichever item refreshView last marked. component and identity are parsed from menuCode in
 * loadData and reused by refreshView and toDetail.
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
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardExpensesManagementDetailView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo.DataBean.ExpensesManagementsData;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardExpensesManagementView extends LinearLayout {

  public static final String TAG = "cardlog";
  private Context mContext;

  private TextView empty_tv;
  private LinearLayout content_layout;
  private TextView organ_name_tv;
  private XCardExpensesManagementDetailView x_card_detail_view;

  private View space_view;
  private View show_more_view;
  private ImageView fold_icon_iv;

  private TextView year_execution_amount_tv;
  private TextView year_execution_amount_unit_tv;
  private TextView month_budget_amount_tv;
  private TextView month_budget_amount_unit_tv;
  private TextView month_budget_amount_title_tv;
  private TextView month_execution_amount_tv;
  private TextView month_execution_amount_unit_tv;
  private TextView month_execution_amount_title_tv;

  /**
   * True while the company picker below the card is hidden; only the show-more listener flips it,
   * and it also swaps the fold icon to match.
   */
  private boolean isFold = true;
  /**
   * Refilled in place from the latest successful response; refreshView sets the selected flag on
   * exactly one item and toDetail reads that flag back.
   */
  private List<ExpensesManagementsData> infoList = new ArrayList<>();

  public XCardExpensesManagementView(Context context) {
    this(context, null);
  }

  public XCardExpensesManagementView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Used when the view is inflated from XML; menuCode stays null here, so loadData returns before
   * making any request.
   */
  public XCardExpensesManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private String menuName;
  private String menuCode;
  private String h5Path;
  private boolean isHalf;

  /**
   * Fields are assigned before init because init runs loadData, which reads menuCode at once.
   */
  public XCardExpensesManagementView(Context context, boolean isHalf, String menuCode,
      String menuName,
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
        .inflate(R.layout.x_card_expenses_management_view, this, true);
    // Views must be bound before loadData, because its callback writes straight into them.
    initView(cardView);
    loadData();
  }

  private void initView(View view) {
    empty_tv = view.findViewById(R.id.empty_tv);
    content_layout = view.findViewById(R.id.content_layout);
    organ_name_tv = view.findViewById(R.id.organ_name_tv);
    x_card_detail_view = view.findViewById(R.id.x_card_detail_view);
    space_view = view.findViewById(R.id.space_view);
    show_more_view = view.findViewById(R.id.show_more_view);
    fold_icon_iv = view.findViewById(R.id.fold_icon_iv);
    year_execution_amount_tv = view.findViewById(R.id.year_execution_amount_tv);
    year_execution_amount_unit_tv = view.findViewById(R.id.year_execution_amount_unit_tv);
    month_budget_amount_tv = view.findViewById(R.id.month_budget_amount_tv);
    month_budget_amount_unit_tv = view.findViewById(R.id.month_budget_amount_unit_tv);
    month_budget_amount_title_tv = view.findViewById(R.id.month_budget_amount_title_tv);
    month_execution_amount_tv = view.findViewById(R.id.month_execution_amount_tv);
    month_execution_amount_unit_tv = view.findViewById(R.id.month_execution_amount_unit_tv);
    month_execution_amount_title_tv = view.findViewById(R.id.month_execution_amount_title_tv);

    show_more_view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // isFold starts true, so the first tap takes the show branch. The list is handed over
        // again on every expand so it reflects the current selection flags.
        isFold = !isFold;
        if (isFold) {
          x_card_detail_view.setVisibility(GONE);
          fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
        } else {
          x_card_detail_view.setVisibility(VISIBLE);
          x_card_detail_view.setParams(infoList);
          fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
        }
        // Records a tracking event whose label is menuName plus a suffix for the new collapsed or
        // expanded state.
        XHelper.INSTANCE().init(mContext)
            .point(
                "首页-管理指标-" + menuName + (isFold ? "-收缩" : "-展开"));
      }
    });
    x_card_detail_view.setOnChildClickListener(new XCardExpensesManagementDetailView.OnChildClickListener() {
      @Override
      public void onItemClick(int index) {
        // performClick runs the show-more listener, which collapses the open picker and logs its
        // own event; because this happens before the selection changes, the next expand hands over
        // the updated flags.
        show_more_view.performClick();
        // Passing true also follows the chosen company through XCardHelper; index must lie inside
        // infoList, since refreshView reads it without a check.
        refreshView(index, true);
        // This check only guards the label lookup; refreshView above has already read the same
        // index.
        if (infoList.size() > index) {
          ExpensesManagementsData info = infoList.get(index);
          XHelper.INSTANCE().init(mContext)
              .point(
                  "首页-" + menuName + "-" + info.getCompanyName() + "-选择公司");
        }
      }

      @Override
      public void onMoreClick() {
        toDetail();
      }
    });
    // Tapping the summary opens the same detail page as the picker's more action.
    content_layout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        toDetail();
      }
    });
  }

  private String identity;
  private String component;

  private void loadData() {
    // menuCode has the form "component&identity"
    identity = "";
    if (menuCode == null) {
      return;
    }
    // Example: "ABC&GENERALMANAGER" gives component "ABC" and identity "GENERALMANAGER"; "ABC"
    // alone leaves identity empty.
    String[] menuCodes = menuCode.split("&");
    component = menuCodes[0];
    if (menuCodes.length > 1) {
      identity = menuCodes[1];
    }
    XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
    // Queries by the real organ id unless the identity is GENERALMANAGER and getIsBelongWhOvuGroup
    // returns 1, in which case getOrganId is used.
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
            List<ExpensesManagementsData> infos = tabInfo.getData().getExpensesManagements();
            // Clearing first makes a repeated load replace the entries rather than append to them.
            infoList.clear();
            infoList.addAll(infos);
            Log.i(TAG, "支出管理onSuccess: " + infoList.size());
            if (infoList.isEmpty()) {
              content_layout.setVisibility(GONE);
              empty_tv.setVisibility(VISIBLE);
            } else {
              content_layout.setVisibility(VISIBLE);
              empty_tv.setVisibility(GONE);
              // Shows the first company with isClick false, so loading alone never follows a
              // company.
              refreshView(0, false);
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
   * Makes infoList[index] the only selected item and rebinds every text field to it; the list must
   * be non-empty and index in range. The show-more row and spacer appear only when at least two
   * companies exist to pick from.
   */
  public void refreshView(int index, boolean isClick) {
    if (infoList.size() > 1) {
      space_view.setVisibility(VISIBLE);
      show_more_view.setVisibility(VISIBLE);
    } else {
      space_view.setVisibility(GONE);
      show_more_view.setVisibility(GONE);
    }
    for (int i = 0; i < infoList.size(); i++) {
      infoList.get(i).setSelected(i == index);
    }
    ExpensesManagementsData info = infoList.get(index);
    if (isClick) {
      XCardHelper.INSTANCE().with(mContext).toFollowCard(component, info.getCompanyId());
    }
    organ_name_tv.setText(info.getCompanyName());
    year_execution_amount_tv.setText(info.getYearExecutionAmount());
    year_execution_amount_unit_tv.setText(info.getYearExecutionAmountUnit());
    month_budget_amount_tv.setText(info.getMonthBudgetAmount());
    month_budget_amount_unit_tv.setText(info.getMonthBudgetAmountUnit());
    month_budget_amount_title_tv.setText(info.getMonthBudgetAmountTitle());
    month_execution_amount_tv.setText(info.getMonthExecutionAmount());
    month_execution_amount_unit_tv.setText(info.getMonthExecutionAmountUnit());
    month_execution_amount_title_tv.setText(info.getMonthExecutionAmountTitle());
  }

  public void toDetail() {
    // Stays empty when no item is selected, for example before data has arrived.
    String showCompanyId = "";
    // Keeps the last selected item; after any refreshView exactly one is selected, so this is the
    // company on screen.
    for (int i = 0; i < infoList.size(); i++) {
      ExpensesManagementsData item = infoList.get(i);
      if (item.isSelected()) {
        showCompanyId = item.getCompanyId();
      }
    }
    XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
    String menuOrganId = userInfo.getRealOrganId();
    // Only GROUP_LEVEL switches the menu organ to getOrganId; realOrganId is passed as the real
    // organ id in every case.
    if (identity.equals("GROUP_LEVEL")) {
      menuOrganId = userInfo.getOrganId();
    }
    String realOrganId = userInfo.getRealOrganId();
    XCardHelper.INSTANCE().with(mContext)
        .toNextPage(menuName, h5Path, component, identity, showCompanyId, "", menuOrganId, realOrganId,
            "", false, "");
    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
  }

}
