/*
 * Hosts a ZiMeiTiMenuItemFragment in a back-navigation screen, building it from the "data" parcel
 * and "user_id" string in the launching intent and using the item's name as the screen title.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.example.cmedia.R

class ZiMenTiMenuItemActivity : BaseBackActivity() {

    override fun getLayoutResID(): Int = R.layout.aappfactory_navigate_activity

    lateinit var mLoadingView: RelativeLayout
    lateinit var mEmptyContent: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadingView = findViewById(R.id.mLoadingView)
        mEmptyContent = findViewById(R.id.mEmptyContent)
        mLoadingView.visibility = View.GONE
        mEmptyContent.visibility = View.GONE
        val catalogItem = intent.getParcelableExtra<AuthorMenuItem>("data")
        title = catalogItem?.name
        val catalogId = intent.getStringExtra("user_id")
        // Both extras are required here: a missing "data" or "user_id" throws at these !! checks,
        // even though the title line above tolerates a null item.
        val fragment = ZiMeiTiMenuItemFragment.newInstance(catalogItem!!, catalogId!!)
        supportFragmentManager.beginTransaction().add(R.id.navigateContent, fragment).commitNowAllowingStateLoss()
    }
}
