/*
 * Holder contract binding one politics list item together with its catalog nav.
 */
package com.example.cmedia.raw.other

interface IPoliticsItemHolder {
    fun updateData(data: IPoliticsListItem, navigate: ICatalogNav)
}
