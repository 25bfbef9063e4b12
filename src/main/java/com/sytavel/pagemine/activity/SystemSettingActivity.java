/*
 * Shows the user's system information screen. initData starts two independent requests: one for
 * the companies tied to the stored park user id and one for the enterprises tied to the stored
 * customer user id. Each response fills a list that its adapter shares with the activity. Company
 * rows that share a company id are merged into one entry carrying all their department and job
 * lines. Bus events are handled too: a logout event opens a confirm dialog that sends the user to
 * login and clears stored preferences, and a role-choice event closes the screen.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.adapter.CompanyAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.RoleListRespBean;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.CompanysResp;
import com.sytavel.http.bean.response.EnterpriseListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagemine.adapter.EnterpriseLvAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemSettingActivity extends BaseActivity {
    @BindView(R.id.account_lv)
    NoScrollListView account_lv;//账户信息
    @BindView(R.id.main_account_tv)
    TextView main_account_tv;//主账户名称
    @BindView(R.id.enterprise_lv)
    NoScrollListView enterprise_lv;//企业列表
    @BindView(R.id.enterprise_switch_ll)
    LinearLayout enterprise_switch_ll;//企业切换layout
    /**
     * Backs mAccountAdapter by reference and is cleared and refilled in place on each load, so the
     * list object itself must not be replaced.
     */
    private List<CompanysResp> accountList = new ArrayList<>();//账户列表
    private CompanyAdapter mAccountAdapter;
    /**
     * Enterprise rows converted to RoleListRespBean, shared with mEnterpriseAdapter the same way
     * accountList is shared with the company adapter.
     */
    private List<RoleListRespBean> mPublicItemList = new ArrayList<>();
    private EnterpriseLvAdapter mEnterpriseAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initView() {
        mAccountAdapter = new CompanyAdapter(this, accountList);
        // When the adapter calls back with an item, that item is marked virtual (flag 1) in place
        // and the list is redrawn. Nothing is sent to the server.
        mAccountAdapter.setListener((resp, item) -> {
            item.setIsVirtual(1);
            mAccountAdapter.notifyDataSetChanged();
        });
        account_lv.setAdapter(mAccountAdapter);
        mEnterpriseAdapter = new EnterpriseLvAdapter(mContext, mPublicItemList);
        enterprise_lv.setAdapter(mEnterpriseAdapter);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("系统信息");
    }

    @Override
    protected void initData() {
        // The two requests may finish in either order; each callback touches only its own list and
        // views.
        loadAccountData();
        loadEnterpriseData();
    }

    private void loadAccountData() {
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getCompanyListByParkUserId(SPUtils.get("park_user_id"))
                .enqueue(new MyCallback<Result<List<CompanysResp>>>(SystemSettingActivity.this) {
                    @Override
                    protected void onSuccess(Result<List<CompanysResp>> resp) {
                        // A null response or null data leaves the current list untouched, while an
                        // empty data list still clears it below.
                        if (resp == null || resp.getData() == null) return;
                        // The list is rebuilt from scratch on every response that carries data.
                        accountList.clear();
                        // Groups rows by company id in first-seen order. Example: rows A/dept X,
                        // B/dept Y, A/dept Z give two entries: A with lines X and Z, and B with
                        // line Y.
                        List<CompanysResp> mCompanysRespList = new ArrayList<>();
                        for (CompanysResp r : resp.getData()) {
                            int dx = -1;
                            // A row flagged 0 names the main account. If several rows carry flag
                            // 0, the last one's name stays on screen.
                            if (r.getIsVirtual() == 0) {
                                main_account_tv.setText(r.getCompanyName());//主账号名称
                            }
                            // Linear scan for an earlier entry with the same company id. Entries
                            // are unique by id, so at most one index matches. Each row's company
                            // id must be non-null for equals to be called.
                            for (int i = 0; i < mCompanysRespList.size(); i++) {
                                if (r.getCompanyId().equals(mCompanysRespList.get(i).getCompanyId())) {
                                    dx = i;
                                }
                            }
                            // Every row contributes exactly one line, built from its own
                            // department, parent department and job.
                            List<CompanysResp.DeptBean> mDeptBeanList = new ArrayList<>();//部门和岗位list
                            CompanysResp.DeptBean deptBean = new CompanysResp.DeptBean();
                            deptBean.setDeptsName(r.getDeptName());//部门名称
                            deptBean.setParentDeptsName(r.getParentDeptName());//上级部门名称
                            deptBean.setJobsName(r.getJob());//岗位名称
                            mDeptBeanList.add(deptBean);
                            // For a repeat company only the new line is appended to the first
                            // row's list, and the repeat row's other fields are dropped. A
                            // first-seen row is kept itself and given its list.
                            if (dx >= 0) {
                                mCompanysRespList.get(dx).getList().addAll(mDeptBeanList);
                            } else {
                                r.setList(mDeptBeanList);
                                mCompanysRespList.add(r);
                            }
                        }
                        accountList.addAll(mCompanysRespList);
                        mAccountAdapter.notifyDataSetChanged();
                    }

                    // Failures are ignored, so the screen keeps whatever it showed before.
                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    private void loadEnterpriseData() {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getEnterpriseList(SPUtils.get("customer_user_id"), "ovupark-theme")
                .enqueue(new MyCallback<Result<List<EnterpriseListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<EnterpriseListResp.DataBean>> resp) {
                        if (resp == null) return;
                        if (resp.getData() == null) return;
                        // Cleared only after data arrives. Each entry keeps the enterprise id,
                        // name and logo URL.
                        mPublicItemList.clear();
                        for (int i = 0; i < resp.getData().size(); i++) {
                            RoleListRespBean roleListRespBean = new RoleListRespBean();
                            roleListRespBean.setId(resp.getData().get(i).getId());
                            roleListRespBean.setRoleName(resp.getData().get(i).getName());
                            roleListRespBean.setLogoUrl(resp.getData().get(i).getLogourl());
                            mPublicItemList.add(roleListRespBean);
                        }
                        // The switch section shows only for two or more enterprises: 0 or 1 hides
                        // it, 3 shows it.
                        if (!mPublicItemList.isEmpty() && mPublicItemList.size() != 1) {
                            enterprise_switch_ll.setVisibility(View.VISIBLE);
                        } else {
                            enterprise_switch_ll.setVisibility(View.GONE);
                        }
                        mEnterpriseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // Unlike the company request, a failure here is shown to the user.
                        ToastUtils.showLong(mContext, msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // The event id must match exactly. A logout event opens the confirm dialog rather than
        // logging out directly.
        if (event instanceof BaseEvent && TextUtils.equals(((BaseEvent) event).id, "event_log_out")) {
            showConfirmDialog();
        }
        if (event instanceof GridsBaseEvent && TextUtils.equals(((GridsBaseEvent) event).id, "event_chose_role")) {
            finish();
        }
    }

    /**
     * The dialog offers only a confirm path, so the user must accept the re-login.
     */
    private void showConfirmDialog() {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("企业切换成功！需要您再次登录来切换身份");
        mConfirmDialog.setConfirmText("确定");
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Login opens first, then this screen finishes, then the dialog is dismissed.
                httpLogout();
                finish();
                mConfirmDialog.dismiss();
            }
        });
        mConfirmDialog.show();
        // Set after show; back and outside touches then cannot close the visible dialog.
        mConfirmDialog.setCancelable(false);
        mConfirmDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Local sign-out does not wait for the server. Login opens, home is told to close, and
     * preferences are cleared on a background thread while the logout request is sent.
     */
    private void httpLogout() {
        startActivity(new Intent(mContext, LoginActivity.class));
        EventBus.getDefault().post("event_close_home");
        new Thread(new Runnable() {
            @Override
            public void run() {
                SPUtils.clear(mContext);
            }
        }).start();

        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .logout()
                .enqueue(new MyCallback<Result<Void>>(this) {
                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }

                    @Override
                    protected void onSuccess(Result<Void> resp) {

                    }
                });
    }
}
