/*
 * Contract for presenters whose work begins when start is called.
 */
package com.example.cmedia.raw.other

interface BasePresenter {
    fun start()
}
