package com.example.cmedia.raw.other

/**
 * 不需要顶部padding的fragment实现此接口
 */
interface NoPaddingTopFragment
