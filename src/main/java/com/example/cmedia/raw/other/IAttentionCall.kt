/*
 * onAttentionResult passes the resulting state as a Boolean; onAttentionFail passes nothing.
 */
package com.example.cmedia.raw.other

/**
 * @desc : 关注回调
 */
interface IAttentionCall {

    /**
     * 关注结果
     */
    fun onAttentionResult(attention: Boolean)

    fun  onAttentionFail()
}
