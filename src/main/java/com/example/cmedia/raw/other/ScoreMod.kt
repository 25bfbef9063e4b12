/*
 * Immutable holder for one score entry's action, score, status, display fields and details.
 */
package com.example.cmedia.raw.other

class ScoreMod(
    val action: Int,
    val score: Int,
    val status: Int,
    val name: String?,
    val icon: String?,
    val detail: ArrayList<String>?,
    val status_detail: StatusDetail
)
