/*
 * Holder for the extra (third-party) style container of a collection row.
 */
package com.example.cmedia.raw.other;

import android.view.View;

/**
 * 收藏夹 栏目 扩展样式（第三方）
 */
public class LinkNewsExtraStyleHolder extends BaseExtraStyleViewHolder {

    public LinkNewsExtraStyleHolder(View contentView) {
        super(contentView);
    }
}
