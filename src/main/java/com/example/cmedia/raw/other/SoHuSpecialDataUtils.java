/*
 * Drives a single-article header panel inside a refresh layout. It finds its views, loads a logo
 * into the top view, wires the click handlers and then requests one article for nid through a
 * SpecialEffectDataInvoker; this object serves as both the data callback and the Glide listener.
 * success takes the first article from the reply, loads its image, sets the title, pay label and
 * description holder, and stores the article in articleItem, which the click handlers read when
 * tapped. A request fault, an exception while handling the reply or a failed image load each put
 * the default drawable into the image view. setNid affects only later refreshSpecialData calls.
 */
package com.example.cmedia.raw.other;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.R;

import java.util.List;

public class SoHuSpecialDataUtils implements DataInvokeCallBack<BaseMessageReciver>, RequestListener<Drawable> {
    private static final String TAG = "SoHuSpecialDataUtils";
    private String nid;
    private View rootView;
    private ImageView secondFloorImage;
    private TextView tvSecondFloorTitle;
    private SpecialEffectDataInvoker specialEffectDataInvoker;
    private ArticleItem articleItem;
    View topView;
    String logo;
    ImageView top_image;
    TextView top_title;
    View image_second_floor_share;
    private CatalogItem catalogItem;
    private Drawable defaultLoading;
    private SecondFloorNewsDesHolder secondFloorNewsDesHolder;


    /**
     * initView runs here, so the request starts before the caller can call setCatalog or setNid.
     */
    public SoHuSpecialDataUtils(XSmartRefreshLayout rootView, View topView, String logo, String nid) {

        this.rootView = rootView;
        this.nid = nid;
        this.topView = topView;
        this.logo = logo;
        initView();
    }

    private void initView() {
        top_image = topView.findViewById(R.id.top_logo);
        top_title = topView.findViewById(R.id.top_title);
        image_second_floor_share = rootView.findViewById(R.id.image_second_floor_share);
        image_second_floor_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareGridPopUtils.show(v.getContext(), articleItem, catalogItem, false, false,
                        ViewUtils.searchTintContextHostActivity(v.getContext()).getWindow().getDecorView());
            }
        });
        secondFloorNewsDesHolder = new SecondFloorNewsDesHolder(rootView, catalogItem);
        secondFloorNewsDesHolder.getView();
        // The same default drawable serves as the placeholder for the logo and as the fallback for
        // the article image.
        defaultLoading = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        FunKt.load(top_image, logo, defaultLoading);
        rootView.findViewById(R.id.relative_sou_hu_second_floor)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks made before the first successful reply do nothing.
                        if (articleItem == null) {
                            return;
                        }
                        NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, catalogItem);

                    }
                });
        secondFloorImage = (ImageView) rootView.findViewById(R.id.secondFloorImage);
        tvSecondFloorTitle = (TextView) rootView.findViewById(R.id.tv_secondFloor_title);
        // The invoker reports back to this object's success and fault, so it must exist before
        // refreshSpecialData runs.
        specialEffectDataInvoker = new SpecialEffectDataInvoker(this);
        refreshSpecialData();

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleItem != null) {
                    NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, catalogItem);
                }
            }
        });


    }

    public void refreshSpecialData() {
        Log.d(TAG, "refreshSpecialData");
        // Asks for one item, starting at offset 1, for the current nid; each reply that succeeds
        // replaces articleItem.
        specialEffectDataInvoker.getSpecialEffect(1, 1, nid);
    }


    public void setNid(String nid) {
        this.nid = nid;
    }

    @Override
    public void success(BaseMessageReciver baseMessageReciver) {
        // A null reply, or one whose state is false, is only logged; the views keep what they
        // showed before.
        if (baseMessageReciver == null || !baseMessageReciver.state) {
            Log.e(TAG, "specialEffectDataInvoker the data is null or state is false ");
            return;
        }
        // Two reply shapes are handled: a parsed ArticleListData, or a raw reply whose data.meta
        // string holds a JSON array of articles.
        if (baseMessageReciver instanceof ArticleListData) {
            ArticleListData articleListData = (ArticleListData) baseMessageReciver;
            try {
                // An empty list makes get(0) throw; the catch below then shows the default image,
                // and articleItem keeps its earlier value.
                articleItem = articleListData.articleList.get(0);
                String logos = articleItem.getLogo();
                Log.e("ACACAAA", String.valueOf(logos));
                Glide.with(secondFloorImage).load(logos).listener(this).into(secondFloorImage);
                PayTipsUtilsKt.payTips(tvSecondFloorTitle, tvSecondFloorTitle.getResources().getText(R.string.pay_a_pei), articleItem,
                        tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                        tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
                top_title.setText(articleItem.getTitle());
                secondFloorNewsDesHolder.setCMSStyleItemData(articleItem);
            } catch (Exception e) {
                FunKt.load(secondFloorImage, defaultLoading);
            }
        } else {
            try {
                // If data is missing or meta holds no article, an exception lands in the catch
                // below and the default image is shown.
                List<ArticleItem> arrList = JSONArray.parseArray(baseMessageReciver.orginData.getJSONObject("data").optString("meta"), ArticleItem.class);
                articleItem = arrList.get(0);
                String logos = articleItem.getLogo();
                try {
                    // When the article's CMS custom style has an image path, its first path
                    // replaces the logo; errors here are ignored, so the logo is used instead.
                    if (CMSFieldStyle.from(articleItem.getCmsCustomStyle()).getImgPath().size() >0) {
                        logos = CMSFieldStyle.from(articleItem.getCmsCustomStyle()).getImgPath().get(0);
                    }
                } catch (Exception se) {

                }
                // this is passed as the listener, so onLoadFailed and onResourceReady handle the
                // result.
                FunKt.load(secondFloorImage, logos, 0, defaultLoading, this);
                PayTipsUtilsKt.payTips(tvSecondFloorTitle, tvSecondFloorTitle.getResources().getText(R.string.pay_a_pei), articleItem,
                        tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                        tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
                top_title.setText(articleItem.getTitle());
                secondFloorNewsDesHolder.setCMSStyleItemData(articleItem);
            } catch (Exception e) {
                e.printStackTrace();
                FunKt.load(secondFloorImage, defaultLoading);
            }

        }
    }

    @Override
    public void fault(Object o) {
        FunKt.load(secondFloorImage, defaultLoading);
    }

    public void setCatalog(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // new Handler() binds to the calling thread's looper; posting defers the fallback load
        // until after Glide's failure callback has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                FunKt.load(secondFloorImage, defaultLoading);
            }
        });

        // Returning false lets Glide go on with its normal error handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The drawable is set here directly, and returning false also lets Glide deliver it to the
        // target.
        secondFloorImage.setImageDrawable(resource);
        return false;
    }
}
