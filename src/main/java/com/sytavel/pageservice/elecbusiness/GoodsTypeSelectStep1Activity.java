/*
 * First step of picking a product category: fetches the top-level categories, lists them, and
 * opens a dialog with the children of the tapped one. The dialog is built in initView before the
 * list is wired, so it exists by the first tap. Selection is kept as a flag on the category
 * objects themselves and is cleared on all of them before the tapped one is set. The screen closes
 * when an event of type GoodsTypeSelection arrives on the main thread.
 */
package com.sytavel.pageservice.elecbusiness;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GoodsCateReq;
import com.sytavel.http.bean.response.GoodsCateResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.adapter.GoodsCateStep1Adapter;
import com.sytavel.pageservice.elecbusiness.dialog.GoodCategoryDialog;
import com.sytavel.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 选择商品分类第一步
public class GoodsTypeSelectStep1Activity extends BaseActivity {

    /**
     * Null until the category request succeeds; it is then replaced by the reply's list and handed
     * to the adapter.
     */
    private List<GoodsCateResp> mList;
    private GoodsCateStep1Adapter goodsCateStep1Adapter;
    private GoodCategoryDialog goodCategoryDialog;
    private ListView lv;
    private View vEmpty;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_type_select;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        initChildLevelDialog();
        lv = (ListView) findViewById(R.id.lv);
        vEmpty = findViewById(R.id.v_empty);
        // The empty view stays up until a reply with data arrives.
        vEmpty.setVisibility(View.VISIBLE);
        goodsCateStep1Adapter = new GoodsCateStep1Adapter(mContext, mList);
        lv.setAdapter(goodsCateStep1Adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 展示第二级类别
                for (GoodsCateResp aMList : mList) {
                    if (aMList.isSelected()) {
                        aMList.setSelected(false);
                    }
                }

                // Example: with items 0 to 3 and item 2 tapped, every flag is cleared, then only
                // item 2 is marked. notifyDataSetChanged then redraws the rows, so exactly one of
                // them carries the flag.
                mList.get(position).setSelected(true);

                goodCategoryDialog.show();
                goodCategoryDialog.setGoodsLevel2list(mList.get(position).getChildren());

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
        RequestService request = RetrofitFactory.getInstance(this).create(RequestService.class);
        GoodsCateReq req = new GoodsCateReq();

        request.getCateList(req).enqueue(new MyCallback<Result<List<GoodsCateResp>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<GoodsCateResp>> resp) {
                // A missing body or data keeps the empty view visible and leaves the previous list
                // in place.
                if (resp == null || resp.getData() == null) {
                    vEmpty.setVisibility(View.VISIBLE);
                    return;
                }

                vEmpty.setVisibility(View.GONE);
                mList = resp.getData();
                goodsCateStep1Adapter.setList(mList);
                goodsCateStep1Adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed request only shows the message; the empty view keeps whatever state it
                // had.
                ToastUtils.show(mContext, msg);
            }
        });
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // Only an event of type GoodsTypeSelection finishes this screen; any other object posted
        // on the bus is ignored.
        if (GoodsTypeSelection.class.isInstance(event)) {
            finish();
        }
    }

}
