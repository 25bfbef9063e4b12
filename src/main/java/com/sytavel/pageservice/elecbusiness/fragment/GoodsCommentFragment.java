/*
 * Shows a fixed list of product reviews: initData fills mList with two hard-coded entries, then
 * binds a GoodsCommentsAdapter over that same list to the ListView found in initView.
 */
package com.sytavel.pageservice.elecbusiness.fragment;

import android.view.View;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.bean.response.GoodsCommentsResp;
import com.sytavel.pageservice.elecbusiness.adapter.GoodsCommentsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论界面
 *
 */

public class GoodsCommentFragment extends BaseFragment {
    private ListView lv;
    private GoodsCommentsAdapter mGoodsCommentsAdapter;
    private List<GoodsCommentsResp> mList = new ArrayList<>();

    @Override
    protected void initView(View root) {
        lv = (ListView) root.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        // The mock entries go in before the adapter is created, so the adapter sees them on its
        // first bind without a notifyDataSetChanged call.
        initMockData();
        initListView();
    }

    private void initListView() {
        mGoodsCommentsAdapter = new GoodsCommentsAdapter(getActivity(), mList);
        lv.setAdapter(mGoodsCommentsAdapter);
    }

    private void initMockData() {
        // Both loop indexes, 0 and 1, match a branch, so each pass adds a filled entry and none is
        // null.
        for (int i = 0; i < 2; i++) {
            GoodsCommentsResp resp = null;
            if (i == 0) {
                resp = new GoodsCommentsResp();
                resp.setUsername("测试用户");
                resp.setContent("呵呵，材质很好，操控方便，连接快，非常好！！！！！！！！！~~~~~");
                resp.setCommentTime("2018-3-5");
                resp.setBuyTime("2018-02-22");
            } else if (i == 1) {
                resp = new GoodsCommentsResp();
                resp.setUsername("测试用户");
                resp.setContent("这次材质很好，操控方便，连接快。");
                resp.setCommentTime("2018-1-12");
                resp.setBuyTime("2017-12-25");
            }
            mList.add(resp);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_goods_evaluate;
    }
}
