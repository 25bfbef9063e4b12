/*
 * Declares PoliticsProgressHeader as an implementation of IPoliticsProgressHeader that adds no
 * members of its own.
 */
package com.example.cmedia.raw.other

class PoliticsProgressHeader : IPoliticsProgressHeader
