/*
 * Fills one micro-course card with a status badge whose color follows the live status text, a
 * cover image, an author line and an optional date. The status text comes from the item's app
 * custom params JSON. The badge color is chosen by comparing that text with localized status
 * strings.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.cmedia.R;

import org.json.JSONObject;

/**
 * 微课Holder
 */
public class MicroLiveStyleHolder extends BaseStyleViewHolder {
    TextView mLiveStatus;//直播状态
    TextView mLiveAuthorName;//作者名称
    TextView mLiveTime;//日期
    NetImageViewX mBgImage;//图片
    Context context;

    public MicroLiveStyleHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        mLiveStatus = itemView.findViewById(R.id.m_LiveStatus);
        mLiveAuthorName = itemView.findViewById(R.id.m_LiveAuthorName);
        mLiveTime = itemView.findViewById(R.id.m_LiveTime);
        mBgImage = itemView.findViewById(R.id.m_bgImage);
    }

    /**
     * 设置微课条目数据
     */
    public void setBaseNewsItemData(ViewGroup itemView, ArticleItem aitem, boolean showComment, boolean isLeftImgMode) {
        if (aitem == null) {
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // Empty default: if the custom params cannot be parsed, none of the status strings match
        // and the badge keeps its untinted shape.
        String liveType= "";
        //将直播状态显示为文字
        try {
             // Expects JSON like {"movie": {"livetype": "..."}}. A missing movie object makes
             // optJSONObject return null, and the next call then throws, which is caught below; a
             // missing livetype yields "".
             liveType = new JSONObject(aitem.getAppCustomParams()).optJSONObject("movie").optString("livetype");
            mLiveStatus.setText(liveType);
        } catch(Exception e){
            e.printStackTrace();
        }
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.m_live_shape);
        //根据直播状态来定义背景颜色
        if (liveType != null) {
            if (liveType.equals(context.getResources().getString(R.string.m_trailer))) {//预告
                drawable = Utility.tintDrawable(0xFFBE19E2, drawable);
            } else if (liveType.equals(context.getResources().getString(R.string.m_live))) {//直播
                drawable = Utility.tintDrawable(0xFFEA423C, drawable);
            } else if (liveType.equals(context.getResources().getString(R.string.m_end))) {//结束
                drawable = Utility.tintDrawable(0xFF232323, drawable);
            } else if (liveType.equals(context.getResources().getString(R.string.m_review))) {//重播
                drawable = Utility.tintDrawable(0xFF33AB23, drawable);
            }
        }
        mLiveStatus.setBackground(drawable);
        mBgImage.load(aitem.getLogo());
        mLiveAuthorName.setText(context.getResources().getString(R.string.m_author)   + aitem.getAuthor());
        //判断时间是否为空
        if (!TextUtils.isEmpty(aitem.getPublishdate_format())) {
            mLiveTime.setVisibility(View.VISIBLE);
            mLiveTime.setText(aitem.getPublishdate_format());
        } else {
            mLiveTime.setVisibility(View.GONE);
        }
    }

}
