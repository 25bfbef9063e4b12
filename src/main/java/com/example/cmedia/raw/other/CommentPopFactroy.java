package com.example.cmedia.raw.other;

/**
 * What the long-press menu of a comment acts on: the content the comments belong to and the like
 * state of the comment pressed last.
 */
public class CommentPopFactroy {
    public static Object articleItem;
    private static CommentPopFactroy instance;
    public int pKey;

    public static synchronized CommentPopFactroy getInstance() {
        if (instance == null) {
            instance = new CommentPopFactroy();
        }
        return instance;
    }

    /**
     * The entries of a comment's long-press menu.
     */
    public interface OnSelectListener {
        void onPraise();

        void onShare();

        void onSharePoster();

        void onCopy();

        void onReply();

        void onDelete();

        void onShowCommentDialog();
    }
}
