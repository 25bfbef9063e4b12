/*
 * Row ViewHolder that, when created, gives binding.orgName a SelectedStateListDrawable built from
 * a selector resource and a tint color taken from the view's context.
 */
package com.example.cmedia.raw.other

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.cmedia.R
import com.example.cmedia.databinding.YunfuStudyFormOrgitemBinding
import com.yalantis.ucrop.util.SelectedStateListDrawable

// 学习 选单位
class OrgHolder(itemView: View, var binding: YunfuStudyFormOrgitemBinding) :
    RecyclerView.ViewHolder(itemView) {
    var drawable: SelectedStateListDrawable

    init {
        // The second argument is Utility.mergeColor of DefaultBgUtil's tint color and
        // Utility.getTransParent(0.15f), and each holder builds its own drawable instance rather
        // than sharing one.
        drawable = SelectedStateListDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                R.drawable.yunfu_study_form_selector
            ),
            Utility.mergeColor(
                DefaultBgUtil.getTintColor(
                    itemView.context
                ), Utility.getTransParent(0.15f)
            )
        )
        binding.orgName.background = drawable
    }
}
