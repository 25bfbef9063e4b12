/*
 * Mutable pair of an optional id and a boolean status.
 */
package com.example.cmedia.raw.other

data class SpiderStatus(var id: String?, var status: Boolean) {

}
