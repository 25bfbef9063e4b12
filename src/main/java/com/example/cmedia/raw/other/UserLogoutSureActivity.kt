/*
 * Confirms the logoff using the verification code that UserLogoutActivity passes in the "verify"
 * extra. Tapping submit shows a wait dialog and calls the logoff API with the user id and the
 * RSA-encrypted mobile number and code. The call runs through RxUtils scheduling and a fastjson
 * transform into ResponseData. A response with state true logs the user out locally, posts
 * LoginEvent on the default EventBus and closes the screen. Any other outcome only dismisses the
 * dialog and shows a failure message. The subscription is kept so that onDestroy can dispose it.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RSAUtils
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class UserLogoutSureActivity : BaseSignActivity() {

    /** The title of the title bar. */
    private val new_detail_title: TextView
        get() = mTitlebar_name
    lateinit var tv_submit: TextView
    var progressDialog: SimpleDialog? = null
    /**
     * Holds the running logoff subscription; it is set in onSubscribe and disposed in onDestroy.
     */
    private var logoffDisposable: Disposable? = null
    override fun getLayoutResID(): Int {
        return R.layout.activity_user_logout_sure;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // Disposing stops a still-pending response from reaching the observer, which would
        // otherwise touch the dialog and call finish on an activity already being destroyed.
        logoffDisposable?.dispose()
        super.onDestroy()
    }

    private fun initView() {

        val context: Context = this
        var userInfo: UserInfo = UserInfo.getUserInfo(context)
        if (!userInfo.isLogin) {
            toast("您未登录不能进行该操作！")
            finish()
        }
        progressDialog=SimpleDialog(context).apply {
            setCancelable(true);
        }
        progressDialog?.updateText("注销中，请稍后...")
        new_detail_title.setText("注销确认")
        val params = new_detail_title.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = resources.getDimensionPixelSize(R.dimen.dimen146)
        new_detail_title.layoutParams = params
        new_detail_title.visibility = View.VISIBLE
        // Null when the activity is started without the extra; the value is passed as-is to the
        // encryption at request time.
        val stringExtra = intent.getStringExtra("verify")
        var drawable = ContextCompat.getDrawable(context, R.drawable.party_sumbit_btn);
        // mutate() keeps the tint applied next from being shared with other users of the same
        // drawable resource.
        drawable = drawable?.mutate();
        drawable = Utility.tintDrawable(DefaultBgUtil.getTintColor(context), drawable);
        tv_submit = findViewById(R.id.tv_submit)
        tv_submit.background = drawable;
        tv_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog is dismissed on every outcome path below: both branches of onNext,
                // onError and the catch block.
                progressDialog?.show()
                //注销
                try {
                    // Only exceptions thrown while building the request, such as during
                    // encryption, reach the catch below, where they are reported as a failure. Network and
                    // parse errors arrive in onError.
                    DataInvokeUtil.getZiMeiTiApi()
                            .logoff(
                                    userInfo.userid,
                                    RSAUtils.encrypt(userInfo.mobile, resources.getString(R.string.rsa_public_key)),
                                    RSAUtils.encrypt(stringExtra, resources.getString(R.string.rsa_public_key)))
                            .compose(RxUtils.schedulersTransformer())
                            .compose(TransUtils.fastJSonTransform(ResponseData::class.java))
                            .subscribe(object : Observer<ResponseData> {
                                override fun onSubscribe(d: Disposable) {
                                    logoffDisposable = d
                                }

                                override fun onNext(t: ResponseData) {
                                    // Only a state-true response clears the stored login through
                                    // UserInfo.loginOut and broadcasts LoginEvent, so subscribers
                                    // can react to the changed login state before the screen
                                    // closes.
                                    if (t.isState) {
                                        UserInfo.loginOut(this@UserLogoutSureActivity)
                                        EventBus.getDefault().post(LoginEvent())
                                        progressDialog?.dismiss()
                                        toast("注销成功")
                                        finish();

                                    } else {
                                        progressDialog?.dismiss()
                                        // Appends the server's error description to the failure
                                        // message.
                                        toast("注销失败" + t?.error?.description);
                                    }

                                }

                                override fun onComplete() {

                                }

                                override fun onError(e: Throwable) {
                                    progressDialog?.dismiss()
                                    toast("注销失败");
                                }

                            })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    progressDialog?.dismiss()
                    toast("注销失败")
                }
            }

        });

    }

}
