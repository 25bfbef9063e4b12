/*
 * Decides, for one article, whether to show purchase buttons or the already-paid content.
 * judgeShowPayView sets articleItem, creates a latch of two and starts a background thread that
 * waits on it. getUserPermission then starts an access query and a membership refresh, which set
 * status and isMember and each count the latch down. When both have counted down, the thread moves
 * to the UI thread: status true leads to getPaidContent, otherwise showPayView sets up the price
 * buttons. The Others host supplies every view and the operation string.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

class NormalPayUtil(
    var activity: Activity, var catalogItem: CatalogItem, private val others: Others,
    private val paidListener: PaidContentListener
) {

    /**
     * Only the secondary constructor sets this; when true, the audio price string is used instead
     * of the article one.
     */
    private var isAudio: Boolean = false

    /**
     * 结果页面需要刷新
     */
    private var payContentResultRefreshListener: PayContentResultRefreshListener? = null

    /**
     * Set only by judgeShowPayView; showPayView, sourceJSONString and getPaidContent read it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var articleItem: ArticleItem
    var goodsInfo: GoodsInfo? = null
    /**
     * Written by the member observer before it counts the latch down, then read in showPayView to
     * pick the price layout.
     */
    var isMember: Boolean = false
    /**
     * Count of two: one for the access query and one for the member info; the waiting thread is
     * released only after both.
     */
    var latch: CountDownLatch? = null
    var memberUtils: MemberUtils? = null
    /**
     * Copied from GoodsInfo only when the access query returns code 10000; true means the content
     * is fetched instead of showing buy buttons.
     */
    var status: Boolean = false
    val TAG = "NormalPayUtil"

    @JvmOverloads
    constructor(
        activity: Activity, catalogItem: CatalogItem, others: Others,
        paidListener: PaidContentListener, isAudio: Boolean,
        payContentResultRefreshListener: PayContentResultRefreshListener? = null
    ) : this(activity, catalogItem, others, paidListener) {
        this.isAudio = isAudio
        this.payContentResultRefreshListener = payContentResultRefreshListener
    }

    /**
     * 判断文章是否需要显示购买按钮
     */
    fun judgeShowPayView(articleItem: ArticleItem) {

        // Passes false here, while showPaidView passes true.
        AppfacBuyEnableUtils.refresh(activity, false)

        this.articleItem = articleItem
        //1、查询购买信息 2、获取是否是会员
        latch = CountDownLatch(2)

        // Waiting happens off the main thread so the UI never blocks; the result is posted back
        // with runOnUiThread because it changes views.
        Thread(Runnable {
            latch?.await()
            activity.runOnUiThread {
                if (status) {
                    getPaidContent() // 查询已经购买的文章
                } else {
                    showPayView()
                }
            }
        }).start()

        // The latch is assigned before this call because the logged-out branch counts down at
        // once, in the same call.
        getUserPermission()
    }

    /**
     * 进行购买
     */
    internal fun showPayView() {
        /**
         * 会员价格
         */
        val vipPrice = "${articleItem.vip_price}"

        // The chosen string has one placeholder that is filled with the price below.
        val paySrc = if (isAudio) {
            activity.getString(R.string.audio_pay_amount)
        } else {
            activity.getString(R.string.pay_amount)
        }

        Log.d(TAG, "price ：${articleItem.price} ****** vipPrice:${articleItem.vip_price} **** showVip:${articleItem.is_vip_price}")


        // With is_vip_price false, only the normal price is shown; with true and a member, one
        // button shows vip_price; with true and a non-member, openView shows price and vipPayView
        // shows vip_price.
        if (!articleItem.is_vip_price) {// 金币价显示就按照这个走
            others.openView().text = String.format(paySrc, articleItem.price)
            others.openView().visibility = View.VISIBLE
            others.vipPayView.visibility = View.GONE
        } else if (isMember) {//会员不显示非会员价格
            others.openView().visibility = View.VISIBLE
            others.vipPayView.visibility = View.GONE
            others.openView().text = String.format(paySrc, vipPrice)
        } else {
            others.vipPayView.text = String.format(activity.getString(R.string.vip_pay_amount), vipPrice)
            others.openView().text = String.format(paySrc, articleItem.price)
            others.openView().visibility = View.VISIBLE
            others.vipPayView.visibility = View.VISIBLE
        }


        // Buy views are shown and paid views hidden; a null list from Others is skipped.
        others.payView()?.forEach {
            it.visibility = View.VISIBLE
        }

        others.paidView()?.forEach {
            it.visibility = View.GONE
        }

        /**
         * 购买文章
         */
        others.openView().setOnClickListener(
            GoldCoinPayClickListener(
                articleItem, sourceJSONString(), object : BuyStatusListener {
                    // The listener gets isMember && is_vip_price, so the vip price applies only
                    // when both hold; a failed purchase changes nothing here.
                    override fun onBuyFail() {

                    }

                    // After a purchase, paid content is queried again, so showPaidView runs if the
                    // server confirms it.
                    override fun onBuySuccess(): Boolean {
                        getPaidContent()
                        return true
                    }

                }, isMember && articleItem.is_vip_price)
        )

        // Logged-in users open MemberActivity for a result with request code 12135; others are
        // sent to login instead.
        others.vipPayView.setOnClickListener { v ->
            val userInfo: UserInfo = UserInfo.getUserInfo(v?.context)
            if (userInfo.isLogin) {
                val intent = Intent(activity, MemberActivity::class.java)
                activity.startActivityForResult(intent, 12135)
            } else {
                LoginUtils.invokeLogin(v?.context);
            }
        }
    }


    /**
     * Builds {category, meta, operation}. catalog_type "7" gives "morefun", "36" gives "tipOff",
     * and any other value gives "article". On a JSONException, whatever was put before the failure
     * is returned.
     */
    private fun sourceJSONString(): String {
        val jsonContent = JSONObject()
        try {
            val meta = JSONObject()
            meta.put("type", articleItem.type)
            meta.put("title", articleItem.title)
            meta.put("summary", articleItem.summary)
            meta.put("url", articleItem.url)
            meta.put("logo", articleItem.logo)
            meta.put("id", articleItem.id)
            if (catalogItem.catalog_type == "7") {
                jsonContent.put("category", "morefun")
            } else if (catalogItem.catalog_type == "36") {
                jsonContent.put("category", "tipOff")
            } else {
                jsonContent.put("category", "article")
            }
            jsonContent.put("meta", meta)
            jsonContent.put("operation", others.operation())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonContent.toString()
    }

    /**
     * When logged out, both countdowns run at once and status and isMember stay false, so
     * showPayView follows.
     */
    private fun getUserPermission() {
        val userInfo: UserInfo = UserInfo.getUserInfo(activity)
        Log.d(TAG, "userInfo.isLogin is " + userInfo.isLogin)
        if (userInfo.isLogin) {
            PayDataInvokeUtils.userGainAccess(
                "android",
                articleItem.goodsID,
                activity.getString(R.string.tenantid),
                userInfo.userid,
                object : OkHttpCallBack {
                    override fun onSuccess(obj: Any?) {
                        try {
                            val resultJson = JSONObject(obj.toString())
                            Log.e(
                                TAG,
                                "onSuccess obj ==  $obj"
                            )

                            // Any other code leaves status as it was; the countDown in finally
                            // releases the latch even when parsing throws.
                            if (resultJson.optInt("code") == 10000) {
                                val string = resultJson.optJSONObject("data").toString()
                                goodsInfo = GoodsInfo.getGoodsInfo(string)
                                status = goodsInfo?.isStatus!!
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            Log.d(TAG, "finally ");

                            latch?.countDown()
                            Log.d(TAG, "finally latch?.countDown() ");
                        }
                    }

                    // A failed request still counts down, so the waiting thread goes on and shows
                    // the buy view unless status was already true.
                    override fun onFailed(obj: Any?) {
                        Log.e(TAG, "onFailed obj $obj")
                        latch?.countDown()
                        Log.d(TAG, "onFailed latch?.countDown() ");

                    }
                })
            // The observer counts down on its first change and then unregisters itself, so later
            // updates cannot count the latch down again. It is registered before the refresh is
            // triggered.
            memberUtils = MemberUtils.getInstance(userInfo.userid)
            memberUtils?.registerMemberInfoObserver(object : MemberUtils.MemberInfoObserver {
                override fun onChanged(memberInfo: MemberInfo?) {
                    isMember = memberInfo!!.is_vip
                    latch?.countDown()
                    memberUtils?.unregisterMemberInfoObserver(this)
                    Log.d(TAG, "memberUtils latch?.countDown()")
                }
            })
            MemberUtils.refreshMemberInfo()
        } else {
            // 未登录 非会员
            latch?.countDown()
            latch?.countDown()
        }
    }

    /**
     * Reverses showPayView's visibility: buy views are hidden and paid views shown.
     */
    fun showPaidView() {

        AppfacBuyEnableUtils.refresh(activity, true)

        others.payView()?.forEach {
            it.visibility = View.GONE
        }

        others.paidView()?.forEach {
            it.visibility = View.VISIBLE
        }


    }


    /**
     * The article id, goodsID, user id and cps_id go to the request. Only a true result switches
     * to the paid view, but the refresh listener gets the PaidMetas either way.
     */
    internal fun getPaidContent() {
        PayHttpUtil.getPayArticleContent(
            articleItem.id.toString(),
            articleItem.goodsID,
            UserInfo.getUserInfo(activity).userid,
            articleItem.cps_id,
            paidListener,
            object : com.example.cmedia.raw.other.PaidResult {
                override fun onResult(result: Boolean, buyResultArticleIte: PaidMetas) {
                    if (result) {
                        showPaidView()
                    }

                    payContentResultRefreshListener?.refreshNewPayResultContent(buyResultArticleIte)
                }
            })
    }


    /**
     * Each call of openView() is used on its own to set text, visibility and the listener, so it
     * is expected to return the same TextView every time.
     */
    interface Others {
        fun operation(): String

        fun openView(): TextView

        val vipPayView: TextView

        fun payView(): List<View>?

        fun paidView(): List<View>?

    }
}
