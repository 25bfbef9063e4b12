/*
 * Implemented by views that receive an updated search keyword string.
 */
package com.example.cmedia.raw.other

interface ISearch {

    fun updateKeyword(keyword: String)

}
