/*
 * Displays an ArticleItem's author as an avatar, a nickname and a subscribe button inflated from
 * base_spider_layout2, and keeps the button synced with the subscription state. setDate stores the
 * item and queries SpiderKit for the status, with this view acting as the IAttentionCall callback.
 * Tapping the avatar or the name opens the author page, while tapping the button sends a subscribe
 * request and logs an analytics event. Result and failure callbacks update or unlock the button
 * and are then passed on to the optional call listener.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class BaseSpiderView2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener ,IAttentionCall{

    /**
     * These are bound in init immediately after inflation, so they are ready once the constructor
     * returns.
     */
    lateinit var spiderImage : ImageView
    lateinit var spiderAuthor : TextView
    lateinit var spiderFollow : TextView
    /**
     * Stays null until setDate is called. Until then, goSpiderHome is a no-op and the SpiderKit
     * calls get a null userId.
     */
    var articleItem : ArticleItem? = null
    var call : IAttentionCall? = null

    init {
        View.inflate(context, R.layout.base_spider_layout2, this)
        spiderImage = findViewById(R.id.spiderImage)
        spiderAuthor = findViewById(R.id.spiderAuthor)
        spiderFollow = findViewById(R.id.spiderFollow)

    }


    fun setDate(articleItem : ArticleItem){
        visibility = VISIBLE
        this.articleItem = articleItem
        val spider = articleItem.spider
        // The avatar is loaded only if the placeholder drawable is found; otherwise the image
        // keeps its current content.
        ContextCompat.getDrawable(context, R.drawable.new_user_logo_login)?.let {
            load(spiderImage, spider?.userImage, it)
        }
        spiderAuthor.text = spider?.userNickName
        spiderFollow.setOnClickListener(this)
        spiderAuthor.setOnClickListener(this)
        spiderImage.setOnClickListener(this)
        checkIsAttention()
    }

    fun attention(){
        // The button stays disabled for clicks until a result or failure callback re-enables it,
        // which prevents duplicate requests.
        spiderFollow.isClickable = false
        SpiderKit.attention(context, articleItem?.spider?.userId, this)
        // The analytics state is 1 for an unselected button and -1 for a selected one.
        val state = if(!spiderFollow.isSelected) 1 else -1
        var name = ""
        val userInfo = UserInfo.getUserInfo(context)
        if(context is IButtonClickDataCollect)  name = context::class.java.name
        else                                    name = this::class.java.name

        DataCollectRequestButtonClickExpansion.operateMeidaAttention(name, articleItem?.spider?.userId, articleItem?.spider?.userNickName, state, userInfo.userid, userInfo.nickname)
    }

    fun checkIsAttention(){
        // When logged out, the button is shown with no status query. When logged in, visibility is
        // set later by onAttentionResult.
        if(!UserInfo.isLogin(context)){
            spiderFollow.visibility = VISIBLE
            return
        }
        SpiderKit.getAttentionStatus(context, articleItem?.spider?.userId, this)

    }

    fun goSpiderHome(){
        articleItem?.spider?.userId?.apply {
            // Navigates only when the userId is non-null and not empty.
            if(!TextUtils.isEmpty(this)){
                MediaAuthorDetailActivity.start(context, this)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v){
            spiderAuthor, spiderImage -> {
                goSpiderHome()
            }
            spiderFollow -> {
                attention()
            }
        }
    }

    override fun onAttentionResult(attention: Boolean) {
        spiderFollow.visibility = VISIBLE
        spiderFollow.isClickable = true
        if(attention){
            spiderFollow.isSelected = true
            spiderFollow.setTextColor(Color.parseColor("#FFFFFF"))
            spiderFollow.background = ResourcesCompat.getDrawable(resources, R.drawable.attention_bg2, null);
            spiderFollow?.text = "已订阅"
        }else{
            spiderFollow.isSelected = false
            spiderFollow?.setTextColor(Color.parseColor("#FFFFFF"))
            spiderFollow.background = ResourcesCompat.getDrawable(resources, R.drawable.attention_bg, null);
            spiderFollow?.text = "+ 订阅"
        }
        call?.onAttentionResult(attention)
    }

    /**
     * Only clickability is restored here; the selection and appearance stay as the last result
     * left them.
     */
    override fun onAttentionFail() {
        spiderFollow.isClickable = true
        call?.onAttentionFail()
    }


}
