/*
 * First step of choosing a goods category: it loads the top-level category list from the server
 * and shows it in a list. Tapping a row marks that row as the only selected one and opens a dialog
 * showing that category's children. The empty view is visible until a reply with non-null data
 * arrives. When a GoodsTypeSelection event reaches this activity, it closes.
 */
package com.sytavel.elecbusiness;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.adapter.GoodsCateStep1Adapter;
import com.sytavel.elecbusiness.dialog.GoodCategoryDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsCateReq;
import com.sytavel.http.bean.response.GoodsCateResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.util.List;

/**
 * 商品分类选择步骤1
 */
public class GoodsTypeSelectStep1Activity extends BaseActivity {

    private ListView lv;
    private GoodsCateStep1Adapter goodsCateStep1Adapter;
    /**
     * Starts null and is replaced by the server list on success; the adapter and the click handler
     * both read it.
     */
    private List<GoodsCateResp> mList;
    private View vEmpty;
    private GoodCategoryDialog goodCategoryDialog;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // The dialog is created before the list so that it exists once row clicks become possible.
        initChildLevelDialog();
        lv = (ListView) findViewById(R.id.lv);
        vEmpty = findViewById(R.id.v_empty);
        vEmpty.setVisibility(View.VISIBLE);
        goodsCateStep1Adapter = new GoodsCateStep1Adapter(mContext, mList);
        lv.setAdapter(goodsCateStep1Adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears any earlier selection first, so at most one row is selected after the
                // tap.
                for (GoodsCateResp resp : mList) {
                    if (resp.isSelected()) {
                        resp.setSelected(false);
                    }
                }
                mList.get(position).setSelected(true);
                goodCategoryDialog.show();
                // The dialog receives the tapped category's child list right after it is shown.
                goodCategoryDialog.setGoodsLevel2list(mList.get(position).getChildren());
                // Redraws the rows so the new selection state appears.
                goodsCateStep1Adapter.notifyDataSetChanged();
            }
        });
    }

    private void initChildLevelDialog() {
        goodCategoryDialog = new GoodCategoryDialog(mContext);
    }

    @Override
    protected void initData() {
        httpGetCateList();
    }

    private void httpGetCateList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        // The request object is sent without setting any field.
        GoodsCateReq req = new GoodsCateReq();

        service.getCateList(req).enqueue(new MyCallback<Result<List<GoodsCateResp>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<GoodsCateResp>> result) {
                if (result != null && result.getData() != null) {
                    // Any non-null list, including an empty one, hides the empty view.
                    vEmpty.setVisibility(View.GONE);
                    mList = result.getData();
                    // The adapter gets the new list reference, since mList now points to a
                    // different object than the one passed to its constructor.
                    goodsCateStep1Adapter.setList(mList);
                    goodsCateStep1Adapter.notifyDataSetChanged();
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onEventMainThread(Object event) {
        // isInstance is false for null, so only a GoodsTypeSelection object closes this screen.
        if (GoodsTypeSelection.class.isInstance(event)) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_type_select;
    }
}
