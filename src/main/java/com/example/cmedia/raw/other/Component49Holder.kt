/*
 * Shows the logged-in user's followed accounts in a horizontal RecyclerView, or an empty view that
 * opens the subscribe screen. The holder registers itself with EventBus when it is created. It
 * reloads on AttentionEvent and LoginEvent, and it stays registered until destroy runs. getData
 * picks the visible view from the login state and, when logged in, queues a Retrofit call with
 * this holder as the callback. onResponse parses the body with Gson, refills the adapter, and
 * falls back to the empty view when nothing comes back.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 订阅截面
 */

public class Component49Holder(itemView: View) : RecyclerView.ViewHolder(itemView), Callback<JSONObject>, IEvent {

    val empty: View = itemView.findViewById(R.id.empty)
    val attentionList: View = itemView.findViewById(R.id.attentionList)
    val mRecyclerView: RecyclerView = itemView.findViewById(R.id.mRecyclerView)
    protected var emptyMore: TextView = itemView.findViewById(R.id.tv_more);
    val adapter = SpiderAdapter(itemView.context)


    var holder: XAbsComponentHolder? = null

    init {
        // EventBus rejects registering the same subscriber twice, so the check guards a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // The inner component holder opens XSubscribeMoreActivity when clicked, passing the text
        // of its titleMoreTv as "title".
        holder = object : XAbsComponentHolder(itemView) {
            override fun isDetail(): Boolean = false

            override fun onClick(v: View) {
                val intent = Intent(itemView.context, XSubscribeMoreActivity::class.java)
                intent.putExtra("title", titleMoreTv.text)
                itemView.context.startActivity(intent)
            }

        };
    }

    fun setViewHolderData(componentItem: ComponentItem) {
        holder?.setComponent(componentItem)
        // The layout manager and adapter are set again on every bind, and then the data is
        // fetched.
        mRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = adapter
        getData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun attention(attentionEvent: AttentionEvent) {
        // The hashCode shows which holder instance got the event, since several registered holders
        // can each refetch.
        Log.e("AAAAAXXXXX",  "attention " + System.currentTimeMillis() + " " + this.hashCode());
        getData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginState(loginEvent: LoginEvent) {

        getData()
    }

    /**
     * Without this unregister, EventBus keeps a reference to the holder and keeps calling getData
     * on it.
     */
    override fun destroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    private fun getData() {
        val user = UserInfo.getUserInfo(itemView.context)
        if (user.isLogin) {
            attentionList.visibility = View.VISIBLE
            empty.visibility = View.GONE
            val params = HashMap<String, Any>()
            params["access_token"] = user.access_token;
            // The request sends only the access_token, and this holder receives the result through
            // onResponse or onFailure.
            DataInvokeUtil.getZiMeiTiApi().getMyAttentionPublicNumberList(params).enqueue(this);
        } else {
            attentionList.visibility = View.GONE
            empty.visibility = View.VISIBLE
            empty.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(itemView.context, SubscribeMoreActivity::class.java)
                    intent.putExtra("title", emptyMore.text)
                    itemView.context.startActivity(intent)
                }
            })
        }
    }

    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
        // A null body returns early, leaving the views as getData set them.
        val body = response.body() ?: return
        itemView.post(Runnable {
            // The JSONObject body is turned back into a string so Gson can map it onto
            // PublicNumberList.
            val publicNumberList = Gson().fromJson(body.toString(), PublicNumberList::class.java)
            adapter.data.clear()
            // A null data or meta leaves the adapter cleared, which leads into the empty-view
            // branch below.
            publicNumberList.data?.meta?.forEach {
                adapter.data.add(it as PublicNumber)
            }
            adapter.notifyDataSetChanged()
            // A non-empty result changes no visibility, because getData already showed the list
            // for a logged-in user.
            if (adapter.data.size == 0) {
                attentionList.visibility = View.GONE;
                empty.visibility = View.VISIBLE;
                empty.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemView.context.startActivity(SubscribeMoreActivity::class.java.name)
                    }
                })
            }
        })

    }

    /**
     * Failures are ignored, so the views stay as getData left them.
     */
    override fun onFailure(call: Call<JSONObject>, t: Throwable) {

    }

}
