/*
 * Maps a string page id to an Android Activity and starts it from the Context given at
 * construction. Callers pass one of the public id constants plus a key_id, and every branch puts
 * that key_id in the Intent under the extra name "key_id". Only the BEIWANGLU branch also sends
 * key_type. The two-argument toPage calls the three-argument one with an empty key_type.
 */
package com.sytavel.ums.bean;

import android.content.Context;
import android.content.Intent;

import com.sytavel.ums.activity.ActivityListActivity;
import com.sytavel.ums.activity.ChargeActivity;
import com.sytavel.ums.activity.ComplainListActivity;
import com.sytavel.ums.activity.DepositSearchActivity;
import com.sytavel.ums.activity.EqumentListAty;
import com.sytavel.ums.activity.HouseOrderListAty;
import com.sytavel.ums.activity.NeighbourActivity;
import com.sytavel.ums.activity.OwnerHouseLebitAty;
import com.sytavel.ums.activity.RecordActivity;
import com.sytavel.ums.activity.SatisfyActivity;

/**
 * 便捷服务类
 */
public class ServiceBox {


    /**
     * These values are what callers must pass to toPage; the String switch matches them with
     * case-sensitive equals, so any other value starts nothing.
     */
    public final static String BEIWANGLU = "beiwanglu";//备忘录

    public final static String HUODONG = "huodong";//活动

    public final static String MANYIDU = "manyidu";//满意度

    public final static String GONGDAN = "gongdan";//工单
    public final static String TOUSU = "tousu";//投诉
    public final static String YAJIN = "yajin";//押金

    public final static String LINLI = "linli";//邻里
    public final static String SHEBEI = "shebei";//设备列表
    public final static String QINSHUZUHU = "qinshuzuhu";//亲属租户
    public final static String JIAOFEI = "jiaofei";//缴费

    /**
     * This Context both builds and starts each Intent, so it should be an Activity: starting an
     * Activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    private Context mContext;

    public ServiceBox(Context context) {
        this.mContext = context;
    }

    public void toPage(String pageId, String key_id, String key_type) {
        // Returns early because a switch on a null String throws NullPointerException; an id that
        // matches no case also does nothing, since there is no default branch.
        if (pageId == null) return;

        switch (pageId) {
            case BEIWANGLU:
                // intent is declared in this first case, and the later cases assign the same
                // variable because all cases share one switch-block scope, so removing or moving
                // this case breaks every case after it.
                Intent intent = new Intent(mContext, RecordActivity.class);
                intent.putExtra("key_id", key_id);
                intent.putExtra("key_type", key_type);
                mContext.startActivity(intent);
                break;
            case HUODONG:
                intent = new Intent(mContext, ActivityListActivity.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case MANYIDU:
                intent = new Intent(mContext, SatisfyActivity.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case QINSHUZUHU:
                intent = new Intent(mContext, OwnerHouseLebitAty.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case LINLI:
                intent = new Intent(mContext, NeighbourActivity.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case SHEBEI:
                intent = new Intent(mContext, EqumentListAty.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case JIAOFEI:
                intent = new Intent(mContext, ChargeActivity.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;


            case TOUSU:
                intent = new Intent(mContext, ComplainListActivity.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case YAJIN:
                intent = new Intent(mContext, DepositSearchActivity.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
            case GONGDAN:
                intent = new Intent(mContext, HouseOrderListAty.class);
                intent.putExtra("key_id", key_id);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Passes "" as key_type, but only the BEIWANGLU page receives key_type at all; the other pages
     * get only key_id.
     */
    public void toPage(String pageId, String key_id) {
        toPage(pageId, key_id, "");
    }
}
