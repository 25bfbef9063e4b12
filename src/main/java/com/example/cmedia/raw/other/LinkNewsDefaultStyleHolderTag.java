/*
 * Styles one row of the collection (link) list in its default layout. The server's
 * content_list_link setting picks one of three layouts from
 * ListStyle.NewsListStyle.LinkStyle.SystemDefaultStyle: title, image and summary; title and image
 * without summary; or title only, where the image area is hidden and squeezed. The inherited
 * binding fills the row first, and this holder then adjusts summary visibility, title line limit,
 * padding and labels.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

/**
 * 收藏夹  默认的样式  不是特殊栏目的
 */
public class LinkNewsDefaultStyleHolderTag extends NewsListViewBaseStyleHolder {

    public LinkNewsDefaultStyleHolderTag(View contentView, CatalogItem catalogItem) {
        super(contentView, catalogItem);
    }


    @Override
    public void setBaseNewsItemData(ViewGroup itemView, ArticleItem item, boolean isFirst, boolean isLast) {
        // The shared binding runs first; the lines below then change visibility, line limits and
        // padding.
        super.setBaseNewsItemData(itemView, item, isFirst, isLast);
        Resources resources = itemView.getResources();

        boolean hideLabel = false;
        int paddingLR = resources.getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        int paddingTB = resources.getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
        int paddingTop;
        // Comparing from the constant side keeps a null setting out of this branch; "2" drops the
        // summary and lets the title use the long line limit.
        if (ListStyle.NewsListStyle.LinkStyle.SystemDefaultStyle.TitleWitdhImgNoDes.equals(getNewsTypeListStyle(contentView.getContext()))) {
            newsDescription.setVisibility(View.GONE);
            newsTitle.setMaxLines(MAX_LINES_LONG);
            paddingTop = paddingTB;
        } else if (!ListStyle.NewsListStyle.LinkStyle.SystemDefaultStyle.TitleWitdhImgDes.equals(getNewsTypeListStyle(contentView.getContext()))) {
            hideLabel = true;
            // 只显示标题：图片区域隐藏并压缩为 1px 宽
            logoLayout.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams param = logoLayout.getLayoutParams();
            // A width of 1 px with INVISIBLE keeps the logo area in the layout, 78 dp tall, while
            // it takes almost no width.
            param.width = 1;
            param.height = (int) ScreenUtils.dpToPx(getContext(), 78);
            logoLayout.setLayoutParams(param);
            newsDescription.setVisibility(View.GONE);
            newsTitle.setMaxLines(MAX_LINES_LONG);
            // The 4newinfo top padding is used only by the title-only layout.
            paddingTop = resources.getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb_4newinfo);

        } else {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitle.setMaxLines(MAX_LINES_SHORT);
            paddingTop = paddingTB;
        }
        // Left and right always use marginlr and the bottom always uses margintb; only the top
        // differs by branch.
        contentView.setPadding(paddingLR, paddingTop, paddingLR, paddingTB);

        // Labels are set for the two image layouts and skipped for title-only.
        if (!hideLabel) {
            setappfacStyleLabel(item);//全部显示标签
        }
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        AppFactoryGlobalConfig.ServerAppConfigInfo configInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(context);
        return configInfo.getContent_list_link();
    }
}
