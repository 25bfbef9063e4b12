/*
 * Fills a list of goods comments from two sample entries built in code. initView binds the
 * ListView, then initData fills the data before the adapter is created over that same list, so
 * both entries show on the first draw.
 */
package com.sytavel.elecbusiness.fragment;

import android.view.View;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.elecbusiness.adapter.GoodsCommentsAdapter;
import com.sytavel.http.bean.response.GoodsCommentsResp;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * FileName：GoodsCommentFragment.java
 * 商品评论的Fragment
 */

public class GoodsCommentFragment extends BaseFragment {

    private ListView lv;

    private GoodsCommentsAdapter mGoodsCommentsAdapter;

    /**
     * Shared with the adapter, which initListView constructs over this same list instance.
     */
    private List<GoodsCommentsResp> mList = new ArrayList<>();

    @Override
    protected void initView(View v) {
        lv = (ListView) v.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {

        // Must run before initListView so the list is already filled when the adapter is attached,
        // since no notify call follows.
        initMockData();

        initListView();
    }

    /**
     * 初始化商品评论的列表
     */
    private void initListView() {

        mGoodsCommentsAdapter = new GoodsCommentsAdapter(getActivity(), mList);

        lv.setAdapter(mGoodsCommentsAdapter);
    }

    /**
     * 初始化模拟数据
     */
    private void initMockData() {

       // One pass per case label: each pass builds a fresh response object and appends it, giving
       // two rows.
       for (int i= 0; i < 2; i++) {
            GoodsCommentsResp mGoodsCommentsResp = null;
            switch (i) {
                case 0:
                    mGoodsCommentsResp = new GoodsCommentsResp();
                    mGoodsCommentsResp.setUsername("示例用户");
                    mGoodsCommentsResp.setContent("呵呵，材质很好，操控方便，连接快，非常好！！！！！！！！！~~~~~");
                    mGoodsCommentsResp.setCommentTime("2018-3-5");
                    mGoodsCommentsResp.setBuyTime("2018-02-22");
                    break;
                case 1:
                    mGoodsCommentsResp = new GoodsCommentsResp();
                    mGoodsCommentsResp.setUsername("示例用户");
                    mGoodsCommentsResp.setContent("这次材质很好，操控方便，连接快。");
                    mGoodsCommentsResp.setCommentTime("2018-1-12");
                    mGoodsCommentsResp.setBuyTime("2017-12-25");
                    break;
                default:
                    break;
            }
           mList.add(mGoodsCommentsResp);
       }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_goods_evaluate;
    }
}
