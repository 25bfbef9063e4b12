/*
 * Shows navigation ads once per navigation name. The eagerly created singleton registers itself
 * with EventBus. getAfpData posts a request event when the catalog has a positive ad position and
 * the name is not recorded yet. invokeAfpAPI handles that event on a background thread, makes a
 * blocking ad call and posts a sticky result tagged with the name. showAdDialog replaces any open
 * dialog with one showing the first ad result. Callers record shown names in the static map
 * through addShowedNav.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigateAdUtils {
    final static String TAG = "NavigateAdUtils";
    final static NavigateAdUtils navigateAdUtils = new NavigateAdUtils();
    /**
     * Shared by name across all callers; entries are only added, never removed here.
     */
    final static SimpleArrayMap<String, Boolean> openedNavigate = new SimpleArrayMap<>();
    AdDialog adDialog;
    String current;


    private NavigateAdUtils() {
        EventBus.getDefault().register(this);
    }

    public static NavigateAdUtils getInstance() {
        return navigateAdUtils;
    }

    /**
     * True only when the name is present and mapped to true.
     */
    public boolean hasShowed(String navName) {
        return openedNavigate.containsKey(navName)
                && openedNavigate.get(navName);
    }

    public void addShowedNav(String navName) {
        openedNavigate.put(navName, Boolean.valueOf(true));
    }


    public void getAfpData(CatalogItem catalogItem, String navName) {
        if (catalogItem.getAfpAdCatalog() != null
                && catalogItem.getAfpAdCatalog().getPosition_id() > 0) {
            // Any recorded name blocks the request, whatever its stored value.
            if (openedNavigate.containsKey(navName)) {
                Log.w(TAG, " had showed  needn`t run");
                return;
            }
            AfpCatalogEventInvoke afpCatalogEventInvoke
                    = new AfpCatalogEventInvoke(navName);
            afpCatalogEventInvoke.setData(catalogItem);
            EventBus.getDefault().post(afpCatalogEventInvoke);
        }
    }


    /**
     * ASYNC delivery runs this on a background thread, so the blocking execute does not hold up
     * the poster.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void invokeAfpAPI(AfpCatalogEventInvoke invokeEvnet) {
        try {
            SSPAdModel sspAdModel = AdApiUtils.parseResponse(AdApiUtils.getAdApi().getImgAdData(
                    AdApiUtils.parseSSPParam("" + invokeEvnet.getData().getAfpAdCatalog().getPosition_id(), AdApiUtils.SSP_ID)
            ).execute(), SSPAdModel.class);
            AfpCatalogEventResult afpCatalogEventResult = new AfpCatalogEventResult(invokeEvnet.getType());
            afpCatalogEventResult.setData(sspAdModel);
            // Sticky, so a subscriber that registers later still gets the latest result; on any
            // exception nothing is posted.
            EventBus.getDefault().postSticky(afpCatalogEventResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrent() {
        return current;
    }

    public synchronized void setCurrentNav(String current) {
        this.current = current;
    }

    /**
     * Synchronized with setCurrentNav; closes a previous dialog first so at most one stays
     * tracked.
     */
    public synchronized void showAdDialog(Activity activity, AfpCatalogEventResult adResultEvent) {
        if (adDialog != null) {
            adDialog.dismiss();
            adDialog = null;
        }
        adDialog = new AdDialog(activity);
        adDialog.setAfpAdvResult((IAdResultItem) ((IAdResults) adResultEvent.getData()).getAdResults().get(0));
        adDialog.show();
    }
}
