package com.example.cmedia

import android.os.Bundle
import android.view.KeyEvent
import com.example.cmedia.raw.other.BaseFragment
import com.example.cmedia.raw.other.FragmentActivityBase
import com.example.cmedia.raw.other.SecondNav

/**
 * The news centre of the media sub-app: the channels of one navigation entry (SecondNav). The
 * intent's "data" bundle holds the entry ("navigate") and whether the page shows a back button
 * ("canBack"); it becomes the page's arguments.
 */
class CMediaActivity : FragmentActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cmedia)
        if (savedInstanceState == null) {
            val secondNav = SecondNav()
            secondNav.arguments = intent.getBundleExtra("data") ?: Bundle()
            supportFragmentManager.beginTransaction()
                .replace(R.id.cmedia_container, secondNav)
                .commit()
        }
    }

    /** A key goes to the page first: SecondNav closes its open channel editor on back. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val page = supportFragmentManager.findFragmentById(R.id.cmedia_container)
        if (page is BaseFragment && page.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
