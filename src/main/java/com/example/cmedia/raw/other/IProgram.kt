/*
 * Program schedule entry: mutable start stamp and format, plus a fixed title and play time.
 */
package com.example.cmedia.raw.other

interface IProgram {
    var startStamp: Long

    var startFormat: String?

    val programTitle: String

    val startPlayTime: String
}
