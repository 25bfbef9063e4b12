/*
 * Callback receiving new video width and height values.
 */
package com.example.cmedia.raw.other

interface IVideoSizeChange {
    fun onVideoSize(videoWidth:Int,videoHeight:Int);
}
