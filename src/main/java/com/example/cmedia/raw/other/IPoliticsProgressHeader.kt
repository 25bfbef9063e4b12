/*
 * Marker type for the progress header within politics detail.
 */
package com.example.cmedia.raw.other

interface IPoliticsProgressHeader : IPoliticsDetail
