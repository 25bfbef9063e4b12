/*
 * Callback for a chosen catalog; the Catalog argument may be null.
 */
package com.example.cmedia.raw.other

/**
 * 分类-专栏 选定回调
 */
interface OnLanMuSelected {
    fun onLanMuSelected(catalog: Catalog?)
}
