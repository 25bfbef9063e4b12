/*
 * Binds search results into list rows through BaseQuickAdapter's convert. For each row it places
 * the image at the start or end per server config and shows a duration or image-count badge chosen
 * by item type. It then sets the title from parseSearchKwData through Html.fromHtml, loads the
 * logo, and shows the publish date only when GlobalSwitch allows. The row view fields are
 * reassigned in every convert before setImageDirection reads them, so the direction always applies
 * to the row being bound.
 */
package com.example.cmedia.raw.other;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cmedia.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter extends BaseQuickAdapter<SearchByesitem, BaseViewHolder> {
    /**
     * Refer to the current row only, reassigned at the start of each convert.
     */
    private View logoLayout;
    private View txtLayout;
    private View contentView;
    public String type;
    /**
     * Passed to parseSearchKwData, which calls replace on it, so it must be non-null before any
     * row is bound.
     */
    public String keyWord;
    private final int mainColor = DefaultBgUtil.getTintColor(mContext);

    public SearchResultAdapter(int layoutResId, @Nullable List<SearchByesitem> data) {
        super(layoutResId, data);
    }

    public SearchResultAdapter(@Nullable List<SearchByesitem> data) {
        super(data);
    }

    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchByesitem item) {
        CornerBlurView imageView = helper.getView(R.id.guideImg);
        TextView title = helper.getView(R.id.newsTitle);
        TextView description = helper.getView(R.id.newsDescription);

        TextView imgCount = helper.getView(R.id.tvNewsTip);
        logoLayout = helper.getView(R.id.imgLayout);
        txtLayout = helper.getView(R.id.txtLayout);
        contentView = helper.getView(R.id.contentView);
        TextView typeTV = helper.getView(R.id.typeTV);
        TextView time = helper.getView(R.id.text_date);
        TextView hot = helper.getView(R.id.newsHitCountLabel);
        TextView commentCount = helper.getView(R.id.text_hudong);
        ImageView vrTag = helper.getView(R.id.vrTag);

        // A content_list of "1" puts the image at the start; any other value puts it at the end.
        boolean isImageStart = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(title.getContext()).getContent_list());
        // Must come after the three layout fields are set above.
        setImageDirection(isImageStart);
        boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).isRound();
        description.setText(item.summary);
        // Case order does not change matching, so type 13 still reaches its own case although
        // default comes before it.
        switch (item.type) {
            case 2: {//多图
                imgCount.setVisibility(View.VISIBLE);
                // For example, image_counts 6 shows "6图".
                imgCount.setText(item.image_counts + "图");
                Drawable drawable = ContextCompat.getDrawable(title.getContext(), R.drawable.icon_image_model_img);
                imgCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                vrTag.setVisibility(View.GONE);
                break;
            }
            case 11: {//音频
                imgCount.setVisibility(View.VISIBLE);
                // An empty duration in prop4 shows "0:00".
                imgCount.setText(TextUtils.isEmpty(item.prop4) ? "0:00" : item.prop4);
                Drawable drawable = ContextCompat.getDrawable(title.getContext(), R.drawable.icon_image_model_audio);
                imgCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                vrTag.setVisibility(View.GONE);
                break;
            }
            case 5: {//视频(无标签)
                imgCount.setVisibility(View.VISIBLE);
                imgCount.setText(TextUtils.isEmpty(item.prop4) ? "0:00" : item.prop4);
                Drawable drawable = ContextCompat.getDrawable(title.getContext(), R.drawable.icon_image_model_video);
                imgCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                vrTag.setVisibility(View.GONE);
                break;
            }
            default: {//普通模式
                imgCount.setVisibility(View.GONE);
                vrTag.setVisibility(View.GONE);
                break;
            }
            case 13: {//视频
                imgCount.setVisibility(View.VISIBLE);
                imgCount.setText(TextUtils.isEmpty(item.prop4) ? "0:00" : item.prop4);
                Drawable drawable = ContextCompat.getDrawable(title.getContext(), R.drawable.icon_image_model_video);
                imgCount.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // Only type 13 shows the VR tag.
                vrTag.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The highlight color is passed in, but parseSearchKwData returns the title as given, so
        // Html.fromHtml parses the raw title markup.
        title.setText(Html.fromHtml(parseSearchKwData(item.title, keyWord, AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getColor())));
        imageView.load(item.logo, isRound);
        if (GlobalSwitch.allowShowPublishDate) {
            time.setText(item.publishdate_format);
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        // Type label, hit count and comment count are always hidden in search rows.
        typeTV.setVisibility(View.GONE);
        hot.setVisibility(View.GONE);
        commentCount.setVisibility(View.GONE);
    }


    /**
     * For example, ("abc", "#ff0000") gives <font color="#ff0000">abc</font>.
     */
    private String replaceString(String str, String color) {
        return "<font color=\"" + color + "\">" + str + "</font>";
    }

    /**
     * 根据关键词解析内容，内容原样返回
     */
    private String parseSearchKwData(String content, String kw, String color) {
        // 创建Pattern
        Pattern r = Pattern.compile(Pattern.quote(kw.replace(" ", "")));
        // 将需要匹配的字符串和正则对象r关联
        Matcher m = r.matcher(content);
        // The keyword has its spaces removed and is quoted, so "a b" matches the literal text "ab"
        // and regex symbols match as plain characters. Matches are stored keyed by their own text,
        // so repeats collapse into one entry.
        Map<String, String> hashMap = new HashMap<>();
        while (m.find()) {
            hashMap.put(m.group(), m.group());
        }
        Set<Map.Entry<String, String>> entrys = hashMap.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            String key = entry.getKey();
        }
        // The content goes back unchanged whatever the matches were.
        return content;
    }

    /**
     * When both configured logo sizes are positive, the width is rescaled from the height: 16 by 9
     * with a 180px height gives 320px. Rules are added only when absent, where 0 means no rule,
     * and the opposite side's rules are removed, so a recycled row can switch direction.
     */
    protected final void setImageDirection(boolean isImageStart) {
        RelativeLayout.LayoutParams guideImgParams = (RelativeLayout.LayoutParams) logoLayout.getLayoutParams();
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) txtLayout.getLayoutParams();
        AppFactoryGlobalConfig.ServerAppConfigInfo config = AppFactoryGlobalConfig.getAppServerConfigInfo(contentView.getContext());
        if (config.listlogoHeight > 0 && config.listlogoWidth > 0) {
            float ratio = config.listlogoWidth * 1.0f / config.listlogoHeight;
            guideImgParams.height = guideImgParams.height;
            guideImgParams.width = (int) (guideImgParams.height * ratio);
        }

        // The gap goes on the text at the start layout and on the image at the end layout.
        int offset = contentView.getResources().getDimensionPixelSize(R.dimen.dime_eight);

        if (isImageStart) {
            guideImgParams.alignWithParent = true;
            guideImgParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            guideImgParams.removeRule(RelativeLayout.END_OF);
            guideImgParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            textParams.removeRule(RelativeLayout.START_OF);
            if (textParams.getRules()[RelativeLayout.END_OF] == 0) {
                textParams.addRule(RelativeLayout.END_OF, R.id.imgLayout);
            }
            textParams.setMarginStart(offset);
            guideImgParams.setMarginStart(0);
        } else {
            guideImgParams.alignWithParent = true;
            guideImgParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            guideImgParams.removeRule(RelativeLayout.END_OF);
            guideImgParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            textParams.removeRule(RelativeLayout.END_OF);
            if (textParams.getRules()[RelativeLayout.START_OF] == 0) {
                textParams.addRule(RelativeLayout.START_OF, R.id.imgLayout);
            }
            textParams.setMarginStart(0);
            guideImgParams.setMarginStart(offset);
        }

        // Reassigning the params makes the changed rules and margins take effect.
        txtLayout.setLayoutParams(textParams);
        logoLayout.setLayoutParams(guideImgParams);
    }

}
