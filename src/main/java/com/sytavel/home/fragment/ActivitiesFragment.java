/*
 * Shows a paged list of park activities on top of BaseWrapListViewFragment, which holds the list,
 * the page counters, the refresh layout and onHttpRequestListSuccess. Each page request sends the
 * stored park id and a fixed activity type. Tapping an item opens its detail screen with
 * commenting allowed. Tapping the publish button plays a shrink-and-grow pulse and then opens the
 * publishing screen. The "event_park_activities_refresh" event reloads the list.
 */
package com.sytavel.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.activity.ActivityDetailsActivity;
import com.sytavel.activity.PublishHodActivity;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.home.adapter.ActivitiesAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class ActivitiesFragment extends BaseWrapListViewFragment<ParkActivityListResp.Item>
        implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ImageView ivPublishActivity;

    @Override
    protected void initList() {
        // Base setup runs first; the item click handler and the divider setting are applied on top
        // of it.
        super.initList();
        lv.setOnItemClickListener(this);
        setDivider(false);
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter receives the base class's mList, so the list rows come from the data the
        // base class loads into it.
        return new ActivitiesAdapter(getActivity(), mList);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        ivPublishActivity = v.findViewById(R.id.iv_publish_activity);
        initListener();
    }

    private void initListener() {
        ivPublishActivity.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_publish_activity) {
            startWithAnimate();
        }
    }

    private void startWithAnimate() {
        // Both axes go 1 to 0.5 to 1 over 300 ms and play together, giving a single pulse on the
        // button.
        ObjectAnimator x = ObjectAnimator.ofFloat(ivPublishActivity, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(ivPublishActivity, "scaleY", 1f, 0.5f, 1f);

        x.setDuration(300);
        y.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The screen opens only once the pulse has finished, not at the moment of the tap.
                startActivity(new Intent(getActivity(), PublishHodActivity.class));
            }
        });
        set.start();
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ParkActivityListReq req = new ParkActivityListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The park id is read from stored preferences on each request, so a newly stored park
        // applies to the next page or refresh.
        req.setParkId(SPUtils.get("park_id"));
        req.setActivityType("1");
        service.getParkActivityList(req).enqueue(new MyCallback<Result<ParkActivityListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ParkActivityListResp> response) {
                // The refresh spinner stops on both success and failure.
                srl.setRefreshing(false);
                // A null response or null data leaves the list untouched, because
                // onHttpRequestListSuccess is never called.
                if (response != null && response.getData() != null) {
                    onHttpRequestListSuccess(response.getData().getData());
                    return;
                }

            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        if ("event_park_activities_refresh".equals(event)) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at or past the number of loaded items are ignored, so mList.get stays in range.
        if (position >= mList.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ActivityDetailsActivity.class);
        intent.putExtra("id", mList.get(position).getId());
        intent.putExtra("can_comment", true);
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_activity;
    }
}
