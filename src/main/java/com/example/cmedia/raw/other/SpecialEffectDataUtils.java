/*
 * Fills a RecyclerView with a two-column grid of ArticleItem entries, loaded page by page through
 * SpecialEffectDataInvoker, which calls back into success or fault on this object. refresh resets
 * the page counter to 1 and requests page 1, while loadMore advances the counter first and then
 * requests that page. When a SpecialEffectDataCallback is set, each parsed page goes to it,
 * flagged true for page 1. With no callback, the adapter is filled here and a type 2019000 footer
 * item is kept last. Construction runs init, which sets the layout and adapter and, for a
 * non-empty nid, starts a refresh at once.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * 封面页二楼
 * 专题特效二楼
 */
public class SpecialEffectDataUtils implements DataInvokeCallBack<BaseMessageReciver> {
    private static final String TAG = "SpecialEffectDataUtils";
    private RecyclerView recyclerView;

    private String nid;

    //这里当用于getData和LoadMore的时候会用到
    private SpecialEffectDataCallback specialEffectDataCallback;

    public SpecialEffectDataUtils(RecyclerView recyclerView, SpecialEffectDataCallback specialEffectDataCallback, String nid) {
        this.recyclerView = recyclerView;
        this.specialEffectDataCallback = specialEffectDataCallback;
        // The invoker and nid are set before init because init may call refresh, which needs the
        // invoker and receives this nid.
        specialEffectDataInvoker = new SpecialEffectDataInvoker(this);
        this.nid=nid;
        init();
    }


    public void setCatalog(CatalogItem catalog) {
        if (this.secondFloorAdapter != null) {
            this.secondFloorAdapter.setCatalogItem(catalog);
        }
    }

    public interface SpecialEffectDataCallback {
        void success(boolean isGetData, List<ArticleItem> dataList);

        void failed(boolean isGetData, Object msg);
    }

    public SpecialEffectDataUtils(RecyclerView recyclerView) {
        this(recyclerView,"");
    }

    public SpecialEffectDataUtils(RecyclerView recyclerView, String nid) {
        this(recyclerView, null,nid);
    }

    private void init() {
        //处理Grid多布局。
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        secondFloorAdapter = new SecondFloorAdapter(recyclerView.getContext());
        // Items of type 2019000, such as the footer added in onSuccess, take both columns and the
        // rest take one, so regular items pair up two per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (((ArticleItem) secondFloorAdapter.getItem(position)).getType() == 2019000) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(secondFloorAdapter);
        // With an empty nid, as from the one-argument constructor, nothing is requested until
        // refresh is called.
        if(!TextUtils.isEmpty(nid))refresh(nid);



    }

    /**
     * Every constructor path reaches init, which creates the adapter, so the adapter is set by the
     * time this is called.
     */
    public void setCatalogItem(CatalogItem catalogItem) {
        this.secondFloorAdapter.setCatalogItem(catalogItem);
    }

    //网络请求
    private SpecialEffectDataInvoker specialEffectDataInvoker;

    private SecondFloorAdapter secondFloorAdapter;


    public void setSpecialEffectDataCallback(SpecialEffectDataCallback specialEffectDataCallback) {
        this.specialEffectDataCallback = specialEffectDataCallback;
    }

    private int currentPage = 1;//目前的页数

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    //每页有多少。
    private int perPage = 20;

    @Override
    public void success(BaseMessageReciver data) {
        // The response must be non-null with state true. The list is parsed from the meta string
        // under data, and any parse error or missing data object is reported as a failure with an
        // empty message.
        if (data != null && data.state) {
            try {
                onSuccess(JSONArray.parseArray("" + data.orginData.getJSONObject("data").optString("meta"), ArticleItem.class));
            } catch (Exception e) {
                e.printStackTrace();
                onFailed("");
            }
        } else {
            android.util.Log.e(TAG, "specialEffectDataInvoker the data is null or state is false ");
            onFailed("");
        }
    }

    @Override
    public void fault(Object message) {
        onFailed(message);
    }

    private void onFailed(Object msg) {
        if (this.specialEffectDataCallback != null) {
            // isGetData is true only for page 1, so the caller can tell a refresh failure from a
            // load-more failure.
            this.specialEffectDataCallback.failed(currentPage == 1, msg);
        }
    }


    private void onSuccess(List<ArticleItem> articleList) {
        if (specialEffectDataCallback != null) {
            specialEffectDataCallback.success(currentPage == 1, articleList);
        } else {
            //否则要自己处理！如果 没有监听！
            if (currentPage == 1) {
                secondFloorAdapter.setData(articleList);
            } else {
                // For example, 20 articles plus a footer give 21 items: index 20 is the footer and
                // is removed, 20 new articles are appended, and a new footer then brings the total
                // to 41.
                int last = secondFloorAdapter.getItemCount() - 1;
                if (last >= 0 && ((ArticleItem) secondFloorAdapter.getItem(last)).getType() == 2019000) {
                    secondFloorAdapter.getData().remove(last);
                }
                secondFloorAdapter.getData().addAll(articleList);
            }
            //添加结束的标志

            ArticleItem footer = new ArticleItem();

            footer.setType(2019000);

            // Inserted at the adapter's current count, so the footer sits after the new items,
            // where the next page's removal step finds it.
            secondFloorAdapter.getData().add(secondFloorAdapter.getItemCount(), footer);

            secondFloorAdapter.notifyDataSetChanged();
        }
    }

    public void refresh(String nid) {
        Log.d(TAG, "refresh");
        currentPage = 1;//注意这里 需要置为1
        specialEffectDataInvoker.getSpecialEffect(1, perPage,nid);//第一页 和 perPage
    }

    public void loadMore(String nid) {
        // The counter moves before the request, so the response is handled as a later page and
        // appended rather than replacing the list.
        currentPage++;
        specialEffectDataInvoker.getSpecialEffect(currentPage, perPage,nid);
    }

}
