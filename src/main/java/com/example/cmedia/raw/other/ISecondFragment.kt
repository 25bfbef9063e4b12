/*
 * Updates a child fragment from a catalog item, the previous fragment and a change flag.
 */
package com.example.cmedia.raw.other

import androidx.fragment.app.Fragment

interface ISecondFragment {
    fun updateChildItemFragment(
        item: CatalogItem,
        oldType: Fragment,
        changed: Boolean
    )
}
