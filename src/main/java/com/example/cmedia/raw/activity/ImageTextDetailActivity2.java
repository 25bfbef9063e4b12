package com.example.cmedia.raw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.cmedia.R;
import com.example.cmedia.raw.other.ArticleItem;
import com.example.cmedia.raw.other.CatalogItem;
import com.example.cmedia.raw.other.DetailKitKt;
import com.example.cmedia.raw.other.NormalPayUtil;
import com.example.cmedia.raw.other.PaidMetas;
import com.example.cmedia.raw.other.PayContentResultRefreshListener;
import com.example.cmedia.raw.other.ReadPlayView;
import com.example.cmedia.raw.other.StyleSetActivity;

/**
 * An article (picture and text) page: the title bar, the article in an ImageTextDetailFragment2,
 * the bottom bar of StyleSetActivity, the read-aloud and follow buttons the fragment drives, and
 * for paid articles the pay bar (initPayView in DetailKit). Extras: "data" the article, "catalog"
 * its catalog; they are handed to the fragment.
 */
public class ImageTextDetailActivity2 extends StyleSetActivity implements PayContentResultRefreshListener {
    public ImageTextDetailFragment2 imageTextDetailFragment;

    /** The "listen" button shown for articles that can be read aloud. */
    public View readNews;
    public ReadPlayView readPlayView;
    /** Follow button of the article's self-media author. */
    public TextView spiderFollow;

    public TextView tvPayTips;
    public View paySeeMoreLayout;
    public TextView playHowMuch;
    public TextView tvVipPayHowMuch;
    public NormalPayUtil normalPayUtil;

    private String pageTitle = "";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_imagetext_detail2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArticleItem item = getIntent().getParcelableExtra("data");
        if (item != null) {
            articleItem = item;
        }
        catalogItem = getIntent().getParcelableExtra("catalog");
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        super.onCreate(savedInstanceState);
        readNews = findViewById(R.id.readNews);
        readPlayView = findViewById(R.id.readPlayView);
        spiderFollow = findViewById(R.id.spiderFollow);
        spiderFollow.setOnClickListener(v -> {
            if (imageTextDetailFragment != null) {
                imageTextDetailFragment.changeAttentionStatus();
            }
        });
        setNewsTitle();
        if (savedInstanceState == null) {
            imageTextDetailFragment = new ImageTextDetailFragment2();
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            args.putParcelable("data", articleItem);
            args.putParcelable("catalog", catalogItem);
            imageTextDetailFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.imageTextDetailContainer, imageTextDetailFragment)
                    .commit();
        } else {
            imageTextDetailFragment = (ImageTextDetailFragment2) getSupportFragmentManager()
                    .findFragmentById(R.id.imageTextDetailContainer);
        }
        showStateView(TYPE_LOADING, false);
        onPageStart();
    }

    /**
     * The title follows the server setting: 0 the app name, 1 the catalog, 2 the article title,
     * 3 none.
     */
    protected void setNewsTitle() {
        int base;
        try {
            base = Integer.parseInt(String.valueOf(serverAppConfigInfo.getBase()).trim());
        } catch (NumberFormatException e) {
            base = 0;
        }
        if (base == 1) {
            pageTitle = catalogItem != null && catalogItem.getCatname() != null ? catalogItem.getCatname() : "";
        } else if (base == 2) {
            pageTitle = articleItem != null && articleItem.getTitle() != null ? articleItem.getTitle() : "";
        } else if (base == 3) {
            pageTitle = "";
        } else {
            pageTitle = getString(R.string.app_name);
        }
        setTitle(pageTitle);
    }

    /**
     * The fragment calls this as the article title scrolls out of sight (show) or back in.
     */
    public void onShowTitle(boolean show) {
        if (show && articleItem != null && !TextUtils.isEmpty(articleItem.getTitle())) {
            setTitle(articleItem.getTitle());
        } else {
            setTitle(pageTitle);
        }
    }

    /**
     * Shows the read-aloud button (the fragment then drives it).
     */
    public void initReadView() {
        readNews.setVisibility(View.VISIBLE);
        readPlayView.setVisibility(View.GONE);
    }

    /**
     * After the article arrived: the bottom bar, and for a paid article the pay bar and the check
     * whether the user bought it.
     */
    @Override
    public void refreshBottomStyle(ArticleItem articleItem, int likesNum) {
        super.refreshBottomStyle(articleItem, likesNum);
        if (imageTextDetailFragment != null && imageTextDetailFragment.needPaidReading()) {
            if (normalPayUtil == null) {
                DetailKitKt.initPayView(this);
            }
            normalPayUtil.judgeShowPayView(articleItem);
        }
    }

    /**
     * After each purchase check: the article's media lists follow what the user may play.
     */
    @Override
    public void refreshNewPayResultContent(PaidMetas paidMetas) {
        if (imageTextDetailFragment != null && paidMetas != null) {
            imageTextDetailFragment.updateBuyContent(paidMetas);
        }
    }

    /**
     * Whether the signed-in user is a member (member prices), as the pay check found.
     */
    public boolean isMember() {
        return normalPayUtil != null && normalPayUtil.isMember();
    }

    @Override
    public void onBackPressed() {
        if (imageTextDetailFragment != null && imageTextDetailFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
