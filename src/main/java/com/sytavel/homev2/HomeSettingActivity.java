/*
 * Lets the user reorder home-screen cards and hide their menu items, then saves the layout.
 * initData reads the role id from the intent and the dept id from the stored user info. loadData
 * then fetches the cards into xCardInfoList, which refreshView hands to a drag-enabled
 * RecyclerView adapter. The right title button runs handleSaveData: it counts visible items and
 * refuses with a tip dialog if fewer than three, otherwise it numbers the cards by position and
 * sends them. A successful save posts "event_home_card" on EventBus, and the screen closes only
 * when "event_home_card_success" arrives in onEventMainThread.
 */
package com.sytavel.homev2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoLoadingDialog;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.homev2.adapter.HomeSettingRvAdapter;
import com.sytavel.homev2.bean.CardSetInfo;
import com.sytavel.homev2.bean.CardSetReq;
import com.sytavel.homev2.bean.CardSetSaveReq;
import com.sytavel.homev2.callback.MyItemTouchHelperCallback;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSettingActivity extends BaseActivity {

    private static final String TAG = "HomeSettingActivity";
    @BindView(R.id.space_view)
    View space_view;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    @BindView(R.id.home_setting_rv)
    RecyclerView home_setting_rv;

    /**
     * Passed to the adapter in refreshView and read back by handleSaveData; loadData replaces its
     * contents, never the list object.
     */
    private List<CardSetInfo> xCardInfoList = new ArrayList<>();
    private TodoLoadingDialog loadingDialog;
    /**
     * Created in refreshView; the adapter's drag callback uses it, and that callback exists only
     * once refreshView has run.
     */
    private ItemTouchHelper itemTouchHelper;
    private HomeSettingRvAdapter rvAdapter;

    private String mRoleId;
    private String mDeptId;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_setting;
    }

    @Override
    protected void initView() {
        space_view.setVisibility(View.VISIBLE);
        tip_tv.setVisibility(View.VISIBLE);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick: 保存");
                handleSaveData();
                XHelper.INSTANCE().init(mContext).point("首页-设置保存");
            }
        });

        // Any vertical scroll hides the spacer and tip, and nothing in this code shows them again.
        home_setting_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "onScrolled: " + dy);
                if (dy != 0) {
                    space_view.setVisibility(View.GONE);
                    tip_tv.setVisibility(View.GONE);
                }
            }
        });

        // Built once and reused; saveData shows it and either a failure path or the success event
        // dismisses it.
        loadingDialog = new TodoLoadingDialog(mContext)
                .setMsg("页面正在准备中....");
    }

    private void handleSaveData() {
        List<CardSetInfo> cardSetInfoList = new ArrayList<>();
        int showTotalSize = 0;
        int hideTotalSize = 0;

        // Cards are walked in the list's current order, so the position number given below follows
        // that order.
        for (int i = 0; i < xCardInfoList.size(); i++) {
            CardSetInfo cardSetInfo = xCardInfoList.get(i);
            List<CardSetInfo.MenuListData> menuList = cardSetInfo.getMenuList();
            // getMenuList must not return null; a card with an empty menu list adds nothing to the
            // counts but is still kept.
            if (!menuList.isEmpty()) {
                String hideMenuIds = "";
                for (int j = 0; j < menuList.size(); j++) {
                    CardSetInfo.MenuListData menuListData = menuList.get(j);
                    // An isHidden of 0 means shown; any other value counts as hidden.
                    if (menuListData.getIsHidden() == 0) {//显示
                        // Visible items in the INFO card do not count toward the minimum. For
                        // example, INFO with 4 visible items plus one other card with 2 visible
                        // gives showTotalSize 2, so the save is refused.
                        if (!cardSetInfo.getTypeCode().equals("INFO"))
                            showTotalSize++;

                    } else {//隐藏
                        hideTotalSize++;
                        if (TextUtils.isEmpty(hideMenuIds)) {
                            hideMenuIds = menuListData.getMenuId();
                        } else {
                            hideMenuIds = hideMenuIds + "," + menuListData.getMenuId();
                        }
                    }

                }
            }
            // i + 1 gives each card its 1-based position in the current list as its order; the
            // menu list is passed on as it is.
            CardSetInfo cardInfo = new CardSetInfo(cardSetInfo.getUserId(), cardSetInfo.getRoleId(), cardSetInfo.getOrganId(),
                    cardSetInfo.getTypeCode(), cardSetInfo.getTypeName(), i + 1, cardSetInfo.getMenuList());
            cardSetInfoList.add(cardInfo);
        }
        Log.i(TAG, "onClick--showTotal: " + showTotalSize + "  hideTotal" + hideTotalSize);
        // Fewer than three visible non-INFO items across all cards blocks the save, and no request
        // is sent.
        if (showTotalSize < 3) {
            showLessTipDialog();
        } else {
            Log.i(TAG, "handleSaveData: " + cardSetInfoList);
            saveData(cardSetInfoList);
        }
    }

    private void saveData(List<CardSetInfo> cardSetInfoList) {

        // On success the dialog stays up. It closes in onEventMainThread when the home screen
        // reports back. A failed save, or a response without data, dismisses it here.
        loadingDialog.show();
        // Uses the role and dept ids captured in initData, the same ones loadData used.
        CardSetSaveReq cardSetSaveReq = new CardSetSaveReq(mRoleId, mDeptId, cardSetInfoList);

        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .cardSet(cardSetSaveReq)
                .enqueue(new MyCallback<Result<String>>(mContext) {
                    @Override
                    protected void onSuccess(Result<String> body) {
                        if (body != null && body.getData() != null) {
                            Log.i(TAG, "保存成功-通知首页刷新数据: " + body);
                            // Asks the home screen to reload; the dialog stays up until the home
                            // screen answers in onEventMainThread.
                            EventBus.getDefault().post("event_home_card");
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        loadingDialog.dismiss();
                        ToastUtils.show(mContext, errMsg);
                    }
                });
    }


    /**
     * confirm is empty, so the dialog only advises; the user stays on this screen to change the
     * settings.
     */
    private void showLessTipDialog() {
        TodoTipConfirmDialog todoTipConfirmDialog = new TodoTipConfirmDialog(mContext);
        todoTipConfirmDialog.setMsg("当前设置将导致页面内容过少，建议您开启更多内容的显示").setSureText("好的，我知道了")
                .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                    }
                }).show();
    }


    @Override
    protected void initTitle() {
        tvTitle.setText("首页布局设置");
        tvRight.setText(R.string.home_setting_save);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the intent has no roleId, and that null is passed on to
        // both requests.
        mRoleId = getIntent().getStringExtra("roleId");
        mDeptId = XCardUserInfoUtil.getUserInfo(mContext).getDeptId();
        loadData();
    }

    private void loadData() {
        CardSetReq cardSetReq = new CardSetReq("ovupark-theme", mRoleId, mDeptId);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCardSet(cardSetReq)
                .enqueue(new MyCallback<Result<List<CardSetInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CardSetInfo>> body) {
                        // A response without data leaves the list untouched and never calls
                        // refreshView, so no adapter is set.
                        if (body != null && body.getData() != null) {
                            Log.i(TAG, "onSuccess: " + body);
                            xCardInfoList.clear();
                            xCardInfoList.addAll(body.getData());
                            refreshView();
                        }
                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        ToastUtils.show(mContext,errMsg);
                        // On failure the list is emptied and the view rebuilt, so the screen shows
                        // an empty list rather than stale cards.
                        xCardInfoList.clear();
                        refreshView();
                    }
                });
    }

    private void refreshView() {
        // Each call builds a new layout manager, adapter and touch helper; loadData calls it once
        // per response.
        home_setting_rv.setLayoutManager(new LinearLayoutManager(mContext));
        rvAdapter = new HomeSettingRvAdapter(mContext, xCardInfoList, new HomeSettingRvAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                space_view.setVisibility(View.GONE);
                tip_tv.setVisibility(View.GONE);

                // itemTouchHelper is assigned only after this listener is created, but the
                // listener runs on a user drag, by which time it is set.
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        home_setting_rv.setAdapter(rvAdapter);
        MyItemTouchHelperCallback myItemTouchHelperCallback = new MyItemTouchHelperCallback(rvAdapter, mContext);
        itemTouchHelper = new ItemTouchHelper(myItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(home_setting_rv);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Only this exact string ends the screen; any other String event is ignored.
        if ("event_home_card_success".equals(event)) {
            Log.i(TAG, "=======接收到通知=======：: 首页数据刷新成功");
            loadingDialog.dismiss();

            finish();
        }
    }
}
