/*
 * Read-only model of one politics list entry: text, author, counts in raw and formatted forms,
 * status fields, timestamps, share link, and image, audio and video lists, with album media
 * inherited from IPoliticsMedia.
 */
package com.example.cmedia.raw.other

interface IPoliticsListItem : IPoliticsMedia {
    val content: String?
    val nickName: String?
    val title: String?
    val commentNumber: Int
    val operationStatus: Int
    val commentCount_format: String?
    val pushTime_format: String?
    val cardinalNumber_format: String?
    val contentType: Int
    val id: Long
    val praiseCount: Long
    val praiseCount_format: Long
    val virtualHitCount: Int
    val hitCount: Int
    val status: Int
    val logo: String?
    val topFlag: String?
    val createTime: String?
    val hitCount_format: String?
    val virtualHitCount_format: String?
    val createTime_format: String?
    val modifyTime_format: String?
    val modifyTime: String?
    val shareUrl: String?
    val userId: String?
    val interactioninfoImageList: List<String>
    val interactioninfoAudioList: List<MediaItem>
    val interactioninfoVideoList: List<MediaItem>
    val praiseCount__format: String?
    val politicstaskDtoList: List<PoliticstaskDtoList>

    /**
     * Each of these four Int codes has its own value, so any new code must not reuse 1 to 4.
     */
    companion object{
        const val TXT = 1                 //文章
        const val RICHMEDIA = 2           //富媒体（视频音频）
        const val TOP_SEARCH_NAV = 3      //搜索内容"热搜"
        const val SEARCH_EMPTY = 4        //搜索结果为空
    }
}
