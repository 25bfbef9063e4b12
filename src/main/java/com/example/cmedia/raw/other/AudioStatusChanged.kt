/*
 * Carries a single playing flag; as a data class, its equality compares that flag.
 */
package com.example.cmedia.raw.other

data class AudioStatusChanged(var playing: Boolean)
