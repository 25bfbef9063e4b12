/*
 * A pull-down header view whose visible height is set by resizing an inner content view rather
 * than the header itself. It inflates its layout into itself, aligns children to the bottom and
 * starts collapsed at height 0. Tapping the choose area opens LBSCityListChooseActivity for a
 * result, passing catalogItem and tag, which callers must set first. The result comes back to the
 * hosting Activity under request code 10086.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.cmedia.R;

public class LocationChooseHeader extends AbsXListSeondHeader implements View.OnClickListener {

    View mContentView;
    Context mContext;
    public CatalogItem catalogItem;
    public String tag;

    public LocationChooseHeader(Context context) {
        super(context);
        init(context);
    }

    public LocationChooseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationChooseHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    @Override
    public void setVisiableHeight(int height) {
        // The cast requires the content view's layout parameters to be RelativeLayout parameters;
        // if it has none yet, new full-width parameters are created before the height is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();

        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);

        layoutParams.height = height;
        mContentView.setLayoutParams(layoutParams);
    }

    @Override
    public int getVisibleHeight() {
        return mContentView.getHeight();
    }

    protected void init(Context context) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as the root attaches the inflated layout directly to the header, so layout
        // is the header itself.
        View layout = inflater.inflate(R.layout.aappfactory_lbslist_switchheader, this);
        mContentView=layout.findViewById(R.id.contentView);
        View view = layout.findViewById(R.id.chooseHeader);
        setGravity(Gravity.BOTTOM);
        view.setOnClickListener(this);
        setVisiableHeight(0);
    }


    @Override
    public void onClick(View view) {
        if (catalogItem != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, LBSCityListChooseActivity.class);
            intent.putExtra("data", catalogItem);
            intent.putExtra("tag", tag);
            ((Activity) mContext).startActivityForResult(intent, 10086);
        }

    }
}
