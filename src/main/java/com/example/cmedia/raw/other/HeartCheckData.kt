/*
 * Data holder that carries only a live article id as a Long.
 */
package com.example.cmedia.raw.other

data class HeartCheckData(val liveArticleId: Long)
