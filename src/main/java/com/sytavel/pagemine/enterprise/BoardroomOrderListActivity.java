/*
 * Shows the bookings of one meeting room on one date. initView reads id, name and dateMin from the
 * launching intent's extras. initData displays the name and date, then requests that room's orders
 * for that date behind a loading indicator. The result fills a ListView through an inner adapter
 * that formats each booking's time range, contact, theme and department and lets the phone icon
 * open the dialer.
 */
package com.sytavel.pagemine.enterprise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BoardRoomOrderListReq;
import com.sytavel.http.bean.response.BoardRoomOrderListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class BoardroomOrderListActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView     listView;
    @BindView(R.id.v_empty)
    LinearLayout v_empty;
    @BindView(R.id.hysmcTv)
    TextView     hysmcTv;
    @BindView(R.id.fbrqTv)
    TextView     fbrqTv;
    /**
     * Empty strings are kept when the intent carries no extras.
     */
    String       dateMin = "";
    String       id      = "";
    String       name    = "";

    @Override
    protected void initView() {
        //获取intent中的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dateMin = bundle.getString("dateMin");
            id = bundle.getString("id");
            name = bundle.getString("name");
        }
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("预订详情");
    }

    @Override
    protected void initData() {
        // The empty view is shown up front and hidden only when the response holds at least one
        // order.
        v_empty.setVisibility(View.VISIBLE);
        hysmcTv.setText(name);
        fbrqTv.setText(dateMin);
        showLoading();
        //获取订单
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        BoardRoomOrderListReq orderListReq = new BoardRoomOrderListReq();
        orderListReq.setDateMin(dateMin);
        orderListReq.setId(id);
        service.getOrderListByIdAndDate(orderListReq).enqueue(new MyCallback<Result<List<BoardRoomOrderListResp>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<BoardRoomOrderListResp>> resp) {
                hideLoading();
                if (resp != null && resp.getData() != null) {
                    List<BoardRoomOrderListResp> responseList = resp.getData();
                    if (responseList != null && responseList.size() > 0) {
                        v_empty.setVisibility(View.GONE);
                    }
                    // The adapter is set even when the list is empty.
                    listView.setAdapter(new MyListAdapter(mContext, responseList, R.layout.item_boardroom_orderlist));
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
                hideLoading();
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boardroom_orderlist;
    }

    public class MyListAdapter extends MyBaseAdapter<BoardRoomOrderListResp> {
        public MyListAdapter(Context context, List<BoardRoomOrderListResp> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        protected void convert(final ViewHolder viewHolder, final BoardRoomOrderListResp item) {
            try {
                // Takes the text after the first space of each timestamp and keeps its first five
                // characters, so values ending in "09:30:00" and "11:00:00" show "09:30-11:00". A
                // value without a space throws and is caught below, leaving the rest of that row
                // unset.
                viewHolder.setText(R.id.ydsjTv, item.getBeginTime().split(" ")[1].substring(0, 5) + "-" + item.getEndTime().split(" ")[1].substring(0, 5));
                viewHolder.setText(R.id.ydrTv, item.getContactMan() + "  " + item.getContactPhone());
                viewHolder.setText(R.id.hyztTv, item.getTheme());
                viewHolder.setText(R.id.ydrbmTv, item.getDeptName());

                // The listener is set on every bind, so a click uses the item most recently bound
                // to that row.
                viewHolder.getView(R.id.callPhoneImg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Does nothing when the phone is empty; otherwise opens the dialer with
                        // the number filled in, without placing the call.
                        if (!TextUtils.isEmpty(item.getContactPhone())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + item.getContactPhone());
                            intent.setData(data);
                            BoardroomOrderListActivity.this.startActivity(intent);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
