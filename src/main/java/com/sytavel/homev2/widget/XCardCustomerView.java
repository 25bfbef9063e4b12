/*
 * Shows a customer follow-up card with a title and five counts fetched from the server, and opens
 * a detail page when the card or its follow button is tapped. Each constructor inflates the layout
 * through init, which wires both click targets and then calls loadData. loadData splits menuCode
 * into the component and identity that toDetail later reuses, so toDetail depends on loadData
 * having run first. The counts are written only when the response carries follow data, and
 * failures are only logged.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

/**
 * 客户跟进卡片
 */
public class XCardCustomerView extends LinearLayout {
   private TextView name_tv;
   private TextView number_tv_0;
   private TextView number_tv_1;
   private TextView number_tv_2;
   private TextView number_tv_3;
   private TextView number_tv_4;
   private TextView btn_follow;

   private Context mContext;
   private LinearLayout content_ll;
   private String menuCode;
   private String menuName;
   private String h5Path;
   private String component;
   private String identity;
   private XCardInfoTabInfo.DataBean.CustomerFollowData customerFollowData;

   /**
    * The menu values are stored before init because init shows menuName and its loadData call
    * needs menuCode; assigning them afterwards would leave the card untitled and unloaded.
    */
   public XCardCustomerView(Context context, String menuCode, String menuName, String h5Path
   ) {
      super(context);
      this.menuCode = menuCode;
      this.menuName = menuName;
      this.h5Path = h5Path;
      init(context);
   }

   public XCardCustomerView(Context context) {
      this(context, null);
   }

   public XCardCustomerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Layout-inflation path: menuCode, menuName and h5Path stay null, so the title keeps the
    * layout's text and loadData queries nothing.
    */
   public XCardCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }


   private void init(Context context) {
      mContext = context;
      // With attachToRoot true the layout becomes a child of this LinearLayout and the returned
      // view is this view itself, so the lookups below search this card.
      View view = LayoutInflater.from(context).inflate(R.layout.x_card_customer_view, this, true);
      name_tv = view.findViewById(R.id.name_tv);
      number_tv_0 = view.findViewById(R.id.number_tv_0);
      number_tv_1 = view.findViewById(R.id.number_tv_1);
      number_tv_2 = view.findViewById(R.id.number_tv_2);
      number_tv_3 = view.findViewById(R.id.number_tv_3);
      number_tv_4 = view.findViewById(R.id.number_tv_4);
      btn_follow = view.findViewById(R.id.btn_follow);
      content_ll = view.findViewById(R.id.content_ll);

      if (menuName != null && menuName.length() > 0) {
         name_tv.setText(menuName);
      }
      // The button and the content area share one action: open the detail page, then record a tap
      // event.
      btn_follow.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            toDetail();
            XHelper.INSTANCE().init(mContext).point("首页-客户跟进-点击");
         }
      });
      content_ll.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View v) {
            toDetail();
            XHelper.INSTANCE().init(mContext).point("首页-客户跟进-点击");
         }
      });

      loadData();
   }

   public void loadData() {
      Log.e("XCardCustomerView", "loadData:");
      Log.e("XCardCustomerView", "menuCode: " + menuCode);
      Log.e("XCardCustomerView", "menuName: " + menuName);

      if (menuCode == null) {
         // Inflated from a layout without a menuCode: nothing to query yet.
         component = "";
         identity = "";
         return;
      }
      // For a menuCode of "A&B", component becomes "A" and identity becomes "B"; "A" alone gives
      // an empty identity, and any part after a second '&' is ignored.
      String[] split = menuCode.split("&");
      component = split[0];
      identity = "";
      if (split.length> 1) {
         identity = split[1];
      }
      XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
      String organId = userInfo.getRealOrganId();
      // A general manager whose group-membership flag equals 1 queries by getOrganId instead of
      // the real organ id.
      if (identity.equals("GENERALMANAGER")) {
         if (userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
         }
      }

      RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
      // The call is queued asynchronously, and the counts below are filled in only when it
      // succeeds.
      service.getInfoCardData(split[0], organId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
         @Override
         protected void onSuccess(Result<XCardInfoTabInfo> resp) {
            Log.e("XCardCustomerView", "onSuccess resp");
            if (resp == null) {
               return;
            }
            if (resp.getData() != null) {
               // A null response or null follow data leaves the previous counts on screen.
               XCardInfoTabInfo.DataBean.CustomerFollowData customerFollowData = resp.getData().getData().getCrmFollowInfo();
               if (customerFollowData == null) {
                  Log.e("XCardCustomerView", "customerFollowData为空");
               } else {
                  number_tv_0.setText(customerFollowData.dealCustomerCount());
                  number_tv_1.setText(customerFollowData.addLeadCount());
                  number_tv_2.setText(customerFollowData.addCustomerCount());
                  number_tv_3.setText(customerFollowData.followCustomerCount());
                  number_tv_4.setText(customerFollowData.todayFollowCustomerCount());
               }
            }

         }

         @Override
         protected void onFail(String msg, int code) {
            Log.e("XCardCustomerView", "onFail msg: " + msg);
         }
      });
   }

   /**
    * Opens the detail page with the parsed component and identity; a GROUP_LEVEL identity switches
    * organId to getOrganId, while staffCode is always the real organ id.
    */
   public void toDetail(){
      Log.e("XCardCustomerView", "toDetail:" + h5Path);
      XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
      String organId = userInfo.getRealOrganId();
      if (identity.equals("GROUP_LEVEL")) {
         organId = userInfo.getOrganId();
      }
      String staffCode = userInfo.getRealOrganId();
      XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName,h5Path,component,identity,"","",organId,staffCode,"",false,"");
   }
}
