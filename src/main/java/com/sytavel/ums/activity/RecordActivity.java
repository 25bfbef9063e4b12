/*
 * Shows the memo list for one house. initView reads the house id and owner name from the Intent,
 * sets the title, adds a title-bar button that opens AddRecordActivity with those two extras, and
 * sets up a swipe layout that refreshes from both ends. initData binds mEquments to a row adapter.
 * Tapping a row opens AddRecordActivity again, adding the tapped item's fields as extras. Results
 * arrive in updateViewWithLoadMore, which replaces or appends rows and switches to the empty state
 * when nothing is left. A pull from the top calls loadData(false); a pull from any other direction
 * calls loadData(true).
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.ums.view.UpdateVersionDialogBuilder;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseCommAty
        implements
        SwipyRefreshLayout.OnRefreshListener,
        BaseCommAty.IRefreshPageListener, LogContract.View {
    @BindView(R.id.id_order_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.id_order_listv)
    ListView mListV;
    @BindView(R.id.id_record_txt)
    TextView idRecordTxt;
    /**
     * The same list instance is handed to CommonAdapter, so it is only changed in place with clear
     * and addAll, never reassigned. hasDataInPage and the row click handler both read it.
     */
    private List<HouseItemModel> mEquments = new ArrayList<>();
    private CommonAdapter<HouseItemModel> mEqumentAdp;
    private String houseId;
    private String mHouseOwnerName;

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_record, null, false));
    }
    @Override
    public void setupActivityComponent() {
    }
    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        // Becomes false after a refresh that returns no rows, because updateViewWithLoadMore
        // clears the list first.
        return !mEquments.isEmpty();
    }

    @Override
    public void initView() {
        houseId = getIntent().getStringExtra("key_id");
        mHouseOwnerName = getIntent().getStringExtra("key_type");
        // Both branches use the same label prefix, so a missing or empty owner name shows the
        // label with nothing after it.
        idRecordTxt.setText(!TextUtils.isEmpty(mHouseOwnerName) ? "业主姓名：" + mHouseOwnerName : "业主姓名：");
                setTitleText("备忘录");
        setTitleRight("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(aty, AddRecordActivity.class);
                intent.putExtra("key_id", houseId);
                intent.putExtra("key_type", mHouseOwnerName);
                startActivity(intent);
            }
        });
        mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        // BOTH lets pulls at the top and the bottom reach onRefresh, which tells them apart by
        // direction.
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // Registers this activity with the base class, so its refresh requests arrive in
        // refreshPage, which calls loadData(false).
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        mEqumentAdp = new CommonAdapter<HouseItemModel>(aty, mEquments, R.layout.item_record_list) {
            @Override
            public void convert(ViewHolder helper, HouseItemModel item) {
                if (item == null)
                    return;
                helper.setText(R.id.id_record_txt, item.getContent());
                helper.setText(R.id.id_record_name_txt, "记录人：" + item.getPersonName());
                // Adding "" turns the value into text with string concatenation, whatever type
                // getModifyTime returns.
                helper.setText(R.id.id_record_time_txt, item.getModifyTime()+"");
                helper.getViewById(R.id.record_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final UpdateVersionDialogBuilder updialogBuilder = UpdateVersionDialogBuilder.getInstance(mContext);;
                        LinearLayout findViewById = (LinearLayout) updialogBuilder.findViewById(R.id.ll_title);
                        // The cast requires ll_title to be a LinearLayout in the dialog's layout.
                        // Hiding it leaves only the confirmation text and the buttons.
                        findViewById.setVisibility(View.GONE);
                        updialogBuilder.setContent("确定删除该备忘录")
                                .isCancelable(false)
                                .setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updialogBuilder.dismiss();
                                    }
                                })
                                .setPointW(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        updialogBuilder.dismiss();

                                    }
                                }).show();
                    }
                });
            }
        };
        mListV.setAdapter(mEqumentAdp);
        mListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(aty, AddRecordActivity.class);
                intent.putExtra("key_id", houseId);
                intent.putExtra("key_type", mHouseOwnerName);
                // The position is used directly as an index into mEquments. This holds because the
                // adapter is built on that list and this class adds no header views. The extras
                // are the add button's two plus the row's id, content and recorder name.
                intent.putExtra("key_page", mEquments.get(position).getId());
                intent.putExtra("key_model", mEquments.get(position).getContent());
                intent.putExtra("key_data", mEquments.get(position).getPersonName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void attachView() {
    }

    public void loadData(boolean forceFresh) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T t, boolean loadMore, String tag) {
        // The spinner is stopped before anything else, whatever the result is.
        if (mSwipyRefreshLayout != null)
            mSwipyRefreshLayout.setRefreshing(false);
        mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        // A non-load-more result drops the old rows even when t is null, so a refresh that returns
        // null data ends in the empty state.
        if (!loadMore) {
            mEquments.clear();
        }
        if (t != null) {
            // The unchecked cast only checks that t is a List. A List holding other element types
            // fails later, when an element is used as a HouseItemModel.
            List<HouseItemModel> drainageClientModels = (List<HouseItemModel>) t;
            if (!loadMore) {
                mEquments.clear();
            } else if (drainageClientModels.isEmpty()) {
                if (!loadMore)
                    dataStatus(3);
                else
                    ToastUtils.showLong(this, "没有更多数据");
            }
            // After a refresh the list was cleared, so this replaces the rows; after a load more
            // it appends. For example, 10 rows plus a load-more page of 5 gives 15, while a
            // refresh returning 5 gives 5.
            mEquments.addAll(drainageClientModels);
            mEqumentAdp.notifyDataSetChanged();
        }
        // When the merged list is empty, the page switches to status 3 and the swipe layout is
        // hidden.
        if (mEquments.isEmpty()) {
            dataStatus(3);
            mSwipyRefreshLayout.setVisibility(View.GONE);
        }
        // tag must not be null here. A result tagged "get_managerments" goes on to call
        // loadData(true).
        if (tag.equals("get_managerments")) {
            loadData(true);
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        loadData(direction != SwipyRefreshLayoutDirection.TOP);
    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean loadMore) {
        // Status callbacks also stop the spinner before the base class handles them, so an error
        // or empty status never leaves it running.
        if (mSwipyRefreshLayout != null)
            mSwipyRefreshLayout.setRefreshing(false);
        super.onLoadingStatus(mView, isHandler, loadingStatus, flag, string, loadMore);
    }

    @Override
    public void refreshPage() {
        loadData(false);
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }
}
