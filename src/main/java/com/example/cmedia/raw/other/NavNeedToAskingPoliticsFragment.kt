/*
 * Adapts the asking-politics form for a navigation page, with its own layout and top padding.
 * initView shows a prompt in the target-name field, wires submit to onSubmit and lets the close
 * icon clear the shown name and platid. A chosen target arrives through fragment arguments in
 * initOther or through onActivityResult with request code 12306. Both paths set the shown name and
 * platid together, so the two stay in step. The close icon swaps drawables as the name text turns
 * empty or non-empty.
 */
package com.example.cmedia.raw.other

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.cmedia.R

class NavNeedToAskingPoliticsFragment : NeedToAskingPoliticsFragment() {

    override fun getLayoutResID() = R.layout.fragment_nav_need_to_asking_polotics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navPaddingTopMatch()
    }

    override fun initView() {
        super.initView()

        // Cleared first, then replaced by the prompt further down.
        mTvAskingPoliticsObjectName?.setText("")

        val imageClose = findViewById<ImageView>(R.id.image_close)
        val rlTitle = findViewById<RelativeLayout>(R.id.rl_title)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            // Cancel has no action here
        }
        val tvSubmit = findViewById<TextView>(R.id.tv_submit)
        tvSubmit.setOnClickListener { onSubmit() }

        imageClose.visibility = View.VISIBLE
        imageClose.setOnClickListener {
            mTvAskingPoliticsObjectName!!.apply {
                // A click with no name and no platid does nothing. Otherwise it clears both the
                // text and platid.
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(platid)) {
                    return@setOnClickListener
                }
                this.setText("")
            }
            platid = ""

        }

        mTvAskingPoliticsObjectName?.apply {

            // The prompt is formatted with catalogItem's politics_identification; a null
            // catalogItem passes null into the format.
            setText(context.resources.getString(R.string.please_choose_politic_object,catalogItem?.politics_identification))

            // The watcher is added after the prompt is set, so neither setText call above runs it.
            // Only later text changes swap the icon.
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (mTvAskingPoliticsObjectName!!.text.toString().isNotEmpty()) {
                        imageClose.setImageResource(R.drawable.close)

                    } else {
                        imageClose.setImageResource(R.drawable.ic_right)
                    }
                }
            })
        }

        findViewById<View>(R.id.linear_asking_politics_title).setOnClickListener {
            // The non-null assertion throws if catalogItem was never set.
            PoliticsObjectListActivity.startChoosePoliticsObject(
                requireActivity(),
                catalogItem!!
            )
        }
    }

    override fun initOther() {
        super.initOther()
        // Intent.ACTION_ATTACH_DATA serves here only as the bundle key for a preselected
        // PoliticsAuthorItem.
        fragmentArguments.getParcelable<PoliticsAuthorItem>(Intent.ACTION_ATTACH_DATA)?.apply {
            mTvAskingPoliticsObjectName?.text = userName
            platid = authorId
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so any non-null data for request 12306 is applied and not
        // passed to super.
        if (requestCode == 12306 && data != null) {
            val authorItem =
                data.getParcelableExtra<PoliticsAuthorItem>(PoliticsMediaNumberTypeListFragmentV2.SELECT_MEDIA_TYPE)
            authorItem?.let {
                mTvAskingPoliticsObjectName?.text = it.userName
                platid = it.authorId
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
