/*
 * Binds each SpiderArticleItem search hit into a list row. A row has an optional author row with a
 * subscribe toggle, then the article block with title, summary, thumbnail, a media tip and
 * counters. convert looks up the row's views and stores three of them in fields, then calls
 * setImageDirection, which reads those fields to place the thumbnail before or after the text. The
 * title goes through parseSearchKwData, which wraps each occurrence of the public keyWord field in
 * a font tag colored from the server app config, and Html.fromHtml renders the result.
 * GlobalSwitch flags decide which labels show.
 */
package com.example.cmedia.raw.other;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.cmedia.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchResultAdapter2 extends BaseQuickAdapter<SpiderArticleItem, BaseViewHolder> {


    public SearchResultAdapter2(int layoutResId, @Nullable List<SpiderArticleItem> data) {
        super(layoutResId, data);
    }

    public SearchResultAdapter2( @Nullable List<SpiderArticleItem> data) {
        super(data);
    }

    public SearchResultAdapter2(int layoutResId) {
        super(layoutResId);
    }

    int mainColor = DefaultBgUtil.getTintColor(mContext);
    /**
     * Must be assigned before rows bind: parseSearchKwData calls key.replace, so the title step
     * needs a non-null keyWord.
     */
    public String keyWord ;

    @Override
    protected void convert(BaseViewHolder helper, SpiderArticleItem item) {

        View listSpider = helper.getView(R.id.listSpider);
        ImageView spiderAvatar = helper.getView(R.id.spiderAvatar);
        TextView spiderName = helper.getView(R.id.spiderName);
        TextView spiderTime= helper.getView(R.id.spiderTime);
        TextView spiderAttention = helper.getView(R.id.spiderAttention);
        // The author row appears only when the hit has spiderInfo; otherwise it is set GONE so a
        // recycled row does not show the previous item's author.
        if (item.spiderInfo != null){
            listSpider.setVisibility(View.VISIBLE);

            // The selected state mirrors attention and then picks the style. Selected gives
            // attention_bg2 with 已订阅, unselected gives attention_bg with + 订阅, and both use white
            // text.
            spiderAttention.setSelected(item.spiderInfo.attention);

            if (spiderAttention.isSelected()) {
                spiderAttention.setTextColor(Color.parseColor("#FFFFFF"));
                spiderAttention.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.attention_bg2, null));
                spiderAttention.setText("已订阅");
            } else {
                spiderAttention.setTextColor(Color.parseColor("#FFFFFF"));
                spiderAttention.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.attention_bg, null));
                spiderAttention.setText("+ 订阅");
            }


            spiderName.setText(item.spiderInfo.userNickName);
            FunKt.load(spiderAvatar, item.spiderInfo.userImage);

            spiderTime.setText(item.publishdate_format);

            listSpider.setOnClickListener(v -> MediaAuthorDetailActivity.start(listSpider.getContext(), item.spiderInfo.userId));

            listSpider.setTag(R.id.recyclerItemData, item);

            // Tapping subscribe hands the user id, a callback and the button to
            // SpiderKit.attention. On success the callback restyles the button from
            // item.spiderInfo.attention, not from its result argument, using the same two styles
            // as the bind step. Failure leaves the button as it is.
            spiderAttention.setOnClickListener(v -> SpiderKit.INSTANCE.attention(
                            spiderAttention.getContext(),
                            item.spiderInfo.userId, new IAttentionCall() {
                                @Override
                                public void onAttentionResult(boolean result) {
                                    if (item.spiderInfo.attention) {
                                        spiderAttention.setTextColor(Color.parseColor("#FFFFFF"));
                                        spiderAttention.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.attention_bg2, null));
                                        spiderAttention.setText("已订阅");

                                    } else {
                                        spiderAttention.setTextColor(Color.parseColor("#FFFFFF"));
                                        spiderAttention.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.attention_bg, null));
                                        spiderAttention.setText("+ 订阅");
                                    }
                                }

                                @Override
                                public void onAttentionFail() {

                                }
                            }, spiderAttention)
            );

        } else {
            listSpider.setVisibility(View.GONE);
        }


        CornerBlurView imageview = helper.getView(R.id.guideImg);
        TextView newsTitle = helper.getView(R.id.newsTitle);
        TextView description = helper.getView(R.id.newsDescription);
        TextView tvTip = helper.getView(R.id.tvNewsTip);
        // These three go into fields rather than locals because setImageDirection reads them, so
        // they must be assigned before that call.
        imgLayout = helper.getView(R.id.imgLayout);
        txtLayout = helper.getView(R.id.txtLayout);
        contentView = helper.getView(R.id.contentView);
        TextView typeView = helper.getView(R.id.typeTV);
        TextView timeView = helper.getView(R.id.text_date);
        TextView hitCountView = helper.getView(R.id.newsHitCountLabel);
        TextView hudongView = helper.getView(R.id.text_hudong);

        // A server content_list of "1" passes true, which puts the thumbnail at the start side
        // with the text after it; any other value puts it at the end.
        boolean isTxtBack = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(newsTitle.getContext()).getContent_list());
        setImageDirection(isTxtBack);
        AppFactoryGlobalConfig.ServerAppConfigInfo serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext);
        boolean isRound = serverAppConfigInfo.isRound();
        description.setText(item.summary);
        // Only types 2, 5 and 11 show the corner tip, each with its own icon. Type 2 shows the
        // image count, e.g. 3 becomes "3图". Types 5 and 11 show prop4, falling back to "0:00" when
        // it is empty. Every other type hides the tip so a recycled row does not keep it.
        switch (item.type) {
            case 2:
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(item.image_counts +"图");
                tvTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(newsTitle.getContext(), R.drawable.icon_image_model_img), null, null, null);
                break;
            case 5:
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(TextUtils.isEmpty(item.prop4) ? "0:00" : item.prop4);
                tvTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(newsTitle.getContext(), R.drawable.icon_image_model_video), null, null, null);
                break;
            case 11:
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(TextUtils.isEmpty(item.prop4) ? "0:00" : item.prop4);
                tvTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(newsTitle.getContext(), R.drawable.icon_image_model_audio), null, null, null);
                break;
            default:
                tvTip.setVisibility(View.GONE);
                break;
        }

        // Highlighting runs on the raw title text before Html.fromHtml parses it, and the color
        // comes from the server app config.
        newsTitle.setText( Html.fromHtml(parseSearchKwData(item.title,keyWord,AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getColor()))

        );

        imageview.load(item.logo,isRound);
        if(GlobalSwitch.allowShowPublishDate) {
            timeView.setText(item.publishdate_format);
            timeView.setVisibility(View.VISIBLE);
        }else{
            timeView.setVisibility(View.GONE);
        }
        // The source label shows the author's nickname. It hides when the switch is off,
        // spiderInfo is missing or the nickname is empty.
        if(GlobalSwitch.allowShowSource && item.spiderInfo != null && !TextUtils.isEmpty(item.spiderInfo.userNickName)) {
            typeView.setVisibility(View.VISIBLE);
            typeView.setText(item.spiderInfo.userNickName);} else{
            typeView.setVisibility(View.GONE);
        }
        if(GlobalSwitch.allowShowHitCount) {
            hitCountView.setVisibility(View.VISIBLE);
            hitCountView.setText(item.hitCount_format+"浏览");
        }else{
            hitCountView.setVisibility(View.GONE);
        }

        // When both switches are on, the interaction count wins, e.g. "12互动". The comment count,
        // e.g. "5评", shows only when interaction counts are off and comments are on.
        if(GlobalSwitch.allowShowComment || GlobalSwitch.allowShowInteractionCount){
            if(GlobalSwitch.allowShowInteractionCount) {
                hudongView.setVisibility(View.VISIBLE);
                hudongView.setText (item.interactionCount+"互动");

            }else{
                hudongView.setVisibility(View.VISIBLE);
                hudongView.setText (item.commentCount+"评");

            }
        }else{
            hudongView.setVisibility(View.GONE);
        }

    }





    /**
     * Wraps word in a font tag that Html.fromHtml renders in color: ("新闻", "#FF0000") gives <font
     * color="#FF0000">新闻</font>.
     */
    public static String replaceString(String word, String color) {
        return "<font color=\""  + color +"\">" + word + "</font>";
    }

    /**
     * 高亮搜索出的文本
     * @param content 文本内容
     * @param key  搜索关键字
     */
    public static String parseSearchKwData(String content ,String key,String linkcolorFont) {
        // Spaces are removed from the key and the rest is quoted, so it matches literally and
        // case-sensitively, and regex characters in it have no special meaning. Every match
        // therefore equals the stripped key, and the map collapses repeats so each distinct text
        // is replaced once. Example: content "abcab" with key "a b" gives pattern ab, two matches
        // and one map entry, and both ab runs end up wrapped in font tags.
        Pattern pattern = Pattern.compile(Pattern.quote(key.replace(" ", "")));
        Matcher matcher = pattern.matcher(content);
        Map<String, String> highlightMap = new HashMap<>();
        while(matcher.find()){
            highlightMap.put(matcher.group(), matcher.group());
        }

        Set<Map.Entry<String, String>> entrySet = highlightMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String wrods = entry.getKey();
            content = content.replace(wrods,
                    replaceString(wrods,
                            linkcolorFont));
        }
        return content;
    }
    /**
     * Set by convert just before setImageDirection, so they hold the views of the row being bound.
     */
    private View imgLayout,txtLayout;
    private View contentView;
    protected final void setImageDirection(boolean isBackward) {
        RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();
        RelativeLayout.LayoutParams titleParam = (RelativeLayout.LayoutParams) txtLayout.getLayoutParams();
        AppFactoryGlobalConfig.ServerAppConfigInfo appConfiguration = AppFactoryGlobalConfig.getAppServerConfigInfo(contentView.getContext());

        // When the config gives both logo dimensions, the width follows their ratio at the current
        // height: width 16 and height 9 with a 180 px height give k ≈ 1.78 and a 320 px width.
        if(appConfiguration.listlogoHeight>0 && appConfiguration.listlogoWidth>0){
            float k=appConfiguration.listlogoWidth*1f/(float)appConfiguration.listlogoHeight;
            imageParam.height=imageParam.height;
            imageParam.width=(int)(imageParam.height*k);
        }

        int space = contentView.getResources().getDimensionPixelSize(R.dimen.dime_eight);
        // Rows are recycled, so each branch removes the opposite side's rules before adding its
        // own. Otherwise one view could keep both ALIGN_PARENT_START and ALIGN_PARENT_END, or the
        // title both START_OF and END_OF.
        if (isBackward) {
            imageParam.alignWithParent = true;
            imageParam.addRule(RelativeLayout.ALIGN_PARENT_START);
            imageParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            imageParam.removeRule(RelativeLayout.END_OF);

            titleParam.removeRule(RelativeLayout.START_OF);
            //若之前没有得话  改一下
            if (titleParam.getRules()[RelativeLayout.END_OF]==0) {
                titleParam.addRule(RelativeLayout.END_OF, R.id.imgLayout);
            }
            titleParam.setMarginStart(space);
            imageParam.setMarginStart(0);
        } else {
            imageParam.alignWithParent = true;
            imageParam.addRule(RelativeLayout.ALIGN_PARENT_END);
            imageParam.removeRule(RelativeLayout.END_OF);
            imageParam.removeRule(RelativeLayout.ALIGN_PARENT_START);//保证重用之后 只有一条规则生效

            titleParam.removeRule(RelativeLayout.END_OF);

            if (titleParam.getRules()[RelativeLayout.START_OF]==0) {
                titleParam.addRule(RelativeLayout.START_OF,R.id.imgLayout);
            }

            // The dime_eight gap goes on whichever view comes second: the text when the image
            // leads, the image when it trails.
            titleParam.setMarginStart(0);
            imageParam.setMarginStart(space);
        }

        // Setting the params again makes each view request a new layout with the changed rules.
        txtLayout.setLayoutParams(titleParam);
        imgLayout.setLayoutParams(imageParam);
    }

}
