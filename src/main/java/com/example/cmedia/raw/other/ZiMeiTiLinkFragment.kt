/*
 * Inflates a layout holding a WebView and loads the URL passed in the fragment arguments under the
 * key URL.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.example.cmedia.R

class ZiMeiTiLinkFragment : Fragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zimeiti_link_fragment,container,false)
        val web = view.findViewById<WebView>(R.id.webView)
        // A missing argument or bundle gives an empty string, which is still passed to loadUrl.
        val url = arguments?.getString("URL") ?: ""
        web.loadUrl(url)


        return view
    }
}
