/*
 * Shows a full-width dialog that cannot be cancelled, where the user gives a star rating and
 * submits it for the item id. onCreate builds the layout, picks the title by navigate's
 * politics_type and wires the buttons. The rating listener keeps a whole-number score, and the
 * confirm button calls submit() only when that score is nonzero. submit() posts the score with the
 * stored user's nickname and userid, then reports the response's state flag, or false on error, to
 * the optional listener. dismiss() also disposes the pending request.
 */
package com.example.cmedia.raw.other

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.disposables.Disposable

class RaiseBottomDialog(context: Context,var id:String,var listener: RaiseStatusListener?=null,var navigate: ICatalogNav): Dialog(context,R.style.ProgressDialogStyle) {
    interface RaiseStatusListener{
        fun raiseStatusCall(status : Boolean)
    }

    lateinit var cancel: TextView
    lateinit var  ratingbar:RatingBar
    lateinit var  sure:TextView
    var score =0
    var disposable: Disposable?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the decor padding and setting MATCH_PARENT width make the dialog span the whole
        // screen width.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.horizontalMargin = 0f
        window!!.attributes = lp
        // Back presses and outside touches do not close it; only cancel or a successful submit
        // does.
        setCancelable(false)
        setContentView(R.layout.politics_raise_dialog)
        // Politics types 4 and 5 use a plain "<identification>评分" title
        if(navigate?.politics_type==4 || navigate?.politics_type==5){
            findViewById<TextView>(R.id.raise_left_title).text = navigate?.politics_identification+"评分"
        }else{
            findViewById<TextView>(R.id.raise_left_title).text = context.resources.getString(R.string.politic_pingjia,navigate?.politics_identification)
        }
        cancel = findViewById(R.id.cancel)
        ratingbar = findViewById(R.id.ratingbar)
        sure = findViewById(R.id.sure)
        cancel.setOnClickListener { dismiss() }

        // toInt() truncates, so 3.5 stars becomes 3, and any rating below 1 becomes 0, which the
        // confirm button rejects.
        ratingbar.setOnRatingBarChangeListener { ratingBar, rating, isTouch ->   score =rating.toInt() }
        sure.setOnClickListener {
            if(score==0){
                ToastUtil.show(context,"请先打分");
            }else{
                submit()
            }
        }
    }

    fun submit() {
        val userInfo =UserInfo.getUserInfo(context)
         disposable=DataInvokeUtil.getZiMeiTiApi().politicsMarkScore(id,score, userInfo.nickname, userInfo.userid)
            .compose(RxUtils.schedulersTransformer())
            .subscribe({
                Log.w("APPTAG",""+it.toString())
                // A response without a state key reports false.
                listener?.raiseStatusCall(it.optBoolean("state", false))
                dismiss()
            },{
                Log.w("APPTAG",""+it.toString())
                listener?.raiseStatusCall(false)
            })
    }

    override fun dismiss() {
        super.dismiss()
        // Disposing after closing drops the callbacks of a request that is still in flight when
        // cancel is pressed.
        disposable?.dispose()
    }

}
