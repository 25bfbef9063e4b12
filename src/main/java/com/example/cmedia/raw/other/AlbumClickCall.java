package com.example.cmedia.raw.other;

import android.os.Parcelable;

/**
 * Told when the user picks an item of an album's list (an ArticleItem), so the player and the
 * album page follow it.
 */
public interface AlbumClickCall {
    void clickItem(Parcelable object);
}
