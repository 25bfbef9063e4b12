/*
 * Extension functions switch a shared loading layout between hidden, loading, no-content and
 * network-error states. Each function sets the root, progress bar and image itself, so they can be
 * called in any order. The two error states load an image value from the server config together
 * with a local drawable.
 */
package com.example.cmedia.raw.other

import android.view.View
import androidx.core.content.ContextCompat
import com.example.cmedia.R
import com.example.cmedia.databinding.LibRequestLoadingLayoutBinding

fun LibRequestLoadingLayoutBinding.closeLoading() {
    this.root.visibility = View.GONE
    this.progressBar.visibility = View.GONE
    this.imageLoading.visibility = View.GONE
}

fun LibRequestLoadingLayoutBinding.addClickListener(call: () -> Unit) {
    // The listener sits on the whole root and fires in every state, including while loading.
    this.root.setOnClickListener {
        call()
    }
}

fun LibRequestLoadingLayoutBinding.showLoading() {
    this.root.visibility = View.VISIBLE
    this.progressBar.visibility = View.VISIBLE
    this.imageLoading.visibility = View.GONE
}

fun LibRequestLoadingLayoutBinding.showNoContent() {
    this.root.visibility = View.VISIBLE
    this.progressBar.visibility = View.GONE
    this.imageLoading.visibility = View.VISIBLE
    // If getDrawable returns null, load is skipped and the image keeps whatever it showed before.
    ContextCompat.getDrawable(this.root.context, R.drawable.no_content)?.let {
        this.imageLoading.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this.root.context).noContent, it)
    }
}

fun LibRequestLoadingLayoutBinding.showNetError() {
    this.root.visibility = View.VISIBLE
    this.progressBar.visibility = View.GONE
    this.imageLoading.visibility = View.VISIBLE
    ContextCompat.getDrawable(this.root.context, R.drawable.net_not_give_force)?.let {
        this.imageLoading.load(AppFactoryGlobalConfig.getAppServerConfigInfo(this.root.context).network, it)
    }
}
