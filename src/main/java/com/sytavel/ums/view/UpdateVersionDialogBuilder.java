/*
 * Builds and shows a two-button version-update dialog that is shared through a static instance.
 * getInstance creates or reuses the dialog, init inflates the layout and caches its views, and the
 * chained setters fill in texts, listeners and flags on those cached views before show. On show
 * the rl_parent container is made visible and animated in. dismiss clears the static instance and
 * its context so the next getInstance builds a new dialog.
 */
package com.sytavel.ums.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.util.DensityUtil;
import com.sytavel.ums.util.Effectstype;

public class UpdateVersionDialogBuilder extends Dialog implements
        android.content.DialogInterface {
    /**
     * Stays null unless set elsewhere; the show listener then falls back to Effectstype.SlideFall
     * before animating.
     */
    private Effectstype type = null;

    private View mDialogView;
    private RelativeLayout mRelativeLayout;
    private LinearLayout mLinearTitle;

    private TextView tv_qd;
    private TextView tv_dcl;

    private View line;

    private ImageView iv_icon;


    private TextView tvTitle;
    private TextView tvContent;

    /**
     * -1 means "keep the animator's own duration"; start only overrides it for any other value,
     * using its absolute value.
     */
    private int mDuration = -1;
    /**
     * Shared by all callers of getInstance until dismiss clears it.
     */
    private static UpdateVersionDialogBuilder instance;

    /**
     * Context passed to the most recent getInstance call; a different context makes getInstance
     * build a new dialog.
     */
    private static Context tmpContext;

    /**
     * Mirrors the flag passed to setCancelable and also decides whether tapping rl_parent
     * dismisses the dialog.
     */
    private boolean isCancelable = true;

    public UpdateVersionDialogBuilder(Context context) {
        super(context);
        init(context);
    }

    public UpdateVersionDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once when the dialog is first shown, after init has set the content view. The width
        // is 85% of DensityUtil.getWidth(), truncated by the int cast: for example 1080 becomes
        // 918.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (DensityUtil.getWidth() * 0.85);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns the cached dialog while the same context is passed again. With activity A twice you
     * get one dialog; a call with B then replaces it, and tmpContext is updated on every call. The
     * check is repeated inside the class lock so two threads cannot both build one. The
     * short-circuit on instance == null means tmpContext, which is null after dismiss, is not read
     * then.
     */
    public static UpdateVersionDialogBuilder getInstance(Context context) {
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (UpdateVersionDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new UpdateVersionDialogBuilder(context, R.style.dialog_untran);
                }
            }
        }
        tmpContext = context;
        return instance;
    }

    /**
     * Every setter dereferences the views cached here, so this must finish in the constructor
     * before any of them is used.
     */
    private void init(Context context) {
        mDialogView = View.inflate(context,R.layout.dialog_updateversion, null);
        iv_icon = (ImageView)mDialogView.findViewById(R.id.iv_icon);
        mRelativeLayout = (RelativeLayout) mDialogView
                .findViewById(R.id.rl_parent);
        mLinearTitle = (LinearLayout) mDialogView.findViewById(R.id.ll_title);

        tv_qd = (TextView) mDialogView.findViewById(R.id.tv_qd);
        tv_dcl = (TextView) mDialogView.findViewById(R.id.tv_dcl);

        tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        tvContent = (TextView) mDialogView.findViewById(R.id.tv_content);

        line = mDialogView.findViewById(R.id.line2);


        setContentView(mDialogView);

        // The container is made visible only at show time, then the effect animates it in.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mRelativeLayout.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.SlideFall;
                }
                start(type);
            }
        });

        // When the dialog is not cancelable, taps on rl_parent are ignored.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    public UpdateVersionDialogBuilder hideLinearTitle() {
        mLinearTitle.setVisibility(View.GONE);

        return UpdateVersionDialogBuilder.this;
    }

    /**
     * The listener goes on tv_qd, the button whose text setRight sets.
     */
    public UpdateVersionDialogBuilder setConfirm(View.OnClickListener l) {
        tv_qd.setOnClickListener(l);
        return UpdateVersionDialogBuilder.this;
    }

    /**
     * The listener goes on tv_dcl, the button whose text setLeft sets.
     */
    public UpdateVersionDialogBuilder setPointW(View.OnClickListener l) {
        tv_dcl.setOnClickListener(l);
        return UpdateVersionDialogBuilder.this;
    }

    public UpdateVersionDialogBuilder setTitle(String title) {
        tvTitle.setText(title);
        return UpdateVersionDialogBuilder.this;
    }

    /**
     * true hides tv_dcl and the line2 divider, leaving only tv_qd to press; false shows both
     * again.
     */
    public UpdateVersionDialogBuilder isMustUpdate(boolean isMust) {
        if (isMust){
            tv_dcl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            tv_dcl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        return UpdateVersionDialogBuilder.this;
    }

    public UpdateVersionDialogBuilder setContent(String title) {
        tvContent.setText(title);
        return UpdateVersionDialogBuilder.this;
    }

    public UpdateVersionDialogBuilder setLeft(String title) {
        tv_dcl.setText(title);
        return UpdateVersionDialogBuilder.this;
    }

    public UpdateVersionDialogBuilder setRight(String title) {
        tv_qd.setText(title);
        return UpdateVersionDialogBuilder.this;
    }


    /**
     * Sets both this class's flag, used for rl_parent taps, and Dialog's own cancelable state,
     * used for the back key.
     */
    public UpdateVersionDialogBuilder isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        setCancelable(isCancelable);
        return UpdateVersionDialogBuilder.this;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The animator targets rl_parent, so that view carries the entrance effect.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayout);
    }


    @Override
    public void dismiss() {
        // Clearing both statics after the dialog closes makes the next getInstance build a fresh
        // dialog, whatever context it gets.
        super.dismiss();
        tmpContext = null;
        instance = null;
        System.gc();
    }

}
