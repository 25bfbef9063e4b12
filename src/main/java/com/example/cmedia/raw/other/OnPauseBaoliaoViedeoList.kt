package com.example.cmedia.raw.other

/**
 * 实体类，暂停[BaoliaoVideoView]和[BaoliaoFullScreenVideoView] 监听
 */
class OnPauseBaoliaoViedeoList
