/*
 * Fetches a server configuration, applies its display switches, and turns its navigation list into
 * tab pages or an activity launch. getConfiguration is the shared first step for init and
 * openCMediaActivity. On success it caches the data object and updates GlobalSwitch before handing
 * the data to its callback. Article detail and login each make their own request and report
 * failures through the weakly held error listener. Share statistics sends the stored model's
 * fields and ignores the reply.
 */
package com.example.cmedia

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import com.example.cmedia.model.ShareStatisticsModel
import com.example.cmedia.raw.other.AppDoSomething
import com.example.cmedia.raw.other.AppFactoryGlobalConfig
import com.example.cmedia.raw.other.ArticleItem
import com.example.cmedia.raw.other.BaseDataReciverHandler
import com.example.cmedia.raw.other.BaseMessageReciver
import com.example.cmedia.raw.other.CatalogItem
import com.example.cmedia.raw.other.DataInvokeCallBack
import com.example.cmedia.raw.other.DataInvokeUtil
import com.example.cmedia.raw.other.GlobalSwitch
import com.example.cmedia.raw.other.Navigate
import com.example.cmedia.raw.other.NewsItemClickUtils
import com.example.cmedia.raw.other.SecondNav
import com.example.cmedia.raw.other.SubscribeListFragment
import com.example.cmedia.util.IntTypeAdapter
import com.example.cmedia.util.net.Net
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RSAUtils
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

object CMedia {
    /**
     * Cached data object from the last successful configuration fetch. It is null until then, and
     * openCMediaActivity uses it to skip a new request.
     */
    private var config : JSONObject? = null
    /**
     * Held weakly, so its owner must keep the listener alive. Once the listener is collected,
     * every error message here is dropped because each call goes through ?.get()?.
     */
    private var onErrorListenerRef :WeakReference<OnErrorListener>? = null
    /**
     * Read by shareRecordWithInfo; when null, that method sends nothing.
     */
    internal var shareStatisticsModel : ShareStatisticsModel? = null
    var onShareListener : OnShareListener? = null
    var isShowShareDialog = false

    fun setShareListener(onShareListener: OnShareListener){
        CMedia.onShareListener = onShareListener
    }

    fun setErrorListener(onErrorListener: OnErrorListener){
        CMedia.onErrorListenerRef = WeakReference<OnErrorListener>(onErrorListener)
    }

    fun isShowShareDialog(isShowShareDialog: Boolean){
        this.isShowShareDialog = isShowShareDialog
    }

    /**
     * Loads the configuration and passes the resulting tabs to resultListener. If the request
     * fails, the listener is still called with two empty lists, so the caller is notified either
     * way.
     */
    fun init(resultListener : ResultListener){
        this.getConfiguration(
            {
                this.getSecondNavList(it,resultListener)
            },{
                resultListener.onResult(arrayListOf(),arrayListOf())
            }
        )
    }

    /**
     * onNext stores the data object and refreshes the switches before succes runs, so callbacks
     * see CMedia.config and GlobalSwitch already updated. Any request error becomes the fixed
     * message passed to error, and the Throwable itself is discarded.
     */
    private fun getConfiguration(succes:(JSONObject)->Unit,error:(String)->Unit){
        Net.getInstance().getConfiguration()
            .compose(Net.observableToMain())
            .subscribe(object : Observer<JsonObject> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(bean: JsonObject) {
                    val config = JSONObject(bean.toString()).optJSONObject("data")
                    CMedia.config = config
                    AppFactoryGlobalConfig.initServerConfig(config, AppDoSomething.doSomething.app)
                    // Each numeric setting turns its switch on only when it is positive:
                    // show_hit_count 0 or -1 hides hit counts and 1 shows them. Comment visibility
                    // instead uses isAllowShowComment().
                    GlobalSwitch.allowShowHitCount = AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.app).show_hit_count > 0
                    GlobalSwitch.allowShowInteractionCount = AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.app).show_interaction_count > 0
                    GlobalSwitch.allowShowPublishDate = AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.app).show_publish_date > 0
                    GlobalSwitch.allowShowSource = AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.app).show_source > 0
                    GlobalSwitch.allowShowComment = AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.app).isAllowShowComment()
                    succes(config)
                }

                override fun onError(e: Throwable) {
                    error("获取配置失败")
                }

            })
    }

    /**
     * Builds two parallel lists where titles[i] names fragments[i]. A navigate array of 4 entries
     * yields 3 SecondNav pages plus the subscription tab, 4 tabs in total. A missing or empty
     * array gives the range 0 until -1, which is empty, so only the subscription tab is returned.
     */
    internal fun getSecondNavList(firstNavList : JSONObject, resultListener : ResultListener){
        var fragments = arrayListOf<Fragment>()
        var titles = arrayListOf<String>()
        var navigate = firstNavList.optJSONArray("navigate") ?: JSONArray()
        // Every navigation entry except the last becomes a SecondNav page; a subscription page is appended as the final tab.
        for (i in 0 until navigate.length()-1){
            titles.add(navigate.optJSONObject(i).optString("name",""))
            var json = navigate.get(i).toString()
            // Gson is built with IntTypeAdapter for primitive int fields, so the entry's int
            // values pass through that adapter when mapped to Navigate. Each SecondNav receives
            // its entry as the parcelable "navigate" argument.
            var navigateBean = GsonBuilder().registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter()).create().fromJson<Navigate>(json, Navigate::class.java)
            var secondNav = SecondNav()
            val bundle = Bundle()
            bundle.putParcelable("navigate",navigateBean)
            secondNav.arguments = bundle
            fragments.add(secondNav)
        }
        // Adding a title and a fragment together keeps both lists the same length.
        titles.add("我的")
        fragments.add(SubscribeListFragment())
        resultListener.onResult(fragments,titles)
    }

    /**
     * Opens the activity on the first navigation entry only. It uses the cached config when
     * present and otherwise fetches it first. canBack travels in the same "data" bundle as the
     * entry.
     */
    fun openCMediaActivity(canBack:Boolean = false){
        var config = this.config
        if(config == null){
            getConfiguration(
                {
                    val navigate = it.optJSONArray("navigate")
                    // A missing or empty navigation array is logged and reported to the error
                    // listener, and nothing is launched.
                    if(navigate == null || navigate.length()==0){
                        Log.e("CMedia","navigate为空")
                        onErrorListenerRef?.get()?.error("navigate为空,导航菜单为空")
                    }else{
                        var json = navigate.get(0).toString()
                        var navigateBean = GsonBuilder().registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter()).create().fromJson<Navigate>(json, Navigate::class.java)
                        AppDoSomething.doSomething.app.startActivity(Intent(AppDoSomething.doSomething.app, CMediaActivity::class.java).apply {
                            putExtra("data", Bundle().apply {
                                putParcelable("navigate",navigateBean)
                                putBoolean("canBack",canBack)
                            })
                            // NEW_TASK lets startActivity work from the app-level context used
                            // here, which need not be an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                },{
                    // A failed fetch reports the same message as an empty navigation list, so the
                    // listener cannot tell the two cases apart.
                    onErrorListenerRef?.get()?.error("navigate为空,导航菜单为空")
                }
            )
        }else{
            // Same checks and launch as the fetch branch above, but run on the cached config
            // without a request.
            val navigate = config.optJSONArray("navigate")
            if(navigate == null || navigate.length()==0){
                Log.e("CMedia","navigate为空")
                onErrorListenerRef?.get()?.error("navigate为空,导航菜单为空")
            }else {
                var json = navigate.get(0).toString()
                var navigateBean = GsonBuilder().registerTypeAdapter(Int::class.javaPrimitiveType, IntTypeAdapter()).create().fromJson<Navigate>(json, Navigate::class.java)
                AppDoSomething.doSomething.app.startActivity(Intent(AppDoSomething.doSomething.app, CMediaActivity::class.java).apply {
                    putExtra("data", Bundle().apply {
                        putParcelable("navigate",navigateBean)
                        putBoolean("canBack",canBack)
                    })
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        }

    }

    /**
     * Fetches the article by id and opens it through NewsItemClickUtils with a blank CatalogItem.
     * A null body and an empty meta object both produce the same empty-detail error.
     */
    fun openCMediaDetail(id:String){
        DataInvokeUtil.getZiMeiTiApi().getArticleById(id,"android","0",1,1)
            .compose(Net.observableToMain())
            .subscribe(object : Observer<Response<JSONObject>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(data: Response<JSONObject>) {
                    if(data.body() ==null){
                        onErrorListenerRef?.get()?.error("详情数据为空")
                        return
                    }
                    data.body()?.let {
                        // Reads data.meta from the response body. ArticleItem.parse consumes that
                        // object, and the item's getType() value is passed along when opening it.
                        val meta = it.getJSONObject("data")?.getJSONObject("meta")
                        if(meta ==null|| meta.length()==0){
                            onErrorListenerRef?.get()?.error("详情数据为空")
                        }else {
                            val articleItem = ArticleItem.parse(meta)
                            NewsItemClickUtils.OpenItemNewsHandle(AppDoSomething.doSomething.app,articleItem.getType(),articleItem , CatalogItem())
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // A request failure gets its own message, distinct from the empty-detail case.
                    onErrorListenerRef?.get()?.error("获取详情失败")
                }
            })
    }

    // Logs in with the RSA-encrypted phone number and a fixed RSA-encrypted password.
    @Throws(Exception::class)
    fun login(phoneNumber:String){
        // Both values are encrypted with the same rsa_public_key string resource. Despite its
        // name, publicKey holds the encrypted phone number.
        var publicKey = RSAUtils.encrypt(phoneNumber, AppDoSomething.doSomething.app.getResources().getString(R.string.rsa_public_key));
        var password = RSAUtils.encrypt("12345678", AppDoSomething.doSomething.app.getResources().getString(R.string.rsa_public_key));
        // The compose order applies the user-response and spider transforms before results are
        // moved by Net.observableToMain(). On success the returned UserInfo is stored via
        // saveUserInfo; on failure only the error listener hears of it.
        DataInvokeUtil.getZiMeiTiApi().insideInjection(publicKey, password, "appfactory_mobile")
            .compose(RxUtils.userResponseTransform("appfactory_mobile"))
            .compose(RxUtils.spiderTransform())
            .compose(Net.observableToMain())
            .subscribe(object : Observer<UserInfo> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: UserInfo) {
                    t.saveUserInfo(AppDoSomething.doSomething.app)
                }

                override fun onError(e: Throwable) {
                    onErrorListenerRef?.get()?.error("登录失败")
                }
            })

    }

    /**
     * Sends share statistics built from the stored model's fields through run. It does nothing
     * when no model is stored, and both callbacks are empty, so the outcome is never reported.
     */
    fun shareRecordWithInfo() {
        this.shareStatisticsModel?.run {
            DataInvokeUtil.shareStatistics(
                articleId,
                articleType,
                sharePlatform,
                source,
                BaseDataReciverHandler(object : DataInvokeCallBack<BaseMessageReciver> {
                    override fun fault(data: Any?) {
                    }

                    override fun success(data: BaseMessageReciver) {
                    }
                }),
                BaseMessageReciver()
            )
        }
    }
}
