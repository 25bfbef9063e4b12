/*
 * Integer codes for politics detail sections, numbered one through six; JvmName fixes the Java
 * class name.
 */
@file:JvmName("IPoliticsDetailKt")

package com.example.cmedia.raw.other

const val DETAIL_HEADTITLE = 1
const val DETAIL_PROGRESS_HEADER = 2
const val DETAIL_PROGRESS = 3
const val DETAIL_REPLY_HEADER = 4
const val DETAIL_REPLY_CONTENT = 5
const val DETAIL_APPRAISE = 6
