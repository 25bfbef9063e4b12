package com.example.cmedia.raw.other

/**
 * 系统播放器 播放暂停
 */
class OnVideoPlayerPause
