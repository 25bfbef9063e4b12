/*
 * Receives a program list, look-back outcomes and a look-back start time.
 */
package com.example.cmedia.raw.other

interface IProgramList {
    fun setProgramList(list: List<IProgram>)

    fun onLookBackResult(success: Boolean)

    fun setProgramComponentLookBack(startTime: String?)
}
