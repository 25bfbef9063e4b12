/*
 * Requests a catalog's child navigation and routes the response through a shared receiver to the
 * callback given at construction; the two-argument form sends flag 0.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

public class NavigateDataInvoker extends BaseDataInvoker {

    public NavigateDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    public void invokeChildNavigate(String catId, Context context) {
        invokeChildNavigate(catId, context, false);
    }

    public void invokeChildNavigate(String catId, Context context, boolean isUriArgs) {
        NavigateListReciver result = new NavigateListReciver();
        result.context = context;
        // The URI flag becomes 1 or 0 in the request; context travels inside the result holder.
        DataInvokeUtil.getNavigateChildren(catId, isUriArgs ? 1 : 0, dataReciver, result);
    }
}
