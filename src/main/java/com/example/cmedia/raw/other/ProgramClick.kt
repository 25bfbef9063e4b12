/*
 * Carries a clicked program's url, an Int hashCode and an optional ProgramListItem.
 */
package com.example.cmedia.raw.other

data class ProgramClick (var url:String,val hashCode:Int,val programListItem: ProgramListItem?)
