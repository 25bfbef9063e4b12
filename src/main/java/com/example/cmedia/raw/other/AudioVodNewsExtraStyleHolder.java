/*
 * Holds the enhanced-style area for one audio row. Once its layout has been inflated, it builds
 * the tag holder that fills that area.
 */
package com.example.cmedia.raw.other;

import android.view.View;

import com.example.cmedia.R;

/**
 * 
 * 音频点播新闻加强版显示样式
 *
 */
public class AudioVodNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
	
	/**
	 * 音频点播新闻新增加强版列表显示样式布局
	 */
	public View extraAudioVodStyleLayout1;
	public ExtraBaseStyleViewHolderTag extraAudioVodStyle1Holder;

	public AudioVodNewsExtraStyleHolder(View parentView) {
		super(parentView);
		extraAudioVodStyleLayout1 = parentView.findViewById(R.id.extraAudioVodStyleLayout1);
	
	}
	
	/**
	 * Call this only after extraAudioVodStyleLayout1 has been inflated from its ViewStub. Storing
	 * the holder as the view's tag lets it be read back later.
	 */
	public void initExtraVideoStyle1Holder(){
		extraAudioVodStyle1Holder= new AudioVodNewsExtraStyleHolderTag(extraAudioVodStyleLayout1);
		extraAudioVodStyleLayout1.setTag(extraAudioVodStyle1Holder);
	}
}
