/*
 * Shows a single-choice filter screen that picks a politics condition and, when opened from
 * navigation, an author, and returns both as the activity result. The companion overloads all
 * funnel into one launcher that packs the navigation object, condition, author id and nav flag
 * into the intent. onCreate reads those extras, builds one checkable item per filter string, and,
 * for navigation launches, loads the author list through an Rx subscription kept in disposable.
 * Each check writes currentCondition or currentId and immediately sets a RESULT_OK intent, so
 * closing the screen later returns the last choice.
 */
package com.example.cmedia.raw.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.example.cmedia.R
import com.fenralia.app.user.utils.RxUtils

import io.reactivex.disposables.Disposable

import org.jetbrains.anko.sdk27.coroutines.onClick

class PoliticsFilterActivity : BaseBackActivity4NoDetail() {
    companion object {
        const val NavigateArg = "NavigateArg"
        const val FROM_NAV = "FROM_NAV"
        @JvmStatic
        fun startActivityForResult(
            context: Context,
            requestCode: Int,
            navigate: ICatalogNav
        ) {
            // Delegates with a null condition, which the full launcher turns into "-1".
            startActivityForResult(context, requestCode, current_condition = null, navigate = navigate)
        }

        @JvmStatic
        fun startActivityForResult(
            context: Context,
            requestCode: Int,
            current_condition: String?,
            navigate: ICatalogNav) {
            startActivityForResult(context, requestCode, current_condition, null , navigate)
        }

        @JvmStatic
        fun startActivityForResult(
            context: Context,
            requestCode: Int,
            current_condition: String?,
            authorId: String?,
            navigate: ICatalogNav
        ) {
            // Always passes isFromNav = false, so only callers of the full overload get the author
            // list.
            startActivityForResult(
                context,
                requestCode,
                current_condition = current_condition,
                authorId,
                isFromNav = false,
                navigate
            )
        }

        @JvmStatic
        fun startActivityForResult(
            context: Context,
            requestCode: Int,
            current_condition: String? = null,
            authorId: String? = null,
            isFromNav: Boolean = false,
            navigate: ICatalogNav
        ) {
            val i = Intent(context, PoliticsFilterActivity::class.java)
            i.putExtra(NavigateArg, navigate)
            // A null or empty condition is stored as "-1", matching the default used in onCreate,
            // so "no condition" has one representation.
            if(TextUtils.isEmpty(current_condition))
                i.putExtra("POLITICS_FILTER_CONDITION", "-1")
            else
                i.putExtra("POLITICS_FILTER_CONDITION", current_condition)
            i.putExtra(FROM_NAV, isFromNav)
            i.putExtra(
                "CURRENT_AUTHORID",
                authorId
            )
            // Launches from the activity returned by ViewUtils.searchTintContextHostActivity
            // rather than from the given context, so the result arrives in that activity's
            // onActivityResult.
            ViewUtils.searchTintContextHostActivity(context)
                .startActivityForResult(i, requestCode)
        }
    }

    lateinit var bottomFilter: ScrollView
    lateinit var pobjfilter: TextView
    lateinit var wrap_state: WrapLinearLayout
    lateinit var politics_filter: Array<String>
    lateinit var caonimei: LinearLayout
    lateinit var obj: WrapLinearLayout

    /**
     * "-1" means no condition is chosen; the value is compared against the second half of each
     * filter entry.
     */
    var currentCondition: String? = "-1"
    var currentId: String? = ""
    var fromNav: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val nav = intent.getParcelableExtra<ICatalogNav>(NavigateArg)
        bottomFilter = findViewById<ScrollView>(R.id.bottomFilter)
        pobjfilter = findViewById(R.id.pobjfilter)
        wrap_state = findViewById(R.id.wrap_state)
        caonimei = findViewById(R.id.caonimei)
        obj = findViewById(R.id.obj)
        // Types 4 and 5 hide the condition area with INVISIBLE, which keeps its layout space,
        // unlike GONE.
        if (nav?.politics_type == 4 || nav?.politics_type == 5) {
            bottomFilter.visibility = View.INVISIBLE
        } else {
            bottomFilter.visibility = View.VISIBLE
        }
        pobjfilter.text = resources.getString(R.string.politics_objects, nav?.politics_identification)
        fromNav = intent.getBooleanExtra(FROM_NAV, false)
        // The nav flag picks both the string array and, later in createItem, the checked text
        // color.
        if (fromNav) {
            politics_filter = resources.getStringArray(R.array.politics_filter)
        }else {
            politics_filter = resources.getStringArray(R.array.politics_media_filter)
        }
        currentId = intent.getStringExtra(
            "CURRENT_AUTHORID"
        )
        // Falls back to "-1" when the extra is missing, keeping currentCondition non-null here.
        currentCondition = intent.getStringExtra("POLITICS_FILTER_CONDITION")?:"-1"

        setTitle(R.string.politics_filter)
        setBackText("取消", resources.getColor(R.color._666))
        setMoreText("确定", resources.getColor(R.color._666))
        mTop_back.visibility = View.GONE
        mMoreText.visibility = View.VISIBLE
        mBackText.visibility = View.VISIBLE
        // Finishes without setting a result itself; it returns whatever callResult last set, or
        // Android's default cancelled result with no data if nothing was checked on this screen.
        mMoreText.onClick {
            finish()
        }

        mBackText.onClick {
            cancelResult()
        }

        // Shared by every condition item; unchecked events are ignored, so only the newly checked
        // button updates state.
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                var tag = buttonView.tag
                if (tag != null)
                    // Condition items carry their condition string as tag; an item with a null tag
                    // keeps the previous condition.
                    currentCondition = tag as String
                callResult()
                // single choice: uncheck the other buttons in the same group
                (buttonView.parent as ViewGroup).apply {
                    for (i in 0 until childCount) {
                        var child = getChildAt(i) as RadioButtonX
                        if (child != buttonView) {
                            child.isChecked = false
                        }
                    }
                }
            }
        }
        // each entry is "title|condition"
        for (i in politics_filter.indices) {
            val s = politics_filter[i]
            // Each entry must contain "|", otherwise index 1 throws; for example "Title|3" gives
            // label "Title" and condition "3", and that item starts checked when currentCondition
            // is "3".
            val s1 = s.split("|")[0]
            val s2 = s.split("|")[1]
            val item = createItem(s1, s2)
            if (currentCondition == s2) {
                item.isChecked = true
            }
            // The listener is attached after the initial check, so preselecting an item does not
            // call callResult or set a result.
            item.setOnCheckedChangeListener(listener)
            wrap_state.addView(item)
        }
        if (fromNav) {
            caonimei.visibility = View.VISIBLE
            val mzimeitiApi = DataInvokeUtil.getZiMeiTiApi()
            // The result is stored in disposable so finish and onDestroy can cancel a request
            // still in flight; errors are only logged, leaving the author area empty.
            disposable = mzimeitiApi.getPoliticsAuthorList(HashMap()).compose(TransUtils.fastJSonTransform(AuthorListResult::class.java))
                .compose(RxUtils.schedulersTransformer())
                .subscribe({
                    Log.w("APPTAG",  it.toString())
                    showResult(it)
                }, {
                    Log.w("APPTAG", it.toString())
                })
        } else {
            caonimei.visibility = View.GONE
        }
    }
    /**
     * Sends both values on every change, so a condition pick also returns the author id and vice
     * versa.
     */
    fun callResult() {
        val intent = Intent()
        intent.putExtra("POLITICS_FILTER_CONDITION", currentCondition)
        intent.putExtra("CURRENT_AUTHORID", currentId)
        setResult(Activity.RESULT_OK, intent)
    }
    /**
     * Sets RESULT_CANCELED with an empty intent, replacing any RESULT_OK set earlier by
     * callResult.
     */
    fun cancelResult() {
        val intent = Intent()
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    var disposable: Disposable? = null

    /**
     * Builds the author group: first an entry whose tag has an empty authorId, then one item per
     * author in data.data.meta.
     */
    fun showResult(data: AuthorListResult) {
        val item = PoliticsAuthorItem().apply {
            authorId = ""
        }
        var child = createItem("全部", item)
        val offset = resources.getDimensionPixelOffset(R.dimen.dimen25)
        val offsetv = resources.getDimensionPixelOffset(R.dimen.dimen10)
        child.setPaddingRelative(offset, offsetv, offset, offsetv)
        obj.addView(child)
        // The empty-id entry is preselected when no author was passed in, since currentId is then
        // null or empty.
        if (TextUtils.isEmpty(currentId)) {
            child.isChecked = true
        }
        val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                var tag = buttonView.tag as? PoliticsAuthorItem
                // Resets to empty before reading the tag, so an item without a PoliticsAuthorItem
                // tag selects the empty-id option.
                currentId = ""
                if (tag != null)
                    currentId = tag.authorId
                callResult()
                // single choice: uncheck the other buttons in the same group
                (buttonView.parent as ViewGroup).let {
                    for (i in 0 until it.childCount) {
                        val childe = it.getChildAt(i) as RadioButtonX
                        if (childe != buttonView) {
                            childe.isChecked = false
                        }
                    }
                }
            }
        }
        child.setOnCheckedChangeListener(listener)
        // A null data or meta leaves only the empty-id entry in the group.
        data.data?.meta?.let {
            for (pa: PoliticsAuthorItem in it) {
                child = createItem(pa.userName, pa)
                // An empty currentId never matches an author, so only the empty-id entry can start
                // checked in that case.
                if (!TextUtils.isEmpty(currentId) && pa.authorId == currentId) {
                    child.isChecked = true
                }
                child.setOnCheckedChangeListener(listener)
                obj.addView(child)
            }
        }
    }

    /**
     * data becomes the item's tag, which the listeners read back: a String for conditions, a
     * PoliticsAuthorItem for authors.
     */
    fun createItem(title: String, data: Any? = null): RadioButtonX {
        val item = RadioButtonX(this@PoliticsFilterActivity)
        val offset = resources.getDimensionPixelOffset(R.dimen.dime_18)
        val offsetv = resources.getDimensionPixelOffset(R.dimen.dimen10)
        item.setPaddingRelative(offset, offsetv, offset, offsetv)
        item.text = title
        val t =
            ContextCompat.getDrawable(this@PoliticsFilterActivity, R.drawable.politics_condition_bg)
        // The cast requires politics_condition_bg to inflate as a GradientDrawable.
        val drawable: GradientDrawable = t as GradientDrawable
        drawable.setColor(Color.parseColor("#F8F9FE"))
        drawable.setStroke(1, DefaultBgUtil.getTintColor(this@PoliticsFilterActivity))
        item.checkedBgDrawable = drawable
        item.uncheckedBgDrawable =
            ContextCompat.getDrawable(
                this@PoliticsFilterActivity,
                R.drawable.politics_uncheck_condition_bg
            )
        item.gravity = Gravity.CENTER
        item.drawableType = 0
        item.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.chad.library.R.dimen.sp_14))
        item.maxLines = 1
        item.includeFontPadding = false
        // Navigation launches use the tint color for checked text; others use the
        // server-configured main color.
        if (fromNav) {
            item.checkedTextColor = DefaultBgUtil.getTintColor(this@PoliticsFilterActivity)
        }else {
            item.checkedTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this@PoliticsFilterActivity).getMainColor()
        }
        item.uncheckedTextColor = 0xff333333.toInt()
        // Called after all colors and drawables are assigned so the item's appearance reflects
        // them.
        item.updateEffDrawable()
        item.tag = data
        return item
    }

    /**
     * Cancels the author request as soon as the screen closes, before onDestroy.
     */
    override fun finish() {
        super.finish()
        disposable?.dispose()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun renderTitleBarIconColor() {
    }

    /**
     * Routes this callback to cancelResult, which returns RESULT_CANCELED and closes the screen.
     */
    override fun moreClicked() {
        cancelResult()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_politics_filter
    }
}
