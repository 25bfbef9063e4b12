/*
 * Shows a fixed list of ten blank visitor-application items through VisitorApplyExamineAdapter; no
 * request is made, so httpRequest only stops the spinner and hides the list footer views.
 */
package com.sytavel.guard.fragment;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.guard.adapter.VisitorApplyExamineAdapter;
import com.sytavel.http.bean.response.VisitorApplyExamineListResp;

import java.util.ArrayList;
import java.util.List;

public class VisitorApplyExamineFragment extends BaseListViewFragment {
    private VisitorApplyExamineAdapter mVisitorApplyExamineAdapter;
    private List<VisitorApplyExamineListResp.Item> mList = new ArrayList<>();

    @Override
    protected void initList() {
        // The ten items are created empty here, and httpRequest never changes mList, so these ten
        // rows stay as shown after any refresh.
        for (int i = 0; i < 10; i++) {
            mList.add(new VisitorApplyExamineListResp.Item());
        }

        mVisitorApplyExamineAdapter = new VisitorApplyExamineAdapter(getActivity(), mList);
        lv.setAdapter(mVisitorApplyExamineAdapter);
    }

    @Override
    protected void httpRequest() {
        srl.setRefreshing(false);
        hideAllListBottomView();
    }

    @Override
    protected int getContentView() {
        return R.layout.frgament_visitor_apply_examine;
    }
}
