package com.example.cmedia.raw.other

/**
 * An audio or video file of a question: its address, cover and length in seconds.
 */
data class MediaItem(
    var url: String? = null,
    var cover: String? = null,
    var duration: Int = 0
) : java.io.Serializable
