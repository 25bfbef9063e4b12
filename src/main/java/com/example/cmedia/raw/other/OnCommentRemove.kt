/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.example.cmedia.raw.other

class OnCommentRemove
