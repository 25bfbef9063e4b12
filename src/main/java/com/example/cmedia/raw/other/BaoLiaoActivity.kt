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
        if (!TextUtils.isEmpty(titleStr)) {
            setTitle(titleStr)
        }
        if (savedInstanceState == null) {
            val fragment = BaoLiaoFragment()
            fragment.arguments = Bundle().apply {
                putString("catalogId", intent.getStringExtra("catalogId") ?: "")
            }
            supportFragmentManager.beginTransaction().add(R.id.baoliao_container, fragment)
                .commitNowAllowingStateLoss()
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
