package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A news list with the catalog's ad banner over its components: when the catalog has an AFP ad
 * position (haveBanner), its image ads are fetched off the main thread and shown as a banner at
 * the top of the list header.
 */
public class NewsListWidthBannerFragment extends BaseNewsListFragment {

    protected NetImageBannerX bannerView;

    @Override
    public void initView() {
        super.initView();
        addBanner();
    }

    protected void addBanner() {
        haveBanner = catalogItem != null && catalogItem.getAfpAdCatalog() != null
                && catalogItem.getAfpAdCatalog().getPosition_id() > 0;
        if (!haveBanner || bannerView != null) {
            return;
        }
        bannerView = new NetImageBannerX(getActivity());
        bannerView.setVisibility(View.GONE);
        headerViewContainer.addView(bannerView, 0, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, bannerView.defaultHeight));
        final String positionId = "" + catalogItem.getAfpAdCatalog().getPosition_id();
        new Thread() {
            @Override
            public void run() {
                try {
                    final SSPAdModel ads = AdApiUtils.parseResponse(AdApiUtils.getAdApi().getImgAdData(
                            AdApiUtils.parseSSPParam(positionId, AdApiUtils.SSP_ID)).execute(), SSPAdModel.class);
                    bannerView.post(new Runnable() {
                        @Override
                        public void run() {
                            showBanner(ads);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Puts the image ads into the banner; with none it stays hidden.
     */
    protected void showBanner(IAdResults ads) {
        bannerView.cleanAll();
        if (ads != null && ads.getAdResults() != null) {
            for (IAdResultItem item : ads.getAdResults()) {
                if (item.getAdType() == IAdResultItem.IMAGE) {
                    bannerView.addItem(item.getSrcUrl(), item.getAdTitle());
                }
            }
        }
        bannerView.setVisibility(bannerView.getItems().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
