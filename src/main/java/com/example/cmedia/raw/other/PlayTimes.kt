/*
 * Holds a read-only title paired with a float times value.
 */
package com.example.cmedia.raw.other

class PlayTimes(val title: String, val times:Float)
