/*
 * Implementers receive a PaidMetas value through its single callback method.
 */
package com.example.cmedia.raw.other

/**
 * 刷新支付文章内容接口
 */
interface PayContentResultRefreshListener {
    fun refreshNewPayResultContent(paidMetas: PaidMetas)
}
