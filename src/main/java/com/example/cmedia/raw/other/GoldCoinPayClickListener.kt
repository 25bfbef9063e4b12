/*
 * Click listener that requires login before gold-coin payment. A logged-in user gets a
 * GoldCoinPayDialog built from the stored article, source, status listener and vipBuy flag;
 * otherwise LoginUtils.invokeLogin runs.
 */
package com.example.cmedia.raw.other

import android.content.DialogInterface
import android.view.View
import com.fenralia.app.user.model.UserInfo

open class GoldCoinPayClickListener constructor(
    private val articleItem: ArticleItem,
    private val source: String,
    private val buyStatusListener: BuyStatusListener,
    private val vipBuy: Boolean
) :
    View.OnClickListener {
    var dismiss: DialogInterface.OnDismissListener? = null
    override fun onClick(v: View) {
        val instance = UserInfo.getUserInfo(v.context)
        if (instance.isLogin) {
            val payDialog = GoldCoinPayDialog(v.context, articleItem, source, buyStatusListener, vipBuy)
            // The dismiss field is read when the dialog closes rather than passed in directly. A
            // listener set through setOnDismissListener after the dialog has opened is therefore
            // still called.
            payDialog.setOnDismissListener(object :DialogInterface.OnDismissListener{
                override fun onDismiss(di: DialogInterface) {
                    dismiss?.onDismiss(di)
                }
            })
            payDialog.show()
        } else {
            LoginUtils.invokeLogin(v.context)
        }
    }
    fun setOnDismissListener(dismiss:DialogInterface.OnDismissListener){
        this.dismiss = dismiss
    }
}
