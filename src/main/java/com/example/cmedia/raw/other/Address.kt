package com.example.cmedia.raw.other

/**
 * A play address of a video: the resolution's title and its url.
 */
class Address(var title: String?, var url: String?)
