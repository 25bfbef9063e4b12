/*
 * One-method contract for objects that must release resources through destroy.
 */
package com.example.cmedia.raw.other

interface SpiderObserver {
    fun destroy()
}
