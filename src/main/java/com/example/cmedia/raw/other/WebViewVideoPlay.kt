/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.example.cmedia.raw.other

class WebViewVideoPlay
