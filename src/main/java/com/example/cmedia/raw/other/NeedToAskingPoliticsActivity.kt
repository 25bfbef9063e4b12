/*
 * Activity that hosts one NeedToAskingPoliticsFragment, or its NavNeedToAskingPoliticsFragment
 * subclass, in frame_content. The companion starters pack a CatalogItem and other values into the
 * Intent. onCreate reads the CatalogItem to pick the title and title bar, and buildFragment turns
 * the Intent extras into fragment arguments, choosing the subclass when the type extra is
 * OBJECT_POLITICS. The title bar's submit button forwards to the fragment's onSubmit.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import com.example.cmedia.R

/**
 * 好问政界面
 */
class NeedToAskingPoliticsActivity : BaseSignActivity() {
    /**
     * Set in onCreate, either to the restored instance or to a newly built one; the submit button
     * calls onSubmit on it.
     */
    var fragment: NeedToAskingPoliticsFragment? = null

    companion object {
        const val NavigateArg = "NavigateArg"
        const val OBJECT_POLITICS = "object_politics"
        const val TYPE = "type"
        /**
         *
         * @param id  目标部门，为空时使用 navigate 的 catid
         * @param needInvokeContentListApi 是否通过接口拉取框内数据
         */
        @JvmOverloads    //satic  java中可调用
        @JvmStatic
        fun startActivity(context: Context, title: String, mediaAuthorId: String, id: String, needInvokeContentListApi : Boolean = true, navigate: CatalogItem) {
            // The CatalogItem is cast to Parcelable so the Parcelable overload of putExtra is
            // used, and onCreate reads it back with getParcelableExtra.
            val intent = Intent(context, NeedToAskingPoliticsActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("targetDepartment", id)
            intent.putExtra(NavigateArg , navigate as Parcelable)
            intent.putExtra("needInvokeContentListApi", needInvokeContentListApi)
            context.startActivity(intent)
        }

        @JvmOverloads
        @JvmStatic
        fun startActivityWithObjectPolitics(context: Context, politicsAuthorItem: PoliticsAuthorItem? = null, navigate: CatalogItem) {
            val intent = Intent(context, NeedToAskingPoliticsActivity::class.java)
            intent.putExtra(TYPE, OBJECT_POLITICS)
            intent.putExtra(NavigateArg, navigate as Parcelable)
            // The author item is stored under the Intent.ACTION_ATTACH_DATA string as key, and
            // buildFragment copies it into the fragment arguments under the same key.
            intent.putExtra(Intent.ACTION_ATTACH_DATA, politicsAuthorItem)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_need_to_asking
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var navigateArg = intent.getParcelableExtra<CatalogItem>(NavigateArg)

        // A missing extra falls back to an empty CatalogItem, so the title logic and the fragment
        // arguments still get an object.
        if (navigateArg == null) {
            navigateArg = CatalogItem()
        }
        //写信的页面不使用问政标题栏
        if (navigateArg?.politics_type == 4 || navigateArg?.politics_type == 5) {
            // Types 4 and 5 get a fixed letter title and skip setPoliticsTitleBar, so they have no
            // cancel and submit buttons; every other type builds its title from
            // politics_identification.
            if (navigateArg?.politics_type == 4) title = "给书记写信" else title = "给专员写信"
        }else {
            title = resources.getString(R.string.iwant_ask_politic, navigateArg?.politics_identification)
            setPoliticsTitleBar()
        }
        if (mTitlebar_name != null) {
            val paint = mTitlebar_name.paint
            // The title text is made non-bold, loses its font padding and is sized in pixels from
            // dimen20sp.
            paint.isFakeBoldText = false
            mTitlebar_name.includeFontPadding = false
            mTitlebar_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen20sp).toFloat())
        }
        val fragmentManager = supportFragmentManager
        // After recreation the framework has already restored the fragment into frame_content;
        // reusing it and returning avoids adding a second one.
        val restored = fragmentManager.findFragmentById(R.id.frame_content) as? NeedToAskingPoliticsFragment
        if (restored != null) {
            fragment = restored
            return
        }
        val transaction = fragmentManager.beginTransaction()
        fragment = buildFragment(navigateArg)
        transaction.add(R.id.frame_content, fragment!!)
        // The commit is synchronous and tolerates state loss, so the fragment is attached before
        // onCreate returns.
        transaction.commitNowAllowingStateLoss()
    }

    private fun buildFragment(navigate: CatalogItem?): NeedToAskingPoliticsFragment {
        // OBJECT_POLITICS launches never pull the content list through the API and carry the
        // author item. Other launches pass the title, the target department and the caller's
        // needInvokeContentListApi, which defaults to true.
        if (OBJECT_POLITICS == intent.getStringExtra(TYPE)) {
            val fragment = NavNeedToAskingPoliticsFragment()
            val bundle = Bundle()
            bundle.putParcelable("catalog", navigate)
            bundle.putBoolean("needInvokeContentListApi", false)
            bundle.putParcelable(Intent.ACTION_ATTACH_DATA, intent.getParcelableExtra<PoliticsAuthorItem>(Intent.ACTION_ATTACH_DATA))
            fragment.arguments = bundle
            return fragment
        }else {
            val title = intent.getStringExtra("title")
            val fragment = NeedToAskingPoliticsFragment()
            val bundle = Bundle()
            bundle.putParcelable("catalog", navigate)
            val targetDepartment = intent.getStringExtra("targetDepartment")
            // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also falls
            // back to catid.
            bundle.putString("targetDepartment", if (TextUtils.isEmpty(targetDepartment)) navigate?.catid else targetDepartment)
            bundle.putBoolean("needInvokeContentListApi", intent.getBooleanExtra("needInvokeContentListApi", true))
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setRootViewBackground() {
        // The ARGB literal is a Long in Kotlin, hence toInt().
        mRootView.setBackgroundColor(0xFFF5F5F5.toInt())
    }

    override fun getStatusBarColor(): Int {
        return Color.WHITE
    }

    private fun setPoliticsTitleBar() {
        mTitileBar.setBackgroundColor(resources.getColor(R.color.white))
        mTitlebar_name.setTextColor(resources.getColor(R.color._333))
        setBackText("取消" , resources.getColor(R.color._666))
        setMoreText("提交" , resources.getColor(R.color._666))
        mBackText.setOnClickListener {
            finish()
        }
        mMoreText.setOnClickListener {
            // Submit reaches the fragment only when isFastClick() returns true.
            if (isFastClick()) {
                fragment?.onSubmit()
            }
        }
        // The back arrow is hidden because the cancel and submit text buttons replace it.
        mTop_back.visibility = View.GONE
        mMoreText.visibility = View.VISIBLE
        mBackText.visibility = View.VISIBLE
    }
}
