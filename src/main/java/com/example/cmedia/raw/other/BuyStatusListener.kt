package com.example.cmedia.raw.other

/**
 * 购买结果监听器
 */
interface BuyStatusListener {
    /**
     * 购买失败
     */
    fun onBuyFail();

    /**
     * 购买成功
     */
    fun onBuySuccess():Boolean
}
