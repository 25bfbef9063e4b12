/*
 * Adapter for two-column grid cells. A view is inflated only when no recycled one is supplied, and
 * its subviews are cached in a Viewhoder tag. Each item is then bound: the image height is derived
 * from the screen width, the logo is loaded, the tip and pay-labelled title are set, and a
 * duration badge is shown. The badge appears only for types 5, 9, 11, 12 and 13, and only when the
 * server config's content_list_video style is "3" or "4".
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.cmedia.R;

public class JinghuaItemGridViewAdapter extends BaseAdaptor<ArticleItem> {

    public JinghuaItemGridViewAdapter(Context context) {
        super(context);
    }

    public JinghuaItemGridViewAdapter() {
        super();
    }

    /**
     * Filled once when a cell is inflated and reused through the view tag on every later bind.
     */
    class Viewhoder {
        CornerBlurView farming_list_item_headpic2;
        TextView farming_list_item_title2, videoDurationTxt, tvNewsTip;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        Viewhoder viewhoder;
        if (contentView == null) {
            viewhoder = new Viewhoder();
            // Inflating against the parent without attaching gives the root layout params
            // generated by the parent.
            contentView = LayoutInflater.from(mContext).inflate(R.layout.jinghua_item_twopic, parent, false);
            viewhoder.farming_list_item_headpic2 = contentView.findViewById(R.id.farming_list_item_headpic2);
            viewhoder.farming_list_item_title2 = contentView.findViewById(R.id.farming_list_item_title2);
            viewhoder.videoDurationTxt = contentView.findViewById(R.id.videoDurationTxt);
            viewhoder.tvNewsTip = contentView.findViewById(R.id.tvNewsTip);
            contentView.setTag(viewhoder);
        }
        ArticleItem article = mContentListData.get(position);
        Viewhoder viewhoderNew = (Viewhoder) contentView.getTag();
        // The height is set on every bind because the screen width can change between binds, for
        // example on rotation.
        setSize(viewhoderNew.farming_list_item_headpic2);
        viewhoderNew.farming_list_item_headpic2.load(article.getLogo(),true);
        NewsListUtil.INSTANCE.setCpNewsItemTip(article, viewhoderNew.tvNewsTip);
        PayTipsUtilsKt.payTips(viewhoderNew.farming_list_item_title2,mContext.getResources().getText(R.string.pay_a_pei),article,mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size),mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));


        // Only these types can show the duration badge; all others always have it hidden.
        if (article != null && (
                article.getType() == 5 ||
                        article.getType() == 11 ||
                        article.getType() == 9 ||
                        article.getType() == 12 ||
                        article.getType() == 13
        )) {
            // getNewsTypeListStyle reads the server config again on each call, so it is read up to
            // twice per bind.
            if ("3".equals(getNewsTypeListStyle()) || "4".equals(getNewsTypeListStyle())) {
                viewhoderNew.videoDurationTxt.setVisibility(View.VISIBLE);
                viewhoderNew.videoDurationTxt.setText(article.getProp4());
                if (TextUtils.isEmpty(article.getProp4())) {
                    // The badge is shown first and then hidden when getProp4 is empty, so a
                    // recycled cell never keeps stale text visible.
                    viewhoderNew.videoDurationTxt.setVisibility(View.GONE);
                }
            } else {
                viewhoderNew.videoDurationTxt.setVisibility(View.GONE);
            }

        } else {
            viewhoderNew.videoDurationTxt.setVisibility(View.GONE);
        }

        return contentView;
    }

    public String getNewsTypeListStyle() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_video();
    }

    protected void setSize(View contentView) {

        // Usable width is the screen width minus the gap between columns and both side margins.
        // For example, 1080 - 20 - 2*30 = 1000, which gives 500 per column and a height of 500 /
        // (16/9) = 281.25, stored as 281.
        int sceenW = mContext.getResources().getDisplayMetrics().widthPixels
                - mContext.getResources().getDimensionPixelSize(R.dimen.item_jinghua_gridhorzialgap)
                - mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr) * 2;
        double grepicw = (1d * sceenW) / 2;
        double grepich = (1d * grepicw) / (16f / 9f);
        contentView.getLayoutParams().height = (int) (grepich);
        contentView.requestLayout();
    }
}
