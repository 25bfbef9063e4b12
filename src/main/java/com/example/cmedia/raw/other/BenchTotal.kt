/*
 * Mutable pair holding a position and the total page count.
 */
package com.example.cmedia.raw.other

data class BenchTotal constructor(var position: Int, var totalPage: Int)
