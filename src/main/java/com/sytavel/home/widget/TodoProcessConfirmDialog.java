/*
 * Runs a batch action on the server, shows a progress dialog while waiting, then reports how many
 * items succeeded and failed. A timer drives the bar and the count, pacing itself only by the
 * batch size and not by server progress. The request chosen by appDealtType ends in onFinish,
 * which jumps the display to complete and, 200 ms later, closes the dialog and calls the listener.
 * Value "0" selects the batch approve request and "4" the batch copy request; any other value
 * sends no request.
 */
package com.sytavel.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.bean.DuplicateBatchInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.util.Locale;

public class TodoProcessConfirmDialog extends Dialog {
    public static final String TAG = "TodoWidget";

    private Context mContext;

    private TextView all_num_tv;

    private ProgressBar rate_pb;

    private String checkIds;
    private String appDealtType;    //处理类型：0-批量审批，4-批量抄送
    private int batchNum;   //数量

    private OnEventListener onEventListener;

    private int successNum; //成功个数
    private int failNum;    //失败个数

    private int step;   //进度

    /**
     * Delay per simulated step. Batches over 10 items get 200 ms, so 20 items take about 4 seconds
     * of simulated progress instead of 2.
     */
    private long countDownInterval = 100;

    private boolean isLoaded;

    public TodoProcessConfirmDialog(Context context, String checkIds, int batchNum, String appDealtType) {
        super(context);
        mContext = context;

        this.checkIds = checkIds;
        this.batchNum = batchNum;
        this.appDealtType = appDealtType;

        if (batchNum > 10) {
            countDownInterval = 200;
        }
    }

    public TodoProcessConfirmDialog setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.todo_process_dialog_layout, null);
        all_num_tv = contentView.findViewById(R.id.all_num_tv);
        rate_pb = contentView.findViewById(R.id.rate_pb);

        // Total length is one interval per item; for example, 5 items at 100 ms run for 500 ms.
        CountDownTimer countDownTimer = new CountDownTimer(batchNum * countDownInterval, countDownInterval) {
            @Override
            public void onTick(long l) {
                // This is the remaining time in whole intervals. With 5 items at 100 ms, ticks at
                // about 500, 400, 300, 200 and 100 ms remaining advance step toward 5. A tick with
                // under one interval left gives 0 and leaves step unchanged.
                int time = (int) (l / countDownInterval);
                if (time != 0) {
                    step++;
                }
                Log.i(TAG, "onTick-step: " + step);

                all_num_tv.setText(String.format(Locale.getDefault(), "%d/%d", step, batchNum));

                // Converting through floats keeps the fraction: step 2 of 5 gives 0.4 * 100 = 40.
                int progress = (int) (Float.parseFloat("" + step) / Float.parseFloat("" + batchNum) * 100);
                Log.i(TAG, "onTick-progress: " + progress + " step："+step+" batchNum:"+batchNum + "  ------"+(step/batchNum*100.0));
                rate_pb.setProgress(progress);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();

        setContentView(contentView);
        setCanceledOnTouchOutside(false);


        // The timer is already running when the request is sent, so progress shows while the
        // response is awaited.
        if (appDealtType.equals("0")) {
            requestDataV2();
            return;
        }
        if (appDealtType.equals("4")) {
            requestData();
        }
    }

    /**
     * 新-待审列表-批量审批
     */
    private void requestDataV2() {
        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .approveDealtMessageBatch(checkIds)
                .enqueue(new MyCallback<Result<DuplicateBatchInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DuplicateBatchInfo> resp) {
                        if (resp == null || resp.getData() == null) return;

                        failNum = resp.getData().getFailNum();
                        successNum = resp.getData().getSuccessNum();
                        TodoProcessConfirmDialog.this.onFinish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // A failed request counts the whole batch as failed, so the listener still
                        // receives totals that add up to batchNum.
                        failNum = batchNum;
                        successNum = 0;
                        TodoProcessConfirmDialog.this.onFinish();
                    }
                });

    }

    /**
     * 新-待审列表-批量抄送
     */
    private void requestData() {
        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .duplicateBatch(checkIds)
                .enqueue(new MyCallback<Result<DuplicateBatchInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DuplicateBatchInfo> resp) {
                        if (resp == null || resp.getData() == null) return;

                        failNum = resp.getData().getFailNum();
                        successNum = resp.getData().getSuccessNum();

                        TodoProcessConfirmDialog.this.onFinish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        failNum = batchNum;
                        successNum = 0;
                        TodoProcessConfirmDialog.this.onFinish();
                    }
                });
    }

    private void onFinish() {
        isLoaded = true;
        // The display jumps to complete wherever the timer had reached, because the real result is
        // now known.
        all_num_tv.setText(String.format(Locale.getDefault(), "%d/%d", batchNum, batchNum));
        rate_pb.setProgress(100);
        // Posting to the main looper runs the dismiss and the callback on the UI thread. The 200
        // ms delay leaves the full bar visible briefly before the dialog closes.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (onEventListener != null) {
                    onEventListener.onFinish(batchNum,successNum, failNum);
                }
            }
        }, 200);
    }

    public interface OnEventListener {
        /**
         * Receives the batch size followed by the success and failure counts; after a failed
         * request these are batchNum, 0 and batchNum.
         */
        void onFinish(int batchNum, int successNum, int failNum);
    }

}
