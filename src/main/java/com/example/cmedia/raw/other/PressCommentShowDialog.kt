/*
 * Bottom-anchored, full-width dialog offering actions on a comment: copy, share, share poster,
 * reply and delete. A tap on either the icon or the text view of an action goes to the same
 * OnSelectListener method, reply and delete also send a ReportManager event, and every tap closes
 * the dialog. The delete pair is shown for logged-in users and the poster pair is hidden at
 * construction; callers can then toggle the share, delete and reply pairs with the set*Visible
 * methods.
 */
package com.example.cmedia.raw.other

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class PressCommentShowDialog(context: Context) : Dialog(context, R.style.ProgressDialogStyle),
    View.OnClickListener {
    private lateinit var replayImg: View
    private lateinit var replayText: View
    private lateinit var shareImg: View
    private lateinit var shareText: View
    private lateinit var deleteImg: View
    private lateinit var deleteText: View
    /**
     * Receives each action; when null, taps only dismiss the dialog, and reply and delete still
     * send their report events.
     */
    var selectListen: CommentPopFactroy.OnSelectListener? = null
    override fun onClick(v: View?) {
        // Each action has an icon view and a text view with separate ids, so every branch checks
        // both ids.
        val id = v?.id
        if (id == R.id.cancel) {
            dismiss()
        } else if (id == R.id.copy || id == R.id.copyTxt) {
            if (selectListen != null) {
                selectListen!!.onCopy()
            }
        } else if (id == R.id.share || id == R.id.shareTxt) {
            if (selectListen != null) {
                selectListen!!.onShare()
            }
        } else if(id == R.id.share_poster || id == R.id.sharePosterTxt) {
            if (selectListen != null) {
                selectListen!!.onSharePoster()
            }
        } else if (id == R.id.reply || id == R.id.replyTxt) {
            if (selectListen != null) {
                selectListen!!.onReply()
            }
            ReportManager.getInstance().replyComment("点击", "回复评论", "按钮", "")
        } else if (id == R.id.delete || id == R.id.deleteTxt) {
            if (selectListen != null) {
                selectListen!!.onDelete()
            }
            ReportManager.getInstance().deleteComment("点击", "删除评论", "按钮")
        }
        // Runs after every branch, so any tap, including one on an unmatched id, closes the
        // dialog.
        dismiss()
    }

    init {
        setContentView(R.layout.presscommentshowdialog)
        val attributes = window?.attributes
        // Width is MATCH_PARENT and height WRAP_CONTENT; the attributes are written back to the
        // window afterwards so the change applies.
        attributes!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        window?.setGravity(Gravity.BOTTOM)
        val wp = findViewById<ViewGroup>(R.id.contentwrapper)
        // Only direct children of contentwrapper get this listener, so the action views must sit
        // directly inside it to be clickable.
        for (i in 0 until wp.childCount) {
            wp.getChildAt(i).setOnClickListener(this)
        }
        deleteImg = findViewById(R.id.delete)
        deleteText = findViewById(R.id.deleteTxt)
        replayImg = findViewById(R.id.reply)
        replayText = findViewById(R.id.replyTxt)
        shareImg = findViewById(R.id.share)
        shareText = findViewById(R.id.shareTxt)
        val userInfo = UserInfo.getUserInfo(context)
        // Delete is made visible only for logged-in users; otherwise it keeps the layout's own
        // visibility until setDeleteVisible is called.
        if (userInfo.isLogin) {
            deleteImg.visibility = View.VISIBLE
            deleteText.visibility = View.VISIBLE
        }
        val sharePoster = findViewById<View>(R.id.sharePosterTxt)
        val share_poster = findViewById<View>(R.id.share_poster)
        val appServerConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context)
        appServerConfigInfo.share_poster
        // Both poster views are hidden here, and no method in this class shows them again.
        sharePoster.visibility = View.GONE
        share_poster.visibility = View.GONE
    }

    /**
     * Each setter switches the icon and its text together between VISIBLE and GONE, and GONE also
     * removes the space they take in the layout.
     */
    fun setShareVisible(show: Boolean) {
        if (show) {
            shareImg.visibility = View.VISIBLE
            shareText.visibility = View.VISIBLE
        } else {
            shareImg.visibility = View.GONE
            shareText.visibility = View.GONE
        }
    }

    fun setDeleteVisible(show: Boolean) {
        if (show) {
            deleteImg.visibility = View.VISIBLE
            deleteText.visibility = View.VISIBLE
        } else {
            deleteImg.visibility = View.GONE
            deleteText.visibility = View.GONE
        }
    }

    fun setReplayVisible(show: Boolean) {
        if (show) {
            replayImg.visibility = View.VISIBLE
            replayText.visibility = View.VISIBLE
        } else {
            replayImg.visibility = View.GONE
            replayText.visibility = View.GONE
        }
    }
}
