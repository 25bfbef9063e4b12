/*
 * Holds one top-level string constant for use elsewhere in the package.
 */
package com.example.cmedia.raw.other

const val WebViewVideoPlayEvent = "WebViewVideoPlay";
