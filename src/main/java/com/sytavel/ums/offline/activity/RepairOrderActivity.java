/*
 * Runs the screen for assigning a work unit: the user picks one person of peopletype 0, one of
 * peopletype 2 and any number of peopletype 1 assistants, adds an optional remark and submits.
 * Each avatar click opens SelectPeopleActivity with a peopletype, and the screen updates only from
 * List events on Rxbus, which initListener sorts by the first element's peopletype into lxr, glr
 * or the datas list. On submit, onClick checks the three roles, joins the assistant ids and calls
 * distributeWorkOrders, which posts them through Retrofit. On success, finAct broadcasts refresh
 * events and closes the screen; on failure, the submit view is made clickable again.
 */
package com.sytavel.ums.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.BaseActivity;
import com.sytavel.ums.adapter.AssistantAdapter;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.SelectPeople;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.RepairOrderContract;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.util.UnitStatus;
import com.sytavel.ums.view.CircleImageView;
import com.sytavel.ums.view.WrapContentLinearLayoutManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RepairOrderActivity extends BaseActivity implements RepairOrderContract.View{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_xzr)
    RecyclerView rlXzr;
    @BindView(R.id.iv_addzr)
    CircleImageView ivAddzr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dep_name)
    TextView tvDepName;
    @BindView(R.id.iv_addzr2)
    CircleImageView ivAddzr2;
    @BindView(R.id.iv_addglr)
    CircleImageView ivAddglr;
    @BindView(R.id.tv_glr)
    TextView tvGlr;
    @BindView(R.id.tv_dep_glr)
    TextView tvDepGlr;
    @BindView(R.id.iv_addglr2)
    CircleImageView ivAddglr2;
    @BindView(R.id.id_sure_send_rela)
    RelativeLayout tvQdpf;
    @BindView(R.id.et_bz)
    EditText etBz;

    /**
     * Assistants shown in rlXzr; a placeholder with an empty id always sits last, because every
     * new assistant is inserted at index 0.
     */
    private List<SelectPeople> datas;
    private AssistantAdapter<SelectPeople> adapter;
    private Disposable disposable;
    private LoadingDialogFrament loadingDialogFrament;
    /**
     * Set only in setPresenter, to this activity; the Retrofit callbacks reach the view through
     * it.
     */
    RepairOrderContract.View mTasksView;
    /**
     * lxr and glr hold the ids picked for peopletype 0 and 2. xzr is rebuilt on each submit as
     * comma-terminated assistant ids. Only glr starts as "", but both are checked with
     * TextUtils.isEmpty, which also accepts null.
     */
    private String xzr,glr = "", lxr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Rxbus subscription made in initListener, so the destroyed activity's views
        // receive no more selections.
        disposable.dispose();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_repair_order);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadingDialogFrament = new LoadingDialogFrament();
        // A horizontal strip of assistant avatars.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlXzr.setLayoutManager(linearLayoutManager);
        rlXzr.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        datas = new ArrayList<>();
        adapter = new AssistantAdapter<>(mContext,
                mActivity, R.layout.item_assistant,
                datas,getIntent().getStringExtra("PARK_ID"),getIntent().getStringExtra("WORKTYPE_ID"));
        rlXzr.setAdapter(adapter);
        // The sentinel entry with an empty id and peopletype -1 is skipped when ids are joined and
        // when duplicates are checked.
        datas.add(new SelectPeople("", "", "",-1));
        if (adapter != null) {
            adapter.setmDatas(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // startActivity is used without a request code, so selections never reach
        // onActivityResult; this subscription is the only place they are applied.
        disposable = Rxbus.getDefault().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Other events, such as the UnitStatus that finAct sends, fail this check and are
                // ignored.
                if (o instanceof List) {
                    List<SelectPeople> selects = (List<SelectPeople>) o;
                    if (!selects.isEmpty()&&selects !=null&&selects.size()>0) {
                        // Only the first element's peopletype picks the branch. For peopletype 1,
                        // every element of the list is then treated as an assistant.
                        SelectPeople select = selects.get(0);
                        if (select.getPeopletype() == 0) {//责任人
                            tvName.setText(select.getName());
                            String dept = select.getDeptName();
                            // Department names longer than 5 characters are cut: "ABCDEFG" is
                            // shown as "(ABCDE...)".
                            if (dept.length() > 5) dept = dept.substring(0, 5) + "...";
                            tvDepName.setText("(" + dept + ")");
                            Glide.with(mActivity).load(select.getUrl()).into(ivAddzr);
                            ivAddzr2.setVisibility(View.VISIBLE);
                            // After the first pick, the large avatar no longer responds to clicks;
                            // the now visible ivAddzr2 reopens the picker, and a new pick replaces
                            // lxr.
                            ivAddzr.setClickable(false);
                            lxr = select.getId();
                        }else if (select.getPeopletype() == 2){//管理人
                            tvGlr.setText(select.getName());
                            String dept = select.getDeptName();
                            if (dept.length() > 5) dept = dept.substring(0, 5) + "...";
                            tvDepGlr.setText("(" + dept + ")");
                            Glide.with(mActivity).load(select.getUrl()).into(ivAddglr);
                            ivAddglr2.setVisibility(View.VISIBLE);
                            ivAddglr.setClickable(false);
                            glr = select.getId();
                        }else if (select.getPeopletype() == 1) {//协助人
                            // Only the placeholder is present, so each selection goes in at index
                            // 0 with no duplicate check. This reverses their order: [A, B] gives
                            // [B, A, placeholder].
                            if (datas.size() == 1) {
                                for(SelectPeople select2 : selects){
                                    datas.add(0, select2);
                                }
                            } else {
                                // A selection is kept only if no entry with a non-empty id already
                                // has its id. A match shows a toast and skips just that selection,
                                // and the others are still added.
                                List<SelectPeople> tempData = new ArrayList<>();
                                for (SelectPeople sel : selects) {
                                    boolean flag = false;
                                    for (SelectPeople se : datas) {
                                        if(!StringUtils.isEmpty(se.getId())) {
                                            if (se.getId().equals(sel.getId())) {
                                                ToastUtils.show(mContext, "您已经选择了" + se.getName() + "该协助人，请勿选择同一协助人");
                                                flag = false;
                                                break;
                                            } else {
                                                flag = true;
                                            }
                                        }
                                    }
                                    if(flag) {
                                        tempData.add(sel);
                                    }
                                }
                                // Inserting at the front keeps the placeholder last.
                                datas.addAll(0, tempData);
                            }
                            if (adapter != null) {
                                adapter.setmDatas(datas);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_addzr, R.id.iv_addzr2, R.id.iv_addglr, R.id.iv_addglr2,R.id.id_sure_send_rela})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;
            case R.id.iv_addzr:
                // Only this path passes SOURCE_PERSON on to the picker; iv_addzr2 sends the same
                // extras without it.
                Intent intent = new Intent(mContext, SelectPeopleActivity.class);
                intent.putExtra("peopletype", 0);
                intent.putExtra("WORKTYPE_ID", getIntent().getStringExtra("WORKTYPE_ID"));
                intent.putExtra("PARK_ID", getIntent().getStringExtra("PARK_ID"));
                intent.putExtra("key_type", "single");
                intent.putExtra("SOURCE_PERSON", getIntent().getStringExtra("SOURCE_PERSON"));
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case R.id.iv_addzr2:
                Intent intent2 = new Intent(mContext, SelectPeopleActivity.class);
                intent2.putExtra("peopletype", 0);
                intent2.putExtra("WORKTYPE_ID", getIntent().getStringExtra("WORKTYPE_ID"));
                intent2.putExtra("PARK_ID", getIntent().getStringExtra("PARK_ID"));
                intent2.putExtra("key_type", "single");
                startActivity(intent2);
                overridePendingTransitionEnter();
                break;
            // Both manager avatars open the same single-choice picker with peopletype 2.
            case R.id.iv_addglr2:
            case R.id.iv_addglr:
                Intent intent1 = new Intent(mContext, SelectPeopleActivity.class);
                intent1.putExtra("peopletype", 2);
                intent1.putExtra("WORKTYPE_ID", getIntent().getStringExtra("WORKTYPE_ID"));
                intent1.putExtra("PARK_ID", getIntent().getStringExtra("PARK_ID"));
                intent1.putExtra("key_type", "single");
                startActivity(intent1);
                overridePendingTransitionEnter();
                break;
            case R.id.id_sure_send_rela:
                // Checks run in this order: executor chosen, manager chosen, executor not equal to
                // manager, then executor not among the assistants. Each failure shows a toast and
                // leaves the button clickable.
                if(TextUtils.isEmpty(lxr)){
                    ToastUtils.show(mContext,"请先选择执行人");
                    break;
                }
                // rebuild the assistant id list on every submit
                xzr = "";
                // Ids are joined with a trailing comma: assistants "7" and "9" plus the
                // placeholder give "7,9,".
                for (SelectPeople sele: datas) {
                    if(sele.getId() != null && !sele.getId().equals("")) {
                        xzr += (sele.getId()+",");
                    }
                }
                if(TextUtils.isEmpty(glr)){
                    ToastUtils.show(mContext,"请先选择管理人");
                    break;
                }
                if(lxr.equals(glr)){
                    ToastUtils.show(mContext,"执行人和管理人不能为同一人");
                    break;
                }
                // Drops any literal "null" text from the joined ids before the overlap check and
                // the request.
                if (!TextUtils.isEmpty(xzr) && xzr.contains("null")){
                    xzr = xzr.replace("null","");
                }
                // Rejects the submit when the executor's id equals one of the ids in the joined
                // assistant string.
                if(xzr!= null && ("," + xzr).contains("," + lxr + ",")){
                    ToastUtils.show(mContext,"执行人和协助人不能为同一人");
                    break;
                }
                // Disabled before the request so a second tap cannot send the order twice; the
                // failure paths enable it again.
                tvQdpf.setClickable(false);
                // The last comma is cut off: "7,9," is sent as "7,9". A blank remark is sent as
                // "".
                distributeWorkOrders(getIntent().getStringExtra("WORKUNIT_ID"),lxr,glr,TextUtils.isEmpty(xzr) ? "" : xzr.substring(0, xzr.lastIndexOf(",")),
                        TextUtils.isEmpty(etBz.getText().toString()) ? "" : etBz.getText().toString());
                break;
            default:
                break;
        }
    }
    @Override
    public String getToken() {
        // Read from SPUtils under "token".
        return SPUtils.get("token");
    }

    @Override
    public void finAct() {
        // Sends UnitStatus(1) on Rxbus and, through EventBus, a BaseEvent with two refresh keys,
        // before the screen finishes.
        Rxbus.getDefault().send(new UnitStatus(1));
        tvQdpf.setClickable(true);
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.data = "key_refresh_all_order";
        baseEvent.data1 = "key_refresh_order_detail";
        EventBus.getDefault().post(baseEvent);
        finish();
        overridePendingTransitionOut();
    }

    @Override
    public void setCanClick(boolean flag) {
        tvQdpf.setClickable(flag);
    }

    @Override
    public void setupActivityComponent() {
        // No presenter is used; passing null only makes setPresenter point mTasksView at this
        // activity.
        setPresenter(null);
    }

    @Override
    public void setPresenter(RepairOrderContract.Presenter presenter) {
        // 本类实现，不需要进行presenter
        mTasksView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void showLoadingDialog() {
        tvQdpf.setClickable(false);
        // Also disables the submit view while the dialog is showing.
        loadingDialogFrament.show(getSupportFragmentManager(), "loadingdialog");
    }
    @Override
    public void dismissLoadingDialog() {
        tvQdpf.setClickable(true);
        // The submit view is re-enabled even if the dialog is null.
        if (loadingDialogFrament != null)
            loadingDialogFrament.dismiss();
    }

    //派发工单
    public void distributeWorkOrders(String WORKUNIT_ID,String EXEC_PERSON_ID,String MANAGE_PERSON_ID,
                                     String ASSES_PERSON_ID,String REMARK){
        // Shows the loading dialog, which also disables the submit view, before the request is
        // queued.
        mTasksView.showLoadingDialog();
        OfflineReq offlineReq = new OfflineReq();

        // The token and the ems value come from a new OfflineReq. The call is asynchronous, and on
        // Android, Retrofit delivers its callbacks on the main thread, so the views can be touched
        // inside them.
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .distributeWorkOrders(offlineReq.token,WORKUNIT_ID,EXEC_PERSON_ID,MANAGE_PERSON_ID,ASSES_PERSON_ID,
                        REMARK,offlineReq.ems)
                .enqueue(new Callback<DoBean>() {
                    @Override
                    public void onResponse(Call<DoBean> call, Response<DoBean> response) {
                        DoBean doBean = response.body();
                        // Success requires a parsed body whose CODE is the string "0"; an empty
                        // body or any other code counts as failure.
                        if(doBean != null && "0".equals(doBean.getCODE())){
                            ToastUtils.show(mContext,"派发工单成功");
                            mTasksView.finAct();
                        } else {
                            // Both failure paths hide the dialog and re-enable the submit view, so
                            // the user can retry with the same choices.
                            mTasksView.dismissLoadingDialog();
                            mTasksView.setCanClick(true);
                            ToastUtils.show(mContext,"派发工单失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<DoBean> call, Throwable t) {
                        // Network or conversion errors end up here, with the same recovery as a
                        // rejected response.
                        mTasksView.dismissLoadingDialog();
                        mTasksView.setCanClick(true);
                        ToastUtils.show(mContext,"派发工单失败");

                    }
                });
    }
}
