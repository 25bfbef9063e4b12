/*
 * Shows a titled list of group media records, which the view fetches for itself as soon as it is
 * built. init inflates the layout, wires the title to open the CMedia screen and then calls
 * loadData. loadData splits menuCode into component and identity and requests the media page. A
 * successful response replaces infoList and rebuilds the adapter through refreshView. A tap on a
 * row passes that row's h5Url to toDetail, which chooses the organ id by identity and navigates
 * via XCardHelper.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.CMedia;
import com.example.cmedia.OnErrorListener;
import com.sytavel.R;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardGroupMediaRvAdapter;
import com.solmedex.ovucomponents.bean.XCardGroupMediaInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 集团数字卡片 集团媒体管理展示
 */
public class XCardGroupMediaView extends LinearLayout {

    public static final String TAG = "xcard_dev";

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private Context mContext;
    private LinearLayout title_ll;
    private TextView menu_name_tv;
    private TextView empty_tv;
    private RecyclerView content_rv;

    private XCardGroupMediaRvAdapter adapter;
    /**
     * This list is filled only in the success callback, and clicks index into it by position, so
     * it must match the adapter's rows.
     */
    private List<XCardGroupMediaInfo.PageRecord> infoList = new ArrayList<>();
    private String component;
    private String identity;

    public XCardGroupMediaView(Context context) {
        this(context, null);
    }

    public XCardGroupMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardGroupMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fields are set before init, which matters here because initView shows menuName and init
     * starts loadData. The other constructors leave menuName and menuCode null.
     */
    public XCardGroupMediaView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View layoutView = LayoutInflater.from(context).inflate(R.layout.x_card_group_media_view, this, true);
        initView(layoutView);
        // Data is requested as soon as the view is built, so menuCode may still be null here. Only
        // the five-argument constructor sets it.
        loadData();
    }

    private void initView(View layoutView) {
        title_ll = layoutView.findViewById(R.id.title_ll);
        menu_name_tv = layoutView.findViewById(R.id.menu_name_tv);
        empty_tv = layoutView.findViewById(R.id.empty_tv);
        content_rv = layoutView.findViewById(R.id.content_rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        content_rv.setLayoutManager(manager);

        // With a null menuName, the TextView shows no text.
        menu_name_tv.setText(menuName);

        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The error listener is set after the open call, on every tap, and it only logs
                // the message it receives.
                CMedia.INSTANCE.openCMediaActivity(true);

                CMedia.INSTANCE.setErrorListener(new OnErrorListener() {
                    @Override
                    public void error(String s) {
                        Log.i(TAG, "打开页面失败: " + s);
                    }
                });
            }
        });
    }

    private void loadData() {

        // A null menuCode is treated as "", whose split gives [""], so component becomes "" and
        // identity "". Example: "X&GROUP_LEVEL" yields component "X" and identity "GROUP_LEVEL".
        String[] array = (menuCode == null ? "" : menuCode).split("&");

        component = array[0];

        identity = "";
        if (array.length > 1) {
            identity = array[1];
        }

        // The request always passes "3", whatever component and identity were parsed above.
        RetrofitFactory
                .getInstance(mContext)
                .create(RequestService.class)
                .getGroupMedia("3")
                .enqueue(new MyCallback<Result<XCardGroupMediaInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardGroupMediaInfo> resp) {

                        // A missing body or data returns early and leaves infoList untouched. On
                        // first load refreshView has not run yet, so the empty text keeps the
                        // visibility set in the layout.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }

                        // The list is cleared only after a usable response, so the old rows stay
                        // until new ones arrive.
                        infoList.clear();
                        List<XCardGroupMediaInfo.PageRecord> records = resp.getData().getPageRecords();
                        infoList.addAll(records);

                        refreshView();
                    }

                    // Nothing happens on failure, so the list and empty text keep their previous
                    // state.
                    @Override
                    protected void onFail(String msg, int statusCode) {
                    }
                });
    }

    public void refreshView() {
        // Here refreshView is only called from the success callback, and each call creates a new
        // adapter over infoList.
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        adapter = new XCardGroupMediaRvAdapter(mContext, infoList, new XCardGroupMediaRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: " + position);

                // 跳转到媒体详情
                String h5Url = infoList.get(position).getH5Url();
                // Unlike the course card, the row's h5Url is opened directly, with no request for
                // an authorized URL.
                toDetail(h5Url);

            }
        });
        
        content_rv.setAdapter(adapter);
    }

    public void toDetail(String url) {

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String organId = realOrganId;

        // 集团权限时改用 organId
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }

        // organLevel is the real organ id as well, so only organId differs between GROUP_LEVEL and
        // other identities.
        String organLevel = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName, url, component, identity, "", organId, organLevel);
    }
}
