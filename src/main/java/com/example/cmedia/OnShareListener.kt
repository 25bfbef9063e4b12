/*
 * Callback that receives a share's type, title, content, image and URL.
 */
package com.example.cmedia

interface OnShareListener  {
    fun onShareListener(
        shareType: String,
        title: String,
        content: String,
        image: String,
        url: String
    )
}
