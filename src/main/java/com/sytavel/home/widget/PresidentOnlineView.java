/*
 * Shows a scrolling marquee of question-and-reply entries fetched from the server, plus an entry
 * area that opens a page. Construction inflates the layout, looks up its views and sends the
 * request at once. A successful response fills presidentOnlineInfoList, and refreshView turns each
 * entry into an item view for the marquee. The page name and path used by the entry click come
 * from setExtrParams and are read only when the click happens.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.bean.PresidentOnlineInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.view.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class PresidentOnlineView extends LinearLayout {

    private Context mContext;
    private LinearLayout president_online_ll;
    private UPMarqueeView up_marquee_layout;
    private View enter_pr_ll;

    private String h5Path;
    private String name;

    private List<PresidentOnlineInfo> presidentOnlineInfoList = new ArrayList<>();

    public PresidentOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.president_online_layout, this);

        president_online_ll = findViewById(R.id.president_online_ll);
        up_marquee_layout = findViewById(R.id.up_marquee_layout);
        enter_pr_ll = findViewById(R.id.enter_pr_ll);

        loadData();

    }

    /**
     * This may be called after construction, because the click listener reads these fields at
     * click time; the values set before the first click are the ones used.
     */
    public void setExtrParams(String name, String h5Path) {
        this.name = name;
        this.h5Path = h5Path;
    }

    private void loadData() {
        // Clearing first keeps entries from an earlier response from appearing twice when the list
        // is refilled.
        presidentOnlineInfoList.clear();

        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .getHotList(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<List<PresidentOnlineInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<PresidentOnlineInfo>> resp) {
                        // A response without data leaves the marquee empty and gives the entry
                        // area no click listener.
                        if (resp == null || resp.getData() == null) return;

                        presidentOnlineInfoList.addAll(resp.getData());
                        refreshView();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });

    }

    private void refreshView() {
        List<View> allViews = new ArrayList<>();
        for (int i = 0; i < presidentOnlineInfoList.size(); i++) {
            PresidentOnlineInfo presidentOnlineInfo = presidentOnlineInfoList.get(i);
            // The marquee container supplies layout parameters for inflation, but the item is not
            // attached here; the marquee receives it through setViews.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.zc_marquee_item, president_online_ll, false);
            TextView name_tv = inflate.findViewById(R.id.name_tv);
            TextView create_time_tv = inflate.findViewById(R.id.create_time_tv);
            TextView remark_tv = inflate.findViewById(R.id.remark_tv);
            TextView reply_content_tv = inflate.findViewById(R.id.reply_content_tv);

            name_tv.setText(presidentOnlineInfo.getUserName());
            create_time_tv.setText(presidentOnlineInfo.getCreateTime());
            remark_tv.setText(presidentOnlineInfo.getRemark());
            reply_content_tv.setText(String.format("总裁回复：%s", presidentOnlineInfo.getReplyContent()));

            allViews.add(inflate);
        }

        up_marquee_layout.setViews(allViews);

        // The click listener is attached only here, so the entry area does nothing until a load
        // succeeds.
        enter_pr_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AllService(mContext).toNextPageByAppUrl(true, "", name, h5Path);
            }
        });

    }

}
