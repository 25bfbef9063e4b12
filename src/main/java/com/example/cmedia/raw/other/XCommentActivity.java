package com.example.cmedia.raw.other;

import android.os.Bundle;

import com.example.cmedia.R;

/**
 * The comments of an article on a page of their own: an XCommentFragment given the page's extras
 * (data = the article, type, isSpider, componentItem, access_token, HIDE_COMMENT_ICO).
 */
public class XCommentActivity extends BaseBackActivity {
    private XCommentFragment commentFragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_x_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.comment_page_title));
        if (savedInstanceState == null) {
            commentFragment = new XCommentFragment();
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            // The comment icon of the fragment opens this page; here it is hidden.
            args.putBoolean("HIDE_COMMENT_ICO", true);
            commentFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.commentFragmentContainer, commentFragment)
                    .commit();
        } else {
            commentFragment = (XCommentFragment) getSupportFragmentManager().findFragmentById(R.id.commentFragmentContainer);
        }
    }
}
