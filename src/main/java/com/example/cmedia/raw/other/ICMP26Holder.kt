/*
 * Interface for a settable on/off flag; HqyNavFragment backs it with a single Boolean.
 */
package com.example.cmedia.raw.other

interface ICMP26Holder {

    fun hasCMP26(): Boolean

    fun addCMP26Flag()

    fun removeCMP26Flag()
}
