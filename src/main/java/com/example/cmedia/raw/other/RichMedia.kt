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
) : java.io.Serializable {
    /** A video's playing data: its content infos, each with the formats (lines) it plays in. */
    var richData: RichData? = null

    data class RichData(var contentInfoBean: MutableList<ContentInfoBean>? = null) : java.io.Serializable

    data class ContentInfoBean(var formats: MutableList<Format>? = null) : java.io.Serializable

    /** One line of a video: its title and address. */
    data class Format(var title: String? = null, var url: String? = null) : java.io.Serializable
}
