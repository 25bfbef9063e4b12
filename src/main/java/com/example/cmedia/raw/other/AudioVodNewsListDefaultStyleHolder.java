/*
 * Binds the default audio list row. The server-configured video list style sets the title line
 * limit and whether the description shows, and then the label style is applied.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * 音频点播新闻列表默认基本样式
 * 
 */
public class AudioVodNewsListDefaultStyleHolder extends NewsListViewBaseStyleHolder {

	public AudioVodNewsListDefaultStyleHolder(View layout, CatalogItem catalogItem) {
		super(layout, catalogItem);
	}
	
    /**
     * 音频类型点播列表展示数据
     * @param item
     */
    @Override
    public void setBaseNewsItemData(ViewGroup parent, ArticleItem item, boolean isFirst,boolean isCollection) {
        super.setBaseNewsItemData(parent, item, isFirst, isCollection);
        // Styles 2 and 4 hide the description and allow long titles. Styles 1 and 3 show the
        // description with short titles. Any other value keeps what the base binding set. The
        // style is read again for each comparison.
        if ("2".equals(getNewsTypeListStyle(parent.getContext()))) {
            newsDescription.setVisibility(View.GONE);
            newsTitle.setMaxLines(MAX_LINES_LONG);
        } else if ("1".equals(getNewsTypeListStyle(parent.getContext()))) {
            newsTitle.setMaxLines(MAX_LINES_SHORT);
            newsDescription.setVisibility(View.VISIBLE);
        }else if ("3".equals(getNewsTypeListStyle(parent.getContext()))) {
            newsTitle.setMaxLines(MAX_LINES_SHORT);
            newsDescription.setVisibility(View.VISIBLE);
        }else if ("4".equals(getNewsTypeListStyle(parent.getContext()))) {
            newsTitle.setMaxLines(MAX_LINES_LONG);
            newsDescription.setVisibility(View.GONE);
        }
       
        setappfacStyleLabel(item);

        // Whatever branch ran, a visible description forces the short title limit. For example, an
        // unrecognised style whose base binding left the description visible still gets
        // MAX_LINES_SHORT.
        if (newsDescription.getVisibility() == View.VISIBLE) {
            newsTitle.setMaxLines(MAX_LINES_SHORT);
        }
    
    }
    
    @Override
    public String getNewsTypeListStyle(Context mContext) {
        // Overrides the base lookup so that audio lists read the video-content list setting.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_video();
    }


}
