/*
 * Binds audio-on-demand articles into list rows, choosing for each row between an enhanced layout,
 * a CMS custom-field layout and the default layout. Each row's AudioVodNewsViewHolder is cached as
 * the row view's tag. Both style layouts start as ViewStubs and are inflated the first time that
 * style is needed. A catalog style above zero means the enhanced layout. Otherwise the row uses
 * the CMS style if it applies, and the default layout if not.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.example.cmedia.R;

/**
 * 
 * 音频点播新闻不同显示样式的适配器
 * 
 */
public class AudioVodNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor{
	
	public AudioVodNewsListItemStyleAdaptor() {
		super();
	}

	public AudioVodNewsListItemStyleAdaptor(Context context) {
		super(context);
	}

	public AudioVodNewsListItemStyleAdaptor(Context context, CatalogItem paramCatalogItem) {
		super(context, paramCatalogItem);
	}
	

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup parent, ArticleItem item, int position) {
    	// Reuses the holder stored on a recycled row. A new row gets a holder created and tagged,
    	// so later binds skip the view lookups.
    	AudioVodNewsViewHolder audioVodNewsViewHolder = (AudioVodNewsViewHolder) parent.getTag();
        if (audioVodNewsViewHolder == null) {
        	audioVodNewsViewHolder = new AudioVodNewsViewHolder(parent, catalogItem);
            parent.setTag(audioVodNewsViewHolder);
        }
        setViewHolderData(parent, audioVodNewsViewHolder, item);
    }
    
    public void setViewHolderData(View convertView, AudioVodNewsViewHolder viewHolder, int position) {
        ArticleItem item = getItem(position);
        setViewHolderData(convertView, viewHolder, item);
    }

    public void setViewHolderData(View convertView, AudioVodNewsViewHolder viewHolder, ArticleItem item) {
        // The CMS holder is hidden first, so a recycled row that showed a custom style does not
        // keep it when another branch is taken.
        viewHolder.cmsFieldStyleHolder.hide();
        // A null catalog item counts as style 0, which takes the CMS or default path.
        int catalogStyle = catalogItem != null ? catalogItem.getCatalogStyle() : 0; // 没有此数据则走CMSField自定义
        if (catalogStyle > 0) {
            viewHolder.extraAudioVodStyle.setVisibility(View.VISIBLE);
            viewHolder.defaultAudioVodStyle.setVisibility(View.GONE);
            // Hiding every child first means views left from a previous item stay hidden unless
            // this binding shows them again.
            viewHolder.hideExtraStyleAllChildView();

            /** 增强显示样式 **/
            // 1 基本增强版
            if (viewHolder.extraStyleHolder.extraAudioVodStyleLayout1 instanceof ViewStub) {
                viewHolder.extraStyleHolder.extraAudioVodStyleLayout1 = ((ViewStub) viewHolder.extraStyleHolder.extraAudioVodStyleLayout1).inflate();
                viewHolder.extraStyleHolder.initExtraVideoStyle1Holder();
            }
            setExtraStyleNewsItemData((ViewGroup) viewHolder.extraStyleHolder.extraAudioVodStyleLayout1, viewHolder.extraStyleHolder.extraAudioVodStyle1Holder, item);
        } else {
            // 需要自定义CMSField
            if (item.hasCmsCustomStyle() && viewHolder.cmsFieldStyleHolder.setCMSFieldStyle(item)) {
                viewHolder.extraAudioVodStyle.setVisibility(View.GONE);
                viewHolder.defaultAudioVodStyle.setVisibility(View.GONE);
                return;
            }
            viewHolder.extraAudioVodStyle.setVisibility(View.GONE);

            // 2 默认基本简洁版本
            if (viewHolder.baseAudioVodStyleLayout instanceof ViewStub) {
                viewHolder.baseAudioVodStyleLayout = ((ViewStub) viewHolder.baseAudioVodStyleLayout).inflate();
                viewHolder.initDefaultStyleHolder();
            }
            viewHolder.defaultAudioVodStyle.setVisibility(View.VISIBLE);
            viewHolder.hideDefaultStyleAllChildView();
          setBaseNewsItemData((ViewGroup) viewHolder.baseAudioVodStyleLayout, viewHolder.defaultStyleHolder, item);
          
        }
    }
    
	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_itemliststyle_audiovod_collection;
	}

}
