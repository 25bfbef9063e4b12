/*
 * Shows a list of articles in a ListView under two tabs, "all" and "attention", and fills it from
 * the attentionArticleList request. setViewHolderData sets fixed catalog values, wires both tab
 * listeners, then clicks "all" to load the first list. Each response's meta array is wrapped under
 * an "element" key and stored on the item as orginDataObject. The item is then passed to the
 * BaseComponentHolder, and that holder's elementList is copied into bannerData, which the adapter
 * shows. listDisposable holds only the latest request, so switching tabs drops the earlier one.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.example.cmedia.util.net.Net
import com.fenralia.app.user.model.UserInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.textColor
import org.json.JSONObject

class Component27Holder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var rootTitle: View = Utility.findViewById(itemView, R.id.root_title)

    var catalogItem = CatalogItem()
    var bannerData: ArrayList<ArticleItem> = ArrayList()

    var adapter = NewsListItemStyleAdaptor(itemView.context, CatalogItem())

    var holder: BaseComponentHolder = BaseComponentHolder(itemView, R.layout.component_type27);

    var mListView: ListView = itemView.findViewById(R.id.mListView)
    val all: TextView = itemView.findViewById(R.id.all)
    val attention: TextView = itemView.findViewById(R.id.attention)

    var componentItem2: ComponentItem? = null

    private var listDisposable: Disposable? = null

    init {
        mListView.adapter = adapter
        mListView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // position indexes adapter.listContentData, the same list filled by onNext, so a
                // click opens the row's item together with the shared catalogItem.
                val item = adapter.listContentData[position]
                NewsItemClickUtils.OpenItemNewsHandle(view.context, item.type, item, catalogItem)
            }
        }

    }


    /**
     * Each bind overwrites the item's title fields and the shared catalogItem with fixed values.
     * setOnClickListener replaces any earlier listener, so rebinding leaves one listener per tab.
     */
    fun setViewHolderData(componentItem: ComponentItem) {
        componentItem.title_type = 1
        componentItem.title = "融媒内容"
        catalogItem.catid = "118"
        catalogItem.catalog_type = "37"
        catalogItem.catalogStyle = 0
        // TextUtils.isEmpty is true for null or "", so sname is used only when it has text;
        // otherwise name is used.
        catalogItem.catname =
                if (TextUtils.isEmpty(componentItem.sname)) componentItem.name else componentItem.sname

        adapter.catalogItem = catalogItem


        all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The "all" tab sends an empty token, so this request never needs a logged-in
                // user.
                getAttentionArticleList("", componentItem)
                all.textColor = Color.parseColor("#FE5606")
                attention.textColor = Color.parseColor("#999999")
            }
        })
        attention.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When logged out, the login flow starts and no request is made, so the list and
                // tab colours stay as they were.
                if (UserInfo.isLogin(itemView.context)) {
                    getAttentionArticleList(
                            UserInfo.getUserInfo(itemView.context).access_token,
                            componentItem
                    )
                    all.textColor = Color.parseColor("#999999")
                    attention.textColor = Color.parseColor("#FE5606")
                } else {
                    LoginUtils.invokeLogin(itemView.context)
                }
            }
        })
        // performClick runs the "all" listener at once, so every bind starts a fetch of the "all"
        // list.
        all.performClick()
    }

    private fun getAttentionArticleList(token: String, item: ComponentItem) {
        DataInvokeUtil.getZiMeiTiApi().attentionArticleList(token, 100, 1)
                .compose(Net.observableToMain())
                .subscribe(object : Observer<JSONObject> {
                    override fun onSubscribe(d: Disposable) {
                        // Disposing the previous subscription stops a slower earlier response from
                        // replacing the list after the other tab is chosen.
                        listDisposable?.dispose()
                        listDisposable = d

                    }

                    override fun onNext(jsonObject: JSONObject) {
                        val data = jsonObject.optJSONObject("data")
                        val meta = data?.optJSONArray("meta")

                        // If "data" or "meta" is missing, the item gets an empty object with no
                        // "element" key.
                        val po = if (data == null || meta == null) {
                            JSONObject()
                        } else {
                            val mObject = JSONObject()
                            mObject.put("element", meta)
                            mObject
                        }


                        item.orginDataObject = po

                        // bannerData is cleared and refilled in place, and the adapter is handed
                        // that same list before the notify.
                        bannerData.clear()
                        componentItem2 = item
                        holder.setComponent(item)
                        val elementList = holder.elementList
                        elementList.forEach {
                            // Every element gets the same fixed android_download text before it is
                            // shown.
                            it.android_download="融媒分社"
                        }
                        bannerData.addAll(elementList)

                        adapter.listContentData = bannerData

                        adapter.notifyDataSetChanged()
                    }

                    // Errors are ignored, so the list keeps whatever it showed before.
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })

    }
}
