/*
 * Shows one author's menu category as a paged, pull-to-refresh list, with inline video play for
 * its rows. newInstance packs the menu item, user id and style flag into the arguments.
 * onViewCreated reads them, binds a VideoListPlayerUtil to the RecyclerView, adds a divider and
 * calls f5. onRefresh and onLoadmore set pageIndex and call loadData, which fetches that page,
 * finishes the refresh layout and fills the adapter for article menus. Playback stops on pause or
 * on isChecked(false), and the player is released in onDestroy.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.utils.RxUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.jetbrains.anko.bundleOf

/**
 * 子选项 文章 图片 视频等
 */
class ZiMeiTiMenuItemFragment : BaseRecyclerListFragment<BaseRecyclerAdapterX<IMenuItemList>>(), OnRefreshLoadmoreListener, PlayClickListener {
	companion object {
		const val DATA = "data"
		const val USER_ID = "user_id"

		/**
		 * 是否是 视频分类类型的自媒体 因为自媒体里的视频 和 视频分类下的视频部局有自微差别
		 */
		const val IS_SHANSHIPIN_STYLE = "IS_SHANSHIPIN_STYLE"

		/**
		 * The style flag defaults to false; all three values travel in the arguments Bundle, so
		 * they are read back from there, not from constructor fields.
		 */
		@JvmStatic
		@JvmOverloads
		fun newInstance(
			mentItem: AuthorMenuItem,
			user_id: String,
			isShanShiPinStyle: Boolean = false,
		): ZiMeiTiMenuItemFragment {
			return ZiMeiTiMenuItemFragment().apply {
				arguments = bundleOf(DATA to mentItem, USER_ID to user_id, IS_SHANSHIPIN_STYLE to isShanShiPinStyle)
			}
		}
	}

	var menuItem: AuthorMenuItem? = null
	var isShanShiPinStyle: Boolean = false
	var user_id: String? = null

	var videoPlayerListenerUtil: VideoListPlayerUtil? = null

	override fun getRecyclerAdapter(): BaseRecyclerAdapterX<IMenuItemList> {

		// Only the style flag is read here; menuItem and user_id are read later, in onViewCreated.
		// The adapter gets this fragment as its PlayClickListener.
		this.isShanShiPinStyle = arguments?.getBoolean(IS_SHANSHIPIN_STYLE, false) ?: false

		return ZiMeiTiMenuItemFragmentListAdapter(requireActivity(), this)
	}

	override fun initView() {
		super.initView()
		recyclerView.isNestedScrollingEnabled = true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		menuItem = arguments?.getParcelable(DATA)
		user_id = arguments?.getString(USER_ID, "")
		videoPlayerListenerUtil = VideoListPlayerUtil(activity, recyclerView)

		val divider = RecycleViewDivider(requireActivity(), LinearLayoutManager.VERTICAL, R.drawable.recycler_view_divider)
		recyclerView?.addItemDecoration(divider)

		f5()
	}

	override fun onLoadmore(refreshLayout: RefreshLayout) {
		// The page moves forward before the request; onError moves it back, so a failed load-more
		// retries the same page.
		pageIndex++
		loadData()
	}

	override fun onRefresh(refreshLayout: RefreshLayout) {
		// A refresh restarts at page 1, and page 1 results replace the list instead of appending.
		pageIndex = 1
		loadData()
	}

	private fun loadData() {
		val onNext: ((result: AuthorMenuItemResult) -> Unit) = {
			//获取了当前的数据实体类信息
			if (activity == null) {
			} else {
				refreshLayout.finishRefresh()
				closeStateView()
				// This paging check runs before isState. On page 3 of lastPage 3, load-more closes
				// with no more data; on page 2 of 3 it is just finished.
				if (pageIndex == it.data!!.paging.lastPage) {
					refreshLayout.finishLoadmoreWithNoMoreData()
				} else {
					refreshLayout.finishLoadmore()
				}
				if (it.isState) {
					when (menuItem?.type) {
						1 -> {
							//文章
							if (pageIndex == 1) {
								// Page 1 builds a new list of MenuArticleItem wrappers and
								// reattaches the adapter; later pages append and notify.
								recyclerAdapter.data = it.data!!.meta!!.article.mapTo(ArrayList(), ::MenuArticleItem)
							} else {
								recyclerAdapter.data.addAll(it.data!!.meta!!.article.map(::MenuArticleItem))
							}
							if (pageIndex == 1) {
								recyclerView.adapter = recyclerAdapter
							} else {
								recyclerAdapter.notifyDataSetChanged()
							}
							// The host activity gets every article loaded so far, across all
							// pages, as share data.
							if (activity is ArticleShareActivity) {
								(activity as ArticleShareActivity).setShareData(recyclerAdapter.data.map { it.getArticleItem })
							}
						}
						2 -> {
							//图片
							Log.w("APPTAG", "no action")
						}
						3 -> {
							//视频
							Log.w("APPTAG", "no action")
						}
					}
				}
				// This runs after any response whatever its type, so an empty list shows the
				// no-content state.
				if (recyclerAdapter?.data?.isEmpty() == true) {
					showStateView(TYPE_NO_CONTENT, false)
				}
			}
		}
		val onError: ((error: Throwable) -> Unit) = {
			Log.w("APPTAG", it.message.toString())
			if (pageIndex > 1) {
				// This undoes the onLoadmore increment; page 1 is never decremented, so pageIndex
				// stays at 1 or more.
				pageIndex--
			}
			refreshLayout.finishRefresh()
			refreshLayout.finishLoadmore()
			showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
		}
		// The response goes through RxUtils' scheduler transformer, then is parsed into
		// AuthorMenuItemResult before reaching onNext or onError.
		DataInvokeUtil.getZiMeiTiApi().getAuthorMenuContent(user_id, menuItem?.id, pageIndex)
			.compose(RxUtils.schedulersTransformer())
			.compose(TransUtils.fastJSonTransform(AuthorMenuItemResult::class.java))
			.subscribe(onNext, onError)
	}

	override fun getLayoutManager(): RecyclerView.LayoutManager {
		return ViewUtils.generateRecyclerLinearLayoutManager(requireActivity(), true)
	}

	override fun onPlayIcoClick(rootView: View, container: ViewGroup, item: ArticleItem) {
		// A non-empty goodsID is passed as a flag. The lambda opens the item with catalogItem's
		// catid set as its parentId.
		videoPlayerListenerUtil?.setPlayerContainer(
			rootView, container, !item.goodsID.isNullOrEmpty(),
			{
				item.parentId = catalogItem?.catid
				NewsItemClickUtils.OpenItemNewsHandle(activity, item.type, item, catalogItem)
			}, item
		)
		videoPlayerListenerUtil?.setVideoDetail("${catalogItem?.catid}", item)
	}

	/**
	 * An unchecked state stops playback; a checked state does nothing here.
	 */
	fun isChecked(isChecked: Boolean) {
		if (!isChecked) {
			videoPlayerListenerUtil?.stopPlay()
		}
	}

	override fun onPause() {
		super.onPause()
		videoPlayerListenerUtil?.stopPlay()
	}

	override fun onDestroy() {
		// The player is released before super.onDestroy.
		videoPlayerListenerUtil?.onDestroy()
		super.onDestroy()
	}
}
