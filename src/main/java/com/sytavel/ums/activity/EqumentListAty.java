/*
 * Shows a pull-to-refresh list of equipment for the id passed in the Intent's "key_id". It fills
 * each row with name, number, type and status. Requests go to EqumentListPresenter through the
 * base class's presenter field, which is cast for the call. Answers return through
 * updateViewWithLoadMore, which either replaces or extends mEquments and switches to the empty
 * state when the list ends up empty. Pulling down reloads and pulling up asks for more.
 */
package com.sytavel.ums.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.presenter.EqumentListPresenter;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EqumentListAty extends BaseCommAty implements SwipyRefreshLayout.OnRefreshListener, BaseCommAty
        .IRefreshPageListener, LogContract.View {
    @BindView(R.id.id_order_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.id_order_listv)
    ListView mListV;

    private CommonAdapter<HouseItemModel> mEqumentAdp;
    /**
     * Backs the adapter and hasDataInPage; the adapter is refreshed with notifyDataSetChanged
     * after each change.
     */
    private List<HouseItemModel> mEquments = new ArrayList<>();
    private String id;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_order, null, false));
    }

    @Override
    public void initPresenter() {
        // attachView is empty in this class, so building the presenter is the only setup done
        // here.
        presenter = new EqumentListPresenter(this);
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        return !mEquments.isEmpty();
    }

    @Override
    public void initView() {
        setTitleText("设备清单");
        id = getIntent().getStringExtra("key_id");
        mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        // Both swipe directions are enabled; onRefresh treats TOP as a reload and any other
        // direction as load-more.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        mEqumentAdp = new CommonAdapter<HouseItemModel>(aty, mEquments, R.layout.item_equment_list) {

            @Override
            public void convert(ViewHolder helper, HouseItemModel item) {
                // Null rows are left unfilled instead of throwing.
                if (item == null) {
                    return;
                }
                helper.setText(R.id.id_equment_name_txt, item.getName());
                helper.setText(R.id.id_equment_id_txt, "设备编号：" + item.getEquipName());
                helper.setText(R.id.id_equment_type_txt, "设备分类：" + item.getTypeName());
                helper.setText(R.id.id_equment_status_txt, "设备状态：" + item.getEquipStatusName());
            }
        };
        mListV.setAdapter(mEqumentAdp);
        loadData(false);
    }

    /**
     * false requests a fresh first load and true asks for the next batch, always for the same
     * key_id.
     */
    public void loadData(boolean isLoadmore) {
        ((EqumentListPresenter) presenter).getEqumentList(isLoadmore, id);
    }

    @Override
    public <T> void updateViewWithLoadMore(T t, boolean isLoadmore, String calss_name) {
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        if (!isLoadmore) {
            mEquments.clear();
        }
        if (t != null) {
            List<HouseItemModel> models = (List<HouseItemModel>) t;
            if (!isLoadmore) {
                mEquments.clear();
            } else {
                if (models.isEmpty()) {
                    if (!isLoadmore) {
                        dataStatus(3);
                    } else {
                        ToastUtils.showLong(this, "没有更多数据");
                    }
                }
            }
            mEquments.addAll(models);
            mEqumentAdp.notifyDataSetChanged();
        }
        // Reached after any response, including a null one; with no rows the base empty status 3
        // is shown and the list hidden.
        if (mEquments.isEmpty()) {
            dataStatus(3);
            mSwipyRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isThrowable, int tagObj, int errorHttpOrRetrofit, String msg, boolean isError) {
        // Stopping the spinner here covers failed requests too, which never reach
        // updateViewWithLoadMore.
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        super.onLoadingStatus(mView, isThrowable, tagObj, errorHttpOrRetrofit, msg, isError);
    }

    @Override
    public void refreshPage() {
        loadData(false);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadData(false);
        } else {
            loadData(true);
        }
    }

    @Override
    public void attachView() {
    }

    @Override
    public void setupActivityComponent() {
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }
}
