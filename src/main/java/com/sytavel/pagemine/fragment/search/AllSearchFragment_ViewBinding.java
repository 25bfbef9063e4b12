/*
 * Binds an AllSearchFragment's view fields to views found under a source view, and routes clicks
 * on its five "more" text views to the fragment's onViewClicked. The constructor does every lookup
 * and listener registration at once. unbind reverses that work: it nulls all fragment fields, then
 * detaches the five listeners it kept references to. The binding holds the fragment only from
 * construction until the first unbind, and a second unbind throws.
 */
package com.sytavel.pagemine.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.view.NoScrollListView;

/**
 * Implements Unbinder, so the one unbind call is the only path in this class that clears the
 * fragment's bound fields.
 */
public class AllSearchFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private AllSearchFragment target;
    /**
     * Each of these five fields keeps one clickable "more" view, so that unbind can remove the
     * listener set on it. Nothing else writes them.
     */
    private View view7f0a0f18;
    private View view7f0a1173;
    private View view7f0a05bd;
    private View view7f0a1288;
    private View view7f0a0c45;

    /**
     * Lookups run in field order. If an id is absent under source, Utils.findRequiredView throws
     * an IllegalStateException whose message contains the quoted description, so a layout missing
     * any of these ids fails here rather than later as a null field.
     */
    public AllSearchFragment_ViewBinding(final AllSearchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType combines the lookup with a cast to the given class. A view of
        // another type throws instead of being assigned.
        target.serviceTitleTv = Utils.findRequiredViewAsType(source, R.id.serviceTitleTv, "field 'serviceTitleTv'", TextView.class);
        // Clickable views are fetched untyped first, so the same View object can be cast into the
        // field and also kept for the listener. The description names both the field and the
        // method, so an error message points at both uses.
        view = Utils.findRequiredView(source, R.id.serviceMoreTv, "field 'serviceMoreTv' and method 'onViewClicked'");
        target.serviceMoreTv = Utils.castView(view, R.id.serviceMoreTv, "field 'serviceMoreTv'", TextView.class);
        // Kept so that unbind can clear this listener.
        view7f0a0f18 = view;
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // has run its re-enable step, so a rapid double tap makes one call. The clicked view is
        // passed through, so onViewClicked receives the actual source as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.serviceTitleLinear = Utils.findRequiredViewAsType(source, R.id.serviceTitleLinear, "field 'serviceTitleLinear'", LinearLayout.class);
        target.serviceLv = Utils.findRequiredViewAsType(source, R.id.serviceLv, "field 'serviceLv'", NoScrollListView.class);
        target.serviceLinear = Utils.findRequiredViewAsType(source, R.id.serviceLinear, "field 'serviceLinear'", LinearLayout.class);
        target.staffTitleTv = Utils.findRequiredViewAsType(source, R.id.staffTitleTv, "field 'staffTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.staffMoreTv, "field 'staffMoreTv' and method 'onViewClicked'");
        target.staffMoreTv = Utils.castView(view, R.id.staffMoreTv, "field 'staffMoreTv'", TextView.class);
        view7f0a1173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.staffTitleLinear = Utils.findRequiredViewAsType(source, R.id.staffTitleLinear, "field 'staffTitleLinear'", LinearLayout.class);
        target.staffLv = Utils.findRequiredViewAsType(source, R.id.staffLv, "field 'staffLv'", NoScrollListView.class);
        target.staffLinear = Utils.findRequiredViewAsType(source, R.id.staffLinear, "field 'staffLinear'", LinearLayout.class);
        target.groupTitleTv = Utils.findRequiredViewAsType(source, R.id.groupTitleTv, "field 'groupTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.groupMoreTv, "field 'groupMoreTv' and method 'onViewClicked'");
        target.groupMoreTv = Utils.castView(view, R.id.groupMoreTv, "field 'groupMoreTv'", TextView.class);
        view7f0a05bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.groupTitleLinear = Utils.findRequiredViewAsType(source, R.id.groupTitleLinear, "field 'groupTitleLinear'", LinearLayout.class);
        target.groupLv = Utils.findRequiredViewAsType(source, R.id.groupLv, "field 'groupLv'", NoScrollListView.class);
        target.groupLinear = Utils.findRequiredViewAsType(source, R.id.groupLinear, "field 'groupLinear'", LinearLayout.class);
        target.todoTitleTv = Utils.findRequiredViewAsType(source, R.id.todoTitleTv, "field 'todoTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.todoMoreTv, "field 'todoMoreTv' and method 'onViewClicked'");
        target.todoMoreTv = Utils.castView(view, R.id.todoMoreTv, "field 'todoMoreTv'", TextView.class);
        view7f0a1288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.todoTitleLinear = Utils.findRequiredViewAsType(source, R.id.todoTitleLinear, "field 'todoTitleLinear'", LinearLayout.class);
        target.todoLv = Utils.findRequiredViewAsType(source, R.id.todoLv, "field 'todoLv'", NoScrollListView.class);
        target.todoLinear = Utils.findRequiredViewAsType(source, R.id.todoLinear, "field 'todoLinear'", LinearLayout.class);
        target.oaNewsTitleTv = Utils.findRequiredViewAsType(source, R.id.oaNewsTitleTv, "field 'oaNewsTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oaNewsMoreTv, "field 'oaNewsMoreTv' and method 'onViewClicked'");
        target.oaNewsMoreTv = Utils.castView(view, R.id.oaNewsMoreTv, "field 'oaNewsMoreTv'", TextView.class);
        view7f0a0c45 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.oaNewsTitleLinear = Utils.findRequiredViewAsType(source, R.id.oaNewsTitleLinear, "field 'oaNewsTitleLinear'", LinearLayout.class);
        target.oaNewsLv = Utils.findRequiredViewAsType(source, R.id.oaNewsLv, "field 'oaNewsLv'", NoScrollListView.class);
        target.oaNewsLinear = Utils.findRequiredViewAsType(source, R.id.oaNewsLinear, "field 'oaNewsLinear'", LinearLayout.class);
        // The empty-state views, srl and container get no listener, so unbind only nulls them.
        target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
        target.vEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'vEmpty'", LinearLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    /**
     * Tears down in two phases. First all 29 fragment fields are nulled, then the five stored
     * views lose their click listeners and the references are dropped.
     */
    @Override
    public void unbind() {
        AllSearchFragment target = this.target;
        // A second call finds target null and throws, so unbind may run at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check above marks this binding as spent for any later call.
        this.target = null;

        target.serviceTitleTv = null;
        target.serviceMoreTv = null;
        target.serviceTitleLinear = null;
        target.serviceLv = null;
        target.serviceLinear = null;
        target.staffTitleTv = null;
        target.staffMoreTv = null;
        target.staffTitleLinear = null;
        target.staffLv = null;
        target.staffLinear = null;
        target.groupTitleTv = null;
        target.groupMoreTv = null;
        target.groupTitleLinear = null;
        target.groupLv = null;
        target.groupLinear = null;
        target.todoTitleTv = null;
        target.todoMoreTv = null;
        target.todoTitleLinear = null;
        target.todoLv = null;
        target.todoLinear = null;
        target.oaNewsTitleTv = null;
        target.oaNewsMoreTv = null;
        target.oaNewsTitleLinear = null;
        target.oaNewsLv = null;
        target.oaNewsLinear = null;
        target.tvEmptyText = null;
        target.vEmpty = null;
        target.srl = null;
        target.container = null;

        // Removing the listener releases the anonymous listener object, which holds the fragment
        // through the captured target parameter.
        view7f0a0f18.setOnClickListener(null);
        view7f0a0f18 = null;
        view7f0a1173.setOnClickListener(null);
        view7f0a1173 = null;
        view7f0a05bd.setOnClickListener(null);
        view7f0a05bd = null;
        view7f0a1288.setOnClickListener(null);
        view7f0a1288 = null;
        view7f0a0c45.setOnClickListener(null);
        view7f0a0c45 = null;
    }
}
