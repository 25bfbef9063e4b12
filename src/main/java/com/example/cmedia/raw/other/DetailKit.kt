/*
 * Builds the article detail screen: these extensions turn article HTML into the page shown in the
 * fragment's WebView, then fill the title, metadata and optional sections according to serverInfo
 * flags and article fields. In ImageTextDetailFragment2.parseHtml, Jsoup rewrites the document
 * step by step: images are indexed into webImages, video and audio tags are removed,
 * webViewInsertHandle adds native placeholders, and iframe vote ids go into a companion map that
 * all instances share. A pre-draw listener then waits for the WebView to grow before it closes the
 * state view and reports scroll progress. Optional sections come from ViewStubs, and
 * ViewStub.inflate replaces the stub, so each helper that inflates one expects to run once per
 * mRootView. Text fields go through showView, which sets their visibility, color and weight
 * together.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.cmedia.R
import com.example.cmedia.raw.activity.ImageTextDetailActivity2
import com.example.cmedia.raw.activity.ImageTextDetailFragment2
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.functions.Consumer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

// 忽略传入的 html，在主线程加载固定的示例内容
fun ImageTextDetailFragment.parseHtml(html: String) = CoroutineScope(Dispatchers.Default).launch {
    // The coroutine starts on Dispatchers.Default but switches to Main before it builds anything,
    // because WebView calls must happen on the UI thread. The scope is created fresh on every call
    // and is not tied to the fragment, so only the returned Job can cancel it.
    withContext(Dispatchers.Main) {
        // The fixed markup already has the hooks that the Jsoup path adds: the two asset scripts
        // in head, a 0-based android_imgindex on each img, and the onclick/onload/onerror
        // handlers. The #…# tokens and the font src placeholder are passed through as literal
        // text, and nothing here replaces them.
        val st = "<html><head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"https://web.dev.example/cms/css/cssbase.css\">" +
                "<script type=\"text/javascript\">" + "#appfactoryContentJSHead#" + "</script>" +
                "<meta name=\"format-detection\" content=\"telephone=no\">" +
                "<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\">" +
                "<style>@font-face{font-family: appfactoryClientFont;" + "src: url(\"" + "APPFACTORY_CLIENT_LOCAL_FONT_SRC" + "\");}" + "body * {font-family: appfactoryClientFont;word-wrap: break-word;}</style><script src=\"file:///android_asset/web/webnews.txt\"></script>" +
                "<script src=\"file:///android_asset/web/webiframe.txt\"></script>" +
                "</head>" +
                "<body>" +
                "<div " + "style=\"font-family:PingFang SC;font-size:小四px;letter-spacing:1px;line-height: 1.75em;margin-top: 26px;margin-bottom: 26px\" id=\"editWrap\">" +
                "<p>" +
                " 大部分战队开始休假" +
                "</p>" +
                "<p>" +
                " 随着各战队的春季赛的告一段落，选手们也是已经进入到休赛期了，距离夏季赛还有比较长的时间，这段时间对于选手们来说，是可以很好的恢复状态和放松自己的一个假期，也有部分选手已经回家了，当然大部分选手都是选择留在基地休息，也有选手是计划着要去出游的，毕竟假期的时间那么长，选手们也是可以做一些自己想做的事情，比如小情侣之间约约会，一起出去玩一下，或者是跟队友们外出游玩，都是很不错的选择。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" " + "style=\"text-align:center;\">" +
                "<img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/e1d24d60c41d452ab3dd49a6e42ee62d.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"0\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\">" +
                "</p>" +
                "<p>" +
                " 选手陆续开播" +
                "</p>" +
                "<p>" +
                " 当然直播对于假期中的选手来说是首选，近日选手们也是陆续开了直播，像卡萨，rookie也是在直播间整活，卡萨化身“灵魂画手”，画了不少LPL选手，rookie这边则是照常跟粉丝们聊天，在直播中打排位，不过近两次rookie打排位都不是很顺利，上一次是一直进不去游戏，还有遇到闪退的问题，也是将rookie给气到了，这一次rookie是打的国服，没有了闪退的问题。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/253617424ce84850ac7cf237b7b87166.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"1\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p><p>" +
                " 不过rookie使用滑板鞋，引起了观众们的热议，粉丝们不想要看到rookie玩这个英雄，不希望看到滑板鞋在IG的地位越来越高，但是奈何rookie对这个英雄以及喜欢上了，rookie还跟大家透露这个英雄有多好玩，并且告知粉丝，这个英雄是Theshy推荐他去玩的，说是玩好了可以中上摇摆，听到rookie这一番话，粉丝们更是担心了，毕竟没有战队会用滑板鞋做中上摇摆，这种比较“阴间”的摇摆，很容易将自己给赔进去，最后得不偿失。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/6ca31b3395314f17a41fa7b783fdd646.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"2\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p>" +
                "<p>" +
                " 粉丝们对滑板鞋有这么大的“恶意”也是可以理解的，这一个春季赛IG多次拿出滑板鞋和辛德拉的阵容，结果导致比赛溃败，粉丝们也是对滑板鞋产生了畏惧，不过rookie玩的很开心，哪怕在游戏当中接连阵亡，打出了超鬼又超鬼的数据，Rookie还是乐在其中，看到这样的rookie，粉丝们也是绝望了，看来想要剔除滑板鞋这个英雄是不现实的事情。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" " + "style=\"text-align:center;\">" +
                "<img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/67ba3dd4d1144bbba32bdae2d2d56c1e.jpg\" style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"3\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\">" +
                "</p>" +
                "<p>" +
                " rookie直播间有节奏" +
                "</p>" +
                "<p>" +
                " 除了有粉丝们在吐槽滑板鞋这个英雄之后，在直播间还有一些故意带节奏的水友，毕竟这个赛季IG的成绩这么的糟糕，也是让更多的“黑子”有了可以黑的东西，IG选手开播的不多，难得rookie开了直播，这些不安好心的“黑子”也是赶来围观了，也在弹幕中刻意“恶心”在，在直播间可以看到有很多“黑称”，因为IG战绩不佳，rookie在赛场上的表现也不是很理想，所以舆论环境也发生了变化，就连rookie的舆论都开始有负面的节奏。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/d195c2ee5cf4465595dc06e4a7a86eac.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"4\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p><p>" +
                " 在这场直播当中，有水友在弹幕询问rookie，IG的“复活赛”什么时候打，相信观众们也知道这个赛季的季后赛四强是采用的双败赛制，这样的赛制也是让战队可以有多一次机会在赛场上战斗，比如EDG和RNG战队在首轮战败之后，在败者组还有一次战斗的机会，这样的赛制也是让队伍有了更大的希望，当然这仅仅是对强队来说是好事，对于“伪强队”来说并不是一件好事，而IG被询问“复活赛”的事情，也是非常嘲讽的。" +
                "</p>" +
                "<p class=\"\" " + "data-type=\"image\" style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/a91feb8b63f5426691ad15851a3cb892.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"5\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p>" +
                "<p>" +
                " rookie回击弹幕" +
                "</p>" +
                "<p>" +
                " 这个赛季的IG依旧是季后赛一轮游，最终是拿到了第九名的名次，复活赛跟IG是没有关系的，所以弹幕这一波嘲讽也是司马昭之心，rookie在看到了这些弹幕之后，也是很高情商的回应了，rookie笑着回应弹幕，回击那些询问IG复活赛的水友，直言如果你们可以给IG弄来一个复活赛的话，IG当场就能够复活，马上复活给大家看，看来rookie对于水友们恶搞的这些舆论已经是看得明白了，也知道这些人是故意在带IG的节奏。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" " + "style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/6260eb702e7c40eb990e0ade2e69460f.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"6\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p>" +
                "<p>" +
                " 只是IG确实是战绩非常糟糕，所以用玩笑话化解是最好的办法，后面还有弹幕故意询问rookie会不会使用妖姬，rookie也是学着水友故意的语气回答，rookie表示自己不会玩妖姬，但是有妖姬的皮肤，不得不说rookie这一波回应伤害直接拉满，这一个回答堪称满分，也打脸这些故意带节奏的人，不过对于rookie在直播中频繁使用滑板鞋，粉丝们是真的要产生PTSD了，生怕夏季赛的IG会将滑板鞋全面使用起来。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/da1570a82448407fbec6c5b781bdf4f5.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"7\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p>" +
                "<p>" +
                " 从直播的操作看，rookie对滑板鞋的操作算不上非常精练，也没有Theshy那种感觉，拿出来摇到中路的话，并不是一个理智的选择，毕竟滑板鞋这个英雄的可塑性比较低，很容易阵亡，如果是放在C位使用的话，一个超鬼的滑板鞋，对对面来说是完全可以不放在眼中的，所以说IG这一手中上摇摆滑板鞋，并不被看好。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" " + "style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/75283c387f64430682dce3c4836658f7.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"8\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p>" +
                "<p>" +
                " 不过看到rookie在直播间可以跟水友们对话自如，“装杯”的话是信手拈来，粉丝们也是很好奇rookie从哪里学来的这么多的骚话，可以将水友们怼的没话说，还知道踩着“黑子”来抬自己一手，确实是有进步了，如果是Theshy的直播间遭遇到这样带有嘲讽恶意的弹幕，想来也只是一刷就过去了，也不会引起Theshy的注意和回应。" +
                "</p>" +
                "<p class=\"\" data-type=\"image\" " + "style=\"text-align:center;\"><img src=\"https://images.example/cms/upload/HttpImage/2021/04/16/e1917cc3ecbd4383a8600876f861fe75.jpg\" " + "style=\"max-width:640px;\" title=\"\" alt=\"\" data-type=\"image\" android_imgindex=\"9\" onclick=\"webImgClick(this);\" onload=\"resizeNativeControl(this)\" onerror=\"resizeNativeControl(this)\"></p>" +
                "<p>" +
                " 毕竟Theshy的中文仅限于说，读这一块对于Theshy来说还是比较困难的，也是因为这样的原因，黑子一般都不乐意在THeshy直播间刷，因为存在感太低了，对选手造成的影响不大，这倒是给Theshy省心了，不过rookie对于读取中文还是有一定的级数的，所以会看懂一些不太好的弹幕，幸好rookie的心态好，脾气也好，所以也没有引起什么大节奏。你怎么看rookie加大使用滑板鞋？" +
                "</p>" +
                "<p>" +
                "<br>" +
                "</p>" +
                "</div>" +
                "#appfactoryContentJS#\n" + " </body>" +
                "</html>"
        mWebView.loadDataWithBaseURL(null, st, "text/html; charset=utf-8", "utf-8", null)
    }
}

fun ImageTextDetailFragment2.parseHtml(html: String) {
    // The map lives on the companion object, so it is shared by every ImageTextDetailFragment2.
    // Clearing it first drops act_id entries left over from an earlier article.
    ImageTextDetailFragment2.iframe_vote_releationship.clear()
    // Jsoup.parse wraps fragment input in html, head and body, so a head element is there even
    // when the input is bare body markup.
    val docs = Jsoup.parse(html)
    var mHeads = docs.getElementsByTag("head")
    if (null != mHeads && mHeads.size > 0) {
        // The two scripts are appended at the end of head. The attributes set later call
        // webImgClick and resizeNativeControl by name, so the page has to define these functions.
        mHeads[0].append("\n" + "<script src=\"file:///android_asset/web/webnews.txt\"/>")
        mHeads[0].append("\n" + "<script src=\"file:///android_asset/web/webiframe.txt\"/>")
    }

    // The size is read once before the loop. Skipped images do not shift the positions of the
    // remaining ones in mImages.
    val mImages: Elements = docs.getElementsByTag("img")
    val size = mImages.size
    for (idx in 0 until size) {
        val node = mImages[idx]
        val imgSrc = node.attr("src")
        if (mImages.isNullOrEmpty()) {
            break
        }
        // 去掉功能按钮
        if (imgSrc.contains("tag=1"))
            // An image whose src contains "tag=1" is skipped, so it gets no index, click handler
            // or entry in webImages. Later images are still handled.
            continue
        // hasATag is true only when the image's immediate parent is an <a>; a link further up the
        // tree is not detected.
        val nodeParent = node.parentNode() as Element
        val isATag = nodeParent.tagName() == "a"
        val info = JSImgItem()
        info.info = article.title
        info.src = imgSrc
        info.hasATag = isATag
        // The index is webImages.size read before the add, so each tag matches its list position.
        // For example, with an empty list and three images where the second is skipped, the
        // indices are 0 and 1. webImages is not cleared here, so numbering continues from any
        // entries already in it.
        node.attr("android_imgindex", webImages.size.toString()) // 设置网页图片在list中的索引
        webImages.add(info)
        node.attr("onclick", "webImgClick(this);")
        node.attr("onload", "resizeNativeControl(this)")
        node.attr("onerror", "resizeNativeControl(this)")
    }

    // Every video and audio element is removed before webViewInsertHandle runs. parseHTMLVideoNode
    // and parseHTMLAudioNode therefore see a document with no such tags left.
    val mVideos = docs.getElementsByTag("video")
    if (null != mVideos && mVideos.size > 0) {
        mVideos.remove()
    }
    val mAudios = docs.getElementsByTag("audio")
    if (null != mAudios && mAudios.size > 0) {
        mAudios.remove()
    }

    // When webViewInsertHandle is null, no placeholders are inserted and the rest of the parsing
    // still runs.
    webViewInsertHandle?.apply {
        // 占位 卡片 视频信息
        parseHTMLVideoNode(docs)
        // 占位 点播音频信息
        parseHTMLAudioNode(docs)
    }

    val mIframes = docs.getElementsByTag("iframe")
    // Only iframes that have both a morefun and a src attribute are rewritten; all other iframes
    // keep their markup.
    for (item in mIframes) {
        if (item.hasAttr("morefun") && item.hasAttr("src")) {
            // Scrolling and borders are turned off so the iframe's size follows
            // resizeNativeControl, which runs on load and on resize.
            item.attr("scrolling", "no")
            item.attr("frameborder", "no")
            item.attr("border", "0")
            item.attr("onload", "resizeNativeControl(this)")
            item.attr("onresize", "resizeNativeControl(this)")

            val src = item.attr("src")
            val myId = item.attr("id")
            // URLUtil.isNetworkUrl accepts only http and https, so an iframe with another scheme
            // is not recorded. If the iframe has no id attribute, Jsoup's attr returns an empty
            // string, which is stored as the value. When two iframes share an act_id, the later
            // one overwrites the earlier.
            if (URLUtil.isNetworkUrl(src)) {
                val params = WebViewUtils.getUrlParms(src)
                if (params.containsKey("act_id") && !TextUtils.isEmpty(params["act_id"])) {
                    ImageTextDetailFragment2.iframe_vote_releationship[params["act_id"]!!] = myId
                }
            }
            item.attr("src", src)
        }
    }
    // 动态写入document.domain
    var mScripts = docs.getElementsByTag("script")
    if (null != mScripts && mScripts.size > 0) {
        val windowDomain = null
        if (!TextUtils.isEmpty(windowDomain)) {
            val domainJS = "document.domain = '$windowDomain';\r\n"
            mScripts[0].append(domainJS)
        }
    }
    var html2StrNoScript = docs.toString()
    // Whitespace-only gaps between tags are removed everywhere in the serialized page, so "</p>\n
    // <p>" becomes "</p><p>". This also applies inside pre or script text that contains such a
    // pattern.
    html2StrNoScript = html2StrNoScript.replace(">\\s+<".toRegex(), "><")
    // The chrome client is set only while the fragment has an activity, because
    // WebBrowser.WebChrome takes the activity in its constructor.
    if (null != activity) {
        mWebView.setWebChromeClient(object : WebBrowser.WebChrome(activity, mWebView) {})
    }
    // The client is set before the load so that page events from this load reach ArticleWebClient.
    // requireContext throws IllegalStateException if the fragment is not attached.
    mWebView.setWebViewClient(ArticleWebClient(this, requireContext(), mWebView))
    mWebView.loadDataWithBaseURL(null, html2StrNoScript, "text/html; charset=utf-8", "utf-8", null)
    mWebView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        // oldHeight is captured when the listener is created, right after loadDataWithBaseURL and
        // usually before the page has been laid out.
        var oldHeight = mWebView.getMeasuredHeight()
        override fun onPreDraw(): Boolean {
            // While the host activity is gone, finishing or destroyed, nothing is done and the
            // listener stays registered.
            val activity = this@parseHtml.activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return true
            }
            // The WebView's height is compared frame by frame. For example, oldHeight 0 and a
            // measured 0 take the else branch; a later measurement of 1800 exceeds 0 and runs the
            // body. If the height shrinks, oldHeight drops with it, so the next growth still
            // triggers.
            if (mWebView.getMeasuredHeight() > oldHeight) {
                // 移除placeholder状态怪
                closeActivityStateView()

                webViewInsertHandle.resizeNativeControl()
                // The listener removes itself on the first growth, so closing the state view and
                // reporting scroll happen once per load.
                mWebView.getViewTreeObserver().removeOnPreDrawListener(this)
                val child: View = mScrollView.getChildAt(0)
                val all = child.measuredHeight
                val current: Int = mScrollView.getScrollY()
                // per is the fraction of the scroll content that is visible so far. For example,
                // scrollY 0, viewport 1000 and child 4000 give 0.25. A child height of 0 makes the
                // float division return Infinity rather than throw.
                val per = (current + mScrollView.measuredHeight) * 1.0f / all
                // 用于稿件统计
                if (activity is HandleDataCollectActivity) {
                    val handleDataCollectActivity: HandleDataCollectActivity = activity as HandleDataCollectActivity
                    handleDataCollectActivity.setScrollProp(per)
                }
            } else {
                oldHeight = mWebView.getMeasuredHeight()
            }
            // Returning true every time lets each frame draw even while the listener is still
            // waiting.
            return true
        }

    })
}

/**
 * 获取组件进行显示
 */
fun ImageTextDetailFragment2.addComponent() {
    // Components are added only when neither fromShanShiPin nor isFromeVod is set and the receiver
    // holds at least one component.
    if (!fromShanShiPin && !isFromeVod && mArticleItemReciver.components != null && mArticleItemReciver.components.size > 0) {
        article.mShowSwitch = mShowSwitch

        val vsCompoViewStub = mRootView.findViewById<ViewStub>(R.id.vsRelate)
        // relateLayout belongs to the stub's layout, so it can only be found after inflate.
        vsCompoViewStub.inflate()

        NewsDetailComponentUtils.addComponentList(
            mRootView.findViewById(R.id.relateLayout),
            mArticleItemReciver.components,
            article,
            activity,
            childFragmentManager,
            1,
            this
        )
    }
}

fun ImageTextDetailFragment2.initReward() {
    // payType is compared as the string "2". Putting the literal on the left keeps a null payType
    // from throwing.
    if ("2" == article.getPayType()) {
        mRootView.findViewById<ViewStub>(R.id.vsReward)
            .inflate()

        rewardView = mRootView.findViewById(R.id.giveMoney)
        giveMoneyPeople = mRootView.findViewById(R.id.giveMoneyPeople)
        tvRewardTitle = mRootView.findViewById(R.id.giveMoneyTitle)

        rewardView.setOnClickListener(this)
        // activity!! throws if the fragment has been detached by the time the reward view is set
        // up.
        givenMoneyPeopleListAdapter = GivenMoneyPeopleListAdapter(activity!!)
        giveMoneyPeople.setLayoutManager(
            ViewUtils.generateRecyclerGridLayoutManager(
                activity,
                true,
                5
            )
        )
        giveMoneyPeople.setAdapter(givenMoneyPeopleListAdapter)
        // The first fetch runs only after the adapter is attached, so the result has a list to
        // fill.
        refreshGivenMoneyHead()
    }
}

fun ImageTextDetailFragment2.refreshGivenMoneyHead() {
    val api: ZiMeiTiApi = DataInvokeUtil.getZiMeiTiApi()
    api.getGivenMoneyPeople(
        0,
        article.cps_id
    )
        .compose(
            TransUtils.fastJSonTransform(
                GivenMoneyResult::class.java
            )
        )
        .compose(RxUtils.schedulersTransformer())
        .subscribe(object : Consumer<GivenMoneyResult> {
            public override fun accept(result: GivenMoneyResult) {
                // Callbacks that arrive after the fragment is detached, disposed or being removed
                // are dropped, so stale views are not touched.
                if (isDetached || isDispose || isRemoving) {
                    return
                }
                Log.w("111", "" + result)
                if (result.state && result != null) {
                    val data = result.data
                    if (data != null) {
                        val meta: List<GivenMoneyItem>? = data.getMeta()
                        // A null or empty meta list leaves the reward list and title at whatever
                        // visibility they already had.
                        if (meta != null && !meta.isEmpty()) {
                            giveMoneyPeople.setVisibility(View.VISIBLE)
                            tvRewardTitle.setVisibility(View.VISIBLE)
                            // The count is the number of meta entries, shown in red between grey
                            // dashes. For example, 3 entries render "当前已有 3 人打赏文章".
                            val s = String.format(
                                "<font color=\"#999999\">-</font> 当前已有 <font color=\"#FF0000\">%s</font> 人打赏文章<font color=\"#999999\"> -</font>",
                                meta.size
                            )
                            tvRewardTitle.setText(Html.fromHtml(s))
                            // The adapter's data is replaced rather than appended to, so repeated
                            // refreshes do not duplicate rows.
                            givenMoneyPeopleListAdapter.data.clear()
                            givenMoneyPeopleListAdapter.data.addAll(meta)
                            givenMoneyPeopleListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }, object : Consumer<Throwable> {
            // A failed request is only logged; the reward views stay as they were.
            public override fun accept(e: Throwable) {
                if (isDetached || isDispose || isRemoving) {
                    return
                }
                Log.w("111", "" + e.message)
            }
        })
}

fun ImageTextDetailFragment2.setKeyWord() {
    if (serverInfo.content_show_keyword == 1 &&
        article.keyword != null && article.keyword.size > 0
    ) {
        mRootView.findViewById<ViewStub>(R.id.vsKeyWord)
            .inflate()

        val keyContainer = mRootView.findViewById<WrapLinearLayout>(R.id.keyContainer)
        for (key in article.keyword) {
            // Null or empty keywords are skipped. Each remaining keyword inflates its own
            // keyword_item without a parent root.
            if (!TextUtils.isEmpty(key)) {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.keyword_item, null)
                val ktv = view.findViewById<TextView>(R.id.ktv)
                ktv.text = key
                keyContainer.addView(ktv)
            }
        }
        // If every keyword was empty, the inflated container is hidden.
        if (keyContainer.getChildCount() > 0) {
            keyContainer.visibility = View.VISIBLE
        } else {
            keyContainer.visibility = View.GONE
        }
    }
}

fun ImageTextDetailFragment2.setNewsTitle() {
    tvNewsTitle.text = article.title
    // Only a title_align of "2" centers the title; any other value, null included, aligns it to
    // the start.
    if ("2" == AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.title_align) {
        tvNewsTitle.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
    } else {
        tvNewsTitle.setGravity(Gravity.START)
    }
    if ("2" == AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.source_time_align) {
        val normalInfoLayout = mRootView.findViewById<View>(R.id.normalInfoLayout)
        // The cast assumes normalInfoLayout sits inside a LinearLayout and throws
        // ClassCastException otherwise.
        val lp = normalInfoLayout.getLayoutParams() as LinearLayout.LayoutParams
        lp.gravity = Gravity.CENTER_HORIZONTAL
        normalInfoLayout.requestLayout()
    }

    // initNormalReadView first sets the text to "0" or hides the view. The parsed hit count is
    // written only while readResponsed is false, and a null or non-numeric hitCount counts as 0.
    initNormalReadView()
    if (!readResponsed) {
        setNormalReadNumber(article.hitCount?.toLongOrNull() ?: 0L)
    }

    if (null != article.spider) {
        mRootView.findViewById<ViewStub>(R.id.vsSpiderView)
            .inflate()
        val view = mRootView.findViewById<View>(R.id.spiderView)
        (view as BaseSpiderView).call = this
        view.setDate(article)
        showView(
            serverInfo.show_author == 1,
            article.getAuthor(),
            serverInfo.show_author_bold == 1,
            serverInfo.show_author_color,
            tvSource
        )
        showView(
            (serverInfo.content_show_publish_date == 1),
            article.publishdate_format,
            false,
            "#FF999999",
            tvPublishDate
        )
    } else {
        val showref1 = serverInfo.content_show_source == 1

        var referName = article.referName
        // Only an empty referName falls back to Author, or to "" when Author is missing. A null
        // referName stays null, so showView hides tvSource.
        if (referName != null && referName.length == 0) {
            referName =
                if (article.Author == null || article.Author.isEmpty()) "" else article.Author
        }
        showView(
            showref1,
            referName,
            serverInfo.show_source_bold == 1,
            serverInfo.show_source_color,
            tvSource
        )

        val showAuthor1 = serverInfo.show_author == 1
        showView(
            showAuthor1,
            article.getAuthor(),
            serverInfo.show_author_bold == 1,
            serverInfo.show_author_color,
            tvAuthor
        )

        val showPubTime = serverInfo.content_show_publish_date == 1
        showView(
            showPubTime,
            article.publishdate_format,
            serverInfo.show_publish_date_bold == 1,
            serverInfo.show_publish_date_color,
            tvPublishDate
        )

        // With the source hidden and the author shown, the publish date is anchored below
        // authorName. Because showView keeps authorName INVISIBLE rather than GONE, this anchor
        // keeps a position.
        if (!showref1 && showAuthor1) {
            // 没有显示referName，且有显示author，就把publishDate的TopToBottom设置指为tvAuthor
            val layoutParams = tvPublishDate.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.authorName
            tvPublishDate.requestLayout()
        }

        if (!showPubTime) {
            // 没有显示时间，就把tvReadNumber接在tvAuthor或tvSource之后
            val layoutParams = tvReadNumber.layoutParams as ConstraintLayout.LayoutParams

            // Author takes priority over source as the anchor for the read count. If neither is
            // shown, the constraints are left as they are.
            if (showAuthor1) {
                // 先判断tvAuthor
                layoutParams.startToEnd = R.id.authorName
                layoutParams.topToTop = R.id.authorName
            } else if (showref1) {
                // 再判断tvSource
                layoutParams.startToEnd = R.id.mNewsSource
                layoutParams.topToTop = R.id.mNewsSource
            }
            tvReadNumber.requestLayout()
        }
    }

}

fun ImageTextDetailFragment2.initNormalReadView() {
    // The read count is shown only when both the article flag and the server flag equal 1.
    if (article.showreadingcountflag == 1 && serverInfo.content_show_hit_count == 1) {
        var bold = serverInfo.show_hit_count_bold == 1
        var color = serverInfo.show_hit_count_color

        // Spider articles always use a grey, non-bold read count, whatever the server settings
        // say.
        if (null != article.spider) {
            color = "#FF999999"
            bold = false
        }

        tvReadNumber.text = "0"
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; an empty
        // string skips coloring.
        if (!TextUtils.isEmpty(color)) {
            tvReadNumber.setTextColor(Color.parseColor(color))
        }
        if (bold) {
            tvReadNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    } else {
        tvReadNumber.visibility = View.GONE
    }
}

fun ImageTextDetailFragment2.setNormalReadNumber(number: Long) {
    // For example, 120 renders as "浏览量 120" for spider articles and as "120浏览" otherwise. The text
    // is set even if initNormalReadView hid the view.
    val show = if (article.spider != null) {
        "浏览量 $number"
    } else {
        "$number" + "浏览"
    }
    tvReadNumber.text = show
}

fun ImageTextDetailFragment2.setDisclaimer() {
    // The disclaimer is never shown when fromMicroLive is set. It is also hidden when its value is
    // empty, even if it has a name.
    if (serverInfo.content_show_disclaimer == 1 && null != article.disclaimer && !fromMicroLive) {
        val disclaimer = article.disclaimer
        var disclaimerName = disclaimer.name
        val value = disclaimer.value
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(disclaimerName)) {
                disclaimerName = getString(R.string.disclaimer)
            }
            val span = SpannableStringBuilder(disclaimerName + ":" + value)
            // Only the label is bold: for a label of length 4, characters 0 to 3 are bold, while
            // the colon and the value stay normal.
            span.setSpan(StyleSpan(Typeface.BOLD), 0, disclaimerName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val mDisclaimer =
                mRootView.findViewById<TextView>(R.id.mDisclaimer)
            mDisclaimer.visibility = View.VISIBLE
            mDisclaimer.text = span
        }
    }
}

fun ImageTextDetailFragment2.zerenbianji() {
    // The text is the dutyEdit string followed by the editor name. If the flag, fromMicroLive or
    // an empty name hides it, mDuty becomes GONE.
    showView(
        serverInfo.content_show_responsible_editor == 1 && !fromMicroLive && !TextUtils.isEmpty(
            article.zerenbianji
        ),
        getString(
            R.string.dutyEdit
        ) + article.zerenbianji, serverInfo.show_responsible_editor_bold == 1,
        serverInfo.show_responsible_editor_color,
        mRootView.findViewById<TextView>(R.id.mDuty)
    )
}

fun ImageTextDetailFragment2.initWeatherView() {
    if (serverInfo.show_weather == 1) {
        mRootView.findViewById<ViewStub>(R.id.vsWeatherView)
            .inflate()

        // weatherSetter is created only when the field is still null, so an existing setter is
        // reused.
        if (null == weatherSetter) {
            val weatherView = mRootView.findViewById<View>(R.id.weatherView)
            weatherSetter = WeatherSetter(weatherView)
        }
    }
}

private fun showView(
    isShow: Boolean,
    text: String?,
    isBold: Boolean,
    colorStr: String?,
    textView: TextView?,
) {
    // Text is written only when isShow is true and text is non-empty. A view that is shown is not
    // made VISIBLE here, so it keeps its current visibility, and bold is added but never taken
    // away.
    if (isShow && !TextUtils.isEmpty(text)) {
        textView?.text = text
        if (!TextUtils.isEmpty(colorStr) && textView != null) {
            textView.setTextColor(Color.parseColor(colorStr))
        }
        if (isBold && textView != null) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    } else {
        // authorName becomes INVISIBLE instead of GONE so that publish date and read count
        // constraints pointing at it keep their place. Every other field becomes GONE.
        if (textView != null && (textView.getId() == R.id.authorName)) {  // 作者占位
            textView.visibility = View.INVISIBLE
            return
        }
        if (textView != null) {
            textView.visibility = View.GONE
        }
    }
}

fun ImageTextDetailActivity2.initPayView() {
    findViewById<ViewStub>(R.id.vsPayView).inflate()
    tvPayTips = findViewById(R.id.tv_pay_tips)
    paySeeMoreLayout = findViewById(R.id.pay_see_more_layout)
    playHowMuch = findViewById(R.id.pay_how_much)
    tvVipPayHowMuch = findViewById(R.id.tv_vip_pay_how_much)
    // NormalPayUtil gets its views through the Others callbacks: the see-more layout is the only
    // pay view, and there are no paid views.
    normalPayUtil = NormalPayUtil(
        this, catalogItem,
        object : NormalPayUtil.Others {

            override fun payView(): MutableList<View> {
                val list = ArrayList<View>()
                list.add(paySeeMoreLayout)
                return list
            }

            override fun openView(): TextView {
                // isMember is read each time openView is called, so the member or normal price
                // view is chosen at call time, not at setup.
                return if (isMember) tvVipPayHowMuch else playHowMuch
            }

            override fun operation(): String {
                return getString(R.string.pay_buy_article)
            }

            override val vipPayView: TextView
                get() = tvVipPayHowMuch

            override fun paidView(): MutableList<View>? {
                return null
            }
        }, object : PaidContentListener {
            override fun onPaidContent(meta: PaidMetas) {
                // Purchase details are updated before the paid HTML replaces the shown content.
                imageTextDetailFragment.updateBuyContent(meta)
                imageTextDetailFragment.showHTMLData(meta.getContent())
            }
        }, false, this
    )
}

/**
 * Returns null when the host is another Activity type. requireActivity still throws
 * IllegalStateException when the fragment has no activity.
 */
fun ImageTextDetailFragment2.detailActivity() = requireActivity() as? ImageTextDetailActivity2

fun HeBeiMicroImageTextDetailFragment.parseHtml(html: String) =
    CoroutineScope(Dispatchers.Default).launch {

        // Unlike the first parseHtml, this one never switches to Main, so detailKitParseHtml7 runs
        // on a Default-dispatcher thread from a scope not tied to the fragment.
        detailKitParseHtml7(html)

    }
