/*
 * Shows the replies under one reply and offers an input box for posting another. startActivity
 * packs ids, a flag, the replied-to name and the navigation argument into the intent, and onCreate
 * reads them back. PoliticsReplyCtrl loads the list and sends posts, and it reports to this
 * activity through getReplySubDataResult and replySubmitResult. A successful post triggers
 * onRefresh, so the list is fetched again. finish releases the controller.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class PoliticsReplyActivity : BaseBackActivity(), IReplySubDataResult, IReplySubmitResult {
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: XSmartRefreshLayout
    lateinit var controller: PoliticsReplyCtrl
    lateinit var appfacComment:EditText
    lateinit var appfacIcon:View
    lateinit var appfacPublish:View

    override fun getLayoutResID(): Int {
        return R.layout.politics_reply
    }

    var id:String?=null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(intent.getStringExtra(REPLY_USER_NAME) + "的回复")

        appfacPublish = findViewById(R.id.appfacPublish)
        appfacIcon = findViewById(R.id.appfacIcon)
        appfacComment = findViewById(R.id.appfacComment)
        val navigate=intent.getParcelableExtra<ICatalogNav>(NavigateArg)
        appfacComment.setHint(resources.getString(R.string.can_politic_object_reanswer, navigate?.politics_identification))

        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        // Both pull gestures are off, so the list only reloads when onRefresh is called: on
        // creation and after a successful post.
        refreshLayout.isEnableRefresh=false
        refreshLayout.isEnableLoadmore=false

        recyclerView.layoutManager = ViewUtils.generateRecyclerLinearLayoutManager(this, true)
        // The controller must exist before onRefresh runs two steps later and before any click,
        // because reading an unset lateinit property throws.
        controller = PoliticsReplyCtrl()
        id = intent.getStringExtra(REPLY_ID)
        // The publish area shows only when the launcher passed true. A missing extra counts as
        // false.
        if (intent.getBooleanExtra(IS_SELF_PUBLISH, false)){
            appfacPublish.visibility = View.VISIBLE
        }else{
            appfacPublish.visibility = View.GONE
        }


        onRefresh()
        appfacIcon.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The check only rejects a zero-length text, so text made only of spaces is still
                // sent.
                if(!TextUtils.isEmpty(appfacComment.editableText.toString())){
                    val userInfo=UserInfo.getUserInfo(this@PoliticsReplyActivity)
                    // Any missing extra is sent as an empty string. The outcome arrives in
                    // replySubmitResult.
                    controller.politicsAddReply(

                        intent.getStringExtra(POLITICS_ID)?:"",
                        intent.getStringExtra(RELAID)?:"",
                        appfacComment.editableText.toString(),
                        userInfo.nickname,
                        userInfo.avatar,
                        intent.getStringExtra(REPLY_ID)?:"",
                        this@PoliticsReplyActivity
                    )
                }
            }

        })
    }

    /**
     * A logged-out user is sent with an empty user id rather than being stopped.
     */
    fun onRefresh(){
        val userInfo=UserInfo.getUserInfo(this)
        val login=userInfo.isLogin
        val userid=if (login) userInfo.userid else ""

        // Both branches give "" for a null or empty extra. For example, a missing POLITICS_ID
        // gives "", and "12" stays "12".
        val politics_imageId:String= if(intent.getStringExtra(POLITICS_ID).isNullOrEmpty()){
                ""
            }else{
                intent.getStringExtra(POLITICS_ID)?:""
            }

        controller.getReplyList(
            intent.getStringExtra(REPLY_ID)?:"",
            politics_imageId,
            userid,
            this
        )
    }

    /**
     * Each success builds a new adapter and replaces the old one. Without the navigation extra,
     * nothing is shown. On failure, a snackbar appears only when the error has a non-empty
     * description.
     */
    override fun getReplySubDataResult(state: Boolean, data: ReplySubDataResult?) {
        if(state&&data!=null){
            val list=intent.getParcelableExtra<ICatalogNav?>(NavigateArg)

            if (list!=null){
                val adapter=PoliticsSubReplyDetailAdapter(this,list)
                adapter.add(data.data)
                recyclerView.adapter=adapter
            }
        }else{
            data?.error?.description?.let {
                if(it.isNotEmpty()){
                    ViewUtils.showSnackBar(mRootView,data.error.description)
                }
            }
        }
    }

    /**
     * After a successful post, the list is reloaded and the input is cleared. The keyboard is
     * hidden whether or not the post succeeded.
     */
    override fun replySubmitResult(state: Boolean) {
        if(state){
            onRefresh()
            appfacComment.setText(null)
            ToastUtil.show(this,"发布成功")
        }else{
            ToastUtil.show(this,"发布失败")
        }
        hideKeyBroad()
    }

 /**
  * These keys are shared by startActivity, which writes the extras, and by the reads in onCreate,
  * onRefresh and the click handler.
  */
 companion object{
    const val REPLY_ID="REPLY_ID"
    const val RELAID="relaId"
    const val NavigateArg="NavigateArg"
    const val POLITICS_ID="POLITICS_ID"
    const val IS_SELF_PUBLISH="IS_SELF_PUBLISH"

    const val REPLY_USER_NAME="REPLY_USER_NAME"
    fun startActivity(context:Context,
                      id:String,
                      relaId:String,
                      politicId:String,
                      isSelfPublish:Boolean,
                      replyUserName:String?,
                      navigate:ICatalogNav
                      ){
        val intent=Intent(context, PoliticsReplyActivity::class.java)
        intent.putExtra(REPLY_ID,id)
        intent.putExtra(RELAID,relaId)
        intent.putExtra(POLITICS_ID,politicId)
        intent.putExtra(IS_SELF_PUBLISH,isSelfPublish)
        intent.putExtra(REPLY_USER_NAME,replyUserName)
        intent.putExtra(NavigateArg,navigate)
        context.startActivity(intent)
    }
 }

    /**
     * The controller is released after the base finish has run.
     */
    override fun finish() {
        super.finish()
        controller.destory()
    }

}
