/*
 * Speech-recognition callbacks, each with a params string and a byte-array slice given by offset
 * and length.
 */
package com.example.cmedia.raw.other

/**
 * ASR事件监听
 *
 */
interface AsrEventListener {

    fun onAsrExit(params: String, data: ByteArray, offset: Int, length: Int)

    /**
     * 中间识别结果
     */
    fun onAsrPartial(params: String, data: ByteArray, offset: Int, length: Int)
}
