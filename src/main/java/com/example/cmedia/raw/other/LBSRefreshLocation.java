/*
 * Refreshes a fragment-like object's city after a new location fix, reaching that object only
 * through reflection. start reads the "catalog" parcelable from the object's getFragmentArguments,
 * loads the stored choice and requests a location with this object as the callback. On a fix, a
 * city matching the located address goes to changeNavigate on the UI thread. If that city differs
 * from the stored city_nid, changeNavigate rewrites the catalog and calls the object's
 * onActivityResult with request code 10086. Every other outcome ends in goDefault, which invokes
 * the object's doRefresh.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;

import java.lang.reflect.Field;

/**
 * 地理位置自动重新定位
 */
public class LBSRefreshLocation implements ILocation {
    /**
     * 引用
     */
    Object refernce = null;
    /**
     * Must be an Activity, because matchCheck and goDefault cast it to post work to the UI thread.
     */
    Context context;
    /**
     * 本次的数据
     */
    LBSItem lastChoosedItem;
    CatalogItem catalogItem;

    public LBSRefreshLocation(Object reference) {
        this.refernce = reference;
    }

    /**
     * 开始定位
     *
     * @param context
     */
    public void start(Context context) {
        this.context = context;
        // Without a "catalog" argument, catalogItem stays null and onLocation goes straight to the
        // default refresh.
        Bundle fragmentArguments = (Bundle) Utility
                .invokeMethod(refernce, "getFragmentArguments",
                        new Object[]{}, new Class[]{});
        if (fragmentArguments != null) {
            if (fragmentArguments.getParcelable("catalog") != null) {
                // The catalog's own LbsItem must be set, since its navigateId keys the stored
                // choice.
                catalogItem = fragmentArguments.getParcelable("catalog");
                //上次选择的数据
                lastChoosedItem = LBSUtils.getChoosedLBSItemData(context,
                        catalogItem.getLbsItem().getNavigateId());
            }
        }
        PermissionUtil.INSTANCE.getLocation(context, this);
    }

    /**
     * 城市匹配检查
     *
     * @return
     */
    boolean matchCheck() {
        LBSItem matched = null;
        String cityName = "";
        // With no address, cityName stays empty; matchCityFromList rejects an empty name, so the
        // check returns false.
        if (AppFactoryGlobalConfig.getAddress() != null) {
            cityName = LBSItem.getLBSCityName(AppFactoryGlobalConfig.getAddress(), catalogItem.getLbs_ide());
        }
        matched = LBSItem.matchCityFromList(catalogItem.getLbsItemList(), cityName);
        if (matched != null) {
            final LBSItem finalMatched = matched;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeNavigate(catalogItem,
                            lastChoosedItem != null ? lastChoosedItem
                                    .getCity_nid() : null, lastChoosedItem, finalMatched);
                }
            });
            return true;
        }

        return false;

    }

    /**
     * 更新切换城市操作
     *
     * @param catalog
     * @param lastId
     * @param srcItem
     * @param targetItem
     */
    protected final void changeNavigate(CatalogItem catalog, String lastId,
                                  LBSItem srcItem, LBSItem targetItem) {
        if (srcItem != null) {
            LBSUtils.deleteChoosedLBSItemData(context, srcItem.getNavigateId());
        }
        // Example: a stored city_nid "7" and a matched item with "7" give sameId true. The choice
        // is still saved on the next line, but no navigation happens and only the default refresh
        // runs.
        boolean sameId = targetItem.getCity_nid().equals(lastId);
        LBSUtils.addOrUpdateChoosedLBSItemData(context, targetItem);
        if (sameId) {
            onFail();
        } else {
            catalog.setLbsItem(targetItem);
            catalog.setCatalog_type(targetItem.getCategory());
            catalog.setCatalogStyle(targetItem.getStyle());
            catalog.setCatid(targetItem.getCity_nid());
            catalog.setCatname(targetItem.getName());
            catalog.setLbsNavigateDataId(targetItem.getCity_nid());
            Intent datas = new Intent();
            try {
                // getField finds only public fields, so FGTag must be public on the referenced
                // class.
                Field declaredField = refernce.getClass().getField("FGTag");
                //FGTag
                declaredField.setAccessible(true);
                FragmentTag fragmentTag = (FragmentTag) declaredField
                        .get(refernce);
                datas.putExtra("tag", fragmentTag.TagID);
                datas.putExtra("sameId", sameId);
                datas.putExtra("catalog", catalog);
                LBSChooseListener.getInstance().hadHandle = false;
                // The "tag" extra lets the receiver match its fragment.
                Utility.invokeMethod(refernce, "onActivityResult", new
                                Object[]{10086, Activity.RESULT_OK, datas},
                        new Class[]{int.class, int.class, Intent.class});
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Both references are dropped once the navigation attempt ends, whether it
                // succeeded or threw. The sameId branch keeps them because goDefault still needs
                // them.
                context = null;
                refernce = null;
            }
        }
    }

    /**
     * 进行默认的刷新
     */
    protected void goDefault() {
        // Refreshes only when the catalog has at least one city; otherwise nothing happens.
        if (catalogItem != null && catalogItem.getLbsItemList() != null && catalogItem.getLbsItemList().size() > 0) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utility.invokeMethod(refernce, "doRefresh", new
                            Object[]{}, new Class[]{});
                }
            });

        }
    }

    @Override
    public void onLocation(BDLocation location) {
        // A missing catalog and an unmatched city both fall back to onFail, which is also the
        // location callback's own failure path.
        if (catalogItem == null || !matchCheck()) {
            onFail();
        }
    }

    @Override
    public void onFail() {
        goDefault();
    }
}
