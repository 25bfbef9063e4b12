/*
 * Shows one agreement text, chosen by an int extra. onCreate sets a title for that type and places
 * the UserAgreementFragment for the same type in frame_content. onDestroy then reports to
 * ReportManager how many whole seconds the screen existed. The companion's startActivity writes
 * the same extra key that onCreate reads, which keeps the launcher and the screen in step.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.example.cmedia.R

class UserAgreementDetailActivity : BaseSignActivity() {

    var tvTitle: TextView? = null
    /**
     * Kept from onCreate so that onDestroy can choose which report to send; a missing extra reads
     * as 0, which is the user agreement.
     */
    var agreementType: Int = 0 //用户协议类型
    val errorContent = "<div style=\" text-align:center;\">加载数据出错，请退出重新进入查看</div>"
    /**
     * Set in seconds when the instance is built, so the reported duration counts from creation,
     * not from when the page became visible.
     */
    var startTime: Long = System.currentTimeMillis() / 1000//开始时间

    override fun getLayoutResID(): Int {
        return R.layout.activity_user_agreement_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvTitle = findViewById(R.id.tv_title)
        agreementType = intent.getIntExtra(UserAgreementDetailActivity.type, 0)
        val type = intent.getIntExtra(UserAgreementDetailActivity.type, 0)
        // An unknown type leaves the title from the layout, but the fragment below is still
        // created with that type.
        when (type) {
            UserAgreementDetailActivity.TYPE_USER_AGREEMENT -> {//用户协议

                val statement_name = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.statement_name
                // Falls back to a fixed title when the server config name is null or empty.
                if (TextUtils.isEmpty(statement_name)) {
                    tvTitle?.text = "用户服务协议"
                } else {
                    tvTitle?.text = statement_name
                }
            }
            UserAgreementDetailActivity.TYPE_PRIVACY_POLICY -> {//隐私政策
                tvTitle?.text = "隐私政策"
            }
            UserAgreementDetailActivity.TYPE_LOGOUT_ACCOUNT -> {//帐号注销须知
                tvTitle?.text = "注销须知"
            }
        }
        val fragment = UserAgreementFragment.getInstance(type)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frame_content, fragment)
        // Commits even after state has been saved, so the transaction may be dropped if the
        // activity is later restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logout notices and any other types send no report.
        when (agreementType) {
            UserAgreementDetailActivity.TYPE_USER_AGREEMENT -> {
                //用户协议
                ReportManager.getInstance().check_user_agreement("用户服务协议", "用户服务协议", (System.currentTimeMillis() / 1000 - startTime).toString())
            }
            UserAgreementDetailActivity.TYPE_PRIVACY_POLICY -> {
                //隐私政策
                ReportManager.getInstance().check_privacy_policy("隐私政策", "隐私政策", (System.currentTimeMillis() / 1000 - startTime).toString())
            }
        }
    }

    companion object {
        /**
         * 用户协议类型
         */
        const val TYPE_USER_AGREEMENT: Int = 0//用户协议
        const val TYPE_PRIVACY_POLICY: Int = 1//隐私政策
        const val TYPE_LOGOUT_ACCOUNT = 2//注销协议
        const val type: String = "type"

        @JvmStatic
        fun startActivity(context: Context, type: Int, activityClass: Class<*> = UserAgreementDetailActivity::class.java) {
            val intent = Intent(context, activityClass)
            intent.putExtra(UserAgreementDetailActivity.type, type)
            context.startActivity(intent)
        }
    }
}
