/*
 * Shows a dialog with a text field. The builder's content becomes the field's initial text and the
 * hint becomes its placeholder. Confirm passes the trimmed input to ConfirmClickListener instead
 * of the base confirm listener. Its builder shows the cancel button by default and makes build
 * create this type.
 */
package com.sytavel.chat.section.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.sytavel.R;

/**
 * 带输入框的对话框：确定时把输入的文字交给 ConfirmClickListener
 */
public class EditTextDialogFragment extends DemoDialogFragment {
    protected EditText etInput;
    protected String hint;
    protected ConfirmClickListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_dialog_edit;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etInput = view.findViewById(R.id.et_input);
        // Puts the cursor at the end of the prefilled text; content "abc" places it at 3.
        if (!TextUtils.isEmpty(content)) {
            etInput.setText(content);
            etInput.setSelection(content.length());
        }
        etInput.setHint(hint);
        // 输入框显示原内容，内容行不再重复显示
        if (mTvDialogContent != null) {
            mTvDialogContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onConfirmClick(View v) {
        dismiss();
        if (listener != null) {
            // The input is trimmed, so "  x " arrives as "x" and whitespace-only input arrives as
            // an empty string.
            listener.onConfirmClick(v, etInput.getText().toString().trim());
        }
    }

    public interface ConfirmClickListener {
        void onConfirmClick(View view, String content);
    }

    public static class Builder extends DemoDialogFragment.Builder {
        private ConfirmClickListener listener;
        private String hint;

        public Builder(FragmentActivity context) {
            super(context);
            // Cancel is shown by default; showCancelButton(false) can still turn it off.
            showCancel = true;
        }

        @Override
        public Builder setContent(String content) {
            super.setContent(content);
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setConfirmClickListener(ConfirmClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        protected DemoDialogFragment getFragment() {
            return new EditTextDialogFragment();
        }

        @Override
        public DemoDialogFragment build() {
            // The cast holds because getFragment is overridden to create an
            // EditTextDialogFragment.
            EditTextDialogFragment fragment = (EditTextDialogFragment) super.build();
            fragment.hint = hint;
            fragment.listener = listener;
            return fragment;
        }
    }
}
