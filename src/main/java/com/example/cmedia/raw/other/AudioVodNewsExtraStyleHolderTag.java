/*
 * Fills the enhanced row for an audio item. It runs the shared binding, then shows the play icon,
 * hides the comment count and bottom label, and shows the play count taken from the item's raw
 * JSON.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

/**
 * 音频点播样式的自定义 ViewHolder Tag
 */
public class AudioVodNewsExtraStyleHolderTag extends ExtraBaseStyleViewHolderTag{

	

	
	public AudioVodNewsExtraStyleHolderTag(View parentView) {
		super(parentView);
	}

	
	/**
	 * 音频类型点播列表展示数据
	 * 
	 * @param item
	 * @param isCollection
	 */
	@Override
	public void setExtraStyleNewsItemData(ArticleItem item, boolean isCollection) {
		super.setExtraStyleNewsItemData(item, isCollection);

		videoPlayIcon.setVisibility(View.VISIBLE);

		videoDurationTxt.setVisibility(View.VISIBLE);
		newsCommentLabel.setVisibility(View.GONE); // 增强版不显示跟贴数

		try{
			JSONObject orginDataObject = item.orginDataObject;
			// If hitCount is missing or not a number, this gives -1, which hides the count. A
			// count of 0 is shown as "0", so only a negative value hides it.
			int tempPlayCount = orginDataObject.optInt("hitCount", -1);
			if(tempPlayCount >= 0){
				playedTime.setVisibility(View.VISIBLE);
				playedTime.setText(tempPlayCount + "");
			}else{
				playedTime.setVisibility(View.GONE);
            }
			
		}catch (Exception e){
			playedTime.setVisibility(View.GONE);
		}

		
		bottomVideoContentLayout.setVisibility(View.VISIBLE);

		// 不显示底部标签
		virtualLabel.setVisibility(View.GONE);
		
        // The duration is shown only when prop4 is non-empty. This overrides the VISIBLE that was
        // set earlier.
        if(TextUtils.isEmpty(item.getProp4())){
        	videoDurationTxt.setVisibility(View.GONE);
        }else{
        	videoDurationTxt.setVisibility(View.VISIBLE);
        }


	}

	
	
}
