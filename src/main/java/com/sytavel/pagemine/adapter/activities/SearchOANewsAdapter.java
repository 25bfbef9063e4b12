/*
 * Binds OA news search results into list rows and opens a news item only after a server-side
 * permission check. Each row shows the subject with the search key highlighted by KeysMatchUtils,
 * plus the creation date when there is one. A tap runs checkValid, which sends the stored job code
 * and the document id. An explicit true answer leads to toNextPage, which builds the document page
 * URL, swaps in the OA form when OAUtils calls for it, and opens it in CommH5WithTitleAty. Any
 * other answer, or a failed call, shows the message in a confirm dialog.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.util.XHelper;
import com.sytavel.home.widget.TodoTipConfirmDialog;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

//我的-OA新闻搜索数据适配器
public class SearchOANewsAdapter extends MyBaseAdapter<SearchAllResp.OANewsSearchBean.DataBeanX> {
    private Context context;
    private String searchKey = "";
    public SearchOANewsAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_my_oa_news);
        this.context = context;
    }

    /**
     * Only rows bound after this call use the new key; nothing here refreshes the list.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(ViewHolder holder, SearchAllResp.OANewsSearchBean.DataBeanX dataBean) {

    }

    @Override
    protected void convert(ViewHolder viewHolder, final SearchAllResp.OANewsSearchBean.DataBeanX dataBean, int position) {
        TextView titleTv = (TextView) viewHolder.getView(R.id.titleTv);
        TextView descTv = (TextView) viewHolder.getView(R.id.descTv);

        titleTv.setText(KeysMatchUtils.matcherSearchText(mContext, dataBean.getDocSubject(), searchKey));
        //时间
        if (dataBean.getDocCreateDate() != null) {
            descTv.setText(dataBean.getDocCreateDate());
            descTv.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding the view keeps a recycled row from carrying a
            // previous item's date.
            descTv.setText("");
            descTv.setVisibility(View.GONE);
        }

        // The listener is set again on every bind and holds this row's bean, so a recycled view
        // always opens the item it currently shows.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ChatUtils.isFastClick() is true are dropped before tracking and
                // before the permission request.
                if (ChatUtils.isFastClick()) return;
                XHelper.INSTANCE().init(mContext).point("公司动态"); //用户行为采集
                checkValid(dataBean); //校验查看权限
            }
        });
    }

    private void checkValid(SearchAllResp.OANewsSearchBean.DataBeanX dataBean) {
        // The job code read from SPUtils under job_code and the document id together form the
        // permission request.
        String jobCode = SPUtils.get("job_code");
        CheckPermissionReq checkPermissionReq = new CheckPermissionReq(jobCode, dataBean.getDocId());
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .checkPermission(checkPermissionReq)
                .enqueue(new MyCallback<Result<Boolean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Boolean> bean) {
                        // Boolean.TRUE.equals treats null data the same as false, so only an
                        // explicit true opens the page.
                        if (Boolean.TRUE.equals(bean.getData())) {
                            //有权限，允许跳转
                            toNextPage(dataBean);
                        } else {
                            String msg = bean.getMsg();
                            new TodoTipConfirmDialog(mContext).setMsg(msg).setSureText("好的，我知道了")
                                    .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                                        @Override
                                        public void confirm() {

                                        }
                                    })
                                    .show();
                        }
                    }
                    @Override
                    protected void onFail(String msg, int code) {
                        new TodoTipConfirmDialog(mContext).setMsg(msg).setSureText("好的，我知道了")
                                .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                                    @Override
                                    public void confirm() {

                                    }
                                })
                                .show();
                    }
                });
    }

    private void toNextPage(SearchAllResp.OANewsSearchBean.DataBeanX dataBean) {
        String newsId = dataBean.getDocId();
        // A null document id becomes empty, so the URL never holds the text null.
        if (newsId == null) newsId = "";
        Log.e("公司动态", "当前环境：" + HttpUrl.BASE_URL);
        // The host depends on the current base URL: when it contains one specific host string, a
        // fixed document host is used; any other base URL uses HttpUrl.OA_HOST.
        String prefix = HttpUrl.BASE_URL.contains("api.portal.example") ? "https://docs.portal.example" : HttpUrl.OA_HOST;
        // The id appears twice, in the route and as docid; for id 123 the tail reads
        // #/doc/123?docid=123&linkfrom=linkfrommobilelist&ovutype=1.
        String url = prefix + "/spa/document/static4mobile/index.html#/doc/" + newsId + "?docid=" + newsId + "&linkfrom=linkfrommobilelist" + "&ovutype=1";
        if (OAUtils.needHandle4OA(url)) {
            Log.e("公司动态", "当前为OA链接故单独处理");
            String realUrl = OAUtils.getFinalUrlForOA(url);
            // An empty result from getFinalUrlForOA keeps the URL built above.
            if (!TextUtils.isEmpty(realUrl)) {
                url = realUrl;
            }
        }
        CommH5WithTitleAty.startCommonH5(mContext, url, "公司动态");
        // Only the in-memory bean is marked as read, after the page has been started; nothing here
        // rebinds the row.
        dataBean.setIsRead(1);
    }


}
