/*
 * Shows a paged list of work orders in a ListView, either fetched from the server or, in offline
 * mode (mOffLine 100), read from a local cache of downloaded orders. initView reads the fragment
 * arguments into isClosed, totalType, type and mOffLine. initData builds the row adapter and
 * starts the first load. loadData turns those fields and the filter model mChooseOrder into a
 * query map for getOrderWorks, whose Retrofit callback reports back through mView to
 * updateViewWithLoadMore. Paging state lives in mRecordPage, mIndex and isDataError, while
 * EventBus events re-run the query with new filters or mark offline orders as handled.
 */
package com.sytavel.ums.offline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.OffLineOrderModel;
import com.sytavel.ums.bean.OrderItemModel;
import com.sytavel.ums.bean.OrderModel;
import com.sytavel.ums.fragment.BaseCommFrg;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.offline.activity.MyOrderProgressAty;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.util.EntityCache;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工单列表
 */
public class MyOrderFrg extends BaseCommFrg implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener,BaseCommFrg.IRefreshPageListener, LogContract.View {

    @BindView(R.id.id_order_listv)
    ListView mListV;
    @BindView(R.id.id_order_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.id_no_data_txt)
    TextView mTxtNoData;
    @BindView(R.id.id_order_title_txt)
    TextView mTxtOrderTitle;
    @BindView(R.id.id_order_total_txt)
    TextView mTxtOrderTotal;
    /**
     * Header row for the total count; it is only made visible when totalType is "110", and
     * mTxtOrderTotal inside it is filled from the server's total count.
     */
    @BindView(R.id.id_show_order_total_linear)
    LinearLayout mShowOrderTotal;
    // 订单数据
    private  List<OrderItemModel> mOrders = new ArrayList<OrderItemModel>();
    // 订单适配器
    private CommonAdapter<OrderItemModel> mOrderAdp;
    // 是否是全部工单
    private int isClosed = -1;

    /**
     * Page index of the request being built: reset to 0 for a fresh load, advanced by one per
     * successful load-more, and held at mIndex after a failed or empty page so the same page is
     * asked for again.
     */
    private int mRecordPage = 0;// 页码
    /**
     * Page index last sent as pageIndex; getOrderWorks copies mRecordPage into it before each
     * request, so it holds the most recently requested page.
     */
    private int mIndex = 0;
    // 是否数据请求错误
    private boolean isDataError = false;
    // 离线工单缓存实体
    private EntityCache<OffLineOrderModel> mSaveOffLineOrderCache;
    // 是否是离线工单
    private int mOffLine;
    // 工单大类
    private String totalType;
    // 工单状态
    private String type;
    // 是否按筛选条件查询
    private boolean isChoose;
    // 工单类型
    private int workunit_type;
    // View
    private IViewController mView;

    /**
     * Filter criteria for server queries; created lazily in loadData with only a park id, and
     * replaced by the model carried in a key_refresh_order event.
     */
    private OrderModel mChooseOrder;
    // 跳转类型
    private int pageJump ;

    /**
     * Builds an instance with the type and total-type strings plus the offline flag; passing 100
     * as offline makes initView and initData use the local cache instead of the server.
     */
    public static MyOrderFrg newInstanceOffLine(String type, String total, int offline) {
        MyOrderFrg frg = new MyOrderFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_type", type);
        bundle.putString("key_data", total);
        bundle.putInt("key_offline_order", offline);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Builds an instance for the all-orders list: pos becomes isClosed in initView and type
     * becomes pageJump; totalType is not set, and EventBus registration is skipped unless pos is
     * -1.
     */
    public static MyOrderFrg newInstanceOffLine(int pos, int type) {
        MyOrderFrg frg = new MyOrderFrg();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("key_type", type);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Builds an online instance; with no offline flag stored, mOffLine reads as -1 in initView, so
     * data comes from the server.
     */
    public static MyOrderFrg newInstance(String type, String total) {
        MyOrderFrg frg = new MyOrderFrg();
        Bundle bundle = new Bundle();
        bundle.putString("key_type", type);
        bundle.putString("key_data", total);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // Inflates frg_order with no parent and passes it to the base loadView as the child view.
        return super.loadView(inflater,inflater.inflate(R.layout.frg_order, null, false));
    }

    @Override
    public void initPresenter() {
        // Sets mView and the offline cache; getOffLineOrder and the request callbacks dereference
        // both, so this has to run before any load.
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        // True once at least one order is in mOrders.
        return !mOrders.isEmpty();
    }

    @Override
    public void initView() {
        // Only the (pos, type) factory stores pos; its value becomes isClosed and marks the
        // fragment as the all-orders list.
        if(getArguments().containsKey("pos")){
            isClosed = getArguments().getInt("pos", -1);
            pageJump= getArguments().getInt("key_type",-1);
        }

        // Every other factory leaves isClosed at -1, so only those instances register for EventBus
        // and read the type strings; an all-orders instance keeps mOffLine at 0 and totalType
        // null.
        if(isClosed == -1){
            mOffLine = getArguments().getInt("key_offline_order", -1);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            totalType = getArguments().getString("key_data");
            type = getArguments().getString("key_type");
            // For totalType "110" the total-count row is shown, titled as the total of completed
            // orders when type is "1" and of unfinished orders otherwise.
            if(TextUtils.equals("110",totalType)){
                mShowOrderTotal.setVisibility(View.VISIBLE);
                if(TextUtils.equals("1",type)){
                    mTxtOrderTitle.setText("已完成工单总数");
                }else{
                    mTxtOrderTitle.setText("未完成工单总数");
                }
            }
        }

        // The offline list is read from cache and cannot be pulled to refresh; online lists page
        // in both directions through onRefresh.
        if(mOffLine == 100){
            mSwipyRefreshLayout.setCannotRefresh(true);
        }else{
            mSwipyRefreshLayout.setVisibility(View.VISIBLE);
            mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
            // 设置上拉刷新还是下拉加载
            mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
            // 设置刷新监听器
            mSwipyRefreshLayout.setOnRefreshListener(this);
        }
        // Registers this fragment as the page-refresh listener, which leads to refreshPage.
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        // The adapter renders mOrders directly, so every change to that list must be followed by
        // notifyDataSetChanged on this adapter.
        mOrderAdp = new CommonAdapter<OrderItemModel>(frg, mOrders, R.layout.item_order) {
            @Override
            public void convert(ViewHolder helper, OrderItemModel bean) {
                if (bean == null)
                    return;
                // The status label is made visible first and hidden again only when delayStatus
                // matches none of the three codes, so a recycled row does not keep an old
                // visibility.
                helper.getViewById(R.id.tv_status).setVisibility(View.VISIBLE);
                // 延时审核状态：“0”待审核 “1”已经通过 “2”不同意
                String delayStatus = bean.getDelayStatus();
                if (TextUtils.equals("0", delayStatus)) {
                    helper.setText(R.id.tv_status, "延时审核中");
                } else if (TextUtils.equals("1", delayStatus)) {
                    helper.setText(R.id.tv_status, "延期通过");
                } else if (TextUtils.equals("2", delayStatus)) {
                    helper.setText(R.id.tv_status,"延期不通过");
                } else {
                    helper.getViewById(R.id.tv_status).setVisibility(View.GONE);
                }

                // isHandle marks local progress on an offline order: "1" shows saved and "2" shows
                // completed; it is set from OrderHandleDao in getOffLineOrder and from
                // key_order_handle events.
                if(TextUtils.equals("1",bean.getIsHandle())){
                    helper.getViewById(R.id.id_order_hand_txt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.id_order_hand_txt,"已保存");
                }else if(TextUtils.equals("2",bean.getIsHandle())){
                    helper.getViewById(R.id.id_order_hand_txt).setVisibility(View.VISIBLE);
                    helper.setText(R.id.id_order_hand_txt,"已完成");
                }else{
                    helper.getViewById(R.id.id_order_hand_txt).setVisibility(View.GONE);
                }

                // 协助工单标识：“0”负责工单，“1”协助工单
                int assistanceType = bean.getIS_ASSISTANCE_PERSON();
                // 工单状态
                int orderStatus = bean.getUNIT_STATUS();
                // 负责工单
                if (assistanceType == 0) {
                    // Responsible orders take their label and icon from UNIT_STATUS; statuses
                    // other than 0, 1, 4, 5, 7 and 8 set neither.
                    if (orderStatus == 0) {
                        helper.setText(R.id.tv_type, "待派单");
                        helper.setImageResource(R.id.iv_workorder_status, R.mipmap.stayout);
                    } else if (orderStatus == 1) {
                        helper.setText(R.id.tv_type, "待接单");
                        helper.setImageResource(R.id.iv_workorder_status, R.mipmap.toreceive);
                    } else if (orderStatus == 4) {
                        helper.setText(R.id.tv_type, "已退回");
                        helper.setImageResource(R.id.iv_workorder_status, R.mipmap.stayout);
                    } else if (orderStatus == 5) {
                        helper.setText(R.id.tv_type, "待执行");
                        helper.setImageResource(R.id.iv_workorder_status, R.mipmap.todo);
                    }else if (orderStatus == 7) {
                        helper.setText(R.id.tv_type, "待评价");
                        helper.setImageResource(R.id.iv_workorder_status, R.mipmap.toevaluate);
                    } else if (orderStatus == 8) {
                        helper.setText(R.id.tv_type, "已关闭");
                        helper.setImageResource(R.id.iv_workorder_status, R.mipmap.closed);
                    }
                }else if(assistanceType==1){
                    // Assisting orders show the assist-view label and icon whatever their status
                    // is.
                    helper.setText(R.id.tv_type, "协助查看");
                    helper.setImageResource(R.id.iv_workorder_status, R.mipmap.assisttosee);
                }

                helper.setText(R.id.tv_name, bean.getID());
                // 是否是设备借还(1是,0否)
                if(bean.getIs_equip() ==1){
                    helper.setVisible(R.id.tv_isequipment,true);
                }else{
                    helper.setVisible(R.id.tv_isequipment,false);
                }
                // 工单计划类别：1.计划工单,2.应急工单
                int workType = bean.getWORKUNIT_TYPE();
                // Any WORKUNIT_TYPE other than 1 is rendered as an emergency order, with the
                // matching color and background.
                helper.setText(R.id.tv_worktype, workType == 1 ? "计划工单" : "应急工单");
                helper.setTextColor(R.id.tv_worktype, mContext.getResources().getColor(workType == 1 ? R.color.color_2caceb
                        : R.color.color_eecc58));
                helper.setBackgroundRes(R.id.tv_worktype, workType == 1 ? R.drawable.shape_bg_text
                        : R.drawable.shape_bg_text3);

                String comment = bean.getDESCRIPTION();
                // Falls back to the order name when the description is empty.
                if (!StringUtils.isEmpty(comment)) {
                    helper.setText(R.id.tv_comment, comment);
                } else {
                    helper.setText(R.id.tv_comment, bean.getWORKUNIT_NAME());
                }
                // The list kind decides what fills the position, user and time slots: all-orders
                // lists show source person, work type and creation date; planned lists (order_jh)
                // show manager, task rate and allocation time; the rest show source person, work
                // type and execution date.
                if(isClosed!=-1){
                    // 全部工单显示
                    String postion = bean.getSOURCE_PERSON_NAME();
                    helper.setText(R.id.tv_position, StringUtils.isEmpty(postion) ? "" : postion);
                    helper.setBackgroundRes(R.id.id_type_1_img, R.mipmap.icon_person);
                    helper.setText(R.id.tv_username, bean.getWORKTYPE_NAME());

                    helper.setVisible(R.id.id_type_2_img, false);
                    String time = bean.getCREATE_DATE();
                    helper.setText(R.id.tv_time, !StringUtils.isEmpty(time) ? time : "");
                }else if (TextUtils.equals(totalType, "order_jh")) {
                    // 计划工单显示
                    helper.setText(R.id.tv_position, bean.getMANAGE_PERSON_NAME());
                    helper.setVisible(R.id.id_type_2_img, false);
                    helper.setText(R.id.tv_username, bean.getWORKTASK_RATE());
                    String time = bean.getALLOCATION_TIME();
                    helper.setText(R.id.tv_time, !StringUtils.isEmpty(time) ? time : "");
                } else {
                    helper.setText(R.id.tv_position, bean.getSOURCE_PERSON_NAME());
                    helper.setVisible(R.id.id_type_2_img, false);
                    helper.setText(R.id.tv_username, bean.getWORKTYPE_NAME());
                    String time = bean.getEXEC_DATE();
                    helper.setText(R.id.tv_time, !StringUtils.isEmpty(time) ? time : "");
                }
            }
        };
        mListV.setAdapter(mOrderAdp);
        // Rows open the detail screen unless totalType is "100".
        if(!TextUtils.equals("100",totalType)){
            mListV.setOnItemClickListener(this);
        }
        isChoose = false;
        // Offline mode maps totalType to the WORKUNIT_TYPE that getOffLineOrder filters on:
        // order_yj gives 2, order_jh gives 1, anything else keeps -1. Tag "1" means that if
        // nothing is cached for this type, updateViewWithLoadMore starts the permission check and
        // a download.
        if(mOffLine == 100){
            workunit_type = -1;
            if (TextUtils.equals(totalType, "order_yj")) {
                workunit_type = 2;
            } else if (TextUtils.equals(totalType, "order_jh")) {
                workunit_type = 1;
            }
            getOffLineOrder(workunit_type,"1");
        }else{
            loadData(false);
        }
    }

    /**
     * 加载数据
     */
    public void loadData(boolean isLoad) {
        // Builds the request map from the list kind and mChooseOrder, then hands it to
        // getOrderWorks; isLoad true appends the next page. The filter model is built once with a
        // park id taken from the session, so filters set by an event persist across refresh and
        // paging.
        if(mChooseOrder == null){
            mChooseOrder = new OrderModel();
            if(TextUtils.equals("110",totalType)){
                mChooseOrder.setmRecordParkId(Session.getSearchProjectId());
            }else{
                if (Session.getFromFlag().equals("1")) {
                    mChooseOrder.setmRecordParkId(Session.getPkId());
                } else {
                    mChooseOrder.setmRecordParkId(Session.getProjectId());
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        if (isClosed != -1) {
            // All-orders lists send only isClosed plus paging; none of the filter fields below are
            // added.
            map.put("isClosed", isClosed + "");
        } else {
            // totalType "100" adds isEquipHouse=1 and skips the type-specific filters, but still
            // gets the shared filters below.
            if (TextUtils.equals("100", totalType)){
                // 设备借还
                map.put("isEquipHouse", "1");
            }else{
                if(TextUtils.equals("110",totalType)){
                    // The "110" search sends the full filter set from mChooseOrder, each only when
                    // non-empty, and passes type itself as isClosed.
                    if(!StringUtils.isEmpty(mChooseOrder.getmUnitStatus())){
                        // 工单状态
                        map.put("UNIT_STATUS", mChooseOrder.getmUnitStatus());
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmOrderExecute())){
                        // 工单责任人
                        map.put("EXEC_PERSON_NAME", mChooseOrder.getmOrderExecute());
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmOrderExecuteId())){
                        // 责任人id
                        map.put("EXEC_PERSON_ID", mChooseOrder.getmOrderExecuteId());
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmIsPlayOrder())){
                        // 工单类别
                        map.put("WORKUNIT_TYPE", mChooseOrder.getmIsPlayOrder());
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmIsZiFa())){
                        // 自派件
                        map.put("self", mChooseOrder.getmIsZiFa());
                    }
                    // 是否查找全部工单
                    map.put("isClosed",type);
                    if(!StringUtils.isEmpty(mChooseOrder.getmWorkTypeId())){
                        // 工单分类
                        map.put("WORKTYPE_ID", mChooseOrder.getmWorkTypeId());
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmIsEquip())){
                        // 是否是设备借还
                        map.put("is_equip", mChooseOrder.getmIsEquip());
                    }
                }else{
                    // 按工单状态来查找
                    if (TextUtils.equals(type, "order_dpf")) {
                        // 工单状态
                        map.put("operateType", "11");
                    } else if (TextUtils.equals(type, "order_djd")) {
                        // Each of the four order_d* types maps to its own operateType code; any
                        // other type sends no operateType.
                        map.put("operateType", "21");
                    }else if(TextUtils.equals(type, "order_dzx")){
                        map.put("operateType", "22");
                    } else if (TextUtils.equals(type, "order_dpj")) {
                        map.put("operateType", "31");
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmWorkTypeId())){
                        // 工单分类
                        map.put("WORKTYPE_ID", mChooseOrder.getmWorkTypeId());
                    }
                    // The list's category in totalType fixes WORKUNIT_TYPE: order_yj asks for 2
                    // and order_jh for 1, and other values send no type.
                    if (TextUtils.equals(totalType, "order_yj")) {
                        map.put("WORKUNIT_TYPE", "2");
                    } else if (TextUtils.equals(totalType, "order_jh")) {
                        map.put("WORKUNIT_TYPE", "1");
                    }
                    if(!StringUtils.isEmpty(mChooseOrder.getmIsEquip())){
                        // 是否是设备借还
                        map.put("is_equip", mChooseOrder.getmIsEquip());
                    }
                }
            }
            // 按处理状态查找
            if (TextUtils.equals(type, "order_dgb")) {
                // type can also carry a processing-state key, which is mapped to STATUS for every
                // list that is not the all-orders list, whatever totalType is.
                map.put("STATUS", "YGB");
            } else if (TextUtils.equals(type, "order_ycl")) {
                // 已处理工单
                map.put("STATUS", "YCL");
            } else if (TextUtils.equals(type, "order_dcl")) {
                // 待处理工单
                map.put("STATUS", "DCL");
            }

            // 园区ID
            if(!StringUtils.isEmpty(mChooseOrder.getmRecordParkId())){
                // The remaining filters come from mChooseOrder and are only sent when non-empty,
                // so clearing a field in the filter model drops it from the query.
                map.put("PARK_ID",mChooseOrder.getmRecordParkId());
            }
            // 结束时间
            if(!StringUtils.isEmpty(mChooseOrder.getmEndTime())){
                map.put("END",mChooseOrder.getmEndTime());
            }
            // 开始时间
            if(!StringUtils.isEmpty(mChooseOrder.getmStartTime())){
                map.put("STAR",mChooseOrder.getmStartTime());
            }
            // 工单名称
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderTitle())){
                map.put("NAME",mChooseOrder.getmOrderTitle());
            }
            // 源自人
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderName())){
                map.put("SOURCE_PERSON_NAME",mChooseOrder.getmOrderName());
            }
            // 源自人Id
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderNameId())){
                map.put("SOURCE_PERSON_ID",mChooseOrder.getmOrderNameId());
            }
            // 工单ID
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderId())){
                map.put("ID",mChooseOrder.getmOrderId());
            }
            // 工单来源
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderSourse())){
                map.put("sourse",mChooseOrder.getmOrderSourse());
            }
            // 工单重要性
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderYinji())){
                map.put("IMPORTENT_LEVEL",mChooseOrder.getmOrderYinji());
            }
            // 事件类型
            if(!StringUtils.isEmpty(mChooseOrder.getmOrderMatter())){
                map.put("EVENT_TYPE",mChooseOrder.getmOrderMatter());
            }
            // The department id comes from a different session field when the session's from-flag
            // is "1", mirroring the park-id choice at the top of this method.
            if (Session.getFromFlag().equals("1")) {
                map.put("deptId", Session.getDtId());
            } else {
                map.put("deptId", Session.getDeptId());
            }
        }
        // Every list kind converges here; getOrderWorks adds paging and picks the endpoint from
        // isClosed and totalType.
        getOrderWorks(isLoad, map,isChoose,totalType,type,isClosed);
    }

    @Override
    public <T> void updateViewWithLoadMore(T data, boolean loadMore, String tag) {
        // Receives fresh or appended rows from getOrderWorks and cached rows from getOffLineOrder;
        // it stops the spinner and shows the list before deciding whether the empty view is
        // needed.
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        mSwipyRefreshLayout.setVisibility(View.VISIBLE);
        mTxtNoData.setVisibility(View.GONE);
        // A fresh load drops the existing rows even when data is null.
        if(!loadMore){
            mOrders.clear();
        }
        if (data != null) {
            List<OrderItemModel> dataResult = (List<OrderItemModel>) data;
            if(!loadMore){
                mOrders.clear();
            }else{
                // An empty appended page only shows a no-more-data toast, and the rows already
                // listed stay.
                if (dataResult.isEmpty()) {
                    if (!loadMore) {
                        dataStatus(3);
                    } else{
                        ToastUtils.show(getActivity(),"没有更多数据");
                    }
                }
            }
            // Appends the page and redraws the list through the adapter.
            mOrders.addAll(dataResult);
            mOrderAdp.notifyDataSetChanged();
        }
        // When the list ends up empty, tag "1" (the first offline load from initData) starts the
        // storage permission check and a download instead of showing the empty view; any other tag
        // shows the no-data text.
        if (mOrders.isEmpty()) {
            if (TextUtils.equals("1", tag)) {
                checkPicturePermission();
            } else {
                dataStatus(3);
                mSwipyRefreshLayout.setVisibility(View.GONE);
                mTxtNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the progress screen for the tapped order with its id, status and executor id;
        // offline lists also pass the whole model and the offline flag.
        OrderItemModel model = (OrderItemModel) mOrderAdp.getItem(position);
        Intent intent = new Intent(frg, MyOrderProgressAty.class);
        if(mOffLine == 100){
            // 离线工单
            intent.putExtra("key_model", model);
            intent.putExtra("key_offline_order", mOffLine);
        }
        intent.putExtra("WORKUNIT_ID", model.getID());
        intent.putExtra("UNIT_STATUS",model.getUNIT_STATUS());
        intent.putExtra("EXEC_PERSON_ID",model.getEXEC_PERSON_ID());
        showActivity(frg, intent);
    }

    /**
     * 加载最新的订单信息
     * 下拉刷新
     * 上拉加载更多
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A pull down from the top reloads page 0, and any other direction loads the next page.
        if(mOffLine != 100){
            loadData(direction != SwipyRefreshLayoutDirection.TOP);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in initView; the isRegistered check covers all-orders
        // instances, which never register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void attachView() {
        // mView is this fragment itself, so the request callbacks call back into its own
        // onLoadingStatus and update methods. The cache is keyed "order" and holds the last
        // downloaded OffLineOrderModel.
        mView = this;
        mSaveOffLineOrderCache = new EntityCache<OffLineOrderModel>(getActivity(), OffLineOrderModel.class, "order");
    }

    @Override
    public void toLoginAct(boolean isClear) {
        toLoginActBase(isClear);
    }

    @Override
    public void setupActivityComponent() {

    }

    /**
     * 接收刷新事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(final BaseEvent event) {
        // Runs on the main thread: online lists react to two refresh keys, and offline lists to
        // handle-status updates and download requests.
        final  String data = event.data;
        if(mOffLine != 100){
            if(TextUtils.equals(data,"key_refresh_order")){
                isChoose = true;
                // Filtered reloads only apply to lists whose type contains order_d or order_ycl,
                // or to the "110" search; the event's model, when present, replaces mChooseOrder
                // before page 0 is reloaded.
                if(type.contains("order_d")
                        || type.contains("order_ycl")
                        || TextUtils.equals("110",totalType) ){
                    if(event.model != null){
                        mChooseOrder = (OrderModel) event.model;
                    }
                    loadData(false);
                }
            }else if(TextUtils.equals(data,"key_refresh_all_order")){
                // key_refresh_all_order reloads page 0 with the current filters for any online
                // list.
                loadData(false);
            }
        }else{
            if(TextUtils.equals(data,"key_order_handle")){
                frg.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // flag carries the order's work type and flag1 its new isHandle code; only
                        // an event for this list's workunit_type updates the first row with the
                        // matching id. Example: on a planned list (workunit_type 1), flag 1, flag1
                        // 2 and id "A" make row A show completed.
                        int key_flag = event.flag;
                        int key_flag1 = event.flag1;
                        String id = event.id;
                        if(key_flag == workunit_type){
                            for(OrderItemModel model : mOrders){
                                if(TextUtils.equals(id,model.getID())){
                                    model.setIsHandle(key_flag1 + "");
                                    break;
                                }
                            }
                            mOrderAdp.notifyDataSetChanged();
                        }
                    }
                });
            }else if(TextUtils.equals(data,"key_down_offline_order")){
                // key_down_offline_order starts a fresh download after the storage permission
                // check.
                if(mOffLine == 100){
                    checkPicturePermission();
                }
            }
        }
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isFlag, int status, int whichView, String msg, boolean isLoadMore) {
        // Stops the refresh spinner on every loading-status change before the base class handles
        // the status.
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        super.onLoadingStatus(controller, isFlag, status, whichView, msg, isLoadMore);
    }

    @Override
    public void refreshPage() {
        // The offline branch rereads the cache with tag "0", so an empty cache shows the no-data
        // view instead of starting a download.
        if(mOffLine == 100){
            getOffLineOrder(workunit_type,"0");
        }else{
            loadData(false);
        }
    }

    /**
     * 检查存储读写权限
     */
    private void checkPicturePermission() {
        // When mayRequestPermission returns false the download waits for requestPermissionResult,
        // and a denial means nothing is downloaded.
        if (!mayRequestPermission(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            return;
        }
        downLoadOrder();
    }

    @Override
    public void requestPermissionResult(boolean isAllow) {
        // Only a grant continues to the download.
        if (isAllow) {
            downLoadOrder();
        }
    }

    private void downLoadOrder(){
        // 下载全部工单
        downOffLineOrder("");
    }

    @Override
    public <T> void updateViewWithTag(final T t, String tag) {
        // Handles two tags: order_two after a download, which reports the count and reloads the
        // list from the fresh cache, and search_all_order, which shows the server's total in the
        // header row. A null value is ignored.
        if(t != null){
            if (mSwipyRefreshLayout != null) {
                mSwipyRefreshLayout.setRefreshing(false);
            }
            mSwipyRefreshLayout.setVisibility(View.VISIBLE);
            mTxtNoData.setVisibility(View.GONE);
            if(TextUtils.equals(tag,"order_two")){
                frg.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OffLineOrderModel offLineOrderModel = (OffLineOrderModel) t;
                        // Reloading with tag "0" keeps an empty result from starting another
                        // download.
                        ToastUtils.show(getActivity(),"共计下载工单："+ offLineOrderModel.getTotalCount() + "条");
                        getOffLineOrder(workunit_type,"0");
                    }
                });
            }else if(TextUtils.equals(tag,"search_all_order")){
                frg.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String total = (String) t;
                        mTxtOrderTotal.setText(total);
                    }
                });
            }
        }
    }

    /**
     * 下载工单到本地
     */
    public void downOffLineOrder(String excludeIds){
        // OfflineReq supplies the token and ems values sent with the request; both callbacks
        // cancel the loading dialog before handling the outcome.
        OfflineReq req = new OfflineReq();
        RequestService service = RetrofitFactory.getInstance(getActivity()).create(RequestService.class);
        Call<Result<OffLineOrderModel>> call = service.downOffLineOrder(req.token,"",excludeIds,"",req.ems);
        call.enqueue(new Callback<Result<OffLineOrderModel>>() {
            @Override
            public void onResponse(Call<Result<OffLineOrderModel>> call, Response<Result<OffLineOrderModel>> response) {
                LoadingDialog.cancel();
                // A missing response, body or CODE counts as a failed download, with the server
                // message added to the text when a body exists.
                if (response == null || response.body() == null || response.body().getCODE() == null) {
                    String msg = response != null && response.body() != null ? response.body().getMSG() : "";
                    mView.onLoadingStatus(mView,false,1002,1002, "下载失败-"+msg+"!");
                    return;
                }
                // CODE "0" means success. The model is stored in the cache before
                // updateViewWithTag rereads the cache through getOffLineOrder, so the list
                // reflects the new download.
                if (TextUtils.equals(response.body().getCODE(), "0")) {
                    mView.onLoadingStatus(mView, false, 1003, 1003,"");
                    mSaveOffLineOrderCache.putEntity(response.body().getData());
                    mView.updateViewWithTag(response.body().getData(),"order_two");
                } else {
                    mView.onLoadingStatus(mView,false,1002,1002, response.body().getMSG());
                }
            }

            @Override
            public void onFailure(Call<Result<OffLineOrderModel>> call, Throwable t) {
                LoadingDialog.cancel();
                mView.onLoadingStatus(mView,false,1002,1002, "下载失败!");
            }
        });
    }

    /**
     * 获取缓存工单数据
     */
    public void getOffLineOrder(int workTypeId,String tag){
        // Builds the offline list from the cached download, keeping only rows of the given work
        // type and overlaying handle status recorded in OrderHandleDao. Example: cached rows of
        // types 1, 1 and 2 with workTypeId 1 give a two-row list.
        List<OrderItemModel> saveOrders = new ArrayList<>();
        // 获取缓存工单及更新工单操作数据
        OffLineOrderModel offLineOrderModel = mSaveOffLineOrderCache.getEntity(OffLineOrderModel.class);
        if(offLineOrderModel != null ){
            List<OrderItemModel> models = offLineOrderModel.getData();
            if(!models.isEmpty()){
                // Local handle records for this work type; each cached row with a matching id
                // takes the record's isHandle, and when several records share an id the last one
                // wins.
                List<OrderItemModel> orderChange = OrderHandleDao.getInstance().findHandleOrderId("",workTypeId+"");
                // 更新数据
                for(OrderItemModel dataModel : models){
                    if(dataModel.getWORKUNIT_TYPE() == workTypeId){
                        // 更新工单状态
                        if(!orderChange.isEmpty()){
                            for(OrderItemModel changeModel : orderChange){
                                if(TextUtils.equals(dataModel.getID(),changeModel.getID())){
                                    dataModel.setIsHandle(changeModel.getIsHandle());
                                }
                            }
                        }
                        saveOrders.add(dataModel);
                    }
                }
            }
        }
        // Replaces the list (loadMore false); the tag decides what an empty result does in
        // updateViewWithLoadMore.
        mView.updateViewWithLoadMore(saveOrders,false,tag);
    }

    /**
     * 获得订单列表
     *
     * @param isPush 是否加载更多
     * @param select 是否按筛选条件查询
     */
    public void getOrderWorks(final boolean isPush, Map<String, String> map,final boolean select,String totalType,String type,int isClose) {
        // Example: pages 0 and 1 are loaded, so mIndex is 1, and a load-more computes 2. If page 2
        // fails or comes back empty, isDataError is set and the next load-more reuses mIndex 2
        // instead of moving to 3.
        if (!isPush) {
            isDataError = false;
            mRecordPage = 0;
        }else{
            if(isDataError){
                mRecordPage = mIndex;
            }else{
                mRecordPage ++;
            }
        }

        mIndex = mRecordPage;
        // Reports the loading state before the request is sent.
        mView.onLoadingStatus(mView, false, 1000,1000,"",isPush);
        map.put("pageIndex", mIndex+"");
        // Pages are fixed at 20 rows.
        map.put("pageSize", "20");

        OfflineReq offlineReq = new OfflineReq();
        RequestService service = RetrofitFactory.getInstance(getActivity()).create(RequestService.class);
        Call<Result<OffLineOrderModel>> call = null;
        // Endpoint choice: all-orders lists use getMyWorkUnits, totalType "100" uses
        // getOrderWorks1, "110" uses searchAllOrders, and everything else uses getOrderWorks; all
        // of them take the same map.
        if(isClose != -1 ){
            call = service.getMyWorkUnits(offlineReq.token,offlineReq.ems,map);
        }else{
            if(TextUtils.equals("100",totalType)){
                call = service.getOrderWorks1(offlineReq.token,offlineReq.ems,map);
            }else if(TextUtils.equals("110",totalType)){
                call = service.searchAllOrders(offlineReq.token,offlineReq.ems,map);
            }else{
                call = service.getOrderWorks(offlineReq.token,offlineReq.ems,map);
            }
        }
        call.enqueue(new Callback<Result<OffLineOrderModel>>() {
            @Override
            public void onResponse(Call<Result<OffLineOrderModel>> call, Response<Result<OffLineOrderModel>> response) {
                LoadingDialog.cancel();
                if (response == null || response.body() == null || response.body().getCODE() == null) {
                    isDataError = true;
                    String msg = response != null && response.body() != null ? response.body().getMSG() : "";
                    mView.onLoadingStatus(mView, false, 1002,1002, "-"+msg+"!");
                    return;
                }
                if (TextUtils.equals(response.body().getCODE(), "0")) {

                    // Any non-empty total count goes to the header row, even for lists that keep
                    // that row hidden.
                    String totalCount = response.body().getData().getTotalCount();
                    if(!StringUtils.isEmpty(totalCount)){
                        mView.updateViewWithTag(totalCount,"search_all_order");
                    }

                    List<OrderItemModel> orderModels = response.body().getData().getData();
                    if(orderModels != null){
                        // An empty page sets isDataError so the next load-more retries this page
                        // index; it still goes through updateViewWithLoadMore, which clears the
                        // list on a fresh load or shows a toast on load-more.
                        if (orderModels.isEmpty()) {
                            isDataError = true;
                            if (!isPush) {
                                mView.onLoadingStatus(mView, false, 1004,1004,"", isPush);
                            } else {
                                mView.onLoadingStatus(mView, false, 1003,1003,"",isPush);
                            }
                            mView.updateViewWithLoadMore(orderModels,isPush,"");
                            return;
                        }else{
                            // A non-empty page clears the error so the following load-more moves
                            // on to the next index.
                            isDataError = false;
                            mView.onLoadingStatus(mView, false, 1003,1003,"",isPush);
                            mView.updateViewWithLoadMore(orderModels,isPush,"");
                        }
                    }
                } else {
                    // A non-zero CODE reports the server message without setting isDataError, so
                    // the next load-more still advances the page.
                    mView.onLoadingStatus(mView, false, 1002,1002, response.body().getMSG());
                }
            }

            @Override
            public void onFailure(Call<Result<OffLineOrderModel>> call, Throwable t) {
                // A network failure sets isDataError so the same page is requested on the next
                // load-more.
                isDataError = true;
                LoadingDialog.cancel();
                mView.onLoadingStatus(mView, false, 1002,1002, "!");
            }
        });
    }

}
