/*
 * Holds the view parts of one micro-live row, one per display style: default image-text,
 * micro-live card, short video, big image and CMS custom field. Layouts that start as ViewStub are
 * inflated on demand by the init methods, which replace the stub reference with the inflated view.
 * The adapter decides which part to show.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.view.ViewStub;

import com.example.cmedia.R;

public class MicroLiveHolder extends BaseViewHolder {

    public View baseImgTxtLayout;
    public NewsListViewBaseStyleHolder defaultStyleHolder;
    public MicroLiveBigImageStyleHolder microLiveBigImageStyleHolder;

    public View microLiveListLayout;
    public MicroLiveStyleHolder microLiveStyleHolder;
    public View shanShiPinStyle;
    public ShanShiPinVideoStyle shanShiPinVideoStyle;
    public CMSFieldStyleHolder cmsFieldStyleHolder;
    public View cmsStyleCollection;
    private CatalogItem catalogItem;
    View bigImgStyle;

    public MicroLiveHolder(View baseNewsItemView, CatalogItem cat) {
        super(baseNewsItemView, cat);

        catalogItem = cat;

        baseImgTxtLayout = baseNewsItemView.findViewById(R.id.baseImgTxtLayout);
        microLiveListLayout = baseNewsItemView.findViewById(R.id.microLiveListLayout);
        shanShiPinStyle = baseNewsItemView.findViewById(R.id.shanShiPinStyle);
        // The CMS field holder is built at once for every row, unlike the stub-backed styles.
        cmsFieldStyleHolder = new CMSFieldStyleHolder(baseNewsItemView.findViewById(R.id.cmsStyleCollection), null, cat);

        bigImgStyle = baseNewsItemView.findViewById(R.id.bigImgStyle);
    }

    /**
     * Must run only after baseImgTxtLayout has been inflated, since the new holder wraps the real
     * view.
     */
    public void initBaseStyleHolder() {
        defaultStyleHolder = new MicroLiveDefaultStyleHolder(baseImgTxtLayout, catalogItem);
    }


    public void initMicroLiveStyleHolder(){
        microLiveStyleHolder =new MicroLiveStyleHolder(microLiveListLayout);
    }


    /**
     * Inflates only on first use, because a stub can be inflated just once; later calls keep the
     * existing view and holder.
     */
    public void initShanShiPinStyle(){
        if (shanShiPinStyle instanceof ViewStub){
            shanShiPinStyle= ((ViewStub)shanShiPinStyle).inflate();
            shanShiPinVideoStyle=new ShanShiPinVideoStyle(shanShiPinStyle,null);
        }
    }

    /**
     * Unlike the other init methods, this one also makes the view visible and creates its holder
     * at most once, so it can be called on every bind.
     */
    public void initBigStyleHolder(){
        if (bigImgStyle instanceof ViewStub) {
            bigImgStyle = ((ViewStub) bigImgStyle).inflate();
        }
        if (microLiveBigImageStyleHolder == null) {
            microLiveBigImageStyleHolder = new MicroLiveBigImageStyleHolder(bigImgStyle);
        }
        bigImgStyle.setVisibility(View.VISIBLE);

    }
}
