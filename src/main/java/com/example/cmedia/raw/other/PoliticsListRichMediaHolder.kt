/*
 * Politics list row that first binds the shared fields through the base class. It then passes data
 * that is IPoliticsMedia to a PoliticsMediaTypeHolder built on the same item view.
 */
package com.example.cmedia.raw.other

import android.view.View

class PoliticsListRichMediaHolder(itemView: View, fromUserCenter: Boolean) : PoliticsListItemHolderBase(itemView, fromUserCenter) {
    var richMediaHolder: PoliticsMediaTypeHolder

    init {
        richMediaHolder = PoliticsMediaTypeHolder(itemView)
        richMediaHolder = PoliticsMediaTypeHolder(itemView)

    }


    override fun updateData(data: IPoliticsListItem, navigate : ICatalogNav) {
        super.updateData(data, navigate)
        // Data that is not IPoliticsMedia gets only the base binding.
        if (data is IPoliticsMedia) {
            richMediaHolder.updateData(data)
        }
    }
}
