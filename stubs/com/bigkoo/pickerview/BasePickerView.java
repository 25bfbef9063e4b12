// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not the library: the dialog both
// pickers show, a title bar (cancel, title, submit) over a row of wheels (NumberPickers).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheels;
    protected final TextView btnCancel;
    protected final TextView btnSubmit;
    protected final TextView tvTitle;

    protected BasePickerView(Context context, BaseBuilder<?> b) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.bgColor);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(b.titleBgColor);
        int pad = dp(12);
        btnCancel = new TextView(context);
        btnCancel.setText(b.cancelText);
        btnCancel.setTextColor(b.cancelColor);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.subCalSize);
        btnCancel.setPadding(pad, pad, pad, pad);
        btnCancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(btnCancel, lpCancel);

        tvTitle = new TextView(context);
        tvTitle.setText(b.titleText);
        tvTitle.setTextColor(b.titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleSize);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tvTitle, lpTitle);

        btnSubmit = new TextView(context);
        btnSubmit.setText(b.submitText);
        btnSubmit.setTextColor(b.submitColor);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.subCalSize);
        btnSubmit.setPadding(pad, pad, pad, pad);
        btnSubmit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(btnSubmit, lpSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker is shown as a platform Dialog at the bottom of the window. The 3.x library by
        // default adds its view over the activity's decor view instead of opening a dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(b.outSideCancelable);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window w = dialog.getWindow();
        if (w != null) w.setGravity(Gravity.BOTTOM);
    }

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /** Adds one wheel with an optional label after it. */
    protected NumberPicker addWheel(String label) {
        // Each wheel here is a platform NumberPicker. The library draws its own wheel views, so
        // their look and the builder's content size and divider color settings do not carry over.
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (label != null && !label.isEmpty()) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setTextColor(Color.DKGRAY);
            wheels.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    /** Called when submit is tapped, with the tapped view; answers the listener with the picks. */
    protected abstract void onSubmit(View clickView);

    public void show() {
        dialog.show();
    }

    protected void dismiss() {
        dialog.dismiss();
    }

    /** The settings both builders share. */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        final Context context;
        String cancelText = "取消";
        String submitText = "确定";
        String titleText = "";
        int cancelColor = 0xFF057DFF;
        int submitColor = 0xFF057DFF;
        int titleColor = Color.BLACK;
        int titleBgColor = 0xFFF5F5F5;
        int bgColor = Color.WHITE;
        /**
         * This stub stores the divider color but never applies it, unlike the library, which draws
         * it on its wheels.
         */
        int dividerColor = 0xFFD5D5D5;
        int titleSize = 18;
        int subCalSize = 17;
        /**
         * This stub stores the content size but never applies it, unlike the library, which sizes
         * the wheel text with it.
         */
        int contentSize = 18;
        boolean outSideCancelable = true;

        BaseBuilder(Context context) {
            this.context = context;
        }

        public B setCancelText(String text) {
            cancelText = text;
            return (B) this;
        }

        public B setSubmitText(String text) {
            submitText = text;
            return (B) this;
        }

        public B setTitleText(String text) {
            titleText = text;
            return (B) this;
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return (B) this;
        }

        public B setTitleColor(int color) {
            titleColor = color;
            return (B) this;
        }

        public B setTitleBgColor(int color) {
            titleBgColor = color;
            return (B) this;
        }

        public B setBgColor(int color) {
            bgColor = color;
            return (B) this;
        }

        public B setDividerColor(int color) {
            dividerColor = color;
            return (B) this;
        }

        public B setTitleSize(int size) {
            titleSize = size;
            return (B) this;
        }

        public B setSubCalSize(int size) {
            subCalSize = size;
            return (B) this;
        }

        public B setContentSize(int size) {
            contentSize = size;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return (B) this;
        }
    }
}
