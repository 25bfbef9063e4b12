/*
 * List adapter whose rows show only a title. Each row reuses the holder stored in its tag and is
 * filled through the base link-news holder. It then hides the description and logo and lets the
 * text block wrap its content.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

public class PlainTextAdapter extends LinkNewsListItemStyleAdaptor {

    public PlainTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup parent, ArticleItem co, int position) {
        // Created once per row view and cached in its tag, so recycled rows skip the constructor.
        LinkNewsDefaultStyleHolderTagX viH = (LinkNewsDefaultStyleHolderTagX) parent.getTag();
        if (viH == null) {
            viH = new LinkNewsDefaultStyleHolderTagX(parent, catalogItem);
            parent.setTag(viH);
        }
        // Comments show only when the item has a show-switch object that allows them; a null
        // mShowSwitch counts as not allowed.
        boolean isShowComment = (co.mShowSwitch != null) ? co.mShowSwitch.allowShowComment : false;
        viH.setBaseNewsItemData(parent, co, isShowComment, false);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_basedefaultstyle;
    }


    class LinkNewsDefaultStyleHolderTagX extends LinkNewsDefaultStyleHolderTag {

        public LinkNewsDefaultStyleHolderTagX(View convertView, CatalogItem co) {
            super(convertView, co);
        }

        public void setBaseNewsItemData(ViewGroup viewGroup, ArticleItem co, boolean isNeedComment, boolean isShowSmallImg) {
            super.setBaseNewsItemData(viewGroup, co, isNeedComment, isShowSmallImg);
            // 只显示标题
            newsDescription.setVisibility(View.GONE);
            logoLayout.setVisibility(View.GONE);
            // requestLayout is needed because changing the LayoutParams height alone does not
            // re-measure the view.
            txtLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            txtLayout.requestLayout();

        }

        @Override
        public String getNewsTypeListStyle(Context context) {
            return "3";
        }
    }
}
