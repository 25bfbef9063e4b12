/*
 * Shows a two-pane category browser, with a RecyclerView of first-level categories on the left and
 * a ListView of the selected category's children on the right. initData creates both adapters
 * before the category request is sent, because the response handler and the click handler call
 * notifyDataSetChanged on them. Both adapters hold this fragment's own lists, so every update
 * clears and refills those lists in place and then notifies. Selection is kept as a flag on each
 * first-level item: the flag is cleared on all items and then set on one whenever the choice
 * changes.
 */
package com.sytavel.elecbusiness.fragment;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.elecbusiness.adapter.DividerVertical;
import com.sytavel.elecbusiness.adapter.GoodsTypeLevelOneAdapter;
import com.sytavel.elecbusiness.adapter.GoodsTypeLevelTwoAdapter2;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsTypeListReq;
import com.sytavel.http.bean.response.GoodsTypeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */

public class GoodsTypeFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView rv1;

    private ListView lv2;

    private ImageView ivBack;

    private TextView tvTitle;

    /**
     * Backing list of the left adapter; it is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing current data.
     */
    private List<GoodsTypeListResp> mLevelOneList = new ArrayList<>();

    /**
     * Backing list of the right adapter, holding the children of whichever first-level item is
     * selected.
     */
    private List<GoodsTypeListResp.Child> mLevelTwoList = new ArrayList<>();

    private GoodsTypeLevelOneAdapter mLevelOneAdapter;

    private GoodsTypeLevelTwoAdapter2 mLevelTwoAdapter;

    /**
     * Last firstVisibleItem acted on by LevelTwoScrollListener, so the left pane changes only when
     * the top visible row changes; starts at 0.
     */
    private int mLevelTwoCurrentIndex;

    @Override
    protected void initView(View v) {

        tvTitle = v.findViewById(R.id.tv_title);
        ivBack = v.findViewById(R.id.iv_back);
        rv1 = v.findViewById(R.id.rv1);
        lv2 = v.findViewById(R.id.lv2);
    }

    /**
     * 初始化左侧一级分类列表
     */
    private void initLevelOneAdapter() {

        mLevelOneAdapter = new GoodsTypeLevelOneAdapter(getContext(), mLevelOneList);

        rv1.setAdapter(mLevelOneAdapter);
        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.setItemAnimator(new DefaultItemAnimator());
        rv1.addItemDecoration(new DividerVertical(new ColorDrawable()));

        mLevelOneAdapter.setOnItemClickListener(new GoodsTypeLevelOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Clears every flag first so that only the clicked item ends up selected.
                clearAllLevelOneSelection();

                // 点击的一级分类
                GoodsTypeListResp mGoodsTypeListResp = mLevelOneList.get(position);

                // 装载二级分类
                mLevelTwoList.clear();
                // Refilling in place instead of assigning a new list keeps mLevelTwoAdapter bound
                // to this data.
                mLevelTwoList.addAll(mGoodsTypeListResp.getChildren());

                mGoodsTypeListResp.setSelected(true);

                // Moves the right list back to its first row so the new children are shown from
                // the top.
                lv2.setSelection(0);

                mLevelOneAdapter.notifyDataSetChanged();
                mLevelTwoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void clearAllLevelOneSelection() {
        for (GoodsTypeListResp mGoodsTypeListResp : mLevelOneList) {
            mGoodsTypeListResp.setSelected(false);
        }
    }

    /**
     * 右侧二级分类列表的滚动监听，同步选中左侧一级分类
     */
    public class LevelTwoScrollListener implements AbsListView.OnScrollListener {

        /**
         * Latest state reported by onScrollStateChanged, read by onScroll to ignore callbacks
         * while the list is idle.
         */
        private int scrollState;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (mLevelTwoList == null || firstVisibleItem >= mLevelTwoList.size()) {
                return;
            }

            if (mLevelOneList == null || mLevelOneList.isEmpty()) {
                return;
            }

            // Callbacks that arrive while idle are dropped, so only scrolling in progress moves
            // the left selection.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                return;
            }

            // 设置选中的一级分类
            if (mLevelTwoCurrentIndex != firstVisibleItem && firstVisibleItem >= 0) {

                // The top visible child row index is used directly as a first-level position; for
                // example, if row 3 is first visible, left item 3 is selected and scrolled into
                // view.
                mLevelTwoCurrentIndex = firstVisibleItem;

                // 先清空
                clearAllLevelOneSelection();

                // 再设置当前选中
                mLevelOneList.get(firstVisibleItem).setSelected(true);
                rv1.scrollToPosition(firstVisibleItem);

                mLevelOneAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化服务器获取的二级分类列表
     */
    private void initLevelTwoAdapter() {

        mLevelTwoAdapter = new GoodsTypeLevelTwoAdapter2(getContext(), mLevelTwoList);
        lv2.setAdapter(mLevelTwoAdapter);
    }

    @Override
    protected void initData() {

        tvTitle.setText("分类");

        initLevelOneAdapter();
        initLevelTwoAdapter();
        initListener();
        // Sent last, so both adapters already exist when the callback arrives.
        httpGetGoodsTypeList();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    private void httpGetGoodsTypeList() {

        RequestService mRequestService = RetrofitFactory.getInstance().create(RequestService.class);

        GoodsTypeListReq mGoodsTypeListReq = new GoodsTypeListReq();
        mRequestService.getGoodsTypeList(mGoodsTypeListReq).enqueue(new MyCallback<Result<List<GoodsTypeListResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<GoodsTypeListResp>> result) {

                // A null result or null data leaves the current lists as they were.
                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpGetGoodsTypeListSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(GoodsTypeFragment.this.getContext(), message);
            }
        });
    }

    private void onHttpGetGoodsTypeListSuccess(List<GoodsTypeListResp> data) {

        // Both lists are emptied before refilling, so an empty response leaves both panes empty
        // with nothing selected.
        mLevelOneList.clear();
        mLevelTwoList.clear();

        if (data != null && !data.isEmpty()) {
            // Preselects the first category and loads its children into the right pane, so the
            // screen opens as if that item had been clicked.
            data.get(0).setSelected(true);
        }

        mLevelOneList.addAll(data);

        if (data != null && !data.isEmpty()) {
            mLevelTwoList.addAll(data.get(0).getChildren());
        }

        mLevelOneAdapter.notifyDataSetChanged();
        mLevelTwoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_goods_type;
    }
}
