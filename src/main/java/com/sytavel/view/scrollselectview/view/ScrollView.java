/*
 * Draws a horizontal time-slot picker and lets the user pick a span of slots. setTimeList supplies
 * the TimeItem cells; they set the measured size, the reservable bounds and any selection restored
 * from the items' selected flags. A tap moves a blue selection bar to a cell. A drag that starts
 * near an edge, found by CatchEdgeUtil, resizes the bar through the shared Edge coordinates, which
 * carry the bounds from down to move to up. On release the bar snaps to cell boundaries, and
 * setSelectTime works out the selected items and reports a SelectTimeInfo to the
 * OnSelectedListener. setTimeList must run before any touch, because the tap and release paths
 * read mTimeList directly.
 */
package com.sytavel.view.scrollselectview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.view.scrollselectview.edge.Edge;
import com.sytavel.view.scrollselectview.handle.CropWindowEdgeSelector;
import com.sytavel.view.scrollselectview.util.CatchEdgeUtil;
import com.sytavel.view.scrollselectview.util.UIUtil;

import java.util.List;

public class ScrollView extends View {

    /**
     * Handle picked on ACTION_DOWN when the finger lands within mScaleRadius of an edge; non-null
     * means an edge drag is in progress, and onActionUp sets it back to null.
     */
    private CropWindowEdgeSelector mPressedCropWindowEdgeSelector;
    /**
     * 用来记录拖拽的开始点距离矩形四边的偏移，避免跳帧
     */
    private PointF mTouchOffset = new PointF();
    private Paint mBlueBoxPaint;
    /**
     * Fills the lower half of cells whose reserve status is 1.
     */
    private Paint mGrayBoxPaint;
    /**
     * Fills the lower half of cells whose reserve status is 2 or 3.
     */
    private Paint mNowGrayBoxPaint;
    private Paint mLinePaint;
    private Paint mRightPaint;
    /**
     * Set true by every release or cancel; it gates the stretch icon and decides whether
     * setTimeList clears the selection or reports it.
     */
    private boolean showRightIcon = false;
    private Paint mTextPaint;
    private int mFontSize = 20;
    /**
     * Average cell width: the span from the first item's left to the last item's right, divided by
     * the item count. It sets the label size, the step in changeChooseTime and the widest allowed
     * drag.
     */
    private float mPerWidth;
    private Context mContext;
    private float mDensity;
    /**
     * X at ACTION_DOWN; on release, horizontal travel under 10 px counts as a tap.
     */
    private float mDownX;
    private boolean isFirst = true;
    /**
     * Most cells a selection may cover; with 60 px cells, 18 allows a 1080 px wide bar.
     */
    public double mMaxSelectCount = 18.0;
    private boolean isShowDialog = false;

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDensity = getResources().getDisplayMetrics().density;
        init(context);
    }

    public ScrollView(Context context) {
        this(context, null);
    }

    private void init(Context context) {

        mBlueBoxPaint = new Paint();
        mBlueBoxPaint.setStyle(Paint.Style.FILL);
        mBlueBoxPaint.setColor(Color.parseColor("#FF1E98FF"));
        mGrayBoxPaint = new Paint();
        mGrayBoxPaint.setStyle(Paint.Style.FILL);
        mGrayBoxPaint.setColor(Color.parseColor("#FFdddddd"));
        mNowGrayBoxPaint = new Paint();
        mNowGrayBoxPaint.setStyle(Paint.Style.FILL);
        mNowGrayBoxPaint.setColor(Color.parseColor("#FFB0E2FF"));
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(UIUtil.dip2px(context, 1f));
        mLinePaint.setColor(Color.parseColor("#FFcccccc"));
        mFontSize = UIUtil.dip2px(context, 6f);
        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(1f);
        // drawText overrides this size with mPerWidth / 4 on every draw.
        mTextPaint.setTextSize(UIUtil.dip2px(context, mFontSize));//字体大小,像素单位
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setColor(Color.parseColor("#FF333333"));
        mTextPaint.setStyle(Paint.Style.FILL);  //设置填充
        mTextPaint.setAntiAlias(true);//抗锯齿
        mRightPaint = new Paint();
        mRightPaint.setStyle(Paint.Style.FILL);


        // Hit radius for grabbing an edge of the selection bar.
        mScaleRadius = UIUtil.dip2px(context, 20f);

    }


    private float mScaleRadius;//添加变量需要在init方法中初始化
    /**
     * Current selection bar; zero width means nothing is selected. It is handed to SelectTimeInfo
     * by reference.
     */
    RectF selectRect = new RectF();
    /**
     * Farthest extent a drag may reach: it starts at the bar's left and is mMaxSelectCount cells
     * wide.
     */
    RectF moveRect = new RectF();
    /**
     * Horizontal extent of the enabled items; the bar's right edge is clamped to it.
     */
    private RectF mCanScrollRect = new RectF();


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTimeList == null) {
            return;
        }
        // Width and height come from the second-to-last item, so the last item lies beyond the
        // measured area; setSelectTime reads the text of the item after a selection as the closing
        // time.
        setMeasuredDimension((int) mTimeList.get(mTimeList.size() - 2).getRectF().right, (int) mTimeList.get(mTimeList.size() - 2).getRectF().bottom);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //声明该view需要绘制
        this.setWillNotDraw(false);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    //所有的绘制操作发生于此
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Order matters: status boxes first, grid lines over them, then the blue bar, then labels
        // so they stay readable, and the icon on top.
        drawGrayBox(canvas);
        drawGridLines(canvas);
        drawBlueBox(canvas);
        drawText(canvas);
        if (showRightIcon) {
            drawRightIcon(canvas);
        }

    }

    /**
     * 为不允许预约的时间段画背景
     *
     * @param canvas
     */
    private void drawGrayBox(Canvas canvas) {
        if (mTimeList == null) {
            return;
        }
        for (TimeItem timeItem : mTimeList) {
            RectF rectF = timeItem.getRectF();
            if (timeItem.getReserveStatus() == 1) {
                // Boxes cover only the lower half of the cell; the upper half holds the label,
                // drawn at one third of the height.
                canvas.drawRect(rectF.left, rectF.bottom / 2, rectF.right, rectF.bottom, mGrayBoxPaint);
            }
            if (timeItem.getReserveStatus() == 2 || timeItem.getReserveStatus() == 3) {
                canvas.drawRect(rectF.left, rectF.bottom / 2, rectF.right, rectF.bottom, mNowGrayBoxPaint);
            }
        }

    }

    /**
     * 画时间
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        if (mTimeList == null) {
            return;
        }
        // Text scales with the cells; 60 px cells give 15 px text.
        mTextPaint.setTextSize(mPerWidth / 4);//字体大小,像素单位
        for (TimeItem timeItem : mTimeList) {
            RectF rectF = timeItem.getRectF();
            canvas.drawText(timeItem.getContent(), rectF.left + UIUtil.dip2px(mContext, 7f), rectF.bottom / 3, mTextPaint);
        }

    }

    /**
     * 单元格
     *
     * @param canvas
     */
    private void drawGridLines(Canvas canvas) {
        if (mTimeList == null) {
            return;
        }
        for (TimeItem timeItem : mTimeList) {
            canvas.drawRect(timeItem.getRectF(), mLinePaint);
        }
        // Horizontal divider at half height across the whole row, splitting the label row from the
        // box row.
        canvas.drawLine(mTimeList.get(0).getRectF().left, mTimeList.get(0).getRectF().bottom / 2,
                mTimeList.get(mTimeList.size() - 1).getRectF().right, mTimeList.get(0).getRectF().bottom / 2, mLinePaint);
    }


    /**
     * 处理点击范围外，和滑动冲突的情况
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = false;
        switch (event.getAction()) {
            // Always consumed, so this view keeps getting the rest of the gesture even if no edge
            // was grabbed.
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                onActionDown(event.getX(), event.getY());
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showRightIcon = true;
                // Ends an edge drag with a snap; otherwise only a short tap moves the bar. A
                // longer swipe without a handle changes nothing and is left unhandled.
                if (mPressedCropWindowEdgeSelector != null) {
                    onActionUp();
                } else {
                    if (Math.abs(mDownX - event.getX()) < 10) {
                        Log.d("DDW", "x = " + event.getX() + ",y = " + event.getY() + ",index:" + event.getActionIndex());
                        changeSelectItemPosition(event.getX(), event.getY());
                        handled = true;
                    }
                }

                Log.d("DDW", "selectRect = " + selectRect.toString());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedCropWindowEdgeSelector != null) {
                    onActionMove(event.getX(), event.getY());
                    handled = true;
                }
                // While an edge drag runs, the parent is told not to intercept, so it cannot take
                // the gesture over as its own scroll.
                if (handled) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return handled;
    }

    /**
     * 跟随点击改变时间的位置，点击后反色显示
     *
     * @param x
     * @param y
     */
    private void changeSelectItemPosition(float x, float y) {
        UIUtil.dip2px(mContext, x);
        // Cell index comes from a fixed 60dp cell width; if that is 120 px, x = 250 gives index 2.
        int floor = (int) Math.floor(x / UIUtil.dip2px(mContext, 60));
        // Taps on cells with status 1, 2 or 3 or with isView 1 leave the selection alone and skip
        // the listener and the redraw.
        if (mTimeList.get(floor).getReserveStatus() == 1) {
            return;
        }
        if (mTimeList.get(floor).getIsView() == 1) {
            return;
        }
        if (mTimeList.get(floor).getReserveStatus() == 2 || mTimeList.get(floor).getReserveStatus() == 3) {
            return;
        }
        if (mListener != null) {
            mListener.setBottomViewVisibility();
        }

        RectF f = new RectF();
        Log.d("DDW", "changeSelectItemPosition");
        for (int i = 0; i < mTimeList.size(); i++) {
            TimeItem item = mTimeList.get(i);

            // The last item can never be chosen by a tap.
            if (item.getRectF().contains(x, y) && i < mTimeList.size() - 1) {
                item.setSelected(true);
                // An empty bar takes the tapped cell's width; otherwise the bar keeps its width
                // and moves to start at the tapped cell. For example, a 3-cell bar tapped at a
                // cell from 300 to 360 becomes 300..480 before the clamp.
                if (selectRect.left == selectRect.right) {
                    selectRect.left = item.getRectF().left;
                    selectRect.right = item.getRectF().right;
                }
                f.left = item.getRectF().left;
                f.top = item.getRectF().bottom / 2;
                f.bottom = item.getRectF().bottom;
                f.right = item.getRectF().left + (selectRect.right - selectRect.left);
                if (f.right > mCanScrollRect.right) {
                    f.right = mCanScrollRect.right;
                }
            } else {
                item.setSelected(false);
            }
        }
        Log.d("DDW", "mCanScrollRect = " + mCanScrollRect.toString());
        // If no item contains the point, f stays zero-sized and the selection is cleared.
        initCropWindow(f);
        invalidate();
        // setSelectTime resets every item's selected flag from the bar, replacing the flags set in
        // the loop above.
        setSelectTime();
    }


    private void initCropWindow(RectF bitmapRect) {
        // selectRect becomes the passed object itself. The Edge coordinates are what onActionDown
        // and onActionUp read back.
        selectRect = bitmapRect;
        Edge.LEFT.initCoordinate(bitmapRect.left);
        Edge.TOP.initCoordinate(bitmapRect.top);
        Edge.RIGHT.initCoordinate(bitmapRect.right);
        Edge.BOTTOM.initCoordinate(bitmapRect.bottom);
    }


    private void drawBlueBox(Canvas canvas) {
        canvas.drawRect(selectRect.left, selectRect.top, selectRect.right, selectRect.bottom, mBlueBoxPaint);

    }

    /**
     * 绘制拉伸icon
     *
     * @param canvas
     */
    private void drawRightIcon(Canvas canvas) {
        // A cleared bar has right at 0, so no icon is drawn.
        if (selectRect.right <= 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_turn_right);
        // The icon is centred on the bar's right edge and on the bar's vertical middle.
        canvas.drawBitmap(bitmap, (selectRect.right - bitmap.getWidth() / 2), (selectRect.top + selectRect.bottom) / 2 - bitmap.getHeight() / 2, mRightPaint);
    }


    private void onActionDown(float x, float y) {
        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();
        mPressedCropWindowEdgeSelector = CatchEdgeUtil.getPressedHandle(x, y, left, top, right, bottom, mScaleRadius);
        if (mPressedCropWindowEdgeSelector != null) {
            // Keeps the gap between the finger and the grabbed edge so the edge does not jump to
            // the finger; onActionMove adds it back.
            CatchEdgeUtil.getOffset(mPressedCropWindowEdgeSelector, x, y, left, top, right, bottom, mTouchOffset);
        }
    }

    /**
     * 手指抬起就根据抬起的位置将table对齐
     */
    private void onActionUp() {
        RectF f = new RectF();
        if (mPressedCropWindowEdgeSelector != null) {
            for (int i = 0; i < mTimeList.size(); i++) {
                RectF rectF = mTimeList.get(i).getRectF();
                // The left edge snaps to its cell's left if it lies before the cell's middle, else
                // to the next cell's left. With 60 px cells, 70 snaps to 60 and 100 snaps to 120.
                if (rectF.contains(Edge.LEFT.getCoordinate(), (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2)) {
                    if ((rectF.right + rectF.left) / 2 > Edge.LEFT.getCoordinate()) {
                        f.left = rectF.left;
                    } else {
                        f.left = mTimeList.get(i + 1).getRectF().left;
                    }

                }
                // The right edge snaps to its cell's right once it reaches the middle, else to the
                // previous cell's right: 170 in 120..180 snaps to 180, and 130 snaps to 120.
                if (rectF.contains(Edge.RIGHT.getCoordinate(), (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2)) {
                    if ((rectF.right + rectF.left) / 2 <= Edge.RIGHT.getCoordinate()) {
                        f.right = rectF.right;
                    } else {
                        f.right = mTimeList.get(i - 1).getRectF().right;
                    }

                }
                // The bar always occupies the lower half of the row.
                f.bottom = rectF.bottom;
                f.top = rectF.bottom / 2;


                // A right edge past the scroll limit is pinned to it, and the left edge shifts so
                // the dragged width is kept.
                if (f.right > mCanScrollRect.right) {
                    f.right = mCanScrollRect.right;
                    f.left = mCanScrollRect.right - (Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate());
                }
                // If no cell held the right edge, f.right stays 0 and falls back to the limit.
                if (f.right <= 0) {
                    f.right = mCanScrollRect.right;
                }
            }

            initCropWindow(f);
            mPressedCropWindowEdgeSelector = null;
        }
        invalidate();
        setSelectTime();

    }

    private void onActionMove(float x, float y) {
        float eventX = x + mTouchOffset.x;
        float eventY = y + mTouchOffset.y;
        // moveRect is rebuilt from the current bar so the widest allowed drag follows the left
        // edge.
        setCanMoveRect();
        // The handle moves the Edge coordinates within moveRect and mCanScrollRect; they are
        // copied into the bar below. The listener hears nothing until release.
        mPressedCropWindowEdgeSelector.updateCropWindow(eventX, eventY, moveRect, mCanScrollRect);
        selectRect.left = Edge.LEFT.getCoordinate();
        selectRect.right = Edge.RIGHT.getCoordinate();
        selectRect.top = Edge.TOP.getCoordinate();
        selectRect.bottom = Edge.BOTTOM.getCoordinate();

        invalidate();
    }


    private void setCanMoveRect() {
        moveRect.left = selectRect.left;
        // For example, left 120 with 18 cells of 60 px ends at 1200.
        moveRect.right = (float) (selectRect.left + mMaxSelectCount * mPerWidth);
        moveRect.top = selectRect.top;
        moveRect.bottom = selectRect.bottom;
    }

    private List<TimeItem> mTimeList;


    public void setTimeList(List<TimeItem> timeList) {
        mTimeList = timeList;
        // The bounds start at the second-to-last item; the loop, which skips the last item, widens
        // them to the smallest left and largest right of the enabled items.
        float left = mTimeList.get(mTimeList.size() - 2).getRectF().left;
        float right = mTimeList.get(mTimeList.size() - 2).getRectF().right;
        float preLeft = 0;
        float preRight = 0;
        int preCount = 0;
        for (int i = 0; i < mTimeList.size() - 1; i++) {
            TimeItem timeItem = mTimeList.get(i);
            if (timeItem.isEnable()) {
                if (!(left < timeItem.getRectF().left)) {
                    left = timeItem.getRectF().left;
                }
                if (!(right > timeItem.getRectF().right)) {
                    right = timeItem.getRectF().right;
                }
            }
            // Restores a saved selection as one bar, from the first selected item's left to the
            // largest selected right.
            if (timeItem.isSelected()) {
                preCount++;
                if (preCount == 1) {
                    preLeft = timeItem.getRectF().left;
                }
                if (!(preRight > timeItem.getRectF().right)) {
                    preRight = timeItem.getRectF().right;
                }
            }
        }
        selectRect.left = preLeft;
        selectRect.right = preRight;
        selectRect.top = mTimeList.get(0).getRectF().bottom / 2;
        selectRect.bottom = mTimeList.get(0).getRectF().bottom;

        mCanScrollRect.left = left;
        mCanScrollRect.right = right;
        mCanScrollRect.top = mTimeList.get(0).getRectF().top;
        mCanScrollRect.bottom = mTimeList.get(0).getRectF().bottom;
        // For example, 25 items spanning 0 to 1500 give 60.
        mPerWidth = (mTimeList.get(mTimeList.size() - 1).getRectF().right
                - mTimeList.get(0).getRectF().left)
                / mTimeList.size();
        // Before the icon has been shown the selection starts empty; afterwards the restored
        // selection is reported.
        if (!showRightIcon) {
            clearView();
        } else {
            setSelectTime();
        }
        invalidate();
    }


    private void setSelectTime() {
        setCanMoveRect();
        SelectTimeInfo selectTimeInfo = new SelectTimeInfo();
        boolean clickble = true;
        int selectCount = 0;
        int endPiont = 0;
        String endTime = "";
        for (int i = 0; i < mTimeList.size(); i++) {
            TimeItem timeItem = mTimeList.get(i);
            // An item counts as selected when its centre lies inside the bar.
            if (selectRect.contains((timeItem.getRectF().right + timeItem.getRectF().left) / 2, (timeItem.getRectF().top + timeItem.getRectF().bottom) / 2)) {
                timeItem.setSelected(true);
                selectCount++;
                // endPiont is the index after the last selected item, and that item's text is the
                // closing time.
                endPiont = i + 1;
                endTime = mTimeList.get(endPiont).getContent();
            } else {
                timeItem.setSelected(false);
            }
            if (selectRect.contains((timeItem.getRectF().right + timeItem.getRectF().left) / 2, (timeItem.getRectF().top + timeItem.getRectF().bottom) / 2)) {
                if (!timeItem.isEnable()) {
                    clickble = false;
                }
            }
        }
        // The span can't be booked if it covers a disabled item or more than mMaxSelectCount
        // cells.
        if (!clickble || selectCount > mMaxSelectCount) {
            clickble = false;
        }
        // The first index is endPiont - selectCount: items 3 to 5 give count 3, end 6 and first
        // index 3. With nothing selected both are 0, so item 0 is reported and the text ends in a
        // bare dash.
        String selectTime = mTimeList.get(endPiont - selectCount).getContent() + "-" + endTime;
        selectTimeInfo.setItemList(mTimeList);
        selectTimeInfo.setSelectCount(selectCount);
        selectTimeInfo.setSelectTime(selectTime);
        selectTimeInfo.setIsView(mTimeList.get(endPiont - selectCount).getIsView());
        selectTimeInfo.setReserveStatus(mTimeList.get(endPiont - selectCount).getReserveStatus());
        selectTimeInfo.setTheme(mTimeList.get(endPiont - selectCount).getTheme());
        selectTimeInfo.setContactMan(mTimeList.get(endPiont - selectCount).getContactMan());
        selectTimeInfo.setContactPhone(mTimeList.get(endPiont - selectCount).getContactPhone());
        selectTimeInfo.setTotalRect(selectRect);
        selectTimeInfo.setBeginDuration(endPiont - selectCount);
        selectTimeInfo.setEndDuration(endPiont);
        selectTimeInfo.setClickble(clickble);
        if (mListener != null) {
            mListener.setSelectedTimeList(isFirst, selectTimeInfo, mTimeList);
            // isFirst is true for the first report and stays true until a release has shown the
            // icon.
            isFirst = !showRightIcon;
        }
    }


    private OnSelectedListener mListener;

    public interface OnSelectedListener {

        void setSelectedTimeList(boolean isFirst, SelectTimeInfo selectTimeInfo, List<TimeItem> timeItems);

        void setBottomViewVisibility();

        void setShowDialog(String title, String message, String btnText);
    }

    public void setMaxSelectCount(double MaxSelectCount) {
        mMaxSelectCount = MaxSelectCount;
        // Rebuilds the drag limit at once for the new count.
        setCanMoveRect();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Grows or shrinks the bar by one cell at its right edge. It grows only while within both
     * mCanScrollRect and moveRect, and shrinks only while more than zero width stays.
     */
    public void changeChooseTime(boolean isAdd) {
        if (isAdd) {
            if (selectRect.right + mPerWidth <= mCanScrollRect.right && selectRect.right + mPerWidth <= moveRect.right) {
                selectRect.right += mPerWidth;
            }
        } else {
            if (selectRect.right - mPerWidth > selectRect.left) {
                selectRect.right -= mPerWidth;
            }
        }

        // Brings the Edge coordinates in line so the next drag starts from the changed bar.
        initCropWindow(selectRect);
        invalidate();
        setSelectTime();

    }

    public void setShow(boolean show) {
        // Only sets the flag; it takes effect on the next draw or setTimeList.
        showRightIcon = show;
    }

    private void clearView() {
        selectRect.left = 0f;
        selectRect.right = 0f;
        selectRect.top = 0f;
        selectRect.bottom = 0f;
    }

    /**
     * Clears the bar, hides the icon, drops the paints and bounds, and empties the list passed to
     * setTimeList in place.
     */
    public void onDestroy() {
        clearView();
        showRightIcon = false;
        mBlueBoxPaint = null;
        mCanScrollRect = null;
        mGrayBoxPaint = null;
        mLinePaint = null;
        mRightPaint = null;
        mTimeList.clear();
    }


}
