/*
 * Exposes an item's album media list and a separate media count.
 */
package com.example.cmedia.raw.other

interface IPoliticsMedia {
    val albumUrls: MutableList<RichMedia>
    val mediaCount: Int
}
