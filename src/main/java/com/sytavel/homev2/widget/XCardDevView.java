/*
 * Shows a paged development-report card with one entry per organisation, each holding pages that a
 * ViewPager swipes through and that turn automatically every five seconds while the card is
 * folded. loadData fetches the entries, handleSpaceView sizes the spacing around the expander, and
 * refreshView builds the pager, dot indicators and auto-scroll for the selected entry. In the full
 * layout the expander toggles a detail view that receives all entries; picking one there calls
 * refreshView and folds the card again. In the half layout the expander only reports to an
 * OnFoldClickListener, and setHalfFold drives folding from outside.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.PreviewReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XCardDevDetailView;
import com.solmedex.ovucomponents.adapter.XCardDevPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XCardDevView extends LinearLayout {
   public static final String TAG = "XCardDevView";
   private Context mContext;

   private TextView empty_tv;
   private XCustomViewPager content_vp;
   private LinearLayout indicator_container;
   private TextView organ_name_tv;
   private View inside_space_view;
   private View outside_space_view;
   private View show_more_view;
   private ImageView fold_icon_iv;
   private TextView card_name_tv;
   private String menuCode;
   private String menuName;
   private String h5Path;
   private String component;
   /**
    * Defaults to empty so toDetail can compare it even when loadData returned early.
    */
   private String identity = "";

   /**
    * True means folded; auto-scroll is scheduled only while it is true, and the card starts out
    * folded.
    */
   private boolean isFold = true;
   /**
    * Pages of the currently selected entry; null until refreshView gets past its empty check once.
    */
   private List<XCardDevInfo.ListData> list;
   /**
    * All entries from the last response; its contents are replaced in place, so getInfoList always
    * hands out this same list.
    */
   private List<XCardDevInfo> infoList = new ArrayList<>();
   private XCardDevPagerAdapter adapter;
   /**
    * Kept so refreshView can remove the previous listener before adding a new one; otherwise each
    * refresh would stack another listener.
    */
   private ViewPager.OnPageChangeListener pageChangeListener;

   /**
    * Bound to the main looper so the runnable moves the pager on the UI thread.
    */
   private Handler autoScrollHandler = new Handler(Looper.getMainLooper());
   private Runnable autoScrollRunnable;

   private boolean isHalf;
   /**
    * Index of the shown page within the real page count, used for the dots and passed to the
    * detail view.
    */
   private int currentPosition;
   private long scrollInterval = 5000;

   private OnFoldClickListener listener;

   /**
    * isHalf must be read from the attributes before init, because init picks the half or full
    * layout from it; without attributes it stays false.
    */
   public XCardDevView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if (attrs != null) {
         //构建TypedArray，获取我们自定义的属性
         TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
         //读取 isHalf 属性（索引 1）
         isHalf = typedArray.getBoolean(1, true);
         //使用结束后recycle
         typedArray.recycle();
      }
      init(context);
   }

   /**
    * The fields are set before init because init picks the layout from isHalf, titles the card
    * with menuName and loads with menuCode.
    */
   public XCardDevView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
      super(context);
      this.isHalf = isHalf;
      this.menuCode = menuCode;
      this.menuName = menuName;
      this.h5Path = h5Path;
      init(context);
   }

   public XCardDevView(Context context) {
      this(context, null);
   }

   public XCardDevView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }


   private void init(Context context) {
      mContext = context;
      View view;
      if (isHalf) {
         view = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_dev_view_half, this, true);
         initDevHalfView(view);
      } else {
         view = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_dev_view, this, true);
         initDevView(view);
      }

      // Each run moves the pager one item forward and posts itself again, so a single post keeps
      // the carousel going until stopAutoScroll removes it. currentPosition wraps with the real
      // count, e.g. three pages go 0, 1, 2, 0, while the pager index itself keeps increasing.
      autoScrollRunnable = new Runnable() {
         @Override
         public void run() {
            if (adapter != null && adapter.getCount() > 1) {
               currentPosition = (currentPosition + 1) % adapter.getRealCount();
               content_vp.setCurrentItem(content_vp.getCurrentItem() + 1, true);
               autoScrollHandler.postDelayed(this, scrollInterval);
            }
         }
      };

      // Looked up after either layout is inflated, so both layouts need a card_name_tv.
      card_name_tv = view.findViewById(com.sytavel.R.id.card_name_tv);
      card_name_tv.setText(menuName);
      loadData();
   }

   /**
    * Half layout: the expander does not fold in place but calls the listener with false and leaves
    * the host to react.
    */
   private void initDevHalfView(View view) {
      empty_tv = view.findViewById(com.sytavel.R.id.empty_tv);
      content_vp = view.findViewById(com.sytavel.R.id.content_vp);
      indicator_container = view.findViewById(com.sytavel.R.id.indicator_container);
      organ_name_tv = view.findViewById(com.sytavel.R.id.organ_name_tv);
      inside_space_view = view.findViewById(com.sytavel.R.id.inside_space_view);
      outside_space_view = view.findViewById(com.sytavel.R.id.outside_space_view);
      show_more_view = view.findViewById(com.sytavel.R.id.show_more_view);
      fold_icon_iv = view.findViewById(com.sytavel.R.id.fold_icon_iv);

      show_more_view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (listener != null) {
               listener.onClick(false);
            }
         }
      });
   }

   /**
    * Full layout: the expander toggles an inline detail view, whose callbacks either select an
    * entry or open the detail page.
    */
   private void initDevView(View view) {
      empty_tv = view.findViewById(com.sytavel.R.id.empty_tv);
      content_vp = view.findViewById(com.sytavel.R.id.content_vp);
      indicator_container = view.findViewById(com.sytavel.R.id.indicator_container);
      organ_name_tv = view.findViewById(com.sytavel.R.id.organ_name_tv);
      inside_space_view = view.findViewById(com.sytavel.R.id.inside_space_view);
      outside_space_view = view.findViewById(com.sytavel.R.id.outside_space_view);
      show_more_view = view.findViewById(com.sytavel.R.id.show_more_view);
      fold_icon_iv = view.findViewById(com.sytavel.R.id.fold_icon_iv);
      XCardDevDetailView x_card_dev_detail_view = view.findViewById(com.sytavel.R.id.x_card_dev_detail_view);

      x_card_dev_detail_view.setOnChildClickListener(new XCardDevDetailView.OnChildClickListener() {
         @Override
         public void onItemClick(int position) {
            // Selecting an entry rebuilds the pager and reports the new organ; the click on
            // show_more_view then flips isFold back to true and hides the list.
            refreshView(position, true);
            show_more_view.performClick();
            XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-选择公司");
         }
         @Override
         public void onMoreClick() {
            toDetail();
         }
      });


      show_more_view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Folding hides the list and resumes auto-scroll for multi-page entries; unfolding
            // stops it first so the pager holds still while the list shows the current position.
            isFold = !isFold;
            if (isFold) {
               x_card_dev_detail_view.setVisibility(View.GONE);
               fold_icon_iv.setImageResource(com.sytavel.R.drawable.content_unfold_icon);
               if (list != null && list.size() > 1) {
                  startAutoScroll();
               }
            } else {
               stopAutoScroll();
               x_card_dev_detail_view.setVisibility(View.VISIBLE);
               x_card_dev_detail_view.setParams(getInfoList(), currentPosition);
               fold_icon_iv.setImageResource(com.sytavel.R.drawable.content_fold_icon);
               XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-展开");
            }
         }
      });
   }

   private void loadData() {
      // A view inflated from a layout has no menuCode and loads nothing.
      if (menuCode == null) {
         return;
      }
      // As with "A&B", component becomes "A" and identity becomes "B"; without '&' the identity
      // stays empty.
      String[] split = menuCode.split("&");
      component = split[0];
      identity = "";
      if (split.length > 1) {
         identity = split[1];
      }
      XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
      String organId = userInfo.getRealOrganId();
      // General managers whose group flag equals 1 query by getOrganId instead of the real organ
      // id.
      if (identity.equals("GENERALMANAGER")) {
         if (userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
         }
      }
      PreviewReq req = new PreviewReq(split[0], identity, organId);
      RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
      service.getDevReport(req).enqueue(new MyCallback<Result<List<XCardDevInfo>>>(mContext) {
         @Override
         protected void onSuccess(Result<List<XCardDevInfo>> resp) {
            if (resp == null) {
               return;
            }
            if (resp.getData() != null) {
               // A null data body keeps the old entries; otherwise the list is cleared and
               // refilled before the spacing and the pager are rebuilt.
               infoList.clear();
               infoList.addAll(resp.getData());
               handleSpaceView();
               if (!infoList.isEmpty()) {
                  content_vp.setVisibility(VISIBLE);
                  empty_tv.setVisibility(GONE);
                  // The first entry is selected with isChange false, so the initial load does not
                  // call toFollowCard.
                  refreshView(0, false);
               } else {
                  content_vp.setVisibility(GONE);
                  empty_tv.setVisibility(VISIBLE);
               }
            }
         }

         @Override
         protected void onFail(String msg, int code) {
         }
      });
   }

   /**
    * Rebuilds the pager for the entry at position. Auto-scroll and the dots are cleared first, and
    * the selection flag is set before the empty check, so an entry with no pages ends up selected
    * while the old adapter stays. With isChange true the new organ id is passed to toFollowCard.
    */
   public void refreshView(int position, boolean isChange) {
      stopAutoScroll();
      indicator_container.removeAllViews();
      handleInfoListSelect(position); //标记选中的公司
      XCardDevInfo info = infoList.get(position);
      if (info == null || info.getList().isEmpty()) {
         return;
      }
      if (isChange) {
         XCardHelper.INSTANCE().with(mContext).toFollowCard(component, info.getOrganId());
      }
      if (TextUtils.isEmpty(info.getOrganName())) {
         organ_name_tv.setVisibility(GONE);
      } else {
         organ_name_tv.setVisibility(VISIBLE);
         organ_name_tv.setText(info.getOrganName());
      }
      list = info.getList();
      // Tapping a page opens the detail page and logs the tap with the entry's organ name.
      adapter = new XCardDevPagerAdapter(mContext, list, isHalf, new XCardDevPagerAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(int position) {
            Log.e(TAG, "onItemClick: " + position);
            toDetail();
            XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + info.getOrganName() + "-点击");
         }
      });

      content_vp.setAdapter(adapter);
      if (pageChangeListener != null) {
         content_vp.removeOnPageChangeListener(pageChangeListener);
      }
      pageChangeListener = new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            // Maps the pager index back into the real page range, e.g. index 7 with 3 real pages
            // gives 1, so the matching dot lights.
            currentPosition = position % adapter.getRealCount();
            updateIndicators();
         }

         @Override
         public void onPageScrollStateChanged(int state) {
         }
      };
      content_vp.addOnPageChangeListener(pageChangeListener);
      // Replaces ViewPager's private mScroller with a FixedSpeedScroller through reflection so
      // that page turns use it; any failure is printed and the default scroller remains.
      try {
         Field mScroller = ViewPager.class.getDeclaredField("mScroller");
         mScroller.setAccessible(true);
         FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
         mScroller.set(content_vp, scroller);
      } catch (Exception e) {
         e.printStackTrace();
      }
      // Dots and auto-scroll apply only to entries with more than one page, and auto-scroll runs
      // only while folded.
      if (list.size() > 1) {
         setupIndicators(list.size());
         if (isFold) {
            startAutoScroll();
         }
      }
   }

   /**
    * Leaves exactly one entry selected when pos is in range, which toDetail relies on.
    */
   private void handleInfoListSelect(int pos){
      for (int i = 0; i < infoList.size(); i++) {
         XCardDevInfo info = infoList.get(i);
         if (i == pos) {
            info.setSelected(true);
         } else {
            info.setSelected(false);
         }
      }
   }

   /**
    * Takes the organ id of the selected entry (empty if none is selected), switches organId to
    * getOrganId for GROUP_LEVEL, and opens the detail page; staffCode is the real organ id.
    */
   public void toDetail() {
      Log.e(TAG, "toDetail~!@");
      String orgId = "";
      for (int i = 0; i < infoList.size(); i++) {
         XCardDevInfo info = infoList.get(i);
         if (info.isSelected()) {
            orgId = info.getOrganId();
         }
      }
      XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
      String organId = userInfo.getRealOrganId();
      if (identity.equals("GROUP_LEVEL")) {
         organId = userInfo.getOrganId();
      }
      String staffCode = userInfo.getRealOrganId();
      XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, h5Path, component, identity, orgId, "", organId, staffCode, "", false, "");
   }

   /**
    * With two or more entries the expander shows and the outer gap is 4dp, e.g. 8px at density 2;
    * otherwise the expander is hidden and the gap is 10dp. The half layout hides with INVISIBLE so
    * its row keeps its space, while the full layout uses GONE.
    */
   private void handleSpaceView() {
      ViewGroup.LayoutParams params = outside_space_view.getLayoutParams();
      if (isHasMore()) {
         inside_space_view.setVisibility(VISIBLE);
         show_more_view.setVisibility(VISIBLE);
         params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
      } else {
         inside_space_view.setVisibility(isHalf ? INVISIBLE : GONE);
         show_more_view.setVisibility(isHalf ? INVISIBLE : GONE);
         params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
      }
      outside_space_view.setLayoutParams(params);
   }

   private boolean isHasMore() {
      if (infoList.isEmpty() || infoList.size() <= 1) {
         return false;
      }
      return true;
   }

   /**
    * Builds one dot per page with 1.5dp side margins, then moves the pager to currentPosition and
    * re-syncs the dots so the lit dot matches the shown page.
    */
   private void setupIndicators(int count) {
      indicator_container.removeAllViews();
      if (count <= 1) return;
      for (int i = 0; i < count; i++) {
         ImageView indicator = new ImageView(getContext());
         LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
             ViewGroup.LayoutParams.WRAP_CONTENT);
         params.setMargins(DesignUtil.dp2px(mContext, 1.5f), 0, DesignUtil.dp2px(mContext, 1.5f), 0);
         indicator.setLayoutParams(params);
         indicator.setImageResource(i == 0 ?
             com.sytavel.R.drawable.x_card_pager_indicator_dot_selected :
             com.sytavel.R.drawable.x_card_pager_indicator_dot_normal);
         indicator_container.addView(indicator);
      }
      content_vp.setCurrentItem(currentPosition);
      updateIndicators();
   }

   private void updateIndicators() {
      // With no adapter or a single page there are no dots to update.
      if (adapter == null || adapter.getRealCount() <= 1) return;

      for (int i = 0; i < indicator_container.getChildCount(); i++) {
         ImageView child = (ImageView) indicator_container.getChildAt(i);
         child.setImageResource(i == currentPosition ?
             com.sytavel.R.drawable.x_card_pager_indicator_dot_selected :
             com.sytavel.R.drawable.x_card_pager_indicator_dot_normal);
      }
   }

   /**
    * Clears any pending run first, so repeated calls never queue two runnables; it posts only
    * while folded and when there is more than one real page.
    */
   public void startAutoScroll() {
      if (adapter == null || adapter.getRealCount() <= 1) return;
      stopAutoScroll();
      if (isFold) {
         autoScrollHandler.postDelayed(autoScrollRunnable, scrollInterval);
      }
   }

   public void stopAutoScroll() {
      autoScrollHandler.removeCallbacks(autoScrollRunnable);
   }

   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Resumes the carousel when the view returns to a window.
      startAutoScroll();
   }

   @Override
   protected void onDetachedFromWindow() {
      // Removes the pending run so the main-thread handler stops turning the pages of a detached
      // view.
      stopAutoScroll();
      super.onDetachedFromWindow();
   }

   /**
    * Lets a host fold or unfold the half card: the expander shows only while folded and when there
    * is more than one entry, the inner spacer follows isFold, and auto-scroll follows too.
    */
   public void setHalfFold(boolean isFold) {
      this.isFold = isFold;
      show_more_view.setVisibility(infoList.size() > 1 && isFold ? VISIBLE : View.INVISIBLE);
      inside_space_view.setVisibility(isFold ? VISIBLE : View.GONE);
      if (isFold) {
         if (list != null && list.size() > 1)
            startAutoScroll();
      } else {
         stopAutoScroll();
      }
   }

   public List<XCardDevInfo> getInfoList() {
      return infoList;
   }

   public int getCurrentPosition() {
      return currentPosition;
   }

   /**
    * Only the half layout's expander calls this listener.
    */
   public void setOnFoldClickListener(OnFoldClickListener listener) {
      this.listener = listener;
   }

   public interface OnFoldClickListener {
      void onClick(boolean isFold);
   }

}
