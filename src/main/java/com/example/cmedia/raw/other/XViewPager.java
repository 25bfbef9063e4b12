/*
 * A ViewPager that, when allowLeftRightTouch is false, lets only certain horizontally scrollable
 * children receive sideways drags. On ACTION_DOWN, onInterceptTouchEvent records the touch point
 * and refills resultViewList by walking the visible descendants. dispatchTouchEvent then passes on
 * a mostly horizontal ACTION_MOVE only if its raw point falls inside a collected view; otherwise
 * it swallows the move. Every setCurrentItem call posts a delayed relayout. updateItemFragment
 * uses reflection to make the pager rebuild one page.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XViewPager extends ViewPager implements Runnable {

	/**是否允许左右滑动**/
	public boolean allowLeftRightTouch = true;

	/**
	 * Created lazily on the first ACTION_DOWN while sideways swiping is disabled, so it stays null
	 * until then.
	 */
	List<View> resultViewList;
	float downX, downY;
	
	/**
	 * Matched against the runtime class name by exact, case-insensitive comparison, so a subclass
	 * of these views does not match by name.
	 */
	public String classNames[] = new String[]{
			HorizontalScrollView.class.getName(),
			ViewPager.class.getName(),
			RecyclerView.class.getName(),
	};
	
	public XViewPager(Context context) {
		super(context);
	}

	public XViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Delay in milliseconds before run() re-lays out the pager after a page change.
	 */
	static final int DELAY = 500;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		/**
		 * 按下时记录坐标，禁止左右滑动时收集可横向滚动的子 View
		 * **/
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			// The list is only rebuilt when swiping is disabled and the pager is visible;
			// otherwise the previous contents remain.
			if(allowLeftRightTouch==false && this.getVisibility()==VISIBLE) {
				if(resultViewList==null)
					resultViewList = new ArrayList<View>();
				resultViewList.clear();
				findWantNoInterceptView(this, classNames);
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	public void findWantNoInterceptView(ViewGroup container, String classNames[]) {
		// The pager itself is never collected, only its descendants.
		boolean ok = container == this ? false : contains(classNames, container);
		if(ok && !resultViewList.contains(container))
		resultViewList.add(container);
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			if(view.getVisibility()!=VISIBLE)
			continue;
			if (view instanceof ViewGroup) {
				if(view instanceof RecyclerView) {
					RecyclerView recyclerView = (RecyclerView)view;
					if(null != recyclerView.getLayoutManager() && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
						if(((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() != OrientationHelper.HORIZONTAL) {
							findWantNoInterceptView((ViewGroup)view, classNames);
							continue;
						} else {
							if(!resultViewList.contains(view))
								resultViewList.add(view);
						}
					}
				} else if(view instanceof ViewPager) {
					if(!resultViewList.contains(view))
						resultViewList.add(view);
				}
				findWantNoInterceptView((ViewGroup)view, classNames);
			} else {
				// Leaf views are collected only when their class name is in classNames.
				ok = contains(classNames, view);
			}
			if (ok && !resultViewList.contains(view)) {
				resultViewList.add(view);
			}
		}
	}
	
	/**
	 * Both arguments are compared in screen coordinates, since getLocationOnScreen overwrites the
	 * window location. For a view at (100,200) measuring 300x50, the hit range is x 101–399 and y
	 * 201–249. The left and top edges are excluded by the strict comparisons, and the right and
	 * bottom edges by Rect.contains.
	 */
	boolean hitTest(MotionEvent motionEvent, View v) {
		Rect rect = new Rect();
		int[] locA = new int[2];
		v.getLocationInWindow(locA);
		v.getLocationOnScreen(locA);
		rect.right = locA[0] + v.getMeasuredWidth();
		rect.bottom = locA[1] + v.getMeasuredHeight();
		int x = (int) motionEvent.getRawX();
		int y = (int) motionEvent.getRawY();
		return x > locA[0] && y > locA[1] && rect.contains(x, y);
	}

	boolean contains(String[] items, View view) {
		String name = view.getClass().getName();
		for (String str : items) {
			if (str.equalsIgnoreCase(name))
				return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float newX = ev.getX();
			float newY = ev.getY();
			// "Horizontal" means |dx| > |dy| measured from the down point. A move of dx=30, dy=10
			// qualifies, while dx=10, dy=30 goes straight to the normal dispatch.
			if (!allowLeftRightTouch && Math.abs(newX - downX) > Math.abs(newY - downY)) {
				View view = null;
				if(resultViewList == null)
					return true;
				for(View v : resultViewList) {
					if(hitTest(ev, v)) {
						view = v;
						break;
					}
				}
				if(resultViewList == null || view == null)
					return true;
				// Stops the hit view's parent, and the ancestors above it, from intercepting, so
				// the inner scroller keeps the gesture. Only the first hit in list order is used.
				view.getParent().requestDisallowInterceptTouchEvent(true);
				return super.dispatchTouchEvent(ev);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * @apiNote 重新刷新ViewPager的数据
	 * 
	 * */
	public void updateItemFragment(int position, Fragment fragment) {
		// Reads ViewPager's private mItems list and drops the first entry whose position field
		// equals position. It then invokes populate(position) so the pager creates that page
		// again. This depends on those private member names existing at runtime.
		Reflect me = Reflect.on(this);
		List<?> items = me.get("mItems");
		for(int i = 0;i < items.size();i++){
	        Reflect r = Reflect.on(items.get(i));//ItemInfo Class
	        int posisionChangeOjbect = (int)r.get("position");
	        if(posisionChangeOjbect == position){
	            items.remove(i);
	            break;
	        }
	    }
	    me.call("populate",position);
	}
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
		// Each call posts another run() 500 ms later; earlier posts are not removed, so rapid
		// calls queue several relayouts.
		postDelayed(this, DELAY);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
		postDelayed(this, DELAY);
	}

	@Override
	public void run() {
		requestLayout();
		postInvalidate();
	}

}
