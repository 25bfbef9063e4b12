package com.example.cmedia.raw.other

/**
 * One picture or video attached to a question or reply: its image (logo), mediaType (0 picture,
 * 1 video, 2 a reply's picture), the video address, a title and a description.
 */
data class RichMedia(
    var logo: String? = null,
    var mediaType: Int? = null,
    var url: String? = null,
    var title: String? = null,
    var des: String? = null
) : java.io.Serializable
