/*
 * Marker type for the reply header within politics detail.
 */
package com.example.cmedia.raw.other

interface IPoliticsReplyHeader : IPoliticsDetail
