/*
 * Shows a meeting room's time slots in a horizontally scrolling strip, with a bottom bar for the
 * chosen span, the total hours and a booking button. setTimeList gives each slot a 60dp by 80dp
 * rect, passes the list to the inner ScrollView, and scrolls once to the first slot whose reserve
 * status is 0. The inner view reports selections through its listener, which stores them in the
 * item, refreshes the bar and forwards them to the change listener. The plus and minus icons
 * change the selection, and booking opens the details screen with the item.
 */
package com.sytavel.view.scrollselectview.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.pagemine.enterprise.BoardroomDetailsActivity;
import com.sytavel.view.CustomDilaog;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;

/**
 * des:会议室时间选择
 *
 */
public class HorizonSelectTimeView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Only the two-argument constructor reads this, so a view built with just a Context keeps it
     * false and hides the booking button.
     */
    private boolean bottom_button_visible;
    private HorizontalScrollView hor_scroll_view;
    private ScrollView ivBottom;
    private LinearLayout llBottom;

    public TextView tv_detail_time;
    public TextView tv_total_time;
    public TextView tv_booking;

    /**
     * Cleared after the first posted jump, so later setTimeList calls do not scroll back to the
     * first free slot.
     */
    boolean isFirstScroll = true;

    /**
     * Set only while null, so it holds the first slot with reserve status 0 that any setTimeList
     * call has seen.
     */
    RectF firstEnabledRect = null;
    private boolean isShow;
    private BoardroomListResp.Item mItem;
    private ConfirmDialog mConfirmDialog;
    private String mChooseTime;
    //选中的时间长度,0.5小时为单位
    private double timeCount;
    List<TimeItem> mTimeList;
    private CustomDilaog customDialog;
    public HorizonSelectTimeView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public HorizonSelectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        //读取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizonSelectTimeView,
                0, 0);
        // Index 0 is the first attribute in the HorizonSelectTimeView styleable; the button shows
        // when the attribute is absent.
        bottom_button_visible = typedArray.getBoolean(0, true);
        typedArray.recycle();

        init(context);
    }

    private void init(final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_horizon_time2, this);
        hor_scroll_view = findViewById(R.id.hor_scroll_view);
        // This ScrollView is the package's own class. It is built in code and becomes the
        // horizontal scroll view's only child, which that container requires.
        ivBottom = new ScrollView(mContext);
        hor_scroll_view.addView(ivBottom);
        llBottom = (LinearLayout) inflate.findViewById(R.id.ll_bottom);
        ImageView iv_add = inflate.findViewById(R.id.iv_add);
        ImageView iv_reduce = inflate.findViewById(R.id.iv_reduce);
        tv_detail_time = inflate.findViewById(R.id.tv_detail_time);
        tv_total_time = inflate.findViewById(R.id.tv_total_time);
        tv_booking = inflate.findViewById(R.id.tv_booking);
        tv_booking.setVisibility(bottom_button_visible ? VISIBLE : GONE);

        iv_add.setOnClickListener(this);
        iv_reduce.setOnClickListener(this);
        tv_booking.setOnClickListener(this);
    }

    public void setTimeList(BoardroomListResp.Item mItem) {
        this.mItem = mItem;
        // A null item or a null slot list returns before any listener is attached or the bottom
        // bar visibility is set.
        if (mItem == null) {
            return;
        }
        mTimeList = mItem.getTimeList();
        if (mTimeList == null) {
            return;
        }


        for (int i = 0; i < mTimeList.size(); i++) {
            RectF rect = new RectF();

            // Slot i spans [60dp·i, 60dp·(i+1)]. At a density where 60dp is 120px, slot 3 runs
            // from left 360 to right 480.
            rect.left = AppUtils.dp2px(mContext, 60) * i;
            rect.right = AppUtils.dp2px(mContext, 60) * (i + 1);
            rect.top = 0;
            rect.bottom = AppUtils.dp2px(mContext, 80);
            mTimeList.get(i).setRect(rect);
            if (firstEnabledRect == null) {
                if (mTimeList.get(i).getReserveStatus() == 0) {
                    firstEnabledRect = rect;
                }
            }
        }

        ivBottom.setOnSelectedListener(new ScrollView.OnSelectedListener() {
            @Override
            public void setSelectedTimeList(boolean isFirst, final SelectTimeInfo selectTimeInfo, List<TimeItem> mTimeList) {
                mChooseTime = selectTimeInfo.getSelectTime();
                // The inner view counts half-hour slots, so a count of 3 gives 1.5 hours.
                timeCount = selectTimeInfo.getSelectCount() * 0.5;

                // Writing the list and selection back into the item means the booking click passes
                // the current choice to the details screen.
                if (HorizonSelectTimeView.this.mItem != null) {
                    HorizonSelectTimeView.this.mItem.setTimeList(mTimeList);
                    HorizonSelectTimeView.this.mItem.setSelectTimeInfo(selectTimeInfo);
                }
                // Posted so the smooth scroll to the selection runs after the pending layout has
                // placed the children.
                if (isFirst) {
                    HorizonSelectTimeView.this.post(new Runnable() {
                        @Override
                        public void run() {
                            hor_scroll_view.smoothScrollTo((int) selectTimeInfo.getTotalRect().left, (int) selectTimeInfo.getTotalRect().top);
                        }
                    });
                }
                updateView(selectTimeInfo.getClickble());
                if (mOnSelectTimeChangeListener != null) {
                    mOnSelectTimeChangeListener.selectTimeChange(selectTimeInfo);
                }
            }

            @Override
            public void setBottomViewVisibility() {
                if (onBottomViewVisibilityListener != null) {
                    // Reports this view's isShow flag rather than any state of the inner view.
                    onBottomViewVisibilityListener.bottomViewVisibility(isShow);
                }
            }

            @Override
            public void setShowDialog(String name, String telephone, String theme) {
                LogUtils.LogD("show-userinfo", "name:" + name + ",telephone:" + telephone + ",theme:" + theme);
                customDialog = new CustomDilaog(mContext);
                customDialog.setName(name);
                customDialog.setTelephone(telephone);
                customDialog.setTheme(theme);
                customDialog.setLeftGravity();
                customDialog.show();
            }
        });

        ivBottom.setTimeList(mTimeList);
        // Posted so the jump happens after layout has given the strip its width; scrollTo moves
        // without animation.
        if (firstEnabledRect != null && isFirstScroll) {
            HorizonSelectTimeView.this.post(new Runnable() {
                @Override
                public void run() {
                    hor_scroll_view.scrollTo((int) firstEnabledRect.left, (int) firstEnabledRect.top);
                    isFirstScroll = false;
                }
            });

        }

        // The bar follows isShow as it is at this call; setShow on its own updates only the flag
        // and the inner view.
        llBottom.setVisibility(isShow ? VISIBLE : GONE);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Lets this LinearLayout run its draw pass, and asks for a redraw after every layout.
        this.setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);

        // Asks the inner time strip to redraw each time this view draws its children.
        ivBottom.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_add:
                changeChooseTime(true);
                break;
            case R.id.iv_reduce:
                changeChooseTime(false);
                break;
            case R.id.tv_booking:
                // This is a second guard, so a disabled button never opens the details screen.
                if (!tv_booking.isEnabled()) {
                    return;
                }
                Intent intent = new Intent(mContext, BoardroomDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The whole item, including the slot list and selection written in by the
                // listener, is sent as a Parcelable under "timeItemList".
                bundle.putParcelable("timeItemList", mItem);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * @param isAdd true为添加时间，false为减少时间
     */
    private void changeChooseTime(boolean isAdd) {
        // Each tap moves the local count by half an hour. The bar text changes only in updateView,
        // which runs from the selection callback.
        if (isAdd) {
            timeCount += 0.5;
        } else {
            timeCount -= 0.5;
        }
        ivBottom.changeChooseTime(isAdd);
    }

    private void updateView(boolean clickble) {
        // For example, 0.5 hours disables the button and shows the one-hour minimum label. 1.5
        // hours with clickble true enables it and shows "立即预订".
        if (timeCount <= 0) {
            tv_booking.setEnabled(false);
        } else {
            tv_booking.setEnabled(clickble);
        }
        tv_total_time.setText("共" + timeCount + "小时");
        tv_detail_time.setText(mChooseTime);
        if (timeCount < 1) {
            tv_booking.setEnabled(false);
            tv_booking.setText("一小时起订");
        } else {
            tv_booking.setText("立即预订");
        }
    }

    /**
     * 控制 底部布局的显示与隐藏
     */
    public void setShow(boolean show) {
        // The flag is stored so setBottomViewVisibility and the next setTimeList can use it.
        isShow = show;
        ivBottom.setShow(show);
    }

    /**
     * Fired when the inner view asks for the bottom bar state; its value is the flag set by
     * setShow.
     */
    public interface OnBottomViewVisibilityListener {
        void bottomViewVisibility(boolean visible);
    }

    private OnBottomViewVisibilityListener onBottomViewVisibilityListener;

    /**
     * Without a listener, the visibility requests from the inner view are ignored.
     */
    public void setOnBottomViewVisibilityListener(OnBottomViewVisibilityListener onBottomViewVisibilityListener) {
        this.onBottomViewVisibilityListener = onBottomViewVisibilityListener;
    }

    public interface OnSelectTimeChangeListener {
        //时间选择的改变
        void selectTimeChange(SelectTimeInfo selectTimeInfo);
    }

    /**
     * Called after every selection report, including the first one that triggers the smooth
     * scroll.
     */
    public void setOnSelectTimeChangeListener(OnSelectTimeChangeListener listener) {
        this.mOnSelectTimeChangeListener = listener;
    }

    private OnSelectTimeChangeListener mOnSelectTimeChangeListener;

}
