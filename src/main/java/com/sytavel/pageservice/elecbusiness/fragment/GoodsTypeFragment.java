/*
 * Builds a two-column category browser: a RecyclerView of level-one categories beside a ListView
 * of the selected category's children. Both adapters wrap mLevelOneList and mLevelTwoList, which
 * are only refilled in place, so each change ends with notifyDataSetChanged. initData creates the
 * adapters before sending the category request, and the success path selects the first category
 * and shows its children. Tapping a level-one row swaps in that row's children, and
 * LevelTwoScrollListener can move the level-one selection to follow the level-two list's scroll
 * position.
 */
package com.sytavel.pageservice.elecbusiness.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsTypeListReq;
import com.sytavel.http.bean.response.GoodsTypeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.DividerVertical;
import com.sytavel.pageservice.elecbusiness.adapter.GoodsTypeLevelOneAdapter;
import com.sytavel.pageservice.elecbusiness.adapter.GoodsTypeLevelTwoAdapter2;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 *
 */

public class GoodsTypeFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView rv1;
    private ListView lv2;
    private List<GoodsTypeListResp> mLevelOneList = new ArrayList<>();
    private List<GoodsTypeListResp.Child> mLevelTwoList = new ArrayList<>();
    private GoodsTypeLevelOneAdapter mLevelOneAdapter;
    private GoodsTypeLevelTwoAdapter2 mLevelTwoAdapter;
    /**
     * Position of the first visible level-two row that LevelTwoScrollListener last acted on. It
     * starts at 0, so a scroll whose first visible row is 0 changes nothing until another row has
     * been handled.
     */
    private int mLevelTwoCurrentIndex;

    @Override
    protected void initView(View root) {
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ivBack = (ImageView) root.findViewById(R.id.iv_back);
        rv1 = (RecyclerView) root.findViewById(R.id.rv1);
        lv2 = (ListView) root.findViewById(R.id.lv2);
    }

    private void initLevelOneAdapter() {
        mLevelOneAdapter = new GoodsTypeLevelOneAdapter(getContext(), mLevelOneList);
        rv1.setAdapter(mLevelOneAdapter);
        rv1.setLayoutManager(new LinearLayoutManager(getContext()));
        rv1.setItemAnimator(new DefaultItemAnimator());
        rv1.addItemDecoration(new DividerVertical(new ColorDrawable()));
        mLevelOneAdapter.setOnItemClickListener(new GoodsTypeLevelOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clearing every flag first leaves the tapped row as the only selected one.
                clearAllLevelOneSelection();
                GoodsTypeListResp resp = mLevelOneList.get(position);
                // The level-two list is emptied and refilled rather than replaced, because
                // mLevelTwoAdapter holds a reference to this same list.
                mLevelTwoList.clear();
                mLevelTwoList.addAll(resp.getChildren());
                resp.setSelected(true);
                // Jumps the level-two list back to its first row, so the new children are shown
                // from the top.
                lv2.setSelection(0);
                mLevelOneAdapter.notifyDataSetChanged();
                mLevelTwoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void clearAllLevelOneSelection() {
        for (GoodsTypeListResp resp : mLevelOneList) {
            resp.setSelected(false);
        }
    }

    private void initLevelTwoAdapter() {
        mLevelTwoAdapter = new GoodsTypeLevelTwoAdapter2(getContext(), mLevelTwoList);
        lv2.setAdapter(mLevelTwoAdapter);
    }

    @Override
    protected void initData() {
        tvTitle.setText("分类");
        // Both adapters must exist before httpGetGoodsTypeList runs, because its success path
        // calls notifyDataSetChanged on them.
        initLevelOneAdapter();
        initLevelTwoAdapter();
        initListener();
        httpGetGoodsTypeList();
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                getActivity().finish();
            }
        }
    }

    private void httpGetGoodsTypeList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        GoodsTypeListReq req = new GoodsTypeListReq();
        service.getGoodsTypeList(req).enqueue(new MyCallback<Result<List<GoodsTypeListResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<GoodsTypeListResp>> resp) {
                // A null result or null data leaves the current lists and selection untouched.
                // Failures show the server message as a toast instead.
                if (resp == null || resp.getData() == null) {
                    return;
                }
                onHttpGetGoodsTypeListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void onHttpGetGoodsTypeListSuccess(List<GoodsTypeListResp> list) {
        mLevelOneList.clear();
        mLevelTwoList.clear();
        // When the response has items, the first category is preselected and its children fill the
        // level-two list, so the screen opens with a category shown.
        if (list != null && !list.isEmpty()) {
            GoodsTypeListResp levelOne = list.get(0);
            levelOne.setSelected(true);
            mLevelTwoList.addAll(levelOne.getChildren());
        }
        mLevelOneList.addAll(list);

        mLevelOneAdapter.notifyDataSetChanged();
        mLevelTwoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_goods_type;
    }

    /**
     * 二级分类ListView滚动监听
     */
    public class LevelTwoScrollListener implements AbsListView.OnScrollListener {
        private int scrollState;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scroll events are ignored while the list is idle. They are also ignored when the
            // first visible row lies past the end of the level-two list or when the level-one list
            // is empty.
            if (mLevelTwoList == null || firstVisibleItem >= mLevelTwoList.size() ||
                    mLevelOneList == null || mLevelOneList.isEmpty() || scrollState == SCROLL_STATE_IDLE) {
                return;
            }

            // Acts only when the first visible row changes. It then selects the level-one entry at
            // that same position and scrolls the level-one list to it; for example, scrolling
            // until row 3 is on top selects level-one entry 3.
            if (mLevelTwoCurrentIndex != firstVisibleItem && firstVisibleItem >= 0) {
                mLevelTwoCurrentIndex = firstVisibleItem;
                clearAllLevelOneSelection();
                mLevelOneList.get(firstVisibleItem).setSelected(true);
                rv1.scrollToPosition(firstVisibleItem);
                mLevelOneAdapter.notifyDataSetChanged();
            }
        }
    }
}
