/*
 * Shows the user's level icon and name, total study score and a progress bar toward the next
 * level, inflated from view_score_header. Every constructor leads to the three-argument one, which
 * inflates the layout, caches its child views and attaches it. initData fetches user info and,
 * when the reply has state true and a meta object, passes its fields to the private setters.
 */
package com.example.cmedia.raw.other

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.example.cmedia.R
import com.fenralia.app.user.model.UserInfo
import com.fenralia.app.user.utils.RxUtils
import io.reactivex.functions.Consumer
import org.json.JSONObject

class ScoreView : FrameLayout {
    private lateinit var mainColorView: View

    /**
     * Notified at the end of every successful getUserInfo response, even when state is false; a
     * request error only logs and skips it.
     */
    var call: InitComplete? = null

    @SuppressLint("SetTextI18n")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    {
        // Inflating with a null root drops the layout root's own layout params, so addView below
        // attaches it with FrameLayout defaults.
        val view = LayoutInflater.from(context).inflate(R.layout.view_score_header, null)
        mainColorView = view.findViewById(R.id.mainColorView)
        levelImage = view.findViewById(R.id.levelImage)
        totalScore = view.findViewById(R.id.totalScore)
        scoreProgress = view.findViewById(R.id.scoreProgress)

        levelText = view.findViewById(R.id.levelText)
        scoreText = view.findViewById(R.id.scoreText)

        addView(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun setMainColor(color: Int) {
        mainColorView.setBackgroundColor(color)
    }

    @SuppressLint("CheckResult")
    private fun setLevelImage(url: String?) {
        // A null url skips loading and leaves the previously shown image in place.
        url?.let {
            load(levelImage, url)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setLevel(level: String?) {
        levelText.text = level
    }

    @SuppressLint("SetTextI18n")
    private fun setTotalScore(score: Int) {
        totalScore.text = "${score}"
    }

    @SuppressLint("SetTextI18n")
    private fun setGrowUpScore(currentScore: Int, upgradeScore: Int) {

        // Max is set before progress so progress is clamped against the new bound, e.g. current
        // 120 and upgrade 500 fill the bar to 24%.
        scoreProgress.max = upgradeScore
        scoreProgress.progress = currentScore
        val spannable = SpannableString("$currentScore/$upgradeScore")
        // Only the current-score digits are coloured: for "120/500" the span covers indices 0 to
        // 3, and "/500" keeps the text view's own colour; 18 is the inclusive-inclusive span flag.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FF333333")), 0, currentScore.toString().length, 18)
        scoreText.text = spannable
    }


    private lateinit var totalScore: TextView
    private lateinit var scoreProgress: ProgressBar
    private lateinit var levelText: TextView
    private lateinit var scoreText: TextView
    private lateinit var levelImage: ImageView


    @SuppressLint("CheckResult")
    fun initData() {

        var userInfo = UserInfo.getUserInfo(this.context)
        var api = DataInvokeUtil.getZiMeiTiApi()

        api.getUserInfo(userInfo.userid, userInfo.token)
            .compose(RxUtils.schedulersTransformer())
            .subscribe(object : Consumer<JSONObject> {
                override fun accept(json: JSONObject) {
                    Log.d("ScoreView", json.toString())

                    // A missing or false state skips the UI update but still reaches the callback
                    // below.
                    if (json.optBoolean("state", false)) {

                        var data = json.optJSONObject("data")
                        var met = data?.optJSONObject("meta")
                        met?.let {
                            setLevelImage(met.optString("groupLogo"))
                            setLevel(met.optString("groupName"))
                            setTotalScore(met.optInt("studyintegral", 0))
                            // studyintegral feeds both the total and the bar, and groupIntegralEnd
                            // defaults to 1 so the bar's max stays non-zero when the key is
                            // absent.
                            setGrowUpScore(met.optInt("studyintegral", 0), met.optInt("groupIntegralEnd", 1))
                        }


                    }
                    if (call != null) {
                        call!!.onInitComplete()
                    }
                }

            }, Consumer<Throwable> { e -> Log.e("ScoreView", "getUserInfo request error", e) })


    }

    interface InitComplete {
        fun onInitComplete()
    }
}
