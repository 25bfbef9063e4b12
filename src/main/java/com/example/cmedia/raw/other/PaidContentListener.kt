/*
 * Callback interface that hands one PaidMetas value to its implementer.
 */
package com.example.cmedia.raw.other

interface PaidContentListener {
    fun onPaidContent(meta: PaidMetas)
}
