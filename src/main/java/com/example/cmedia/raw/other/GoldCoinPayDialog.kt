/*
 * Shows a full-screen dialog for buying an article with gold coins. It displays the price and the
 * user's balance, and one button whose action depends on `payMode`. With enough balance the button
 * deducts coins through `quxiaofei`. Otherwise it loads a list of charge packages, and a chosen
 * package is paid through a nested `PayDialog`. After a successful charge the balance is fetched
 * again, and if it now covers the price the deduction starts without another tap. A successful
 * deduction runs a four-second countdown that closes the dialog, and `dismiss` disposes the
 * balance request, cancels the countdown, and can reopen the pay view.
 */
package com.example.cmedia.raw.other

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RxUtils
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * `vipBuy` selects `vip_price` over `price`. `type` is sent to the coin payment, and `DASHANG`
 * overrides the purchase description. `buyStatusListener` hears the result of the coin deduction.
 */
class GoldCoinPayDialog(internal var mContext: Context, var articleItem: ArticleItem, var source: String, var buyStatusListener: BuyStatusListener? = null, var vipBuy: Boolean = false, var type: Int = XIAOFEI) : Dialog(mContext, R.style.ProgressDialogStyle), View.OnClickListener, BaseRecyclerAdapter.ItemClickListener {
    /**
     * Created by `showCountDown` and cancelled in `dismiss`, so a closed dialog stops ticking.
     */
    var countDown: CountDownTimerUtil?=null
    /**
     * When true, a successful charge is reported straight to `buyStatusListener` and no coin
     * deduction follows. `buyStatusListener` must then be non-null, because the calls use `!!`.
     */
    var isJustBuy:Boolean=false
    fun setIsJustBuy(isJustBuy:Boolean){
        this.isJustBuy=isJustBuy
    }

    /**
     * Set true only when the nested `PayDialog` reports success; its dismiss listener reads it to
     * decide whether to restore this dialog's button and content.
     */
    var payCalled=false
    /**
     * The three button modes read by `onClick`: `ModePay` deducts coins, `ModeGetChargeList` loads
     * packages, and `ModeChargePay` pays for the selected package.
     */
    val ModePay=1
    val ModeGetChargeList=2
    val ModeChargePay=3
    var payMode=ModePay
    lateinit var closeDiloag: ImageView
    lateinit var payButton: Button
    lateinit var moneyList: EmbedRecyclerView
    lateinit var payDescribe:TextView
    lateinit var userCoinNum:TextView
    lateinit var appfactitle:TextView
    lateinit var payChargeProgress:ProgressBar
    lateinit var payCoinContent:ConstraintLayout
    lateinit var payStatusIco:ImageView
    lateinit var playSuccessNotice: TextView
    lateinit var adapter:GoldCoinChargeItemAdapter
    /**
     * Holds only the balance request made by `showPayView`; the request made after a charge is not
     * kept or disposed.
     */
    var userGoldDis:Disposable?=null
    /**
     * Records that the button was pressed while the charge list was shown, so `dismiss` does not
     * bounce back to the pay view.
     */
    var clickCharge=false

    init {
        setContentView(R.layout.goldcoin_charge_dialog)
        closeDiloag=findViewById(R.id.closeDiloag)
        this.payButton=findViewById(R.id.payButton)
        this.moneyList=findViewById(R.id.moneyList)
        this.payDescribe=findViewById(R.id.payDescribe)
        this.userCoinNum=findViewById(R.id.userCoinNum)
        this.appfactitle=findViewById(R.id.appfactitle)
        this.payChargeProgress = findViewById(R.id.payChargeProgress)
        this.payCoinContent = findViewById(R.id.payCoinContent)
        this.payStatusIco = findViewById(R.id.payStatusIco)
        this.playSuccessNotice = findViewById(R.id.playSuccessNotice)
        closeDiloag.setOnClickListener(this)
        payButton.setOnClickListener(this)
        adapter= GoldCoinChargeItemAdapter(mContext)
        // Charge packages are laid out as a grid of three columns.
        moneyList.layoutManager= ViewUtils.generateRecyclerGridLayoutManager(mContext, true, 3)

        moneyList.adapter=adapter
        // Sizes the dialog window to fill the screen in both directions.
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = attributes
        adapter.setItemClickListener(this)
        // Runs last, after every view and the adapter are bound, because it writes to them.
        showPayView()
    }

    fun getContentPrice():String{
        if (vipBuy) {
            return articleItem.vip_price
        }
        return articleItem.price
    }
    fun showPayView(){
        payDescribe.text=Html.fromHtml("需要支付金币： <font color='#E00303'>"+getContentPrice()+"</font>");

        // Example: a balance of "5.0" against a price of "3" picks `ModePay`; "2" against "3"
        // picks `ModeGetChargeList`. An empty `money` string or a missing `data` object throws,
        // and the exception is caught. In that case, or if `state` is false, the button keeps its
        // previous text and mode.
        userGoldDis=DataInvokeUtil.getZiMeiTiApi().getMyGold(UserInfo.getUserInfo(context).userid).compose(RxUtils.schedulersTransformer()).subscribe({
            Log.w("APPTAG",it.toString())
            if (it.optBoolean("state",false)){
                try{
                    val gold=it.optJSONObject("data").optJSONObject("meta").optString("money","")
                    userCoinNum.text= Html.fromHtml("金币余额： <font color='#F49525'>$gold</font>")
                    if (gold.toDouble()>=getContentPrice().toDouble()){
                        payButton.text="确认支付"
                        payMode=ModePay
                    }else{
                        payButton.text="余额不足 请立即充值"
                        payMode=ModeGetChargeList
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        },{
            Log.w("APPTAG",it.toString())
        })
        // These resets run at once, before the balance reply arrives.
        appfactitle.text="支付"
        payDescribe.visibility=View.VISIBLE
        userCoinNum.visibility=View.VISIBLE
        moneyList.visibility=View.GONE
    }
    override fun show() {
        super.show()
    }
    override fun onClick(v: View) {
        if (v == closeDiloag) {
            dismiss()
        } else if (v == payButton) {
            // Every path re-enables the button later: the charge-list callbacks, `chargePay` on a
            // missing selection or when `PayDialog` closes, and both `quxiaofei` callbacks.
            payButton.isClickable=false
            if (payMode==ModeGetChargeList) {
                getChargeCoinList()
            }else if (payMode==ModeChargePay){
                clickCharge=true
                chargePay()
            }else if (payMode==ModePay) {
                payButton.isClickable=false
                payButton.visibility=View.INVISIBLE
                quxiaofei()
                appfactitle.text=context?.getText(R.string.pay_paying)
            }
        }
    }
    fun getChargeCoinList(){
        PayDataInvokeUtils.getChargeMoney(context.resources.getString(R.string.cps_id_charge),object:
            OkHttpCallBack{
            override fun onFailed(obj:Any?) {
                Log.w("APPTAG",obj.toString())
                // Replies that arrive after the dialog has closed are ignored.
                if (!isShowing) return
                payButton.isClickable=true
                ToastUtil.show(context,"获取充值列表失败")
            }

            override fun onSuccess(obj:Any?) {
                Log.w("APPTAG",obj.toString())
                if (!isShowing) return
                payButton.isClickable=true
                try{
                    appfactitle.text="充值"
                    payButton.text="确认支付"
                    // A parse failure or a missing `data` field lands in the catch and shows the
                    // exception message.
                    val goodInfo=JSON.parseObject(obj.toString(),GoodsInfoResult::class.java)
                    adapter.data.clear()
                    adapter.data.addAll(goodInfo.data.goods_list)
                    // An empty list keeps the mode at `ModeGetChargeList`, so the next press asks
                    // again.
                    if (adapter.itemCount==0){
                        ToastUtil.showCustomView(mContext,"没有获取到数据")
                        payButton.text="余额不足 请立即充值"
                        payMode=ModeGetChargeList
                    }else{
                        payMode=ModeChargePay
                        // -1 means nothing is selected; `chargePay` refuses to proceed until
                        // `onItemClick` sets an index.
                        adapter.selectIndex=-1
                        adapter.notifyDataSetChanged()
                        payDescribe.visibility=View.GONE
                        userCoinNum.visibility=View.GONE
                        moneyList.visibility=View.VISIBLE
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    ToastUtil.show(context,e.message.toString())
                }
            }
        })
    }

    /**
     * The subscription and timer are released first; the check after that can reopen the same
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        userGoldDis?.dispose()
        countDown?.cancel()
        // Closing the charge list without starting a charge goes back to the pay view
        if (payMode==ModeChargePay&&!clickCharge){
            // `payMode` is reset before `showPayView`, whose balance reply may then switch it to
            // `ModeGetChargeList`.
            show()
            payMode=ModePay
            showPayView()
        }
    }

    /**
     * Only records the tapped index and redraws; the charge starts when the button is pressed.
     */
    override fun onItemClick(index: Int, isFromAdaptor: Boolean, ad: BaseRecyclerAdapter<*>) {
        adapter.selectIndex=index
        adapter.notifyDataSetChanged()
    }
    /**
     * Requires a selected package and hands payment to a separate `PayDialog`; this dialog's
     * content is hidden while that one is open.
     */
    fun chargePay(){
        if (adapter.selectIndex==-1){
            payButton.isClickable=true
            ToastUtil.show(context,"请选择充值金额")
            return
        }
        val userInfo=UserInfo.getUserInfo(mContext)
        // The package's ids and prices are written to a clone, so `articleItem` keeps the ids that
        // `quxiaofei` later sends.
        val article=articleItem.clone() as ArticleItem
        article.cps_id=adapter.getItem(adapter.selectIndex)!!.spu_id
        article.goodsID=adapter.getItem(adapter.selectIndex)!!.goods_id
        article.vip_price=adapter.getItem(adapter.selectIndex)!!.goods_attr_info.price.android.price
        article.price=adapter.getItem(adapter.selectIndex)!!.goods_attr_info.price.android.vip_price
        val payDialog=PayDialog(mContext,article,userInfo.userid,
            PayDialog.sourceJSONString(article,"金币充值", userInfo.avatar), null
        )
        // Reset for each new `PayDialog`, so a success from an earlier charge does not suppress
        // the dismiss handling.
        payCalled = false
        val pStatus=object : BuyStatusListener {
            override fun onBuySuccess(): Boolean {
                Log.w("APPTAG","支付成功")
                payCalled=true
                if(isJustBuy){
                    buyStatusListener!!.onBuySuccess()
                    return true
                }
                // Re-reads the balance after the charge. If it now covers the price, `PayDialog`
                // is closed and the deduction starts. Otherwise the pay view is rebuilt by hand in
                // charge-list mode and `PayDialog` is closed.
                DataInvokeUtil.getZiMeiTiApi().getMyGold(UserInfo.getUserInfo(context).userid).compose(RxUtils.schedulersTransformer()).subscribe({
                    Log.w("APPTAG",it.toString())
                    if (it.optBoolean("state",false)){
                        try{
                            val gold=it.optJSONObject("data").optJSONObject("meta").optString("money","")
                            if (gold.toDouble()>=getContentPrice().toDouble()){
                                payDialog.dismiss()
                                payMode=ModePay
                                this@GoldCoinPayDialog.payChargeProgress.visibility=View.VISIBLE
                                quxiaofei()
                            }else{
                                payCalled = false
                                payButton.isClickable = true
                                payButton.text = "余额不足 请立即充值"
                                userCoinNum.text =
                                    Html.fromHtml("金币余额： <font color='#F49525'>$gold</font>")
                                payMode = ModeGetChargeList
                                appfactitle.text = "支付"
                                clickCharge = false
                                payDescribe.visibility = View.VISIBLE
                                userCoinNum.visibility = View.VISIBLE
                                moneyList.visibility = View.GONE
                                payDialog.dismiss()
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                },{
                    Log.w("APPTAG",it.toString())
                })

                return true
            }
            // Clears both flags so the button and the dismiss handling behave as before the charge
            // attempt.
            override fun onBuyFail() {
                payCalled = false
                clickCharge=false
                if (isJustBuy) {
                    buyStatusListener!!.onBuyFail()
                }
                Log.w("APPTAG","支付失败")
            }
        }
        // Restores the button and content only when `PayDialog` closes without a reported success;
        // after a success, the balance handler above decides what is shown.
        payDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (!payCalled) {
                    payButton.isClickable = true
                    payCoinContent.visibility = View.VISIBLE
                }
            }
        })
        payDialog.buyStatusListener =pStatus
        payDialog.show()
        payDialog.showPayMethodLayout()
        // Hidden after `PayDialog` is shown and restored by the dismiss listener.
        payCoinContent.visibility = View.GONE
    }

    companion object {
        const val XIAOFEI: Int = 2
        const val DASHANG: Int = 4
    }

    /**
     * Builds a description from `type` or from the article type. An article type not listed leaves
     * the description empty, and the deduction is still sent.
     */
    fun quxiaofei() {
        val userInfo = UserInfo.getUserInfo(this.mContext)
        var payDescribe = ""
        if (type == DASHANG) {
            payDescribe = "打赏文章"
        } else {
            when (articleItem.type) {
                1 -> //新闻文章
                    payDescribe = "购买文章"

                3, 5 -> //视频文章
                    payDescribe = "购买视频"

                10, 11 -> //音频单点   播放列表类型
                    payDescribe = "购买音频"

                100003 -> //vip会员
                    payDescribe = "购买vip会员"
            }
        }
        PayDataInvokeUtils.payGoldCoins(
            userInfo.userid,
            PayDialog.sourceJSONString(articleItem, payDescribe, userInfo.avatar),
            articleItem.cps_id,
            articleItem.goodsID,
            mContext.resources.getString(R.string.tenantid),
            type,
            object : OkHttpCallBack {
                override fun onSuccess(obj: Any?) {
                    Log.w("APPTAG", "金币扣成功")
                    try {
                        payButton.isClickable=true
                        // A null reply becomes "{}", which has no code and so goes down the
                        // failure path with the default message.
                        val result = JSONObject((obj ?: "{}").toString())
                        // Only a `code` string equal to "10000" counts as success; any other value
                        // is passed to `onFailed` with the server message.
                        if (result.optString("code") == "10000") {
                            if (buyStatusListener != null) {
                                buyStatusListener!!.onBuySuccess()
                            }
                            payStatusIco.visibility = View.VISIBLE
                            payStatusIco.setImageResource(R.drawable.pay_ok)
                            appfactitle.text = context?.getText(R.string.pay_completed)
                            userCoinNum.visibility = View.INVISIBLE
                            this@GoldCoinPayDialog.payDescribe.visibility = View.GONE
                            showCountDown()
                        } else {
                            // Failure is handled by the same `onFailed` used for network errors,
                            // so both show the retry state.
                            onFailed(result.optString("message", "支付失败"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A thrown exception, such as unparsable JSON, is reported as a failure
                        // with its message.
                        onFailed(e.message)
                    }
                }

                override fun onFailed(obj: Any?) {
                    payStatusIco.visibility = View.VISIBLE
                    payStatusIco.setImageResource(R.drawable.pay_no)
                    Log.w("APPTAG", "金币失败")
                    if (buyStatusListener != null) {
                        buyStatusListener!!.onBuyFail()
                    }
                    appfactitle.text = context?.getText(R.string.pay_fail)
                    payButton.text = "重新支付"
                    this@GoldCoinPayDialog.payDescribe.visibility = View.VISIBLE
                    payButton.visibility = View.VISIBLE
                    payButton.isClickable=true
                }
            })
    }
    fun showCountDown(){
        playSuccessNotice.visibility= View.VISIBLE
        // Runs for 4000 ms and ticks every 10 ms. The label shows whole seconds by integer
        // division, so 3999 ms shows 3.
        countDown=object :CountDownTimerUtil(4000, 10) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isShowing) {
                    return
                }
                if (playSuccessNotice!=null) {
                    playSuccessNotice.text=  String.format(context?.getText(R.string.pay_return_count_down).toString(), (millisUntilFinished / 1000).toInt())
                }
            }

            // `payMode` is `ModePay` on every path that reaches a successful deduction, so this
            // dismiss closes the dialog without reopening it.
            override fun onFinish() {
                dismiss()
            }
        }
        countDown!!.start()
    }

}
