/*
 * Shows a swipeable pager of CEO info entries, with a row of dots marking the current page, and
 * opens a detail page when its title is tapped. On creation it splits menuCode into component and
 * identity, then requests the list with the stored token. A successful reply replaces infoList and
 * rebuilds the pager through refreshView. refreshView installs a new adapter, a page listener that
 * updates currentPosition and the dots, and a fixed-speed scroller placed by reflection. toDetail
 * uses the identity parsed in loadData to choose which organ id to pass to XCardHelper.toNextPage.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.adapter.XCardCEOPagerAdapter;
import com.solmedex.ovucomponents.bean.XCardCEOInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.DesignUtil;
import com.solmedex.ovucomponents.util.FixedSpeedScroller;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.solmedex.ovucomponents.view.XCustomViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class XCardCEOView extends LinearLayout {
    private Context mContext;
    private LinearLayout title_ll;
    private LinearLayout indicator_container;
    private XCustomViewPager content_vp;
    /**
     * Written by the page listener and read by updateIndicators to pick the highlighted dot.
     */
    private int currentPosition;
    private String menuCode;
    private String menuName;
    private String component;
    private String identity;
    /**
     * The page path handed to toNextPage.
     */
    private String h5Path;
    private XCardCEOPagerAdapter adapter;
    private List<XCardCEOInfo> infoList = new ArrayList<>();
    private boolean isHalf = false;//true-半卡样式

    public XCardCEOView(Context context) {
        this(context, null);
    }

    public XCardCEOView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardCEOView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only constructor that sets menuCode, menuName and h5Path; the other constructors leave
     * them null.
     */
    public XCardCEOView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.x_card_ceo_view, this, true);
        // initView must run before loadData, because the reply calls refreshView, which uses the
        // pager and the indicator container.
        initView(rootView);
        loadData();
    }

    private void initView(View rootView) {
        title_ll = rootView.findViewById(R.id.title_ll);
        content_vp = rootView.findViewById(R.id.content_vp);
        indicator_container = rootView.findViewById(R.id.indicator_container);

        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    private void loadData() {
        // A null menuCode is split as "", which yields one empty part, so component and identity
        // both become empty and the request is still sent; "A&GROUP_LEVEL" gives component "A" and
        // identity "GROUP_LEVEL".
        String[] split = (menuCode == null ? "" : menuCode).split("&");
        component = split[0];
        // Identity is reset to empty before any second part is read, so toDetail never sees null
        // once loadData has run.
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCEOList(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<List<XCardCEOInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<XCardCEOInfo>> data) {
                        // A null reply or a null body leaves the previous pages in place.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        infoList.clear();
                        infoList.addAll(data.getData());
                        refreshView();
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    public void refreshView() {
        // A fresh adapter wraps the shared infoList on each call; its item click handler does
        // nothing.
        adapter = new XCardCEOPagerAdapter(mContext, infoList, new XCardCEOPagerAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        content_vp.setAdapter(adapter);

        content_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page stores its index and then redraws the dots from it.
                currentPosition = position;
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // ViewPager keeps its scroller in the private field mScroller; replacing it with
        // FixedSpeedScroller changes how page changes animate, and any reflection failure is
        // printed while the default scroller stays.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new AccelerateDecelerateInterpolator());
            mScroller.set(content_vp, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置指示器
        if (infoList.size() > 1) {
            setupIndicators(infoList.size());
        }
    }

    /**
     * Builds one dot per page with the first one marked selected, matching a newly set adapter
     * that starts at page 0.
     */
    private void setupIndicators(int count) {
        indicator_container.removeAllViews();
        // A count of 0 or 1 leaves the container empty.
        if (count <= 1) return;

        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 1.5dp on each side gives a 3dp gap between neighbouring dots.
            params.setMargins(DesignUtil.dp2px(mContext,1.5f), 0, DesignUtil.dp2px(mContext,1.5f), 0);
            dot.setLayoutParams(params);

            dot.setImageResource(i == 0 ?
                    R.drawable.x_card_pager_indicator_dot_selected :
                    R.drawable.x_card_pager_indicator_dot_normal);
            indicator_container.addView(dot);
        }
    }

    private void updateIndicators() {
        // With no adapter or a single page there are no dots to update.
        if (adapter == null || adapter.getCount() <= 1) return;
        // For example, with four pages and currentPosition 2 only the third dot shows the selected
        // drawable.
        for (int i = 0; i < indicator_container.getChildCount(); i++) {
            ImageView dot = (ImageView) indicator_container.getChildAt(i);
            dot.setImageResource(i == currentPosition ?
                    R.drawable.x_card_pager_indicator_dot_selected :
                    R.drawable.x_card_pager_indicator_dot_normal);
        }
    }

    /**
     * Relies on identity having been set by loadData, which init runs before any tap can reach
     * this method.
     */
    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        // Only the GROUP_LEVEL identity uses getOrganId; every other identity, including the empty
        // one, uses getRealOrganId.
        String organId = identity.equals("GROUP_LEVEL")?(userInfo.getOrganId()):realOrganId;

        // The real organ id is passed as the last argument in every case, alongside the chosen
        // organId and an empty fifth argument.
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName, h5Path, component,identity,"" , organId,userInfo.getRealOrganId());
    }
}
