/*
 * Decides whether a paid video is already bought and then either loads its paid content or shows a
 * price panel on the player. judgeShowPayView stores the article, starts a worker thread that
 * waits on a two-count latch, then runs the purchase check and the membership lookup. Each of
 * those two results counts the latch down once, so the UI step runs only after both have arrived.
 * On the UI thread, a bought item fetches its content and hides the panel, while an unbought one
 * shows prices whose choice depends on isMember.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

class VideoPayUtil(var activity: Activity, var catalogItem: CatalogItem?, var player: VideoPlayer,private var paidListener: PaidContentListener) {
    /**
     * Purchase flag written by the purchase callback and read on the UI thread only after the
     * latch opens.
     */
    var status: Boolean = false
    /**
     * Set by judgeShowPayView, which must run before any other method here reads it.
     */
    private lateinit var  articleItem: ArticleItem
    /**
     * Holds two counts, one for the purchase result and one for the membership result.
     */
    var latch: CountDownLatch? = null
    var memberUtils: MemberUtils? = null
    var goodsInfo: GoodsInfo? = null
    val TAG = "VideoPayUtil"


    var isMember = false
        set(value) {
            field = value
        }


    private fun showPayView(){
        Log.d(TAG, "price ：" + articleItem.price + " ****** vipPrice:" + articleItem.vip_price + " **** showVip:" + articleItem.is_vip_price)
        // With VIP pricing off, everyone sees the normal price; with it on, members see only
        // vip_price and non-members see both prices.
        if (!articleItem.is_vip_price) {//no vip switch
            player.showPayAmountLayout(true, articleItem.price,articleItem.pay_tips)
        }
        else{
            if (isMember) {//show vip price
                player.showPayAmountLayout(true, articleItem.vip_price,articleItem.pay_tips)
            } else  //show price and vip price
                player.showPayAmountLayout(true, articleItem.price,articleItem.vip_price,articleItem.pay_tips)

        }
        val source = sourceJSONString()
        // The final argument is true only for a member when VIP pricing is on, so the buy click
        // uses the member price in exactly the case where only that price is shown.
        player.setPayAmountClickListener(GoldCoinPayClickListener(this.articleItem,source,object :BuyStatusListener{
            override fun onBuySuccess():Boolean {
                // After a successful purchase the content is fetched at once, which also hides the
                // price panel when the fetch succeeds.
                getPaidContent()
                return true
            }

            override fun onBuyFail() {

            }
        },isMember && articleItem.is_vip_price))
        player.setVipPayAmountClickListener {
            // 点击开通会员按钮
            val userInfo = UserInfo.getUserInfo(it?.context)
            // Logged-in users open the membership screen for a result, and everyone else is sent
            // to login first.
            if (userInfo.isLogin) {
                val subIntent = Intent(activity, MemberActivity::class.java)
                activity.startActivityForResult(subIntent, 12135)
            }else{
                LoginUtils.invokeLogin(it?.context ?: null);
            }
        }

    }

    /**
     * Builds the purchase source description with article metadata, a category and an operation
     * label. If a JSONException occurs, the fields already added are still returned.
     */
    private fun sourceJSONString(): String {
        val jsonObject = JSONObject()
        try {

            val meta = JSONObject()
            meta.put("type", articleItem.type)
            meta.put("title", articleItem.title)
            meta.put("summary", articleItem.summary)
            meta.put("url", articleItem.url)
            meta.put("logo", articleItem.logo)
            meta.put("id", articleItem.id)


            // Type "7" maps to morefun and "36" to tipOff. Any other type, including a null
            // catalogItem, maps to article.
            if (catalogItem?.catalog_type == "7") {
                jsonObject.put("category", "morefun")
            } else if (catalogItem?.catalog_type ?: null == "36") {
                jsonObject.put("category", "tipOff")
            } else {
                jsonObject.put("category", "article")
            }

            jsonObject.put("meta", meta)
            jsonObject.put("operation", activity.getString(R.string.pay_buy_video))

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject.toString()
    }

    /**
     * Passes true to the refresh and hides the pay panel, which marks the content as unlocked on
     * screen.
     */
    fun showPaidView() {
        AppfacBuyEnableUtils.refresh(activity, true)
        player.showPayAmountLayout(false, null, "")
    }

    fun judgeShowPayView(articleItem:ArticleItem){
        this.articleItem = articleItem
        AppfacBuyEnableUtils.refresh(activity, false)
        // 子线程等待购买状态和会员信息两个结果返回后，再到主线程刷新 UI
        latch = CountDownLatch(2)

        // Blocks a background thread instead of the UI thread while the two results are pending.
        Thread(Runnable {
            latch?.await()
            Log.d(TAG,"CountDownLatch 未等待${latch?.count}")
            activity?.runOnUiThread {
                Log.d(TAG, "runOnUiThread " + latch?.count);
                Log.d(TAG, "runOnUiThread 价格"+goodsInfo?.goods?.android?.vip_price);
                Log.d(TAG, "runOnUiThread 原始数据"+goodsInfo?.originData);
                if (status) {// 判断 接口返回 已经购买过
                    getPaidContent()
                }
                else{
                    showPayView()
                }
            }

        }).start()

        // Runs after the thread is started. A logged-out user counts down twice right away, so the
        // thread's await returns immediately.
        getUserPermission()
    }

    private fun getUserPermission() {
        //钻石/会员购买结果
        val userInfo = UserInfo.getUserInfo(activity)
        if (userInfo.isLogin) {
            // Whether this call succeeds, fails or throws while parsing, it counts the latch down
            // exactly once.
            PayDataInvokeUtils.userGainAccess("android",articleItem.goodsID, activity.getString(R.string.tenantid), userInfo.userid,object :OkHttpCallBack{
                override fun onSuccess(obj: Any?) {
                    try {
                        val jsonObject = JSONObject("" + obj)
                        if (jsonObject.optInt("code") == 10000) {
                            val jsonObject2 = jsonObject.optJSONObject("data")
                            if (jsonObject2 != null) {
                                status = jsonObject2.optBoolean("status")
                            }

                            goodsInfo = GoodsInfo.getGoodsInfo(jsonObject.optJSONObject("data").toString())
                            // status ends up as the parsed GoodsInfo flag. An exception here is
                            // caught, and the finally block still counts down.
                            status = goodsInfo?.isStatus!!
                        }else{
                            // A response code other than 10000 is treated as not purchased.
                            status = false;
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    finally {
                        latch?.countDown()
                    }

                }

                override fun onFailed(obj: Any?) {
                    latch?.countDown()
                    Log.e(TAG,"onFailed obj $obj")
                }

            })
            memberUtils = MemberUtils.getInstance(userInfo.userid)
            memberUtils?.registerMemberInfoObserver(object :MemberUtils.MemberInfoObserver{
                override fun onChanged(memberInfo: MemberInfo?) {
                    // The observer takes only the first membership update and then unregisters, so
                    // it adds just one count to the latch.
                    isMember = memberInfo!!.is_vip
                    latch?.countDown()
                    memberUtils?.unregisterMemberInfoObserver(this)
                    Log.d(TAG, "memberUtils latch?.countDown()");
                }
            })
            MemberUtils.refreshMemberInfo()
        } else {
            // Two countdowns stand in for both results, leaving status and isMember at their
            // current values.
            latch?.countDown()
            latch?.countDown()
            // 会员未登录
        }
    }

    private fun getPaidContent() {
        // Appending an empty string turns the id into a String for the request.
        val id = articleItem.id.toString() + ""
        val goodsId = articleItem.goodsID
        val userInfo = UserInfo.getUserInfo(activity)
        val userId = userInfo.userid
        PayHttpUtil.getPayArticleContent(id,goodsId,userId,articleItem.cps_id,paidListener,object :PaidResult{
            override fun onResult(result: Boolean, buyResultArticleIte: PaidMetas) {

                // A false result leaves the pay panel as it is.
                if (result) showPaidView()
            }
        })
    }
}
