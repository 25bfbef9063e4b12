/*
 * Pairs a list of ProgramWeekItem values with an ArticleItem; both are reassignable.
 */
package com.example.cmedia.raw.other

data class ProgramListChanged(var data:List<LiveProgramListReciver.ProgramWeekItem>,var articleItem: ArticleItem)
