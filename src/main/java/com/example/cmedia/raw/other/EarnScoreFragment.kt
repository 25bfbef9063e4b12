/*
 * Shows the user's scoring tasks as a list of expandable rows. When the view is created, the
 * fragment reads the stored user and requests tasks of type "2" through DataInvokeUtil. Every
 * callback hides the loading view. A successful response has its "data" array converted to
 * ScoreMod items, and setData then builds one row per task inside container. Each row shows an
 * icon, a name, a "completed/limit" line with the completed count in red, and a step list that its
 * checkbox shows or hides.
 */
package com.example.cmedia.raw.other

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.cmedia.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenralia.app.user.model.UserInfo

/**
 * 赚积分
 */
class EarnScoreFragment : Fragment() {

    /**
     * This field holds the rows and is null until onCreateView assigns it. setData clears it and
     * refills it.
     */
    var container: LinearLayout? = null
    var mLoadingView: View? = null
    var userInfo: UserInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_earn_score, container, false)
        this.container = view.findViewById(R.id.container)
        mLoadingView = view.findViewById(R.id.mLoadingView)
        // The user fields are passed with ?. so that, without a stored user, the request is sent
        // with null values.
        userInfo = UserInfo.getUserInfo(requireContext())
        // The request starts only after container and mLoadingView are assigned, because the
        // callbacks use both.
        getIntegralTask()
        return view
    }

    fun getIntegralTask() {
        DataInvokeUtil.integraltask(userInfo?.token,
            userInfo?.userid,
            userInfo?.username,
            "2",
            object : LoadNetworkBack<BaseMessageReciver> {
                override fun Success(pObjDataReciver: BaseMessageReciver) {
                    mLoadingView?.visibility = View.GONE
                    // Rows are rebuilt only when state is true. Otherwise the existing list stays
                    // as it is.
                    if (pObjDataReciver.state) {
                        val json = pObjDataReciver.orginData.optJSONArray("data")
                        val list = jsonToArrayList(json.toString(), ScoreMod::class.java)
                        setData(list)
                    }

                }

                override fun otherData(json: String?) {
                    mLoadingView?.visibility = View.GONE
                }

                override fun Failure(pObjDataReciver: Any?) {
                    mLoadingView?.visibility = View.GONE
                }
            }, BaseMessageReciver())
    }

    private fun setData(taskList: List<ScoreMod>) {
        // Clearing first means a repeated call replaces the rows instead of adding to them.
        container?.removeAllViews()
        // An exception stops the loop, and rows already added stay on screen.
        try{
        for (item in taskList) {
            val inflate = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_study_score, null)
            val scoreTypeImage: ImageView = inflate.findViewById(R.id.scoreTypeImage)
            val scoreTitle: TextView = inflate.findViewById(R.id.scoreTitle)
            val mCheckBox: CheckBox = inflate.findViewById(R.id.mCheckBox)
            val mStepContainer: LinearLayout = inflate.findViewById(R.id.mStepContainer)
            val scoreStatus: TextView = inflate.findViewById(R.id.scoreStatus)
            item.run {
               load(scoreTypeImage, item.icon)
               scoreTitle.text = item.name

                // With complete_rules 2 and limit_count 5 the text reads "已完成2/5".
                var text = "已完成${item.status_detail.complete_rules}/${item.status_detail.limit_count}"
                val style = SpannableString(text)
                val colorRed: Int = Color.parseColor("#FFBE2827")
                val foregroundColorSpan = ForegroundColorSpan(colorRed)
                // The span covers index 3 only, the character right after the three-character
                // prefix, which is "2" in "已完成2/5".
                style.setSpan(foregroundColorSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                scoreStatus.text = style
                var dimen7: Int = resources.getDimensionPixelSize(R.dimen.dimen7)
                // getDimension returns pixels, so the text size is set with COMPLEX_UNIT_PX so
                // that it is not scaled a second time.
                var sizeInSp: Float = resources.getDimension(R.dimen.dimen13)
                detail?.let {
                    for (i in 0 until it.size) {
                        val textView = TextView(requireContext())
                        textView.setPadding(0, dimen7, 0, 0)
                        textView.text = it[i]
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInSp)
                        // Steps whose index is below complete_rules get the tint color. For
                        // example, complete_rules 2 tints steps 0 and 1.
                        if(i<item.status_detail.complete_rules) {
                            textView.setTextColor(DefaultBgUtil.getTintColor(requireContext()))
                        }
                        mStepContainer.addView(textView)
                    }
                }
            }

            // Tasks with no steps get no checkbox. Otherwise, checking the box shows the step
            // container and unchecking hides it.
            if(item.detail.isNullOrEmpty()) {
                mCheckBox.visibility = View.GONE
            }else{
                mCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                   mStepContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
            }
            container?.addView(inflate)
        }
        }catch (e:Exception){
            Log.e("EarnScoreFragment", "Failed to build score task rows", e)
        }
    }

    private fun <T> jsonToArrayList(json: String, clas: Class<T>): ArrayList<T> {
        // Because T is erased at runtime, the array is first read as JsonObject items. Each one is
        // then converted with the concrete clas.
        val type = object : TypeToken<ArrayList<JsonObject>>() {}.type
        val jsonObjs: ArrayList<JsonObject> = Gson().fromJson(json, type)
        val arrayList: ArrayList<T> = ArrayList<T>()
        for (jsonObj in jsonObjs) {
            arrayList.add(Gson().fromJson(jsonObj, clas))
        }
        return arrayList
    }
}
