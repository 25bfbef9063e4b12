// Stand-in for EaseIMKit's EasePopupMenuHelper (com.hyphenate.easeui.modules.menu), not the vendor
// SDK: a PopupMenu over a row, with items added by id and title.
package com.hyphenate.easeui.modules.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.LinkedHashMap;
import java.util.Map;

public class EasePopupMenuHelper {
    private final Map<Integer, String> items = new LinkedHashMap<>();
    private PopupMenu popupMenu;
    private OnPopupMenuItemClickListener listener;
    private int position;

    public void addItemMenu(int groupId, int itemId, int order, String title) {
        items.put(itemId, title);
    }

    public void clear() {
        items.clear();
    }

    public boolean findItemVisible(int itemId) {
        return items.containsKey(itemId);
    }

    /**
     * Passing false removes the item for good in this stub, and passing true never brings it back,
     * whereas EaseIMKit only toggles the visibility of the item in the shown menu.
     */
    public void findItemVisible(int itemId, boolean visible) {
        if (!visible) {
            items.remove(itemId);
        }
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show(Context context, View anchor, int position) {
        this.position = position;
        popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        int order = 0;
        for (Map.Entry<Integer, String> e : items.entrySet()) {
            menu.add(Menu.NONE, e.getKey(), order++, e.getValue());
        }
        popupMenu.setOnMenuItemClickListener((MenuItem item) -> listener != null && listener.onMenuItemClick(item, this.position));
        popupMenu.show();
    }

    public void dismiss() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }
}
