/*
 * Binds one HelperDataItem to a result card that can show a navigation shortcut, a list of search
 * results, or one of two empty states. updateData stores the item as the tag on moreSearchView and
 * openNavTitle. The click listeners set up in init read that tag back, so a click does nothing
 * until updateData has run for this holder. The result list shares one AsrSearchAdapter per
 * holder, and its data is swapped on every bind.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R

class CardItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * navView is visible only when the item has a navigate; in that case titleView is always
     * hidden.
     */
    var navView: View = itemView.findViewById(R.id.navView)
    var titleView: View = itemView.findViewById(R.id.titleView)
    var recgonEmptyView: View = itemView.findViewById<View>(R.id.recgonEmptyView)
    var searchEmptyView: View = itemView.findViewById<View>(R.id.searchEmptyView)
    var searchItemAdapter: AsrSearchAdapter
    var searchResultList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.searchResultList)
    var cardTitle: TextView = itemView.findViewById<TextView>(R.id.cardTitle)
    var moreSearchView: View = itemView.findViewById<View>(R.id.moreSearchView)
    var openNavTitle: TextView = itemView.findViewById<TextView>(R.id.openNavTitle)

    var searchText: String? = ""
    init {
        val context = itemView.context
        searchItemAdapter = AsrSearchAdapter(context)
        searchResultList.setLayoutManager(
            ViewUtils.generateRecyclerLinearLayoutManager(
                context,
                true
            )
        )
        searchResultList.setAdapter(searchItemAdapter)
        // Opens SearchActivity by class name, passing the tagged item's searchText.
        moreSearchView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (moreSearchView.getTag() != null && moreSearchView.getTag() is HelperDataItem) {
                    val item = moreSearchView.getTag() as HelperDataItem
                    val jumpIntent = Intent()

                    jumpIntent.setClassName(
                        v.getContext(),
                        "com.example.cmedia.raw.other.SearchActivity"
                    )
                    // The extra key is the Intent.ACTION_ATTACH_DATA constant, so the receiving
                    // screen must read the text back under that same key.
                    jumpIntent.putExtra(Intent.ACTION_ATTACH_DATA, item.searchText)
                    v.getContext().startActivity(jumpIntent)
                }
            }
        })


        openNavTitle.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if (openNavTitle.getTag() != null && openNavTitle.getTag() is HelperDataItem) {
                    val item = openNavTitle.getTag() as HelperDataItem
                    val navigate = item.navigate
                    // The action depends on navigate.domain; an item without navigate, or with any
                    // other domain, starts nothing.
                    navigate?.let {
                        val jumpIntent = Intent()
                        // Builds a data Uri that holds only query parameters, e.g.
                        // id=12&showSecond=true&title=<label> for intent "12".
                        if (it.domain == "navigation") {
                            jumpIntent.setClass(v.getContext(), NavigateActivity::class.java)

                            val builder = Uri.Builder()
                            builder.appendQueryParameter("id", it.intent)

                            builder.appendQueryParameter("showSecond", "true")
                            var navTitle: String = ""

                            // This uses the same domain-plus-intent key as updateData, so the
                            // screen title matches the label on the card; with domain "navigation"
                            // and intent "12" the key is "navigation12".
                            val objStrKey = it.domain+ it.intent
                            var value =  item?.navigate?.`object`?.optString(objStrKey, "");
                            navTitle = value ?: ""

                            builder.appendQueryParameter("title", navTitle)
                            jumpIntent.setData(builder.build())
                        } else if (it.domain == "wenzheng") {
                            // This branch never fills jumpIntent and starts its screen directly;
                            // the config flag isStep1Choose == 1 picks the object-choosing list,
                            // and any other value picks the asking screen.
                            val args = Navigate()
                            args.setPolitics_identification("问政")
                            args.setPolitics_type(1)
                            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.isStep1Choose == 1) {
                                PoliticsObjectListActivity.startChoosePoliticsObject(
                                    ViewUtils.searchTintContextHostActivity(v.getContext()),
                                    AppModuleUtils.getNavigateArgs(args),
                                    true
                                )
                            } else {
                                NeedToAskingPoliticsActivity.startActivityWithObjectPolitics(
                                    v.getContext(),
                                    null,
                                    CatalogItem()
                                )
                            }
                        }
                        else if (it.domain == "baoliao") {
                            // Looks up the label under the same key and falls back to an empty
                            // string when object is missing or has no such key.
                            var name: String = ""
                            val objStrKey = it.domain + it.intent
                            if (item?.navigate?.`object` != null) {
                                name = item?.navigate?.`object`?.optString(objStrKey, "")
                                    ?: ""
                            }
                            BaoLiaoActivity.startActivity(v.getContext(), name, it.intent)
                        }
                        // Only the "navigation" branch sets a component on jumpIntent, so this
                        // start runs for that domain alone.
                        if (jumpIntent.getComponent() != null && !TextUtils.isEmpty(jumpIntent.getComponent().getClassName())) {
                            v.getContext().startActivity(jumpIntent)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the visibility for three cases: navigate present with no results shows navView and
     * searchEmptyView; no navigate and no results shows titleView with the no-result text and
     * recgonEmptyView; any results show the list and moreSearchView, plus titleView only when
     * navigate is null.
     */
    fun updateData(data: HelperDataItem){
        moreSearchView.tag = data
        openNavTitle.tag = data
        if (data.navigate != null) {
            navView.visibility = View.VISIBLE
            titleView.visibility = View.GONE
            // the title is looked up under domain followed by intent
            val key = data.navigate?.domain + data.navigate?.intent
            var str = ""
            var value =  data?.navigate?.`object`?.optString(key, "");
            // optString already returns "" for a missing key, so str stays "" only when navigate
            // or its object is null.
            if(value != null){
                str = value
            }

            // The looked-up label is filled into the string resource as its format argument.
            openNavTitle.text =  itemView.resources.getString(R.string.asr_search_click_opennav_title, str)

        } else {
            navView.visibility = View.GONE
        }
        // Hidden by default and shown again only in the branch that has results.
        moreSearchView.visibility = View.GONE

        if (data.searchNewsItems == null || data.searchNewsItems!!.isEmpty()) {
            if (data.navigate != null) {
                titleView.visibility = View.GONE
                recgonEmptyView.visibility = View.GONE
                searchResultList.visibility = View.GONE
                searchEmptyView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.VISIBLE
                cardTitle.setText(R.string.asr_search_noresult)
                recgonEmptyView.visibility = View.VISIBLE
                searchResultList.visibility = View.GONE
                searchEmptyView.visibility = View.GONE
            }
        } else {
            cardTitle.setText(R.string.asr_search_result_title)
            if (data.navigate == null) {
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }
            searchResultList.visibility = View.VISIBLE
            searchEmptyView.visibility = View.GONE
            // The whole adapter list is replaced and then fully redrawn.
            searchItemAdapter.data = data.searchNewsItems!!
            searchItemAdapter.notifyDataSetChanged()
            recgonEmptyView.visibility = View.GONE

            moreSearchView.visibility = View.VISIBLE
        }

    }
}
