/*
 * Blank refresh footer with the Translate spinner style, so it moves together with the content as
 * the user drags. Every state and drag callback is empty. onFinish returns 180 and the two
 * capability queries return false, the same values as XTrans2Footer.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 二楼
 */
public class XTwoLevelFooter extends RelativeLayout implements RefreshFooter {

	public XTwoLevelFooter(Context context) {
		// The background is left at its default; XTrans2Footer, by contrast, sets a transparent
		// one.
		super(context);
		
	}
	
	
	@NonNull
	@Override
	public View getView() {
		return this;
	}

	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle() {
		return SpinnerStyle.Translate;
	}

	@Override
	public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
			@NonNull RefreshState newState) {
		
	}

	@Override
	public void setPrimaryColors(int... colors) { }
	
	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) { }
	
	@Override
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }
	
	@Override
	public boolean isSupportHorizontalDrag() { return false; }

	@Override
	public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
		
	}

	@Override
	public int onFinish(@NonNull RefreshLayout refresh, boolean success) { return 180; }
	
	@Override
	public boolean setLoadmoreFinished(boolean finished) { return false; }
	
	@Override
	public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
	}
	
	@Override
	public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) { }

	@Override
	public void onLoadmoreReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
		
	}

}
