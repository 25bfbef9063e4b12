/*
 * Shows a list of related items below an article as a component view, and removes itself from its
 * parent when there is nothing to show. bindData stores the article and component ids and asks
 * ComponentRelativeInvoker for type 5 content, whose result returns through onDataSuccess or
 * onDataFault. onDataSuccess parses the raw JSON into BaoNiaoListItem rows, drops blocked items
 * and blocked users, and attaches baoliaoAdapter. Tapping a row opens BaoLiaoDetailActivity and,
 * for logged-in users, records history. The adapter's bottom sheet lets the user block a person,
 * block an item or report.
 */
package com.example.cmedia.raw.other

import com.fenralia.app.user.utils.LogUtil
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

class RelativeBaoLiao : BaseComponentRelatedView , BaseRecyclerAdapter.ItemClickListener ,
    SimpleBottomSheetDialog.ItemClickListener {
    /**
     * The adapter is created lazily, once per view. Loaded items are appended to its data list,
     * and nothing here clears that list before a new load.
     */
    val baoliaoAdapter by lazy {
        BaoLiaoNavListAdapter(context,null).apply {
            videoListPlayerUtil = null
        }
    }

    override fun initOtherViews() {

    }

    var scroller: View? = null
    val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerview)
    }

    @JvmOverloads
    constructor(
        context: Context,
        scroller: View? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        this.scroller = scroller
    }

    /**
     * The ids are stored as strings, and getRelateNewsList then builds its request from them.
     */
    fun bindData(item: ArticleItem, component: ComponentItem, catalog: String){
        header.setComponent(component)
        this.article_id = item.id.toString()+""
        this.componentId = component.getId().toString()+""
        this.componentItem = component
        getRelateNewsList(catalog);
    }

    fun getRelateNewsList(catalog: String) {

        this.tipoff_catalogid = catalog
        mDataCallBack = RelatedDataCallBack()

        this.componentRelativeInvoker = ComponentRelativeInvoker(mDataCallBack)
        // 5: 爆料列表
        type = 5
        componentRelativeInvoker.getContentComponent(
            null,
            componentId,
            article_id,
            null,
            null,
            catalog,
            0,
            0,
            type,
            ArticleListData() as BaseMessageReciver
        )


    }

    override fun onDataFault(data: Any?) {

        // The parent check lets this run on a view that is already detached. Once removed, the
        // component no longer takes up space on the page.
        if(parent!=null)
            (parent as ViewGroup).removeView(this);

    }

    override fun setLayoutRes(): Int {
        return R.layout.detailcomponent_baoliao
    }

    override fun onDataSuccess(data: ArticleListData?) {
        if(data != null && data.state){

            var blockList = BaoLiaoBlockListUtils.getUserBlockedList(context)
            var blockPeopleList = BaoLiaoBlockListUtils.getUserBlockedPeopleList(context)



            val originData = data.getOriginData()
            if(originData!=null) {
                val array = originData.optJSONArray("data")
                if (array != null)
                    // Each entry is parsed in its own try block, so a malformed entry is skipped
                    // and the rest still load.
                    for (i in 0..array.length() - 1) {
                        try {
                            val item = JSON.parseObject(
                                array.optJSONObject(i)?.toString(), BaoNiaoListItem::class.java
                            )

                            // Item ids are compared as strings, matching the form in which
                            // itemClicked passes them to addUserBlockItem.
                            if(!blockList.contains(""+item.id) && !blockPeopleList.contains(item.uid) ) {
                                baoliaoAdapter.data.add(item)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

            }
            // An empty result, including one where every row was blocked, is treated like a
            // failure and removes the view.
            if(baoliaoAdapter.itemCount==0){
                onDataFault(null)
            }else{
                visibility = View.VISIBLE
                    mRootView.visibility = View.VISIBLE
                baoliaoAdapter.itemClickListener = this
                baoliaoAdapter.simpleBtmItemClickListener = this
                recyclerView?.adapter = baoliaoAdapter
            }
        }else{
            onDataFault(null)
        }
    }

    var historyInvoker: HistoryInvoker = HistoryInvoker()

    override fun onItemClick(index: Int, isSelfView: Boolean, target: BaseRecyclerAdapter<*>) {
        // Rows with is_display 0 are ignored entirely, with no detail screen and no history entry.
        if (baoliaoAdapter.getItem(
                index
            ).is_display == 0
        ) {
            Log.w("APPTAG", "审核没过的  不能点")
            return
        } else {
            var intent = Intent(context, BaoLiaoDetailActivity::class.java)
            intent.putExtra("id", baoliaoAdapter.getItem(index).id)
            intent.putExtra("status", baoliaoAdapter.getItem(index).status)
            intent.putExtra("url", baoliaoAdapter.getItem(index).shareHtml)
            context.startActivity(intent)
            if(baoliaoAdapter!=null)
                baoliaoAdapter.stopPlay();
        }
        var userInfo = UserInfo.getUserInfo(
            context
        )
        if (userInfo.isLogin) {
            var info: AddHistoryParamsData = AddHistoryParamsData()
            var item = baoliaoAdapter.getItem(index) as BaoNiaoListItem
            // The history entry uses source 19 together with type "19", and its summary is left
            // empty.
            info.source = 19

            info.source_id = baoliaoAdapter.getItem(index).id
            info.summary = ""
            info.title = item.title
            info.type = "19"
            info.url = item.shareHtml
            info.logo = item.logo
            historyInvoker.addHistory(UserInfo.getUserInfo(context).userid, info,object : HistoryInvoker.AddHistoryCallback{
                override fun onSuccess() {
                    LogUtil.e("添加成功")
                }
                override fun onError() {
                }
            })
        }
    }

    override fun itemClicked(index: Int, data: Any?) {
        var item = data as? BaoNiaoListItem

        if(item!=null){

            // index is the chosen bottom-sheet option: 0 blocks the author by uid, 1 blocks this
            // item by id, and 2 opens the report dialog. Options 0 and 1 save the block and remove
            // only the row at currentClickMorePosition.
            when(index){
                0->{
                    ToastUtil.show(context,"屏蔽此人")
                    BaoLiaoBlockListUtils.addBlockPeople(context,""+item.uid)
                    baoliaoAdapter.data.removeAt(baoliaoAdapter.currentClickMorePosition)
                    baoliaoAdapter.notifyDataSetChanged()
                }
                1->{
                    BaoLiaoBlockListUtils.addUserBlockItem(context,""+item.id)
                    baoliaoAdapter.data.removeAt(baoliaoAdapter.currentClickMorePosition)
                    baoliaoAdapter.notifyDataSetChanged()
                }
                2->{
                    // The report dialog needs a FragmentManager, so the hosting activity is found
                    // from the context and cast to FragmentActivity.
                    BaoLiaoItemMoreHandler.showReportDialog(context,item.uid,(ViewUtils.searchTintContextHostActivity(context) as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }
}
