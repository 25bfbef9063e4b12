/*
 * Shows one work order's progress: a header with the order's fields and optional equipment
 * details, one timeline row per history entry, and a bottom bar whose buttons depend on the
 * order's type. The detail comes from the launching Intent when key_offline_order is 100.
 * Otherwise getWorkOrderDetail fetches it, and its success path goes through
 * updateViewWithTag("order_detail") into setOrderData, which rebuilds the whole list. Row building
 * relies on shared fields: initOrderView points mImgDot, mTxtOrderStatus and the other row fields
 * at the newest inflated row, and addView fills them before the next row is inflated, so rows must
 * be built one at a time. Actions such as accepting or returning an order call the server. On
 * success they post a refresh event and then either reload the detail or close the screen.
 */
package com.sytavel.ums.offline.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.EquipmentDetailModel;
import com.sytavel.ums.bean.OrderDetailModel;
import com.sytavel.ums.bean.OrderItemModel;
import com.sytavel.ums.bean.OrderProHistoryModel;
import com.sytavel.ums.bean.StepChildModel;
import com.sytavel.ums.bean.StepChildValueModel;
import com.sytavel.ums.bean.TaskModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.NetUtil;
import com.sytavel.ums.view.RatingBar;
import com.sytavel.ums.view.ReturnOrdersDialogBuilder;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyGridView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LogContract.View so every Retrofit callback reports through mView, which attachView
 * sets to this activity. Loading state is signalled with 1000 before a request, 1003 on success,
 * and 1002 with a message on failure.
 */
public class MyOrderProgressAty extends BaseCommAty implements LogContract.View {
    @BindView(R.id.id_left_action_txt)
    TextView mTxtLeftAction;
    @BindView(R.id.id_left_action_2_txt)
    TextView mTxtLeftAction2;
    @BindView(R.id.id_right_action_txt)
    TextView mTxtRightAction;
    @BindView(R.id.id_right_action_2_txt)
    TextView mTxtRightAction2;
    @BindView(R.id.id_bottom_linear)
    LinearLayout mLinearBottom;
    @BindView(R.id.id_content_linear)
    LinearLayout mLinearContent;

    /**
     * Current order detail. hasDataInPage reports true once it is set, and the row and button
     * builders read it, so it must be non-null before the runnable in setOrderData builds any
     * rows.
     */
    private OrderDetailModel mSaveOrderDetail;
    /**
     * Set only on the offline path, where the whole item arrives in the Intent and its detail
     * becomes mSaveOrderDetail.
     */
    private OrderItemModel mSaveOrderItem;

    private IViewController mView;
    /**
     * Read from the Intent at first, then overwritten by the header row with the detail's ID, so
     * later actions, dialogs and reloads send the ID of the detail actually shown.
     */
    private String orderId;
    /**
     * Starts as the Intent's UNIT_STATUS with -1 as default, and is replaced by the detail's
     * UNIT_STATUS whenever the header row is built.
     */
    private int unitStatus;
    private String execPersonId;

    /**
     * This and the row fields below point at views of the most recently inflated progress row.
     * initOrderView reassigns them on each call, and addView fills them straight after, before
     * another row is inflated.
     */
    private ImageView mImgDot;

    private TextView mTxtOrderStatus, mTxtExecuPerson, mTxtRemark, mTxtTime;

    private LinearLayout mLinearOrderStep;
    /**
     * Assigned by addTaskOne and handlePic for the step view being built. Callers set their text
     * immediately after creating that step, because the next step reassigns them.
     */
    private TextView mTxtTaskTitle, mTxtTaskContent, mTxtTaskScan, mTxtTaskChoose;
    private Button mTxtAction;
    /**
     * Shared by every step section's expand button. Each listener flips it together with its own
     * button label.
     */
    private boolean isShowAction;
    /**
     * Expanded state of the equipment section in the header. Because it is a field, its value
     * carries over when setOrderData rebuilds the header.
     */
    private boolean isOpenSbqx = false;

    private LinearLayout mLinearComment;
    private RatingBar mRatingBar;
    private TextView mTxtManagerPerson, mTxtCommentReason;
    private MyGridView mCommentGridv;

    /**
     * Photo URLs gathered from history entries whose unit_status is -1. It decides whether the
     * photo button opens the viewer, and whether the execute screens receive key_type 1.
     */
    private ArrayList<String> mSaveOrderPic = new ArrayList<>();
    /**
     * Value of key_offline_order. The value 100 selects the offline path, where the detail comes
     * from the Intent and the server-only actions are refused with a message.
     */
    private int mOffLine;
    /**
     * Kept as a field so the dialog's own click listeners can reach the same builder to read the
     * reason and dismiss it.
     */
    private ReturnOrdersDialogBuilder returnOrdersDialogBuilder;

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status bar colour is restored after returning from the
        // screens this activity opens.
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater mLayoutInflater, View mRootView) {
        // Inflates the page layout without a parent and hands it to the base loadView as the page
        // root.
        return super.loadView(mLayoutInflater, mLayoutInflater.inflate(R.layout.aty_my_order_progress, null, false));
    }

    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public boolean hasDataInPage() {
        return mSaveOrderDetail != null ? true : false;
    }

    @Override
    public void initView() {
        setTitleText("工单进度");
        // Each extra falls back to -1 or null when absent. initData then branches on mOffLine.
        mOffLine = getIntent().getIntExtra("key_offline_order", -1);
        orderId = getIntent().getStringExtra("WORKUNIT_ID");
        unitStatus = getIntent().getIntExtra("UNIT_STATUS", -1);
        execPersonId = getIntent().getStringExtra("EXEC_PERSON_ID");
        // The guard avoids a second registration if initView runs again. onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // Offline: the serialized OrderItemModel from key_model supplies the detail, and the page
        // is built at once without any request.
        if (mOffLine == 100) {
            mSaveOrderItem = (OrderItemModel) getIntent().getSerializableExtra("key_model");
            mSaveOrderDetail = mSaveOrderItem.getDetail();
            setOrderData();
        } else {
            // Online: the page is built later, when the detail request succeeds.
            getWorkOrderDetail(orderId, false);
        }
    }

    /**
     * Rebuilds the page from mSaveOrderDetail: the header row first, then one row per history
     * entry, then the bottom buttons. With no detail it shows the empty state through
     * dataStatus(3, ...) and leaves the existing views as they are.
     */
    public void setOrderData() {
        if (mSaveOrderDetail == null) {
            dataStatus(3, "暂无工单详情信息");
            return;
        }
        // Wrapped in runOnUiThread so network callbacks can call this. When the caller is already
        // on the UI thread, the runnable runs immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the views, textViews and mSaveOrderPic first keeps a reload from
                // duplicating rows or photos. textViews must be empty here so that the header's
                // equipment fields land at indexes 0 to 10.
                mLinearContent.removeAllViews();
                textViews.clear();
                mSaveOrderPic.clear();
                mLinearContent.addView(addView(100, 0, null));
                // An empty history list leaves only the header on the page.
                List<OrderProHistoryModel> mListHistories = mSaveOrderDetail.getHistories();
                if (!mListHistories.isEmpty()) {
                    for (int i = 0; i < mListHistories.size(); i++) {
                        OrderProHistoryModel model = mListHistories.get(i);
                        // Entries with unit_status -1 carry report photos. Blank URLs are skipped
                        // and the rest pass through ImageUtils.setImagePath before being kept. For
                        // example, pictures ["", "p1"] add only the converted "p1".
                        if (model.getUnit_status() == -1) {
                            List<String> list = model.getPictures();
                            LogUtils.LogD("huang", list.toString() + "-=-=-==");
                            if (!list.isEmpty()) {
                                for (String mPic : list) {
                                    if (!TextUtils.isEmpty(mPic)) {
                                        mSaveOrderPic.add(ImageUtils.setImagePath(mPic));
                                    }
                                }
                            }
                        }
                        // i is passed so that only the first history row (i = 0) gets the
                        // circle_order dot background.
                        View mChildView = addView(model.getUnit_status(), i, model);
                        if (mChildView != null) {
                            mLinearContent.addView(mChildView);
                        }
                    }
                }
                // The bar and all four buttons are reset before the type decides what to show.
                // This way a reload after the type changes does not leave stale buttons visible.
                int type = mSaveOrderDetail.getType();
                mLinearBottom.setVisibility(View.GONE);
                mTxtLeftAction.setVisibility(View.INVISIBLE);
                mTxtLeftAction2.setVisibility(View.INVISIBLE);
                mTxtRightAction.setVisibility(View.INVISIBLE);
                mTxtRightAction2.setVisibility(View.INVISIBLE);
                mTxtRightAction2.setText("退回");

                // Type 0 keeps the bar hidden. Types 1 to 6 show it with a right-button label, and
                // handleOrder maps the same values to actions. Any other type shows the bar, with
                // at most the photo button visible.
                if (type == 0) {

                } else {
                    mLinearBottom.setVisibility(View.VISIBLE);
                    // WORKUNIT_TYPE 2 is the emergency kind in handleOrder. Only these orders show
                    // the report-photo button on the left.
                    if (mSaveOrderDetail.getWORKUNIT_TYPE() == 2) {
                        mTxtLeftAction.setVisibility(View.GONE);
                        mTxtLeftAction.setText("回访");
                        mTxtLeftAction2.setVisibility(View.VISIBLE);
                        mTxtLeftAction2.setText("报事照片");
                    }

                    if (type == 1) {
                        mTxtRightAction.setVisibility(View.VISIBLE);
                        mTxtRightAction.setText("派发");
                    } else if (type == 2) {
                        mTxtRightAction.setVisibility(View.VISIBLE);
                        mTxtRightAction.setText("接单");
                    } else if (type == 3) {
                        mTxtRightAction.setVisibility(View.VISIBLE);
                        mTxtRightAction.setText("处理");
                    } else if (type == 4) {
                        mTxtRightAction.setVisibility(View.VISIBLE);
                        mTxtRightAction.setText("执行");
                    } else if (type == 5) {
                        mTxtRightAction.setVisibility(View.VISIBLE);
                        mTxtRightAction.setText("执行");
                    } else if (type == 6) {
                        mTxtRightAction.setVisibility(View.VISIBLE);
                        mTxtRightAction.setText("评价");
                    }
                }
            }
        });
    }

    /**
     * Handles the bottom bar. The first left button has no action, the second opens report photos,
     * the second right button opens the return dialog, and the first right button runs the
     * type-specific action.
     */
    @OnClick({R.id.id_left_action_2_txt, R.id.id_left_action_txt, R.id.id_right_action_txt, R.id.id_right_action_2_txt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_left_action_txt:
                break;

            case R.id.id_left_action_2_txt:
                // The viewer needs a network connection. The URL list is handed over through
                // StaticObjectUtils before the viewer opens at index 0.
                if (!mSaveOrderPic.isEmpty()) {
                    if (!NetUtil.isNetworkConnected(aty)) {
                        ToastUtils.show(this, "无网络");
                        return;
                    }
                    StaticObjectUtils.setImageUrls(mSaveOrderPic);
                    toDetailPreAct(0);
                } else {
                    ToastUtils.show(this, "该工单没有报事照片");
                }
                break;
            case R.id.id_right_action_2_txt:
                // Returning an order needs the server, so offline orders only get a message.
                if (mOffLine == 100) {
                    SVProgressHUD.showInfoWithStatus(aty, "离线工单下不可回退");
                    return;
                }
                // The dialog's left button only closes it. The right button requires a non-empty
                // reason, then closes the dialog and sends WorkunitReturn with that reason and the
                // current orderId.
                returnOrdersDialogBuilder = ReturnOrdersDialogBuilder.getInstance(aty);
                returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnOrdersDialogBuilder.dismiss();
                    }
                }).toRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String DESCRIPTION = returnOrdersDialogBuilder.getDESCRIPTION();
                        if (StringUtils.isEmpty(DESCRIPTION)) {
                            SVProgressHUD.showInfoWithStatus(aty, "请输入返单原因");
                        } else {
                            returnOrdersDialogBuilder.dismiss();
                            WorkunitReturn(DESCRIPTION, orderId);
                        }
                    }
                });
                returnOrdersDialogBuilder.setTitle("操作确认")
                        .show();
                break;

            case R.id.id_right_action_txt:
                // The fast-click guard stops a double tap from starting two requests or opening
                // two screens.
                if (CountDownTimer.isFastClick()) {
                    return;
                }

                // Type 0 has no action. The bar is hidden for it anyway, so this check only guards
                // against a stale click.
                int type = mSaveOrderDetail.getType();
                if (type != 0) {
                    handleOrder(type);
                }
                break;
        }
    }

    /**
     * Maps the order type to its action. Type 1 opens dispatch, 2 and 3 send status "5" and "6"
     * through workunitExecuSave, 4 and 5 open an execute screen, and 6 opens evaluation. Types 1,
     * 2, 3 and 6 are refused offline, while 4 and 5 pass mOffLine on to the execute screen.
     */
    public void handleOrder(int type) {
        Intent it = null;
        if (type == 1) {// 派发
            if (mOffLine == 100) {
                SVProgressHUD.showInfoWithStatus(aty, "离线工单不可派发");
                return;
            }
            // Dispatch gets the order ID under WORKTYPE_ID and an empty PARK_ID.
            Intent mIntent1 = new Intent(aty, RepairOrderActivity.class);
            mIntent1.putExtra("WORKTYPE_ID", orderId);
            mIntent1.putExtra("PARK_ID", "");
            showActivity(aty, mIntent1);
        } else if (type == 2) {// 接单
            if (mOffLine == 100) {
                SVProgressHUD.showInfoWithStatus(aty, "离线工单不可接单");
                return;
            }
            // Status "5" is the same value that addView renders as the accept row (case 5) once
            // the history reloads.
            workunitExecuSave("5", orderId);
        } else if (type == 3) {// 处理
            if (mOffLine == 100) {
                SVProgressHUD.showInfoWithStatus(aty, "离线工单不可处理");
                return;
            }
            // Status "6" matches the processing row (case 6) in addView.
            workunitExecuSave("6", orderId);
        } else if (type == 4) {// 执行
            // Emergency orders open EmergencyOrderExecuteAty, with key_type 1 only when report
            // photos were collected. Planned orders open OrderExecuteAty with the whole detail and
            // its equipment id.
            int type2 = mSaveOrderDetail.getWORKUNIT_TYPE();
            if (type2 == 2) {// 应急工单
                it = new Intent(aty, EmergencyOrderExecuteAty.class);
                if (!mSaveOrderPic.isEmpty()) {
                    it.putExtra("key_type", 1);
                }
            } else if (type2 == 1) {// 计划工单
                it = new Intent(aty, OrderExecuteAty.class);
                it.putExtra("key_model", mSaveOrderDetail);
                it.putExtra("key_id", mSaveOrderDetail.getEquipment_id());
            }
            // Extras shared by both execute screens, including the order name, time, kind, offline
            // flag and orderId, so they act on the same order.
            it.putExtra("key_order_name", mSaveOrderDetail.getWORKUNIT_NAME());
            it.putExtra("key_order_time", mSaveOrderDetail.getOPERATE_TIME());
            it.putExtra("key_order_type", type2);
            it.putExtra("key_offline_order", mOffLine);
            it.putExtra("WORKUNIT_ID", orderId);
            showActivity(aty, it);
        } else if (type == 5) {// 执行
            // Same routing as type 4, except that planned orders receive no key_id extra.
            int type2 = mSaveOrderDetail.getWORKUNIT_TYPE();
            if (type2 == 2) {// 应急工单
                it = new Intent(aty, EmergencyOrderExecuteAty.class);
                LogUtils.LogD("huang", mSaveOrderPic.size() + "-=-==]]]]]]]]");
                if (!mSaveOrderPic.isEmpty()) {
                    it.putExtra("key_type", 1);
                }
            } else if (type2 == 1) {// 计划工单
                it = new Intent(aty, OrderExecuteAty.class);
                it.putExtra("key_model", mSaveOrderDetail);
            }
            it.putExtra("key_order_name", mSaveOrderDetail.getWORKUNIT_NAME());
            it.putExtra("key_order_time", mSaveOrderDetail.getOPERATE_TIME());
            it.putExtra("key_order_type", type2);
            it.putExtra("key_offline_order", mOffLine);
            it.putExtra("WORKUNIT_ID", orderId);
            showActivity(aty, it);
        } else if (type == 6) {
            if (mOffLine == 100) {
                SVProgressHUD.showInfoWithStatus(aty, "离线工单不可评价");
                return;
            }
            // Evaluation only needs the order ID.
            Intent mIntent1 = new Intent(aty, WorkOrderRvaluateActivity.class);
            mIntent1.putExtra("WORKUNIT_ID", orderId);
            showActivity(aty, mIntent1);
        }
    }

    // 获取动态添加布局
    public View addView(int type, int position, OrderProHistoryModel mProHistory) {
        // Builds one row. Type 100 inflates the header from mSaveOrderDetail. Any other value
        // inflates a progress row through initOrderView and fills it from the history entry
        // according to its unit_status. Statuses without a case keep the row layout's own text.
        View mChildView = null;
        OrderProHistoryModel mHistoryModel = null;
        if (type != 100) {
            mChildView = initOrderView();
            mHistoryModel = mProHistory;
            // The first history row gets a distinct dot drawable, which marks the top of the
            // timeline.
            if (position == 0) {
                mImgDot.setBackgroundResource(R.drawable.circle_order);
            }
        }
        switch (type) {
            case 100:
                mChildView = getLayoutInflater().inflate(R.layout.layout_my_order_top_view, null, false);
                TextView mTxtNum = (TextView) mChildView.findViewById(R.id.tv_gdnum);
                TextView mTxtGDZt = (TextView) mChildView.findViewById(R.id.tv_gdzt);
                TextView mTxtGDName = (TextView) mChildView.findViewById(R.id.tv_gdname);
                TextView mTxtGDType = (TextView) mChildView.findViewById(R.id.tv_gdtype);
                LinearLayout mLinearBsLx = (LinearLayout) mChildView.findViewById(R.id.ll_bslx);
                TextView mTxtBsType = (TextView) mChildView.findViewById(R.id.tv_bstype);
                LinearLayout mLinearjc = (LinearLayout) mChildView.findViewById(R.id.ll_jccd);
                TextView mTxtJjcd = (TextView) mChildView.findViewById(R.id.tv_jjcd);
                TextView mTxtBsdz = (TextView) mChildView.findViewById(R.id.tv_bsdz);
                TextView mTxtMs = (TextView) mChildView.findViewById(R.id.tv_ms);
                TextView mTxtGDFQ = (TextView) mChildView.findViewById(R.id.tv_gdfq);
                TextView mTxtOPenOr = (TextView) mChildView.findViewById(R.id.tv_openor);

                TextView mTxtSBXX = (TextView) mChildView.findViewById(R.id.tv_sbxq);
                LinearLayout llSbxq = (LinearLayout) mChildView.findViewById(R.id.ll_sbxq);
                TextView mTxtSbmc = (TextView) mChildView.findViewById(R.id.tv_sbmc);
                TextView mTxtPlace = (TextView) mChildView.findViewById(R.id.tv_place);
                TextView mTxtSBPP = (TextView) mChildView.findViewById(R.id.tv_sbpp);
                TextView mTxtSBXH = (TextView) mChildView.findViewById(R.id.tv_sbxh);
                TextView mTxtSBCS = (TextView) mChildView.findViewById(R.id.tv_sbcs);
                TextView mTxtSBCD = (TextView) mChildView.findViewById(R.id.tv_sbcd);
                TextView mTxtCCRQ = (TextView) mChildView.findViewById(R.id.tv_ccrq);
                TextView mTxtSYDW = (TextView) mChildView.findViewById(R.id.tv_sydw);
                TextView mTxtSYR = (TextView) mChildView.findViewById(R.id.tv_syxm);
                TextView mTxtSbAddress = (TextView) mChildView.findViewById(R.id.tv_xmdz);
                TextView mTxtSbRemark = (TextView) mChildView.findViewById(R.id.tv_bz);

                // Order matters here: setEquipmentDetailInfo reads these by index, from the name
                // at 0 through the remark at 10.
                textViews.add(mTxtSbmc);
                textViews.add(mTxtPlace);
                textViews.add(mTxtSBPP);
                textViews.add(mTxtSBXH);
                textViews.add(mTxtSBCS);
                textViews.add(mTxtSBCD);
                textViews.add(mTxtCCRQ);
                textViews.add(mTxtSYDW);
                textViews.add(mTxtSYR);
                textViews.add(mTxtSbAddress);
                textViews.add(mTxtSbRemark);


                // The assignment inside setText also updates orderId, so every later request uses
                // the detail's ID.
                mTxtNum.setText(orderId = mSaveOrderDetail.getID());
                unitStatus = mSaveOrderDetail.getUNIT_STATUS();
                // Maps UNIT_STATUS 0 to 8, 10 and 11 to a label. Any other value leaves the status
                // text as inflated.
                if (unitStatus == 1) {
                    mTxtGDZt.setText("已派发");
                } else if (unitStatus == 0) {
                    mTxtGDZt.setText("待派发");
                } else if (unitStatus == 10) {
                    mTxtGDZt.setText("待督办");
                } else if (unitStatus == 11) {
                    mTxtGDZt.setText("已督办");
                } else if (unitStatus == 2) {
                    mTxtGDZt.setText("已完成");
                } else if (unitStatus == 3) {
                    mTxtGDZt.setText("已关闭");
                } else if (unitStatus == 4) {
                    mTxtGDZt.setText("已退回");
                } else if (unitStatus == 5) {
                    mTxtGDZt.setText("已接单");
                } else if (unitStatus == 6) {
                    mTxtGDZt.setText("处理中");
                } else if (unitStatus == 7) {
                    mTxtGDZt.setText("已处理");
                } else if (unitStatus == 8) {
                    mTxtGDZt.setText("已评价");
                }
                mTxtGDName.setText(mSaveOrderDetail.getWORKUNIT_NAME());
                // Planned orders (1) hide the report-type and urgency rows. Any other value is
                // labelled as emergency and shows both rows.
                if (mSaveOrderDetail.getWORKUNIT_TYPE() == 1) {
                    mTxtBsType.setText("计划工单");
                    mLinearBsLx.setVisibility(View.GONE);
                    mLinearjc.setVisibility(View.GONE);
                } else {
                    mTxtBsType.setText("应急工单");
                    mLinearBsLx.setVisibility(View.VISIBLE);
                    mLinearjc.setVisibility(View.VISIBLE);
                }
                mTxtMs.setText(mSaveOrderDetail.getDESCRIPTION());
                mTxtGDType.setText(mSaveOrderDetail.getWORKTYPE_NAME());
                mTxtBsdz.setText(mSaveOrderDetail.getReportLoc());
                mTxtGDFQ.setText(mSaveOrderDetail.getPARK_NAME());

                // Only urgency levels 0, 1 and 2 get a label. Any other level leaves the field as
                // inflated.
                if (mSaveOrderDetail.getIMPORTENT_LEVEL() == 1) {
                    mTxtJjcd.setText("普通");
                } else if (mSaveOrderDetail.getIMPORTENT_LEVEL() == 0) {
                    mTxtJjcd.setText("低");
                } else if (mSaveOrderDetail.getIMPORTENT_LEVEL() == 2) {
                    mTxtJjcd.setText("紧急");
                }

                // With an equipment id, online pages fetch the details through getEquipmentDetail,
                // whose result fills textViews later. Offline pages use the embedded equipment and
                // hide the section when it is missing. Without an id, both the toggle and the
                // section title are hidden.
                if (!StringUtils.isEmpty(mSaveOrderDetail.getEquipment_id())) {
                    mTxtOPenOr.setVisibility(View.VISIBLE);
                    mTxtSBXX.setVisibility(View.VISIBLE);
                    if (mOffLine == 100) {
                        EquipmentDetailModel mEqDetail = mSaveOrderDetail.getEquipment();
                        if (mEqDetail == null) {
                            mTxtOPenOr.setVisibility(View.GONE);
                            mTxtSBXX.setVisibility(View.GONE);
                        } else {
                            // Routed through updateViewWithTag so the offline and online paths
                            // share setEquipmentDetailInfo.
                            updateViewWithTag(mEqDetail, "equipment_detail");
                        }
                    } else {
                        getEquipmentDetail(mSaveOrderDetail.getEquipment_id());
                    }
                } else {
                    mTxtOPenOr.setVisibility(View.GONE);
                    mTxtSBXX.setVisibility(View.GONE);
                }

                // Toggles the equipment details and flips the label between expand and collapse.
                // The state lives in isOpenSbqx.
                mTxtOPenOr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOpenSbqx) {
                            llSbxq.setVisibility(View.GONE);
                            isOpenSbqx = false;
                            mTxtOPenOr.setText("展开");
                        } else {
                            llSbxq.setVisibility(View.VISIBLE);
                            isOpenSbqx = true;
                            mTxtOPenOr.setText("收起");
                        }
                    }
                });

                break;
            case 1:
                // Dispatch row: the dispatcher comes from the history entry, while the executor,
                // assistants and manager come from the current detail.
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                mTxtExecuPerson.setText("派发人:" + mHistoryModel.getPerson_name() + " ; 执行人:" + mSaveOrderDetail.getEXEC_PERSON_NAME()
                        + " ; 协助人:" + mSaveOrderDetail.getASSIST_PERSON_NAMES() + " ; 管理人:" + mSaveOrderDetail.getMANAGE_PERSON_NAME());
                mTxtRemark.setText("备注：" + mHistoryModel.getContent());
                mTxtTime.setText(mHistoryModel.getTime());
                break;
            case 4:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                // Return row: shows who returned the order and the reason, taken from the entry's
                // content.
                mTxtExecuPerson.setText("退回人:" + mHistoryModel.getPerson_name());
                mTxtRemark.setText("退回原因:" + mHistoryModel.getContent());
                mTxtTime.setText(mHistoryModel.getTime());
                break;
            case 5:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                mTxtExecuPerson.setText("接单人:" + mHistoryModel.getPerson_name());
                // Accept and processing rows have no remark, so the remark line is hidden.
                mTxtRemark.setVisibility(View.GONE);
                mTxtTime.setText(mHistoryModel.getTime());
                break;

            case 6:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                mTxtExecuPerson.setText("处理人：" + mHistoryModel.getPerson_name());
                mTxtRemark.setVisibility(View.GONE);
                mTxtTime.setText(mHistoryModel.getTime());
                break;
            case 7:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                mTxtExecuPerson.setText("执行人:" + mHistoryModel.getPerson_name());
                // The execution remark comes from the detail's SUCCESS_TEXT, not from the history
                // entry.
                mTxtRemark.setText("备注: " + mSaveOrderDetail.getSUCCESS_TEXT());
                mTxtTime.setText(mHistoryModel.getTime());
                // Emergency orders show the detail's PHOTO as a grid. A value without a comma
                // becomes one item, otherwise it is split; for example "a.jpg,b.jpg" gives two
                // items.
                if (mSaveOrderDetail.getWORKUNIT_TYPE() == 2) {
                    List<String> mShowImgs = new ArrayList<>();
                    String pics = mSaveOrderDetail.getPHOTO();
                    if (!pics.contains(",")) {
                        mShowImgs.add(pics);
                    } else {
                        mShowImgs.addAll(Arrays.asList(pics.split(",")));
                    }
                    if (!mShowImgs.isEmpty()) {
                        mLinearOrderStep.setVisibility(View.VISIBLE);
                        mLinearOrderStep.removeAllViews();
                        // addTaskOne must run before handlePic, which finds the title and grid
                        // inside the new view. The title is then hidden because this grid has no
                        // step name.
                        View mTaskView = addTaskOne(2, mShowImgs);
                        handlePic(mTaskView, mShowImgs);
                        mTxtTaskTitle.setVisibility(View.GONE);
                        mLinearOrderStep.addView(mTaskView);
                    }
                } else {
                    // Planned orders show their step answers, offline from the detail's task and
                    // online from this entry's task. Because this code already runs on the UI
                    // thread, updateViewWithTag's runOnUiThread executes at once and fills this
                    // row's mLinearOrderStep before the next row reassigns that field.
                    if (mOffLine == 100) {
                        updateViewWithTag(mSaveOrderDetail.getTask(), "play_order_task");
                    } else {
                        updateViewWithTag(mHistoryModel.getTask(), "play_order_task");
                    }
                }
                break;
            case 8:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                mLinearComment.setVisibility(View.VISIBLE);
                mRatingBar.setClickable(false);
                // Scores above 5 are clamped, so 7 shows 5 stars. A score of 5 or less is shown as
                // given.
                if (mHistoryModel.getEVALUATE_SCORE() > 5) {
                    mRatingBar.setStar(5.0F);
                } else {
                    mRatingBar.setStar(mHistoryModel.getEVALUATE_SCORE());
                }
                mTxtManagerPerson.setText("管理人:" + mSaveOrderDetail.getMANAGE_PERSON_NAME());
                mTxtCommentReason.setText("评价理由：" + mHistoryModel.getEVALUATE_TEXT());

                // Copied into a final list so the grid's click listener can hand the same list to
                // the viewer.
                final List<String> mImgList = new ArrayList<>();
                mImgList.addAll(mHistoryModel.getPictures());
                if (!mImgList.isEmpty()) {
                    mCommentGridv.setVisibility(View.VISIBLE);
                    // Same display-only item binding as handlePic: camera and delete icons are
                    // hidden and each picture is 100 by 100 dp.
                    CommonAdapter<String> adapter = new CommonAdapter<String>(aty, mImgList, R.layout.item_fire_detail_img) {
                        @Override
                        public void convert(ViewHolder helper, String item) {
                            if (item != null) {
                                final ImageView mImgPic = (ImageView) helper.getView(R.id.id_fire_img);
                                ImageView mImgCamera = (ImageView) helper.getView(R.id.id_fire_camera_img);
                                ImageView mImgDel = (ImageView) helper.getView(R.id.id_fire_del_img);
                                mImgPic.setVisibility(View.VISIBLE);
                                mImgCamera.setVisibility(View.GONE);
                                mImgDel.setVisibility(View.GONE);
                                mImgPic.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(aty, 100), DensityUtils.dip2px(aty, 100)));
                                ImageUtils.showRoundImg(aty, item, R.color.color_999999, R.color.color_999999, mImgPic);
                            }
                        }
                    };
                    mCommentGridv.setAdapter(adapter);
                    mCommentGridv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // The viewer reads its URLs from StaticObjectUtils, so the list is
                            // stored there before opening at the tapped index.
                            StaticObjectUtils.setImageUrls((ArrayList<String>) mImgList);
                            toDetailPreAct(i);
                        }
                    });
                }
                // Evaluation rows show the evaluator. The remark line is hidden because the reason
                // is shown in the comment block.
                mTxtExecuPerson.setText("评价人：" + mHistoryModel.getPerson_name());
                mTxtRemark.setVisibility(View.GONE);
                mTxtTime.setText(mHistoryModel.getTime());
                break;
            case 10:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                // Rows for status 10 and 11 get a red title. Status 10 also hides the person and
                // remark lines.
                mTxtOrderStatus.setTextColor(getResources().getColor(R.color.color_f04055));
                mTxtExecuPerson.setVisibility(View.GONE);
                mTxtRemark.setVisibility(View.GONE);
                mTxtTime.setText(mHistoryModel.getTime());
                break;
            case 11:
                mTxtOrderStatus.setText(mHistoryModel.getTitle());
                mTxtOrderStatus.setTextColor(getResources().getColor(R.color.color_f04055));
                mTxtExecuPerson.setText("督办人：" + mHistoryModel.getPerson_name());
                mTxtRemark.setVisibility(View.GONE);
                mTxtTime.setText(mHistoryModel.getTime());
                break;
        }
        return mChildView;
    }

    // 处理照片模块
    public void handlePic(View mHanlePicView, final List<String> imgs) {
        // Binds the image grid inside a step view from addTaskOne(2, ...) and points mTxtTaskTitle
        // at that view's title, so the caller can set it next. Tapping an image stores the whole
        // list in StaticObjectUtils and opens the viewer at that index.
        mTxtTaskTitle = (TextView) mHanlePicView.findViewById(R.id.id_task_title_txt);
        MyGridView mGridView = (MyGridView) mHanlePicView.findViewById(R.id.id_task_gridv);
        CommonAdapter<String> adapter = new CommonAdapter<String>(aty, imgs, R.layout.item_fire_detail_img) {
            @Override
            public void convert(ViewHolder helper, String item) {
                if (item != null) {
                    final ImageView mImgPic = (ImageView) helper.getView(R.id.id_fire_img);
                    ImageView mImgCamera = (ImageView) helper.getView(R.id.id_fire_camera_img);
                    ImageView mImgDel = (ImageView) helper.getView(R.id.id_fire_del_img);
                    mImgPic.setVisibility(View.VISIBLE);
                    mImgCamera.setVisibility(View.GONE);
                    mImgDel.setVisibility(View.GONE);
                    // The shared item layout's camera and delete icons are hidden because these
                    // grids only display images. Each picture is forced to 100 by 100 dp.
                    mImgPic.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dip2px(aty, 100), DensityUtils.dip2px(aty, 100)));
                    ImageUtils.showRoundImg(aty, item, R.color.color_999999, R.color.color_999999, mImgPic);
                }
            }
        };
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StaticObjectUtils.setImageUrls((ArrayList<String>) imgs);
                toDetailPreAct(i);
            }
        });
    }

    // 进度节点View
    public View initOrderView() {
        // Inflates a fresh progress row and points the shared row fields at it. Visibility is
        // reset so that the step list, action button, comment block and comment grid start hidden,
        // and the status, person, remark and time lines start shown. addView relies on this before
        // filling the row.
        View mChildView = getLayoutInflater().inflate(R.layout.layout_order_progress, null, false);
        mImgDot = (ImageView) mChildView.findViewById(R.id.id_progress_dot_img);
        mTxtOrderStatus = (TextView) mChildView.findViewById(R.id.id_order_status_txt);
        mTxtOrderStatus.setVisibility(View.VISIBLE);
        mLinearOrderStep = (LinearLayout) mChildView.findViewById(R.id.id_task_step_linear);
        mLinearOrderStep.setVisibility(View.GONE);
        mTxtAction = (Button) mChildView.findViewById(R.id.id_action_txt);
        mTxtAction.setVisibility(View.GONE);

        mLinearComment = (LinearLayout) mChildView.findViewById(R.id.id_manager_linear);
        mLinearComment.setVisibility(View.GONE);
        mRatingBar = (RatingBar) mChildView.findViewById(R.id.id_order_ratingbar);
        mTxtManagerPerson = (TextView) mChildView.findViewById(R.id.id_order_manager_txt);
        mTxtCommentReason = (TextView) mChildView.findViewById(R.id.id_comment_reason_txt);
        mCommentGridv = (MyGridView) mChildView.findViewById(R.id.id_comment_gridv);
        mCommentGridv.setVisibility(View.GONE);

        mTxtExecuPerson = (TextView) mChildView.findViewById(R.id.id_handle_person_txt);
        mTxtExecuPerson.setVisibility(View.VISIBLE);
        mTxtRemark = (TextView) mChildView.findViewById(R.id.id_remark_txt);
        mTxtRemark.setVisibility(View.VISIBLE);
        mTxtTime = (TextView) mChildView.findViewById(R.id.id_order_time_txt);
        mTxtTime.setVisibility(View.VISIBLE);
        return mChildView;
    }

    // 步骤任务样式
    public View addTaskOne(int type, List<String> mShowImgs) {
        // Inflates one step layout: 1 is text, 2 photos, 3 scan, 4 choice. It assigns the matching
        // text fields for each kind except 2, whose title and grid handlePic binds. Any other type
        // returns null.
        View mChildView = null;
        if (type == 1) {
            mChildView = getLayoutInflater().inflate(R.layout.layout_task_1, null, false);
            mTxtTaskTitle = (TextView) mChildView.findViewById(R.id.id_task_title_txt);
            mTxtTaskContent = (TextView) mChildView.findViewById(R.id.id_task_content_txt);
        } else if (type == 2) {
            mChildView = getLayoutInflater().inflate(R.layout.layout_task_2, null, false);
        } else if (type == 3) {
            mChildView = getLayoutInflater().inflate(R.layout.layout_task_3, null, false);
            mTxtTaskTitle = (TextView) mChildView.findViewById(R.id.id_task_title_txt);
            mTxtTaskScan = (TextView) mChildView.findViewById(R.id.id_task_scan_txt);
        } else if (type == 4) {
            mChildView = getLayoutInflater().inflate(R.layout.layout_task_4, null, false);
            mTxtTaskTitle = (TextView) mChildView.findViewById(R.id.id_task_title_txt);
            mTxtTaskChoose = (TextView) mChildView.findViewById(R.id.id_task_choose_txt);
        }
        return mChildView;
    }

    private void toDetailPreAct(int Pos) {
        // Opens the image viewer at Pos. The caller must already have stored the URL list in
        // StaticObjectUtils. key_type 2 and request code 10 are passed as they are, and the base
        // class supplies the enter transition.
        Intent intent = new Intent(aty, ImageDetailsActivity.class);
        intent.putExtra("image_position", Pos);
        intent.putExtra("key_type", 2);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }

    /**
     * Dispatches results by tag. order_detail stores the detail and rebuilds the page,
     * play_order_task fills the current row's steps, and equipment_detail fills the header.
     * workunitreturn and workunitexecusave complete the return and accept actions. Null payloads
     * are ignored.
     */
    @Override
    public <T> void updateViewWithTag(final T t, String tag) {
        if (t != null) {
            if (TextUtils.equals(tag, "order_detail")) {
                mSaveOrderDetail = (OrderDetailModel) t;
                setOrderData();
            } else if (TextUtils.equals(tag, "play_order_task")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View mChildView = null;
                        TaskModel model = (TaskModel) t;
                        // Step definitions and answers are matched by index. When there are no
                        // answers at all, each step gets an empty StepChildValueModel.
                        List<StepChildModel> childList = model.getStepChild();
                        List<StepChildValueModel> valueList = model.getStepValues();
                        if (!childList.isEmpty()) {
                            mLinearOrderStep.setVisibility(View.VISIBLE);
                            mLinearOrderStep.removeAllViews();
                            // Each call resets the toggle's label and the shared isShowAction flag
                            // for this row's section.
                            mTxtAction.setVisibility(View.VISIBLE);
                            mTxtAction.setText("展开");
                            isShowAction = false;
                            StepChildValueModel mValueModel = null;
                            StepChildModel model2 = null;
                            for (int i = 0; i < childList.size(); i++) {
                                if (!valueList.isEmpty()) {
                                    mValueModel = valueList.get(i);
                                } else {
                                    mValueModel = new StepChildValueModel();
                                }
                                model2 = childList.get(i);
                                // Each step builds its view first, because addTaskOne and
                                // handlePic reassign mTxtTaskTitle and the content field that the
                                // following lines fill. An OPERATION_TYPE not listed adds no view.
                                if (TextUtils.equals("1", model2.getOPERATION_TYPE())) {//多张照片
                                    List<String> mPhotos = mValueModel.getPhotos();
                                    mChildView = addTaskOne(2, mPhotos);
                                    handlePic(mChildView, mPhotos);
                                    mTxtTaskTitle.setText("(" + model2.getSORT() + ") " + model2.getDESCRIPTION());
                                    mLinearOrderStep.addView(mChildView);
                                } else if (TextUtils.equals("2", model2.getOPERATION_TYPE())) {//文字输入
                                    mLinearOrderStep.addView(addTaskOne(1, null));
                                    mTxtTaskTitle.setText("(" + model2.getSORT() + ") " + model2.getDESCRIPTION());
                                    mTxtTaskContent.setText(mValueModel.getValue());
                                } else if (TextUtils.equals("3", model2.getOPERATION_TYPE())) {//单选项
                                    mLinearOrderStep.addView(addTaskOne(4, null));
                                    mTxtTaskTitle.setText("(" + model2.getSORT() + ") " + model2.getDESCRIPTION());
                                    mTxtTaskChoose.setText(mValueModel.getValue());
                                } else if (TextUtils.equals("x", model2.getOPERATION_TYPE())) {//扫码枪
                                    mLinearOrderStep.addView(addTaskOne(3, null));
                                    mTxtTaskTitle.setText("(" + model2.getSORT() + ") " + model2.getDESCRIPTION());
                                    mTxtTaskScan.setText(mValueModel.getValue());
                                }
                            }
                            // Captured in final locals so the listener keeps acting on this row's
                            // views after the shared fields move on to later rows.
                            final LinearLayout mStepLinear = mLinearOrderStep;
                            final Button mActionBtn = mTxtAction;
                            mTxtAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isShowAction) {
                                        mStepLinear.setVisibility(View.GONE);
                                        isShowAction = false;
                                        mActionBtn.setText("展开");
                                    } else {
                                        mStepLinear.setVisibility(View.VISIBLE);
                                        isShowAction = true;
                                        mActionBtn.setText("收起");
                                    }
                                }
                            });
                        }
                    }
                });
            } else if (TextUtils.equals(tag, "equipment_detail")) {
                final EquipmentDetailModel value = (EquipmentDetailModel) t;
                if (value != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because the result may come from a network
                            // callback.
                            setEquipmentDetailInfo(value);
                        }
                    });
                }
            } else if (TextUtils.equals(tag, "workunitreturn")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posts key_refresh_all_order for subscribers, then closes the screen
                        // after 2000 ms unless it is already finishing.
                        SVProgressHUD.showSuccessWithStatus(aty, "回退成功");
                        BaseEvent event = new BaseEvent();
                        event.data = "key_refresh_all_order";
                        EventBus.getDefault().post(event);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        }, 2000);

                    }
                });
            } else if (TextUtils.equals(tag, "workunitexecusave")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posts the same refresh event. After 1000 ms it dismisses the HUD and
                        // reloads the detail, which rebuilds the rows and the bottom bar for the
                        // new type.
                        SVProgressHUD.showSuccessWithStatus(aty, "接单成功");
                        BaseEvent event = new BaseEvent();
                        event.data = "key_refresh_all_order";
                        EventBus.getDefault().post(event);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SVProgressHUDDismiss();
                                getWorkOrderDetail(orderId, true);
                            }
                        }, 1000);

                    }
                });
            }

        }
    }

    /**
     * Header equipment fields, in the order addView(100) adds them. The list is cleared on each
     * rebuild so the indexes restart at 0.
     */
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Fills the header's equipment fields by fixed index, so it must run after the header is
     * built. The address joins stage, floor and house with no separator; for example "A", "3F" and
     * "301" give "A3F301".
     */
    public void setEquipmentDetailInfo(EquipmentDetailModel model) {
        textViews.get(0).setText(model.getName());
        textViews.get(1).setText(model.getLoc_simple_name());
        textViews.get(2).setText(model.getBrand_name());
        textViews.get(3).setText(model.getMode_name());
        textViews.get(4).setText(model.getMade_company());
        textViews.get(5).setText(model.getOrigin());
        textViews.get(6).setText(model.getProduce_date());
        textViews.get(7).setText(model.getUseDeptName());
        textViews.get(8).setText(model.getPark_name());
        textViews.get(9).setText(model.getStage_name() + model.getFloor_name() + model.getHouse_name());
        textViews.get(10).setText(model.getComment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        // Reads data1. Only key_refresh_order_detail triggers a reload, and key_order_handle is
        // accepted without any effect. Delivery is on the main thread because of ThreadMode.MAIN.
        String tag = event.data1;
        if (TextUtils.equals(tag, "key_refresh_order_detail")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWorkOrderDetail(orderId, true);
                }
            });
        } else if (TextUtils.equals(tag, "key_order_handle")) {
        }
    }

    @Override
    public void attachView() {
        // Every request callback reports through mView, so this must run before any request is
        // made.
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        // Delegates to the base class's login flow and passes the callback flag through.
        toLoginActBase(isneedcallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in initView, so events stop arriving after the screen
        // is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Fetches the detail with the token and ems of a new OfflineReq, signalling 1000 first. The
     * response cancels LoadingDialog. A missing body or CODE reports 1002, CODE "0" reports 1003
     * and passes the data to updateViewWithTag("order_detail"), and any other code reports 1002
     * with MSG. A network failure reports 1002.
     */
    public void getWorkOrderDetail(String workid, boolean isShow) {
        mView.onLoadingStatus(mView, false, 1000, 1000, "");
        OfflineReq offlineReq = new OfflineReq();
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getWorkOrderDetails(offlineReq.token, workid, offlineReq.ems)
                .enqueue(new Callback<Result<OrderDetailModel>>() {
                    @Override
                    public void onResponse(Call<Result<OrderDetailModel>> call, Response<Result<OrderDetailModel>> response) {
                        LoadingDialog.cancel();
                        if (response == null || response.body() == null || response.body().getCODE() == null) {
                            // The message wraps the server MSG between "-" and "!". With no body
                            // it is just "-!".
                            mView.onLoadingStatus(mView, false, 1002, 1002, "-"
                                    + (response != null && response.body() != null ? response.body().getMSG() : "") + "!");
                        } else {
                            if (TextUtils.equals(response.body().getCODE(), "0")) {
                                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                mView.updateViewWithTag(response.body().getData(), "order_detail");
                            } else {
                                mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<OrderDetailModel>> call, Throwable t) {
                        LoadingDialog.cancel();
                        mView.onLoadingStatus(mView, false, 1002, 1002, "!");
                    }
                });
    }


    /**
     * Returns the order with the entered reason, using the same reporting pattern as
     * getWorkOrderDetail. On CODE "0" it passes to the workunitreturn branch, which shows success,
     * posts the refresh event and closes the screen.
     */
    public void WorkunitReturn(String DESCRIPTION, String UNIT_ID) {
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在处理");
        OfflineReq offlineReq = new OfflineReq();
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .workunitReturns(offlineReq.token, offlineReq.ems, DESCRIPTION, UNIT_ID)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        LoadingDialog.cancel();
                        if (response == null || response.body() == null || response.body().getCODE() == null) {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "操作失败-"
                                    + (response != null && response.body() != null ? response.body().getMSG() : "") + "!");
                        } else {
                            if (TextUtils.equals(response.body().getCODE(), "0")) {
                                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                // The CODE string is passed only as a non-null payload.
                                // updateViewWithTag ignores null, and the workunitreturn branch
                                // does not read the value.
                                mView.updateViewWithTag(response.body().getCODE(), "workunitreturn");
                            } else {
                                mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        LoadingDialog.cancel();
                        mView.onLoadingStatus(mView, false, 1002, 1002, "操作失败");
                    }
                });
    }


    /**
     * Sends the new status, "5" or "6" from handleOrder, for the order. The progress and failure
     * messages are the same for both statuses.
     */
    public void workunitExecuSave(String STATUS, String UNIT_ID) {
        mView.onLoadingStatus(mView, false, 1000, 1000, "正在接单");
        OfflineReq offlineReq = new OfflineReq();
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .workunitExecuSave(offlineReq.token, offlineReq.ems, STATUS, UNIT_ID)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        LoadingDialog.cancel();
                        if (response == null || response.body() == null || response.body().getCODE() == null) {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "接单失败-"
                                    + (response != null && response.body() != null ? response.body().getMSG() : "") + "!");
                        } else {
                            if (TextUtils.equals(response.body().getCODE(), "0")) {
                                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                // A fixed "0" is passed only so updateViewWithTag's null check
                                // lets the workunitexecusave branch run.
                                mView.updateViewWithTag("0", "workunitexecusave");
                            } else {
                                mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        LoadingDialog.cancel();
                        mView.onLoadingStatus(mView, false, 1002, 1002, "接单失败");
                    }
                });
    }

    /**
     * Fetches equipment details for the header with an empty third argument. Unlike the other
     * requests it signals no 1000 at the start, but its callbacks still cancel LoadingDialog and
     * report 1002 or 1003. On success the data goes to updateViewWithTag("equipment_detail").
     */
    public void getEquipmentDetail(String equipmentid) {
        OfflineReq offlineReq = new OfflineReq();
        RetrofitFactory.getInstance(this).create(RequestService.class).
                getEquipmentDetailScan(offlineReq.token, equipmentid, "", offlineReq.ems).
                enqueue(new Callback<Result<EquipmentDetail>>() {
                    @Override
                    public void onResponse(Call<Result<EquipmentDetail>> call, Response<Result<EquipmentDetail>> response) {
                        LoadingDialog.cancel();
                        if (response == null || response.body() == null || response.body().getCODE() == null) {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "-"
                                    + (response != null && response.body() != null ? response.body().getMSG() : "") + "!");
                        } else {
                            if (TextUtils.equals(response.body().getCODE(), "0")) {
                                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                mView.updateViewWithTag(response.body().getData(), "equipment_detail");
                            } else {
                                mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<EquipmentDetail>> call, Throwable t) {
                        LoadingDialog.cancel();
                        mView.onLoadingStatus(mView, false, 1002, 1002, "");
                    }
                });
    }
}
