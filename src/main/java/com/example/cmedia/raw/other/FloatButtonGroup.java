/*
 * Builds a floating pendant widget from a JSON "pendant" object, shown either as an expandable row
 * of icons or as one button. init creates a round toggle image at the end and, to its left, a
 * rounded frame of zero width holding a horizontal scroll view. setData parses the JSON, resets to
 * collapsed and picks the mode. In group mode, addSubject fills the row and computes
 * containerMaxWidth, and each toggle click animates the frame's width between 0 and that value
 * while swapping the toggle icon. In single mode, a toggle click opens the first element directly
 * through the static OpenItemComponent method on ComponentClickClass, called by reflection.
 */
package com.example.cmedia.raw.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.cmedia.R;
import com.fenralia.app.view.CornerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FloatButtonGroup extends RelativeLayout implements View.OnClickListener {
    /**
     * Guards init so the child views are built only once per instance.
     */
    boolean initlized = false;
    Context mContext;
    private CircularImageViewX openedImg;
    private HorizontalScrollView scrollView;
    private RelativeLayout container;
    private CornerFrameLayout scContainer;
    private boolean isShow = false;
    private String openStatusUrl;
    private String closeStatusUrl;
    private ValueAnimator animator;
    public ComponentItem componentItem;
    /**
     * Being static, one click-handler class is shared by every FloatButtonGroup; its static
     * OpenItemComponent(Context, ComponentItem, JSONObject) is invoked for element clicks.
     */
    public static Class ComponentClickClass;

    /**
     * Set only by addSubject; single mode never reads it because it never animates.
     */
    private int containerMaxWidth;
    boolean isGroupMode = true;
    JSONObject firstObj;

    public FloatButtonGroup(Context context) {
        super(context);
        init(context);
    }

    public FloatButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        if (initlized)
            return;
        initlized = true;
        this.mContext = context;
        // 获得图标尺寸和圆角大小
        int childIcoImage = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);
        int radioSize = mContext.getResources().getDimensionPixelSize(R.dimen.dimen30);
        //设置悬浮组的布局参数，并添加展开折叠按钮
        LayoutParams openImgLayoutParams = new LayoutParams(childIcoImage, childIcoImage);
        openImgLayoutParams.alignWithParent = true;
        openImgLayoutParams.addRule(ALIGN_PARENT_END);
        openedImg = new CircularImageViewX(mContext);
        openedImg.setId(View.generateViewId());
        openedImg.setLayoutParams(openImgLayoutParams);
        addView(openedImg);
        //滚动container布局，并添加列表容器布局
        scContainer = new CornerFrameLayout(context, null);
        scContainer.setCornderRadius(radioSize, radioSize, radioSize, radioSize);
        // Width 0 keeps the icon frame collapsed at start. LEFT_OF anchors its right edge to the
        // toggle, so a growing width extends it leftward.
        LayoutParams postParams = new LayoutParams(0, childIcoImage);
        postParams.addRule(RelativeLayout.LEFT_OF, openedImg.getId());
        addView(scContainer, postParams);
        //初始化横向滚动栏
        scrollView = new HorizontalScrollView(mContext);
        scrollView.setHorizontalScrollBarEnabled(false);
        scContainer.addView(scrollView);
        //存放图标的相对布局
        container = new RelativeLayout(mContext);
        setBackgroundResource(R.drawable.float_btngroup_bgstyle);
        //设置本控件点击监听
        openedImg.setOnClickListener(this);
        openedImg.defaultBackGroundColor = 0;
        openedImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        openedImg.checkFilesuffix = false;
        openedImg.setDefaultRes();
    }

    public void setData(JSONObject ex) {
        try {
            openedImg.setVisibility(View.VISIBLE);
            isShow = false;
            clear();
            // Collapses the frame and resets isShow before parsing, so a re-bind starts closed
            // even if parsing later throws. clear first stops any running animation that would
            // overwrite this width.
            LayoutParams collapsedParams = (LayoutParams) scContainer.getLayoutParams();
            collapsedParams.width = 0;
            scContainer.setLayoutParams(collapsedParams);
            JSONObject pendant = ex.optJSONObject("pendant");
            componentItem = com.alibaba.fastjson.JSONObject.parseObject("" + pendant, ComponentItem.class);

            // Only a widget value of 20001 selects group mode; a missing value defaults to 20002
            // and so selects single mode.
            isGroupMode = pendant.optInt("widget", 20002) == 20001;
            JSONObject other = pendant.optJSONObject("other_field");
            String unIcon = other != null ? other.optString("un_icon") : "";
            String onIcon = other != null ? other.optString("on_icon") : "";
            JSONArray list = pendant.optJSONArray("element");
            if (isGroupMode) {
                setOpenBtnUrl(unIcon, onIcon);
                addSubject(list);
            } else {
                // The first element supplies both the toggle icon and the click target. A missing
                // element list throws, and the exception is caught below after the collapsed state
                // has already been set.
                firstObj = list.optJSONObject(0);
                setOpenBtnUrl(firstObj.optString("icon", ""), onIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置按钮 点击 变换图标
     * 对应打开和关闭
     *
     * @param close 关闭选中图标url
     * @param open  打开选中图标url
     */
    public void setOpenBtnUrl(String close, String open) {
        closeStatusUrl = close;
        openStatusUrl = open;
        openedImg.load(closeStatusUrl);
        // Glide fetches the open-state image ahead of time, so the load on the first toggle click
        // can be served from its cache.
        Glide.with(this).load(openStatusUrl).preload();
    }

    /**
     * 添加悬浮按钮列表
     *
     * @param list
     */
    public void addSubject(JSONArray list) {
        container.removeAllViews();
        scrollView.removeAllViews();
        int childIcoImage = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);
        int childgap = mContext.getResources().getDimensionPixelSize(R.dimen.dimen14);
        List<CircularImageViewX> imageViewList = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject each = list.optJSONObject(i);
            CircularImageViewX image = new CircularImageViewX(mContext);
            // Each lambda captures its own element, so a click opens that element together with
            // the shared componentItem.
            image.setOnClickListener(v -> {
                Utility.invokeStaticMethod(ComponentClickClass, "OpenItemComponent", new Object[]{mContext, componentItem, each},
                        new Class[]{Context.class, ComponentItem.class, JSONObject.class});
            });
            imageViewList.add(image);
            image.defaultBackGroundColor = 0;
            image.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            image.checkFilesuffix = false;
            image.setDefaultRes();
            image.load(each.optString("icon"));

        }
        //反转过来
        Collections.reverse(imageViewList);
        int maxWidth = 0;
        // 循环取出列表中的图标，并依次添加到容器中
        for (int i = 0; i < imageViewList.size(); i++) {

            LayoutParams rlParams = new LayoutParams(childIcoImage, childIcoImage);
            if (i != 0) {
                // Icon i sits at a start margin of i*(icon+gap). With a 60 px icon, a 14 px gap
                // and three elements, the margins are 0, 74 and 148 px.
                rlParams.setMarginStart((childIcoImage * i) + i * childgap);
            }
            // 添加
            container.addView(imageViewList.get(i), rlParams);

            // After the loop this holds the last icon's margin: 148 in the example, or 0 for an
            // empty or one-item list.
            maxWidth = rlParams.getMarginStart();
        }

        // The row width is the last margin plus one icon and one gap: 148+60+14=222 px in the
        // example, or just icon+gap for an empty list.
        scrollView.addView(container, maxWidth + childIcoImage + childgap, LayoutParams.WRAP_CONTENT);

        // The expanded width is the row width capped so the frame and the toggle fit on screen
        // with a dimen20 margin on each side. Wider rows scroll inside the HorizontalScrollView.
        containerMaxWidth = Math.min(Utility.getScreenSize(getContext())[0] - mContext.getResources().getDimensionPixelSize(R.dimen.dimen20) * 2 - childIcoImage, maxWidth + childIcoImage + childgap);
    }


    private void starAnimator(int start, int end) {
        // Cancelling the previous animator stops its updates from overwriting the frame width
        // while the new one runs.
        if (animator != null)
            animator.cancel();
        animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            LayoutParams lp = (LayoutParams) scContainer.getLayoutParams();
            lp.width = val;
            Log.e("LYAOEK", "" + val);
            scContainer.setLayoutParams(lp);
        });
        int childIcoImage = mContext.getResources().getDimensionPixelSize(R.dimen.dime_60);
        int childgap = mContext.getResources().getDimensionPixelSize(R.dimen.dimen14);
        // The duration is 50 ms per icon slot crossed: 222 px at 74 px per slot gives 3 slots and
        // 150 ms. A distance under one slot gives 0 ms, so the width changes at once.
        int count = Math.abs(start - end) / (childIcoImage + childgap);
        int tm = count * 50;
        animator.setDuration(tm);
        animator.start();
    }

    @Override
    public void onClick(View v) {

        if (isGroupMode) {
            // Element icons have their own listeners, so in group mode only the toggle reaches
            // this branch.
            if (v == openedImg) {
                if (!isShow) {
                    openedImg.load(openStatusUrl);
                    starAnimator(0, containerMaxWidth);

                } else {
                    openedImg.load(closeStatusUrl);
                    starAnimator(containerMaxWidth, 0);
                }
                // isShow flips as the animation starts, so the next click reverses direction even
                // while this animation is still running.
                isShow = !isShow;
            }
        } else {
            //直接点击打开模式
            Utility.invokeStaticMethod(ComponentClickClass, "OpenItemComponent", new Object[]{mContext, componentItem, firstObj},
                    new Class[]{Context.class, ComponentItem.class, JSONObject.class});
        }
    }

    public static boolean haveFloatField(JSONObject ext) {
        // True only when ext is non-null and holds a "pendant" object, the same key setData reads.
        return ext != null && ext.optJSONObject("pendant") != null;
    }

    public void clear() {
        // Stops an in-flight width animation; the frame keeps whatever width it had reached.
        if (animator != null)
            animator.cancel();
    }

}
