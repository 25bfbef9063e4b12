/*
 * Caches a server-supplied configuration JSON string in MMKV and applies it to global app
 * settings. saveBuffer stores the raw string, and readBuffer reads it back, parses it into an
 * OtherConfigReceiver and hands it to init. init copies each field into AppFactoryGlobalConfig,
 * either onto ServerAppConfigInfo.OtherConfig or onto the instance returned by
 * getAppServerConfigInfo(context). It also decrypts several encrypted fields with a key and IV
 * derived from two string resources, passes payment parameters to PayDataInvokeUtils and tells an
 * IWriteProvider, if one is found, about the write-page style. All state lives in those shared
 * globals and in MMKV, so the latest init call decides every field it sets.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.example.cmedia.R
import com.tencent.mmkv.MMKV

import org.json.JSONObject

import java.util.Locale

object OtherConfigUtil {

    @JvmStatic
    fun readBuffer(context: Context) {
        // Null when nothing has been cached yet; with a null or empty value the method only logs
        // and applies nothing.
        val buffer = MMKV.defaultMMKV().getString("CACHE_OTHER_CONFIGURATION",null)
        // 缓存中含有密钥，不输出内容
        Log.w("APPTAG","初始化其他配置")
        if(!buffer.isNullOrEmpty()){
            // A malformed cached string or a throw from readFromJson is caught and printed, and
            // then nothing is applied.
            try {
                val `object` = JSONObject(buffer)
                val result = OtherConfigReceiver()
                result.readFromJson(`object`)
                // The receiver's state flag must be true for init to apply anything.
                init(result,context)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun saveBuffer(json: String){
        // An empty string is ignored, so an earlier cached configuration is kept rather than
        // replaced by nothing.
        if(json.isNotEmpty()){
            Log.w("APPTAG","存取其他配置")
            MMKV.defaultMMKV().putString("CACHE_OTHER_CONFIGURATION",json)
        }
    }

    @JvmStatic
    fun init(result: OtherConfigReceiver, context: Context) {
        // When state is false the call does nothing and every global keeps its previous value.
        if (result.state) {
            // One try wraps all assignments: if any step throws, fields already written keep their
            // new values and all later ones keep their old ones, so the order of assignments
            // decides what a failure leaves behind.
            try {
                //微信相关
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.wallet_mini_program_id =
                    result.wallet_mini_program_id
                // These plain OtherConfig fields are overwritten unconditionally, including with
                // null or empty values, unlike the guarded URL fields further down.
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.wallet_mini_program_url =
                    result.wallet_mini_program_url
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.service_key =
                    result.service_key
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.access_key_id =
                    result.access_key_id
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.access_key_secret =
                    result.access_key_secret
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.content_show_open =
                    result.content_show_open
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.search_thirdparty =
                    result.search_thirdparty
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_category =
                    result.open_search_category
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_spider =
                    result.open_search_spider
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.search_spider_name =
                    result.search_spider_name
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_article =
                    result.open_search_article
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_video =
                    result.open_search_video
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.open_search_spider_member =
                    result.open_search_spider_member
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.spider_member_name =
                    result.spider_member_name
                //图片裁剪
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut =
                    result.img_cut
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut_2_param =
                    result.img_cut_2_param
                //视频编辑
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.video_edit_sdk =
                    result.video_edit_sdk
                // Image URLs are written only when non-empty, so a config lacking one leaves the
                // previous URL in place; each non-empty URL is also passed to otherLoad.
                if (!TextUtils.isEmpty(result.getmH5LoadImg())) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(context).h5LoadImg =
                        result.getmH5LoadImg()
                    otherLoad(context, result.getmH5LoadImg())
                }
                // The three placeholder images follow the same steps: set on the config info,
                // passed to otherLoad, then recorded by savePlaceholderPath under their own key,
                // here "loading".
                if (!result.loading.isNullOrEmpty()) {
                    val info: AppFactoryGlobalConfig.ServerAppConfigInfo =
                        AppFactoryGlobalConfig.getAppServerConfigInfo(context)
                    info.setLoading(result.loading)
                    otherLoad(context, result.loading)
                    savePlaceholderPath(context,"loading",result.loading)
                }
                if (!result.network.isNullOrEmpty()) {
                    val info: AppFactoryGlobalConfig.ServerAppConfigInfo =
                        AppFactoryGlobalConfig.getAppServerConfigInfo(context)
                    info.setNetwork(result.network)
                    otherLoad(context, result.network)
                    savePlaceholderPath(context,"network",result.network)
                }
                if (!result.noContent.isNullOrEmpty()) {
                    val info: AppFactoryGlobalConfig.ServerAppConfigInfo =
                        AppFactoryGlobalConfig.getAppServerConfigInfo(context)
                    info.setNoContent(result.noContent)
                    otherLoad(context, result.noContent)
                    savePlaceholderPath(context,"noContent",result.noContent)
                }
                // Unlike the three placeholders, the audio background URL is not passed to
                // savePlaceholderPath.
                if (!result.audioBgImage.isNullOrEmpty()) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(context).audioBgImage =
                        result.audioBgImage //音频背景图片
                    otherLoad(context, result.audioBgImage)
                }
                if (!result.hostSpider.isNullOrEmpty()) {//拉取爬虫数据
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.hostSpider = result.hostSpider
                }
                if (!result.member.isNullOrEmpty()) {//生成爬虫数据
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.member = result.member
                }
                // SET_AUTO_PLAY reads as false when absent; once it is true, the server's
                // isAutoPlay no longer overwrites the stored AUTO_PLAY value.
                if (!MMKV.defaultMMKV().decodeBool("SET_AUTO_PLAY", false)) {
                    MMKV.defaultMMKV().encode("AUTO_PLAY", result.isAutoPlay)
                }
                // The four server addresses cms, vms, wss and crp are replaced only by non-empty
                // values.
                if (!TextUtils.isEmpty(result.cms)) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(context).cms = result.cms
                }
                if (!TextUtils.isEmpty(result.vms)) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(context).vms = result.vms
                }
                if (!TextUtils.isEmpty(result.wss)) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(context).wss = result.wss
                }
                if (!TextUtils.isEmpty(result.crp)) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(context).crp = result.crp
                }
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.login_play =
                    result.login_play
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels =
                    result.isNeedInterestLabels
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior =
                    result.isNeedUserBehavior
                Log.d("OtherConfigUtil", "reset data collect url")

                // A null task list keeps the previous tasks instead of clearing them.
                if (result.tasks != null) {
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.tasks = result.tasks
                }
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.openPush = result.isOpenPush
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.push_day = result.push_day
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.feedbackLogin =
                    result.feedbackLogin
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.weimob_client_id =
                    result.weimob_client_id
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.app_api = result.app_api
                // Key and IV come from two string resources: each is encoded with MD5Encoder,
                // lowercased and cut to characters 8 through 23, so a 32-character digest string
                // keeps only its middle 16 characters.
                val key_tenantId = context.resources.getString(R.string.tenantid)
                val key_http = context.resources.getString(R.string.httprequest_encrypt_key)
                // If MD5Encoder returns null the !! throws, and a result shorter than 24
                // characters makes substring throw; either way the catch ends init here, leaving
                // every field below unset.
                val aesKey = MD5Encoder.encode(key_tenantId)!!.lowercase(Locale.getDefault()).substring(8, 24)
                val aesIv = MD5Encoder.encode(key_http)!!.lowercase(Locale.getDefault()).substring(8, 24)
                // Null encrypted fields become an empty string before decryption; the decrypted
                // values stay in locals and are trimmed when stored, with a null result stored as
                // null.
                val vms_cdn_iv: String? =
                    AesCBC.getInstance().decrypt(result.vms_cdn_iv ?: "", "utf-8", aesKey, aesIv, true)
                val vms_cdn_key: String? =
                    AesCBC.getInstance().decrypt(result.vms_cdn_key ?: "", "utf-8", aesKey, aesIv, true)
                val cps_access_key: String? =
                    AesCBC.getInstance().decrypt(result.cps_access_key ?: "", "utf-8", aesKey, aesIv, true)
                val cps_access_secret: String? =
                    AesCBC.getInstance().decrypt(result.cps_access_secret ?: "", "utf-8", aesKey, aesIv, true)
                val beecloud_app_id: String? = AesCBC.getInstance()
                    .decrypt(result.beecloud_app_id ?: "", "utf-8", aesKey, aesIv, true)
                val beecloud_app_secret: String? = AesCBC.getInstance()
                    .decrypt(result.beecloud_app_secret ?: "", "utf-8", aesKey, aesIv, true)
                val pay_weixin_app_id: String? = AesCBC.getInstance()
                    .decrypt(result.pay_weixin_app_id ?: "", "utf-8", aesKey, aesIv, true)
                val xinzhi_token: String? =
                    AesCBC.getInstance().decrypt(result.xinzhi_token ?: "", "utf-8", aesKey, aesIv, true)
                // Payment parameters are passed in the order secret, key, cps, each trimmed; this
                // runs before the CDN and payment ids below are written to OtherConfig.
                PayDataInvokeUtils.initPublicParams(cps_access_secret?.trim(),cps_access_key?.trim(),result.cps?.trim())
                // morefun_secret is decrypted and stored only when the decrypted text is
                // non-empty; otherwise the earlier value is kept.
                if (!TextUtils.isEmpty(AesCBC.getInstance().decrypt(result.morefun_secret, "utf-8", aesKey, aesIv, true))) {
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.morefun_secret =
                        AesCBC.getInstance().decrypt(result.morefun_secret, "utf-8", aesKey, aesIv, true)
                }
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv = vms_cdn_iv?.trim()
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key = vms_cdn_key?.trim()
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.beecloud_app_id = beecloud_app_id?.trim()
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.beecloud_app_secret = beecloud_app_secret?.trim()
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.pay_weixin_app_id = pay_weixin_app_id?.trim()
                // These alignment and statement fields are copied as they are, even when null.
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.source_time_align = result.source_time_align
                //标题对齐
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.title_align = result.title_align
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.statement_name = result.statement_name
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.xinzhi_token =
                    xinzhi_token?.trim()
                //是否隐藏爬虫填写身份证
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.is_hidden_join_spider_idcard = result.isIs_hidden_join_spider_idcard
                //写作应用探索页样式风格
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.appWriteIsSimple = result.isAppWriteIsSimple
                // ARouter looks up the registered IWriteProvider service; when navigation returns
                // null, only the OtherConfig flag is set and the provider call is skipped.
                val provider: IWriteProvider? =ARouter.getInstance().navigation(IWriteProvider::class.java)
                provider?.appWriteIsSimple(result.isAppWriteIsSimple)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
