/*
 * Mutable share-statistics holder where every field has a default; source defaults to "CMS".
 */
package com.example.cmedia.model

data class ShareStatisticsModel(
    var articleId: String = "",
    var articleType: String = "",
    var sharePlatform: String = "",
    var source: String = "CMS"
)
