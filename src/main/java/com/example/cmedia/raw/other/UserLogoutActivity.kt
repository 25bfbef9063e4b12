/*
 * Lets a logged-in user request a verification code for the account's mobile number, then passes
 * the entered code to UserLogoutSureActivity. Tapping the get-code button sends the RSA-encrypted
 * number through GetMobileCaptchaDataInvoker, whose result comes back through success or fault.
 * The same tap starts a per-second countdown on a java.util.Timer that keeps the button disabled.
 * The submit button stays unclickable until the code field holds at least four characters. Each
 * request replaces the shared timer, and onDestroy cancels it.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RSAUtils

import java.util.Timer
import java.util.TimerTask

class UserLogoutActivity : BaseSignActivity(), DataInvokeCallBack<BaseMessageReciver> {

    /** The title of the title bar. */
    private val new_detail_title: TextView
        get() = mTitlebar_name

    /**
     * Registers this activity as the callback, so the outcome of each captcha request is delivered
     * to success or fault below.
     */
    var invoker = GetMobileCaptchaDataInvoker(this)
    lateinit var tv_tip_phone: TextView
    lateinit var tv_submit: TextView
    lateinit var ed_code: EditText
    lateinit var tv_get_verification_code: TextView;
    /**
     * Seconds left in the resend countdown; it is reset to 60 on each request and decremented once
     * per timer tick.
     */
    private var timeCount = 60
    var progressDialog: SimpleDialog? = null
    var timer = Timer()
    override fun getLayoutResID(): Int {
        return R.layout.activity_user_logout;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val context: Context = this
        tv_tip_phone = findViewById(R.id.tv_tip_phone)
        tv_submit = findViewById(R.id.tv_submit)
        ed_code = findViewById(R.id.ed_code)
        tv_get_verification_code = findViewById(R.id.tv_get_verification_code)
        val userInfo: UserInfo = UserInfo.getUserInfo(context)
        if (!userInfo.isLogin) {
            toast("您未登录不能进行该操作！")
            finish()
        }
        new_detail_title.setText("身份验证")
        new_detail_title.visibility = View.VISIBLE
        val params = new_detail_title.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = resources.getDimensionPixelSize(R.dimen.dimen146)
        new_detail_title.layoutParams = params
        progressDialog = SimpleDialog(context).apply {
            setCancelable(true)
        }
        tv_tip_phone.setText("验证码将发送至：" + userInfo.mobile)
        // mutate() gives this button its own drawable state, so recoloring it here and in the
        // watcher does not change other views using the same resource.
        val gradientDrawable =
            ContextCompat.getDrawable(context, R.drawable.party_sumbit_btn)?.mutate() as GradientDrawable?
        gradientDrawable!!.setColor(0x667095F7)
        tv_submit.background = gradientDrawable
        ed_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Enables submit and switches to the second color once the field holds four or
                // more characters: "123" keeps it disabled, "1234" enables it, and deleting back
                // below four reverses both.
                if (ed_code.text.length >= 4) {
                    tv_submit.isClickable = true
                    gradientDrawable!!.setColor(-0x8f6a09)
                    tv_submit.background = gradientDrawable
                } else {
                    tv_submit.isClickable = false
                    gradientDrawable!!.setColor(0x667095F7)
                    tv_submit.background = gradientDrawable
                }
            }
        })
        tv_get_verification_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                var phone = ""
                // If encryption throws, an empty value is sent in place of the encrypted number
                // and the request still goes out.
                phone = try {
                    RSAUtils.encrypt(userInfo.mobile, resources.getString(R.string.rsa_public_key))
                } catch (e: java.lang.Exception) {
                    ""
                }
                invoker.getMobileCaptcha(phone, "9")
                progressDialog?.updateText(R.string.isgetinvalidatanum_wait)
                progressDialog?.show()
                // The button stays disabled until the countdown finishes, which blocks repeated
                // requests in that window.
                tv_get_verification_code.isClickable = false
                timeCount = 60;
                // Stops any countdown left from an earlier tap; a new Timer is needed because a
                // cancelled java.util.Timer cannot schedule further tasks.
                timer.cancel()
                timer = Timer()
                // The first tick runs at once and shows "59S", and later ticks follow each second.
                // On the 60th tick, about 59 seconds later, the count reaches 0, the timer stops
                // and the button is restored.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timeCount--;
                        if (timeCount <= 0) {
                            timer.cancel()
                            // TimerTask runs on the timer's background thread, so view changes are
                            // posted to the main thread.
                            tv_get_verification_code.post {
                                tv_get_verification_code.setText("获取验证码");
                                tv_get_verification_code.isClickable = true;
                            }

                        } else {
                            tv_get_verification_code.post {
                                tv_get_verification_code.setText(timeCount.toString() + "S");
                            }

                        }
                    }

                }, 0, 1000)

            }

        })
        tv_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The entered code travels as the "verify" extra, which UserLogoutSureActivity
                // reads to build the logoff request; this screen then closes.
                val intent = Intent(this@UserLogoutActivity, UserLogoutSureActivity::class.java);
                intent.putExtra("verify", ed_code.text.toString());
                startActivity(intent);
                finish()
            }
        })
        // setOnClickListener marks the view clickable, so submit is disabled again here until the
        // watcher sees four characters.
        tv_submit.isClickable = false;
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no further ticks post view updates after the activity is gone.
        timer.cancel();

    }

    /**
     * Dismisses the wait dialog; only a non-null response with state true counts as a sent code,
     * and a null or false response shows the failure message.
     */
    override fun success(data: BaseMessageReciver?) {
        progressDialog?.dismiss()
        if (data != null) {
            if (data.state) {
                toast("发送验证码成功");
                return
            } else {
                toast("发送验证码失败");
                return
            }


        }
        toast("发送验证码失败");
    }

    /**
     * Request failures reported by the invoker end the same way as a rejected response.
     */
    override fun fault(data: Any?) {
        progressDialog?.dismiss()
        toast("发送验证码失败");
    }
}
