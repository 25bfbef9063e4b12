/*
 * Shows a media card: a title with the menu name above a list of media items fetched for the
 * user's organisation. init inflates and binds the layout, writes menuName into the title, then
 * runs loadData. loadData derives component and identity from menuCode, picks an org id and
 * requests the media list; a reply with data replaces infoList, and refreshView rebuilds the
 * adapter. Tapping the title opens the CMedia screen, and tapping an item passes its H5 url to
 * toDetail.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.CMedia;
import com.example.cmedia.OnErrorListener;
import com.sytavel.R;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardMediaRvAdapter;
import com.solmedex.ovucomponents.bean.XCardMediaInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体
 */
public class XCardMediaView extends LinearLayout {

    public static final String TAG = "devuser";

    private Context mContext;

    private LinearLayout title_ll;
    private TextView menu_name_tv;
    private RecyclerView content_rv;
    private TextView empty_tv;

    /**
     * One list instance that loadData clears and refills; the adapter and the item click handler
     * both read it.
     */
    private List<XCardMediaInfo> infoList = new ArrayList<>();
    private XCardMediaRvAdapter adapter;

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private String component;
    private String identity;

    public XCardMediaView(Context context) {
        this(context, null);
    }

    /**
     * Fields are assigned before init because initView reads menuName and loadData reads menuCode,
     * both during init.
     */
    public XCardMediaView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardMediaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardMediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.x_card_media_view, this, true);

        initView(view);
        loadData();
    }

    private void initView(View view) {
        title_ll = view.findViewById(R.id.title_ll);
        menu_name_tv = view.findViewById(R.id.menu_name_tv);
        empty_tv = view.findViewById(R.id.empty_tv);

        content_rv = view.findViewById(R.id.content_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        content_rv.setLayoutManager(layoutManager);

        // With the attribute-set constructors menuName is still null here, and TextView shows null
        // as empty text.
        menu_name_tv.setText(menuName);

        title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the CMedia screen, then installs a listener that only logs any error
                // message it reports.
                CMedia.INSTANCE.openCMediaActivity(true);

                CMedia.INSTANCE.setErrorListener(new OnErrorListener() {
                    @Override
                    public void error(String msg) {
                        Log.i(TAG, "打开页面失败: " + msg);
                    }
                });
            }
        });
    }

    private void loadData() {
        // A null menuCode becomes "", which splits to a single empty element, so component and
        // identity are both "" and the request still goes out.
        String[] split = (menuCode == null ? "" : menuCode).split("&");
        component = split[0];

        identity = "";
        if(split.length > 1){
            identity = split[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String params = realOrganId;
        // The organ id is used only for a GENERALMANAGER identity whose getIsBelongWhOvuGroup() is
        // 1; every other case sends the real organ id.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            params = userInfo.getOrganId();
        }

        // Only the chosen org id is sent; component and identity are not part of this request.
        VehicleReq req = new VehicleReq(params);
        RetrofitFactory.getInstance(mContext).create(RequestService.class).queryConvergenceMediaNewList(req)
                .enqueue(new MyCallback<Result<List<XCardMediaInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<XCardMediaInfo>> resp) {
                        // A null reply or null data leaves the current list and views as they
                        // were.
                        if (resp != null && resp.getData() != null) {

                            infoList.clear();
                            List<XCardMediaInfo> data = resp.getData();
                            infoList.addAll(data);
                            refreshView();
                        }
                    }

                    // Failures are ignored, so the card keeps whatever the layout or an earlier
                    // load showed.
                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });

    }

    /**
     * Called after each load that returns data. It builds a new adapter, and the empty hint shows
     * only when the list is empty.
     */
    public void refreshView() {
        empty_tv.setVisibility(infoList.isEmpty() ? View.VISIBLE : View.GONE);

        adapter = new XCardMediaRvAdapter(mContext, infoList, new XCardMediaRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The item's H5 url becomes toDetail's h5Path argument, which shadows the field of
                // the same name, so item taps never use the card-level h5Path.
                String url = infoList.get(position).getH5Url();

                toDetail(url);
            }
        });
        content_rv.setAdapter(adapter);
    }

    /**
     * Chooses the organ id when identity is GROUP_LEVEL and the real organ id otherwise. The real
     * organ id also goes in jobCode, and an empty string fills the fifth argument.
     */
    public void toDetail(String h5Path) {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String params = realOrganId;
        if (identity.equals("GROUP_LEVEL")) {
            params = userInfo.getOrganId();
        }

        String jobCode = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", params, jobCode);
    }
}
