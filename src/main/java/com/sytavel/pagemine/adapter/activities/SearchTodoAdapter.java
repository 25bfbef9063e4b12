/*
 * Binds to-do search results into list rows and opens the approval detail page for a tapped item.
 * Each row shows the message title with the search key highlighted and, when present, the creation
 * time after a label. A tap sends the item id to infoDealtMessage. On success, the returned app
 * URL is swapped for its OA form when OAUtils calls for it and opened in CommH5WithTitleAty; a
 * failed call shows its message as a toast.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavel.R;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.bean.DealtMessageInfo;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.KeysMatchUtils;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

//我的-待办搜索数据适配器
public class SearchTodoAdapter extends MyBaseAdapter<SearchAllResp.TodoSearchBean.DataBeanX> {
    private Context context;
    private String searchKey = "";
    public SearchTodoAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_my_todo);
        this.context = context;
    }

    /**
     * Only rows bound after this call use the new key; nothing here refreshes the list.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(ViewHolder holder, SearchAllResp.TodoSearchBean.DataBeanX dataBean) {

    }

    @Override
    protected void convert(ViewHolder viewHolder, final SearchAllResp.TodoSearchBean.DataBeanX dataBean, int position) {
        TextView titleTv = (TextView) viewHolder.getView(R.id.titleTv);
        TextView descTv = (TextView) viewHolder.getView(R.id.descTv);

        titleTv.setText(KeysMatchUtils.matcherSearchText(mContext, dataBean.getMessageTitle(), searchKey));
        //时间
        if (dataBean.getCreateTime() != null) {
            // The time is inserted as received after the label. A null time hides the line and
            // clears its text, so a recycled row shows no stale value.
            descTv.setText(String.format("创建时间：%s", dataBean.getCreateTime()));
            descTv.setVisibility(View.VISIBLE);
        } else {
            descTv.setText("");
            descTv.setVisibility(View.GONE);
        }

        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ChatUtils.isFastClick() is true are dropped before tracking and
                // before the detail request.
                if (ChatUtils.isFastClick()) return;
                XHelper.INSTANCE().init(mContext).point("查看详情并审批"); //用户行为采集
                String id = dataBean.getId();
                toDetail(id);
            }
        });
    }

    private void toDetail(String id) {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .infoDealtMessage(id)
                .enqueue(new MyCallback<Result<DealtMessageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DealtMessageInfo> bean) {
                        // A null response or null data ends the callback silently, with no toast.
                        if (null == bean || null == bean.getData()){
                            return;
                        }
                        String appUrl = bean.getData().getAppUrl();
                        // An empty or null URL shows a toast asking for the detail link to be
                        // configured, instead of opening a blank page.
                        if (TextUtils.isEmpty(appUrl)){
                            ToastUtils.show(mContext,"请联系管理员配置详情链接！");
                            return;
                        }
                        if (OAUtils.needHandle4OA(appUrl)) {
                            String realUrl = OAUtils.getFinalUrlForOA(appUrl);
                            // The OA-resolved URL replaces the original only when it is non-null
                            // and non-empty.
                            if (realUrl != null && realUrl.length() > 0) {
                                appUrl = realUrl;
                            }
                        }
                        CommH5WithTitleAty.startCommonH5(mContext,appUrl,"审批详情");
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
