/*
 * Holds one ranking entry, and every field, studyintegral included, is a nullable String.
 */
package com.example.cmedia.raw.other

class RankModel (val avatar:String?, val groupname:String?, val id:String?, val nickName:String?, val studyintegral:String?)
