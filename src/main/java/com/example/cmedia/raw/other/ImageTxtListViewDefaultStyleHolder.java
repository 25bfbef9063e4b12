/*
 * Default image-text row holder. After the base class fills the row, it sets the title line limit
 * and description visibility from the server's content list image-text setting or the catalog
 * type, and it moves the info block below the image when the spider view is visible.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.cmedia.R;

public class ImageTxtListViewDefaultStyleHolder extends NewsListViewBaseStyleHolder {

    public ImageTxtListViewDefaultStyleHolder(View convertView, CatalogItem catalogItem) {
        super(convertView, catalogItem);
    }


    @Override
    public void setBaseNewsItemData(ViewGroup convertView, final ArticleItem info, final boolean needSpace, boolean needPaddingTopOrBottom) {
        super.setBaseNewsItemData(convertView, info, needSpace, needPaddingTopOrBottom);

        // The description is hidden and the title allowed MAX_LINES_LONG when the config value is
        // "2" or the catalog type is "47". A null catalogItem skips the second test.
        if ("2".equals(getNewsTypeListStyle(convertView.getContext())) ||
                (catalogItem != null && "47".equals(catalogItem.getCatalog_type()))) {
            newsDescription.setVisibility(View.GONE);
            newsTitle.setMaxLines(MAX_LINES_LONG);
        } else {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitle.setMaxLines(MAX_LINES_SHORT);
        }
        // Casts infoView's params to RelativeLayout.LayoutParams, so infoView must sit in a
        // RelativeLayout. The rule places it below R.id.imgLayout.
        if (listSpider.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.imgLayout);
            infoView.setLayoutParams(layoutParams);
        }
        setappfacStyleLabel(info);
    }


    /**
     * Reads the value fresh from AppFactoryGlobalConfig on each call.
     */
    @Override
    public String getNewsTypeListStyle(Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_img_text();
    }


}
