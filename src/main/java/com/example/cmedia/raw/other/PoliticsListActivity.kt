/*
 * Screen that hosts a PoliticsListFragment for one politics catalog. startActivity packs the
 * catalog item, author id and name, title, user center flags and controller into intent extras.
 * onCreate reads them back, builds the fragment and sets the title. When opened with the
 * fromMyCenter flag, the title bar and status bar turn white and the title text turns dark.
 */
package com.example.cmedia.raw.other

import android.os.Parcelable
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import com.example.cmedia.R

class PoliticsListActivity : BaseBackActivity() {

    override fun getLayoutResID(): Int {
        return R.layout.aappfactory_collectionlistactivity
    }

    var fromUserCenterClick = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromUserCenterClick = intent.getBooleanExtra("fromMyCenter", false)
        var navigate = intent.getParcelableExtra<CatalogItem>(NavigateArg)
        // A missing catalog falls back to an empty CatalogItem, so the fragment and the title
        // always get a non-null value.
        if (navigate == null) {
            navigate = CatalogItem();
        }
        //设置栏目
        val fragment =PoliticsListFragment.newInstance(intent.getStringExtra(CURRENT_AUTHORID),intent.getStringExtra("MEDIA_AUTHOR_NAME"), intent.getBooleanExtra("FROM_USER_CENTER", false),
            intent.getParcelableExtra("CONTROLLER"),navigate)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.newsContentFragment, fragment)
        transaction.show(fragment)
        // The commit runs at once, so the fragment is attached before onCreate continues. Losing
        // saved state is tolerated.
        transaction.commitNowAllowingStateLoss()

        val title_name = intent.getStringExtra("title")

        // A non-empty title extra is used as given. Otherwise the title is built from the
        // catalog's politics identification through the politci_list string.
        if (!TextUtils.isEmpty(title_name)) {


            setTitle(title_name)
        }else{

            setTitle(resources.getString(R.string.politci_list,navigate?.politics_identification))
        }
    }



    override fun getContent_show_top_color(): String {
        if (fromUserCenterClick) {
            mTitileBar.setBackgroundColor(resources.getColor(R.color.white))
            return "#333333"
        }
        return super.getContent_show_top_color()
    }

    override fun getStatusBarColor(): Int {
        return if (fromUserCenterClick) {
            Color.WHITE
        } else {
            super.getStatusBarColor()
        }
    }

    companion object{

        const val NavigateArg = "NavigateArg"
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, title: String? = "", mediaAuthorId: String? = null, mediaAuthorName: String? = null,
                          fromUserCenter: Boolean = false, formUSerCenterClick: Boolean = false, controller: IPoliticListController? = null,navigate: CatalogItem) {
            val it = Intent(context, PoliticsListActivity::class.java)
            // The cast selects the Parcelable overload of putExtra, which matches
            // getParcelableExtra in onCreate.
            it.putExtra(NavigateArg, navigate as Parcelable)
            it.putExtra(CURRENT_AUTHORID,mediaAuthorId)
            it.putExtra("title", title)
            it.putExtra("MEDIA_AUTHOR_NAME",mediaAuthorName);
            it.putExtra("FROM_USER_CENTER", fromUserCenter)
            // fromMyCenter controls the white bar styling in this activity, while FROM_USER_CENTER
            // is only passed on to the fragment.
            it.putExtra("fromMyCenter", formUSerCenterClick)
            it.putExtra("CONTROLLER", controller)
            context.startActivity(it)
        }
    }

}
