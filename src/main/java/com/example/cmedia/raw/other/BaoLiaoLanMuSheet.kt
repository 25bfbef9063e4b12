/*
 * Shows catalogs from the fragment arguments in a bottom sheet and reports the one picked.
 * onViewCreated sets up the list, marks the preselected catalog and loads the catalog list into
 * the adapter. The adapter calls back onLanMuSelected, which closes the sheet and posts the choice
 * on the default EventBus as a BLCatalogEvent.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

import org.greenrobot.eventbus.EventBus

class BaoLiaoLanMuSheet : BaseBottomSheetFragment(), OnLanMuSelected {

    lateinit var listContainer: RecyclerView

    var adapter: BaoLiaoLanMuAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.baoliao_lanmu_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listContainer = view.findViewById(R.id.listContainer)
        listContainer.layoutManager = LinearLayoutManager(requireContext())
        adapter = BaoLiaoLanMuAdapter(this)
        listContainer.adapter = adapter
        // Both arguments are optional: without CATALOG nothing is preselected, and without
        // CATALOG_LIST the list stays empty.
        arguments?.run {
            getParcelable<Catalog>("CATALOG")?.run {
                adapter?.selected = this
            }
            getParcelableArrayList<Catalog>("CATALOG_LIST")?.run {
                adapter?.data?.clear()
                adapter?.data?.addAll(this)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Dismisses before posting; a null catalog is still posted inside the event.
     */
    override fun onLanMuSelected(catalog: Catalog?) {
        dismiss()
        EventBus.getDefault().post(BLCatalogEvent(catalog))
    }

    override fun getHeight(): Int {
        return 800
    }

}
