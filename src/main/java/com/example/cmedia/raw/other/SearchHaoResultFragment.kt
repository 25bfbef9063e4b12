/*
 * Shows a paged list of public-number search results for one keyword and lets the user subscribe
 * to or open each result. Requests go through a lazily created SearchDataInvoker, using the user's
 * access token, the current pageIndex and a page size of 10. The invoker reports back through the
 * success and failure callbacks, which either replace the list or append to it and stop the
 * refresh indicators. Each row binds an avatar, name, fan count, summary and a subscribe toggle.
 * Tapping a row opens the author's detail screen and records the tapped item in the fragment
 * before notifying the host activity.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Implements ISearch so the host can push new keywords, and receives page results as
 * IGetSpecialNumberTypeCallback of SearchPublicNumber.
 */
class SearchHaoResultFragment : BaseFragment(),
    ISearch,
    DataInvokeCallBack<SearchMsgReciver>,
    IGetSpecialNumberTypeCallback<SearchPublicNumber> {
    /**
     * Stays null until getInstance or updateKeyword sets it; getData sends no request while it is
     * null.
     */
    private var keyWord: String? = null
    private lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: XSmartRefreshLayout

    /**
     * Created on the first getData call with the user's mobile number, reused for every later
     * page, and released in onDestroy.
     */
    private var searchDataInvoker: SearchDataInvoker? = null
    private lateinit var searchResultAdapter: HaoAdapter
    /**
     * Page numbers start at 1. A new keyword resets this to 1, load-more increments it, and a
     * failed load-more steps it back, for example from 3 to 2.
     */
    private var pageIndex = 1
    private val perPage = 10

    companion object {
        /**
         * Sets the keyword before the view exists, so the first getData in initView already has
         * it.
         */
        fun getInstance(keyWord: String): SearchHaoResultFragment =
            SearchHaoResultFragment().also { it.keyWord = keyWord }
    }


    /**
     * Starts again from page 1 for the new keyword instead of continuing the old keyword's paging.
     */
    override fun updateKeyword(keyWord: String) {
        SearchHaoResultFragment()
        this.keyWord = keyWord
        pageIndex = 1
        getData(keyWord)
    }

    override fun getLayoutResID(): Int = R.layout.fragment_search_result
    /**
     * The views must be found before initRecycler and initRefresh use them, and the loading state
     * is shown before the first request goes out.
     */
    override fun initView() {
        refreshLayout = findViewById(R.id.refreshLayout)
        loadingView = findViewById(R.id.mLoadingView)
        recyclerView = findViewById(R.id.recyclerView)
        initRecycler()
        initRefresh()
        showStateView(TYPE_LOADING, false)
        getData(keyWord)
    }

    private fun getData(keyWord: String?) {
        // The access token comes from the user info read at request time, so each page request
        // uses the current token.
        val content = UserInfo.getUserInfo(activity)
        if (searchDataInvoker == null) {
            searchDataInvoker =
                SearchDataInvoker(this, UserInfo.getUserInfo(context).mobile)
        }
        keyWord?.let {
            searchDataInvoker?.getPublicNumber(
                content.access_token, pageIndex, perPage, it, this
            )
        }
    }

    private fun initRefresh() {
        // Pull-to-refresh is switched off here, while the load-more listener below stays active.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                getData(keyWord)
            }
        })
        refreshLayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // The index is advanced before the request so the next page is fetched;
                // onLoadMoreFailed undoes this step.
                pageIndex++
                getData(keyWord)
            }
        })
    }

    private fun initRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        searchResultAdapter = HaoAdapter(R.layout.x_subscribe_more_item)
        searchResultAdapter.apply {
            openLoadAnimation(BaseQuickAdapter.ALPHAIN)
            bindToRecyclerView(recyclerView)
        }
    }

    /**
     * Both indicators are stopped whatever the outcome. A null result leaves the list unchanged;
     * otherwise the new page's meta entries are appended after the existing rows.
     */
    override fun onLoadMoreSuccess(result: SearchPublicNumber?, tagObj: Any?) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        result?.let {
            searchResultAdapter.data.addAll(it.data.meta)
            searchResultAdapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty page shows the no-content state and leaves the old rows in the adapter. A non-empty
     * page replaces all rows. A null result leaves the current state view in place.
     */
    override fun onRefreshSuccess(result: SearchPublicNumber?, tagObj: Any?) {
        result?.let {
            closeStateView()
            if ((it.data.meta.size ?: 0) == 0)
                showStateView(TYPE_NO_CONTENT, false)
            else {
                searchResultAdapter.data.clear()
                searchResultAdapter.data.addAll(it.data.meta)
                searchResultAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only a first-page failure shows the network error state. A failed load-more just stops the
     * indicators and steps pageIndex back.
     */
    override fun onRefreshFailed(tagObj: Any?) {
        showStateView(TYPE_NET_NOT_GIVE_FORCE, false)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
    }

    override fun onLoadMoreFailed(tagObj: Any?) {
        // The guard keeps pageIndex from dropping below 1.
        if (pageIndex > 1) pageIndex--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchDataInvoker?.destory()
    }

    override fun fault(data: Any?) {}
    override fun success(data: SearchMsgReciver) {}

    /**
     * Set by a row tap just before the host activity's searching() is called.
     */
    var searched = false
    var result_content_id: String? = null
    var result_content_title: String? = null
    var result_content_type: String? = null

    /**
     * Inner, so rows can write the fragment's result fields and reach its activity and context.
     */
    inner class HaoAdapter(layoutResId: Int) :
        BaseQuickAdapter<PublicNumber, com.chad.library.adapter.base.BaseViewHolder>(layoutResId) {
        override fun convert(helper: com.chad.library.adapter.base.BaseViewHolder, item: PublicNumber) {
            val iv_user_image =
                helper.getView<CircleImageView>(R.id.image_my_subscribe_content_icon)
            val tv_username =
                helper.getView<TextView>(R.id.tv_my_subscribe_content_title)
            val tv_fans = helper.getView<TextView>(R.id.tv_fans)
            val tv_summary = helper.getView<TextView>(R.id.tv_summary)
            // Falls back to the default logo when the image value is "0" or empty.
            if (item.userImage == "0" || TextUtils.isEmpty(item.getUserImage())) {
                iv_user_image.setImageResource(R.drawable.new_user_logo_login)
            } else {
                load(iv_user_image, item.getUserImage())
            }
            tv_username.text = item.userName
            tv_fans.text = "粉丝" + item.fansNumber_format
            tv_summary.text = item.description
            val addAttentionImage =
                helper.getView<TextView>(R.id.image_is_attention)
            // Each bind takes the button state from the item, so recycled rows show their own
            // item's follow state.
            updateAttentionView(addAttentionImage, item.isFollowed())
            addAttentionImage.setOnClickListener {
                // Blocks repeated taps until the attention call reports a result or a failure.
                addAttentionImage.isClickable = false
                SpiderKit.attention(tv_fans.context, item.spiderId,
                    object : IAttentionCall {
                        override fun onAttentionResult(attention: Boolean) {
                            addAttentionImage.isClickable = true
                            updateAttentionView(addAttentionImage, attention)
                            // The item is updated as well as the view, so later rebinds keep the
                            // new state.
                            item.attention = attention
                            try {
                                // Adjusts the stored count by one in the direction of the new
                                // state, for example 120 becomes 121 on subscribe, and shows it
                                // with the R.string.guanzhu suffix.
                                var fansNumber: Int = item.fansNumber
                                if (attention) {
                                    fansNumber += 1
                                } else {
                                    fansNumber -= 1
                                }
                                item.fansNumber = fansNumber
                                tv_fans.text =
                                    item.fansNumber
                                        .toString() + tv_fans.resources.getString(R.string.guanzhu)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                            }
                            // Rebinds every row, so the list redraws from the updated item fields.
                            notifyDataSetChanged()
                        }

                        override fun onAttentionFail() {
                            addAttentionImage.isClickable = true
                        }
                    })

                val userInfo: UserInfo = UserInfo.getUserInfo(tv_fans.context)
                // Analytics are sent only for logged-in users. The action value is taken from
                // item.isFollowed() at the moment of the tap.
                if (userInfo.isLogin()) {
                    val urlparm =
                        if (!item.isFollowed()) "1" else "-1" //传入的值，1：关注，-1：取消关注
                    DataCollectRequestButtonClickExpansion.operateMeidaAttention(
                        XSubscribeMoreActivity::class.java.name,
                        item.userId,
                        item.userNickName,
                        urlparm.toInt(),
                        userInfo.userid,
                        userInfo.nickname
                    )
                }

            }
            // Opens the author page keyed by userId, while the recorded result id comes from
            // item.id.
            helper.itemView.setOnClickListener {
                tv_fans.context.startActivity(
                    Intent(
                        tv_fans.context,
                        MediaAuthorDetailActivity::class.java
                    ).apply {
                        putExtra(
                            "author_id",
                            item.userId
                        )
                    })
                searched = true
                this@SearchHaoResultFragment.result_content_id = item.id.toString()
                this@SearchHaoResultFragment.result_content_title = item.userNickName
                // The type is always recorded as empty for these results.
                this@SearchHaoResultFragment.result_content_type = ""

                (activity as? SearchResultActivity)?.searching()
            }
        }

        /**
         * The selected state mirrors attention. Both states use white text and differ only in
         * background drawable and label.
         */
        fun updateAttentionView(view: TextView, attention: Boolean) {
            view.isSelected = attention
            if (attention) {
                view.setTextColor(Color.parseColor("#FFFFFF"))
                view.setBackground(
                    ResourcesCompat.getDrawable(
                        context!!.resources,
                        R.drawable.attention_bg2,
                        null
                    )
                )
                view.setText("已订阅")
            } else {
                view.setTextColor(Color.parseColor("#FFFFFF"))
                view.setBackground(
                    ResourcesCompat.getDrawable(
                        context!!.resources,
                        R.drawable.attention_bg,
                        null
                    )
                )
                view.setText("+ 订阅")
            }
        }
    }
}
