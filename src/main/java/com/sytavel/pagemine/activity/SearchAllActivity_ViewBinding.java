/*
 * Binds the views of a SearchAllActivity layout to that activity's fields and sends clicks on five
 * of those views to its single onViewClicked handler; unbind undoes both. The constructor must run
 * after the activity's layout is set, because each lookup throws when an id is absent from the
 * view tree. unbind may run only once: it first clears the activity's fields, then detaches the
 * listeners through the views saved here.
 */
package com.sytavel.pagemine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.view.NoScrollListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, which makes a second unbind
   * throw.
   */
  private SearchAllActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still reach them
   * after those fields are set to null.
   */
  private View viewBackLinear;

  private View viewClearImg;

  private View viewSearchTv;

  private View viewHistoryDeleteImg;

  private View viewHistoryTodownImg;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and the description
    // string goes into that message.
    view = Utils.findRequiredView(source, R.id.backLinear, "field 'backLinear' and method 'onViewClicked'");
    target.backLinear = Utils.castView(view, R.id.backLinear, "field 'backLinear'", LinearLayout.class);
    viewBackLinear = view;
    // The debouncing listener drops a second click that arrives before its reset runs on the main
    // thread. All five click listeners call the same onViewClicked, so that method must tell them
    // apart by the id of the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, which throws if the view is not
    // of the stated class.
    target.searchIconImg = Utils.findRequiredViewAsType(source, R.id.searchIconImg, "field 'searchIconImg'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    viewClearImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.searchTv, "field 'searchTv'", TextView.class);
    viewSearchTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyDeleteImg, "field 'historyDeleteImg' and method 'onViewClicked'");
    target.historyDeleteImg = Utils.castView(view, R.id.historyDeleteImg, "field 'historyDeleteImg'", ImageView.class);
    viewHistoryDeleteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyFlowlayout = Utils.findRequiredViewAsType(source, R.id.historyFlowlayout, "field 'historyFlowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.historyTodownImg, "field 'historyTodownImg' and method 'onViewClicked'");
    target.historyTodownImg = Utils.castView(view, R.id.historyTodownImg, "field 'historyTodownImg'", ImageView.class);
    viewHistoryTodownImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyLinear = Utils.findRequiredViewAsType(source, R.id.historyLinear, "field 'historyLinear'", LinearLayout.class);
    target.searchPointLv = Utils.findRequiredViewAsType(source, R.id.searchPointLv, "field 'searchPointLv'", NoScrollListView.class);
    // Here the field names differ from the layout ids: tabs is bound to mTabLayout and vp to
    // mViewPager.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling it makes any later call hit the exception above.
    SearchAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinear = null;
    target.searchIconImg = null;
    target.searchEdit = null;
    target.clearImg = null;
    target.searchTv = null;
    target.historyDeleteImg = null;
    target.historyFlowlayout = null;
    target.historyTodownImg = null;
    target.historyLinear = null;
    target.searchPointLv = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed through the saved views, because the activity's fields were already
    // nulled above.
    viewBackLinear.setOnClickListener(null);
    viewBackLinear = null;
    viewClearImg.setOnClickListener(null);
    viewClearImg = null;
    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
    viewHistoryDeleteImg.setOnClickListener(null);
    viewHistoryDeleteImg = null;
    viewHistoryTodownImg.setOnClickListener(null);
    viewHistoryTodownImg = null;
  }
}
