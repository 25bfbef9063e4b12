package com.example.cmedia.raw.other

/**
 * 系统播放器 播放暂停，点击使用第二种播放器
 */
class OnVideoPlayerPause2
