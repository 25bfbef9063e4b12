/*
 * The "我的" screen. On setup it builds a shortcut grid whose last entry appears only for user type
 * "1", starts the card entrance animations, and requests session info and count statistics. Those
 * two requests run again on resume and on pull-to-refresh, and each reply stops the refresh
 * spinner and updates the account card, user-type badge, company line and the four counters.
 * Header views route to the account, settings, message, favorite, repair and point screens. The
 * certification link runs an asynchronous check whose answer decides between opening the
 * certification form and showing a resubmission dialog.
 */
package com.sytavel.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.crowdsourcing.CrowdsMineActivity;
import com.sytavel.crowdsourcing.ShopMineActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.fragment.adapter.MineCenterAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckCompConfirmReq;
import com.sytavel.http.bean.request.MineCountReq;
import com.sytavel.http.bean.request.SessionInfoReq;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.MineCountResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.HRMineCenterActivity;
import com.sytavel.mine.CompAuthActivity;
import com.sytavel.mine.CompyAccountInfoActivity;
import com.sytavel.mine.EditCompAuthActivity;
import com.sytavel.mine.EmployeeCertifyActivity;
import com.sytavel.mine.MyCollectionActivity;
import com.sytavel.mine.MyPublishActivity;
import com.sytavel.mine.MyRepairTypeListActivity;
import com.sytavel.mine.MyScheduleActivity;
import com.sytavel.mine.PersonalAccountInfoActivity;
import com.sytavel.mine.SettingsActivity;
import com.sytavel.mine.StaffAccountInfoActivity;
import com.sytavel.mine.dialog.LoadingDialog;
import com.sytavel.msg.MyMsgActivity;
import com.sytavel.score.MyScoreActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 「我的」fragment
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private ImageView ivCardBg;
    private LinearLayout llCard;
    private ImageView ivHeadIcon;
    private GridView gvMgt;
    private SwipeRefreshLayout srl;
    private ImageView ivSettings; // 设置
    private TextView tvCompanyCert;
    private ImageView ivUserType; // 用户类型
    private LinearLayout llMsgCount; // 我的消息
    private LinearLayout llMyCollect; // 我的收藏
    private LinearLayout llMyPoint; // 我的积分
    private TextView tvAccount; // 卡片上显示账号
    private ConfirmDialog mConfirmDialog;// confirm dialog
    private LoadingDialog mLoadingDialog;// loading dialog
    /**
     * Holds the last rejected certification response; it is written in
     * onHttpCheckCompConfirmSuccess and read by ConfirmDialogImpl.
     */
    private CheckCompConfirmResp mRespData;
    private MineCenterAdapter adapter;
    private LinearLayout llMyRepair; // 我的报修
    private TextView tvCompanyName;
    /**
     * Parallel to mGridImgArray: index i gives the label and icon of grid cell i, and onItemClick
     * switches on those same indices, so reordering one array means changing the other and the
     * switch too.
     */
    private String[] mGridDataArray = {"订单中心", "发布管理", "我的众包", "我的人才", "我的电商", "员工认证",};
    private int[] mGridImgArray = {R.drawable.my_icon_order,R.drawable.my_icon_release,R.drawable.my_icon_crowdsourcing,
    R.drawable.my_icon_talent,R.drawable.my_icon_electricity,R.drawable.icon_ygrz,};

    /**
     * Filled once by initGridView and shrunk by onEventMainThread; the grid adapter is built over
     * this list.
     */
    private List<ServiceGridItem> mServiceItemList = new ArrayList<ServiceGridItem>();

    @Override
    protected void initView(View view) {
        ivCardBg = (ImageView) view.findViewById(R.id.iv_card_bg);
        llCard = (LinearLayout) view.findViewById(R.id.ll_card);
        tvAccount = (TextView) view.findViewById(R.id.tv_account);
        tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        ivHeadIcon = (ImageView) view.findViewById(R.id.iv_head_icon);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        ivSettings = (ImageView) view.findViewById(R.id.iv_settings);
        gvMgt = (GridView) view.findViewById(R.id.gv_mgt);
        tvCompanyCert = (TextView) view.findViewById(R.id.tv_company_cert);
        llMyCollect = (LinearLayout) view.findViewById(R.id.ll_my_collect);
        tvRepairNum = (TextView) view.findViewById(R.id.tv_repair_num);
        llMyRepair = (LinearLayout) view.findViewById(R.id.ll_my_repair);
        ivUserType = (ImageView) view.findViewById(R.id.iv_user_type);
        llMyPoint = (LinearLayout) view.findViewById(R.id.ll_my_point);
        llMsgCount = (LinearLayout) view.findViewById(R.id.ll_msg_count);
        tvMyCollect = (TextView) view.findViewById(R.id.tv_my_collect);
        tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);
        tvMyPoint = (TextView) view.findViewById(R.id.tv_my_point);
    }

    @Override
    protected void initData() {
        srl.setColorSchemeResources(mRefreshColor);
        initGridView();
        // Both dialogs are created before initListener attaches the click handlers that show them.
        initLoadingDialog();
        initConfirmDialog();
        initListener();
        // The first user-info and count requests go out here; onResume and onRefresh repeat the
        // same pair.
        httpUserInfo();
        httpGetMineCount();
        initAnimate();
    }

    private void initGridView() {
        int length = mGridDataArray.length;
        // Only user type "1" gets all six entries. Any other type drops the last one, so a type
        // "2" user gets length 6 - 1 = 5 and no 员工认证 cell.
        boolean isMyTalent = SPUtils.get("user_type").equals("1"); // 个人才显示员工认证
        if (!isMyTalent) { // 不是个人才
            length = length - 1;
        }
        for (int i = 0; i < length; i++) {
            ServiceGridItem item = new ServiceGridItem();
            item.setImgResId(mGridImgArray[i]);
            item.setText(mGridDataArray[i]);
            mServiceItemList.add(item);
        }
        adapter = new MineCenterAdapter(getContext(), mServiceItemList);
        gvMgt.setAdapter(adapter);
        gvMgt.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions line up with the array indices. Only the final entry is ever left out, so
        // positions 0–4 keep their targets and case 5 can be clicked only when the 员工认证 cell is
        // shown.
        switch (position) {
            case 0:// 订单中心
                startActivity(new Intent(getContext(), MyScheduleActivity.class));
                break;
            case 1: // 发布管理
                startActivity(new Intent(getContext(), MyPublishActivity.class));
                break;
            case 2: // 我的众包
                startActivity(new Intent(getContext(), CrowdsMineActivity.class));
                break;
            case 3: // 我的人才
                startActivity(new Intent(getContext(), HRMineCenterActivity.class));
                break;
            case 4: // 我的电商
                startActivity(new Intent(getContext(), ShopMineActivity.class));
                break;
            case 5: // 员工认证
                startActivity(new Intent(getContext(), EmployeeCertifyActivity.class));
                break;
            default:
                break;
        }
    }

    private void initAnimate() {
        // measure(0, 0) measures with an unspecified spec, so getMeasuredHeight returns the
        // natural height even before layout; the background then starts one full height above its
        // place.
        ivCardBg.measure(0, 0); //通知控件重新设置尺寸
        // Example: a 200 px tall background slides from translationY -200 to 0 over 300 ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivCardBg, "translationY", -ivCardBg.getMeasuredHeight(), 0);
        alphaAnim.setDuration(300);
        alphaAnim.start();

        ObjectAnimator ivAnim1 = ObjectAnimator.ofFloat(llCard, "scaleY", 0.0f, 1f);
        ivAnim1.setDuration(300);
        ObjectAnimator ivAnim2 = ObjectAnimator.ofFloat(llCard, "scaleX", 0.0f, 0.01f);
        ivAnim2.setDuration(300);
        ObjectAnimator ivAnim3 = ObjectAnimator.ofFloat(llCard, "scaleX", 0.01f, 1f);
        ivAnim3.setDuration(300);
        // Phase one runs two animators together: the height grows from 0 to 1 while the width only
        // reaches 0.01, leaving a thin vertical strip. Phase two then widens it from 0.01 to 1,
        // for 600 ms in all.
        AnimatorSet s = new AnimatorSet();
        s.playTogether(ivAnim2, ivAnim1);
        AnimatorSet s1 = new AnimatorSet();
        s1.play(s).before(ivAnim3);
        s1.start();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(getContext());
        // The back key can close the confirm dialog, but a touch outside it cannot.
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogImpl());
    }

    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getActivity());
        // This loading dialog serves only the certification check and is shown by
        // httpCheckCompConfirm.
        mLoadingDialog.setText("正在检查企业认证");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        srl.setOnRefreshListener(this);
        ivSettings.setOnClickListener(this);
        tvCompanyCert.setOnClickListener(this);
        llMyCollect.setOnClickListener(this);
        llMyRepair.setOnClickListener(this);
        ivHeadIcon.setOnClickListener(this);
        llMyPoint.setOnClickListener(this);
        llMsgCount.setOnClickListener(this);
    }

    /**
     * User info and counts are requested again each time the fragment resumes, so changes made on
     * other screens appear when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        httpUserInfo();
        httpGetMineCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_icon:
                // The head icon routes by stored user type: "2" opens the company account, "1" the
                // personal account and "3" the staff account; any other value opens nothing.
                if ("2".equals(SPUtils.get("user_type"))) {
                    startActivity(new Intent(getContext(), CompyAccountInfoActivity.class));
                } else if ("1".equals(SPUtils.get("user_type"))) {
                    startActivity(new Intent(getContext(), PersonalAccountInfoActivity.class));
                } else
                if ("3".equals(SPUtils.get("user_type"))) { // 员工
                    startActivity(new Intent(getContext(), StaffAccountInfoActivity.class));
                }
                break;
            case R.id.iv_settings: // 设置中心
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            // The target screen is chosen only when the check returns, in
            // onHttpCheckCompConfirmSuccess.
            case R.id.tv_company_cert:  // 「立即认证」或「去认证」
                // 我们需要根据接口返回值去跳转到不同的地方
                httpCheckCompConfirm();
                break;
            case R.id.ll_msg_count: // 我的消息
                startActivity(new Intent(getContext(), MyMsgActivity.class));
                break;
            case R.id.ll_my_collect:    //我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.ll_my_repair:
                startActivity(new Intent(getActivity(), MyRepairTypeListActivity.class));
                break;
            case R.id.ll_my_point:
                startActivity(new Intent(getContext(), MyScoreActivity.class));
                break;
        }
    }

    /**
     * Both requests stop the spinner in their own callbacks, so it stops when the first of the two
     * answers, not when both have.
     */
    @Override
    public void onRefresh() {
        httpUserInfo();
        httpGetMineCount();
    }

    private void httpCheckCompConfirm() {
        // Shown before the request is enqueued and dismissed in both onSuccess and onFail, so any
        // reply takes it down.
        mLoadingDialog.show();
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        CheckCompConfirmReq req = new CheckCompConfirmReq();
        // The check is scoped to the stored customer_user_id and park_id.
        req.setParkUserId(SPUtils.<String>get("customer_user_id"));
        req.setParkId(SPUtils.<String>get("park_id"));
        requestService.checkCompConfirm(req).enqueue(new MyCallback<Result<CheckCompConfirmResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CheckCompConfirmResp> result) {
                mLoadingDialog.dismiss();
                onHttpCheckCompConfirmSuccess(result);
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.showLong(getContext(), msg);
            }
        });
    }

    /**
     * 刷新用户信息
     */
    private void httpUserInfo() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        requestService.getSessionInfo(new SessionInfoReq()).enqueue(new MyCallback<Result<SessionInfoResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<SessionInfoResp> result) {
                // The spinner stops first, so even a null result ends the refresh.
                srl.setRefreshing(false);
                if (result == null) {
                    return;
                }
                onHttpUserInfoSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    // 检查企业认证成功时回调
    private void onHttpCheckCompConfirmSuccess(Result<CheckCompConfirmResp> result) {
        if (result == null || result.getData() == null) { // 如果从来没认证过，则跳转到企业认证页面。
            startActivity(new Intent(getActivity(), CompAuthActivity.class));
            return;
        }

        // Only status "2" gets a response here. The data is kept in mRespData for
        // ConfirmDialogImpl to pass on, and the server message becomes the dialog text. Any other
        // status with non-null data does nothing.
        if ("2".equals(result.getData().getConfirmStatus())) {   // 企业审核未通过
            mRespData = result.getData();
            mConfirmDialog.setContent(result.getMessage()).setConfirmText("重新提交认证");
            mConfirmDialog.show();
        }
    }

    /**
     * 获取用户信息成功时回调
     *
     * @param data 返回的信息实体类
     */
    private void onHttpUserInfoSuccess(SessionInfoResp data) {
        tvAccount.setText(data.getLoginName());
        ImageUtils.displayImage(data.getUserIcon(), ivHeadIcon, ImageUtils.getUserIconOptions());
        // The icon URL is also cached through SPUtils under "user_icon".
        SPUtils.save("user_icon", data.getUserIcon());

        // Each case sets the badge and decides which of the certification link and the company
        // line is visible; only type "1" shows the link. An unknown type leaves the previous badge
        // and visibility in place.
        switch (data.getUserType()) {
            case "2": // 企业用户
                // 设置用户类型为「企业用户」
                ivUserType.setImageResource(R.drawable.my_sign_enterprise);
                tvCompanyName.setText("企业名称：" + data.getCompanyName());
                tvCompanyCert.setVisibility(View.GONE);
                tvCompanyName.setVisibility(View.VISIBLE);
                break;
            case "1": // 个人用户
                // 设置用户类型为「个人用户」
                ivUserType.setImageResource(R.drawable.my_sign_personal);
                tvCompanyCert.setVisibility(View.VISIBLE);
                tvCompanyName.setVisibility(View.GONE);
                break;
            case "3": // 员工用户
                // 设置用户类型为「员工用户」
                ivUserType.setImageResource(R.drawable.my_sign_employee);
                tvCompanyCert.setVisibility(View.GONE);
                tvCompanyName.setVisibility(View.VISIBLE);
                // For staff users a null company name shows as an empty suffix.
                tvCompanyName.setText("所属企业：" + (data.getCompanyName() == null?"":data.getCompanyName()));
                break;
        }
    }

    /**
     * These count views are assigned in initView alongside the other views.
     */
    private TextView tvRepairNum; // 获取维修数量
    private TextView tvMyCollect; // 获取我的收藏
    private TextView tvMsgCount; // 获取我的消息数量
    private TextView tvMyPoint; // 获取我的积分

    // 请求个人中心统计数量
    private void httpGetMineCount() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MineCountReq req = new MineCountReq();
        // Counts are requested for the same stored customer and park ids that the certification
        // check uses.
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        req.setParkId(SPUtils.<String>get("park_id"));
        requestService.getMineCount(req).enqueue(new MyCallback<Result<MineCountResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MineCountResp> result) {
                srl.setRefreshing(false);
                // The spinner has already stopped; a missing payload leaves the previous counter
                // values on screen.
                if (result == null || result.getData() == null) {
                    return;
                }
                MineCountResp data = result.getData();
                // 获取维修次数
                tvRepairNum.setText(data.getCountServiceOrder());  // 服务工单
                tvMyCollect.setText(data.getCountActivityCollection()); // 活動收藏
                tvMsgCount.setText(data.getCountCustomerMessage()); // 我的消息
                tvMyPoint.setText(data.getCountIntegral()); // 我的積分
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * Reacts only to the "event_certify_seccuss" string. It refreshes both requests and removes
     * list index mGridDataArray.length - 1 = 5, which for a list built with all six entries is the
     * 员工认证 cell, then redraws the grid.
     */
    @Override
    public void onEventMainThread(String type) {
        if (type.equals("event_certify_seccuss")) {
            onRefresh();
            mServiceItemList.remove(mGridDataArray.length - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    /**
     * Confirm handler for the resubmission dialog. It opens EditCompAuthActivity with the rejected
     * response from mRespData under the "data" extra, then closes the dialog. mRespData is set
     * just before the dialog is shown.
     */
    class ConfirmDialogImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            Intent intent = new Intent(getActivity(), EditCompAuthActivity.class);
            intent.putExtra("data", mRespData);
            startActivity(intent);
            mConfirmDialog.dismiss();
        }
    }
}
