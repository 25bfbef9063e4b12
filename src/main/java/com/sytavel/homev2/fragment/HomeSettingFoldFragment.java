/*
 * Lets the user reorder home page cards and save the layout. initData takes the role id from the
 * arguments and the department from stored user info, loadData fetches the cards into
 * xCardInfoList, and refreshView builds the adapter plus an ItemTouchHelper whose callback
 * reorders rows through the adapter. Saving counts visible menus outside INFO cards. With fewer
 * than three it shows a tip instead; otherwise it sends the cards in list order and waits for an
 * EventBus string before leaving.
 */
package com.sytavel.homev2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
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

public class HomeSettingFoldFragment extends BaseFoldFragment {
    private static final String TAG = "devtag";
    @BindView(R.id.home_setting_rv)
    RecyclerView home_setting_rv;
    @BindView(R.id.space_view)
    View space_view;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    private HomeSettingRvAdapter rvAdapter;
    private TodoLoadingDialog loadingDialog;
    /**
     * One list object serves the whole fragment: loadData clears and refills it instead of
     * replacing it, and handleSaveData reads its current order.
     */
    private List<CardSetInfo> xCardInfoList = new ArrayList<>();
    /**
     * Replaced on every refreshView; the drag listener reads this field when a drag begins.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set in initData and sent with both the load request and the save request.
     */
    private String mRoleId;
    private String mDeptId;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The spacer and tip start visible and are hidden for good by the first vertical scroll or
        // drag; nothing shows them again.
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
        home_setting_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i(TAG, "onScrolled: " + dy);
                // RecyclerView also calls onScrolled with zero deltas after a layout pass, so a
                // zero dy must not hide the tip.
                if (dy != 0) {
                    space_view.setVisibility(View.GONE);
                    tip_tv.setVisibility(View.GONE);
                }
            }
        });
        // Built once here and reused by saveData on every save attempt.
        loadingDialog = new TodoLoadingDialog(mContext).setMsg("页面正在准备中....");
    }


    private void handleSaveData() {
        
        List<CardSetInfo> saveList = new ArrayList<>();
        // Example: an INFO card with two visible menus plus another card with two visible and one
        // hidden gives showTotal 2 and hideTotal 1, so the tip dialog appears and nothing is sent.
        int showTotal = 0; // 暴露出来的
        int hideTotal = 0; // 不暴露的
        for (int i = 0; i < xCardInfoList.size(); i++) {
            CardSetInfo xCardInfo = xCardInfoList.get(i);
            List<CardSetInfo.MenuListData> menuList = xCardInfo.getMenuList();
            // A card with an empty menu list adds nothing to the totals but is still added to
            // saveList.
            if(!menuList.isEmpty()){
                String menuIds = "";
                for (int j = 0; j < menuList.size(); j++) {
                    CardSetInfo.MenuListData menuListData = menuList.get(j);
                    if(menuListData.getIsHidden() == 0){
                        //暴露出来的
                        // INFO 里面的功能不做数量限制，不会展示在首页板块
                        if(!xCardInfo.getTypeCode().equals("INFO")){
                            showTotal++;
                        }
                    }else {
                        hideTotal++;
                        if(TextUtils.isEmpty(menuIds)){
                            menuIds = menuListData.getMenuId();
                        }else {
                            menuIds += "," + menuListData.getMenuId();
                        }
                    }
                }
            }
            // i + 1 carries the card's current list position, so the card now first gets 1; the
            // menu list is passed as it stands, hidden flags included.
            CardSetInfo info = new CardSetInfo(xCardInfo.getUserId(), xCardInfo.getRoleId(), xCardInfo.getOrganId(),
                    xCardInfo.getTypeCode(), xCardInfo.getTypeName(), i + 1, xCardInfo.getMenuList());
            saveList.add(info);
        }
        Log.i(TAG, "onClick--showTotal: " + showTotal + "  hideTotal" + hideTotal);
        // Three visible menus is the minimum; below it nothing is sent and only the tip dialog
        // appears.
        if(showTotal < 3) {
            showLessTipDialog();
        }else {
            Log.i(TAG, "handleSaveData: " + saveList);
            saveData(saveList);
        }
    }

    private void saveData(List<CardSetInfo> saveList) {
        // On failure, or a success with no data, the dialog is dismissed here. Otherwise it stays
        // up until the home page posts "event_home_card_success".
        loadingDialog.show();
        CardSetSaveReq saveReq = new CardSetSaveReq(mRoleId, mDeptId, saveList);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .cardSet(saveReq)
                .enqueue(new MyCallback<Result<String>>(mContext) {
                    @Override
                    protected void onSuccess(Result<String> dataResult) {
                        // A success whose data is null counts as not saved: the page stays open
                        // and no message is shown.
                        if (dataResult != null && dataResult.getData() != null) {
                            Log.i(TAG, "保存成功-通知首页刷新数据: " + dataResult);
                            EventBus.getDefault().post("event_home_card");
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int erroCode) {
                        loadingDialog.dismiss();
                        ToastUtils.show(mContext,msg);
                    }
                });

    }

    private void showLessTipDialog() {
        // Informational only: confirming does nothing, so the user must enable more items and
        // press save again.
        new TodoTipConfirmDialog(mContext)
                .setMsg("当前设置将导致页面内容过少，建议您开启更多内容的显示")
                .setSureText("好的，我知道了")
                .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                    @Override
                    public void confirm() {

                    }
                }).show();
    }

    @Override
    protected void initTitle() {
        //标题设置
        tvTitle.setText("首页布局设置");
        tvRight.setText(R.string.home_setting_save);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Expects arguments that carry "roleId"; the department is not taken from them.
        mRoleId = bundle.getString("roleId");
        mDeptId = XCardUserInfoUtil.getUserInfo(mContext).getDeptId();
        loadData();
    }

    private void loadData() {
        CardSetReq setReq = new CardSetReq("ovupark-theme", mRoleId, mDeptId);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCardSet(setReq)
                .enqueue(new MyCallback<Result<List<CardSetInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CardSetInfo>> dataResult) {
                        // Null data leaves the list and the view untouched, so on a first load the
                        // RecyclerView keeps no adapter.
                        if (dataResult != null && dataResult.getData() != null) {
                            Log.i(TAG, "onSuccess: " + dataResult);
                            xCardInfoList.clear();
                            xCardInfoList.addAll(dataResult.getData());
                            refreshView();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int erroCode) {
                        ToastUtils.show(mContext,msg);
                        // Failure rebuilds the view with an empty list; saving from that state
                        // gives showTotal 0 and the tip dialog.
                        xCardInfoList.clear();
                        refreshView();
                    }
                });

    }

    private void refreshView() {
        // Each call replaces the layout manager, adapter and touch helper, so a reload starts from
        // a fresh adapter on the same list.
        home_setting_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The listener reads itemTouchHelper only when a drag starts, which happens after it is
        // assigned below.
        rvAdapter = new HomeSettingRvAdapter(mContext, xCardInfoList, new HomeSettingRvAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                space_view.setVisibility(View.GONE);
                tip_tv.setVisibility(View.GONE);
                // Hides the tip as scrolling does, then hands the row to the helper so the drag
                // starts without waiting for a long press.
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        home_setting_rv.setAdapter(rvAdapter);
        // The callback gets the same adapter, so its fixed-row checks and swaps apply to the rows
        // shown.
        itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperCallback(rvAdapter, mContext));
        itemTouchHelper.attachToRecyclerView(home_setting_rv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        // Other string events are ignored; this one dismisses the dialog that saveData left open,
        // then pops this fragment off the back stack.
        if ("event_home_card_success".equals(event)) {
            Log.i(TAG, "=======接收到通知=======：: 首页数据刷新成功");
            loadingDialog.dismiss();
            // 结束当前fragment
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
