/*
 * Runs a keyword search over a paged politics list and shows the hits in a RecyclerView with
 * pull-to-refresh and load-more. Each request goes through the controller, and the answer comes
 * back through the getPoliticListResult or getPoliticListError callbacks. The pageIndex field ties
 * these together: a new search or a refresh resets it to 1, load-more raises it, and an error
 * rolls it back. A page-1 result replaces the adapter's list, while later pages are appended to
 * it.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

//搜索
class SearchPoliticsActivity : BaseBackActivity(), OnRefreshLoadmoreListener, PoliticsListListener {

    /**
     * One-based page of the latest request. After two load-mores it is 3, and if that request
     * fails it drops back to 2, so the next load-more asks for page 3 again.
     */
    var pageIndex = 1

    lateinit var refresh: XSmartRefreshLayout
    lateinit var  recyclerview: RecyclerView
    lateinit var searchText: EditText
    lateinit var cancelTv: TextView
    lateinit var iv_del: ImageView

    @get:JvmName("getMainColor_2")
    val mainColor = DefaultBgUtil.getTintColor(this)
    var controller: IPoliticListController? = null



    /**
     * Built on first access, which is the adapter assignment in onCreate.
     */
    val adapter by lazy {
         PoliticsListAdapter(this@SearchPoliticsActivity, CatalogItem(), 1)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_search_politiclist
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refresh = this.findViewById(R.id.refresh)
        recyclerview = this.findViewById(R.id.recyclerview)
        searchText = this.findViewById(R.id.searchText)
        cancelTv = this.findViewById(R.id.cancelTv)
        iv_del = this.findViewById(R.id.iv_del)

        controller = PoliticsListController()
        refresh.setOnRefreshLoadmoreListener(this)
        refresh.setEnableLoadmore(true)
        recyclerview.adapter = adapter
        // Only pre-fills the field. The first request at the end of onCreate then searches for
        // this keyword.
        val keyword = intent.getStringExtra("keyWord")
        keyword?.run {
           searchText.setText(this)
        }

        // A white tint gives black cancel text. Any other tint is used as is, and a null tint
        // falls back to white.
        if (mainColor != null && mainColor == Color.WHITE){
            cancelTv.setTextColor(Color.BLACK)
        } else {
            cancelTv?.setTextColor(mainColor ?: Color.WHITE)
        }

        // The delete icon closes the screen with result code 300 instead of clearing the field.
        iv_del.setOnClickListener {
            setResult(300)
            finish()
        }

        cancelTv.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // Only afterTextChanged acts. It hides the delete icon while the field is empty.
        searchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (searchText.text.isEmpty()){
                    iv_del.visibility = View.GONE
                }else{
                    iv_del.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        loadingView = this.findViewById(R.id.mLoadingView)

        addListener()
        getDate()
    }

    private fun addListener(){
        // Fires on the keyboard's search action or on an Enter key event. An empty field sends no
        // request.
        searchText.setOnEditorActionListener { view, i, keyEvent -> //点击放大镜执行
            if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                //搜索框不为空，去请求搜索数据
                if (!TextUtils.isEmpty(searchText.text)) {
                    // Resetting to page 1 makes the result replace the old list rather than append
                    // to it.
                    pageIndex = 1
                    showStateView("loading",false)
                    getDate()
                    //隐藏软键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs.
            false
        }
    }

    private fun getDate(){
        // The query is read from the field at call time, so load-more and refresh use whatever
        // text is there now.
        controller?.getPoliticList("",pageIndex,"pushTime",null, this,"",searchText.text.toString())
    }

    override fun onLoadmore(refreshLayout: RefreshLayout) {
        pageIndex += 1
        getDate()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        getDate()
    }

    override fun getPoliticListError(msg: String) {
        closeStateView()
        showStateView("network",false)
        if (pageIndex > 1) pageIndex -= 1
        // Both indicators are stopped because the code does not track whether a refresh or a
        // load-more started the request.
        refresh.finishRefresh()
        refresh.finishLoadmore()
    }

    override fun getPoliticListResult(result: PoliticListListResult) {
        closeStateView()
        refresh.finishRefresh()
        refresh.finishLoadmore()
        // A result with isState false, null data or null meta leaves the list as it is.
        if(result.isState){
            result.data?.let {
                val mDatas = it.meta
                if (mDatas != null){
                    if (pageIndex == 1){
                        adapter.data = mDatas
                        // An empty first page shows the no-content state view.
                        if (adapter.data.isEmpty()) {
                            showStateView("noContent",false)
                        } else {
                            closeStateView()
                        }
                        adapter.notifyDataSetChanged()
                    }else{
                        adapter.data.addAll(mDatas)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
