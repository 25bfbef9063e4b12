/*
 * Lazily created singleton that reads the cached menu response from a file next to the external
 * cache directory and parses it with JsonUtils. It then searches modules, then their nodes, by
 * path. Every lookup rereads and reparses the file, so results follow the current cache contents.
 */
package com.sytavel.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sytavel.MyApplication;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单权限：读首页保存的菜单缓存（外部cache下的data.txt，内容是菜单接口的返回），
 * 按模块path和节点path查出可用的菜单。
 */
public class MenuManager {

    private static MenuManager instance;

    private MenuManager() {
    }

    public static synchronized MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    /**
     * 全部模块；没有缓存时为空列表
     */
    public List<MainSerListResp.DataBean> getMenu() {
        // A missing or unreadable file comes back as "" from loadTXTFromSDFile and is handled just
        // below.
        String json = JsonUtils.loadTXTFromSDFile(MyApplication.getgAppContext().getExternalCacheDir() + "data.txt");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        MainSerListResp resp = JsonUtils.fromToJson(json, new TypeToken<MainSerListResp>() {
        }.getType());
        // A body that parses to null or has no data list also yields an empty list, so callers can
        // iterate without null checks.
        if (resp == null || resp.getData() == null) {
            return new ArrayList<>();
        }
        return resp.getData();
    }

    /**
     * 模块modulePath（如 CUSTOM_MENU）下节点nodePath（如 PLUS_SIGN）的子菜单；没有这个节点时返回null
     */
    public List<MainSerListResp.DataBean.NodesBean> getNodes(String modulePath, String nodePath) {
        // Modules with another path or null nodes are skipped. The first matching node across all
        // modules wins.
        for (MainSerListResp.DataBean module : getMenu()) {
            if (!TextUtils.equals(modulePath, module.getPath()) || module.getNodes() == null) {
                continue;
            }
            for (MainSerListResp.DataBean.NodesBean node : module.getNodes()) {
                if (TextUtils.equals(nodePath, node.getPath())) {
                    // Returns the node's own child list, which may be null. Null therefore means
                    // either no such node or a node without children.
                    return node.getNodes();
                }
            }
        }
        return null;
    }
}
