/*
 * Shows a paged, pull-to-refresh list of people tied to one house: relatives or tenants, depending
 * on the registration type passed in. newInstance stores the house id and type as arguments.
 * initView reads them back and wires the refresh layout, and initData builds the row adapter and
 * fetches page 0. loadData picks the page number, calls getOwnerRelativeList for twenty rows at a
 * time, and reports back through mView, which is this fragment once attachView has run.
 * updateViewWithLoadMore replaces or extends mHouses and redraws, while onLoadingStatus stops the
 * spinner before passing the status on to the base class.
 */
package com.sytavel.ums.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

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
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**与业主关系
 * 
 */
public class OwnerRelativeFrg extends BaseCommFrg implements
        SwipyRefreshLayout.OnRefreshListener,
        BaseCommFrg.IRefreshPageListener, LogContract.View {

    /**
     * Only attachView sets this. Every network callback in loadData dereferences it, so
     * initPresenter must have run before a response arrives.
     */
    private IViewController mView;

    /**
     * The type string is stored under "pos". The row binder compares it to "1": "1" shows relative
     * fields, and any other value shows tenant fields.
     */
    public static OwnerRelativeFrg newInstance(String houseId, String registType) {

        OwnerRelativeFrg ftt = new OwnerRelativeFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", houseId);
        bundle.putString("pos", registType);
        ftt.setArguments(bundle);
        return ftt;
    }

    @BindView(R.id.id_order_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.id_order_listv)
    ListView mListV;

    /**
     * Backing list shared with mHouseAdp; hasDataInPage reports its emptiness to the base class.
     */
    private List<HouseItemModel> mHouses = new ArrayList<>();
    /**
     * Page number sent in the current request; a full reload resets it to 0.
     */
    private int mRecordPage = 0;
    /**
     * Last page number requested, kept so a load-more that follows an empty or failed page retries
     * that same page.
     */
    private int mIndex = 0;
    /**
     * Set after a null, empty or failed response; makes the next load-more reuse mIndex instead of
     * advancing.
     */
    private boolean isDataError = false;
    private CommonAdapter<HouseItemModel> mHouseAdp;
    private String id;
    private String pos;

    @Override
    public View loadView(LayoutInflater mInflater, View savedInstanceState) {

        return super.loadView(mInflater, mInflater.inflate(R.layout.frg_order, null, false));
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
    public void setupActivityComponent() {

    }

    @Override
    public void initView() {
        // These arguments come from newInstance; a fragment created without them has a null
        // getArguments() here.
        id = getArguments().getString("key_id");//房产ID
        pos = getArguments().getString("pos");//1 表示业主家属

        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        // BOTH lets a pull from the top reload and a pull from the bottom load more; see
        // onRefresh.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipyRefreshLayout.setOnRefreshListener(this);

        // Hands this fragment to the base class as its page-refresh listener; refreshPage answers
        // with a full reload.
        this.setOnRefreshDataListener(this);

    }

    @Override
    public void initData() {
        mHouseAdp = new CommonAdapter<HouseItemModel>(frg,
                mHouses, R.layout.item_owner_info) {

            @Override
            public void convert(ViewHolder helper, HouseItemModel item) {

                if (null == item) {
                    return;
                }

                // pos decides which fields of the same HouseItemModel are shown; for tenants the
                // relationship label is fixed text.
                if (TextUtils.equals("1", pos)) {
                    helper.setText(R.id.id_owner_relative_txt, "与业主关系：" + item.getRelationRoleName());
                    helper.setText(R.id.id_owner_name_txt, "亲属姓名：" + item.getRelationName());
                    helper.setText(R.id.id_owner_phone_txt, "亲属电话：" + item.getRelationTel());
                } else {

                    helper.setText(R.id.id_owner_relative_txt, "与业主关系：租户");
                    helper.setText(R.id.id_owner_name_txt, "租户姓名：" + item.getTenantName());
                    helper.setText(R.id.id_owner_phone_txt, "租户电话：" + item.getTenantTel());
                }

            }
        };

        mListV.setAdapter(mHouseAdp);

        loadData(false);
    }

    /**
     * 获得业主亲属或租户数据
     */
    @SuppressWarnings("unchecked")
    public void loadData(final boolean isLoadMore) {

        // Example: page 0 loads, then a load-more asks for page 1, gets nothing and sets
        // isDataError. The next load-more sets mRecordPage back to mIndex, so page 1 is requested
        // again instead of page 2. A full reload always starts at 0 and clears the flag.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 0;
        } else {

            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage += 1;
            }
        }

        // mIndex remembers this page in case it has to be retried.
        mIndex = mRecordPage;

        Map<String, String> map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");

        // Page size is fixed at 20, and the page number is sent as its decimal string.
        RetrofitFactory.getInstance(
                MyApplication.getgAppContext()
        )
                .create(RequestService.class)
                .getOwnerRelativeList(
                        SPUtils.get("token"),
                        id,
                        pos,
                        mRecordPage + "",
                        20 + "",
                        "true")
                .enqueue(new MyCallback<Result<List<HouseListModel>>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<List<HouseListModel>> response) {
                        if (response != null) {
                            List<HouseListModel> myhouses = response.getData();

                            // For null or empty data, a first page reports 1004 and a later page
                            // 1003, and the flag makes the next load-more retry this page. The
                            // list is still passed on below, so the spinner stops and an empty
                            // reload leaves mHouses empty.
                            if (myhouses == null || myhouses.isEmpty()) {
                                isDataError = true;
                                if (!isLoadMore) {
                                    mView.onLoadingStatus(mView, false, 1004, 1004, "", isLoadMore);
                                } else {
                                    mView.onLoadingStatus(mView, false, 1003, 1003, "", isLoadMore);
                                }
                            } else {
                                isDataError = false;

                                mView.onLoadingStatus(mView, false, 1003, 1003, "", isLoadMore);
                            }
                            mView.updateViewWithLoadMore(myhouses, isLoadMore, "get_house_liset");
                        } else {
                            // A null Result, onFail and onTokenOut all report 1002 and mark the
                            // page for retry; mHouses is left untouched.
                            isDataError = true;
                            mView.onLoadingStatus(mView, false, 1002, 1002, "", isLoadMore);
                        }
                    }

                    @Override
                    protected void onFail(String errMsg, int errorCode) {
                        isDataError = true;
                        mView.onLoadingStatus(mView, false, 1002, 1002, "", isLoadMore);
                    }

                    @Override
                    public void onTokenOut() {
                        isDataError = true;
                        mView.onLoadingStatus(mView, false, 1002, 1002, "", isLoadMore);
                    }
                });
    }

    /**
     * Casts t to a raw List. A reload empties mHouses before appending the new rows, and a
     * load-more appends after the existing ones. If the list ends up empty, dataStatus(3) is
     * called and the refresh layout is hidden.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void updateViewWithLoadMore(T t, boolean isLoadMore, String updateStatus) {
        // The null check covers calls that arrive after the binding's unbind has set the view
        // fields to null.
        if(null != mSwipyRefreshLayout){

            mSwipyRefreshLayout.setRefreshing(false);
            mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        }

        if(!isLoadMore){
            mHouses.clear();
        }

        if (t != null) {
            List houseListModels = (List) t;
            if (!isLoadMore) {
                mHouses.clear();
            } else if (houseListModels.isEmpty()) {
                if (!isLoadMore) {
                    dataStatus(3);
                } else {
                    ToastUtils.showLong(getActivity(), "没有更多数据");
                }
            }
            mHouses.addAll(houseListModels);
            mHouseAdp.notifyDataSetChanged();
        }

        // Also reached when t is null, so a reload with no rows still calls dataStatus(3).
        if (mHouses.isEmpty()) {
            dataStatus(3);
            if (null != mSwipyRefreshLayout) {
                mSwipyRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Any direction other than TOP counts as a load-more.
        loadData(SwipyRefreshLayoutDirection.TOP != direction);
    }

    /**
     * 加载状态
     *
     * @param presenter
     * @param isHandler
     * @param loadingStatus
     * @param flag
     */
    @Override
    public void onLoadingStatus(IViewController presenter, boolean isHandler,
                                int loadingStatus, int flag, String str, boolean isLoadMore) {
        // Stops the spinner on every status, including failure paths that never reach
        // updateViewWithLoadMore.
        if(null != mSwipyRefreshLayout){

            mSwipyRefreshLayout.setRefreshing(false);
        }
        super.onLoadingStatus(presenter, isHandler, loadingStatus, flag, str, isLoadMore);
    }

    @Override
    public void refreshPage() {

        // Full reload starting from page 0.
        loadData(false);
    }

    @Override
    public void attachView() {
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }
}
