/*
 * Keeps two search histories in SharedPreferences through SPUtils, each stored under its own key
 * as a JSON string array serialized with Gson. The public job and company methods only pick a key
 * and delegate to getList, contain and add. Each add reads the stored array, appends to its end
 * and rewrites the whole array, so entries run from oldest to newest. Clearing saves an empty
 * string, which getList reports as null.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 人才平台搜索历史：职位搜索和公司搜索各一份，存在SP里（JSON数组），按搜索先后排列
 */
public class SearchHistoryBox {
    private static final String KEY_JOB_SEARCH_HIS = "hr_job_search_history";
    private static final String KEY_COMPANY_SEARCH_HIS = "hr_company_search_history";

    private final Gson mGson = new Gson();

    /**
     * 职位搜索历史，没有时返回null
     */
    public String[] getJobSearchHisList() {
        return getList(KEY_JOB_SEARCH_HIS);
    }

    public boolean containJobItem(String item) {
        return contain(KEY_JOB_SEARCH_HIS, item);
    }

    public void addJobSearchItem(String item) {
        add(KEY_JOB_SEARCH_HIS, item);
    }

    public void clearJobSearchHis() {
        SPUtils.save(KEY_JOB_SEARCH_HIS, "");
    }

    /**
     * 公司搜索历史，没有时返回null
     */
    public String[] getCompanySearchHisList() {
        return getList(KEY_COMPANY_SEARCH_HIS);
    }

    public boolean containCompanyItem(String item) {
        return contain(KEY_COMPANY_SEARCH_HIS, item);
    }

    public void addCompanySearchItem(String item) {
        add(KEY_COMPANY_SEARCH_HIS, item);
    }

    public void clearCompanySearchHis() {
        SPUtils.save(KEY_COMPANY_SEARCH_HIS, "");
    }

    private String[] getList(String key) {
        String json = SPUtils.get(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String[] list = mGson.fromJson(json, String[].class);
        // An empty array such as "[]" also comes back as null, so callers only need a null check.
        return list == null || list.length == 0 ? null : list;
    }

    private boolean contain(String key, String item) {
        String[] list = getList(key);
        return list != null && Arrays.asList(list).contains(item);
    }

    /**
     * 空串和已有的记录不重复保存
     */
    private void add(String key, String item) {
        // The duplicate check is exact String equality, so "abc" and "abc " are stored as two
        // entries.
        if (TextUtils.isEmpty(item) || contain(key, item)) {
            return;
        }
        List<String> list = new ArrayList<>();
        String[] old = getList(key);
        if (old != null) {
            list.addAll(Arrays.asList(old));
        }
        // With ["a","b"] already stored, adding "c" saves ["a","b","c"].
        list.add(item);
        SPUtils.save(key, mGson.toJson(list));
    }
}
