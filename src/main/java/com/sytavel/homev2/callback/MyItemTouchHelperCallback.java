/*
 * Drives drag sorting for HomeSettingRvAdapter rows in a RecyclerView: rows move only up or down,
 * swiping is off, and rows the adapter marks as fixed can be neither picked up nor dropped onto.
 * Each accepted move calls the adapter's swapItems. When a drag starts it vibrates for 50 ms, and
 * the isDragging flag makes an end report to the listener field follow only a reported start, with
 * both reports skipped while that field is null.
 */
package com.sytavel.homev2.callback;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.homev2.adapter.HomeSettingRvAdapter;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static final String TAG = "devtag";
    private final HomeSettingRvAdapter adapter; // 适配器
    private OnDragSortListener listener;
    private Vibrator vibrator; // 震动服务
    private boolean isDragging = false; // 拖动状态标记

    public MyItemTouchHelperCallback(HomeSettingRvAdapter adapter,  Context context) {
        this.adapter = adapter;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    // 开始拖动时触发震动
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 当拖动状态变为开始拖动（actionState == ACTION_STATE_DRAG）时触发震动
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(50); // 震动50毫秒
            }
            Log.i(TAG, "onSelectedChanged: 触发开始拖动");
            isDragging = true;
            if (listener != null) {
                listener.onDragStart(viewHolder.getAdapterPosition());
            }
        } else if(actionState == ItemTouchHelper.ACTION_STATE_IDLE){
            // ItemTouchHelper also reports IDLE when no drag was running; the flag keeps onDragEnd
            // from firing then.
            if (isDragging) {
                Log.i(TAG, "onSelectedChanged: 触发拖动结束");
                isDragging = false;
                if (listener != null) {
                    listener.onDragEnd();
                }
            }
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 定义允许的拖动和滑动方向
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0; // 禁止滑动删除
        // 如果是固定位置，则不允许拖动或滑动
        if (adapter.isFixedPosition(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 固定位置不能作为目标
        if (adapter.isFixedPosition(target.getAdapterPosition())) {
            // False tells ItemTouchHelper no move happened, so the dragged row keeps its adapter
            // position.
            return false;
        }
        // 获取拖动的起始位置和目标位置
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // 交换两项的位置
        adapter.swapItems(fromPosition, toPosition);
        // True makes ItemTouchHelper treat the swap as done; for example, dragging row 3 onto row
        // 2 calls swapItems(3, 2) and the drag continues from position 2.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 禁用滑动删除功能，留空
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true; // 启用长按拖动以进入拖动模式
    }

}
