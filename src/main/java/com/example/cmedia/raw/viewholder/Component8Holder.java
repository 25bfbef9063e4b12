/*
 * Binds a component item to an image banner carousel. The constructor styles the banner once: the
 * theme colour marks the focused dot, the dot row is centred near the bottom, and the description
 * and image index are hidden. Each setViewHolderData call clears the banner and reads loop,
 * auto-switch, interval and title-position settings from other_field into fields, which
 * setviewstyel then copies onto the banner. It also turns each element object into an ArticleItem,
 * adds one banner entry per article, and opens the tapped article through NewsItemClickUtils.
 */
package com.example.cmedia.raw.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.cmedia.R;
import com.example.cmedia.raw.other.AppFactoryGlobalConfig;
import com.example.cmedia.raw.other.ArticleItem;
import com.example.cmedia.raw.other.BaseViewHolder;
import com.example.cmedia.raw.other.CatalogItem;
import com.example.cmedia.raw.other.ComponentItem;
import com.example.cmedia.raw.other.NetImageBanner;
import com.example.cmedia.raw.other.NetImageBannerX;
import com.example.cmedia.raw.other.NewsItemClickUtils;
import com.example.cmedia.raw.other.PayTipsUtilsKt;
import com.example.cmedia.raw.other.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Component8Holder extends BaseViewHolder {
    NetImageBannerX banner;
    int is_loop;
    /**
     * These fields keep the settings read from other_field until setviewstyel applies them to the
     * banner.
     */
    int is_auto=1;
    int keep_time;
    int title_position=0;
    public Component8Holder(View v) {
        super(v);
        banner = (NetImageBannerX) Utility.findViewById(rootView, R.id.banner);
        initBannerConfig();
    }

    protected void initBannerConfig() {
        // Color.parseColor throws on a malformed colour string, and nothing here catches it.
        int c = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(rootView.getContext()).getColor());
        banner.currentFocusItemColor = c;
        banner.dotContainer.setVisibility(View.VISIBLE);
        banner.bottomLabelLayout.setBackgroundColor(Color.TRANSPARENT);
        banner.textDesc.setVisibility(View.GONE);
        banner.currentImage.setVisibility(View.GONE);

        LinearLayout.LayoutParams textParams = ((LinearLayout.LayoutParams) banner.dotContainer.getLayoutParams());
        textParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        textParams.weight = 1;
        float density = getContext().getResources().getDisplayMetrics().density;
        // The 5 dp margin is converted to pixels, e.g. density 3.0 gives 15 px.
        textParams.bottomMargin = (int)(5f * density);
        banner.dotContainer.setLayoutParams(textParams);
        ((LinearLayout) banner.dotContainer).setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewHolderData(ComponentItem item) {
        // Holders are reused, so the banner is emptied before this item's entries are added.
        banner.cleanAll();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        if(!TextUtils.isEmpty(item.height) && !TextUtils.isEmpty(item.width)){
            String itemWidth = item.width;
            String itemHeight = item.height;
        }
        banner.defaultHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dimen275);
        // A page value of 1 hides the dot row.
        if(item.getPage()==1){
            banner.dotContainer.setVisibility(View.GONE);
        }
        List<ArticleItem> bannerData = new ArrayList();
        try {
            JSONObject orginDataObject = item.orginDataObject;
            JSONObject other_field= orginDataObject.optJSONObject("other_field");
            if(other_field!=null){
                // optInt returns 0 for a missing key, so when other_field exists but lacks a key,
                // auto-switch and loop turn off and a zero keep_time leaves the current interval
                // in place.
                is_loop=other_field.optInt("is_loop");
                is_auto=other_field.optInt("is_auto");
                keep_time=other_field.optInt("keep_time");
                title_position=other_field.optInt("title_position");
            }else {
                is_loop=0;
                is_auto=1;
                keep_time=5;
                banner.allowLoopTouch=false;
                banner.autoSwitch=true;
                banner.switchInterval=5000;
            }
            banner.setTitlePosition(title_position);
            JSONArray elements = orginDataObject.optJSONArray("element");
            // A null array means no iterations, and entries that are not JSON objects are skipped.
            for(int i = 0; elements != null && i < elements.length(); i++){
                JSONObject js = elements.optJSONObject(i);
                if(js == null) continue;
                ArticleItem articleItem = ArticleItem.parse(js);
                bannerData.add(articleItem);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This must come after the settings are read, since setviewstyel works from the fields set
        // above.
        setviewstyel(item);
        for(ArticleItem bd : bannerData) {
            // Each title goes through payTips along with the pay label string, text size and
            // corner radius taken from resources.
            CharSequence showTitle = PayTipsUtilsKt.payTips(bd, itemView.getContext(), itemView.getResources().getString(R.string.pay_a_pei), itemView.getResources().getDimension(R.dimen.pay_label_size), (int) itemView.getResources().getDimension(R.dimen.pay_label_bgradius));
            banner.addItem(bd.getLogo(), showTitle, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), bd.getType());
        }
        banner.setOnItemClickListener(new NetImageBanner.OnItemClickListener() {
            @Override
            public void onClick(NetImageBanner netImageBanner, int index, Object extobject) {
                // index is used directly on bannerData, which holds the articles in the same order
                // they were added to the banner.
                ArticleItem articleItem = bannerData.get(index);
                CatalogItem catalogItem = new CatalogItem();
                catalogItem.setCatid("" + item.getNavigate_id());
                catalogItem.setCatalog_type("" + item.getCategory());
                catalogItem.setCatalogStyle(item.getStyle());
                // The catalog name uses sname when it is non-empty and falls back to name.
                catalogItem.setCatname(TextUtils.isEmpty(item.sname) ? item.name : item.sname);
                NewsItemClickUtils.OpenItemNewsHandle(Component8Holder.this.getContext(), articleItem.getType(), articleItem, catalogItem, articleItem.getTag(), false);
            }
        });
        // With no articles the default height is set to 0, so the empty banner takes no space.
        if(bannerData.size() == 0){
            banner.defaultHeight = 0;
        }
        banner.textDesc.setMaxLines(2);
        banner.textDesc_top.setMaxLines(2);
        // updateLayout runs last so it sees the final items, height and line limits.
        banner.updateLayout();
    }

    /**
     * Turns keep_time from seconds into milliseconds, e.g. 3 becomes 3000; a value of zero or
     * below leaves the current interval unchanged.
     */
    private void setviewstyel(ComponentItem item) {
        banner.autoSwitch=is_auto==1;
        banner.allowLoopTouch=is_loop==1;
        if(keep_time>0){
            banner.switchInterval=keep_time * 1000;
        }
    }
}
