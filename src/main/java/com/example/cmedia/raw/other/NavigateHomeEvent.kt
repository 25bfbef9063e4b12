/*
 * Callback with one method, chooseHomePage, for choosing the home page.
 */
package com.example.cmedia.raw.other

interface NavigateHomeEvent {
    fun chooseHomePage()
}
