/*
 * Builds a device card in one of two layouts, chosen by isHalf during init. The half layout has a
 * show-more view and a spacer, whose visibility setHalfFold controls; tapping show-more calls
 * OnFoldClickListener with false. The full layout fills an XCustomViewPager with three default
 * OperationalInfo entries. Its own show-more view toggles the embedded XCardDevDetailView between
 * visible and gone. isHalf must be known before init runs, since it decides which views exist.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solmedex.ovucomponents.adapter.XCardPagerAdapter;
import com.solmedex.ovucomponents.bean.OperationalInfo;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class XCardDevView extends LinearLayout {

    private Context mContext;
    /**
     * Set by the boolean constructor or by the isHalf attribute. XCardDevView(context) passes null
     * attributes, so it stays false and the full layout is used.
     */
    private boolean isHalf;
    /**
     * Only found in the half layout, so setHalfFold may only be called on a half card.
     */
    private View show_more_view;
    private View space_view;
    /**
     * Records the value last passed to setHalfFold and is returned by getDevHalfFold.
     */
    private boolean isFold;
    private OnFoldClickListener listener;
    public XCardDevView(Context context , boolean isHalf) {
        super(context);
        // Assigned before init, because init branches on it.
        this.isHalf = isHalf;
        init(context);
    }

    public XCardDevView(Context context){
        this(context,null);
    }

    public XCardDevView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public XCardDevView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            // Defaults to true when attributes exist but isHalf is absent, unlike the
            // null-attributes path, which gives false.
            isHalf = array.getBoolean(R.styleable.XCardStyleable_isHalf, true);
            array.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflate = LayoutInflater.from(context);
        View root_view;
        if(isHalf){
            root_view = inflate.inflate(R.layout.x_card_dev_view_half, this, true);
            initDevHalfView(root_view);
        }else {
            root_view = inflate.inflate(R.layout.x_card_dev_view, this, true);
            initDevView(root_view);

        }
    }

    private void initDevHalfView(View root_view) {
        space_view = root_view.findViewById(R.id.space_view);
        show_more_view = root_view.findViewById(R.id.show_more_view);

        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Always reports false, whatever the current fold state is.
                    listener.onClick(false);
                }
            }
        });
    }

    public void setHalfFold(boolean fold){

        isFold = fold;
        // true shows both the show-more view and the spacer, and false removes both from layout.
        show_more_view.setVisibility(fold? VISIBLE : GONE);
        space_view.setVisibility(fold? VISIBLE : GONE);
    }

    public boolean getDevHalfFold(){

        return isFold;
    }



    private void initDevView(View root_view) {

        XCardDevDetailView x_card_dev_detail_view = root_view.findViewById(R.id.x_card_dev_detail_view);
        XCustomViewPager content_vp = root_view.findViewById(R.id.content_vp);

        List<OperationalInfo> infoList = new ArrayList<>();

        // Three default-constructed entries are passed to the pager adapter.
        for (int i = 0; i < 3; i++) {
            OperationalInfo info = new OperationalInfo();
            infoList.add(info);
        }
        
        Log.i("XCardDevView", "initDevView: "+ infoList.size());

        XCardPagerAdapter xCardPagerAdapter = new XCardPagerAdapter(mContext ,infoList);
        content_vp.setAdapter(xCardPagerAdapter);

        // Looked up again in the full layout; it is separate from the show_more_view field, which
        // stays null here.
        root_view.findViewById(R.id.show_more_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than GONE, including INVISIBLE, switches the view to GONE.
                x_card_dev_detail_view.setVisibility(x_card_dev_detail_view.getVisibility() == GONE ? VISIBLE : GONE);
            }
        });
    }

    public void setOnFoldClickListener(OnFoldClickListener listener) {
        this.listener = listener;
    }

    public interface OnFoldClickListener {
        void onClick(boolean isFold);
    }

}
