/*
 * Holds one score log row, built by Gson from the server's meta array; any field may be null.
 */
package com.example.cmedia.raw.other

class ScoreLogMeta(
    val date: String?,
    val icon: String?,
    val rest: String?,
    val limit: String?,
    val consumption: String?,
    val logmessage: String?
)
