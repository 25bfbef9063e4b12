/*
 * Mutable record of two corner points, an int type and any value.
 */
package com.example.cmedia.raw.other

import android.graphics.Point

class PointView(
    // 坐标系在左上角
    var tlP: Point, var brP: Point,
    // 点的类型，图片、标题、二维码
    var type: Int,
    // 点绑定的值
    var value: Any
)
