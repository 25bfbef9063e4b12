/*
 * Callback that receives a duration and a position, both as Int.
 */
package com.example.cmedia.raw.other

// 创建一个回调接口来更新进度
interface TimeProgressListener {
    fun onTimeProgress(duration: Int, position: Int)
}
