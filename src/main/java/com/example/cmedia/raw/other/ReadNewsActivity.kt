package com.example.cmedia.raw.other

import android.os.Bundle
import android.os.Parcelable
import com.example.cmedia.raw.activity.ImageTextDetailActivity2

/**
 * The article the read-aloud window is reading, opened again from that window: the article page
 * of NEWS_ID, titled NEWS_TITLE until its detail has loaded.
 */
class ReadNewsActivity : ImageTextDetailActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getParcelableExtra<ArticleItem>("data") == null) {
            val item = ArticleItem()
            item.setId(intent.getLongExtra("NEWS_ID", 0L))
            item.setTitle(intent.getStringExtra("NEWS_TITLE"))
            intent.putExtra("data", item as Parcelable)
        }
        super.onCreate(savedInstanceState)
    }
}
