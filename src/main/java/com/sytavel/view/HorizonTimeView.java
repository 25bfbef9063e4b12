/*
 * A horizontal row of time cells where taps build one contiguous selected range. setTimeList
 * stores the caller's list, and notifyDataChanged rebuilds one HorizonTimeItemView per item. Each
 * tap counts the selected items and routes to the none, one or many handler, which edits the
 * TimeItem flags in place, rebuilds the row and reports the range ends to OnTimeSpannedListener.
 * Before extending a range, the handler checks that every newly covered item is enabled; if one is
 * not, it shows a toast and changes nothing.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.bean.TimeItem;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizonTimeView extends LinearLayout implements HorizonTimeItemView.OnClickListener {

    Context mContext;

    List<TimeItem> mTimeList;

    LinearLayout llTime;

    public HorizonTimeView(Context context) {
        this(context, null);
    }

    public HorizonTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_horizon_time, this);
        initView();
    }

    void initView() {
        llTime = findViewById(R.id.ll_time);
    }

    /**
     * Does nothing until setTimeList has been called. Every call discards and recreates all cells,
     * so each index and listener is assigned again.
     */
    public void notifyDataChanged() {
        if (mTimeList == null) {
            return;
        }
        llTime.removeAllViews();
        for (int i = 0; i < mTimeList.size(); i++) {
            HorizonTimeItemView itemView = new HorizonTimeItemView(mContext);
            itemView.setOnClickListener(this);
            TimeItem timeItem = mTimeList.get(i);
            // Writes the position back into the shared item, and the cell returns this index on
            // click; nowEnable is cleared on every rebuild.
            timeItem.setIndex(i);
            timeItem.setEnable(mTimeList.get(i).isEnable());
            timeItem.setNowEnable(false);
            itemView.setTimeItem(timeItem);
            llTime.addView(itemView);
        }
    }

    public void setTimeList(List<TimeItem> timeItemList) {
        this.mTimeList = timeItemList;
    }


    @Override
    public void onTimeItemClick(View view, int position) {
        // Indices come back in ascending order, and the handlers use only the first and last,
        // treating the selection as the run between them.
        List<Integer> integerList = getSelectedItemPosition(mTimeList);
        int size = integerList.size();
        switch (size) {
            case 0:
                //无选中
                onNoneItemSelected(mTimeList, position);
                break;
            case 1:
                //已经选中1个
                onOneItemSelected(integerList, position);
                break;
            default:
                onMultiItemSelected(integerList, position);
                break;
        }
    }

    private OnTimeSpannedListener mOnTimeSpannedListener;

    public void setOnTimeSpannedListener(OnTimeSpannedListener mOnTimeSpannedListener) {
        this.mOnTimeSpannedListener = mOnTimeSpannedListener;
    }

    /**
     * Example with 2..5 selected: tapping 3 clears 4 and 5 and reports (2, 3); tapping 7 checks
     * that 6 and 7 are enabled, selects them and reports (2, 7); tapping 0 does the same for 0 and
     * 1 and reports (0, 5); tapping 2 keeps only 2 and calls onTimeCancel; tapping 5 matches no
     * branch, so nothing happens.
     */
    private void onMultiItemSelected(List<Integer> selectedIndexList, int position) {
        int firstIndex = selectedIndexList.get(0);
        int lastIndex = selectedIndexList.get(selectedIndexList.size() - 1);

        if (position < lastIndex && position > firstIndex) {
            //缩减选中索引范围
            for (int i = position + 1; i <= lastIndex; i++) {
                mTimeList.get(i).setSelected(false);
            }
            // In the shrink and extend branches the listener runs before notifyDataChanged; in the
            // cancel branch below and in onOneItemSelected it runs after.
            if (mOnTimeSpannedListener != null) {
                mOnTimeSpannedListener.onTimeSpanned(firstIndex, position);
            }
            notifyDataChanged();
        } else if (position > lastIndex) {
            for (int i = lastIndex + 1; i <= position; i++) {
                if (!mTimeList.get(i).isEnable()){
                    ToastUtils.show(mContext,R.string.please_select_validate_time);
                    return;
                }
            }
            //扩大选中索引范围
            for (int i = lastIndex + 1; i <= position; i++) {
                mTimeList.get(i).setSelected(true);
            }
            if (mOnTimeSpannedListener != null) {
                mOnTimeSpannedListener.onTimeSpanned(firstIndex, position);
            }
            notifyDataChanged();

        } else if (position < firstIndex) {
            // All checks run before any item is selected, so a disabled item aborts with the list
            // unchanged.
            for (int i = position; i < firstIndex; i++) {
                if (!mTimeList.get(i).isEnable()){
                    ToastUtils.show(mContext,R.string.please_select_validate_time);
                    return;
                }
            }
            //扩大选中索引范围
            for (int i = position; i < firstIndex; i++) {
                mTimeList.get(i).setSelected(true);
            }

            if (mOnTimeSpannedListener != null) {
                mOnTimeSpannedListener.onTimeSpanned(position, lastIndex);
            }
            notifyDataChanged();

        } else if (position == firstIndex) {
            //取消选中索引范围
            for (int i = position + 1; i <= lastIndex; i++) {
                // The first item stays selected, so one item remains after a cancel even though
                // onTimeCancel is reported.
                mTimeList.get(i).setSelected(false);
            }
            notifyDataChanged();
            if (mOnTimeSpannedListener != null) {
                mOnTimeSpannedListener.onTimeCancel();
            }
        }
    }

    private void onNoneItemSelected(List<TimeItem> mTimeList, int position) {
        // No enabled check and no listener call: a lone selection is not reported as a span.
        mTimeList.get(position).setSelected(true);
        notifyDataChanged();
    }

    private void onOneItemSelected(List<Integer> selectedIndexList, int position) {
        int firstIndex = selectedIndexList.get(0);

        // Tapping the only selected item clears it, and no listener call follows.
        if (position == firstIndex && mTimeList.size() > 0) {
            //取消选中
            mTimeList.get(position).setSelected(false);
            notifyDataChanged();
        } else if (position < firstIndex) {
            for (int i = position; i < firstIndex; i++) {
                if (!mTimeList.get(i).isEnable()){
                    ToastUtils.show(mContext,R.string.please_select_validate_time);
                    return;
                }
            }
            //选中位置在前面
            for (int i = position; i < firstIndex; i++) {
                mTimeList.get(i).setSelected(true);
            }
            notifyDataChanged();
            if (mOnTimeSpannedListener != null) {
                // Reported ends are inclusive: with 4 selected, tapping 1 reports (1, 4).
                mOnTimeSpannedListener.onTimeSpanned(position, firstIndex);
            }
        } else if (position > firstIndex) {
            // This range starts at the item that is already selected, so the enabled check covers
            // that item too.
            for (int i = firstIndex; i <= position;i++){
                if (!mTimeList.get(i).isEnable()){
                    ToastUtils.show(mContext,R.string.please_select_validate_time);
                    return;
                }
            }
            //选中位置在后面
            for (int i = firstIndex; i <= position;i++){
                mTimeList.get(i).setSelected(true);
            }

            notifyDataChanged();

            if (mOnTimeSpannedListener != null) {
                mOnTimeSpannedListener.onTimeSpanned(firstIndex, position);
            }
        }
    }

    private List<Integer> getSelectedItemPosition(List<TimeItem> totalList) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < totalList.size(); i++) {
            TimeItem timeItem = totalList.get(i);
            if (timeItem.isSelected()) {
                list.add(i);
            }
        }
        return list;
    }

    public interface OnTimeSpannedListener {
        void onTimeSpanned(int firstTimeIndex, int lastTimeIndex);

        void onTimeCancel();
    }
}
