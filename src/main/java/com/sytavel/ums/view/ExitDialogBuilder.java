/*
 * Shows a two-button dialog with a title and configurable button labels, and caches one instance
 * per Context through getInstance. The constructor inflates the layout and wires an entry
 * animation on show plus tap-to-dismiss on the root layout. onCreate sets the window to 85% of the
 * device width. Callers chain the label, listener and cancel setters, then call show. Unlike the
 * sibling dialogs, nothing shown here clears the static cache, so it is replaced only when a
 * different Context is passed.
 */
package com.sytavel.ums.view;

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

/**
 * 退出应用
 */
public class ExitDialogBuilder extends Dialog implements DialogInterface {
    private Effectstype type = null;
    private View mDialogView;
    private TextView tvTitle;
    private RelativeLayout mRelativeLayout;
    private TextView tv_qd;
    private TextView tv_dcl;

    /**
     * -1 means use the animator's own duration; start applies any other value as its absolute
     * value.
     */
    private int mDuration = -1;
    private boolean isCancelable = true;                                                    //dialog是否可以取消
    private static ExitDialogBuilder instance;
    /**
     * Paired with instance and compared in getInstance; it is non-null whenever instance is set.
     */
    private static Context tmpContext;

    public ExitDialogBuilder(Context context) {
        super(context);
        init(context);
    }

    public ExitDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a reported width of 1000 gives an 850-wide window, with the height wrapping
        // its content.
        localLayoutParams.width = (int) (DeviceUtil.getWidth() * 0.85);
        getWindow().setAttributes(localLayoutParams);
    }

    public static ExitDialogBuilder getInstance(Context context) {
        // A new dialog is built when the cache is empty or the Context changed, since views
        // inflated for one Context must not be reused under another. The null test short-circuits
        // before tmpContext is read.
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (ExitDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new ExitDialogBuilder(context, R.style.dialog_untran);
                }
            }
        }
        // Stored after the check on every call so later calls compare against the newest Context.
        tmpContext = context;
        return instance;
    }

    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_exit, null);
        mRelativeLayout = (RelativeLayout) mDialogView.findViewById(R.id.rl_parent);
        tv_qd = (TextView) mDialogView.findViewById(R.id.tv_qd);
        tv_dcl = (TextView) mDialogView.findViewById(R.id.tv_dcl);
        tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mRelativeLayout.setVisibility(View.VISIBLE);
                // Defaults to SlideFall when no effect has been assigned, and the default stays
                // for subsequent shows.
                if (type == null) {
                    type = Effectstype.SlideFall;
                }
                start(type);
            }
        });
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the root closes the dialog only while cancelable.
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The left button's listener is installed here, and setLeft changes its label.
     */
    public ExitDialogBuilder setLeftClick(View.OnClickListener onClickListener) {
        tv_qd.setOnClickListener(onClickListener);
        return this;
    }

    public ExitDialogBuilder setRightClick(View.OnClickListener onClickListener) {
        tv_dcl.setOnClickListener(onClickListener);
        return this;
    }

    public ExitDialogBuilder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ExitDialogBuilder setLeft(String title) {
        tv_qd.setText(title);
        return this;
    }

    public ExitDialogBuilder setRight(String title) {
        tv_dcl.setText(title);
        return this;
    }


    public ExitDialogBuilder isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        // The field controls the root tap, and setCancelable controls the back key, so both follow
        // one flag.
        this.setCancelable(isCancelable);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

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
