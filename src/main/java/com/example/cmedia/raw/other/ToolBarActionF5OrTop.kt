/*
 * Declares two parameterless actions, f5 and gun, for implementers.
 */
package com.example.cmedia.raw.other

interface ToolBarActionF5OrTop {
    fun f5()
    fun gun()
}
