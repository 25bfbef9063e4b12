/*
 * Callback for a tap on a play icon, given the tapped view, its container and the article.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewGroup;

public interface PlayClickListener {
    public void onPlayIcoClick(View v, ViewGroup viewGroup, ArticleItem co);
}
