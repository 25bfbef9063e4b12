/*
 * Builds the views for top toolbar items and routes search, login and points clicks to their
 * screens. generateView maps each TopBarItem type to one of the generate* builders: text, date,
 * image or logo, search box, tab layout, member icon, weather or points. Several builders load
 * data after the view is returned. Image views are resized when the picture arrives, and search
 * boxes and points fill in when their network callbacks return. Member icons are kept in the
 * shared circleImageViews list so that refreshLoginUI and noLoginUI can redraw every icon on
 * screen when the login state changes.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * Shared, process-wide registry of the member icons made by generateUserIcon. Entries are added
 * when an icon is created or attached and removed on detach, so the login refresh functions only
 * touch icons that are still in a window.
 */
var circleImageViews = mutableListOf<XUserView>()

    /**
     * Makes a centred single-text label from the item's content. isMiddle only switches the font
     * to bold.
     */
    fun TopBarItem.generateTextView(context: Context, isMiddle: Boolean=false):View{
        val textView  = TextView(context)
        textView.setTextViewFont()
        textView.id = View.generateViewId();
        textView.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen17));
        textView.text = content;
        if(isMiddle ){
            textView.typeface = Typeface.DEFAULT_BOLD //设置字体加粗
        }
        // If font_color cannot be parsed, for example a value like "red1", the label falls back to
        // the default title color instead of failing.
        try{
            textView.setTextColor(Color.parseColor(font_color))
        }catch (e:Exception){
            textView.setTextColor(DefaultBgUtil.getappfacTitleColor(context))
        }
        return textView

    }

    /**
     * 日期
     */
    fun TopBarItem.generateDateView(context:Context):View?{
        // Stays null unless style is 2 or 3, so any other style gives a null view, and the
        // caller's Pair then holds null.
        var view: View? = null
        val textView  = TextView(context)
        textView.setTextViewFont()
        textView.typeface = Typeface.DEFAULT_BOLD
        val date = Date();
        // Formats today's date as month and day with the default locale, for example 7 March gives
        // "03/07".
        val simpleDateFormat = SimpleDateFormat("MM/dd");
        textView.text = simpleDateFormat.format(date)
        textView.typeface = Typeface.DEFAULT_BOLD
        // Style 2 is the bare date text. Style 3 puts the date between two short lines and adds
        // the lunar month and day underneath.
        if(style == 2){
            textView.id = View.generateViewId();
            textView.gravity = Gravity.CENTER_VERTICAL;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_15))
            view = textView
        }else if(style == 3){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.sp_15))
            val content = LinearLayout(context)
            content.orientation = LinearLayout.VERTICAL;
            content.gravity = Gravity.CENTER;
            val dateLinaer = LinearLayout(context)
            dateLinaer.gravity = Gravity.CENTER_VERTICAL
            dateLinaer.orientation = LinearLayout.HORIZONTAL
            val leftView = View(context)

            // The side lines are 1 px tall and dimen3 wide. Only the right line and the text get a
            // start margin, so the gaps come from those margins.
            val lparams = LinearLayout.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.dimen3),1)
            val rlparams = LinearLayout.LayoutParams(context.resources.getDimensionPixelSize(R.dimen.dimen3),1)
            rlparams.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen2)
            leftView.setBackgroundColor(Color.parseColor("#333333"))
            val rightView = View(context)
            rightView.setBackgroundColor(Color.parseColor("#333333"))
            dateLinaer.addView(leftView,lparams)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            params.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen2)
            dateLinaer.addView(textView,params)
            dateLinaer.addView(rightView,rlparams)
            content.addView(dateLinaer)
            content.id = View.generateViewId();
            view = content
            val lunarText = TextView(context)
            lunarText.gravity = Gravity.CENTER_HORIZONTAL
            lunarText.setTextViewFont()
            lunarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen_11sp))
            lunarText.text = DateUtils.getLunarMonth()+DateUtils.getLunarDay()
            content.addView(lunarText)
            try{
                lunarText.setTextColor(Color.parseColor(font_color))
            }catch (e:Exception){
                lunarText.setTextColor(DefaultBgUtil.getappfacTitleColor(context))
            }
        }
        // Runs for every style, so the date text is colored even when view stays null.
        try{
            textView.setTextColor(Color.parseColor(font_color))
        }catch (e:Exception){
            textView.setTextColor(DefaultBgUtil.getappfacTitleColor(context))
        }
        return view
    }

    /**
     * Wrap-content width and full parent height, centred vertically unless alignParent is false.
     */
    fun generateLp(alignParent:Boolean = true):RelativeLayout.LayoutParams{
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT)
        if(alignParent){
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        return lp;
    }

    /**
     * Height is fixed to the action bar height. Logo items stretch to the full width instead of
     * wrapping.
     */
    fun generateLp(context:Context, alignParent:Boolean, isLogo:Boolean):RelativeLayout.LayoutParams{
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,context.resources.getDimension(R.dimen.top_action_bar_height).toInt())
        if(isLogo){
            lp.width = RelativeLayout.LayoutParams.MATCH_PARENT
        }
        if(alignParent){
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        return lp;
    }

    fun generateLp(context: Context, alignParent:Boolean = true):RelativeLayout.LayoutParams{
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,context.resources.getDimension(R.dimen.top_action_bar_height).toInt());
        if(alignParent){
            lp.addRule(RelativeLayout.CENTER_VERTICAL)
        }
        return lp;
    }

    /**
     * The view starts with the default placeholder drawable. When the real picture arrives, its
     * width is set from the measured height times the picture's aspect ratio, so logos of any
     * shape keep their proportions at toolbar height.
     */
    fun TopBarItem.generateImg(context: Context):View{
        val imageView = ImageView(context)
        imageView.id = View.generateViewId();
        imageView.adjustViewBounds = true
        imageView.setImageDrawable(AppFactoryGlobalConfig.getDefaultImageLoadDrawable())

        // Width is the measured height times dw. For example, a 200x50 picture gives dw 4.0, and a
        // 40 px high view becomes 160 px wide. minimumWidth is set to the same value so the layout
        // does not shrink it.
        fun restWidth(lp: ViewGroup.LayoutParams?, drawable:Drawable? ,dw:Float){
            if(lp != null){
                lp.width = (imageView.measuredHeight * dw).toInt();
            }
            if(lp!=null){
                imageView.minimumWidth =lp.width;
                imageView.layoutParams = lp
            }
            if(drawable != null){
                imageView.setImageDrawable(drawable);
            }
        }

       val logoUrl = this.logo
        // A non-empty logo URL is stretched with FIT_XY, because the width is resized to match its
        // ratio. Otherwise the local logoRes is used with CENTER_INSIDE.
        if(logoUrl != null && logoUrl.length>0){
            imageView.scaleType = ImageView.ScaleType.FIT_XY;
            loadSrc(imageView,logoUrl,0,AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {

                    Log.w("APPTAG","load failed"+ this@generateImg.logo )
                    // Returning false lets the request fall through to its normal failure
                    // handling. The placeholder stays in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if(resource != null){
                        val w = resource.intrinsicWidth;
                        val h = resource.intrinsicHeight
                        var dw:Float = 1.0f;
                        // A zero or negative intrinsic height, as with color drawables, keeps dw
                        // at 1.0, which gives a square view, and avoids dividing by zero.
                        if(h>0){
                            dw = w*1.0f/h
                        }
                        Log.w("APPTAG","w:${w}  h:${h}")
                        var lp = imageView.layoutParams;
                        // Before the first layout pass, measuredHeight is 0 and the width would
                        // come out as 0. The resize is then delayed to the first pre-draw, when
                        // the height is known.
                        if(lp == null || imageView.measuredHeight ==0){
                            imageView.viewTreeObserver.addOnPreDrawListener (object :
                                ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    // The listener removes itself first so the resize runs only
                                    // once. Returning true lets that frame draw.
                                    imageView.viewTreeObserver.removeOnPreDrawListener(this);
                                    lp = imageView.layoutParams
                                    restWidth(lp,resource,dw)
                                    return true;
                                }
                            })
                        }else{
                            restWidth(lp,resource,dw)
                        }

                    }
                    // Returning false means the request still sets the resource on its target as
                    // usual, after restWidth has already set it.
                    return false
                }
            })
        }else{
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE;
            loadSrc(imageView,logoRes,0, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {

                    Log.w("APPTAG","load failed"+ this@generateImg.logo)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if(resource != null){
                        val w = resource.intrinsicWidth;
                        val h = resource.intrinsicHeight
                        var dw:Float = 1.0f;
                        if(h>0){
                            dw = w*1.0f/h
                        }
                        Log.w("APPTAG","w:${w}  h:${h}")
                        var lp = imageView.layoutParams;
                        // Same delayed resize as the URL branch: the width can only be derived
                        // once a real height has been measured.
                        if(lp == null || imageView.measuredHeight ==0){
                            imageView.viewTreeObserver.addOnPreDrawListener (object :
                                ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                   imageView.viewTreeObserver.removeOnPreDrawListener(this);
                                    lp = imageView.layoutParams
                                    restWidth(lp,resource,dw)
                                    return true;
                                }
                            })
                        }else{
                            restWidth(lp,resource,dw)
                        }

                    }
                    return false
                }
            })
        }
        return imageView
    }

    //搜索框 垂直滚动文字
    fun TopBarItem.generateBottomSearchBox(context: Context):View{
        // Inflated without a parent, so the caller must supply layout params when adding it.
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_bottom_serachtxtbox,null)
        var drawable = ViewUtils.tintDrawable(0xFFBCBCBC.toInt(),R.drawable.toolbar_search_icon, context)
        var ImageView = itemLayout!!.findViewById<ImageView>(R.id.toolbar_bottom_search_image)
        ImageView.setImageDrawable(drawable)
        val VerticalTextview = itemLayout!!.findViewById<VerticalTextview>(R.id.toolbar_bottom_search_VerticalTextview)
        val dataInvokeCallBack = object : DataInvokeCallBack<BaseMessageReciver> {
            // On failure the scroller gets a single empty line, so textList is never empty.
            override fun fault(data: Any?) {
                val dataList = java.util.ArrayList<String>()
                dataList.addAll(listOf(""))
                VerticalTextview.textList = dataList
            }
            override fun success(t: BaseMessageReciver?) {
                val j = t?.toString()
                val dataList = java.util.ArrayList<String>()
                try {
                    // Hot words are joined in pairs, one line each. For example, five words a to e
                    // give "a|b", "c|d" and then "e" alone, because the last even index is flushed
                    // on its own.
                    if (t != null && t.state) {
                        val itr = t.orginData?.optJSONObject("data")?.optJSONArray("hotWord")
                        var str = ""
                        dataList.clear()
                        if (itr != null) {
                            for (i in 0 until itr.length()) {
                                var item = itr.optJSONObject(i)
                                if (i % 2 == 0) {//每两个加一行
                                    str = item.optString("hotName")
                                    if(i == itr!!.length()-1){
                                        dataList.add(str)
                                    }
                                } else if (i % 2 == 1) {
                                    str += "|" + item.optString("hotName")
                                    dataList.add(str)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                if (dataList.isEmpty()) {
                    dataList.add("")
                }
                VerticalTextview.textList = dataList
                VerticalTextview.startAutoScroll()
            }
        }
        // Requests hot type 1, the same value setVerticalView sends when search_content is not 1.
        SearchDataInvoker(dataInvokeCallBack).getSearchHot(1)

        // The scroller keeps each line for 5000 ms and animates each change in 500 ms.
        VerticalTextview.setText(14f, 5, Color.parseColor("#FFffffff"))
        VerticalTextview.setTextStillTime(5000)
        VerticalTextview.setAnimTime(500)
        VerticalTextview.setOnItemClickListener(object :VerticalTextview.OnItemClickListener
                    {
                        override fun onItemClick(position: Int) {
                            // search_range 0 opens search with isPolitics false. Any other value
                            // passes true.
                            if(search_range == 0 ){
                                context.startActivity("com.example.cmedia.raw.other.SearchActivity",false)
                            }else{
                                context.startActivity("com.example.cmedia.raw.other.SearchActivity",true)
                            }

                        }
                    })
        itemLayout.id = View.generateViewId()
        return itemLayout
    }

    //搜索框
    fun TopBarItem.generateSearchBox(context: Context):View{
        //初始化布局
        val itemLayout = LayoutInflater.from(context).inflate(R.layout.toolbar_serachtxtbox,null)
        // A fresh id lets RelativeLayout rules in the toolbar refer to this box.
        itemLayout.id = View.generateViewId()
        val voiceSearch = itemLayout.findViewById<ImageView>(R.id.searchVoice)
        //判断是否是指定租户
        val isJingLingShuJun = ((context.resources.getString(R.string.tenantid)) == context.getString(R.string.jlsj_tenantid))
        if(isJingLingShuJun){
            voiceSearch?.setImageResource(R.drawable.voice_input_btn_jljy)
            itemLayout?.setBackgroundResource(R.drawable.toolbar_searchbox_bg_jljy)
        }
        val textView = itemLayout.findViewById<TextView>(R.id.text_old_search)
        val VerticalTextview = itemLayout.findViewById<VerticalTextview>(R.id.toolbar_bottom_search_VerticalTextview)
        // A non-zero search_content turns on the scrolling hint, fed by setVerticalView. Zero
        // shows the static hint text.
        if(search_content != 0){
            //如果是滚动搜索
            textView.visibility = View.GONE
            VerticalTextview.visibility = View.VISIBLE
            setVerticalView(search_content,VerticalTextview,context,true,search_range)
        }else{
            //如果不是滚动搜索
            textView.visibility = View.VISIBLE
            VerticalTextview.visibility = View.GONE
        }

        // Only style 1 shows the voice button. Every other style hides it.
        if(this.style == 1){
            //如果是搜索框样式一
            voiceSearch?.visibility = View.VISIBLE
            voiceSearch?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val iSearchProvider =
                        ARouter.getInstance().navigation(IAsrSearchProvider::class.java)
                    // When no IAsrSearchProvider is registered with ARouter, only a toast is shown
                    // and no activity is started.
                    if (iSearchProvider == null) {
                        Toast.makeText(context, "\u6ca1\u6709\u5f00\u542f\u8bed\u97f3\u529f\u80fd", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val intent = Intent()
                    // The voice search screen is opened by class name, so that activity must be in
                    // this app's package for the explicit intent to resolve.
                    intent.setClassName(context, "com.fenralia.app.asr.VoiceRecognSearch")
                    context.startActivity(intent)
                }
            })
        }else{
            voiceSearch?.visibility = View.GONE
        }

        return itemLayout
    }

    /**
     * Fills the scrolling hint with hot articles or hot words and wires clicks to the search
     * screen. It then posts itself to run again, so the list refreshes every 300000 ms, which is
     * five minutes, for as long as the view can run posted tasks.
     */
    fun setVerticalView(search_content:Int,verticalTextview:VerticalTextview,context: Context, isFirst:Boolean,search_range:Int){
        val dataInvokeCallBack = object : DataInvokeCallBack<BaseMessageReciver> {
            // A failed request shows the single default prompt line.
            override fun fault(data: Any?) {
                val dataList = java.util.ArrayList<String>()
                dataList.addAll(listOf("请输入搜索内容"))
                verticalTextview.textList = dataList
            }
            override fun success(t: BaseMessageReciver?) {
                val j = t?.toString()
                val dataList = java.util.ArrayList<String>()
                try {
                    if (t != null && t.state) {
                        dataList.clear()
                        // search_content 1 reads hotArticle. Any other value reads hotWord,
                        // matching the hotType sent below.
                        if(search_content == 1){
                            val tempJObject:JSONObject? = t?.orginData?.optJSONObject("data")
                            val itr = tempJObject?.optJSONArray("hotArticle")
                            if (itr != null) {
                                for (i in 0 until itr.length()) {
                                    var item = itr.optJSONObject(i)
                                    // Each entry is wrapped in white font tags, because isSetHtml
                                    // is turned on below. An empty leading tag comes before each
                                    // name.
                                    val name = "<font color=\"#ffffffff\" font-size=\"14px\"></font>" +
                                            "<font color=\"#ffffffff\" font-size=\"14px\">"+item.optString("hotName") +"</font>"
                                    // At most five entries are kept. Later items are still read
                                    // but not added.
                                    if(dataList.size < 5){
                                        dataList.add(name)
                                    }
                                }
                            }
                        }else{
                            val tempJObject:JSONObject? = t?.orginData?.optJSONObject("data")
                            val itr = tempJObject?.optJSONArray("hotWord")
                            if (itr != null) {
                                for (i in 0 until itr.length()) {
                                    var item = itr.optJSONObject(i)
                                    val name = "<font color=\"#ffffffff\" font-size=\"14px\"></font>" +
                                            "<font color=\"#ffffffff\" font-size=\"14px\">"+item.optString("hotName") +"</font>"
                                    if(dataList.size < 5){
                                        dataList.add(name)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                if (dataList.isEmpty()) { //如果没热搜默认显示文字
                    dataList.add("请输入搜索内容")
                }
                // The list is rendered as HTML. This is why the click handler below strips the
                // tags again.
                verticalTextview.isSetHtml = true
                verticalTextview.textList = dataList
                verticalTextview.startAutoScroll()
            }
        }
        /**
         *  热搜 hotType = 1  热词
         *       hotType = 2  热文
         */
        SearchDataInvoker(dataInvokeCallBack).getSearchHot(if (search_content == 1) 2 else 1)

        // Text size, still time and animation time are set only on the first call. The five-minute
        // refreshes pass isFirst false and keep the existing settings.
        if(isFirst){
            verticalTextview.setText(12f, context.resources.getDimension(R.dimen.dimen7).toInt(), Color.parseColor("#ffffff"))
            verticalTextview.setTextStillTime(5000)
            verticalTextview.setAnimTime(500)
        }
        // The listener is replaced on every refresh, so only the latest one handles clicks.
        verticalTextview.setOnItemClickListener(object :VerticalTextview.OnItemClickListener
        {
            override fun onItemClick(position: Int) {
                var originWord:String? = null
                try {
                    var bodyData = verticalTextview.textList.get(position)
                    // Turns the HTML entry back into plain text for the search key. If this fails,
                    // originWord stays null and no SEARCH_KEY extra is sent.
                    originWord = Html.fromHtml(bodyData).toString()
                } catch (e:Exception) {
                    e.printStackTrace()
                }
                if(search_range == 0 ){
                    context.startActivity("com.example.cmedia.raw.other.SearchActivity", originWord,false)
                }else{
                    context.startActivity("com.example.cmedia.raw.other.SearchActivity", originWord,true)
                }
            }
        })


        val runnable = object : Runnable {
            override fun run() {
                setVerticalView(search_content,verticalTextview,context,false,search_range) //再次执行
            }
        }
        // Schedules the next refresh on this view. Each run schedules the one after it.
        verticalTextview.postDelayed(runnable,300000);//设置任务延迟时间 表示延迟多长时间去执行
    }

    /**
     * Member avatar view. It is registered in circleImageViews right away and kept in sync through
     * attach and detach events.
     */
    fun  TopBarItem.generateUserIcon(context:Context):View{
        val iconImg = XUserView(context);
        iconImg.isCircle = true
        iconImg.topBarItem = this
        iconImg.id = View.generateViewId();
        iconImg.scaleType = ImageView.ScaleType.FIT_XY;
        circleImageViews.add(iconImg)
        iconImg.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The contains check stops a view that was added at creation from being added a
                // second time when it first attaches.
                if (!circleImageViews.contains(iconImg)) {
                    circleImageViews.add(iconImg)
                }
            }

            // Detached icons are dropped so later login refreshes skip views that are off screen.
            override fun onViewDetachedFromWindow(v: View) {
                circleImageViews.remove(iconImg)
            }
        })

        return iconImg
    }
    /**
     * Loads the avatar with a circular crop request, the 100 argument, and shows placeDrawable
     * while it loads.
     */
    fun XUserView.loadUserIcon(userInfo:UserInfo){
        // The non-null assertion requires this view's context to lead to a host activity. The load
        // is skipped when that activity is finishing or destroyed.
        val activity = ViewUtils.searchTintContextHostActivity(context)!!
        if(!activity.isFinishing &&! activity.isDestroyed){
            loadSrc(this,userInfo.avatar,100,this.placeDrawable,object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure, the view's current drawable is redrawn as an oval bitmap. If it
                    // is not a BitmapDrawable, null is passed to getOvalBitmap.
                    this@loadUserIcon.setImageBitmap(this@loadUserIcon.drawable.let {
                        (getOvalBitmap((it as? BitmapDrawable)?.bitmap))
                    })
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On success, the oval bitmap is built from placeDrawable, not from the loaded
                    // resource. Returning false still lets the request deliver the resource to the
                    // view.
                    this@loadUserIcon.setImageBitmap(this@loadUserIcon.placeDrawable.let {
                        getOvalBitmap((it as? BitmapDrawable)?.bitmap)
                    })
                    return false
                }

            })
        }

    }

    /**
     * Reloads the avatar from this user on every registered member icon.
     */
    fun UserInfo.refreshLoginUI(){
        for(item in circleImageViews){
            item.loadUserIcon(this)
        }
    }

    /**
     * Puts every registered member icon back to its default, logged-out picture.
     */
    fun noLoginUI(){
        for(item in circleImageViews){
            item.isCircle = true
            item?.showDefaultUserIcon()

        }
    }

    fun TopBarItem.generateView(context:Context, isMiddle: Boolean=false):Pair<View?,TopBarItem>?{
        // type must name a TopBarControlType constant. A missing type or a name that is not a
        // constant gives null, so the item is skipped. The else branch only
        // covers constants not listed here.
        val type = runCatching { TopBarControlType.valueOf(this.type?:"") }.getOrNull() ?: return null
        // Every builder is paired with its source item so callers can read the item's settings
        // next to the view. Null means the item has no view here.
        return when(type){
            TopBarControlType.text ->{
                Pair(generateTextView(context,isMiddle),this)
            };
            TopBarControlType.date ->{
                Pair(generateDateView(context),this)
            };
            // These four types all render as a single image from the logo URL or logoRes.
            TopBarControlType.voiceHelper,
            TopBarControlType.logo,
            TopBarControlType.qrCode,
            TopBarControlType.searchBtn ->{
                Pair(generateImg(context),this);
            }
            TopBarControlType.searchBox ->{
                Pair(generateSearchBox(context),this);
            }
            // navigate becomes the hidden expandable tab layout in the middle slot, and a plain
            // image anywhere else.
            TopBarControlType.navigate->{
                if(isMiddle){
                    Pair(generateMiddleTabLayout(context),this);
                }else{
                    Pair(generateImg(context),this);
                }

            }
            TopBarControlType.member ->{
                Pair(generateUserIcon(context),this)
            }
            TopBarControlType.weather ->{
                Pair(generateWeatherView(context),this)

            }
            TopBarControlType.integral ->{
                Pair(generateIntegralView(context),this)
            }
            else ->{
                null
            }
        };
    }


    /**
     * Returns the expand-menu layout hidden (GONE). Showing it is left to the caller. Its button
     * is sized from the loaded logo.
     */
    fun TopBarItem.generateMiddleTabLayout(context: Context): View? {
        val expandmenulayout = LayoutInflater.from(context).inflate(
            R.layout._navtoolbarsecondtableyaout,
            null
        )
        var expandBtn = expandmenulayout?.findViewById<ImageView>(R.id.expand_Btn)

        // Fallback size when the logo fails: a square of dimen14 on each side.
        fun setDefault(lp:RelativeLayout.LayoutParams){
            lp.width = context.resources.getDimensionPixelSize(R.dimen.dimen14)
            lp.height = context.resources.getDimensionPixelSize(R.dimen.dimen14)
            expandBtn?.layoutParams = lp
        }

        if(expandBtn != null){
            loadSrc(expandBtn,logo,0,null,object :
                RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // If the button has no layout params yet, the default size is applied at the
                    // first pre-draw, when the params exist.
                    var lp = expandBtn?.layoutParams as RelativeLayout.LayoutParams?
                    if(lp != null){
                        setDefault(lp!!);
                    }else{
                        expandBtn?.viewTreeObserver?.addOnPreDrawListener (object :
                            ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                lp = expandBtn?.layoutParams as RelativeLayout.LayoutParams
                                setDefault(lp!!);
                                expandBtn?.viewTreeObserver?.removeOnPreDrawListener(this)
                                return true;
                            }
                        })
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if(resource != null){
                        //按图片的宽高计算控件尺寸
                        var width = resource.intrinsicWidth * 3;
                        var height = resource.intrinsicHeight * 3
                        var lp = expandBtn?.layoutParams
                        var maxHeight = context.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
                        if(height> maxHeight){
                            width = (1.0f*width* maxHeight/ height).toInt()
                            height = maxHeight
                        }

                        lp?.width = width;
                        lp?.height = height
                        expandBtn?.layoutParams = lp
                    }
                    expandBtn?.setImageDrawable(resource)
                    return false
                }
            })
        }

        // Starts hidden, whatever the load result.
        expandmenulayout?.visibility = View.GONE
        return expandmenulayout
    }


    /**
     * Unlike generateView, this calls valueOf directly, so a null or unknown type throws
     * IllegalArgumentException to the caller. Only logo, qrCode and searchBtn count, not
     * voiceHelper or navigate.
     */
    fun TopBarItem.isImageIcon():Boolean{
        val type = TopBarControlType.valueOf(this.type?:"")
        return when(type){
            TopBarControlType.logo,
            TopBarControlType.qrCode,
            TopBarControlType.searchBtn ->{
                true;
            }
           else ->{
                false
            }
        }
    }

    fun TopBarItem.isWeather():Boolean{
        // Same direct valueOf lookup: an unknown or null type throws instead of returning false.
        val type = TopBarControlType.valueOf(this.type?:"")
        return when(type){
            TopBarControlType.weather ->{
                true;
            }
            else ->{
                false
            }
        }
    }

    fun TopBarItem.isSearchBox():Boolean{
        // Same direct valueOf lookup, true only for searchBox.
        val type = TopBarControlType.valueOf(this.type?:"")
        return when(type){
            TopBarControlType.searchBox ->{
                true;
            }
            else ->{
                false
            }
        }
    }


    /**
     * Starts an explicit activity by its fully qualified class name in this context's package.
     */
    fun Context.startActivity(activity:String){
        val intent = Intent()
        intent.setClassName(this,activity);
        startActivity(intent)
    }

    fun Context.startActivity(clasz:Class<out Activity>){
        val intent = Intent()
        intent.setClass(this,clasz);
        startActivity(intent)
    }

    /**
     * Search screens read the isPolitics extra. The callers above pass true whenever search_range
     * is not 0.
     */
    fun Context.startActivity(activity:String,isPolitics:Boolean){
        val intent = Intent()
        intent.setClassName(this,activity);
        intent.putExtra("isPolitics",isPolitics)
        startActivity(intent)
    }
    fun Context.startActivity(activity:String,searchKey:String?,isPolitics:Boolean){
        val intent = Intent()
        intent.setClassName(this,activity);
        intent.putExtra("isPolitics",isPolitics)
        // SEARCH_KEY is added only when a word was found, so a null key opens the search screen
        // with no word filled in.
        if(searchKey != null){
            intent.putExtra("SEARCH_KEY",searchKey);
        }
        startActivity(intent)
    }

    fun Context.getDensity():Float{
        // On devices where Utility.isAdMachine is true, the density is tripled. For example, 2.0
        // gives 6.0.
        return if (!Utility.isAdMachine(this)) {
            resources.displayMetrics.density
        } else {
            resources.displayMetrics.density * 3
        };
    }

    //天气
    fun TopBarItem.generateWeatherView(context:Context):View{
        // The weather view fills itself from this item through initWeather.
        val weatherView = WeatherView(context)
        weatherView.initWeather(this);
        weatherView.id = View.generateViewId();
        return weatherView;
    }

    //积分
    fun TopBarItem.generateIntegralView(context:Context):View{
        // Points widget: an icon and then the point count, with a dash shown until the count is
        // known or when the user is logged out.
        val lineLayout = LinearLayout(context)
        lineLayout.gravity = Gravity.CENTER_VERTICAL;
        lineLayout.orientation = LinearLayout.HORIZONTAL

        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.jifen_text_ico)
        lineLayout.addView(imageView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val text = TextView(context)
        // The size of 22 is in sp, the TextView default unit, unlike the pixel sizes set from
        // resources elsewhere here.
        text.textSize=22f
        text.setTypeface(Typeface.DEFAULT_BOLD) //设置字体加粗
        lineLayout.addView(text, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        text.setTextViewFont()
        lineLayout.id = View.generateViewId();
        text.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL;
        try{
            text.setTextColor(Color.parseColor(font_color))
        }catch (e:Exception){
            text.setTextColor(DefaultBgUtil.getappfacTitleColor(context))
        }
        // Only logged-in users trigger the points request. The text is set later by getPoint's
        // callback.
        if(UserInfo.isLogin(context)){
            val user = UserInfo.getUserInfo(context)
            getPoint(user,text);

        }else{
            text.setText(" —");
        }

        text.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // click picks the points screen: normal_integral and study_integral open their own
                // screen, or ask for login first. Any other value does nothing on click.
                when (this@generateIntegralView.click) {
                    /*普通积分*/
                    "normal_integral" -> {
                        if (UserInfo.isLogin(context)) {
                            val intent = Intent()
                            // Opened by intent action, not by class name, so it resolves to
                            // whichever activity declares that action.
                            intent.setAction("com.fenralia.app.appfactory.activity.integral.MyIntegralActivty")
                            context.startActivity(intent)
                        } else {
                            LoginUtils2.invokeLogin(context)
                        }
                    }
                    /*学习积分*/
                    "study_integral" -> {
                        if (UserInfo.isLogin(context)) {
                            val intent = Intent()
                            intent.setAction("com.yft.StudyScoreActivity")
                            context.startActivity(intent)
                        } else {
                            LoginUtils2.invokeLogin(context)
                        }
                    }
                }
            }
        });
        return lineLayout;
    }

    //1 普通积分
    //2 学习积分
    //3 其他
    fun TopBarItem.getPoint(userInfo:UserInfo, textView:TextView) {
         // Maps click to the points type sent to the server: normal_integral is 1, study_integral
         // is 2, and anything else is 3.
         val type = when (click) {
            "normal_integral" -> {
                1
            }
            "study_integral" -> {
                2
            }
             else -> 3
        }
        DataInvokeUtil.member_integral(
            userInfo.token, userInfo.userid,type, object : LoadNetworkBack<BaseMessageReciver> {
                override fun Success(data: BaseMessageReciver) {
                    // A successful state shows data.integral, and optInt gives 0 when that field
                    // is missing. A failed state or failed request shows the dash.
                    if (data.state) {
                        val jsonObject = data.orginData
                        val i = jsonObject.optJSONObject("data").optInt("integral")
                        textView.setText("" + i)
                    } else {
                        textView.setText(" —")
                    }
                }

                override fun Failure(obj: Any) {
                    textView.setText(" —")
                }
                override fun otherData(result: String?) {}
            }, BaseMessageReciver()
        )
    }
