/*
 * Shows a CRM summary board for one park and one period. On construction it requests the park
 * list, picks a default park and period (the server's parkId and type can override them), and then
 * requests the board figures for that pair. The park picker, the period picker and the list
 * response all write the shared selection fields mParkId, mParkName, mType and mTypeName. Each
 * then goes through refreshFilterView, which updates the header labels and reloads the board.
 * Tapping the title opens h5Path, which is set from outside through setExtrParams.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.CrmParkInfo;
import com.sytavel.home.bean.CustomerBoardInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CrmDashboardView extends LinearLayout {
    private Context mContext;
    private TextView crm_park_name_tv,time_type_tv,complete_users_tv,
            customer_add_num_tv,complete_sale_users_tv,add_sale_amount_tv,add_sale_payment_tv,add_sale_area_tv,
            complete_rent_users_tv,add_rent_amount_tv,add_rent_payment_tv,add_rent_area_tv;
    private View more_iv,park_name_ll;

    /**
     * Filled by the park-list response and read by the park picker. It is cleared before each list
     * request so that a repeated load does not append duplicates.
     */
    private List<CrmParkInfo.ParkList> parkList = new ArrayList<>();
    /**
     * The current filter: park id, park label, and the period label that matches mType. Every
     * change to these is followed by refreshFilterView.
     */
    private String mParkId,mParkName,mTypeName;
    private int mType ;//1:本周,2:本月,3:本年
    /**
     * Set by setExtrParams, and name is passed along with h5Path when the title is tapped. Both
     * stay null until then, and a null or empty h5Path makes the tap show a toast instead of
     * navigating.
     */
    private String name,h5Path;

    /**
     * This two-argument constructor is the only one, so the view is built from an XML layout;
     * construction immediately starts the network load.
     */
    public CrmDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.crm_dashboard_layout, this, true);

        crm_park_name_tv = findViewById(R.id.crm_park_name_tv);
        time_type_tv = findViewById(R.id.time_type_tv);
        complete_users_tv = findViewById(R.id.complete_users_tv);
        customer_add_num_tv = findViewById(R.id.customer_add_num_tv);
        complete_sale_users_tv = findViewById(R.id.complete_sale_users_tv);
        add_sale_amount_tv = findViewById(R.id.add_sale_amount_tv);
        add_sale_payment_tv = findViewById(R.id.add_sale_payment_tv);
        add_sale_area_tv = findViewById(R.id.add_sale_area_tv);
        complete_rent_users_tv = findViewById(R.id.complete_rent_users_tv);
        add_rent_amount_tv = findViewById(R.id.add_rent_amount_tv);
        add_rent_payment_tv = findViewById(R.id.add_rent_payment_tv);
        add_rent_area_tv = findViewById(R.id.add_rent_area_tv);
        more_iv = findViewById(R.id.more_iv);
        park_name_ll = findViewById(R.id.park_name_ll);


        findViewById(R.id.time_type_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSheetDialog();
            }
        });

        findViewById(R.id.crm_dashboard_title_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // h5Path is read at click time, so setExtrParams may be called at any point after
                // construction.
                if(TextUtils.isEmpty(h5Path)){
                    ToastUtils.show(mContext,"未配置链接地址");
                    return;
                }
                new AllService(mContext).toNextPageByAppUrl("",name,h5Path);

            }
        });

        // Runs last, after every view and listener above has been assigned. It does not wait for
        // setExtrParams.
        loadData();

    }

    private void loadData() {
        //crm项目select
        getCrmParkListData();

    }

    /**
     * 设置ui外展示及h5跳转
     * @param name
     * @param h5Path
     */
    public void setExtrParams(String name, String h5Path) {
        this.name = name;
        this.h5Path = h5Path;
    }

    /**
     * Loads the parks available to the stored token, decides whether the park picker is offered,
     * picks the initial park and period, and triggers the first board load. On failure or null
     * data nothing changes and the board keeps whatever the layout shows.
     */
    private void getCrmParkListData() {
        parkList.clear();
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getCrmParkList(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<CrmParkInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CrmParkInfo> resp) {
                        if(resp!=null&&resp.getData()!=null){
                            CrmParkInfo data = resp.getData();

                            parkList.addAll(data.getParkList());
                            // The picker is offered only when there is a choice. Two or more parks
                            // show the arrow and make the park name clickable; with one park or
                            // none, the arrow is hidden and the listener is removed.
                            if(parkList.size()>1){
                                more_iv.setVisibility(VISIBLE);
                                park_name_ll.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showParkSheetDialog();
                                    }
                                });
                            }else {
                                more_iv.setVisibility(GONE);
                                park_name_ll.setOnClickListener(null);
                            }

                            // With an empty list no default is chosen and refreshFilterView is
                            // never called, so no board request is made.
                            if(parkList.size()>0){
                                mParkName = parkList.get(0).getParkName();
                                mParkId = parkList.get(0).getId();
                                mType = 1;mTypeName = "本周";
                                //如果后台返回了园区id和type,则针对默认园区和时间类型进行赋值
                                if(!TextUtils.isEmpty(data.getParkId())){
                                    mParkId = data.getParkId();
                                    for (CrmParkInfo.ParkList list:parkList) {
                                        if(list.getId().equals(mParkId)){
                                            mParkName = list.getParkName();
                                        }
                                    }
                                }
                                // A zero type keeps the default of 1. For example, type 2 gives
                                // the label 本月; a type outside 1 to 3 is still sent with the board
                                // request but leaves the label empty.
                                if(data.getType()!= 0){
                                    mType = data.getType();
                                    mTypeName = mType==1?"本周":(mType==2?"本月":(mType==3?"本年":""));
                                }

                                refreshFilterView();

                            }
                        }
                    }

                    @Override
                    protected void onFail(String err_info, int err_code) {

                    }
                });
    }

    //刷新面板顶部园区选择和时间类型
    private void refreshFilterView() {
        // The labels are set from the fields first, and then a board request uses the same fields,
        // so the header shows the filter that was just requested.
        crm_park_name_tv.setText(mParkName);
        time_type_tv.setText(mTypeName);
        getCrmCustomerBoardData(mParkId,mType);
    }

    /**
     * Fetches the board figures for one park and period and writes them into the ten value views.
     * Each filter change issues its own request, and failures or null data leave the previous
     * figures on screen.
     */
    private void getCrmCustomerBoardData(String parkId, int type) {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getCustomerBoard(SPUtils.get("token"),parkId,type)
                .enqueue(new MyCallback<Result<CustomerBoardInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CustomerBoardInfo> resp) {
                        if(resp!=null&&resp.getData()!=null){
                            CustomerBoardInfo boardData = resp.getData();
                            complete_users_tv.setText(boardData.getCompleteUsers());
                            customer_add_num_tv.setText(boardData.getCustomerAddNum());
                            complete_sale_users_tv.setText(boardData.getCompleteSaleUsers());
                            add_sale_amount_tv.setText(boardData.getAddSaleAmount());
                            add_sale_payment_tv.setText(boardData.getAddSalePayment());
                            add_sale_area_tv.setText(boardData.getAddSaleArea());
                            complete_rent_users_tv.setText(boardData.getCompleteRentUsers());
                            add_rent_amount_tv.setText(boardData.getAddRentAmount());
                            add_rent_payment_tv.setText(boardData.getAddRentPayment());
                            add_rent_area_tv.setText(boardData.getAddRentArea());

                        }
                    }

                    @Override
                    protected void onFail(String err_info, int err_code) {

                    }
                });
    }

    /**
     * 项目选择弹窗
     */
    private void showParkSheetDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // Each item captures its own park's name and id in final locals, so its listener selects
        // that park without using the which index it receives.
        for (int i = 0; i < parkList.size(); i++) {
            final String parkName = parkList.get(i).getParkName();
            final String id = parkList.get(i).getId();
            actionSheetDialog.addSheetItem(parkName, ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mParkId = id;
                            mParkName = parkName;
                            // The period is kept; only the park changes before the board reloads.
                            refreshFilterView();

                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * 时间类型弹窗
     */
    private void showTimeSheetDialog() {
        // Each item sets the period code and its matching label together (1, 2 and 3 with the same
        // labels used for server types), keeps the current park, and reloads the board.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("本周", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mType = 1;
                                mTypeName = "本周";
                                refreshFilterView();
                            }
                        })
                .addSheetItem("本月", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mType = 2;
                                mTypeName = "本月";
                                refreshFilterView();
                            }
                        })
                .addSheetItem("本年", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mType = 3;
                                mTypeName = "本年";
                                refreshFilterView();
                            }
                        })
                .show();
    }


}
