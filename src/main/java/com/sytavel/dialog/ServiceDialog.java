/*
 * Shows a full-width dialog titled with a second-level service name, with one icon-and-label tile
 * per child service in a flow layout; tapping a tile opens that service through AllService. Call
 * setBeanList and setLevelTwoServiceName before the dialog is first shown. The title and tiles are
 * built only once, from onCreate, and later setter calls do not rebuild them. The dialog stays
 * open after a tile is tapped.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.pageservice.industry.IndustryResourceBean;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceDialog extends Dialog {

    private TextView tvTitle;
    private FlowLayout flService;
    private Context mContext;
    /**
     * Child services to render, replaced by setBeanList; a null list leaves the dialog with only
     * its title.
     */
    private List<IndustryResourceBean.ChildrenBeanX.ChildrenBean> beanList = new ArrayList<>();
    private String mServiceName;

    public ServiceDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding with MATCH_PARENT width lets the dialog span the full screen width,
        // while WRAP_CONTENT height sizes it to the tiles.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_three_level_service);
        initView();
        initData();
    }

    private void initData() {
        tvTitle.setText(mServiceName);
        if (beanList == null) {
            return;
        }
        for (IndustryResourceBean.ChildrenBeanX.ChildrenBean bean : beanList) {
            String serviceName = bean.getMap().getServiceName();
            String appLogoUrl = bean.getMap().getAppLogoUrl();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, null);

            ImageView ivHandle = view.findViewById(R.id.iv_handle);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv);
            TextView tvName = (TextView) view.findViewById(R.id.tv);

            // The shared tile layout's handle icon has no use here, so it is hidden with GONE and
            // takes no space.
            ivHandle.setVisibility(View.GONE);
            tvName.setText(serviceName);
            ImageUtils.displayImage(appLogoUrl, ivIcon, ImageUtils.getDefaultServiceItemPic());
            view.setOnClickListener(new OnLeafItemClickListener(bean));

            flService.addView(view);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);

        flService = findViewById(R.id.fl_service);
    }


    public void setBeanList(List<IndustryResourceBean.ChildrenBeanX.ChildrenBean> allChildrenBeanList) {
        this.beanList = allChildrenBeanList;
    }

    public void setLevelTwoServiceName(String allServiceName) {
        this.mServiceName = allServiceName;
    }


    /**
     * Each tile gets its own listener holding its child bean, so a tap resolves to that tile's
     * service without looking the view up.
     */
    private class OnLeafItemClickListener implements View.OnClickListener {

        private IndustryResourceBean.ChildrenBeanX.ChildrenBean threeLevel;

        public OnLeafItemClickListener(IndustryResourceBean.ChildrenBeanX.ChildrenBean thirdNode) {
            this.threeLevel = thirdNode;
        }

        private void dealNormalNode(IndustryResourceBean.ChildrenBeanX.ChildrenBean threeLevel) {
            AllService allService = new AllService(mContext);
            // Passes the service URL, display name and H5 URL in that order; AllService decides
            // which page opens.
            allService.toNextPageByAppUrl(threeLevel.getMap().getAppServiceUrl(),
                    threeLevel.getMap().getServiceName(),
                    threeLevel.getMap().getAppH5Url());
        }

        @Override
        public void onClick(View v) {
            LogUtils.LogD("onClick", "dialog click ");
            dealNormalNode(threeLevel);
        }

    }

}
