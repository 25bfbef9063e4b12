/*
 * Hosts the tip-off form as a full screen. startActivity packs a title and a catalog id into
 * extras. onCreate applies the title and adds a BaoLiaoFragment carrying the catalog id, and
 * onActivityResult hands matching results back to the fragments.
 */
package com.example.cmedia.raw.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.example.cmedia.R

/**
 * The tip-off screen on its own page: a BaoLiaoFragment on the catalog given as "catalogId".
 */
class BaoLiaoActivity : BaseBackActivity() {

    override fun getLayoutResID(): Int {
        return R.layout.activity_bao_liao
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleStr = intent.getStringExtra("title")
        // An empty or missing title keeps whatever title the base screen set.
        if (!TextUtils.isEmpty(titleStr)) {
            setTitle(titleStr)
        }
        // After a recreate the fragment manager restores the fragment itself, so adding it again
        // would stack a second form.
        if (savedInstanceState == null) {
            val fragment = BaoLiaoFragment()
            fragment.arguments = Bundle().apply {
                // A missing catalog id becomes an empty string rather than null.
                putString("catalogId", intent.getStringExtra("catalogId") ?: "")
            }
            supportFragmentManager.beginTransaction().add(R.id.baoliao_container, fragment)
                .commitNowAllowingStateLoss()
        }
    }

    /** The form starts the place picker from this screen (12358, REQUEST_CODE): its answer is the form's. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // Every attached fragment receives the result, not only the form.
            supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    companion object {
        fun startActivity(context: Context, title: String?, catalogId: String?) {
            val intent = Intent(context, BaoLiaoActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("catalogId", catalogId)
            context.startActivity(intent)
        }
    }
}
