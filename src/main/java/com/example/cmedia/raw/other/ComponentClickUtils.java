package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Opens what a component's "more" entry (or one of its elements) leads to.
 */
public class ComponentClickUtils {

    /**
     * With an element object, opens that element as a news item in the component's channel;
     * without one, opens the component's channel page (NavigateActivity).
     */
    public static void OpenItemComponent(Context context, ComponentItem componentItem, JSONObject element) {
        if (componentItem == null) {
            return;
        }
        String name = TextUtils.isEmpty(componentItem.sname) ? componentItem.name : componentItem.sname;
        if (element != null) {
            CatalogItem catalog = new CatalogItem();
            catalog.setCatid(String.valueOf(componentItem.navigate_id));
            catalog.setCatalog_type(componentItem.category);
            catalog.setCatname(name);
            ArticleItem item = ArticleItem.parse(element);
            NewsItemClickUtils.OpenItemNewsHandle(context, item.getType(), item, catalog);
            return;
        }
        String title = TextUtils.isEmpty(componentItem.title) ? name : componentItem.title;
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("id", String.valueOf(componentItem.navigate_id));
        builder.appendQueryParameter("type", componentItem.category);
        builder.appendQueryParameter("navname", name);
        builder.appendQueryParameter("title", title);
        Intent intent = new Intent(context, NavigateActivity.class);
        intent.setData(builder.build());
        context.startActivity(intent);
    }
}
