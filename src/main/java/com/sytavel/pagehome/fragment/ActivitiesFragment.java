/*
 * Shows a paged list of park activities for the park id stored in SPUtils, on top of a base list
 * fragment that owns the list, adapter, refresh layout and page counters. httpRequest fetches one
 * page and passes the items to the base class's onHttpRequestListSuccess. The
 * "event_park_activities_refresh" message on the event bus reloads the list from the start through
 * onRefresh. Tapping the publish button plays a shrink-and-grow animation and opens the publish
 * screen only when it ends.
 */
package com.sytavel.pagehome.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.activities.PublishHodActivity;
import com.sytavel.pagehome.adapter.ActivitiesAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitiesFragment extends BaseWrapListViewFragment<ParkActivityListResp.Item> implements View.OnClickListener {

    private ImageView ivPublishActivity;

    @Override
    protected int getContentView() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initList() {
        super.initList();
        // Runs after super.initList so the setting applies to the list the base class has just
        // built.
        setDivider(false);
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter gets the same mList the base class fills, so new pages appear once the base
        // notifies it.
        return new ActivitiesAdapter(getActivity(), mList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivPublishActivity = (ImageView) view.findViewById(R.id.iv_publish_activity);
        // Listener wiring waits until ivPublishActivity has been found; before this it is null.
        initListener();
    }

    private void initListener() {
        ivPublishActivity.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_activity:
                startWithAnimate();
        }
    }

    private void startWithAnimate() {
        // Each axis animates 1.0 to 0.5 to 1.0 over 300 ms, so the icon is at half size near 150
        // ms and back to full size at the end.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivPublishActivity, "scaleX", 1.0f, 0.5f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivPublishActivity, "scaleY", 1.0f, 0.5f, 1.0f);

        //设置时长
        animatorX.setDuration(300);
        animatorY.setDuration(300);

        //play togrtger  使他们同时进行
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        // Starting the screen in onAnimationEnd lets the user see the whole bounce before the new
        // screen covers the button.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startActivity(new Intent(getActivity(), PublishHodActivity.class));
            }
        });
        set.start();
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ParkActivityListReq req = new ParkActivityListReq();
        req.setPageIndex(mPageIndex);
        // Page size goes out as text while the page index is passed as is, to match the request's
        // setters.
        req.setPageSize(mPageSize + "");
        req.setParkId(SPUtils.get("park_id"));
        req.setActivityType("1");
        service.getParkActivityList(req).enqueue(new MyCallback<Result<ParkActivityListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ParkActivityListResp> resp) {
                // Both callbacks stop the spinner, so a reply of either kind ends the refresh
                // indicator.
                srl.setRefreshing(false);
                // A null result or null data leaves the list as it is; the spinner has still been
                // stopped.
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Only this exact string reloads; every other bus message is ignored here.
        if ("event_park_activities_refresh".equals(message)) {
            onRefresh();
        }
    }
}
