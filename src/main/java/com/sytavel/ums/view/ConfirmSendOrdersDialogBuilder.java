/*
 * Shows a dialog that offers two destinations as tappable rows, and caches one instance per
 * Context through getInstance. The constructor inflates the layout, looks up the title and both
 * rows, and wires the show animation and the tap-to-dismiss behaviour. onCreate sizes the window
 * when it is first shown. Callers chain setTitle, isCancelable, toDbgd and toDdb, then call show.
 * dismiss drops the static cache so the next request builds a fresh dialog.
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
 * 询问是调到待办工单还是待定属单的对话框
 */
public class ConfirmSendOrdersDialogBuilder extends Dialog implements DialogInterface {
    private Effectstype type = null;
    private View mDialogView;
    private RelativeLayout mRelativeLayout;
    private TextView tvTitle;                        //标题
    private RelativeLayout rl_dbgd;
    private RelativeLayout rl_ddb;

    /**
     * -1 leaves the animator's default duration; start applies any other value as its absolute
     * value.
     */
    private int mDuration = -1;
    private boolean isCancelable = true;             //dialog是否可以取消
    /**
     * One cached dialog per class, paired with the Context it was built from; both are cleared on dismiss.
     */
    private static ConfirmSendOrdersDialogBuilder instance;
    private static Context tmpContext;

    public ConfirmSendOrdersDialogBuilder(Context context) {
        super(context);
        init(context);
    }

    public ConfirmSendOrdersDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window takes 90% of DeviceUtil.getWidth(), truncated (1080 gives 972), and wraps its
        // content vertically.
        localLayoutParams.width = (int) (DeviceUtil.getWidth() * 0.9);
        getWindow().setAttributes(localLayoutParams);
    }

    /**
     * 获取实例
     */
    public static ConfirmSendOrdersDialogBuilder getInstance(Context context) {
        // The instance is rebuilt when none is cached or the Context differs, because inflated
        // views are tied to their Context. The second check inside the lock stops two threads from
        // both building one. The null test short-circuits before tmpContext is dereferenced.
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (ConfirmSendOrdersDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new ConfirmSendOrdersDialogBuilder(context, R.style.dialog_untran);
                }
            }
        }
        // Updated on every call, so the cached pair always reflects the most recent caller.
        tmpContext = context;
        return instance;
    }

    /**
     * 初始化界面控件
     */
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_sendorderscompleted, null);
        mRelativeLayout = (RelativeLayout) mDialogView.findViewById(R.id.rl_parent);

        tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        // The two rows act as the dialog's buttons; toDbgd and toDdb attach the caller's listeners
        // to them.
        rl_dbgd = (RelativeLayout) mDialogView.findViewById(R.id.rl_dbgd);
        rl_ddb = (RelativeLayout) mDialogView.findViewById(R.id.rl_ddb);

        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mRelativeLayout.setVisibility(View.VISIBLE);
                // SlideFall is used when no effect is set, and it is then kept for later shows.
                if (type == null) {
                    type = Effectstype.SlideFall;
                }
                start(type);
            }
        });
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the outer layout closes the dialog only while cancelable is true.
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    public ConfirmSendOrdersDialogBuilder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ConfirmSendOrdersDialogBuilder isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        // Keeps the root-tap flag and the platform's back-key cancel setting consistent.
        this.setCancelable(isCancelable);
        return this;
    }

    public ConfirmSendOrdersDialogBuilder toDbgd(View.OnClickListener clickListener) {
        rl_dbgd.setOnClickListener(clickListener);
        return this;
    }

    public ConfirmSendOrdersDialogBuilder toDdb(View.OnClickListener clickListener) {
        rl_ddb.setOnClickListener(clickListener);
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
        synchronized (ConfirmSendOrdersDialogBuilder.class) {
            // The identity check keeps a newer instance, built for a different Context, from being
            // wiped by an older dialog's dismiss.
            if (instance == this) {
                instance = null;
                tmpContext = null;
            }
        }
    }
}
