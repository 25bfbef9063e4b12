/*
 * Shows a list of author items for the tag the user picks, with a search box above it, and either
 * returns the tapped item to the caller or opens the next screen with it. Tag groups delivered to
 * onGetClassifySuccess become the indicator titles, and the first tag is selected before a
 * refresh. Title taps and searches change the presenter's shared tagId and searchString, then call
 * refresh. Each successful refresh replaces the whole list, because load-more is turned off. The
 * isStep1Choose argument decides what a tap on an item does.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import net.lucode.hackware.magicindicator.FragmentContainerHelper

class PoliticsMediaNumberTypeListFragmentV2 :
        BaseRefreshFragment<Presenter, AuthorListResult, PoliticsAuthorItem>(),
        RefreshView {

    private var appFactoryMagicIndicator: AppFactoryMagicIndicator<String>? = null
    private var helper: FragmentContainerHelper? = null
    override fun getPresenter(): Presenter = Presenter(this)

    /**
     * Read from the fragment arguments in initArgs. When true, a tapped item opens
     * NeedToAskingPoliticsActivity; when false, the item is sent back as the activity result.
     */
    var isStep1Choose = false
    override fun getLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    override fun initArgs() {
        super.initArgs()
        isStep1Choose = fragmentArguments.getBoolean(IsStep1Choose, false)
    }

    override fun getLayoutResID(): Int = R.layout.fragment_politics_media_number_type

    override fun getAdapter(): PoliticsMediaNumberRecyclerAdapterV2 =
        PoliticsMediaNumberRecyclerAdapterV2(requireContext())

    /**
     * Kept so that a title tap can turn its position back into a tag id. Title order matches meta
     * order, because the titles are built from meta in sequence.
     */
    private var classifyData: PoliticsMediaNumberTypeGroupListData? = null
    /**
     * The first tag becomes active. For example, if meta holds tags A and B, the titles are ["A",
     * "B"], tagId is set to A's authorTagId, and the list for A is requested.
     */
    override fun onGetClassifySuccess(classifyData: PoliticsMediaNumberTypeGroupListData?) {
        this.classifyData = classifyData
        val arr: ArrayList<String> = ArrayList()
        classifyData!!.data.meta.forEach { action ->
            arr.add(action.authorTagName)
        }
        appFactoryMagicIndicator?.setTitles(arr)
        p?.tagId = classifyData.data.meta[0].authorTagId
        p?.refresh()
    }

    override fun onGetClassifyFailed(data: Any?) {
        //如果获取分类失败则显示无内容
        showStateView(TYPE_NO_CONTENT, false)
    }

    /**
     * The list is replaced, not appended. If the new list is empty, the no-content view is shown
     * again right after closeStateView.
     */
    override fun onRefreshSuccess(data: AuthorListResult) {
        val infos = ArrayList<PoliticsAuthorItem>().apply {
            addAll(data.data.meta)
        }
        baseAdapter?.listData = infos
        smartRefreshLayout?.finishRefresh()
        closeStateView()
        if (baseAdapter?.listData?.isEmpty() == true) {
            showStateView(TYPE_NO_CONTENT, false)
        }
    }

    /**
     * A failed refresh ends the pull animation and shows the same no-content view as an empty
     * result.
     */
    override fun onRefreshFailed(data: Any?) {
        smartRefreshLayout?.finishRefresh()
        showStateView(TYPE_NO_CONTENT, false)
    }

    /**
     * These stay empty because initView turns off load-more, so only the first page is ever shown.
     */
    override fun onLoadMoreSuccess(data: AuthorListResult) {
    }

    override fun onLoadMoreFailed(data: Any?) {
    }

    private var searchViewUtils: SearchViewUtils? = null

    override fun initView() {
        super.initView()
        loadingImage?.setOnClickListener { }
        // Read once here and captured by the item click listener. A missing catalog falls back to
        // a default CatalogItem when the next screen is opened.
        val catalog = fragmentArguments.getParcelable<CatalogItem>(NavigateArgs)
        baseAdapter?.apply {
            itemClickListener = object : BaseAdapter.OnItemClickListener<PoliticsAuthorItem>{
                override fun onItemClick(clickView: View, position: Int, data: PoliticsAuthorItem, adapter: BaseAdapter<PoliticsAuthorItem>) {
                    if (isStep1Choose) {
                        NeedToAskingPoliticsActivity.startActivityWithObjectPolitics(
                            activity!!,
                            data,
                            catalog ?: CatalogItem()
                        )
                        activity?.finish()
                        return
                    }
                    // This is the non-first-step path. PoliticsObjectListActivity starts itself
                    // for a result in this case, so the tapped item goes back under
                    // SELECT_MEDIA_TYPE.
                    val intent = Intent()
                    intent.putExtra(SELECT_MEDIA_TYPE, data)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            }
        }
        appFactoryMagicIndicator = findViewById(R.id.table)
        appFactoryMagicIndicator?.setOnTitleClickListener(object :
                AppFactoryMagicIndicator.OnTitleClickListener {
            override fun onTitleClick(position: Int, title: String?) {
                // Nothing happens until classifyData has arrived. Position indexes meta directly:
                // tapping the second title uses meta[1].authorTagId.
                if (classifyData != null) {
                    helper?.handlePageSelected(position)
                    p?.tagId = classifyData!!.data.meta[position].authorTagId
                    // Clears both the visible search text and the presenter's searchString, so the
                    // list for the new tag is not filtered by an old query.
                    searchViewUtils?.searchEdit?.setText("")
                    p?.searchString=""
                    p?.refresh()
                }
            }
        })
        // Created after the indicator is looked up. Title taps before this point are skipped by
        // the null-safe helper call.
        helper = FragmentContainerHelper(appFactoryMagicIndicator)
        // The loading view stays up until one of the refresh or classify callbacks replaces or
        // closes it.
        showStateView(TYPE_LOADING, false)
        smartRefreshLayout?.setEnableLoadmore(false)
        initSearch()
    }
    /**
     * Builds the search view, removes its start margin, sets its hint, hides its start icon,
     * inserts it as the first child of frame_content, and stretches it to the full screen width.
     */
    private fun initSearch() {
        val frame = findViewById<FrameLayout>(R.id.frame_content)
        searchViewUtils =
            SearchViewUtils.SearchViewBuilder(requireContext())
                .setSearchParent(frame)
                .setSearchViewEventListener(object : OnSearchViewEventListener {
                    override fun onShowSearchRelativeView() {
                    }

                    override fun onCloseSearchRelativeView() {
                    }

                    override fun onCloseImageClick() {}
                    // A null key becomes an empty search. tagId is not changed, so the search runs
                    // within the currently selected tag.
                    override fun onSearch(key: String?) {
                        p?.searchString=key?:""
                        p?.refresh()
                    }

                    override fun onTextChange(key: String?) {
                    }

                    override fun onStartImageClick() {}
                })
                .needSuspensionView(requireActivity(), true).build()

        val searchLayout = searchViewUtils!!.searchView!!.findViewById<View>(R.id.linear_search_area)
        val layoutParams2 =
            searchLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams2.marginStart = 0
        searchLayout.layoutParams = layoutParams2

        searchViewUtils?.searchEdit?.hint="搜索问政对象"
        searchViewUtils?.imageStart?.visibility = View.GONE
        frame.addView(searchViewUtils!!.searchView, 0)
        searchViewUtils?.searchView!!.layoutParams.apply {
            this.width = resources.displayMetrics.widthPixels
            searchViewUtils?.searchView?.layoutParams = this
        }

    }
    /**
     * The presenter is started only after the base class has finished its own setup.
     */
    override fun initOther() {
        super.initOther()
        p?.start()
    }

    override fun setPresenter(presenter: BaseRefreshContract.BaseRefreshPresenter) {

    }

    /**
     * These keys are shared with PoliticsObjectListActivity for intent extras, fragment arguments
     * and the returned result.
     */
    companion object {

        const val NavigateArgs = "NavigateArgs"
        const val IsStep1Choose = "IsStep1Choose"
        val SELECT_MEDIA_TYPE = "select_media_type"
    }
}
