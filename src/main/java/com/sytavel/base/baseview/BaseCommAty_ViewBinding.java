/*
 * Binds the views of a shared status layout onto a BaseCommAty after the parent binding has bound
 * its own views, and clears them again on unbind. These views are the refresh-error bar, the
 * failure panel with its image and text, and the GIF overlay.
 */
package com.sytavel.base.baseview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytavel.R;
import com.elvivia.lib_comview.view.selview.MyGifView;

public class BaseCommAty_ViewBinding extends BaseAty_ViewBinding {
    private BaseCommAty target;

    /**
     * With no source given, it looks the views up in the activity window's decor view, so it works
     * only after the content view has been set.
     */
    public BaseCommAty_ViewBinding(BaseCommAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseCommAty_ViewBinding(BaseCommAty target, View source) {
        // The parent binds first, so its fields are set before these lookups run.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or if the view is not of the given class; the
        // quoted field name goes into that error message.
        target.mRefreshErrorLL = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_ll, "field 'mRefreshErrorLL'", RelativeLayout.class);
        target.mTxtRefreshError = Utils.findRequiredViewAsType(source, R.id.id_refresh_status_txt, "field 'mTxtRefreshError'", TextView.class);
        target.mErrorNetOrData = Utils.findRequiredView(source, R.id.id_comm_fail_ll, "field 'mErrorNetOrData'");
        target.mImgError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_img, "field 'mImgError'", ImageView.class);
        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.id_comm_fail_txt, "field 'mTxtError'", TextView.class);
        target.mShowGifView = Utils.findRequiredViewAsType(source, R.id.id_show_gif, "field 'mShowGifView'", RelativeLayout.class);
        target.myGifView = Utils.findRequiredViewAsType(source, R.id.id_gif_view, "field 'myGifView'", MyGifView.class);
    }

    @Override
    public void unbind() {
        BaseCommAty target = this.target;
        // A second unbind fails here instead of nulling fields on a target that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshErrorLL = null;
        target.mTxtRefreshError = null;
        target.mErrorNetOrData = null;
        target.mImgError = null;
        target.mTxtError = null;
        target.mShowGifView = null;
        target.myGifView = null;

        // Parent fields are cleared last, in the reverse of the binding order.
        super.unbind();
    }
}
