/*
 * Shows the shared edit-text dialog as this subclass: showDialog gives a Builder whose getFragment
 * returns a new GroupMemberDetailFragment, then sets the content, hint, confirm listener and title
 * before showing it on the given activity.
 */
package com.sytavel.chat.section.group.fragment;

import androidx.fragment.app.FragmentActivity;

import com.sytavel.chat.section.dialog.EditTextDialogFragment;

/**
 * 修改我在本群的昵称的对话框
 */
public class GroupMemberDetailFragment extends EditTextDialogFragment {

    public static void showDialog(FragmentActivity context, String title, String content, String hint,
                                  ConfirmClickListener listener) {
        new Builder(context) {
            @Override
            protected EditTextDialogFragment getFragment() {
                return new GroupMemberDetailFragment();
            }
        }.setContent(content)
                .setHint(hint)
                .setConfirmClickListener(listener)
                .setTitle(title)
                .show();
    }
}
