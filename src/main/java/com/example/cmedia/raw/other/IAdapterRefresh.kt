/*
 * One-method interface; each implementer decides what refresh reloads.
 */
package com.example.cmedia.raw.other

/**
 * Desc:用于主动触发刷新
 */
interface IAdapterRefresh {
    fun refresh()
}
