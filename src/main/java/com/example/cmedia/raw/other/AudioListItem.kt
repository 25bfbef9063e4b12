/*
 * Mutable audio entry; fields default to zero or empty strings, and prop1 to null.
 */
package com.example.cmedia.raw.other

class AudioListItem {
  var id: Int = 0
  var type: Int = 0
    var name: String = ""
    var logo: String = ""
    var url: String = ""
    var site_id : Int =0
    var prop1: String?=null
    var InnerCode=""
}
