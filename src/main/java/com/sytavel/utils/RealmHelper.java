/*
 * Wraps one Realm instance, opened from the default configuration at construction, for menu and
 * history records. Every method works through that instance, so a helper must be used on the
 * thread that created it and closed with close() when done.
 */
package com.sytavel.utils;

import android.content.Context;

import com.sytavel.bean.HistoryBean;
import com.sytavel.bean.MenuBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class RealmHelper {
    public static final String DB_NAME = "ovuRealm.realm";
    private Realm mRealm;

    public RealmHelper(Context context) {
        mRealm = Realm.getDefaultInstance();
    }

    public void addMenu(final MenuBean menuBean) {
        mRealm.beginTransaction();
        mRealm.copyToRealm(menuBean);
        mRealm.commitTransaction();

    }

    public void deleteMenu(String  name) {
    // Matches the "id" field against name. If nothing is found it returns before any transaction
    // is opened.
    final MenuBean menu =mRealm.where(MenuBean.class).equalTo("id",name).findFirst();
        if (menu == null) return;
        mRealm.beginTransaction();
        menu.deleteFromRealm();
        mRealm.commitTransaction();
    }

    public void deleteAllMenu() {
        final RealmResults<MenuBean> menus = mRealm.where(MenuBean.class).findAll();
        // executeTransaction commits on success and cancels the transaction if execute throws.
        mRealm.executeTransaction(new Realm.Transaction() {
             @Override
                   public void execute(Realm realm) {
                         menus.deleteAllFromRealm();
                   }

        });
    }


    public List<MenuBean> queryAllMenu() {
       RealmResults<MenuBean> all = mRealm.where(MenuBean.class).findAll();
        RealmResults<MenuBean> mySort = all.sort("mySort");
        // Returns detached copies sorted ascending by mySort, which stay readable after close().
        return mRealm.copyFromRealm(mySort);
    }

    public List<HistoryBean> queryAllHistory() {
        RealmResults<HistoryBean> all = mRealm.where(HistoryBean.class).findAll();
        RealmResults<HistoryBean> mySort = all.sort("id");
        // Sorted ascending by id and detached the same way as the menu list.
        return mRealm.copyFromRealm(mySort);
    }



    public Realm getRealm(){
        return this.mRealm;
    }

    public void close() {
        if (mRealm != null)
            mRealm.close();
    }
}
