/*
 * Lists the activities resolved by the package manager, one row per ResolveInfo, each showing the
 * app's icon and label.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;

import java.util.List;

public class BrowserListAdapter extends MyBaseAdapter<ResolveInfo> {


    private Context context;
    private List<ResolveInfo> list;


    public BrowserListAdapter(Context context, List<ResolveInfo> list) {
        super(context, list, R.layout.browser_lv_item);
        this.list = list;
        this.context = context;

    }

    @Override
    protected void convert(ViewHolder holder,
                           ResolveInfo bean) {

        // Both the icon and the label are read through the package manager of the context given at
        // construction. The icon is an already loaded Drawable, which Glide places into the
        // ImageView.
        PackageManager packageManager = context.getPackageManager();
        // 获得该应用程序的图标
        Drawable icon = bean.loadIcon(packageManager);
        ImageView iv = (ImageView) holder.getView(R.id.icon_iv);
        Glide.with(context).load(icon).into(iv);
        // 获得应用程序的名称
        String str = bean.loadLabel(packageManager).toString();
        ((TextView) holder.getView(R.id.name_tv)).setText(str);


    }


}
