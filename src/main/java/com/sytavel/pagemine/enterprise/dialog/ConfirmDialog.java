package com.sytavel.pagemine.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.pagemine.schedule.BdroomScheduleActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown when a free meeting-room booking has been saved. Either button posts "event_finish_booking":
 * the details page finishes on it and the room list reloads. "查看预订" also opens my bookings.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;

    public ConfirmDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_boardroom_confirm);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_confirm) {
            mContext.startActivity(new Intent(mContext, BdroomScheduleActivity.class));
        }
        EventBus.getDefault().post("event_finish_booking");
    }
}
