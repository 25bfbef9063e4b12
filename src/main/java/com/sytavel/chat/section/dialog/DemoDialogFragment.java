/*
 * Provides a base confirm dialog built through its nested Builder. The builder collects the title,
 * content, cancel visibility and two listeners. build copies them into the fields of a new
 * fragment from getFragment, and show adds it to the activity's fragment manager. initView then
 * applies those fields to the views from getLayoutId. Subclasses change the layout, the fragment
 * the builder creates, or the click handling. Either button dismisses the dialog before calling
 * its listener.
 */
package com.sytavel.chat.section.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sytavel.R;

/**
 * 提示对话框：标题、内容、取消与确定按钮；由 Builder 设置并显示
 */
public class DemoDialogFragment extends DialogFragment implements View.OnClickListener {
    protected TextView mTvDialogTitle;
    protected TextView mTvDialogContent;
    protected Button mBtnDialogCancel;
    protected Button mBtnDialogConfirm;

    /**
     * Set by Builder.build before the dialog is shown, and read in initView.
     */
    protected String title;
    protected String content;
    protected boolean showCancel;
    protected OnConfirmClickListener confirmClickListener;
    protected OnCancelClickListener cancelClickListener;

    /**
     * A subclass layout must still contain the title and both button ids, which are used without
     * null checks; the content view is optional.
     */
    public int getLayoutId() {
        return R.layout.chat_fragment_dialog_base;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected void initView(View view) {
        mTvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        mTvDialogContent = view.findViewById(R.id.tv_dialog_content);
        mBtnDialogCancel = view.findViewById(R.id.btn_dialog_cancel);
        mBtnDialogConfirm = view.findViewById(R.id.btn_dialog_confirm);
        mTvDialogTitle.setText(title);
        // When present, the content view hides itself for null or empty content.
        if (mTvDialogContent != null) {
            mTvDialogContent.setText(content);
            mTvDialogContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        }
        // The cancel button is hidden unless the builder enabled it; the confirm button is always
        // shown.
        mBtnDialogCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        mBtnDialogCancel.setOnClickListener(this);
        mBtnDialogConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by these ids, so a subclass layout has to keep them.
        if (v.getId() == R.id.btn_dialog_cancel) {
            onCancelClick(v);
        } else if (v.getId() == R.id.btn_dialog_confirm) {
            onConfirmClick(v);
        }
    }

    protected void onCancelClick(View v) {
        dismiss();
        if (cancelClickListener != null) {
            cancelClickListener.onCancelClick(v);
        }
    }

    protected void onConfirmClick(View v) {
        // Dismiss comes first, so the dialog is already closing when the listener runs.
        dismiss();
        if (confirmClickListener != null) {
            confirmClickListener.onConfirmClick(v);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view);
    }

    /**
     * Holds settings until build; context supplies string resources and the fragment manager that
     * show uses.
     */
    public static class Builder {
        protected final FragmentActivity context;
        protected String title;
        protected String content;
        protected boolean showCancel;
        protected OnConfirmClickListener confirmClickListener;
        protected OnCancelClickListener cancelClickListener;

        public Builder(FragmentActivity context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // Resolves the resource id immediately, using the builder's context.
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder showCancelButton(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }

        /**
         * A hook that subclass builders override so build fills in their own fragment type.
         */
        protected DemoDialogFragment getFragment() {
            return new DemoDialogFragment();
        }

        public DemoDialogFragment build() {
            DemoDialogFragment fragment = getFragment();
            fragment.title = title;
            fragment.content = content;
            fragment.showCancel = showCancel;
            fragment.confirmClickListener = confirmClickListener;
            fragment.cancelClickListener = cancelClickListener;
            return fragment;
        }

        public DemoDialogFragment show() {
            DemoDialogFragment fragment = build();
            // Shown with a null tag, so it cannot be looked up by tag later.
            fragment.show(context.getSupportFragmentManager(), null);
            return fragment;
        }
    }
}
