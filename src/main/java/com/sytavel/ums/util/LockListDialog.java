/*
 * Shows scanned locks in a dialog list through LockHelper's LockAdapter2, which is given the
 * listener so each row's unlock action goes back to the caller. The dialog keeps the caller's list
 * object itself, so the caller changes that list and then calls refresh to redraw.
 */
package com.sytavel.ums.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ums.blue.Lock;

import java.util.List;

/**
 * 扫描到的门禁列表弹窗：每行一把锁，点开门按钮交给 PrepareUnlockListener
 */
public class LockListDialog extends Dialog {

    private final List<Lock> mLocks;
    private final LockHelper.PrepareUnlockListener mListener;
    private LockHelper.LockAdapter2 mAdapter;

    public LockListDialog(@NonNull Context context, List<Lock> locks, LockHelper.PrepareUnlockListener listener) {
        super(context);
        mLocks = locks;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here, after the content view exists, so it stays null until the
        // dialog is first shown.
        setContentView(R.layout.dialog_lock_list);
        RecyclerView list = findViewById(R.id.rv_lock_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LockHelper.LockAdapter2(getContext(), R.layout.item_lock, mLocks, mListener);
        list.setAdapter(mAdapter);
    }

    /**
     * 锁列表或开门状态变化后刷新
     */
    public void refresh() {
        // Before onCreate has run there is no adapter, and refresh does nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
