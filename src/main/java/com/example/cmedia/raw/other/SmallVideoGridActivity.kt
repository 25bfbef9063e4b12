/*
 * Activity that hosts a SmallVideoNewsListFragment under a title taken from the intent, falling
 * back to a string resource when the title is empty. The companion startActivity puts the title,
 * id and catalog into the extras, and onCreate passes those extras unchanged as the fragment's
 * arguments.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue

import com.example.cmedia.R

class SmallVideoGridActivity : BaseBackActivity() {

    override fun getLayoutResID(): Int {
        return R.layout.activity_small_video_grid
    }

    var fragment: SmallVideoNewsListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleStr = intent.getStringExtra("title")
        setTitle(
            if (TextUtils.isEmpty(titleStr)) resources.getString(R.string.small_video) else titleStr
        )
        // The title bar text is set to non-bold, without font padding, and to a pixel size read
        // from a dimension resource.
        if (mTitlebar_name != null) {
            val tp = mTitlebar_name.paint
            tp.isFakeBoldText = false
            mTitlebar_name.includeFontPadding = false
            mTitlebar_name.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.dimen20sp)
                    .toFloat()
            )
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so it is looked up by container id instead of being added a second time.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            fragment = SmallVideoNewsListFragment().apply {
                arguments = intent.extras
            }
            add(R.id.baoliao_container, fragment!!)
            // Commits synchronously, so the fragment is attached before onCreate returns.
            commitNowAllowingStateLoss()
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.baoliao_container) as? SmallVideoNewsListFragment
        }

    }

    companion object {
        fun startActivity(context: Context, title: String?, catalogId: String?, catalogItem: CatalogItem) {
            val intent = Intent()
            intent.setClass(context, SmallVideoGridActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("id", catalogId)
            // The cast picks the Parcelable overload of putExtra; it throws ClassCastException if
            // the item is not Parcelable.
            intent.putExtra("catalog", catalogItem as Parcelable)
            context.startActivity(intent)
        }

    }
}
