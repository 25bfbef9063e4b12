package com.example.cmedia.raw.other

/**
 * Codes for PointView.type; each is distinct and they start at 1.
 */
object PointType {
    // 图片
    const val Image = 0x01
    // 标题
    const val Title = 0x02
    // 二维码
    const val QrCode = 0x03
    // 介绍文字
    const val Content = 0x04
    // 评审意见 内容
    const val CommentContent = 0x05
    // 评审意见 评论人信息（姓名，职称等）
    const val CommentUserInfo = 0x06
    // 布局id资源
    const val ResLayoutId = 0x07
    // layoutView
    const val LayoutView = 0x08
}
