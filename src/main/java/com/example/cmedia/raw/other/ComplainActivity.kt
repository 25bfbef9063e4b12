/*
 * Shows an appeal form with a reason field and an account field, keeps the submit button's color
 * and clickability in step with what was typed, and posts both texts through the appeal API. Text
 * watchers on both fields call setButtonSate, which calls resetLoginButtonState. The click
 * listener calls submit, whose observer either hides the form and inflates the success stub or
 * shows an error toast. The subscription is kept in disposeAble so that finish can dispose it.
 */
package com.example.cmedia.raw.other

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.cmedia.R
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * 申诉页Activity
 * */
class ComplainActivity : BaseSignActivity() {

    /** The title of the title bar. */
    private val new_detail_title: TextView
        get() = mTitlebar_name

    /**
     * Looked up on every access and may be null if the layout lacks that id, hence the safe call
     * where it is used.
     */
    private val empty_newtitlebarview: View?
        get() = findViewById(R.id.empty_newtitlebarview)

    lateinit var viewSubmitContent: View
    lateinit var submitSuccess: ViewStub
    lateinit var submit_complain : Button
    lateinit var reasonTxtLen : TextView
    lateinit var reason : EditText
    lateinit var account : EditText
    /**
     * Set in onSubscribe of the appeal request and disposed in finish; it is null until a request
     * starts and holds only the latest request.
     */
    var disposeAble: Disposable? = null
    override fun getLayoutResID(): Int {
        return R.layout.complainactivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewSubmitContent = findViewById(R.id.linear_submit_content)
        submitSuccess = findViewById(R.id.submit_success)
        submit_complain = findViewById(R.id.submit_complain)
        reasonTxtLen = findViewById(R.id.reasonTxtLen)
        reason = findViewById(R.id.reason)
        account = findViewById(R.id.account)

        empty_newtitlebarview?.visibility = View.GONE
        new_detail_title?.visibility = View.VISIBLE

        reason.addTextChangedListener(object : TextWatcherImpl(){
            override fun afterTextChanged(edt: Editable?) {
                edt?.let{
                    // Shows the current length over the configured maximum, e.g. 12 typed
                    // characters with a limit of 200 gives "12/200".
                    reasonTxtLen.text = "${it.toString().length}/${resources.getInteger(R.integer.max_complainchar)}"
                    setButtonSate()
                }
            }
        })

        account.addTextChangedListener(object : TextWatcherImpl(){
            override fun afterTextChanged(edt: Editable?) {
                setButtonSate()
            }
        })

        // This check needs only both fields non-empty; the five-character minimum is applied
        // through the button's clickability in setButtonSate.
        submit_complain.setOnClickListener {
            if(reason.editableText.toString().isNotEmpty() && account.editableText.toString().isNotEmpty()){
                submit()
            }
        }
    }

    fun setButtonSate(){
        // Enables the button only when the reason has at least 5 characters and the account is
        // non-empty, so a 4-character reason keeps it disabled.
        if(reason.editableText.toString().isNotEmpty() && reason.editableText.toString().length >= 5 && account.editableText.toString().isNotEmpty()){
            resetLoginButtonState(true,submit_complain)
        }else{
            resetLoginButtonState(false,submit_complain)
        }
    }

    /**
     * 提交请求
     * */
    fun submit(){
        val appealApi = DataInvokeUtil.getZiMeiTiApi()
        appealApi.appeal(reason.editableText.toString() , account.editableText.toString()).compose(RxUtils.schedulersTransformer())
            .subscribe(
                object : Observer<JSONObject>{
                    override fun onSubscribe(d: Disposable) {
                        disposeAble = d
                    }

                    override fun onNext(t: JSONObject) {
                        Log.w(TAG , "===$t")
                        // A missing or false state counts as failure; the form is hidden and the
                        // stub inflated only when state is true.
                        if(t.optBoolean("state" , false)){
                            viewSubmitContent.visibility = View.GONE
                            new_detail_title?.visibility = View.GONE
                            // A ViewStub loses its parent once inflated, and inflating it again
                            // would throw, so this check makes a repeated success harmless.
                            if (submitSuccess.parent != null) submitSuccess.inflate()
                        }else{
                            // No toast appears when a failed response has no error object; an
                            // error object without a description falls back to the default failure
                            // text.
                            t.optJSONObject("error")?.let{
                                val err = it.optString("description" , resources.getString(R.string.complai_failed))
                                Utility.showToast(this@ComplainActivity , err)
                            }
                        }
                    }

                    // Network or parsing failures show the generic failure toast, and the form
                    // stays visible so the user can submit again.
                    override fun onError(e: Throwable) {
                        Utility.showToast(this@ComplainActivity , getString(R.string.complai_failed))
                    }

                    override fun onComplete() {
                    }

                }
            )
    }

    override fun finish() {
        super.finish()
        // Disposing here drops a pending appeal response so its callbacks don't update views of a
        // finishing activity.
        disposeAble?.dispose()
    }

    /**
     * 根据输入状态切换按钮颜色和可点击状态
     * */
    fun resetLoginButtonState(ok: Boolean, btn: Button) {
        // The button's own GradientDrawable is mutated so color changes don't reach other views
        // sharing that drawable state; the login button background is the fallback.
        var drawable = btn.background?.mutate() as? GradientDrawable
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(this, R.drawable.login_button_bg)?.mutate() as GradientDrawable?
        }
        if (!ok) {
            drawable!!.setColor(-878437)
        } else {
            drawable!!.setColor(-1162937)
        }
        btn.background = drawable
        // Clickability follows the same flag as the color, so a disabled button ignores taps.
        btn.isClickable = ok
    }

    override fun setRootViewBackground() {
    }
}
