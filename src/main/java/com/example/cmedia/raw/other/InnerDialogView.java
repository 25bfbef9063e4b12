/*
 * Dialog-styled RelativeLayout that is added into a parent ViewGroup instead of being shown in its
 * own window. Each constructor inflates innerview_dialog into itself and wires the two buttons,
 * and setters fill the title, body and button labels from strings or resource ids. attachView
 * removes the view from any current parent and adds it to the given one, and dismiss removes it
 * again. Button presses are forwarded to the public dialogListener when one is set.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cmedia.R;

public class InnerDialogView extends RelativeLayout {

    /**
     * The cancel action runs before the view dismisses itself, while OK leaves the view attached.
     */
    public interface InnerDialogListener {
        public void innerDialogOkAction();

        public void innerDialogCancelAction();
    }

    protected View contentView;
    protected TextView content;
    protected TextView dialogTitile;
    protected Button dialog_okay;
    protected Button dialog_cancel;
    public InnerDialogListener dialogListener;

    public InnerDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContentView(context);
    }

    public InnerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView(context);
    }

    public InnerDialogView(Context context) {
        super(context);
        initContentView(context);
    }

    protected void initContentView(Context context) {
        // Inflating with this as root attaches the layout's views to this view, so the returned
        // contentView is this view itself and the lookups search its children.
        contentView = LayoutInflater.from(context).inflate(R.layout.innerview_dialog, this);
        dialogTitile = Utility.findViewById(contentView, R.id.dialogTitile);
        content = Utility.findViewById(contentView, R.id.content);
        dialog_okay = Utility.findViewById(contentView, R.id.dialog_okay);
        dialog_cancel = Utility.findViewById(contentView, R.id.dialog_cancel);
        // Must come after the lookups, because it uses the button fields.
        setInnerDialogListener();
    }

    public void setTitle(String string) {
        dialogTitile.setText(string);
    }

    public void setTitle(int resId) {
        dialogTitile.setText(resId);
    }

    public void setDialogContent(String string) {
        content.setText(string);
    }

    public void setDialogContent(int resId) {
        content.setText(resId);
    }

    public void setOkayLabel(String string) {
        dialog_okay.setText(string);
    }

    public void setOkayLabel(int res) {
        dialog_okay.setText(res);
    }

    public void setCancelLabel(String string) {
        dialog_cancel.setText(string);
    }

    public void setCancelLabel(int res) {
        dialog_cancel.setText(res);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    /**
     * The listener is read at click time, so it can be set or replaced after construction. With no
     * listener, OK does nothing and cancel still dismisses.
     */
    protected void setInnerDialogListener() {
        dialog_okay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.innerDialogOkAction();
                }
            }
        });

        dialog_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.innerDialogCancelAction();
                }
                dismiss();
            }
        });
    }

    /**
     * Detaches first so the view never has two parents; addView on a view that already has a
     * parent throws IllegalStateException.
     */
    public void attachView(ViewGroup viewGroup) {
        dismiss();
        viewGroup.addView(this);
    }

    /**
     * Does nothing when not attached. It treats the parent as a ViewGroup and prints any exception
     * from the cast or the removal instead of throwing.
     */
    public void dismiss() {
        if (getParent() != null) {
            try {
                ((ViewGroup) getParent()).removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
