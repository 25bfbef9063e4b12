/*
 * Keeps the recently used apps as one group, serialized to JSON under a single preference key.
 * getData parses the group back. add rewrites it after moving the used entry to the front,
 * removing duplicates by id and trimming to MAX_SIZE.
 */
package com.sytavel.home.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近使用的应用：以"最近使用"一组（WorkbenchesInfo）存在 SP 的 recentlyMenuData 中，最新的在前
 */
public class RecentlyMenuDataUtil {
    private static final String KEY = "recentlyMenuData";
    private static final String TITLE = "最近使用";
    /** 最多保留的条数 */
    private static final int MAX_SIZE = 8;

    /**
     * 本地保存的最近使用应用，没有时为空列表
     */
    public static List<WorkbenchesInfo.NodeData> getData() {
        String json = SPUtils.get(KEY);
        // A missing or empty value means nothing was recorded yet. A stored value that is not
        // valid JSON makes Gson throw instead.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        WorkbenchesInfo info = new Gson().fromJson(json, WorkbenchesInfo.class);
        return info == null || info.getNodes() == null ? new ArrayList<>() : info.getNodes();
    }

    /**
     * 记录一次使用：移到最前（同一应用只保留一条），超出上限的旧记录丢弃
     */
    public static void add(WorkbenchesInfo.NodeData nodeData) {
        List<WorkbenchesInfo.NodeData> list = getData();
        // Walks backwards so that removing index i does not shift entries still to be checked.
        // TextUtils.equals also matches two null ids.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).getId(), nodeData.getId())) {
                list.remove(i);
            }
        }
        list.add(0, nodeData);
        // Example: eight stored entries plus a new id gives nine, so the oldest entry at index 8
        // is dropped.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        SPUtils.save(KEY, new Gson().toJson(new WorkbenchesInfo(TITLE, list)));
    }
}
