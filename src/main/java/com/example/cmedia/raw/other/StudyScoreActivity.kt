/*
 * Shows a points screen: a score header over two ViewPager tabs, one for earning tasks and one for
 * the points log, all tinted with the theme colour. On creation it asks the server for today's
 * sign-in status. A status of 0, a missing status field or a failed request leads to sign, which
 * signs the user in; any other status just loads the header. sign always reloads the header once a
 * response arrives. It then reuses the one shared dialog builder, resetting title, message and
 * button each time, to show a non-cancelable success or failure dialog, and keeps the last dialog
 * so onDestroy can dismiss it.
 */
package com.example.cmedia.raw.other

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import java.text.SimpleDateFormat
import java.util.Date

class StudyScoreActivity : BaseBackActivity() {
    /**
     * Read from the launching intent in onCreate; when true, the status bar and title bar switch
     * to white, with dark top text.
     */
    var fromUserCenter = false
    var mLoadingView: View? = null
    /**
     * One builder, made in onCreate and reused for every dialog, so each branch in sign must set
     * title, message and button again or the previous dialog's values carry over.
     */
    var mDialogBuilder: AlertDialog.Builder? = null
    /**
     * The dialog most recently created in sign; the success button and onDestroy both dismiss
     * through this field.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Held so a successful sign-in can reload the task list and the log without rebuilding the
     * pager.
     */
    var earnScoreFragment: EarnScoreFragment? = null
    var logFramgent: ScoreLogFragment? = null
    override fun getLayoutResID(): Int {
        return R.layout.activity_study_score
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "学习积分"
        fromUserCenter = intent.getBooleanExtra("fromUserCenter", false)
        mLoadingView = findViewById(R.id.mLoadingView)
        mScoreView = findViewById(R.id.mScoreView)
        mTabLayout = findViewById(R.id.mTabLayout)
        mViewPager = findViewById(R.id.mViewPager)
        val tintColor = DefaultBgUtil.getTintColor(this)
        mDialogBuilder = AlertDialog.Builder(this)
        mTitileBar.setBackgroundColor(tintColor)
        mScoreView.setMainColor(tintColor)
        // Hides the loading overlay once the header finishes loading; sign may already have hidden
        // it, and hiding twice is harmless.
        mScoreView.call = (object : ScoreView.InitComplete {
            override fun onInitComplete() {
                if (mLoadingView != null) {
                    mLoadingView!!.visibility = View.GONE
                }
            }
        })
        // Starts the async status check before the tabs are built; sign null-checks both fragment
        // fields, so a reply that arrived before they are assigned would only skip their refresh.
        getSignStatus()
        mTabLayout.setTabTextColors(Color.parseColor("#FF333333"), tintColor)
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED)
        // Writes XTabLayout fields by their string names, so a misspelled or renamed field shows
        // up only when this runs, not at compile time.
        val reflect = Reflect.on(mTabLayout)
        reflect["xTabTextSelectedBold"] = true
        reflect["xTabTextBold"] = false
        reflect["mTabSelectedTextSize"] = resources.getDimension(R.dimen.dimen17)
        reflect["mTabTextSize"] = resources.getDimension(R.dimen.dimen15)

        val fragments: MutableList<Fragment> = ArrayList()
        earnScoreFragment = EarnScoreFragment()
        logFramgent = ScoreLogFragment()
        fragments.add(earnScoreFragment!!)
        fragments.add(logFramgent!!)
        val stringList: MutableList<String> = ArrayList()
        stringList.add("赚积分")
        stringList.add("积分记录")
        mViewPager.setAdapter(PagerAdapter(fragments, stringList, supportFragmentManager))
        mTabLayout.setupWithViewPager(mViewPager)
        // A limit equal to the page count keeps both fragments alive off screen, so the refresh
        // calls in sign reach live pages.
        mViewPager.setOffscreenPageLimit(stringList.size)
    }

    override fun getStatusBarColor(): Int {
        // -0x1 is 0xFFFFFFFF, opaque white as an ARGB colour int; otherwise the bar takes the
        // theme tint.
        return if (fromUserCenter) -0x1 else DefaultBgUtil.getTintColor(this)
    }

    /**
     * Sends today's date, formatted yyyy-MM-dd in the device's default locale, along with the user
     * id and the type code "2".
     */
    private fun getSignStatus() {
        val userInfo = UserInfo.getUserInfo(this)
        DataInvokeUtil.integralSignStatus(SimpleDateFormat("yyyy-MM-dd").format(Date()),
                userInfo.userid,
                "2", object : LoadNetworkBack<BaseMessageReciver> {
            override fun Success(result: BaseMessageReciver) {
                // Starts at 0 so that any parse failure counts as not signed in.
                var status = 0
                try {
                    // If "data" is absent, mData is null and the !! throws; the catch leaves
                    // status at 0, so the user is sent to sign.
                    val mData = result.orginData.optJSONObject("data")
                    status = mData!!.optInt("status", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (status == 0) {
                    //未签到
                    sign(userInfo)
                } else {
                    mScoreView.initData()
                }
            }

            // A failed status lookup also falls through to a sign-in attempt rather than just
            // showing the header.
            override fun Failure(obj: Any) {
                sign(userInfo)
            }

            override fun otherData(result: String) {}
        }, BaseMessageReciver())
    }

    /**
     * The score header, the tabs and their pages, looked up in onCreate.
     */
    lateinit var mScoreView: ScoreView
    lateinit var mTabLayout: XTabLayout
    lateinit var mViewPager: ViewPager
    /**
     * Sends the sign-in request and hides the loading overlay before waiting for the reply. Every
     * callback path reloads the score header first. The chosen dialog depends on result.state and
     * the top-level is_sign value.
     */
    fun sign(userInfo: UserInfo) {
        if (mLoadingView != null) {
            mLoadingView!!.visibility = View.GONE
        }
        DataInvokeUtil.integral(1, userInfo.token,
                userInfo.userid, "2",
                object : LoadNetworkBack<BaseMessageReciver?> {
                    override fun Success(result: BaseMessageReciver?) {
                        mScoreView.initData()
                        if (result != null) {
                            // day is read from the nested "data" object, while is_sign, integral
                            // and to_integral come from the top level of the response.
                            val data = if (result.orginData != null) result.orginData.optJSONObject("data") else null
                            // With orginData null, is_sign is null and matches neither 0 nor 1, so
                            // no dialog appears; a null result likewise shows none.
                            val is_sign = if (result.orginData != null) result.orginData.optInt("is_sign") else null
                            // Falls back to 10 when "data" is missing.
                            val day = if (data != null) data.optInt("day") else 10
                            val integral = if (result.orginData != null) result.orginData.optString("integral") else null
                            val to_integral = if (result.orginData != null) result.orginData.optString("to_integral") else null
                            if (result.state) {
                                // is_sign 0 with a true state is treated the same as a failed
                                // request.
                                if (is_sign == 0) {
                                    if (mDialogBuilder != null) {
                                        mDialogBuilder!!.setTitle(resources.getString(R.string.qiandao_shibai))
                                    }
                                    if (mDialogBuilder != null) {
                                        mDialogBuilder!!.setMessage(resources.getString(R.string.qiandao_shibai_1))
                                    }
                                    if (mDialogBuilder != null) {
                                        mDialogBuilder!!.setNegativeButton(resources.getString(R.string.qiandao_dianjifanhui), null)
                                    }
                                    if (mDialogBuilder != null) {
                                        mDialogBuilder!!.setCancelable(false)
                                    }
                                    alertDialog = if (mDialogBuilder != null) mDialogBuilder!!.create() else null
                                    // A reply can arrive after the activity starts closing, and
                                    // showing a dialog on a finished window throws, so the show is
                                    // skipped then.
                                    if (alertDialog != null && !isFinishing && !isDestroyed) {
                                        alertDialog!!.show()
                                    }
                                } else if (is_sign == 1) {
                                    //签到成功刷新
                                    if (logFramgent != null) {
                                        // The log and task list are refreshed before the dialog is
                                        // shown, so the pages behind it already reflect the new
                                        // points.
                                        logFramgent!!.refresh()
                                    }
                                    if (earnScoreFragment != null) {
                                        earnScoreFragment!!.getIntegralTask()
                                    }
                                    if (mDialogBuilder != null) {
                                        mDialogBuilder!!.setTitle(resources.getString(R.string.qiandao_chenggong))
                                    }
                                    if (mDialogBuilder != null) {
                                        // Joins the four string resources with the values between
                                        // them; for example day 3, integral "5" and to_integral
                                        // "20" give chenggong_1 + "3" + chenggong_2 + "5" +
                                        // chenggong_3 + "20" + chenggong_4.
                                        mDialogBuilder!!.setMessage(resources.getString(R.string.qiandao_chenggong_1) +
                                                day +
                                                resources.getString(R.string.qiandao_chenggong_2) +
                                                integral +
                                                resources.getString(R.string.qiandao_chenggong_3) +
                                                to_integral +
                                                resources.getString(R.string.qiandao_chenggong_4))
                                    }
                                    if (mDialogBuilder != null) {
                                        // At click time alertDialog holds the dialog created just
                                        // below, so this dismisses the success dialog itself.
                                        mDialogBuilder!!.setNegativeButton(resources.getString(R.string.queding)) { di, i ->
                                            if (alertDialog != null) {
                                                alertDialog!!.dismiss()
                                            }
                                        }
                                    }
                                    if (mDialogBuilder != null) {
                                        mDialogBuilder!!.setCancelable(false)
                                    }
                                    alertDialog = if (mDialogBuilder != null) mDialogBuilder!!.create() else null
                                    if (alertDialog != null && !isFinishing && !isDestroyed) {
                                        alertDialog!!.show()
                                    }
                                }
                            } else {
                                // A false state gets the same failure dialog that Failure and
                                // otherData build below.
                                if (mDialogBuilder != null) {
                                    mDialogBuilder!!.setTitle(resources.getString(R.string.qiandao_shibai))
                                }
                                if (mDialogBuilder != null) {
                                    mDialogBuilder!!.setMessage(resources.getString(R.string.qiandao_shibai_1))
                                }
                                if (mDialogBuilder != null) {
                                    mDialogBuilder!!.setNegativeButton(resources.getString(R.string.qiandao_dianjifanhui), null)
                                }
                                if (mDialogBuilder != null) {
                                    mDialogBuilder!!.setCancelable(false)
                                }
                                alertDialog = if (mDialogBuilder != null) mDialogBuilder!!.create() else null
                                if (alertDialog != null && !isFinishing && !isDestroyed) {
                                    alertDialog!!.show()
                                }
                            }
                        }
                    }

                    override fun Failure(obj: Any?) {
                        mScoreView.initData()
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setTitle(resources.getString(R.string.qiandao_shibai))
                        }
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setMessage(resources.getString(R.string.qiandao_shibai_1))
                        }
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setNegativeButton(resources.getString(R.string.qiandao_dianjifanhui), null)
                        }
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setCancelable(false)
                        }
                        alertDialog = if (mDialogBuilder != null) mDialogBuilder!!.create() else null
                        if (alertDialog != null && !isFinishing && !isDestroyed) {
                            alertDialog!!.show()
                        }
                    }

                    // Responses routed to otherData are treated as a failed sign-in.
                    override fun otherData(result: String?) {
                        mScoreView.initData()
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setTitle(resources.getString(R.string.qiandao_shibai))
                        }
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setMessage(resources.getString(R.string.qiandao_shibai_1))
                        }
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setNegativeButton(resources.getString(R.string.qiandao_dianjifanhui), null)
                        }
                        if (mDialogBuilder != null) {
                            mDialogBuilder!!.setCancelable(false)
                        }
                        alertDialog = if (mDialogBuilder != null) mDialogBuilder!!.create() else null
                        if (alertDialog != null && !isFinishing && !isDestroyed) {
                            alertDialog!!.show()
                        }
                    }
                }, BaseMessageReciver())
    }

    /**
     * In the user-centre case this also paints the title bar white as a side effect, and returns
     * dark text to match.
     */
    override fun getContent_show_top_color(): String {
        return if (fromUserCenter) {
            mTitileBar.setBackgroundColor(resources.getColor(R.color.white))
            "#333333"
        } else {
            super.getContent_show_top_color()
        }
    }

    override fun onDestroy() {
        // Dismisses any dialog still showing so its window is not left attached to a destroyed
        // activity.
        alertDialog?.dismiss()
        super.onDestroy()
    }

    override fun whenOfflineFinishPage(): Boolean {
        return true
    }
}
