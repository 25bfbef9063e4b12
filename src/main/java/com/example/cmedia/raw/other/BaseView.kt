/*
 * Contract for views that receive their presenter of type T through setPresenter.
 */
package com.example.cmedia.raw.other

interface BaseView<T : BasePresenter> {
    fun setPresenter(presenter : T)
}
