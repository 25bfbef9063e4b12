/*
 * Handles the result of a sub-user request. When state is 200 it hands any authorization_spider
 * value to ConfiguRation and opens the sub panel activity with the response data. Both success and
 * fault finish the context when it is the activity named by ModuleReferenceConfig.LoginActivity.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SubUserDataInvokeCallBack implements DataInvokeCallBack<SubUserReceiver> {
    Context mContext ;
    public SubUserDataInvokeCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void success(SubUserReceiver o) {
        if(o.state==200){
            if(o.authorization_spider!=null&&!TextUtils.isEmpty(o.authorization_spider)){
                ConfiguRation configuRation = new ConfiguRation(mContext);
                // Kept under the key "authorization_spider"; SubUserReceiver reads this value from
                // the response header.
                configuRation.shardString("authorization_spider",o.authorization_spider);
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", o.data);
            intent.putExtra("bundleData", bundle);
            intent.setClassName(mContext,"com.fenralia.app.newsmodule.activity.SubPanelActivity");
            // Required because mContext may not be an Activity, and starting an activity from
            // another kind of context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // Runs whether or not state was 200; the cast relies on this class-name match.
        if(ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())){
            ((Activity)mContext).finish();
        }

    }

    @Override
    public void fault(Object o) {
        if(ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())){
            ((Activity)mContext).finish();
        }
    }
}
