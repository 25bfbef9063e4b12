/*
 * Binds service search results into list rows and launches the chosen service on tap. Each row
 * shows the service name with the search key highlighted and the app logo loaded by Glide. A tap
 * first records workbench services in the recent-menu list, then hands the service URL, name and
 * H5 URL to AllService for navigation.
 */
package com.sytavel.pagemine.adapter.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.home.util.RecentlyMenuDataUtil;
import com.sytavel.http.bean.response.SearchAllResp;
import com.sytavel.utils.KeysMatchUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

//我的-服务搜索数据适配器
public class SearchServicesAdapter extends MyBaseAdapter<SearchAllResp.ServiceSearchBean.DataBean> {
    private Context context;
    private String searchKey = "";
    public SearchServicesAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_my_service);
        this.context = context;
    }

    /**
     * Only rows bound after this call use the new key; the list is not refreshed here.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(ViewHolder holder, SearchAllResp.ServiceSearchBean.DataBean dataBean) {

    }

    @Override
    protected void convert(ViewHolder viewHolder, final SearchAllResp.ServiceSearchBean.DataBean dataBean, int position) {
        TextView titleTv = (TextView) viewHolder.getView(R.id.titleTv);
        ImageView iconImg = (ImageView) viewHolder.getView(R.id.iconImg);

        titleTv.setText(KeysMatchUtils.matcherSearchText(mContext, dataBean.getServiceName(), searchKey));
        // Placeholder and error use the same default icon, so a missing or failed logo looks the
        // same as one that is still loading.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_service_default)
                .error(R.drawable.icon_service_default);
        Glide.with(mContext)
                .load(dataBean.getAppLogoUrl()).apply(options)
                .into(iconImg);
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only beans flagged isWorkbenchModule are recorded, and the record is added
                // before navigation starts.
                if (dataBean.isWorkbenchModule) {
                    //记录最近在工作台使用过
                    RecentlyMenuDataUtil.add(new WorkbenchesInfo.NodeData(dataBean.getId(), dataBean.getAppLogoUrl(),
                            dataBean.getServiceName(), dataBean.getAppServiceUrl(), dataBean.getAppH5Url()));
                }
                // Navigation runs on every tap, flagged or not; the recording step is the only
                // difference between the two cases.
                new AllService(mContext).toNextPageByAppUrl(true, dataBean.getAppServiceUrl(),
                        dataBean.getServiceName(), dataBean.getAppH5Url());
            }
        });


    }
}
