/*
 * Extends SmartRefreshLayout so that both constructors install this package's BasicStyleHeader and
 * BasicStyleFooter, a kernel subclass and a fixed set of drag defaults. The rest of the class
 * exposes protected base-class fields through public accessors: header and footer heights, kernel,
 * content, state and drag flag. It also adds colour setters that forward to the installed header
 * and footer.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 智能滑动控件^^
 */
public class XSmartRefreshLayout extends SmartRefreshLayout {
	
	BasicStyleHeader header;
	BasicStyleFooter footer;
	
	Context mContext;
	/**
	 * Set on the first run of init so that any later call returns at once and does not build a
	 * second header and footer.
	 */
	boolean isInit=false;

	public String name;
	public boolean appfac = false;
	
	public XSmartRefreshLayout(Context context) {
		super(context);
		init(context);
	}

	public XSmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public int whenHideNavHeight=0;
	
	public boolean touchEnable=true;
	
	public int getHeaderHeight(){
		return mHeaderHeight;
	}
	public int getFooterHeight(){
		return mFooterHeight;
	}
	
	
	private void init(Context context){
		if(isInit) return;
		isInit=true;
		mReboundDuration=200;
		// The base kernel is replaced here, before setRefreshHeader and setRefreshFooter run.
		mKernel=new XRefreshKernelImpl();
		this.mContext=context;
		header=new BasicStyleHeader(mContext);
		setRefreshHeader(header);			
		footer=new BasicStyleFooter(mContext);
		setRefreshFooter(footer);
		setEnableOverScrollDrag(false);//取消越界拖动功能				 	
		setEnableOverScrollBounce(false);//取消越过最大程度时回弹功能		
		setEnableScrollContentWhenLoaded(true);//上拉加载更多后允许滚动	
		setEnableFooterFollowWhenLoadFinished(true);//上拉加载完成后允许继续拖动
		setHeaderTriggerRate(0.5f);//设置 Header 触发刷新的拖动比率
		setFooterTriggerRate(0.5f);//设置 Footer 触发加载的拖动比率
		setFooterBackgroundColor(Color.WHITE);
	}
	
	  /**
	   * 记录是否为拖拽
	   *
	   */
	   public void isBeingDragged(boolean isBeingDragged) {
	      mIsBeingDragged = isBeingDragged;
	   }
	
	  public RefreshKernel getRefreshKernel(){
		  return mKernel;
	  }

	  public RefreshContent getRefreshContent(){
		  return mRefreshContent;
	  }
	  
		@Override
		public void moveSpinnerInfinitely(float distance) {
			super.moveSpinnerInfinitely(distance);
		}
		
		/**
		 * Writes the same value straight into both base state fields. Nothing else runs here: no
		 * header, footer or listener method is called.
		 */
		public void setState(RefreshState state){
			 mState = state;
			 mViceState = state;
		}
	
	 class XRefreshKernelImpl extends RefreshKernelImpl{
	 

			@Override
			public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
				return super.moveSpinner(spinner, isDragging);
			}
		 
	 }

	    /**
	     * header and footer are non-null once either constructor has run init, so these forwarding
	     * setters only need to be called after construction.
	     */
	    public void setHeaderTextColor(int color){
			header.setTextColor(color);
		}
		public void setFooterTextColor(int color){
			footer.setTextColor(color);
		}

	public void setHeaderBackgroundColor(int color){
			header.setBackgroundColor(color);
		}
		public void setFooterBackgroundColor(int color){
			footer.setBackgroundColor(color);
		}

		/**
		 * Gives the header and the whole layout the same background and forces the header text to
		 * white, whatever colour is passed.
		 */
		public void setCmp26Style(int color){
			header.setBackgroundColor(color);
			this.setBackgroundColor(color);
			header.setTextColor(Color.WHITE);
		}
}
