/*
 * Provides a confirm dialog with the base layout and behaviour; its Builder only makes the base
 * build create this subclass.
 */
package com.sytavel.chat.section.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * 只有标题与按钮的确认对话框
 */
public class SimpleDialogFragment extends DemoDialogFragment {

    public static class Builder extends DemoDialogFragment.Builder {

        public Builder(FragmentActivity context) {
            super(context);
        }

        @Override
        protected DemoDialogFragment getFragment() {
            return new SimpleDialogFragment();
        }
    }
}
