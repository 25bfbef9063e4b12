package com.example.cmedia.raw.other

/**
 * 关闭[VideoPlayerContainerView]，重新恢复[FullScreenVideoPlayer]
 */
class OnVideoResume
