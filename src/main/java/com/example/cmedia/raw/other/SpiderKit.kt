package com.example.cmedia.raw.other

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * Following self-media authors ("spider" users): follow or unfollow, read whether the user
 * follows an author, and tell every screen that observes an author when that changes.
 */
object SpiderKit {
    /** The follow states known so far, by author id. */
    private val statusCache = mutableMapOf<String, Boolean>()
    private val statusData = MutableLiveData<SpiderStatus>()
    private val observers = mutableMapOf<Observer<SpiderStatus>, Observer<SpiderStatus>>()

    /**
     * Reports the follow state of the author to the observer, now and on every change, while
     * the owner is alive.
     */
    @JvmStatic
    fun observer(owner: LifecycleOwner, observer: Observer<SpiderStatus>, userId: String?) {
        unObserver(observer)
        val filter = Observer<SpiderStatus> { status -> if (status != null && status.id == userId) observer.onChanged(status) }
        observers[observer] = filter
        statusData.observe(owner, filter)
        userId?.let { id -> statusCache[id]?.let { observer.onChanged(SpiderStatus(id, it)) } }
    }

    @JvmStatic
    fun unObserver(observer: Observer<SpiderStatus>) {
        observers.remove(observer)?.let { statusData.removeObserver(it) }
    }

    private fun publish(userId: String, attention: Boolean) {
        statusCache[userId] = attention
        statusData.value = SpiderStatus(userId, attention)
        // the user's subscription lists (SubscribeListFragment, Component49Holder) load again
        EventBus.getDefault().post(AttentionEvent())
    }

    /**
     * Follows the author, or unfollows one already followed. A user who has not signed in is
     * asked to; the views (follow buttons) are disabled while the request runs.
     */
    @JvmStatic
    fun attention(context: Context, userId: String?, call: IAttentionCall?, vararg views: View?) {
        val user = UserInfo.getUserInfo(context)
        if (!user.isLogin) {
            ToastUtil.show(context, R.string.please_login)
            call?.onAttentionFail()
            return
        }
        if (userId.isNullOrEmpty()) {
            call?.onAttentionFail()
            return
        }
        val follow = !(statusCache[userId] ?: views.any { it?.isSelected == true })
        views.forEach { it?.isEnabled = false }
        DataInvokeUtil.request("POST", "api/spider/attention",
            linkedMapOf("user_id" to user.userid, "spider_id" to userId, "status" to if (follow) "1" else "-1"),
            object : LoadNetworkBack<BaseMessageReciver> {
                override fun Success(result: BaseMessageReciver) {
                    views.forEach { it?.isEnabled = true }
                    if (result.state) {
                        publish(userId, follow)
                        views.forEach { it?.isSelected = follow }
                        call?.onAttentionResult(follow)
                    } else {
                        ToastUtil.show(context, result.message)
                        call?.onAttentionFail()
                    }
                }

                override fun Failure(reason: Any?) {
                    views.forEach { it?.isEnabled = true }
                    call?.onAttentionFail()
                }

                override fun otherData(error: String?) {
                }
            }, BaseMessageReciver())
    }

    /**
     * Whether the signed-in user follows the author (false for a guest).
     */
    @JvmStatic
    fun getAttentionStatus(context: Context, userId: String?, call: IAttentionCall?) {
        val user = UserInfo.getUserInfo(context)
        if (!user.isLogin || userId.isNullOrEmpty()) {
            call?.onAttentionResult(false)
            return
        }
        DataInvokeUtil.request("GET", "api/spider/attention_status",
            linkedMapOf("user_id" to user.userid, "spider_id" to userId),
            object : LoadNetworkBack<BaseMessageReciver> {
                override fun Success(result: BaseMessageReciver) {
                    val attention = result.state && result.orginData?.optJSONObject("data")?.optBoolean("status") == true
                    publish(userId, attention)
                    call?.onAttentionResult(attention)
                }

                override fun Failure(reason: Any?) {
                    call?.onAttentionFail()
                }

                override fun otherData(error: String?) {
                }
            }, BaseMessageReciver())
    }

    /**
     * Reads the follow state of the authors of the items; observers of each author hear it.
     */
    @JvmStatic
    fun getAttentionStatusList(context: Context, items: List<ArticleItem?>?) {
        items?.mapNotNull { it?.spider_user?.userId ?: it?.spider?.userId }?.distinct()?.forEach {
            getAttentionStatus(context, it, null)
        }
    }

    /**
     * The authors recommended to the user, as the raw answer of the server to the callback.
     */
    @JvmStatic
    fun getGuessYouLikeList(context: Context, perPage: Int, callback: Callback) {
        val url = HttpUrl.parse(AppfacNetSDK.withSlash(AppfacNetSDK.ApiHost) + "api/spider/guess_you_like") ?: return
        val request = Request.Builder().url(
            url.newBuilder()
                .addQueryParameter("perPage", perPage.toString())
                .addQueryParameter("user_id", UserInfo.getUserInfo(context).userid)
                .build()
        ).get().build()
        DataInvokeUtil.getClient().newCall(request).enqueue(callback)
    }

    /**
     * The author's page information (name, avatar, counts).
     */
    @JvmStatic
    fun getSpiderNumberInfo(context: Context, authorId: String?, observer: io.reactivex.Observer<SelfMediaInfoMode>) {
        DataInvokeUtil.getZiMeiTiApi().getSpiderNumberInfo(authorId, UserInfo.getUserInfo(context).userid)
            .compose(TransUtils.fastJSonTransform(SelfMediaInfoMode::class.java))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
