/*
 * Holds two lists of share-menu entries that subclasses fill through the two abstract init
 * methods. initFields empties only the allowed list, and both removeGridItem overloads take
 * entries out of BaseShareGridData alone. The static labels are public and non-final, so any code
 * can change them.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The entries of the share menus: BaseShareGridData for the common menu, allowedShareGridData
 * for every platform the configuration allows. Subclasses fill them.
 */
public abstract class ShareGridDataUtil {
    public static String WeiXinFriend = "微信好友";
    public static String WeiXinCircle = "朋友圈";
    public static String QQ = "QQ";
    public static String QQZone = "QQ空间";
    public static String SinaWeiBo = "新浪微博";
    public static String CopyLink = "复制链接";

    public List<ShareGridItem> BaseShareGridData = new ArrayList<>();
    public List<ShareGridItem> allowedShareGridData = new ArrayList<>();

    /**
     * Starts allowedShareGridData afresh.
     */
    protected void initFields(Context context) {
        // BaseShareGridData is left as it is here.
        allowedShareGridData.clear();
    }

    public abstract void initAllowedGridData(Context context);

    public abstract void initBaseShareGridData(Context context);

    public void removeGridItem(String key) {
        // The iterator's remove is used because removing from the list inside a for-each loop
        // throws ConcurrentModificationException.
        Iterator<ShareGridItem> it = BaseShareGridData.iterator();
        while (it.hasNext()) {
            ShareGridItem item = it.next();
            // An entry goes when the key equals its key or its label, and every matching entry is
            // removed, not just the first. A null key removes nothing.
            if (key != null && (key.equals(item.key) || key.equals(item.label))) {
                it.remove();
            }
        }
    }

    public void removeGridItem(ShareGridItem item) {
        // ShareGridItem does not override equals, so only this same object is removed, and only
        // its first occurrence.
        BaseShareGridData.remove(item);
    }
}
