/*
 * Callback that passes a need flag, a goods id and a price, the last two as strings.
 */
package com.example.cmedia.raw.other

interface PayAmountListener {
    fun amount(need: Boolean, goodsId: String, price: String)
}
