/*
 * Top-level media kind codes: VIDEO is 1 and AUDIO is 2.
 */
@file:JvmName("IPoliticsMediaKt")

package com.example.cmedia.raw.other

const val VIDEO = 1

const val AUDIO = 2
