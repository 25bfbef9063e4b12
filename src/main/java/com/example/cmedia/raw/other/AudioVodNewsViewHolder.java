/*
 * Row holder for an audio list item. It gives the adaptor the default container and its stubbed
 * layout, the enhanced container with its sub-holder, and the CMS field holder. Sub-holders are
 * stored as view tags, so a holder built again over the same views reuses them.
 * initDefaultStyleHolder must run only after baseAudioVodStyleLayout has been inflated.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * 音频点播 基本 + 增强 点播样式
 */
public class AudioVodNewsViewHolder extends BaseCollectionStyleHolder{
	/***** 点播 基本 + 增强 点播样式 ****/
	/**
	 * 当前类型音频-基本样式
	 */
	public NewsListViewBaseStyleHolder defaultStyleHolder;
	/**
	 * Both fields start as the views found in the layout. The adaptor later replaces
	 * baseAudioVodStyleLayout with its inflated view.
	 */
	public View baseAudioVodStyleLayout, defaultAudioVodStyle;


	public CMSFieldStyleHolder cmsFieldStyleHolder;//CMSField 

	/**
	 * 当前类型音频新增加强版样式
	 */
	public View extraAudioVodStyle;
	public AudioVodNewsExtraStyleHolder extraStyleHolder;
	private CatalogItem catalogItem;


	public AudioVodNewsViewHolder(View parentView, CatalogItem catalogItem) {
		super(parentView, catalogItem);
		this.catalogItem = catalogItem;

		defaultAudioVodStyle = parentView.findViewById(R.id.defaultAudioVodStyle);
		baseAudioVodStyleLayout = parentView.findViewById(R.id.baseAudioVodStyleLayout);
		
		/** 增加样式：包含增强 **/
		extraAudioVodStyle = parentView.findViewById(R.id.extraAudioVodStyle);
		// The holder is created only when the tag is empty and is then always read from the tag,
		// so the same holder is kept across rebinds.
		if (extraAudioVodStyle.getTag() == null) {
			extraStyleHolder = new AudioVodNewsExtraStyleHolder(extraAudioVodStyle);
			extraAudioVodStyle.setTag(extraStyleHolder);
		}
		extraStyleHolder = (AudioVodNewsExtraStyleHolder) extraAudioVodStyle.getTag();
		
		cmsFieldStyleHolder = new CMSFieldStyleHolder(parentView.findViewById(R.id.cmsStyleCollection), null, catalogItem);
	}


	public void initDefaultStyleHolder() {
		// Uses the same tag reuse as the enhanced holder. The cast expects any existing tag to be
		// an AudioVodNewsListDefaultStyleHolder.
		if (baseAudioVodStyleLayout.getTag() == null) {
			defaultStyleHolder = new AudioVodNewsListDefaultStyleHolder(baseAudioVodStyleLayout, catalogItem);
			baseAudioVodStyleLayout.setTag(defaultStyleHolder);
		}
		defaultStyleHolder = (AudioVodNewsListDefaultStyleHolder) baseAudioVodStyleLayout.getTag();
	}

	
	
	

	public void hideDefaultStyleAllChildView(){
		// The cast assumes the container is a ViewGroup. Only its direct children are hidden, not
		// the container itself.
		for(int m = 0; m < ((ViewGroup) defaultAudioVodStyle).getChildCount(); ++m){
			((ViewGroup) defaultAudioVodStyle).getChildAt(m).setVisibility(View.GONE);
		}
	}
	
	public void hideExtraStyleAllChildView(){
		for(int m = 0; m < ((ViewGroup)extraAudioVodStyle).getChildCount(); ++m){
			((ViewGroup)extraAudioVodStyle).getChildAt(m).setVisibility(View.GONE);
		}
	}




}
