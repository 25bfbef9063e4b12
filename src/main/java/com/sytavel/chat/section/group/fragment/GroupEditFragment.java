/*
 * Holds only the callback type that receives the edited text when save is pressed.
 */
package com.sytavel.chat.section.group.fragment;

import android.view.View;

/**
 * 群公告、群简介的编辑（界面见 GroupEditActivity）
 */
public class GroupEditFragment {

    public interface OnSaveClickListener {
        void onSaveClick(View view, String content);
    }
}
