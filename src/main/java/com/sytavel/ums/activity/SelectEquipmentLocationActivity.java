/*
 * Shows a list of equipment fetched from the server so the user can pick one item and send it back
 * over Rxbus as an EquipmentId. The list can be narrowed by a location that arrives as a
 * SelectHome event on Rxbus, by an equipment code, or by a name, each typed with the keyboard's
 * search action. Each query goes through getEquipmentList: it empties dataBeans, which the adapter
 * displays, then fills it again through updateDatas when the response comes back. equipmentID
 * stores the current pick. Any new search or new location clears it, and tv_ok refuses to go on
 * while it is null.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.adapter.EquipmentListAdapter;
import com.sytavel.ums.bean.EquipmentId;
import com.sytavel.ums.bean.EquipmentList;
import com.sytavel.ums.bean.SelectHome;
import com.sytavel.ums.itface.SelectEquipmentItemCallBack;
import com.sytavel.ums.itface.SelectEquipmentLocationContract;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.GridItemDividerDecoration;
import com.sytavel.ums.view.RecyclerViewFinal;
import com.sytavel.ums.view.SwipeRefreshLayoutFinal;
import com.sytavel.ums.view.WrapContentLinearLayoutManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comview.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查询设备列表
 */
public class SelectEquipmentLocationActivity extends BaseActivity implements SelectEquipmentLocationContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_bswz)
    RelativeLayout rlBswz;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.et_sbname)
    EditText etSbname;
    @BindView(R.id.rv_sblist)
    RecyclerViewFinal rvSblist;
    /**
     * Bound to the tv_worktype view; it shows the name of the location chosen through the
     * SelectHome event.
     */
    @BindView(R.id.tv_worktype)
    TextView tvAddress;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    /**
     * Filled in only from a SelectHome event. Of these fields, floorId and stageId are sent as
     * query filters.
     */
    private String addressId;
    private String floorId, houseId;
    /**
     * The Rxbus subscription created in initListener; onDestroy disposes it.
     */
    private Disposable disposable;
    /**
     * Backing list for the adapter. The field may be swapped for a new list, so the adapter is
     * pointed at it again each time the list is refreshed.
     */
    private List<EquipmentList.DataBean> dataBeans = new ArrayList<>();
    private EquipmentListAdapter<EquipmentList.DataBean> adapter;
    /**
     * Starts empty, so no stageId filter is sent until a location is chosen.
     */
    private String stageId = "";
    /**
     * The equipment picked from the list, or null if nothing is picked; tv_ok checks this before
     * sending a result.
     */
    private EquipmentId equipmentID = null;

    @Override
    public void toLoginAct(boolean isneedcallback) {
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Rxbus subscription so later events no longer reach this destroyed activity.
        disposable.dispose();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_equipment_location);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rvSblist.setHasFixedSize(true);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        rvSblist.addItemDecoration(new GridItemDividerDecoration(mContext, R.dimen.divider_height, R.color.line));
        rvSblist.setItemAnimator(new DefaultItemAnimator());
        rvSblist.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter is built over the current dataBeans list and reports row taps through the
        // callback below.
        adapter = new EquipmentListAdapter<>(mContext, R.layout.item_equipment, dataBeans);
        adapter.setCallBack(new SelectEquipmentItemCallBack() {
            @Override
            public void selectEquipment(int position) {
                // Single selection: every row is cleared before the tapped row is marked. For
                // example, tapping row 2 after row 0 leaves only row 2 selected.
                for (EquipmentList.DataBean dataBean : dataBeans) {
                    dataBean.setSelect(false);
                }
                EquipmentList.DataBean dataBean = dataBeans.get(position );
                dataBean.setSelect(true);
                adapter.notifyDataSetChanged();
                // A new EquipmentId is built on each tap. The optional text fields fall back to ""
                // when they are null or empty, so the result sent on OK never carries null for
                // those five values.
                equipmentID = new EquipmentId();
                equipmentID.setId(String.valueOf(dataBean.getId()));
                equipmentID.setLatitude_(dataBean.getLatitude_());
                equipmentID.setLongitude_(dataBean.getLongitude_());
                equipmentID.setName(dataBean.getName());
                equipmentID.setAddress(TextUtils.isEmpty(dataBean.getAddress()) ? "" : dataBean.getAddress());
                equipmentID.setBm(TextUtils.isEmpty(dataBean.getLoc_simple_name()) ? "" : dataBean.getLoc_simple_name());
                equipmentID.setSimpleName(TextUtils.isEmpty(dataBean.getEquip_simple_name()) ? "" : dataBean.getEquip_simple_name());
                equipmentID.setFl(TextUtils.isEmpty(dataBean.getType_name()) ? "" : dataBean.getType_name());
                equipmentID.setXh(!TextUtils.isEmpty(dataBean.getModel_name()) ? dataBean.getModel_name() : "");

            }
        });

        rvSblist.setAdapter(adapter);


    }

    @Override
    public void initData() {
        // Loads every item (searchType -1) using the current floor and stage; if either is empty,
        // it is left out of the query.
        getEquipmentList(floorId, stageId, "", "", -1);
    }

    /**
     * 获取设备列表
     * <p>
     * searchType:0更具设备编号查询，1根据设备名称 查询 -1全查
     */
    public void getEquipmentList(String floorId, String stageId, String EQUIP_CODE, String NAME, int searchType) {
        // Clears the rows at once so the old list is not shown while the request is pending.
        dataBeans.clear();
        if (null != adapter) {
            adapter.setmDatas(this.dataBeans);
            adapter.notifyDataSetChanged();
        }
        // Example: searchType 0 with code "A1", floorId "5" and an empty stageId sends token,
        // parkId, floorId=5, EQUIP_CODE=A1 and ems=true.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.get("token"));
        map.put("parkId", Session.getProjectId());
        if (!TextUtils.isEmpty(floorId)) {
            map.put("floorId", floorId);
        }
        if (!TextUtils.isEmpty(stageId)) {
            map.put("stageId", stageId);
        }
        // For any other searchType, such as -1, neither EQUIP_CODE nor NAME is added, so the
        // server is asked for all equipment that matches the other filters.
        if (searchType == 0) {
            map.put("EQUIP_CODE", EQUIP_CODE);
        } else if (searchType == 1) {
            map.put("NAME", NAME);
        }

        map.put("ems", "true");
        // The request runs asynchronously; the list is filled only when onResponse delivers a body
        // with data.
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getEquipmentList(map)
                .enqueue(new Callback<Result<EquipmentList>>() {
                    @Override
                    public void onResponse(Call<Result<EquipmentList>> call, Response<Result<EquipmentList>> response) {
                        // A null body or null data shows a toast and leaves the list empty.
                        if (response.body() != null && response.body().getData() != null) {
                            updateDatas(response.body().getData().getData());
                        } else {
                            ToastUtils.showLong(mContext, "查询设备列表失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<EquipmentList>> call, Throwable t) {
                        // If the request fails, any loading dialog is closed and a toast is shown,
                        // and the list stays empty after the clear above.
                        LoadingDialog.cancel();
                        ToastUtils.showLong(mContext, "查询设备列表失败！");
                    }
                });
    }


    @Override
    public void initListener() {
        // Receives every Rxbus event but acts only on SelectHome; other event types are ignored.
        disposable = Rxbus.getDefault().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof SelectHome) {
                    tvAddress.setText(((SelectHome) o).getHome());
                    addressId = ((SelectHome) o).getId();
                    stageId = ((SelectHome) o).getStageId();
                    floorId = ((SelectHome) o).getFloorId();
                    houseId = ((SelectHome) o).getHouseId();
                    // The old pick belongs to the previous location's list, so it is dropped and
                    // the user must choose again.
                    equipmentID = null;
                    // getEquipmentList passes this new list to the adapter.
                    dataBeans = new ArrayList<>();
                    getEquipmentList(floorId, stageId, "", "", -1);
                }

            }
        });

        etBz.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action. A null event comes from the soft
                // keyboard, and the ACTION_DOWN check makes a hardware Enter key fire once rather
                // than on both down and up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // An empty field shows a toast and no search is run; the action is consumed
                    // either way.
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        ToastUtils.showLong(mContext, "设备编号不能为空");
                    } else {
                        equipmentID = null;
                        dataBeans = new ArrayList<>();
                        // Searches by the trimmed code (searchType 0) after clearing the previous
                        // pick.
                        getEquipmentList(floorId, stageId, etBz.getText().toString().trim(), "", 0);
                    }

                    return true;
                }
                // Any other editor action is left for default handling.
                return false;
            }
        });
        etBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.LogD("etBz-change", "count:" + i2 + ",s=" + charSequence.toString());
                // Clearing the code field reloads the full list. The name field does not do this.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    getEquipmentList(floorId, stageId, "", "", -1);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSbname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

                    if (TextUtils.isEmpty(v.getText().toString())) {
                        ToastUtils.showLong(mContext, "设备名称不能为空");
                    } else {
                        equipmentID = null;
                        dataBeans = new ArrayList<>();

                        // Searches by the trimmed name (searchType 1).
                        getEquipmentList(floorId, stageId, "", etSbname.getText().toString().trim(), 1);
                    }

                    return true;
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; it does not reload the list.
                refreshLayout.onRefreshComplete();
            }
        });
    }

    //获取token
    @Override
    public String getToken() {
        // Reads the same stored token that getEquipmentList puts in the query.
        return SPUtils.get("token");
    }

    @Override
    public String getParkId() {
        return Session.getProjectId();
    }

    @Override
    public void updateDatas(List<EquipmentList.DataBean> mDatas) {
        // Replaces the contents of dataBeans, then points the adapter at it, because this field
        // may have been replaced by a new list.
        dataBeans.clear();
        dataBeans.addAll(mDatas);
        // The adapter may not exist yet if a response arrives before initView has run.
        if (null != adapter) {
            adapter.setmDatas(this.dataBeans);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setPresenter(SelectEquipmentLocationContract.Presenter presenter) {
    }

    @OnClick({R.id.iv_back, R.id.rl_bswz,R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                // Back closes the screen with the base class's exit transition.
                overridePendingTransitionOut();
                break;
            case R.id.tv_ok:
                // The result cannot be sent until a row has been tapped.
                if (equipmentID==null){
                    ToastUtils.showLong(mContext, "请先选择设备");
                    return;
                }
                // Sends the chosen EquipmentId to any Rxbus subscriber, then closes this screen.
                Rxbus.getDefault().send(equipmentID);
                finish();
                break;
            case R.id.rl_bswz:
                // Opens the location picker with the park id. A chosen location reaches this
                // screen only as a SelectHome event on Rxbus.
                Intent intent = new Intent(mContext, SelectMattertForEquipmentActivity.class);
                intent.putExtra("PARK_ID",getParkId());
                startActivity(intent);
                break;
        }
    }
}
