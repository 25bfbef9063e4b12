/*
 * Builds a return-order dialog: a card with a title, an info line, a note field and left and right
 * buttons, animated in when it is shown. init inflates the layout and wires the show and
 * outside-tap listeners. Callers obtain the dialog through getInstance, chain the setters, call
 * show, and then read the note with getDESCRIPTION. The static instance and tmpContext fields
 * cache one dialog per context, and dismiss clears that cache.
 */
package com.sytavel.ums.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.Effectstype;

public class ReturnOrdersDialogBuilder extends Dialog implements DialogInterface {

    private View mDialogView;
    private RelativeLayout mRelativeLayout;
    /**
     * Shared cached dialog; it is guarded by the class lock in getInstance and dismiss.
     */
    private static ReturnOrdersDialogBuilder instance;
    /**
     * Context the cached dialog was built for; getInstance compares callers against it.
     */
    private static Context tmpContext;

    private TextView tvTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvInfo;
    private TextView tvInfotop;

    private EditText etDESCRIPTION;

    private Effectstype type = null;
    /**
     * A value of -1 means no duration is set, so the animator keeps its own default.
     */
    private int mDuration = -1;
    private boolean isCancelable = true;

    public ReturnOrdersDialogBuilder(Context context) {
        super(context);
        init(context);
    }

    public ReturnOrdersDialogBuilder(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fixes the width at 90% of the device width, for example 1080 px gives 972, while the
        // height follows the content.
        layoutParams.width = (int) (DeviceUtil.getWidth() * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * The same context gets back the cached dialog, which keeps its earlier text, listeners and
     * input, until it is dismissed. A different context builds a new dialog. The null check runs
     * first, so tmpContext is only read once it has been set.
     */
    public static ReturnOrdersDialogBuilder getInstance(Context context) {
        if (instance == null || !tmpContext.equals(context)) {
            synchronized (ReturnOrdersDialogBuilder.class) {
                if (instance == null || !tmpContext.equals(context)) {
                    instance = new ReturnOrdersDialogBuilder(context, R.style.dialog_untran);
                }
            }
        }
        // This is set after the lock is released, so a different context reaching here replaces
        // the record of which context the cached dialog belongs to.
        tmpContext = context;
        return instance;
    }
    private void init(Context context) {
        mDialogView = View.inflate(context, R.layout.dialog_returnorders, null);
        mRelativeLayout = (RelativeLayout) mDialogView.findViewById(R.id.rl_parent);
        tvTitle = (TextView) mDialogView.findViewById(R.id.tv_title);
        tvLeft = (TextView) mDialogView.findViewById(R.id.tv_cancel);
        tvRight = (TextView) mDialogView.findViewById(R.id.tv_ok);
        etDESCRIPTION = (EditText) mDialogView.findViewById(R.id.et_bz);
        tvInfo = (TextView) mDialogView.findViewById(R.id.tv_qrfdinfo);
        tvInfotop = (TextView) mDialogView.findViewById(R.id.tv_qrfd);
        // The child views are looked up before the layout becomes the content view, so the fields
        // are ready for the setters.
        setContentView(mDialogView);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mRelativeLayout.setVisibility(View.VISIBLE);
                // Uses SlideFall when no effect type has been chosen.
                if (type == null) {
                    type = Effectstype.SlideFall;
                }
                start(type);
            }
        });
        // A tap on the root layout dismisses the dialog only while isCancelable is true.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    public ReturnOrdersDialogBuilder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ReturnOrdersDialogBuilder setInfo(String title) {
        tvInfo.setText(title);
        // Supplying info text hides the top info view for as long as this dialog instance lives.
        tvInfotop.setVisibility(View.GONE);
        return this;
    }

    public ReturnOrdersDialogBuilder isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        // The field controls outside taps on the root layout, and setCancelable controls the
        // dialog's own cancel handling, so both are kept in step.
        setCancelable(isCancelable);
        return this;
    }

    public ReturnOrdersDialogBuilder setLeftClick(View.OnClickListener onClickListener) {
        // The dialog stays open after a tap unless the listener dismisses it.
        tvLeft.setOnClickListener(onClickListener);
        return this;
    }

    public ReturnOrdersDialogBuilder toRightClick(View.OnClickListener onClickListener) {
        tvRight.setOnClickListener(onClickListener);
        return this;
    }

    public String getDESCRIPTION(){
        return etDESCRIPTION.getText().toString()==null?"":etDESCRIPTION.getText().toString();
    }

    @Override
    public void show() {
        super.show();
    }

    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            // Math.abs turns a negative duration into a positive one.
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayout);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        synchronized (ReturnOrdersDialogBuilder.class) {
            // Only the cached dialog clears the cache, so dismissing an older, replaced dialog
            // leaves the newer one cached.
            if (instance == this) {
                instance = null;
                tmpContext = null;
            }
        }
    }
}
