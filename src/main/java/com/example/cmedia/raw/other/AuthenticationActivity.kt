/*
 * Shows a picture verification code fetched from the server and lets the user submit a 4-character
 * answer, returning the outcome to the caller as an activity result. onCreate builds two invokers
 * whose callbacks update the views, then binds the views and starts the first fetch. Tapping the
 * image or the change link fetches a new picture, and the confirm button sends the typed text for
 * checking. Controls are made unclickable while a request is pending and restored by the
 * callbacks. On a positive check REQUEST_KEY is set true in the result and the activity finishes;
 * otherwise it stays open for another try.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.cmedia.R

class AuthenticationActivity : BaseSignActivity() {
    lateinit var authenticationGetDataInvoker: AuthenticationGetDataInvoker
    lateinit var authenticationCheckDataInvoker: AuthenticationCheckDataInvoker
    lateinit var tvChangeVerificationCode: TextView
    lateinit var imageVerificationCode: ImageView
    lateinit var edVerificationCode: EditText
    lateinit var btConfirm: Button
    override fun getLayoutResID(): Int {
        return R.layout.activity_authentication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both callbacks use views that are only assigned further down in onCreate, so they must
        // not run before those findViewById calls.
        authenticationGetDataInvoker =
            AuthenticationGetDataInvoker(object : DataInvokeCallBack<BaseMessageReciver> {
                override fun success(data: BaseMessageReciver?) {
                    Log.d(TAG, "authenticationGetDataInvoker checkAuthentication success")
                    // Both refresh controls become clickable again before the reply is inspected,
                    // so even a bad reply still allows another fetch.
                    tvChangeVerificationCode.isClickable = true
                    imageVerificationCode.isClickable = true
                    if (data != null && data.state) {
                        try {
                            // The picture arrives as a Base64 string under data.meta; any
                            // exception while reading it lands in the catch and gives the same
                            // failure toast as a null bitmap.
                            var imgString = data.orginData
                                .optJSONObject("data")
                                .optString("meta")

                            var bitmap =
                                stringToBitmap(imgString)
                            if (bitmap != null) {
                                imageVerificationCode.setImageBitmap(bitmap)
                            } else {
                                ToastUtil.show(this@AuthenticationActivity, "获取验证码失败")
                            }
                        } catch (e: Exception) {
                            ToastUtil.show(this@AuthenticationActivity, "获取验证码失败")
                        }
                    } else {
                        ToastUtil.show(this@AuthenticationActivity, "获取验证码失败")
                    }
                }

                override fun fault(data: Any?) {
                    tvChangeVerificationCode.isClickable = true
                    imageVerificationCode.isClickable = true
                    ToastUtil.show(this@AuthenticationActivity, "获取验证码失败")
                }

            })

        authenticationCheckDataInvoker =
            AuthenticationCheckDataInvoker(
                object : DataInvokeCallBack<BaseMessageReciver> {
                    override fun success(data: BaseMessageReciver?) {
                        // The button was disabled on tap and is re-enabled only if the field still
                        // holds exactly 4 characters, e.g. "ab1" keeps it disabled while "ab12"
                        // enables it.
                        if (!TextUtils.isEmpty(edVerificationCode.text.toString()) && edVerificationCode.length() == 4) {
                            resetLoginButtonState(true)
                        }
                        val newIntent = Intent()
                        if (data != null && data.state) {
                            newIntent.putExtra(REQUEST_KEY, true)
                            // REQUEST_CODE is passed as the result code, so the caller receives it
                            // as resultCode, with the boolean outcome under REQUEST_KEY.
                            setResult(REQUEST_CODE, newIntent)
                            finish()
                        } else {
                            // On a rejected code the activity stays open and shows the server's
                            // message so the user can try again.
                            newIntent.putExtra(REQUEST_KEY, false)
                            setResult(REQUEST_CODE, newIntent)
                            ToastUtil.show(this@AuthenticationActivity, data?.message)
                        }
                    }

                    override fun fault(data: Any?) {
                        if (!TextUtils.isEmpty(edVerificationCode.text.toString()) && edVerificationCode.length() == 4) {
                            resetLoginButtonState(true)
                        }
                        intent.putExtra(REQUEST_KEY, false)
                        setResult(REQUEST_CODE, intent)
                    }

                })

        tvChangeVerificationCode = findViewById(R.id.tv_change_verification_code)
        tvChangeVerificationCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getVerificationCode()
            }
        })
        imageVerificationCode = findViewById(R.id.image_verification_code)
        imageVerificationCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getVerificationCode()

            }
        })
        edVerificationCode = findViewById(R.id.et_verification_code_number)
        edVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // the confirm button is enabled once a 4-character code is entered
                resetLoginButtonState(!TextUtils.isEmpty(edVerificationCode.text.toString()) && edVerificationCode.length() == 4)
            }
        })
        btConfirm = findViewById(R.id.bt_login)
        btConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Disabling first blocks repeat taps until the check callback decides whether to
                // re-enable the button.
                resetLoginButtonState(false)
                checkVerificationCode()
            }
        })
        // Starts disabled because the field is empty; this call needs btConfirm, so it must come
        // after that view is bound.
        resetLoginButtonState(false)
        getVerificationCode()
    }

    /**
     * mutate() gives this drawable its own state, so setColor does not change other users of
     * login_button_bg. The paler colour marks the disabled state and the stronger one the enabled
     * state, and clickability follows ok.
     */
    fun resetLoginButtonState(ok: Boolean) {
        var gradientDrawable = (ContextCompat.getDrawable(
            this,
            R.drawable.login_button_bg
        )!!.mutate() as GradientDrawable)
        if (!ok) {
            gradientDrawable.setColor(Color.rgb(242, 152, 155))
        } else {
            gradientDrawable.setColor(Color.rgb(238, 65, 71))
        }
        btConfirm.background = gradientDrawable
        btConfirm.isClickable = ok
    }

    /**
     * Both refresh controls stay unclickable until the get callback restores them on success or
     * fault, so only one fetch runs at a time.
     */
    fun getVerificationCode() {
        tvChangeVerificationCode.isClickable = false
        imageVerificationCode.isClickable = false
        authenticationGetDataInvoker.getAuthentication(this@AuthenticationActivity)
    }

    fun checkVerificationCode() {
        authenticationCheckDataInvoker.checkAuthentication(
            edVerificationCode.text.toString(),
            this@AuthenticationActivity
        )
    }

    /**
     * Returns null when decoding fails: Base64.decode throws on malformed input, which is caught
     * and logged, and BitmapFactory.decodeByteArray yields null for bytes that are not an image.
     */
    fun stringToBitmap(string: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val bitmapArray: ByteArray = Base64.decode(string, Base64.DEFAULT)
            bitmap =
                BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    companion object {
        const val REQUEST_KEY: String = "check_authentication"
        const val REQUEST_CODE: Int = 12358
    }
}
