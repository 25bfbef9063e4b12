/*
 * Holds a table of home-screen service tiles and turns service codes or tile ids into screen
 * launches. The constructor fills map with one ServiceGridItem per id, each carrying that id, a
 * label from string resources and an icon; getServiceItem returns a tile by its id. Navigation has
 * two stages: toNextPageByAppUrl turns a server code such as "REPAIR" into a tile id, then
 * toNextPage starts the activity or web page for that id. Both stages start screens from the
 * Context given to the constructor, and neither reports a code or id it has no case for.
 */
package com.sytavel.activity.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sytavel.R;
import com.sytavel.activity.CommH5WithTitleAty;
import com.sytavel.activity.DecorateFlowActivity;
import com.sytavel.activity.DevelopingActivity;
import com.sytavel.activity.WebViewActivity;
import com.sytavel.asset.AssetHomeActivity;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.crowdsourcing.CrowdsourcingHomeActivity;
import com.sytavel.elecbusiness.ElecBizHomeActivity;
import com.sytavel.enterprise.AdvListActivity;
import com.sytavel.enterprise.BoardroomListActivity2;
import com.sytavel.enterprise.FieldListActivity;
import com.sytavel.enterprise.RepairActivity;
import com.sytavel.enterprise.RepairEcActivity;
import com.sytavel.guard.OwnerOpenDoorActivity;
import com.sytavel.guard.activity.VisitorMgtActivity;
import com.sytavel.humanresources.company.HumanResHomeCompanyActivity;
import com.sytavel.humanresources.jobseeker.HumanResHomePersonalActivity;
import com.sytavel.market.FindMarketActivity;
import com.sytavel.mysteward.activity.MyStewardActivity;
import com.sytavel.report.ReportActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AllService {

    /**
     * Used both for resource strings in initMap and for every startActivity call, so it must be
     * able to start activities.
     */
    Context mContext;

    public static final String OPERATION_ID = "2";

    /**
     * Keyed by the same id string that is set on each item. The constructor fills it once, and no
     * code in this class changes it afterwards.
     */
    Map<String, ServiceGridItem> map = new HashMap<>();

    public AllService(Context context) {
        // The context is stored before initMap runs because initMap reads every label through it.
        mContext = context;
        initMap();
    }

    /**
     * Returns null for any id that was never put, such as "27" or "28", even though toNextPage
     * still has branches for those two.
     */
    public ServiceGridItem getServiceItem(String id) {
        return map.get(id);
    }

    /**
     * Each entry uses one string as both the item id and the map key. Ids 5, 6, 11, 12, 18, 19,
     * 23, 24 and 25 have no branch in toNextPage, so passing them there starts nothing.
     */
    void initMap() {
        ServiceGridItem serviceGridItem1 = new ServiceGridItem();
        serviceGridItem1.setId("1");
        serviceGridItem1.setText(mContext.getString(R.string.my_steward));
        serviceGridItem1.setImgResId(R.drawable.my_steward);
        map.put("1", serviceGridItem1);

        ServiceGridItem serviceGridItem2 = new ServiceGridItem();
        serviceGridItem2.setId("2");
        serviceGridItem2.setText(mContext.getString(R.string.report));
        serviceGridItem2.setImgResId(R.drawable.report);
        // No code in toNextPageByAppUrl maps to id "2", so its screen opens only when
        // toNextPage("2") is called directly.
        map.put("2", serviceGridItem2);

        ServiceGridItem serviceGridItem3 = new ServiceGridItem();
        serviceGridItem3.setId("3");
        serviceGridItem3.setText(mContext.getString(R.string.repair));
        serviceGridItem3.setImgResId(R.drawable.repair);
        map.put("3", serviceGridItem3);

        ServiceGridItem serviceGridItem19 = new ServiceGridItem();
        // The variable number does not match the id: this entry is keyed "26". Later ones also
        // differ, such as serviceGridItem24 holding id "11", so go by the setId and put strings.
        serviceGridItem19.setId("26");
        serviceGridItem19.setText(mContext.getString(R.string.repair_ec));
        serviceGridItem19.setImgResId(R.drawable.repair_ec);
        map.put("26", serviceGridItem19);

        ServiceGridItem serviceGridItem4 = new ServiceGridItem();
        serviceGridItem4.setId("4");
        serviceGridItem4.setText(mContext.getString(R.string.decorate_apply));
        serviceGridItem4.setImgResId(R.drawable.decorate_apply);
        map.put("4", serviceGridItem4);

        ServiceGridItem serviceGridItem5 = new ServiceGridItem();
        serviceGridItem5.setId("5");
        serviceGridItem5.setText(mContext.getString(R.string.move_house_inspect));
        serviceGridItem5.setImgResId(R.drawable.move_house_inpect_grey);
        map.put("5", serviceGridItem5);

        ServiceGridItem serviceGridItem6 = new ServiceGridItem();
        serviceGridItem6.setId("6");
        serviceGridItem6.setText(mContext.getString(R.string.property_fee));
        serviceGridItem6.setImgResId(R.drawable.property_fee_grey);
        map.put("6", serviceGridItem6);

        ServiceGridItem serviceGridItem7 = new ServiceGridItem();
        serviceGridItem7.setId("7");
        serviceGridItem7.setText(mContext.getString(R.string.asset_safe));
        serviceGridItem7.setImgResId(R.drawable.asset_safe);
        map.put("7", serviceGridItem7);


        ServiceGridItem serviceGridItem8 = new ServiceGridItem();
        serviceGridItem8.setId("8");
        serviceGridItem8.setText(mContext.getString(R.string.boardroom_schedule));
        serviceGridItem8.setImgResId(R.drawable.boardroom_schedule);
        map.put("8", serviceGridItem8);


        ServiceGridItem serviceGridItem9 = new ServiceGridItem();
        serviceGridItem9.setId("9");
        serviceGridItem9.setText(mContext.getString(R.string.field_plan));
        serviceGridItem9.setImgResId(R.drawable.my_area);
        map.put("9", serviceGridItem9);

        ServiceGridItem serviceGridItem10 = new ServiceGridItem();
        serviceGridItem10.setId("10");
        serviceGridItem10.setText(mContext.getString(R.string.adsense_schedule));
        serviceGridItem10.setImgResId(R.drawable.my_adsense);
        map.put("10", serviceGridItem10);

            ServiceGridItem serviceGridItem211 = new ServiceGridItem();
        serviceGridItem211.setId("20");
        serviceGridItem211.setText(mContext.getString(R.string.personal_sharing));
        serviceGridItem211.setImgResId(R.drawable.personal_sharing);
        map.put("20", serviceGridItem211);

        ServiceGridItem serviceGridItem12 = new ServiceGridItem();
        serviceGridItem12.setId("21");
        serviceGridItem12.setText(mContext.getString(R.string.shop));
        serviceGridItem12.setImgResId(R.drawable.shop);
        map.put("21", serviceGridItem12);

        ServiceGridItem serviceGridItem13 = new ServiceGridItem();
        serviceGridItem13.setId("22");
        serviceGridItem13.setText(mContext.getString(R.string.crowdsourcing));
        serviceGridItem13.setImgResId(R.drawable.crowdsourcing);
        map.put("22", serviceGridItem13);

        ServiceGridItem serviceGridItem24 = new ServiceGridItem();
        serviceGridItem24.setId("11");
        serviceGridItem24.setText(mContext.getString(R.string.restaurant));
        serviceGridItem24.setImgResId(R.drawable.restaurant_grey);
        map.put("11", serviceGridItem24);

        ServiceGridItem serviceGridItem25 = new ServiceGridItem();
        serviceGridItem25.setId("12");
        serviceGridItem25.setText(mContext.getString(R.string.hotel));
        serviceGridItem25.setImgResId(R.drawable.hotel_grey);
        map.put("12", serviceGridItem25);

        ServiceGridItem serviceGridItem26 = new ServiceGridItem();
        serviceGridItem26.setId("13");
        serviceGridItem26.setText(mContext.getString(R.string.apartment));
        serviceGridItem26.setImgResId(R.drawable.apartment_grey);
        map.put("13", serviceGridItem26);

        ServiceGridItem serviceGridItem27 = new ServiceGridItem();
        serviceGridItem27.setId("14");
        serviceGridItem27.setText(mContext.getString(R.string.parking_fee));
        serviceGridItem27.setImgResId(R.drawable.parking_fee_grey);
        map.put("14", serviceGridItem27);

        ServiceGridItem serviceGridItem28 = new ServiceGridItem();
        serviceGridItem28.setId("15");
        serviceGridItem28.setText(mContext.getString(R.string.zhima_guard));
        serviceGridItem28.setImgResId(R.drawable.guard);
        map.put("15", serviceGridItem28);

        ServiceGridItem serviceGridItem191 = new ServiceGridItem();
        serviceGridItem191.setId("23");
        serviceGridItem191.setText(mContext.getString(R.string.agent_keep_account));
        serviceGridItem191.setImgResId(R.drawable.agent_keep_account_grey);
        map.put("23", serviceGridItem191);

        ServiceGridItem serviceGridItem192 = new ServiceGridItem();
        serviceGridItem192.setId("24");
        serviceGridItem192.setText(mContext.getString(R.string.agent_regist));
        serviceGridItem192.setImgResId(R.drawable.agent_regist_grey);
        map.put("24", serviceGridItem192);

        ServiceGridItem serviceGridItem193 = new ServiceGridItem();
        serviceGridItem193.setId("25");
        serviceGridItem193.setText(mContext.getString(R.string.brand_regist));
        serviceGridItem193.setImgResId(R.drawable.brand_regist_grey);
        map.put("25", serviceGridItem193);

        ServiceGridItem serviceGridItem31 = new ServiceGridItem();
        serviceGridItem31.setId("16");
        serviceGridItem31.setText(mContext.getString(R.string.zero_capital));
        serviceGridItem31.setImgResId(R.drawable.zero_capital);
        map.put("16", serviceGridItem31);

        ServiceGridItem serviceGridItem32 = new ServiceGridItem();
        serviceGridItem32.setId("17");
        serviceGridItem32.setText(mContext.getString(R.string.guarantee));
        serviceGridItem32.setImgResId(R.drawable.guarantee);
        map.put("17", serviceGridItem32);

        ServiceGridItem serviceGridItem33 = new ServiceGridItem();
        serviceGridItem33.setId("18");
        serviceGridItem33.setText(mContext.getString(R.string.an_insurance));
        serviceGridItem33.setImgResId(R.drawable.an_insurance_grey);
        map.put("18", serviceGridItem33);

        ServiceGridItem serviceGridItem34 = new ServiceGridItem();
        serviceGridItem34.setId("19");
        serviceGridItem34.setText(mContext.getString(R.string.third_finance));
        serviceGridItem34.setImgResId(R.drawable.third_finance_grey);
        map.put("19", serviceGridItem34);

    }

    /**
     * An operationId of 0 sends the user to DevelopingActivity whatever appUrl holds. Any other
     * value, negative ones included, moves on to the code lookup.
     */
    public void toNextPageByAppUrl(int operationId, String appUrl) {
        if (operationId == 0) {
            mContext.startActivity(new Intent(mContext, DevelopingActivity.class));
            return;
        }
        toNextPageByAppUrl(appUrl);
    }

    public void toNextPageByAppUrl(String appUrl) {
        // A null or empty code also opens DevelopingActivity rather than doing nothing.
        if (TextUtils.isEmpty(appUrl)) {
            mContext.startActivity(new Intent(mContext, DevelopingActivity.class));
            return;
        }

        LogUtils.LogD("toNextPageByAppUrl", "appUrl = " + appUrl);

        // Codes must match exactly, including case. For example, "REPAIR" opens id 3, while
        // "repair" reaches default and starts nothing.
        switch (appUrl) {
            case "BOARDROOM_PLAN":
                toNextPage("8");
                break;
            case "FIELD_PLAN":
                toNextPage("9");
                break;
            case "ADSENSE_PLAN":
                toNextPage("10");
                break;

            case "ASSET_SAFE":
                toNextPage("7");
                break;
            case "SHOP":
                toNextPage("21");
                break;
            case "CROWDSOURCING":
                toNextPage("22");
                break;
            case "REPAIR":
                toNextPage("3");
                break;
            case "REPAIR_EC":
                toNextPage("26");
                break;
            case "TALENT_SHARING":
                // TALENT_SHARING goes to id 20, where toNextPage chooses the company or personal
                // screen from the stored user type.
                toNextPage("20");
                break;

            case "ZHIMA_GUARD":
                toNextPage("15");
                break;
            case "MY_STEWARD":
                toNextPage("1");
                break;
            case "DECORATE_APPLY":
                toNextPage("4");
                break;
            case "GUARANTEE":
                toNextPage("17");
                break;
            case "ZERO_CAPITAL":
                toNextPage("16");
                break;

            // These two codes map to ids 27 and 28, which have no tile in map but do have branches
            // in toNextPage.
            case "VISITOR_INVITE":
                toNextPage("27");
                break;
            case "FIND_MARKET":
                toNextPage("28");
                break;
            case "APARTMENT":
                toNextPage("13");
                break;
            case "PARKING_FEE":
                toNextPage("14");
                break;
            // Any code not listed returns without starting a screen or showing a message.
            default:
        }
    }

    public void toNextPage(String itemId) {
        // itemId must not be null, because a switch on a null String throws NullPointerException.
        // Ids without a case fall out of the switch silently.
        switch (itemId) {
            case "1":
                mContext.startActivity(new Intent(mContext, MyStewardActivity.class));
                break;
            case "2":
                mContext.startActivity(new Intent(mContext, ReportActivity.class));
                break;
            case "3":
                mContext.startActivity(new Intent(mContext, RepairActivity.class));
                break;
            case "26":
                mContext.startActivity(new Intent(mContext, RepairEcActivity.class));
                break;
            case "4":
                mContext.startActivity(new Intent(mContext, DecorateFlowActivity.class));
                break;
            case "7":
                mContext.startActivity(new Intent(mContext, AssetHomeActivity.class));
                break;
            case "8":
                mContext.startActivity(new Intent(mContext, BoardroomListActivity2.class));
                break;
            case "9":
                mContext.startActivity(new Intent(mContext, FieldListActivity.class));
                break;
            case "10":
                mContext.startActivity(new Intent(mContext, AdvListActivity.class));
                break;
            case "20":
                // User type "2" opens the company-side screen; any other stored value, or none,
                // opens the personal one. Writing "2".equals keeps a null stored value from
                // throwing.
                if ("2".equals(SPUtils.get("user_type"))) { //企业用户
                    mContext.startActivity(new Intent(mContext, HumanResHomeCompanyActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, HumanResHomePersonalActivity.class));
                }
                break;
            case "21":
                mContext.startActivity(new Intent(mContext, ElecBizHomeActivity.class));
                break;
            case "22":
                mContext.startActivity(new Intent(mContext, CrowdsourcingHomeActivity.class));
                break;

            case "17":
                // Ids 17 and 16 open fixed web pages with a title through CommH5WithTitleAty
                // instead of a native screen.
                CommH5WithTitleAty.startCommonH5(mContext, "http://www.service-portal.example/wx/grow-assure.html","成长担保");
                break;
            case "16":
                CommH5WithTitleAty.startCommonH5(mContext, "http://www.service-portal.example/wx/financialservice.html","零度资本");
                break;
            case "15":
                mContext.startActivity(new Intent(mContext, OwnerOpenDoorActivity.class));
                break;
            case "27":
                mContext.startActivity(new Intent(mContext, VisitorMgtActivity.class));
                break;
            case "28":
                // Only user type "2" can open id 28. Every other user gets a toast and stays on
                // the current screen.
                if ("2".equals(SPUtils.get("user_type"))) { //企业用户才可以
                    mContext.startActivity(new Intent(mContext, FindMarketActivity.class));
                } else {
                    ToastUtils.show(mContext, "该服务只对企业用户开放");
                }
                break;
            case "13": {
                // Ids 13 and 14 open WebViewActivity with a fixed page address under the "url"
                // extra. The braces give each case its own local intent, so both can use the same
                // name.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://owner.fanjianhome.com/fjuser/");
                mContext.startActivity(intent);
                break;
            }
            case "14": {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://s.keytop.cn/eqax");
                mContext.startActivity(intent);
                break;
            }

        }


    }
}
