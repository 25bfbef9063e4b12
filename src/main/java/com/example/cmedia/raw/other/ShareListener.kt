package com.example.cmedia.raw.other

/**
 * The video player's share button; favorOpen tells whether the player offers liking too.
 */
interface ShareListener {
    fun share(favorOpen: Boolean)
}
