/*
 * Styles one live row in its default layout. The style comes from the server's content_list_live
 * setting, or from content_list_radio for items of type 10. Only the value "2" hides the summary,
 * and labels are set in every case.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 直播基本样式展现 视图对象持有者
 */
public class LiveNewsDefaultStyleHolder extends NewsListViewBaseStyleHolder {


    //是否是音频直播
    public boolean isAudioLiveAlbum;

    public LiveNewsDefaultStyleHolder(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
    }


    @Override
    public void setBaseNewsItemData(ViewGroup itemView, ArticleItem item, boolean isFirst, boolean isLast) {
        super.setBaseNewsItemData(itemView, item, isFirst, isLast);

        // Read for every item, even when type 10 replaces it just below.
        String liveType = getNewsTypeListStyle(itemView.getContext());
        Context context = itemView.getContext();
        // 类型 10 使用广播的列表样式
        if (item.getType() == 10) {
            AppFactoryGlobalConfig.ServerAppConfigInfo configInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context);
            liveType = configInfo.getContent_list_radio();
        }

        // Any other value, including "1", empty or null, shows the summary with the short title
        // limit. For example, a radio item whose content_list_radio is "2" hides the summary.
        if ("2".equals(liveType)) {
            newsDescription.setVisibility(View.GONE);  //隐藏摘要
            newsTitle.setMaxLines(MAX_LINES_LONG);
        } else {
            newsDescription.setVisibility(View.VISIBLE);  //显示摘要
            newsTitle.setMaxLines(MAX_LINES_SHORT);
        }
        setappfacStyleLabel(item);
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        AppFactoryGlobalConfig.ServerAppConfigInfo configInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context);
        return configInfo.getContent_list_live();
    }
}
