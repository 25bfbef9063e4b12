/*
 * Connects RepairOrderActivity to its layout. It looks up each view under the given root, stores
 * it in the activity's fields, and sends clicks on six of them to the activity's onClick through
 * debouncing listeners. unbind reverses this: it nulls the fields, detaches the listeners and
 * refuses a second call.
 */
package com.sytavel.ums.offline.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.sytavel.ums.view.CircleImageView;

public class RepairOrderActivity_ViewBinding implements Unbinder {
    private RepairOrderActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity fields
     * are nulled.
     */
    private View backClickView;
    private View addZrClickView;
    private View addZr2ClickView;
    private View addGlrClickView;
    private View addGlr2ClickView;
    private View qdpfClickView;

    public RepairOrderActivity_ViewBinding(RepairOrderActivity target) {
        // Without an explicit root, views are found in the activity window's decor view, so the
        // layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderActivity_ViewBinding(final RepairOrderActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is missing; the description string is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClickView = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has been handled, which adds to the guard against duplicate submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The RecyclerView, the text views and the remark field get no click listener; they are
        // only looked up and cast to their types.
        target.rlXzr = Utils.findRequiredViewAsType(source, R.id.rl_xzr, "field 'rlXzr'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_addzr, "field 'ivAddzr' and method 'onClick'");
        target.ivAddzr = Utils.castView(view, R.id.iv_addzr, "field 'ivAddzr'", CircleImageView.class);
        addZrClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDepName = Utils.findRequiredViewAsType(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_addzr2, "field 'ivAddzr2' and method 'onClick'");
        target.ivAddzr2 = Utils.castView(view, R.id.iv_addzr2, "field 'ivAddzr2'", CircleImageView.class);
        addZr2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_addglr, "field 'ivAddglr' and method 'onClick'");
        target.ivAddglr = Utils.castView(view, R.id.iv_addglr, "field 'ivAddglr'", CircleImageView.class);
        addGlrClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvGlr = Utils.findRequiredViewAsType(source, R.id.tv_glr, "field 'tvGlr'", TextView.class);
        target.tvDepGlr = Utils.findRequiredViewAsType(source, R.id.tv_dep_glr, "field 'tvDepGlr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_addglr2, "field 'ivAddglr2' and method 'onClick'");
        target.ivAddglr2 = Utils.castView(view, R.id.iv_addglr2, "field 'ivAddglr2'", CircleImageView.class);
        addGlr2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_sure_send_rela, "field 'tvQdpf' and method 'onClick'");
        target.tvQdpf = Utils.castView(view, R.id.id_sure_send_rela, "field 'tvQdpf'", RelativeLayout.class);
        qdpfClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'etBz'", EditText.class);
    }

    @Override
    public void unbind() {
        RepairOrderActivity target = this.target;
        // A second unbind call throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be released while the activity object
        // remains.
        target.ivBack = null;
        target.rlXzr = null;
        target.ivAddzr = null;
        target.tvName = null;
        target.tvDepName = null;
        target.ivAddzr2 = null;
        target.ivAddglr = null;
        target.tvGlr = null;
        target.tvDepGlr = null;
        target.ivAddglr2 = null;
        target.tvQdpf = null;
        target.etBz = null;

        // Each stored view loses its listener, so no click can reach onClick after unbinding.
        backClickView.setOnClickListener(null);
        backClickView = null;
        addZrClickView.setOnClickListener(null);
        addZrClickView = null;
        addZr2ClickView.setOnClickListener(null);
        addZr2ClickView = null;
        addGlrClickView.setOnClickListener(null);
        addGlrClickView = null;
        addGlr2ClickView.setOnClickListener(null);
        addGlr2ClickView = null;
        qdpfClickView.setOnClickListener(null);
        qdpfClickView = null;
    }
}
