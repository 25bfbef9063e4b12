/*
 * Shows industry resource categories as logo tiles and, on a tap, either opens the category's
 * service or lets the user pick among its children. Each bind loads the category's big logo and
 * attaches a click handler. dealNormalNode then picks one of three routes by child count: none,
 * exactly one, or several.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.AllService;
import com.sytavel.dialog.ServiceDialog;
import com.sytavel.pageservice.industry.IndustryResourceBean;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class IndustryResourceAdapter extends MyBaseRvAdapter<IndustryResourceBean.ChildrenBeanX> {

    /**
     * Holds the dialog opened by the latest tap; each tap on a category with several children
     * replaces it with a new one.
     */
    private ServiceDialog mServiceDialog;

    public IndustryResourceAdapter(Context context, List<IndustryResourceBean.ChildrenBeanX> list) {
        super(context, list);
        // Set after super() so it overrides whatever value the base constructor left in
        // mShowLoading.
        mShowLoading = false;
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_industry_resource, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder {
        private final ImageView ivPic;
        private final View rootView;


        public NormalViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            rootView = itemView;
        }

        @Override
        public void updateViewData(final int position) {
            ImageUtils.displayImage(mList.get(position).getMap().getBigLogo(), ivPic);
            // The listener captures the bind-time position, so the tap resolves against whatever
            // item mList holds at that index when it is clicked.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealNormalNode(position);
                }
            });
        }
    }


    private boolean hasNoThreeLevelNode(IndustryResourceBean.ChildrenBeanX twoLevel) {
        List<IndustryResourceBean.ChildrenBeanX.ChildrenBean> children = twoLevel.getChildren();
        if (children == null || children.isEmpty()) {
            return true;
        }
        return false;
    }

    private void dealNormalNode(int position) {
        IndustryResourceBean.ChildrenBeanX categoryBean = mList.get(position);
        IndustryResourceBean.ChildrenBeanX.MapBeanX resourceInfo = categoryBean.getMap();
        if (hasNoThreeLevelNode(categoryBean)) {
            new AllService(mContext).toNextPageByAppUrl(resourceInfo.getAppServiceUrl(),
                    resourceInfo.getServiceName(), resourceInfo.getAppH5Url());
            return;
        }
        // With exactly one child the dialog is skipped and the child's own map supplies the URLs
        // and name; e.g. a category with children [A] goes straight to A's page.
        if (categoryBean.getChildren().size() == 1) {
            new AllService(mContext).toNextPageByAppUrl(categoryBean.getChildren().get(0)
                            .getMap().getAppServiceUrl(),
                    categoryBean.getChildren().get(0).getMap().getServiceName(),
                    categoryBean.getChildren().get(0).getMap().getAppH5Url());
        } else {
            // Two or more children are listed in a dialog titled with the parent category's
            // service name.
            mServiceDialog = new ServiceDialog(mContext);
            mServiceDialog.setBeanList(categoryBean.getChildren());
            mServiceDialog.setLevelTwoServiceName(resourceInfo.getServiceName());
            mServiceDialog.show();
        }
    }
}
