package com.example.cmedia.raw.other

/**
 * One short video of a small-video strip (component 32): its card type, texts, poster and the
 * play addresses of one format (mp4, else vod, else ts).
 */
class SmallVideoMod {
    var type: Int = 0
    var title: String? = null
    var hitCount: String? = null
    var author: String? = null
    var source: String? = null
    var publishdate_format: String? = null
    var poster: String? = null
    var videoAddress: ArrayList<Address>? = null
}
