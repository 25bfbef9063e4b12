/*
 * Empty class with no state; only its type tells instances apart.
 */
package com.example.cmedia.raw.other

class AttentionEvent
