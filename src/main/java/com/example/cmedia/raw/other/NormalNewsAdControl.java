/*
 * Handles detail-ad requests from the default EventBus on a background thread. An INVOKE_DETAIL
 * event's payload becomes the SSP id, and the image ad is fetched synchronously and parsed into
 * SSPAdModel. A RESULT_DETAIL event carrying that model is then posted. NormalNewsDetailControl
 * also calls the handler directly.
 */
package com.example.cmedia.raw.other;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalNewsAdControl extends BaseControl {
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleNormalDetailAdEvent(AdEvent<String> addEvent) {
        if (addEvent.getType() == AdEvent.AdEventType.INVOKE_DETAIL) {
            String ssp_id = addEvent.getData();
            try{
                SSPAdModel model = AdApiUtils.parseResponse(AdApiUtils.getAdApi().getImgAdData(AdApiUtils.parseSSPParam(ssp_id, AdApiUtils.SSP_ID)).execute(), SSPAdModel.class);
                AdEvent<SSPAdModel> adEvent = new AdEvent<>(AdEvent.AdEventType.RESULT_DETAIL, model);
                // Copying otherData gives the result listener the context that was attached to the
                // request.
                adEvent.otherData = addEvent.otherData;
                EventBus.getDefault().post(adEvent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
