/*
 * Data item for the raise row of the politics detail list, holding a score and a clickable flag.
 */
package com.example.cmedia.raw.other

class PoliticsAppRaise(var score: Int = 0, var canClick:Boolean = false) : IPoliticsDetail {

}
