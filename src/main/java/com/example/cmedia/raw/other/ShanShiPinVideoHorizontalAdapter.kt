/*
 * A RecyclerView adapter that shows article items as video-style rows, with an optional header
 * view at position 0. When a header is set, every position is offset by one: getItemViewType,
 * getItem and getItemCount all account for it, so the data index is position - 1. The adapter
 * registers itself with EventBus when it is created, when it is attached to a RecyclerView, and
 * when that RecyclerView is attached to the window. It unregisters when these are detached. A
 * login event refreshes the follow status of the current data, and clicks open the article through
 * NewsItemClickUtils.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * playClickListener is passed unchanged to every video row holder that onCreateViewHolder creates.
 */
class ShanShiPinVideoHorizontalAdapter(context: Context, var playClickListener: PlayClickListener? = null) :
    BaseRecyclerAdapterX<ArticleItem>(context) {

    /**
     * Wraps only the header view and binds nothing, so onBindViewHolder skips it.
     */
    inner class Holder(
        Item: View
    ) :
        RecyclerView.ViewHolder(Item)

    /**
     * Returned only for position 0, and only while a header view is set; outside code can read it
     * but not change it.
     */
    var TYPE_HEADER: Int = 0 // 说明是带有Header的
        private set

    val TYPE_NORMAL: Int = 1

    // 当前数据为左文右图还是上文下图
    private var isLeftImgMode =
        ("1" == AppFactoryGlobalConfig.getAppServerConfigInfo(context).content_list)

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber is registered
     * twice, and the attach callbacks below may run after this.
     */
    init {
        //事件注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // 列表离开窗口时注销事件，重新显示时再注册
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        // Registers again when the RecyclerView comes back to the window.
        override fun onViewAttachedToWindow(v: View) {
            if (!EventBus.getDefault().isRegistered(this@ShanShiPinVideoHorizontalAdapter)) {
                EventBus.getDefault().register(this@ShanShiPinVideoHorizontalAdapter)
            }
        }

        // Stops login events from reaching the adapter while its list is off screen.
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this@ShanShiPinVideoHorizontalAdapter)) {
                EventBus.getDefault().unregister(this@ShanShiPinVideoHorizontalAdapter)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This is paired with the removal in onDetachedFromRecyclerView, so the listener is never
        // left on a RecyclerView the adapter has left.
        recyclerView.addOnAttachStateChangeListener(attachStateListener)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachStateListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The header view is reused as it is; any other view type inflates a new shanshipin_videostyle
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (mHeaderView != null && viewType == TYPE_HEADER) {
            Holder(mHeaderView!!)
        } else {
            ShanShiPinVideoStyle(
                LayoutInflater.from(
                    context
                ).inflate(R.layout.shanshipin_videostyle, parent, false), playClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ShanShiPinVideoStyle) {
            // When mShowSwitch is null, comments are allowed by default; isLeftImgMode is read
            // once, from the server config, when the adapter is built.
            holder.setBaseNewsItemData(
                MenuArticleItem(getItem(position)),
                if (getItem(position).mShowSwitch == null) true else getItem(position).mShowSwitch.allowShowComment,
                this@ShanShiPinVideoHorizontalAdapter.isLeftImgMode
            )
        }
    }

    /**
     * 页面点击事件
     */
    override fun onItemClick(position: Int, localBean: ArticleItem?) {
        super.onItemClick(position, localBean)
        // Row 0 is not opened while a header is set, since that row is the header.
        if (mHeaderView == null || position > 0) {
            if (localBean != null) {
                // For these article types, the host activity is finished before the article is
                // opened.
                if (localBean.type == 5
                    || localBean.type == 3
                    || localBean.type == 11
                    || localBean.type == 10
                    || localBean.type == 9
                    || localBean.type == 12
                    || localBean.type == 13
                ) {
                    val searchTintContextHostActivity = ViewUtils.searchTintContextHostActivity(
                        context
                    )
                    searchTintContextHostActivity!!.finish()
                }
                NewsItemClickUtils.OpenItemNewsHandle(
                    context,
                    localBean.type,
                    localBean,
                    CatalogItem()
                )
            }
        }
    }

    // 判断当前item类型
    override fun getItemViewType(position: Int): Int {
        return if (mHeaderView == null) {
            TYPE_NORMAL
        } else {
            if (position == 0) {
                TYPE_HEADER // 说明是带有Header的
            } else {
                TYPE_NORMAL
            }
        }
    }

    /**
     * With a header and three data items, position 2 returns data[1]; position 0, or an empty
     * list, returns a new blank ArticleItem.
     */
    override fun getItem(position: Int): ArticleItem {
        return if (null == mHeaderView) super.getItem(position) else if (position == 0) ArticleItem() else if (null != data && data.isNotEmpty()) data.get(
            position - 1
        ) else ArticleItem()
    }


    /**
     * 给RecyclerView添加头部
     */
    private var mHeaderView: View? = null // HeaderView
    /**
     * Inserting at 0 shifts every existing row down by one position.
     */
    fun setHeaderView(headerView: View) {
        mHeaderView = headerView
        notifyItemInserted(0)
    }

    fun getHeaderView(): View? {
        return mHeaderView
    }

    /**
     * With three data items and a header this returns 4; with null data it returns 1 if a header
     * is set, else 0.
     */
    override fun getItemCount(): Int {
        return if (null != data) {
            if (null != mHeaderView) {
                data.size + 1
            } else {
                data.size
            }
        } else {
            if (null == mHeaderView) 0 else 1
        }
    }

    /**
     * Runs on the main thread, and fetches follow status only while the host activity exists and
     * is not destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginEvent: LoginEvent?) {
        val searchTintContextHostActivity = ViewUtils.searchTintContextHostActivity(
            context
        )
        //当前页面落地
        if (context != null && searchTintContextHostActivity != null && !searchTintContextHostActivity.isDestroyed()) {
            //获取关注状态
            SpiderKit.getAttentionStatusList(
                context,
                data
            )
        }
    }
}
