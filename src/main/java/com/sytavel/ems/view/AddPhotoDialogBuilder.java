/*
 * Full-height dialog with album and camera choices, cached as one instance per most recent
 * Context. getInstance builds a new dialog when none exists or when the context differs from the
 * last one passed. Otherwise it returns the cached dialog with whatever listeners were last set.
 * The content view is inflated in the constructor, and each show plays an entry animation on the
 * root layout, which defaults to a slide from the bottom.
 */
package com.sytavel.ems.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.Effectstype;
import com.sytavel.ums.view.BaseEffects;

/**
 * PopDialog 工具类。
 */

public class AddPhotoDialogBuilder extends Dialog implements DialogInterface {
    /**
     * Cache shared by all callers and paired with tmpContext; getInstance updates both.
     */
    private static AddPhotoDialogBuilder instance = null;
    private static Context tmpContext = null;

    private View mDialogView;
    private RelativeLayout mRelativeLayout;
    private RelativeLayout tv_xc;
    private RelativeLayout tv_pz;
    private TextView tv_cancel;


    private Effectstype type = null;

    /**
     * -1 keeps the animator's own duration; any other value is applied as its absolute value.
     */
    private int mDuration = -1;
    /**
     * Only the root-layout click handler reads this field; isCancelable(boolean) also sets the
     * Dialog's own cancel behaviour.
     */
    private boolean isCancelable = true;

    public AddPhotoDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public AddPhotoDialogBuilder(Context context) {
        super(context);
        init(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to full height and 95% of DeviceUtil.getWidth(); for example, a
        // width of 1080 gives (int) 1026.0 = 1026.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = (int) (DeviceUtil.getWidth() * .95);
        getWindow().setAttributes(lp);


    }

    /**
     * PopDialog 取的单例模式。
     *
     * @param context
     * @return
     */
    public static AddPhotoDialogBuilder getInstance(Context context) {
        // Double-checked: the first test skips the lock in the common case, and the second stops
        // two threads from both building a dialog. When instance is null the test short-circuits,
        // so tmpContext is never read on the first call.
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (AddPhotoDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new AddPhotoDialogBuilder(context,
                            R.style.dialog_untran);
                }
            }
        }
        // Recorded after the checks so the next call compares against this context, even when the
        // cached dialog was reused.
        tmpContext = context;
        return instance;
    }

    private void init(Context context) {
        // Inflating and setContentView run in the constructor rather than onCreate, so the views
        // exist before show and setXc or setPZ can be called at once.
        mDialogView = View.inflate(context, R.layout.dialog_addphoto, null);
        mRelativeLayout = (RelativeLayout) mDialogView
                .findViewById(R.id.add_rl_parent);
        tv_cancel = (TextView) mDialogView.findViewById(R.id.add_qx);
        tv_xc = (RelativeLayout) mDialogView.findViewById(R.id.tv_xc);
        tv_pz = (RelativeLayout) mDialogView.findViewById(R.id.tv_1);
        setContentView(mDialogView);

        /** 设置窗口弹出动画 */
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dia) {
                mRelativeLayout.setVisibility(View.VISIBLE);

                // type is never reset here, so the default picked on first show stays in use for
                // later shows.
                if (type == null) {
                    type = Effectstype.SlideBottom;
                }
                start(type);
            }
        });

        /** 点击空白处取消弹窗 */
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Replaces any listener left from an earlier use of the cached instance and returns this for
     * chaining.
     */
    public AddPhotoDialogBuilder setXc(View.OnClickListener onClickListener) {
        tv_xc.setOnClickListener(onClickListener);
        return this;
    }

    public AddPhotoDialogBuilder setPZ(View.OnClickListener onClickListener) {
        tv_pz.setOnClickListener(onClickListener);
        return this;
    }


    public AddPhotoDialogBuilder isCancelable(boolean cancelable) {
        isCancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Takes the effect's animator, applies mDuration when one is set, and runs it on the root
     * layout.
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
        super.dismiss();
    }

}
