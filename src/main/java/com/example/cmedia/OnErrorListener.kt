/*
 * Callback contract for reporting an error as a message string.
 */
package com.example.cmedia

interface  OnErrorListener{
    fun  error(msg:String)
}
