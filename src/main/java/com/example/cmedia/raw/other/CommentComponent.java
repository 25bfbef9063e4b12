package com.example.cmedia.raw.other;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * The comments of an article as a component of its detail page (widgets 1004 hot and 1005 latest
 * comments): a container that the page's fragment manager fills with an XCommentFragment for the
 * article and the component, comments of type `type`.
 */
public class CommentComponent extends FrameLayout {

    private final FragmentManager fragmentManager;
    private final int type;
    private XCommentFragment commentFragment;

    public CommentComponent(@NonNull Context context, FragmentManager fragmentManager, int type) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.type = type;
        // The fragment manager finds its container by id.
        setId(generateViewId());
    }

    public void setDetailComponent(ArticleItem articleItem, ComponentItem componentItem) {
        Bundle args = new Bundle();
        args.putParcelable("data", articleItem);
        args.putParcelable("componentItem", componentItem);
        args.putInt("type", type);
        commentFragment = new XCommentFragment();
        commentFragment.setArguments(args);
        // Committed asynchronously: the caller adds this view to the page right after.
        fragmentManager.beginTransaction()
                .replace(getId(), commentFragment)
                .commitAllowingStateLoss();
    }

    public XCommentFragment getCommentFragment() {
        return commentFragment;
    }
}
