/*
 * Connects SearchOrganPersonActivity's annotated fields to views found under a root view, and
 * routes taps on layer_ll and confirm_tv to the activity's onClick through
 * DebouncingOnClickListener. The constructor must finish before the activity uses those fields.
 * unbind reverses the work by clearing every field and detaching both listeners, and a second
 * unbind throws.
 */
package com.sytavel.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class SearchOrganPersonActivity_ViewBinding implements Unbinder {
    private SearchOrganPersonActivity target;

    /**
     * Kept so unbind can detach the click listeners set here.
     */
    private View view7f0a0927;
    private View view7f0a0312;

    public SearchOrganPersonActivity_ViewBinding(SearchOrganPersonActivity target) {
        // Uses the window's decor view as the root, so every id must be somewhere in the
        // activity's whole layout; findRequiredView fails on a missing one.
        this(target, target.getWindow().getDecorView());
    }

    public SearchOrganPersonActivity_ViewBinding(final SearchOrganPersonActivity target, View source) {
        this.target = target;

        target.navigationBarView = Utils.findRequiredView(source, R.id.navigationBarView, "field 'navigationBarView'");
        target.keyword_et = Utils.findRequiredViewAsType(source, R.id.keyword_et, "field 'keyword_et'", EditText.class);
        target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);

        // layer_ll is both stored as a field and given a click handler, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.layer_ll, "field 'layer_ll' and method 'onClick'");
        target.layer_ll = view;
        view7f0a0927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.select_num_tv = Utils.findRequiredViewAsType(source, R.id.select_num_tv, "field 'select_num_tv'", TextView.class);
        target.avatar1 = Utils.findRequiredViewAsType(source, R.id.avatar1, "field 'avatar1'", ImageView.class);
        target.avatar2 = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'avatar2'", ImageView.class);
        target.avatar3 = Utils.findRequiredViewAsType(source, R.id.avatar3, "field 'avatar3'", ImageView.class);
        target.avatar4 = Utils.findRequiredViewAsType(source, R.id.avatar4, "field 'avatar4'", ImageView.class);
        target.avatar5 = Utils.findRequiredViewAsType(source, R.id.avatar5, "field 'avatar5'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);

        target.search_organ_person_rv = Utils.findRequiredViewAsType(source, R.id.search_organ_person_rv, "field 'search_organ_person_rv'", RecyclerView.class);

        // confirm_tv has no field, only a click handler, so the view is kept only in view7f0a0312.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
        view7f0a0312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchOrganPersonActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBarView = null;
        target.keyword_et = null;
        target.clear_iv = null;
        target.layer_ll = null;

        target.select_num_tv = null;
        target.avatar1 = null;
        target.avatar2 = null;
        target.avatar3 = null;
        target.avatar4 = null;
        target.avatar5 = null;
        target.tvMore = null;

        target.search_organ_person_rv = null;

        view7f0a0927.setOnClickListener(null);
        view7f0a0927 = null;
        view7f0a0312.setOnClickListener(null);
        view7f0a0312 = null;
    }
}
