/*
 * Shows one paged list of house orders for an id and a pos selector, both set as arguments by
 * newInstance. initData builds the adapter, whose row content depends on pos, and loads page 0. A
 * pull from the top reloads page 0, and any other direction asks for the next page. Each response
 * reaches onLoadingStatus and updateViewWithLoadMore through mView, which attachView points at
 * this fragment, so initPresenter must run before any load. mRecordPage, mIndex and isDataError
 * together make a failed or empty page be requested again rather than skipped.
 */
package com.sytavel.ums.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.bean.HouseListModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.offline.activity.OrderProgressActivity;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseOrderListFrg extends BaseCommFrg implements SwipyRefreshLayout.OnRefreshListener,
        BaseCommFrg.IRefreshPageListener, LogContract.View {

    @BindView(R.id.id_order_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.id_order_listv)
    ListView mListV;

    /**
     * Backing list of the adapter; it is cleared and refilled in place, never replaced.
     */
    private List<HouseItemModel> mHouses = new ArrayList<>();
    private CommonAdapter<HouseItemModel> mHouseAdp;
    private IViewController mView;
    private String id;
    /**
     * The pos values '1', '2' and '3' decide which fields a row shows and whether a tap opens
     * details.
     */
    private String pos;
    /**
     * mRecordPage counts pages; mIndex is the page sent in the last request and is kept for
     * retries.
     */
    private int mRecordPage = 0;
    private int mIndex = 0;
    /**
     * Set when the last response failed or brought no rows, so the next load-more repeats that
     * page.
     */
    private boolean isDataError = false;

    public static HouseOrderListFrg newInstance(String id, String pos) {
        HouseOrderListFrg frg = new HouseOrderListFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("pos", pos);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_order, null, false));
    }

    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        return !mHouses.isEmpty();
    }

    @Override
    public void initView() {
        // This relies on the fragment being built through newInstance, which sets both arguments.
        id = getArguments().getString("key_id");
        pos = getArguments().getString("pos");
        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        mHouseAdp = new CommonAdapter<HouseItemModel>(frg, mHouses, R.layout.item_house_order_list) {
            @Override
            public void convert(ViewHolder helper, HouseItemModel item) {
                if (null == item)
                    return;
                TextView mStatus = (TextView) helper.getViewById(R.id.id_house_order_status_txt);
                if (TextUtils.equals("1", pos) || TextUtils.equals("3", pos)) {
                    //我的工单 所有工单不展示工单号
                    helper.setText(R.id.id_house_order_id_txt, item.getId());
                    mStatus.setText(item.getUnitStatusName());
                } else {
                    //我的报装申请不展示
                    helper.setText(R.id.id_house_order_id_txt, "");
                    mStatus.setText(item.getApplyStatusName());
                }
                // The default is white text on the main background. For pos '1' or '3' only
                // unitStatus '8' keeps it and other statuses get grey on a light background; pos
                // '2' always keeps it.
                mStatus.setTextColor(getResources().getColor(R.color.white));
                mStatus.setBackgroundResource(R.drawable.shape_bg_main_f5f5);
                if ((TextUtils.equals("1", pos) || TextUtils.equals("3", pos))
                        && !TextUtils.equals("8", item.getUnitStatus())) {
                    //我的工单(除了完单) 所有工单 不展示工单状态
                    mStatus.setTextColor(getResources().getColor(R.color.color_666666));
                    mStatus.setBackgroundResource(R.drawable.shape_bg_f5f5f5);
                }
                helper.setText(R.id.id_house_order_desc_txt, item.getWorkunitName());
                helper.setText(R.id.id_house_order_execute_txt, "执行人：" + item.getPersonName());
                helper.setText(R.id.id_house_order_time_txt, "时间：" + item.getCreateDate());
                //所有工单 展示项目名称
                if (TextUtils.equals("3", pos)) {
                    helper.setVisible(R.id.id_order_project_txt, true);
                    helper.setText(R.id.id_order_project_txt, "所属项目：" + item.getParkName());
                } else {
                    helper.setVisible(R.id.id_order_project_txt, false);
                }
            }
        };
        mListV.setAdapter(mHouseAdp);
        mListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
                //我的报装申请(没有详情数据)
                if (TextUtils.equals("2", pos)) {
                    ToastUtil.showToast(frg,"报装申请没有详情数据");
                    return;
                }
                //我的工单 所有工单
                final Intent mIntent = new Intent(frg, OrderProgressActivity.class);
                // Position i indexes mHouses directly.
                mIntent.putExtra("WORKUNIT_ID", mHouses.get(i).getId());
                mIntent.putExtra("UNIT_STATUS", mHouses.get(i).getUnitStatus());
                startActivity(mIntent);
            }
        });
        // The first load runs only after the adapter exists, since results notify it.
        loadData(false);
    }

    public void loadData(final boolean loadMore) {
        if (!loadMore) {
            isDataError = false;
            mRecordPage = 0;
        } else {
            //如果数据加载错误不再记页
            if (isDataError) {
                // Example: pages 0 and 1 load and mIndex is 1, so a load-more asks for page 2. If
                // page 2 is empty, isDataError is set, and the next load-more sets mRecordPage
                // back to mIndex, 2, so page 2 is asked for again instead of page 3.
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;
        //网络请求参数
        Map<String, String> params = new HashMap<>();
        params.put("token", "xxx");
        params.put("parkId", "xxx");
        params.put("ems", "true");
        // Asks for 20 rows of page mIndex with the stored token and the current project id.
        RetrofitFactory.getInstance(MyApplication.getgAppContext())
        .create(RequestService.class)
        .getHouseOrderList(SPUtils.get("token"), Session.getProjectId(), id, pos, mIndex + "", "20", "true")
        .enqueue(new MyCallback<Result<List<HouseListModel>>>(getActivity()) {
            @Override
            protected void onSuccess(Result<List<HouseListModel>> response) {
                // A null response, an empty page and a failure all set isDataError; only a page
                // with rows clears it.
                if(response!=null){
                    List<HouseListModel> mBuilds = response.getData();
                    if (null == mBuilds || mBuilds.isEmpty()) {
                        //如果数据加载错误不再记页
                        isDataError = true;
                        if (!loadMore) {
                            mView.onLoadingStatus(mView, false, 1004, 1004, "", loadMore);
                        } else {
                            mView.onLoadingStatus(mView, false, 1003, 1003, "", loadMore);
                        }
                    } else {
                        isDataError = false;
                        mView.onLoadingStatus(mView, false, 1003, 1003, "", loadMore);
                    }
                    // The page is passed on even when null or empty, so a fresh load still clears
                    // the old rows.
                    mView.updateViewWithLoadMore(mBuilds, loadMore, "get_house_liset");
                }else {
                    //如果数据加载错误不再记页
                    isDataError = true;
                    mView.onLoadingStatus(mView, false, 1002, 1002, "", loadMore);
                }
            }

            @Override
            protected void onFail(String errMsg, int flag) {
                //如果数据加载错误不再记页
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, "", loadMore);
            }

            @Override
            public void onTokenOut() {
                //如果数据加载错误不再记页
                isDataError = true;
                mView.onLoadingStatus(mView, false, 1002, 1002, "", loadMore);
            }
        });
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean loadMore, String table) {
        // Any result ends the spinner and shows the layout again, which an earlier empty result
        // may have hidden.
        if (null != mSwipyRefreshLayout) {
            mSwipyRefreshLayout.setRefreshing(false);
            mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        }
        if (!loadMore) {
            mHouses.clear();
        }
        if (null != data) {
            final List<HouseItemModel> tems = (List<HouseItemModel>) data;
            if (!loadMore) {
                mHouses.clear();
            } else {
                //全部加载完毕
                if (tems.isEmpty()) {
                    if (!loadMore) {
                        dataStatus(3);
                    } else {
                        ToastUtils.showLong(getActivity(), "没有更多数据");
                    }
                }
            }
            mHouses.addAll(tems);
            mHouseAdp.notifyDataSetChanged();
        }
        // When no rows remain, the empty state is shown and the list hidden until the next result.
        if (mHouses.isEmpty()) {
            dataStatus(3);
            if (null != mSwipyRefreshLayout)
                mSwipyRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void toLoginAct(boolean requestLogin) {
        toLoginActBase(requestLogin);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP reloads from page 0; any other direction loads the next page.
        loadData(!(direction == SwipyRefreshLayoutDirection.TOP));
    }

    @Override
    public void refreshPage() {
        loadData(false);
    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isShow, int pos, int currValue,
                                String top, boolean loadMore) {
        // The spinner is stopped before the base class shows the status, so a failed load does not
        // leave it running.
        if (null != mSwipyRefreshLayout)
            mSwipyRefreshLayout.setRefreshing(false);
        super.onLoadingStatus(mView, isShow, pos, currValue, top, loadMore);
    }

    @Override
    public void attachView() {
        mView = this;
    }
}
