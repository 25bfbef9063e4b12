/*
 * Declares PoliticsReplyHeader as an IPoliticsReplyHeader with no body.
 */
package com.example.cmedia.raw.other

class PoliticsReplyHeader:IPoliticsReplyHeader
