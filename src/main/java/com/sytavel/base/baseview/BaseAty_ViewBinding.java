/*
 * Binds the title-bar and root views of a BaseAty to its fields, and clears them again on unbind.
 * Each constructor looks up every view by id inside a source view and stores it in the matching
 * field. unbind() nulls those fields and can run only once per binding.
 */
package com.sytavel.base.baseview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class BaseAty_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind(). Null marks the binding as already cleared.
     */
    private BaseAty target;

    /**
     * Uses the window's decor view as the source, so ids are searched across the activity's whole
     * view tree.
     */
    public BaseAty_ViewBinding(BaseAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseAty_ViewBinding(BaseAty target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has the wrong type.
        // mRightIconImg is a RelativeLayout, not an image view, so its layout element must be a
        // RelativeLayout.
        target.mRootViewLL = Utils.findRequiredViewAsType(source, R.id.id_base_root, "field 'mRootViewLL'", LinearLayout.class);
        target.mTitleLeftTxt = Utils.findRequiredViewAsType(source, R.id.id_titlebar_cancel_txt, "field 'mTitleLeftTxt'", TextView.class);
        target.mLoginImg = Utils.findRequiredViewAsType(source, R.id.id_titlebar_login_img, "field 'mLoginImg'", ImageView.class);
        target.mScanImg = Utils.findRequiredViewAsType(source, R.id.id_titlebar_scan_img, "field 'mScanImg'", ImageView.class);
        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_titlebar_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mLinearSearch = Utils.findRequiredViewAsType(source, R.id.id_titlebar_search_line, "field 'mLinearSearch'", LinearLayout.class);
        target.mEditSearchKey = Utils.findRequiredViewAsType(source, R.id.id_search_key_edit, "field 'mEditSearchKey'", EditText.class);
        target.mTxtRight = Utils.findRequiredViewAsType(source, R.id.id_titlebar_right_txt, "field 'mTxtRight'", TextView.class);
        target.mRightIconImg = Utils.findRequiredViewAsType(source, R.id.id_titlebar_right_icon_img, "field 'mRightIconImg'", RelativeLayout.class);
        target.mRightImg = Utils.findRequiredViewAsType(source, R.id.id_right_img, "field 'mRightImg'", ImageView.class);
        target.mRightImg1 = Utils.findRequiredViewAsType(source, R.id.id_right_img_1, "field 'mRightImg1'", ImageView.class);
        target.mRightDotImg = Utils.findRequiredViewAsType(source, R.id.id_titlebar_right_icon_dot_img, "field 'mRightDotImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseAty target = this.target;
        // A second unbind() on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind() call hits the exception above.
        this.target = null;

        target.mRootViewLL = null;
        target.mTitleLeftTxt = null;
        target.mLoginImg = null;
        target.mScanImg = null;
        target.mTitleTxt = null;
        target.mLinearSearch = null;
        target.mEditSearchKey = null;
        target.mTxtRight = null;
        target.mRightIconImg = null;
        target.mRightImg = null;
        target.mRightImg1 = null;
        target.mRightDotImg = null;
    }
}
