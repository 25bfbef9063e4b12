/*
 * Single-method callback; implementers receive both lists in one call.
 */
package com.example.cmedia

import androidx.fragment.app.Fragment

// 回调获取到的 Fragment 列表及对应的标签标题
interface ResultListener {
    fun onResult(cMediaFragments: List<Fragment> ,tabTitleList: List<String>)
}
