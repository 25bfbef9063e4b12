// Stand-in for the YouZan shop SDK's AbsShareEvent (com.youzan.androidsdk.event), not the vendor SDK:
// raised with the share data of the page.
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent implements Event {
    public abstract void call(Context context, GoodsShareModel model);
}
