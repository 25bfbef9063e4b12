/*
 * Shows a payment dialog for an article. The user picks WeChat or Alipay, the server issues a bill
 * number, and PayUtils launches the chosen app's payment. One panel is reused for the choose,
 * paying, success and failure states, and each show method toggles visibility on the same views
 * looked up in onCreate. The full constructor must set articleItem, user_id and source before
 * contentPrice or createBillNumber runs. onCreate must run before the adapter or the lateinit list
 * and selected are touched. The shared countDown timer is created on success and cancelled in
 * dismiss.
 */
package com.example.cmedia.raw.other

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.cmedia.R
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import cn.beecloud.BCPayResult

/**
 * Two constructors. The full one chains to the theme one, so every instance uses
 * ProgressDialogStyle unless built directly with another theme.
 */
class PayDialog : Dialog {

    /**
     * Lateinit, and set only by the full constructor. A dialog built with the theme constructor
     * alone throws UninitializedPropertyAccessException on contentPrice or createBillNumber.
     */
    lateinit var articleItem: ArticleItem
    lateinit var user_id: String
    /**
     * Picks which price contentPrice reports. It defaults to false, and nothing in this class sets
     * it, so callers change it before showing the dialog.
     */
    var vipBuy: Boolean = false

    /**
     * Both this and selected are lateinit and filled in onCreate, so the adapter must not bind
     * before then.
     */
    lateinit var list: MutableList<PayTypeMode>
    lateinit var selected: PayTypeMode

    /**
     * Told the outcome of the payment call. For WeChat, the Boolean that onBuySuccess returns
     * decides whether this dialog shows its own success panel.
     */
    var buyStatusListener: BuyStatusListener? = null

    // 私有属性
    private var payPanelClose: ImageView? = null

    private var payingImage: ImageView? = null
    private var payTitle: TextView? = null
    private var payStatusIco: ImageView? = null
    private var payDescribe: TextView? = null
    private var payTypeList: RecyclerView? = null
    private var playSuccessNotice: TextView? = null
    private var payButton: Button? = null

    /**
     * Created afresh by each showPaySuccessLayout call; dismiss cancels it.
     */
    private var countDown: CountDownTimerUtil? = null

    /**
     * Property initializers run before any secondary constructor body, so this is already set when
     * the full constructor calls initPaySdk.
     */
    private var payUtils: PayUtils = PayUtils.getInstance()

    lateinit var source: String

    /**
     * Delegates first, so buyStatusListener and payUtils are set before this body. Then it stores
     * the article data and initializes both payment SDKs from the global server config.
     */
    constructor(context: Context?, articleItem: ArticleItem, user_id: String, source: String, buyStatusListener: BuyStatusListener? = null): this(context, R.style.ProgressDialogStyle, buyStatusListener) {
        this.articleItem = articleItem
        this.source = source
        this.user_id = user_id

        // 初始化账户信息
        // 1、初始化接入支付方式
        payUtils.initPaySdk(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.beecloud_app_id, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.beecloud_app_secret, false)
        payUtils.initWeChatPay(context, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.pay_weixin_app_id)
    }

    /**
     * context!! throws NullPointerException when a null context is passed.
     */
    constructor(context: Context?, themeResId: Int, buyStatusListener: BuyStatusListener? = null): super(context!!, themeResId) {
        this.buyStatusListener = buyStatusListener

    }

    /**
     * Example: with vipBuy true it returns articleItem.vip_price, otherwise articleItem.price.
     * Failure and success panels show this string as the amount.
     */
    val contentPrice: String
        get() = if (vipBuy) articleItem.vip_price else articleItem.price

    // MARK: - === 生命周期 ===
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置布局
        setContentView(R.layout.pay_dialog_layout)
        // Tapping outside does not close the dialog; only the close icon or a dismiss call does.
        setCanceledOnTouchOutside(false)
        // 初始化数据
        payPanelClose = findViewById(R.id.payPanelClose)
        if(payPanelClose != null){
            payPanelClose?.setOnClickListener {
                dismiss()
            }
        }

        payingImage = findViewById(R.id.payingImage)
        payTitle = findViewById(R.id.payTitle)
        payStatusIco = findViewById(R.id.payStatusIco)
        payDescribe = findViewById(R.id.payDescribe)
        payTypeList = findViewById(R.id.payTypeList)
        playSuccessNotice = findViewById(R.id.playSuccessNotice)
        payButton = findViewById(R.id.payButton)

        // 准备数据
        list = mutableListOf<PayTypeMode>(
            PayTypeMode(0, "微信", R.drawable.pay_wechat_icon, "WX_APP"),
            PayTypeMode(1, "支付宝", R.drawable.pay_ali_icon, "ALI_APP")
        )
        // Index 0 is WeChat with channel WX_APP and index 1 is Alipay with channel ALI_APP. These
        // channel strings must match the branches in submitPayment, or the pay call does nothing.
        payTypeList?.layoutManager = LinearLayoutManager(context)
        // 默认微信
        selected = list[0]
        payTypeList?.adapter = PayTypeAdapter()
    }

    /**
     * Returns to the choose-method panel, also stopping the spinner left by the paying or fail
     * states.
     */
    fun showPayMethodLayout() {
        // 显示选择支付方式
        payingImage?.clearAnimation()
        payTitle?.text = context?.getText(R.string.pay_method)
        payStatusIco?.visibility = View.GONE
        payDescribe?.visibility = View.GONE
        payTypeList?.visibility = View.VISIBLE
        payingImage?.visibility = View.GONE
        playSuccessNotice?.visibility = View.GONE
        payButton?.visibility = View.VISIBLE
        payButton?.text = context?.getText(R.string.pay_make_sure)
        // Replaces the pay-again listener from the fail panel, so a second click does not loop
        // back here.
        payButton?.setOnClickListener {
            // 点击无操作
        }
    }

    /**
     * Shows only the spinning image and the amount text, hiding the method list and the button so
     * the user cannot pay twice while waiting.
     */
    private fun showPayingLayout(price: String) {
        // 显示正在支付的界面
        payTitle?.text = context?.getText(R.string.pay_paying)
        payStatusIco?.visibility = View.GONE
        payDescribe?.visibility = View.VISIBLE
        payDescribe?.text = amountRichText(price)
        payTypeList?.visibility = View.GONE
        playSuccessNotice?.visibility = View.GONE
        payButton?.visibility = View.GONE
        payingImage?.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.rotate_anim
        )
        if (animation != null) {
            payingImage?.startAnimation(animation)
        } else {
            payingImage?.animation = animation
            payingImage?.startAnimation(animation)
        }
    }

    // MARK: - === 创建 billNo ===
    private fun createBillNumber(selected: PayTypeMode) {
        // Sends source, channel, the article's goodsID as app id, the tenant id from resources and
        // the user id, with platform fixed to "android".
        val source = source
        val type = selected.channel
        val app_id = this.articleItem.goodsID
        val tenantid = context.getString(R.string.tenantid)
        val user_id = user_id
        val cps_id = this.articleItem.cps_id
        PayDataInvokeUtils.createBillNumber(source, type, "android", app_id, tenantid, null, user_id, null, cps_id, object : OkHttpCallBack {
            override fun onSuccess(obj: Any?) {
                try {
                    val json = JSONObject(obj.toString())
                    val errCode = json.optInt("code")
                    // Only code 10000 counts as success. If data is missing, nothing further
                    // happens and the panel stays unchanged.
                    if (errCode == 10000) {
                        val jsonData = json.optJSONObject("data")
                        if (jsonData != null) {
                            val bill_no = jsonData.optString("bill_no")
                            val title = jsonData.optString("title")
                            val totalFee = jsonData.optString("total_fee")
                            Log.d("PayDialog", "价钱：" + contentPrice + "   totalFee: " + totalFee)
                            // totalFee stays a string here. submitPayment parses it with toInt, so
                            // a value like "9.90" throws NumberFormatException, which the catch
                            // below swallows after printing.
                            submitPayment(selected, bill_no, title, totalFee)
                        }



                    } else {

                        // For any other code, the server's message is toasted when a host activity
                        // can be found, then the fail panel shows the price.
                        val message = json.optString("message")

                        var activity: FragmentActivity? = ViewUtils.searchTintContextHostActivity(this@PayDialog.context)
                        if (activity != null) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        }

                        // 提示支付失败
                        showPayFailLayout(contentPrice)
                    }
                } catch (exception: Exception) {
                    // Catches bad JSON and any exception from submitPayment. It only prints the
                    // stack trace and leaves the panel as it was.
                    exception.printStackTrace()
                }
            }

            override fun onFailed(obj: Any?) {
                try {
                    // If the failure body is not JSON, the empty catch below swallows the error
                    // and neither the panel nor a toast changes.
                    val json = JSONObject(obj.toString())
                    val message = json.optString("message")
                    // 设置失败
                    showPayFailLayout(message)

                    var activity: FragmentActivity? = ViewUtils.searchTintContextHostActivity(this@PayDialog.context)
                    if (activity != null) {
                        Toast.makeText(activity, "创建订单失败", Toast.LENGTH_SHORT).show()
                    }

                } catch (exception: Exception) {
                }
            }
        })
    }


    // MARK: - === 真实发起支付请求 ===
    private fun submitPayment(selected: PayTypeMode, billNo: String, title: String, totalFee: String) {
        // Branches on the channel string from the selected PayTypeMode. A channel matching neither
        // branch starts no payment.
        if (selected.channel.equals("WX_APP")) {
            // 微信支付
            payUtils!!.payByWeChatApp(context, title, totalFee.toInt(), billNo, HashMap<String, String>(), object : IPayCallback {
                override fun onSuccess(bcPayResult: BCPayResult?) {
                    if (buyStatusListener != null) {
                        // When the listener returns true it has handled success itself, and the
                        // dialog keeps its current panel.
                        if (!buyStatusListener!!.onBuySuccess()) {
                            // 默认处理：微信支付成功
                            showPaySuccessLayout(contentPrice)
                        }
                    }
                }

                override fun onFailed(bcPayResult: BCPayResult?) {
                    if (buyStatusListener != null) {
                        buyStatusListener!!.onBuyFail()
                    }
                    showPayFailLayout(contentPrice)
                }

                override fun onCancel(bcPayResult: BCPayResult?) {
                    if (buyStatusListener != null) {
                        buyStatusListener!!.onBuyFail()
                    }
                    showPayFailLayout(contentPrice)
                }
            })

        } else if (selected.channel.equals("ALI_APP")) {
            // 支付宝支付
            payUtils!!.payByZhiFuBaoApp(context, title, totalFee.toInt(), billNo, HashMap<String, String>(), object : IPayCallback {
                // Unlike the WeChat branch, Alipay always shows the success panel whatever
                // onBuySuccess returns.
                override fun onSuccess(bcPayResult: BCPayResult?) {
                    if (buyStatusListener != null) {
                        buyStatusListener!!.onBuySuccess()
                    }
                    showPaySuccessLayout(contentPrice)
                }

                // Failure and cancel are handled the same way: the listener hears onBuyFail and
                // the fail panel shows the price.
                override fun onFailed(bcPayResult: BCPayResult?) {
                    if (buyStatusListener != null) {
                        buyStatusListener!!.onBuyFail()
                    }
                    showPayFailLayout(contentPrice)
                }

                override fun onCancel(bcPayResult: BCPayResult?) {
                    if (buyStatusListener != null) {
                        buyStatusListener!!.onBuyFail()
                    }
                    showPayFailLayout(contentPrice)
                }
            })
        }
    }

    /**
     * Shows the success panel and starts a 4000 ms countdown ticking every 10 ms, then closes the
     * dialog.
     */
    private fun showPaySuccessLayout(price: String) {
        payingImage?.clearAnimation()
        payTitle?.text = context?.getText(R.string.pay_completed)
        payStatusIco?.visibility = View.VISIBLE
        payStatusIco?.setBackgroundResource(R.drawable.pay_ok)
        payDescribe?.visibility = View.VISIBLE
        payTypeList?.visibility = View.GONE
        playSuccessNotice?.visibility = View.VISIBLE

        payButton?.visibility = View.GONE
        payingImage?.visibility = View.GONE
        payDescribe?.text = amountRichText(price)
        countDown = object : CountDownTimerUtil(4000, 10) {

            override fun onTick(millisUntilFinished: Long) {
                // Skips text updates once the dialog is no longer showing.
                if (isShowing) {
                    if (playSuccessNotice != null) {
                        // Seconds are truncated by integer division. For example, 3990 ms shows 3
                        // and 999 ms shows 0, so the notice counts 3, 2, 1, 0.
                        val content: String = String.format(context!!.getText(R.string.pay_return_count_down).toString(), (millisUntilFinished / 1000).toInt())
                        playSuccessNotice!!.setText(content)
                    }
                }
            }

            // Closing happens through the overridden dismiss below, which also cancels this timer.
            override fun onFinish() {
                // 结束
                dismiss()
            }
        }
        (countDown as CountDownTimerUtil).start()
    }

    override fun dismiss() {
        // The early return makes repeated calls harmless, such as the close icon followed by the
        // timer finishing.
        if (!isShowing) {
            return
        }
        super.dismiss()
        // Cancelling after super.dismiss keeps a pending countdown from calling dismiss again
        // later.
        if (countDown != null) {
            countDown!!.cancel()
        }
    }

    /**
     * Shows the failure icon and amount, and turns the button into a pay-again action.
     */
    private fun showPayFailLayout(price: String) {
        payingImage?.clearAnimation()
        payTitle?.text = context?.getText(R.string.pay_fail)
        payStatusIco?.visibility = View.VISIBLE
        payStatusIco?.setBackgroundResource(R.drawable.pay_no)
        payDescribe?.visibility = View.VISIBLE
        payDescribe?.text = amountRichText(price)
        payTypeList?.visibility = View.GONE

        payingImage?.visibility = View.GONE
        playSuccessNotice?.visibility = View.GONE
        payButton?.visibility = View.VISIBLE
        payButton?.text = context?.getText(R.string.pay_again)
        // Goes back to choosing a method rather than retrying the same bill directly.
        payButton?.setOnClickListener {
            // 再试一次，显示支付方式
            showPayMethodLayout()
        }
    }

    private fun amountRichText(money: String): CharSequence {
        // The amount is HTML-escaped so characters like < in it display literally. For example,
        // "12.5" renders as 支付 12.5 元, with the number in orange.
        return Html.fromHtml("支付" + "<font color='#F49525'>" + Html.escapeHtml(money) + "</font>" + "元")
    }

    /**
     * Binds each PayTypeMode row from list. Selection changes only through a click on a row's
     * select icon.
     */
    inner class PayTypeAdapter : RecyclerView.Adapter<PayTypeHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.pay_type_item_layout,
                parent, false
            )
            val holder: PayTypeHolder = PayTypeHolder(view)
            return holder
        }

        override fun onBindViewHolder(holder: PayTypeHolder, position: Int) {
            if (holder.typeIco != null) {
                holder.typeIco!!.setBackgroundResource(list[position].icoRes)
            }
            if (holder.typeTitle != null) {
                holder.typeTitle!!.text = list[position].type
            }

            // The row equal to selected gets the chosen drawable; every other row gets the
            // unchosen one.
            if (list[position] == selected) {
                if (holder.typeSelect != null) {
                    holder.typeSelect!!.setBackgroundResource(R.drawable.pay_type_choosed)
                }
            } else {
                if (holder.typeSelect != null) {
                    holder.typeSelect!!.setBackgroundResource(R.drawable.pay_type_unchoosed)
                }
            }

            if (holder.typeSelect != null) {
                holder.typeSelect!!.setOnClickListener {
                    // position is captured at bind time. notifyDataSetChanged then rebinds every
                    // row, so exactly one row shows as chosen.
                    selected = list[position]
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    /**
     * Each lookup may return null if the item layout lacks that id, which is why the bind checks
     * each view.
     */
    inner class PayTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeIco: ImageView? = null
        var typeTitle: TextView? = null
        var typeSelect: ImageView? = null

        init {
            typeIco = itemView.findViewById(R.id.payTypeIco)
            typeTitle = itemView.findViewById(R.id.payTypeTitle)
            typeSelect = itemView.findViewById(R.id.payTypeSelect)
        }
    }

    public companion object {
        @JvmStatic
        fun sourceJSONString(articleItem: ArticleItem, operation: String, avatar: String? = ""): String {
            val sourceJson = JSONObject()
            try {
                val metaObj = JSONObject()
                metaObj.put("type", articleItem.type)
                metaObj.put("title", articleItem.title)
                metaObj.put("summary", articleItem.summary)
                metaObj.put("url", articleItem.url)
                metaObj.put("logo", articleItem.logo)
                metaObj.put("id", articleItem.id)
                sourceJson.put("category", "article")
                sourceJson.put("meta", metaObj)
                sourceJson.put("operation", operation)
                // avatar is added only when non-null and non-empty, so the default "" leaves the
                // key out.
                if (avatar != null && avatar.length > 0) {
                    sourceJson.put("avatar", avatar)
                }
            } catch (exception: JSONException) {
                // On a JSONException, whatever keys were already put are still returned.
                exception.printStackTrace()
            }
            return sourceJson.toString()
        }
    }
}
