/*
 * Binds ranking rows: a rank number, an avatar, a nickname and a points label tinted with the
 * app's tint color.
 */
package com.example.cmedia.raw.other

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.cmedia.R

class YftRankAdapter(layoutResId:Int):BaseQuickAdapter<RankModel, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: RankModel?) {
        if (item != null ){
            // The number is the item's first index in data plus 4, so the first row reads 4. Items
            // that are equal share the number of the first match.
            helper.setText(R.id.text_num,"${data.indexOf(item)+4}")
            val iv: ImageView = helper.getView(R.id.image_head)
            val placer = mContext.getDrawable(R.drawable.new_user_logo_login)
            // The avatar loads only when the placeholder drawable resolves.
            if (placer != null) {
                iv.load(item.avatar,placer)
            }
            helper.setText(R.id.text_name,item.nickName)
            val drawable = ContextCompat.getDrawable(helper.itemView.context,R.drawable.point_yft)
            // SRC_ATOP recolors the icon's opaque pixels to the same tint used for the points
            // text.
            drawable?.setColorFilter(DefaultBgUtil.getTintColor(helper.itemView.context),PorterDuff.Mode.SRC_ATOP)
            helper.getView<TextView>(R.id.text_point)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null)
            helper.setTextColor(R.id.text_point,DefaultBgUtil.getTintColor(helper.itemView.context))
            helper.setText(R.id.text_point,"${item.studyintegral}分")
        }
    }

}
