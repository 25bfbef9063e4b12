/*
 * Holds the list of paths returned for uploaded images.
 */
package com.example.cmedia.raw.other

class UploadImageData(val returnPaths:List<String>) {

}
