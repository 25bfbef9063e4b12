/*
 * Shows a dropdown list of menu nodes in a PopupWindow and reports the chosen node to a listener.
 * The constructor builds everything: it inflates menu_pop_window, binds a MenuPopAdapter over the
 * given list, configures the window and sets an item click handler. A click maps the row position
 * back into that same list, notifies the listener through menuClick and closes the popup.
 */
package com.sytavel.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sytavel.R;
import com.sytavel.chat.adapter.MenuPopAdapter;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

public class MenuListPopupWindow {
    public interface MenuClickListener {
        public void onMenuClick(MainSerListResp.DataBean.NodesBean menu);
    }

    MenuClickListener menuClickListener;
    private View popupView;
    private PopupWindow popupWindow;
    private ListView listView;
    private MenuPopAdapter adapter;

    /**
     * The same list instance handed to the adapter; item clicks index into it by row position, so
     * it must stay in step with what the adapter shows.
     */
    private List<MainSerListResp.DataBean.NodesBean> items;

    public MenuListPopupWindow(Context context, MenuClickListener menuClickListener,List<MainSerListResp.DataBean.NodesBean> menuList) {
        this.items = menuList;
        this.menuClickListener = menuClickListener;

        // 创建一个布局来显示菜单列表
        popupView = LayoutInflater.from(context).inflate(R.layout.menu_pop_window, null);
        listView = popupView.findViewById(R.id.listView);

        // 创建适配器并设置给ListView
        adapter = new MenuPopAdapter(context, menuList);
        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // With fewer than two items, the height is fixed at 200 pixels instead of wrapping the
        // content. Example: one menu node gives a 200 px tall window, while two or more wrap to
        // the list.
        if (menuList.size()<2){
            popupWindow.setHeight(200);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 处理列表项点击事件
                Log.e("MenuListPopupWindow","onItemClick:"+position);
                // The row position indexes the list directly, so the adapter's rows must map
                // one-to-one onto the items.
                MainSerListResp.DataBean.NodesBean menu = (MainSerListResp.DataBean.NodesBean) items.get(position);
                // 执行相应的操作
                menuClick(menu);
                dismiss(); // 关闭弹出窗口
            }
        });
    }

    /**
     * Public, so callers can trigger the same handling without a row click; the listener is called
     * directly and must not be null.
     */
    public void menuClick(MainSerListResp.DataBean.NodesBean menu) {
        // 处理菜单项点击事件
        menuClickListener.onMenuClick(menu);
    }

    //popupWindow显示的位置方法
    public void show(View anchorView) {
        // Behaves exactly like showAsDropDown below: the popup is anchored under the given view.
        popupWindow.showAsDropDown(anchorView);
    }


    public void showAsDropDown(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        //关闭popupWindow
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
