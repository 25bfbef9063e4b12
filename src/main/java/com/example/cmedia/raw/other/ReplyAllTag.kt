/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package com.example.cmedia.raw.other

class ReplyAllTag
