/*
 * Reads the agreement type from the arguments set by getInstance and picks the matching string
 * resource. If that text is empty, it uses the activity's error content instead. The result is
 * rendered as HTML into a single TextView.
 */
package com.example.cmedia.raw.other

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.cmedia.R

/**
 * The text of one agreement (UserAgreementDetailActivity's types): the user agreement, the
 * privacy policy or the account-closing notice, shown as HTML.
 */
class UserAgreementFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_agreement, container, false)
        // Missing arguments give null and an unknown type matches nothing, so both fall to else
        // and show the user agreement.
        val content = when (arguments?.getInt(UserAgreementDetailActivity.type, 0)) {
            UserAgreementDetailActivity.TYPE_PRIVACY_POLICY -> getString(R.string.cmedia_privacy_policy_content)
            UserAgreementDetailActivity.TYPE_LOGOUT_ACCOUNT -> getString(R.string.cmedia_logout_account_content)
            else -> getString(R.string.cmedia_user_agreement_content)
        }
        // Without a text, the activity's error notice is shown.
        val html = if (TextUtils.isEmpty(content)) (activity as? UserAgreementDetailActivity)?.errorContent ?: "" else content
        // Html.fromHtml renders the markup in the string resources. If the text is empty and the
        // host is not a UserAgreementDetailActivity, the view shows nothing.
        view.findViewById<TextView>(R.id.tv_agreement_content).text = Html.fromHtml(html)
        return view
    }

    companion object {
        @JvmStatic
        fun getInstance(type: Int): UserAgreementFragment {
            val fragment = UserAgreementFragment()
            // The type is kept in the arguments because the system re-creates fragments through
            // the no-argument constructor and restores only the arguments.
            fragment.arguments = Bundle().apply { putInt(UserAgreementDetailActivity.type, type) }
            return fragment
        }
    }
}
