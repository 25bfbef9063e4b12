/*
 * Shows one work order as a header card with its details and report photos, then a timeline of its
 * history entries, then a bottom action bar whose buttons depend on the viewer's role and on the
 * order's type. On every resume the timeline is cleared and the presenter is asked to load the
 * order named by the WORKUNIT_ID extra. setInfo, the contract callback that receives the loaded
 * WorkOrderDetail, rebuilds the whole screen through addView. The bottom bar is filled by an
 * OrderStatusState chosen in setInfo, and its buttons call back into leftclick and rightclick. The
 * fields workOrderDetail, bsPics, unitStatus and textViews are shared by setInfo, addView, the
 * click handlers and the presenter callbacks.
 */
package com.sytavel.ums.offline.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.ums.activity.BaseActivity;
import com.sytavel.ums.activity.DelayActivity;
import com.sytavel.ums.activity.DragPhotoActivity;
import com.sytavel.ums.activity.EmergencyOrderExecuteActivity;
import com.sytavel.ums.activity.OrderExecuteActivity;
import com.sytavel.ums.activity.ReturnAddActivity;
import com.sytavel.ums.activity.ReturnVisitToRecordActivity;
import com.sytavel.ums.activity.WorkOrderTypeActivity1;
import com.sytavel.ums.bean.DoWorkOrder;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.OnsiteinspModel;
import com.sytavel.ums.bean.WorkOrderDetail;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.OrderProClick;
import com.sytavel.ums.itface.OrderProgressContract;
import com.sytavel.ums.itface.OrderStatusState;
import com.sytavel.ums.presenter.OrderProgressPresenter;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.OrderProContext;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.util.UnitStatus;
import com.sytavel.ums.view.ConfirmSendOrdersDialogBuilder;
import com.sytavel.ums.view.OrderStatusStateFive;
import com.sytavel.ums.view.OrderStatusStateFour;
import com.sytavel.ums.view.OrderStatusStateOne;
import com.sytavel.ums.view.OrderStatusStateSix;
import com.sytavel.ums.view.OrderStatusStateThree;
import com.sytavel.ums.view.OrderStatusStateTwo;
import com.sytavel.ums.view.RatingBar;
import com.sytavel.ums.view.ReturnOrdersDialogBuilder;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the View side of OrderProgressContract and as the OrderProClick handler. setInfo passes
 * this activity to orderProContext.request, so the chosen state object can route its bottom-bar
 * buttons back into leftclick and rightclick.
 */
public class OrderProgressActivity extends BaseActivity implements OrderProgressContract.View, OrderProClick {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.id_comment_tx)
    TextView commentTxt;
    @BindView(R.id.id_jiu_cuo_txt)
    TextView tvJiuCuo;
    @BindView(R.id.id_order_status)
    TextView mTxtOrderStatus;
    @BindView(R.id.rl_bottomdo)
    RelativeLayout rlBottomdo;
    @BindView(R.id.tv_ckzp)
    TextView tvCkzp;
    @BindView(R.id.tv_hfjl)
    TextView tvHfjl;
    @BindView(R.id.ll_bootom)
    LinearLayout llBootom;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_db)
    RelativeLayout rlDb;
    SharedPreferences sharedPreferences;
    /**
     * Holds the dialog most recently built by the review branch of onClick or by rightclick.
     * disMissDialog dismisses whatever this field holds, so a dialog must have been assigned here
     * before that callback runs.
     */
    private ReturnOrdersDialogBuilder returnOrdersDialogBuilder;

    private boolean isSelectPeople = false;//判断是否是从选择抢单及协助人界面进来
    /**
     * Starts empty and is then overwritten from four places: the UNIT_STATUS extra in initView
     * (null when the extra is absent), UnitStatus events from the Rxbus subscription, and
     * leftclick types 2 and 3, which set "5" or "6". getUNIT_STATUS hands the current value to the
     * presenter.
     */
    private String unitStatus = "";
    /**
     * The detail most recently passed to setInfo. Besides setInfo, it is read by addView's header
     * and evaluation rows, by the return-visit click handler and by leftclick. It stays null until
     * the first load arrives.
     */
    private WorkOrderDetail workOrderDetail;
    /**
     * Report-photo URLs, taken from the history entry whose unit status is -1 and whose picture
     * list is not null. The list is rebuilt each time such an entry is found, so the last matching
     * entry wins. It stays null when no entry matches. The photo button, the header thumbnails and
     * leftclick all read it.
     */
    private ArrayList<String> bsPics;
    /**
     * The Rxbus subscription made in initListener. onDestroy disposes it, so no UnitStatus event
     * reaches this activity after it is destroyed.
     */
    private Disposable disposable;
    /**
     * True only between toBigImgActivity and the next onResume.
     */
    private boolean isImgBack = false;
    /**
     * Glide request manager tied to mContext. Every thumbnail in the header, completion and
     * evaluation rows loads through it.
     */
    private RequestManager requestManager;
    /**
     * Inflater built from the application context. All timeline rows come from it and are inflated
     * with a null parent.
     */
    private LayoutInflater inflater;
    private LoadingDialogFrament loadingDialogFrament;
    /**
     * Whether the equipment-detail panel in the header card is expanded. Only the header's
     * expand/collapse label flips it, and it switches the label text between "展开" and "收起".
     */
    private boolean isOpenSbqx = false;
    /**
     * key_type extra, or -1 when the extra is absent.
     */
    private int pageJump;
    /**
     * The eleven equipment TextViews of the current header card, in a fixed order (name, location,
     * brand, model, maker, origin, production date, using unit, project, address, remark).
     * addView(100) replaces the list, and setEquipmentDetailInfo writes to it by index, so the two
     * orders must match.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Inspection steps parsed from the order's onsite-inspection JSON while the header card is
     * built. Each step's title becomes one row in the header.
     */
    private List<OnsiteinspModel> onsiteinspModels;
    /**
     * The state object for the order's type, picked in setInfo. orderProContext delegates the
     * bottom-bar layout to it.
     */
    private OrderStatusState statusState;
    /**
     * Created in initData only when the WORKUNIT_ID extra is present. setInfo hands it the chosen
     * state on every load.
     */
    private OrderProContext orderProContext;
    private OrderProgressContract.Presenter presenter;
    @Override
    public void setupActivityComponent() {
        // The new presenter is not stored here. Within this class the presenter field is assigned
        // only in setPresenter.
        new OrderProgressPresenter(this, this);
    }

    @Override
    public void setPresenter(OrderProgressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initLayout() {

        setContentView(R.layout.activity_order_progress);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // pageJump keeps the key_type extra. The back button reads it, but both of its branches
        // finish the activity.
        pageJump = getIntent().getIntExtra("key_type", -1);

        // The inflater uses the application context rather than this activity, so rows are
        // inflated with the application's theme.
        inflater = LayoutInflater.from(MyApplication.getgAppContext());
        requestManager = Glide.with(mContext);
        loadingDialogFrament = new LoadingDialogFrament();
        // The initial unit status comes from the caller. Rxbus events and leftclick may replace it
        // later.
        unitStatus = getIntent().getStringExtra("UNIT_STATUS");
        // The bottom bars depend on two extras. rlBottomdo is hidden whenever isdb is true.
        // rlBottom is shown only when isdb is true and ishavadb is false. For example, isdb=true
        // and ishavadb=false shows rlBottom, while isdb=false hides it whatever ishavadb holds.
        if (getIntent().getBooleanExtra("isdb", false)) {
            rlBottomdo.setVisibility(View.GONE);
            if (getIntent().getBooleanExtra("ishavadb", false)) {
                rlBottom.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.VISIBLE);
            }
        } else {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // These global flags are reset before the WORKUNIT_ID check, so they are cleared even when
        // the method returns early.
        StaticObjectUtils.setIsdb(false);
        StaticObjectUtils.setNotification(false);
        StaticObjectUtils.setWorkuintid("");
        // With no WORKUNIT_ID the method returns before orderProContext is created. Only a toast
        // tells the user that the id is missing.
        if (getWorkUnitid() == null) {
            ToastUtils.showLong(mContext, "没有获取到workunitid");
            return;
        }
        orderProContext = new OrderProContext();
    }

    @Override
    public void initListener() {
        // Listens to every object sent on the shared Rxbus. Only UnitStatus events change state
        // here. Strings such as the one refreshView sends, and DoWorkOrder events from
        // disMissDialog, pass through without effect.
        disposable = Rxbus.getDefault().
                toObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof UnitStatus) {
                            // String.valueOf turns the numeric status into the same text form used
                            // elsewhere. A status of 5 becomes "5", which matches what leftclick
                            // writes for the same state.
                            unitStatus = String.valueOf(((UnitStatus) o).getUnitstatus());
                        }
                    }
                });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The timeline is cleared on every resume except the one right after toBigImgActivity,
        // which sets isImgBack. That keeps the list on screen when coming back from the enlarged
        // photo. The flag is reset here so the next resume clears again.
        if (!isImgBack) {
            llParent.removeAllViews();
            presenter.getWorkUnitDetailById(getWorkUnitid());
        }
        isImgBack = false;
        // The status bar colour is set again on every resume, so returning from another screen
        // that changed it restores this screen's colour.
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's cache is cleared first, then the Rxbus subscription is disposed, so no
        // late UnitStatus event can write into a destroyed activity.
        presenter.clearCache();
        disposable.dispose();
        llParent.removeAllViews();
        // Posts a GridsBaseEvent carrying key_refresh_all_order on the default EventBus when this
        // screen goes away, so any subscriber can reload its order lists.
        GridsBaseEvent even=new GridsBaseEvent();
        even.data="key_refresh_all_order";
        EventBus.getDefault().post(even);
    }

    @OnClick({R.id.id_comment_tx, R.id.id_order_status, R.id.tv_ckzp, R.id.tv_hfjl, R.id.iv_back, R.id.id_jiu_cuo_txt, 2131365415})
    public void onClick(View view) {
        // Each handled id opens another screen or a dialog. Ids in the annotation that have no
        // case below do nothing when clicked.
        switch (view.getId()) {
            case R.id.id_jiu_cuo_txt://纠错流程
                // The error-correction screen gets key_page 100 plus the order id. The button is
                // visible only for type "1" emergency orders, as decided in setInfo.
                Intent t = new Intent(mContext, WorkOrderTypeActivity1.class);
                t.putExtra("key_page", 100);
                t.putExtra("WORKUNIT_ID", getWorkUnitid());
                startActivity(t);

                break;
            case R.id.id_comment_tx://工单评价
                // Opens evaluation with key_type 1. leftclick type 6 opens the same screen with
                // key_type 2.
                Intent intent = new Intent(mContext, WorkOrderRvaluateActivity.class);
                intent.putExtra("WORKUNIT_ID", getWorkUnitid());
                intent.putExtra("key_type", 1);
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case R.id.id_order_status://延期或审核
                // The button's text is the only signal for which action to take. setInfo writes
                // "延期" (delay) for the executor and "审核" (review) for the manager. Any other text,
                // including the manager's label, opens the review dialog.
                if (TextUtils.equals("延期", mTxtOrderStatus.getText().toString().trim())) {
                    Intent intentYq = new Intent(mContext, DelayActivity.class);
                    intentYq.putExtra("WORKUNIT_ID", getWorkUnitid());
                    startActivity(intentYq);
                } else {
                    // The shared dialog is relabelled for a delay review: the right button becomes
                    // pass, the left becomes fail, and the input prompt asks for a review opinion.
                    returnOrdersDialogBuilder = ReturnOrdersDialogBuilder
                            .getInstance(mContext);
                    TextView tvQrfd = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfd);
                    TextView tv_qrfdinfo = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfdinfo);
                    TextView tvCancel = returnOrdersDialogBuilder.findViewById(R.id.tv_cancel);
                    TextView tv_ok = returnOrdersDialogBuilder.findViewById(R.id.tv_ok);
                    tv_ok.setText("通过");
                    tvCancel.setText("不通过");
                    tvQrfd.setText("是否通过延期");
                    tv_qrfdinfo.setText("审核意见：");
                    returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The left button (不通过) needs a non-empty opinion in the dialog. Both
                            // buttons send the review; the presenter then reloads the timeline.
                            if (!TextUtils.isEmpty(returnOrdersDialogBuilder.getDESCRIPTION())) {
                                presenter.delayNoPass(returnOrdersDialogBuilder, returnOrdersDialogBuilder.getDESCRIPTION(), "");
                            } else {
                                // The missing-opinion toast is posted through runOnUiThread, and
                                // the dialog stays open so the user can fill in the opinion.
                                OrderProgressActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showLong(OrderProgressActivity.this.mContext, "请填写审核意见");

                                    }
                                });
                            }
                        }
                    });
                    returnOrdersDialogBuilder.toRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passing needs no opinion. Whatever the input holds, empty text
                            // included, is sent with the approval.
                            presenter.delayPass(returnOrdersDialogBuilder, returnOrdersDialogBuilder.getDESCRIPTION(), "");
                        }
                    });
                    returnOrdersDialogBuilder.setTitle("操作确认").show();
                }
                break;
            case R.id.iv_back://返回
                if (pageJump == 1) {
                    finish();
                } else {
                    finish();
                }
                // The exit transition is applied right after finish so the closing animation
                // matches the one used when screens open.
                overridePendingTransitionOut();
                break;
            case R.id.tv_ckzp://查看照片
                // Needs at least one report photo. The URL list goes to the viewer through
                // StaticObjectUtils rather than through the Intent.
                if (bsPics != null && bsPics.size() > 0) {
                    StaticObjectUtils.setImageUrls(bsPics);
                    toDetailPreAct(true);
                } else {
                    ToastUtils.showLong(mContext, "该工单没有报事照片");
                }
                break;
            case R.id.tv_hfjl://回访记录
                // Opens the return-visit screen for this order. The header card has a separate
                // entry that shows existing visit records.
                Intent intent1 = new Intent(this, ReturnAddActivity.class);
                intent1.putExtra("WORKUNIT_ID", getWorkUnitid());
                startActivity(intent1);
                break;


        }
    }

    private void toDetailPreAct(boolean isProInfo) {
        // Always opens the viewer at the first image. Unlike toDetailPreAct(int), it sends no
        // key_type and does not start for a result.
        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
        intent.putExtra("image_position", 0);
        mContext.startActivity(intent);
        overridePendingTransitionEnter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getWorkUnitid and the other extra getters read the new extras. The
        // onResume that follows therefore reloads the order named by the new intent.
        setIntent(intent);
        isSelectPeople = getIntent().getBooleanExtra("isSelectPeople", false);//判断是否是从选择抢单界面进来
        if (isSelectPeople) {
            // Shown only when the new intent sets isSelectPeople. Otherwise the new intent just
            // swaps the extras.
            ConfirmSendOrdersDialogBuilder
                    .getInstance(mContext)
                    .show();

        }
    }

    @Override
    public String getWorkUnitid() {
        // Reads the current intent on every call, so after onNewIntent it returns the new id. It
        // returns null when the extra is absent.
        return getIntent().getStringExtra("WORKUNIT_ID");
    }

    @Override
    public String getToken() {
        // The token comes from SPUtils preferences, not from the intent.
        return SPUtils.get("token");
    }

    @Override
    public String getEXEC_PERSON_ID() {
        return getIntent().getStringExtra("EXEC_PERSON_ID");
    }

    @Override
    public String getUNIT_STATUS() {
        return unitStatus;
    }

    @Override
    public void setInfo(WorkOrderDetail workOrderDetail) {
        this.workOrderDetail = workOrderDetail;
        // The delay status may be null. Only the executor branch below turns null into an empty
        // string, but TextUtils.equals also accepts null in the manager branch.
        String status = workOrderDetail.getDelayStatus();
        // The label is hidden and emptied first, so a reload never keeps the previous action.
        mTxtOrderStatus.setVisibility(View.GONE);
        mTxtOrderStatus.setText("");
        // For the executor, "延期" appears only when unit status is 5 and the delay status is not
        // "0", "1" or "2". A null status becomes "" and shows the button, while "1" hides it. The
        // manager branch runs only when the viewer is not the executor, and it shows "审核" only
        // when the delay status is "0".
        if (TextUtils.equals(Session.getPersonId(), workOrderDetail.getEXEC_PERSON_ID())) {
            status = status == null ? "" : status;
            if (workOrderDetail.getUNIT_STATUS() == 5 && !TextUtils.equals("0", status)) {
                if (!TextUtils.equals("1", status) && !TextUtils.equals("2", status)) {
                    mTxtOrderStatus.setVisibility(View.VISIBLE);
                    mTxtOrderStatus.setText("延期");
                }
            }
        } else if (TextUtils.equals(Session.getPersonId(), workOrderDetail.getMANAGE_PERSON_ID())) {

            if (TextUtils.equals("0", status)) {
                mTxtOrderStatus.setText("审核");
                mTxtOrderStatus.setVisibility(View.VISIBLE);
            }

        }

        // The timeline is cleared here as well as in onResume, so each setInfo call replaces the
        // rows rather than appending to them.
        llParent.removeAllViews();
        // The header card always comes first. The pos argument is -1 because the header reads no
        // single history entry.
        View viewInput = addView(100, workOrderDetail, -1);
        llParent.addView(viewInput);
        // History entries are rendered in list order, and each entry's unit status picks its row
        // layout. addView returns null for codes it does not handle, and those entries are
        // skipped.
        for (int i = 0; i < workOrderDetail.getHistories().size(); i++) {
            if (workOrderDetail.getHistories().get(i).getUnit_status() == -1
                    && workOrderDetail.getHistories().get(i).getPictures() != null) {
                // This is the same rule addView(100) already applied while building the header, so
                // bsPics ends up holding the same URLs.
                bsPics = new ArrayList<>();
                for (String url : workOrderDetail.getHistories().get(i).getPictures()) {
                    if (!TextUtils.isEmpty(url)) {
                        bsPics.add(ImageUtils.setImagePath(url));
                    }

                }
            }
            View view = addView(workOrderDetail.getHistories().get(i).getUnit_status(), workOrderDetail, i);
            if (view != null) {
                llParent.addView(view);
            }
        }
        // Evaluate-button visibility is decided in layers. It starts hidden. It is shown when the
        // viewer's user id is the source person, no evaluation id exists and the status is 7 or 8.
        // It is hidden again if the viewer is the manager, and hidden for planned orders (type
        // "1"). The source check uses Session.getUserId, while the manager check uses
        // Session.getPersonId.
        commentTxt.setVisibility(View.GONE);
        Log.e("devuser: ", "Session.getUserId()" + Session.getUserId() + "--workOrderDetail.getSOURCE_PERSON()" + workOrderDetail.getSOURCE_PERSON() + "--workOrderDetail.getEvaluateId()" + workOrderDetail.getEvaluateId() + "---" + "workOrderDetail.getUNIT_STATUS()" + workOrderDetail.getUNIT_STATUS());
        if (TextUtils.equals(Session.getUserId(), workOrderDetail.getSOURCE_PERSON())) {//发起人是自己才能进行评价
            // Both null and empty evaluation ids count as not yet evaluated.
            if (workOrderDetail.getEvaluateId() == null || StringUtils.isEmpty(workOrderDetail.getEvaluateId())) {//平台没有被评价
                if (workOrderDetail.getUNIT_STATUS() == 7 || workOrderDetail.getUNIT_STATUS() == 8) {//流程已处理
                    commentTxt.setVisibility(View.VISIBLE);
                }
            }
        }
        if (workOrderDetail.getUNIT_STATUS() == 7 || workOrderDetail.getUNIT_STATUS() == 8) {//管理人看不到评价入口
            if (workOrderDetail.getMANAGE_PERSON_ID().equals(Session.getPersonId())) {
                commentTxt.setVisibility(View.GONE);

            }
        }
        if (workOrderDetail.getWORKUNIT_TYPE().equals("1")) {
            commentTxt.setVisibility(View.GONE);//计划工单无评价
        }
        // A non-null type other than "0" shows the bottom bar and picks a state object. Types "1"
        // to "6" map to the matching state class, and any other value keeps OrderStatusStateFive,
        // for example "7". Only type "1" on an emergency order (WORKUNIT_TYPE "2") shows the
        // error-correction button. An unmatched type leaves that button as it was.
        if (workOrderDetail.getType() != null && !workOrderDetail.getType().equals("0")) {
            llBootom.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            statusState = new OrderStatusStateFive();
            if (workOrderDetail.getType().equals("1")) {
                if (workOrderDetail.getWORKUNIT_TYPE().equals("2")) {
                    tvJiuCuo.setVisibility(View.VISIBLE);
                } else {
                    tvJiuCuo.setVisibility(View.GONE);
                }
                statusState = new OrderStatusStateOne();
            } else if (workOrderDetail.getType().equals("2")) {
                tvJiuCuo.setVisibility(View.GONE);
                statusState = new OrderStatusStateTwo();
            } else if (workOrderDetail.getType().equals("3")) {
                tvJiuCuo.setVisibility(View.GONE);
                statusState = new OrderStatusStateThree();
            } else if (workOrderDetail.getType().equals("4")) {
                tvJiuCuo.setVisibility(View.GONE);
                statusState = new OrderStatusStateFour();
            } else if (workOrderDetail.getType().equals("5")) {
                tvJiuCuo.setVisibility(View.GONE);
                statusState = new OrderStatusStateFive();
            } else if (workOrderDetail.getType().equals("6")) {
                tvJiuCuo.setVisibility(View.GONE);
                // Unlike the other states, the sixth receives the manager id and the unit status
                // when it is built.
                statusState = new OrderStatusStateSix(workOrderDetail.getMANAGE_PERSON_ID(),workOrderDetail.getUNIT_STATUS());
            }
            // The state must be set before request, because request lays out llBootom for that
            // state and binds this activity as the click handler.
            orderProContext.setState(statusState);
            orderProContext.request(llBootom, workOrderDetail, this);
        } else {
            // A null or "0" type hides the whole action bar and its buttons.
            llBootom.setVisibility(View.GONE);
            tvLeft.setVisibility(View.GONE);
            tvJiuCuo.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
        // This block runs after the type block and overrides it. Emergency orders force llBootom
        // visible even when a "0" type just hid it. Planned orders hide the photo, return-visit
        // and visit-record buttons.
        if (workOrderDetail.getWORKUNIT_TYPE().equals("1")) {
            //计划工单
            tvCkzp.setVisibility(View.GONE);
            tvHfjl.setVisibility(View.GONE);
            TextView tvHfxq = findViewById(R.id.tv_hfxq);
            tvHfxq.setVisibility(View.GONE);
        } else if (workOrderDetail.getWORKUNIT_TYPE().equals("2")) {
            //应急工单
            llBootom.setVisibility(View.VISIBLE);
            tvCkzp.setVisibility(View.GONE);
            tvHfjl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setEquipmentDetailInfo(EquipmentDetail baseDatasDetailBean) {
        // Fills the header's equipment fields by index into textViews. It relies on addView(100)
        // having built the current header. Before the first setInfo the list is empty, and get(0)
        // would throw.
        textViews.get(0).setText(TextUtils.isEmpty(baseDatasDetailBean.getName()) ? "" : baseDatasDetailBean.getName());//设备名称
        textViews.get(1).setText(TextUtils.isEmpty(baseDatasDetailBean.getLoc_simple_name()) ? "" : baseDatasDetailBean.getLoc_simple_name());//摆放位置
        textViews.get(2).setText(TextUtils.isEmpty(baseDatasDetailBean.getBrand_name()) ? "" : baseDatasDetailBean.getBrand_name());//品牌
        textViews.get(3).setText(TextUtils.isEmpty(baseDatasDetailBean.getModel_name()) ? "" : baseDatasDetailBean.getModel_name());//型号
        textViews.get(4).setText(TextUtils.isEmpty(baseDatasDetailBean.getMade_company()) ? ""
                : baseDatasDetailBean.getMade_company());  //生产厂家
        textViews.get(5).setText(TextUtils.isEmpty(baseDatasDetailBean.getOrigin()) ? "" : baseDatasDetailBean.getOrigin());//设备产地
        textViews.get(6).setText(TextUtils.isEmpty(baseDatasDetailBean.getProduce_date()) ? "" : baseDatasDetailBean.getProduce_date());//出厂日期
        textViews.get(7).setText(TextUtils.isEmpty(baseDatasDetailBean.getUseDeptName()) ? "" : baseDatasDetailBean.getUseDeptName());//使用单位
        textViews.get(8).setText(TextUtils.isEmpty(baseDatasDetailBean.getPark_name()) ? "" : baseDatasDetailBean.getPark_name());//所属项目
        // The address joins stage, floor and house names with no separator. For example "A" + "3F"
        // + "301" gives "A3F301".
        textViews.get(9).setText(baseDatasDetailBean.getStage_name() + baseDatasDetailBean.getFloor_name() + baseDatasDetailBean.getHouse_name());//项目地址
        textViews.get(10).setText(
                !TextUtils.isEmpty(baseDatasDetailBean.getComment()) ? baseDatasDetailBean.getComment() : "");//备注
    }

    /**
     * 动态加入itemView
     */
    private View addView(int in, final WorkOrderDetail data, final int pos) {
        // Builds one row. in is a unit-status code, or 100 for the header card. pos indexes
        // data.getHistories(), and the header ignores it. Every history row gives the circle_order
        // dot to entry 0 only. Other entries keep the layout's default dot.
        View view = null;
        switch (in) {
            // Dispatch row. Executor, assistants and manager are listed in one line, and any empty
            // name shows "暂无". The sender's name has no fallback.
            case 1://已派发
                view = inflater.inflate(R.layout.item_workorderprogress2, null);
                TextView tvFzrName1 = view.findViewById(R.id.tv_fzrname);
                TextView tvXzrName3 = view.findViewById(R.id.tv_xzrname3);
                TextView tvGlrName = view.findViewById(R.id.tv_glrname);
                TextView tvTime = view.findViewById(R.id.tv_time);
                TextView tvPfrname = view.findViewById(R.id.tv_pfrname);
                TextView tvRemark = view.findViewById(R.id.tv_remark);
                ImageView ivDot = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    ivDot.setBackgroundResource(R.drawable.circle_order);
                }

                tvPfrname.setText("派发人:" + data.getHistories().get(pos).getPerson_name() + " ; 执行人:" + (TextUtils.isEmpty(data.getHistories().get(pos).getExecPersonName()) ? "暂无" : data.getHistories().get(pos).getExecPersonName()) + " ; 协助人:" + (TextUtils.isEmpty(data.getHistories().get(pos).getAssisPersonNames()) ? "暂无" : data.getHistories().get(pos).getAssisPersonNames()) + " ; 管理人:" + (TextUtils.isEmpty(data.getHistories().get(pos).getManagePersonName()) ? "暂无" : data.getHistories().get(pos).getManagePersonName()));

                tvTime.setText(data.getHistories().get(pos).getTime());
                tvRemark.setText("备注：" + data.getHistories().get(pos).getContent());
                break;
            // Pending-supervision row. The person field is hidden, so only the label and time
            // show, both in the alert colour.
            case 10://待督办
                view = inflater.inflate(R.layout.item_workorderprogress7, null);
                TextView tvName5 = view.findViewById(R.id.tv_name);
                TextView tvUserName3 = view.findViewById(R.id.tv_username);
                TextView tvTime5 = view.findViewById(R.id.tv_time);
                ImageView iv_dot2 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    iv_dot2.setBackgroundResource(R.drawable.circle_order);
                }
                tvUserName3.setVisibility(View.GONE);
                tvTime5.setText(data.getHistories().get(pos).getTime());
                tvName5.setText("待督办");
                tvName5.setTextColor(mActivity.getResources().getColor(R.color.color_f04055));
                break;
            // Supervised row. The content block is hidden, and the row shows the label, the person
            // and the time.
            case 11://已督办
                view = inflater.inflate(R.layout.item_workorderprogress7, null);
                LinearLayout llcontent7 = view.findViewById(R.id.ll_content);
                TextView tvName7 = view.findViewById(R.id.tv_name);
                TextView tvUserName7 = view.findViewById(R.id.tv_username);
                TextView tvTime7 = view.findViewById(R.id.tv_time);
                TextView tvContent7 = view.findViewById(R.id.tv_content);
                ImageView iv_dot7 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    iv_dot7.setBackgroundResource(R.drawable.circle_order);
                }
                llcontent7.setVisibility(View.GONE);//title
                tvUserName7.setText(data.getHistories().get(pos).getPerson_name());
                tvTime7.setText(data.getHistories().get(pos).getTime());

                tvName7.setText("已督办");
                tvName7.setTextColor(mActivity.getResources().getColor(R.color.color_f04055));
                break;
            // Header card. textViews is replaced with a fresh list for this card, so
            // setEquipmentDetailInfo always writes to the card now on screen.
            case 100://工单详情
                textViews = new ArrayList<>();
                view = inflater.inflate(R.layout.item_workorderdetail, null);
                LinearLayout llYsbz0 = view.findViewById(R.id.ll_ysbz);
                LinearLayout llBzBz0 = view.findViewById(R.id.ll_bzbz);

                TextView tvGdzt0 = view.findViewById(R.id.tv_gdzt);
                TextView tvGdname0 = view.findViewById(R.id.tv_gdname);
                TextView tvGdnum0 = view.findViewById(R.id.tv_gdnum);
                TextView tvGdType0 = view.findViewById(R.id.tv_gdtype);
                TextView tvBsType0 = view.findViewById(R.id.tv_bstype);
                LinearLayout llbstype0 = view.findViewById(R.id.ll_bslx);

                TextView tvBsdz0 = view.findViewById(R.id.tv_bsdz);
                TextView tvMs0 = view.findViewById(R.id.tv_ms);
                TextView tvJjcd0 = view.findViewById(R.id.tv_jjcd);
                LinearLayout llJccd0 = view.findViewById(R.id.ll_jccd);
                TextView tvGdfq0 = view.findViewById(R.id.tv_gdfq);
                TextView tvOpen0 = view.findViewById(R.id.tv_openor);
                TextView tvHfxq0 = view.findViewById(R.id.tv_hfxq);
                TextView tvSbxq0 = view.findViewById(R.id.tv_sbxq);
                LinearLayout llSbxq0 = view.findViewById(R.id.ll_sbxq);
                TextView tvsbmc0 = view.findViewById(R.id.tv_sbmc);
                TextView tvPlace0 = view.findViewById(R.id.tv_place);
                TextView tvSbPP0 = view.findViewById(R.id.tv_sbpp);
                TextView tvSbXh0 = view.findViewById(R.id.tv_sbxh);
                TextView tvSbcs0 = view.findViewById(R.id.tv_sbcs);
                TextView tvSbcd0 = view.findViewById(R.id.tv_sbcd);
                TextView tvCcrq0 = view.findViewById(R.id.tv_ccrq);
                TextView tvSydw0 = view.findViewById(R.id.tv_sydw);
                TextView tvSyxm0 = view.findViewById(R.id.tv_syxm);
                TextView tvxmdz0 = view.findViewById(R.id.tv_xmdz);
                TextView tvBz0 = view.findViewById(R.id.tv_bz);
                ImageView ivBs10 = view.findViewById(R.id.iv_bs1);
                ImageView ivBs20 = view.findViewById(R.id.iv_bs2);
                ImageView ivBs30 = view.findViewById(R.id.iv_bs3);

                TextView tvBszp0 = view.findViewById(R.id.tv_bszp);
                LinearLayout llBszp0 = view.findViewById(R.id.ll_bszp);


                // The add order defines the indexes setEquipmentDetailInfo uses: name 0 through
                // remark 10.
                textViews.add(tvsbmc0);
                textViews.add(tvPlace0);
                textViews.add(tvSbPP0);
                textViews.add(tvSbXh0);

                textViews.add(tvSbcs0);
                textViews.add(tvSbcd0);
                textViews.add(tvCcrq0);
                textViews.add(tvSydw0);

                textViews.add(tvSyxm0);
                textViews.add(tvxmdz0);
                textViews.add(tvBz0);
                // The onsite-inspection value is a JSON array. Each parsed element adds one row
                // showing its title. If the JSON does not parse as an array, analysisArray returns
                // an empty list, and the section is shown with no rows.
                if (workOrderDetail.getOnsiteinsp_node() != null && !workOrderDetail.getOnsiteinsp_node().isEmpty()) {
                    llYsbz0.setVisibility(View.VISIBLE);
                    onsiteinspModels = analysisArray(workOrderDetail.getOnsiteinsp_node(), OnsiteinspModel.class);
                    Log.e("onsiteinspModels: ", onsiteinspModels + "");
                    for (int j = 0; j < onsiteinspModels.size(); j++) {
                        View view1 = inflater.inflate(R.layout.item_bz, null);
                        TextView bzbz = view1.findViewById(R.id.tv_bz_bz);
                        bzbz.setText(onsiteinspModels.get(j).getTitle());

                        if (view1 != null) {
                            llBzBz0.addView(view1);
                        }

                    }
                }
                tvHfxq0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the visit-record screen only when the loaded detail has at least
                        // one callback. The detail is handed over through StaticObjectUtils.
                        if (OrderProgressActivity.this.workOrderDetail != null
                                && OrderProgressActivity.this.workOrderDetail.getCallbacks() != null
                                && OrderProgressActivity.this.workOrderDetail.getCallbacks().size() > 0) {
                            StaticObjectUtils.setWorkOrderDetail(OrderProgressActivity.this.workOrderDetail);
                            Intent intent = new Intent(OrderProgressActivity.this.mContext, ReturnVisitToRecordActivity.class);
                            OrderProgressActivity.this.startActivity(intent);
                            OrderProgressActivity.this.overridePendingTransitionEnter();
                        } else {
                            ToastUtils.showLong(OrderProgressActivity.this.mContext, "该工单暂时没有回访记录");
                        }
                    }
                });
                tvOpen0.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Each tap flips the panel and the label between expanded and collapsed,
                        // using the activity-wide isOpenSbqx flag.
                        if (isOpenSbqx) {
                            llSbxq0.setVisibility(View.GONE);
                            isOpenSbqx = false;
                            tvOpen0.setText("展开");
                        } else {
                            llSbxq0.setVisibility(View.VISIBLE);
                            isOpenSbqx = true;
                            tvOpen0.setText("收起");
                        }

                    }
                });
                tvGdfq0.setText((TextUtils.isEmpty(data.getPARK_NAME())) ? "" : data.getPARK_NAME());
                // Planned orders hide the urgency and report-type rows. Emergency orders show the
                // description. For both, the equipment toggle and its title are hidden when the
                // equipment id is 0.
                if (data.getWORKUNIT_TYPE().equals("1")) {
                    //计划工单
                    tvBsType0.setText("计划工单");
                    llJccd0.setVisibility(View.GONE);
                    llbstype0.setVisibility(View.GONE);
                    // The field is used here rather than data. setInfo assigns the field before
                    // calling addView(100), so both refer to the same object.
                    if (workOrderDetail == null || workOrderDetail.getEquipment_id() == 0) {
                        tvOpen0.setVisibility(View.GONE);
                        tvSbxq0.setVisibility(View.GONE);
                    }
                } else if (data.getWORKUNIT_TYPE().equals("2")) {
                    //应急工单
                    tvBsType0.setText("应急工单");
                    tvMs0.setText(data.getDESCRIPTION());
                    if (workOrderDetail.getEquipment_id() == 0) {
                        tvOpen0.setVisibility(View.GONE);
                        tvSbxq0.setVisibility(View.GONE);
                    }
                }
                // Urgency codes map as 0 to low, 1 to normal and 2 to urgent. Any other value
                // keeps the layout's default text.
                if (data.getIMPORTENT_LEVEL() == 1) {
                    tvJjcd0.setText("普通");
                } else if (data.getIMPORTENT_LEVEL() == 0) {
                    tvJjcd0.setText("低");
                } else if (data.getIMPORTENT_LEVEL() == 2) {
                    tvJjcd0.setText("紧急");
                }
                tvBsdz0.setText(TextUtils.isEmpty(data.getReportLoc()) ? "" : data.getReportLoc());
                tvGdType0.setText(data.getWORKTYPE_NAME());
                tvGdname0.setText(TextUtils.isEmpty(data.getWORKUNIT_NAME()) ? "" : data.getWORKUNIT_NAME());
                // Maps the order's unit status to its label. A code not listed, such as 12, keeps
                // the layout's default text.
                if (data.getUNIT_STATUS() == 1) {
                    tvGdzt0.setText("已派发");
                } else if (data.getUNIT_STATUS() == 0) {
                    tvGdzt0.setText("待派发");
                } else if (data.getUNIT_STATUS() == 10) {
                    tvGdzt0.setText("待督办");
                } else if (data.getUNIT_STATUS() == 11) {
                    tvGdzt0.setText("已督办");
                } else if (data.getUNIT_STATUS() == 2) {
                    tvGdzt0.setText("已完成");
                } else if (data.getUNIT_STATUS() == 3) {
                    tvGdzt0.setText("已关闭");
                } else if (data.getUNIT_STATUS() == 4) {
                    tvGdzt0.setText("工单退回");
                } else if (data.getUNIT_STATUS() == 5) {
                    tvGdzt0.setText("已接单");
                } else if (data.getUNIT_STATUS() == 6) {
                    tvGdzt0.setText("处理中");
                } else if (data.getUNIT_STATUS() == 7) {
                    tvGdzt0.setText("已处理");
                } else if (data.getUNIT_STATUS() == 8) {
                    tvGdzt0.setText("已评价");
                }
                tvGdnum0.setText(!TextUtils.isEmpty(data.getID()) ? data.getID() : "");

                // Rebuilds bsPics from the histories before the thumbnails are drawn. As in
                // setInfo, the last history with status -1 and a picture list wins.
                for (int i = 0; i < workOrderDetail.getHistories().size(); i++) {
                    if (workOrderDetail.getHistories().get(i).getUnit_status() == -1
                            && workOrderDetail.getHistories().get(i).getPictures() != null) {
                        bsPics = new ArrayList<>();

                        for (String url : workOrderDetail.getHistories().get(i).getPictures()) {
                            if (!TextUtils.isEmpty(url)) {
                                bsPics.add(ImageUtils.setImagePath(url));
                            }

                        }
                    }
                }
                // There are three cases. A null list shows the empty photo row and hides the
                // placeholder. An empty list shows the placeholder text and hides the row. A
                // non-empty list shows the row and loads up to three thumbnails. With five photos,
                // slots get photos 0 to 2, and tapping passes all five with the tapped index.
                if (bsPics != null) {
                    if (bsPics.size() == 0) {
                        tvBszp0.setVisibility(View.VISIBLE);
                        llBszp0.setVisibility(View.GONE);
                    } else {
                        tvBszp0.setVisibility(View.GONE);
                        llBszp0.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < bsPics.size(); i++) {
                        if (i == 0) {
                            requestManager
                                    .load(ImageUtils.setImagePath(bsPics.get(0)))
                                    .into(ivBs10);
                            ivBs10.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // bsPics is read when the thumbnail is tapped, so the viewer
                                    // gets the list from the latest rebuild.
                                    StaticObjectUtils.setImageUrls(bsPics);
                                    toDetailPreAct(0);
                                }
                            });
                        }
                        if (i == 1) {
                            requestManager
                                    .load(ImageUtils.setImagePath(bsPics.get(1)))
                                    .into(ivBs20);
                            ivBs20.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StaticObjectUtils.setImageUrls(bsPics);
                                    toDetailPreAct(1);
                                }
                            });
                        }
                        if (i == 2) {
                            requestManager
                                    .load(ImageUtils.setImagePath(bsPics.get(2)))
                                    .into(ivBs30);
                            ivBs30.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StaticObjectUtils.setImageUrls(bsPics);
                                    toDetailPreAct(2);
                                }
                            });
                        }
                    }
                } else {
                    tvBszp0.setVisibility(View.GONE);
                    llBszp0.setVisibility(View.VISIBLE);
                }
                break;
            // Accepted row, showing the accepting person and the time.
            case 5://接单
                view = inflater.inflate(R.layout.item_workorderprogress7, null);
                TextView tvName6 = view.findViewById(R.id.tv_name);
                TextView tvUserName4 = view.findViewById(R.id.tv_username);
                TextView tvTime6 = view.findViewById(R.id.tv_time);
                ImageView iv_dot3 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    iv_dot3.setBackgroundResource(R.drawable.circle_order);
                }
                tvUserName4.setText("接单人:" + data.getHistories().get(pos).getPerson_name());
                tvTime6.setText(data.getHistories().get(pos).getTime());
                tvName6.setText("已接单");
                break;
            // Return row. An empty return reason shows only the label prefix.
            case 4://退回
                view = inflater.inflate(R.layout.item_workorderprogress3, null);
                TextView tvName2 = view.findViewById(R.id.tv_name);
                TextView tvUserName2 = view.findViewById(R.id.tv_username);
                TextView tvTime2 = view.findViewById(R.id.tv_time);
                TextView tvContent2 = view.findViewById(R.id.tv_content);
                ImageView ivDot33 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    ivDot33.setBackgroundResource(R.drawable.circle_order);
                }
                tvUserName2.setText("退回人:" + data.getHistories().get(pos).getPerson_name());
                tvTime2.setText(data.getHistories().get(pos).getTime());
                tvContent2.setText("退回原因:" + (!TextUtils.isEmpty(data.getHistories().get(pos).getContent()) ? data.getHistories().get(pos).getContent() : ""));
                tvName2.setText("工单退回");
                break;
            // Processing row, with the person and time under the "处理中" label.
            case 6://开始执行

                view = inflater.inflate(R.layout.item_workorderprogress7, null);
                TextView tvName4 = view.findViewById(R.id.tv_name);
                TextView tvUserName5 = view.findViewById(R.id.tv_username);
                TextView tvTime4 = view.findViewById(R.id.tv_time);
                ImageView iv_dot5 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    iv_dot5.setBackgroundResource(R.drawable.circle_order);
                }
                tvUserName5.setText(data.getHistories().get(pos).getPerson_name());
                tvTime4.setText(data.getHistories().get(pos).getTime());
                tvName4.setText("处理中");
                break;
            case 7://已处理
                view = inflater.inflate(R.layout.item_workordercomplete, null);
                TextView tvSBNAME99 = view.findViewById(R.id.tv_sb_name);
                // The fault-type line stays hidden unless the entry has a non-empty fault type
                // name.
                if (!StringUtils.isEmpty(data.getHistories().get(pos).getFaultTypeName())) {
                    tvSBNAME99.setVisibility(View.VISIBLE);
                    tvSBNAME99.setText("故障类型名称：" + data.getHistories().get(pos).getFaultTypeName());

                }
                TextView tvName11 = view.findViewById(R.id.tv_name);
                LinearLayout llTask = view.findViewById(R.id.ll_task);
                TextView tvContent1 = view.findViewById(R.id.tv_content);
                TextView tvUserName22 = view.findViewById(R.id.tv_username);
                TextView tvTime22 = view.findViewById(R.id.tv_time);
                LinearLayout llimgparents = view.findViewById(R.id.llimgparents);
                ImageView iv_dot6 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    iv_dot6.setBackgroundResource(R.drawable.circle_order);
                }
                final List<String> imgUrls = new ArrayList<>();
                ImageView ivImage0 = view.findViewById(R.id.iv_1);
                ImageView ivImage2 = view.findViewById(R.id.iv_2);
                ImageView ivImage3 = view.findViewById(R.id.iv_3);
                tvName11.setText(data.getHistories().get(pos).getTitle());
                tvUserName22.setText("执行人:" + data.getHistories().get(pos).getPerson_name());
                tvTime22.setText(data.getHistories().get(pos).getTime());

                // For emergency orders, the text and photos come from the order's SUCCESS_TEXT and
                // PHOTO, not from this history entry. Every status-7 row on the same order
                // therefore shows the same content.
                if (data.getWORKUNIT_TYPE().equals("2")) {//应急工单

                    llTask.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data.getSUCCESS_TEXT())) {
                        tvContent1.setVisibility(View.GONE);
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("应急工单执行描述:" + data.getSUCCESS_TEXT());
                    }
                    if (TextUtils.isEmpty(data.getPHOTO())) {
                        llimgparents.setVisibility(View.GONE);
                    } else {
                        llimgparents.setVisibility(View.VISIBLE);

                        // PHOTO is a comma-separated list. The URL count is the smaller of (commas
                        // + 1) and the split length. "a.jpg,b.jpg,c.jpg" has 2 commas and splits
                        // into 3, giving 3 URLs. "a,b," has 2 commas, but split drops the trailing
                        // empty part, giving 2 URLs.
                        if (data.getPHOTO().contains(",")) {
                            char[] charArray = data.getPHOTO().toCharArray();
                            int htNum = 0;
                            for (int i = 0; i < charArray.length; i++) {
                                if (String.valueOf(charArray[i]).equals(",")) {
                                    htNum++;
                                }
                            }
                            if (htNum == 0) {
                                imgUrls.add(data.getPHOTO());

                            } else if (htNum > 0) {

                                for (int a = 0; a < Math.min(htNum + 1, data.getPHOTO().split(",").length); a++) {
                                    imgUrls.add(data.getPHOTO().split(",")[a]);
                                }

                            }
                        } else {  //只有一张图片上传
                            imgUrls.add(data.getPHOTO());
                        }

                        // Only the first three URLs get a slot. Each tapped slot passes the full
                        // list and its own index to the viewer.
                        for (int i = 0; i < imgUrls.size(); i++) {
                            if (i == 0) {
                                requestManager
                                        .load(ImageUtils.setImagePath(imgUrls.get(0)))
                                        .into(ivImage0);
                                ivImage0.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The cast holds because imgUrls was created as an
                                        // ArrayList.
                                        StaticObjectUtils.setImageUrls((ArrayList<String>) imgUrls);
                                        toDetailPreAct(0);
                                    }
                                });
                            }
                            if (i == 1) {
                                requestManager
                                        .load(ImageUtils.setImagePath(imgUrls.get(1)))
                                        .into(ivImage2);
                                ivImage2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StaticObjectUtils.setImageUrls((ArrayList<String>) imgUrls);
                                        toDetailPreAct(1);
                                    }
                                });
                            }
                            if (i == 2) {
                                requestManager
                                        .load(ImageUtils.setImagePath(imgUrls.get(2)))
                                        .into(ivImage3);
                                ivImage3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        StaticObjectUtils.setImageUrls((ArrayList<String>) imgUrls);
                                        toDetailPreAct(2);
                                    }
                                });
                            }
                        }


                    }
                } else {//计划工单
                    // Planned orders show the task area but remove all its children. Only whether
                    // a task bean exists is logged.
                    llTask.setVisibility(View.VISIBLE);
                    llimgparents.setVisibility(View.GONE);
                    tvContent1.setVisibility(View.GONE);

                    llTask.removeAllViews();
                    Log.e(TAG, "addView: " + (data.getHistories().get(pos).getTasksBean() != null));
                }

                break;


            case 8://评价
                view = inflater.inflate(R.layout.item_workorderevaluate, null);
                //评价层次下的item
                TextView tvDesc = view.findViewById(R.id.id_comment_desc_txt);
                // EVALUATE_TYPE "1" is labelled as the initiator's evaluation, and any other value
                // as the manager's. The person line below is always prefixed "管理人".
                if (workOrderDetail.getHistories().get(pos).getEVALUATE_TYPE().equals("1")) {
                    tvDesc.setText("发起人评价：");
                } else {
                    tvDesc.setText("管理人评价：");
                }
                TextView tvEvaluationdesc = view.findViewById(R.id.tv_glr);
                TextView tvEvaluationtime = view.findViewById(R.id.tv_time);
                TextView tvEvaluationreason = view.findViewById(R.id.tv_evaluationreason);
                RatingBar ratingbar = view.findViewById(R.id.ratingbar2);
                ratingbar.setClickable(false);
                LinearLayout llImageParents = view.findViewById(R.id.llimgparents);
                ImageView ivDot8 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    ivDot8.setBackgroundResource(R.drawable.circle_order);
                }
                ImageView ivImage02 = view.findViewById(R.id.iv_1);
                ImageView ivImage22 = view.findViewById(R.id.iv_2);
                ImageView ivImage32 = view.findViewById(R.id.iv_3);

                // With no pictures the image row is hidden. Otherwise up to three go into fixed
                // slots, and a tap passes the entry's whole picture list and the slot index.
                if (data.getHistories().get(pos).getPictures().size() == 0) {
                    llImageParents.setVisibility(View.GONE);
                }
                for (int i = 0; i < data.getHistories().get(pos).getPictures().size(); i++) {
                    if (i == 0) {
                        requestManager.load(ImageUtils.setImagePath(data.getHistories().get(pos).getPictures().get(i)))
                                .into(ivImage02);
                        ivImage02.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StaticObjectUtils.setImageUrls((ArrayList<String>) data.getHistories().get(pos).getPictures());
                                toDetailPreAct(0);
                            }
                        });
                    } else if (i == 1) {
                        requestManager.load(ImageUtils.setImagePath(data.getHistories().get(pos).getPictures().get(i)))
                                .into(ivImage22);
                        ivImage22.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StaticObjectUtils.setImageUrls((ArrayList<String>) data.getHistories().get(pos).getPictures());
                                toDetailPreAct(1);
                            }
                        });
                    } else if (i == 2) {
                        requestManager.load(ImageUtils.setImagePath(data.getHistories().get(pos).getPictures().get(i))).
                                into(ivImage32);
                        ivImage32.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StaticObjectUtils.setImageUrls((ArrayList<String>) data.getHistories().get(pos).getPictures());
                                toDetailPreAct(2);
                            }
                        });
                    }

                }

                //评分赋值
                if (data.getHistories().get(pos).getEVALUATE_SCORE() > 5) {
                    // The score is capped at 5 stars. A score of 7 shows 5 and a score of 3 shows
                    // 3. Values below 5, including negatives, pass through unchanged.
                    ratingbar.setStar(5);
                } else {
                    ratingbar.setStar(data.getHistories().get(pos).getEVALUATE_SCORE());
                }

                tvEvaluationdesc.setText("管理人:" + data.getHistories().get(pos).getPerson_name());
                tvEvaluationtime.setText(data.getHistories().get(pos).getTime());
                tvEvaluationreason.setText(data.getHistories().get(pos).getEVALUATE_TEXT());
                break;

            case 12://延期
                view = inflater.inflate(R.layout.item_yanqi, null);
                // Delay row. Each null field of the history bean is shown as its label followed by
                // an empty value.
                WorkOrderDetail.HistoriesBean bean = data.getHistories().get(pos);
                TextView tvReason = view.findViewById(R.id.tv_reason);
                TextView tvRemark99 = view.findViewById(R.id.tv_remark);
                TextView tvManager99 = view.findViewById(R.id.tv_manager);
                TextView tvManagerTime = view.findViewById(R.id.tv_manager_time);
                TextView tvManagerDesc = view.findViewById(R.id.tv_manager_desc);
                TextView tvPerson = view.findViewById(R.id.tv_person);
                TextView tvTime99 = view.findViewById(R.id.tv_time);
                TextView tvStatus = view.findViewById(R.id.tv_manager_status);

                tvPerson.setText("延期发起人：" + (bean.getPerson_name() == null ? "" : bean.getPerson_name()));
                tvReason.setText("延期原因：" + (bean.getReasonName() == null ? "" : bean.getReasonName()));
                tvRemark99.setText("延期备注：" + (bean.getRemark() == null ? "" : bean.getRemark()));
                tvTime99.setText("延期时间：" + (bean.getDate() == null ? "" : bean.getDate()));
                tvStatus.setText("延期审批状态：" + (bean.getStatusName() == null ? "" : bean.getStatusName()));
                tvManager99.setText("延期审批人：" + (bean.getVerify_name() == null ? "" : bean.getVerify_name()));
                tvManagerTime.setText("延期审批时间：" + (bean.getVerifyTime() == null ? "" : bean.getVerifyTime()));
                tvManagerDesc.setText("延期审批描述：" + (bean.getVerifyRemark() == null ? "" : bean.getVerifyRemark()));
                ImageView ivDot10 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    ivDot10.setBackgroundResource(R.drawable.circle_order);
                }

                break;

            case -1://报事
                view = inflater.inflate(R.layout.item_workorderprogress, null);
                TextView tvTime10 = view.findViewById(R.id.tv_time);
                ImageView ivDot11 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    ivDot11.setBackgroundResource(R.drawable.circle_order);
                }
                // Report row, showing the creation time and the initiator. An empty initiator name
                // shows "暂无".
                tvTime10.setText(data.getHistories().get(pos).getTime());
                TextView tvCreateName10 = view.findViewById(R.id.tv_createname);
                tvCreateName10.setText("发起人：" + (!StringUtils.isEmpty(data.getHistories().get(pos).getPerson_name())
                        ? data.getHistories().get(pos).getPerson_name() : "暂无"));
                // Rendering this row also stores the initiator's name in Session as a side effect.
                // It is stored even when null.
                Session.setFqr(data.getHistories().get(pos).getPerson_name());
                break;
            case 2://修订
                view = inflater.inflate(R.layout.item_workorderprogress, null);
                TextView tvName13 = view.findViewById(R.id.tv_name);
                // Revision row. It reuses the report layout and reveals its reason line for the
                // revision cause.
                tvName13.setText(data.getHistories().get(pos).getTitle());
                TextView tvTime11 = view.findViewById(R.id.tv_time);
                ImageView ivDot12 = view.findViewById(R.id.iv_dot);
                if (pos == 0) {
                    ivDot12.setBackgroundResource(R.drawable.circle_order);
                }
                tvTime11.setText("修订时间：" + data.getHistories().get(pos).getTime());
                TextView tvCreateName11 = view.findViewById(R.id.tv_createname);
                tvCreateName11.setText("修订人：" + data.getHistories().get(pos).getPerson_name());
                TextView tvReason11 = view.findViewById(R.id.tv_reason);
                tvReason11.setVisibility(View.VISIBLE);
                tvReason11.setText("修订原因：" + data.getHistories().get(pos).getContent());

                break;
        }
        // Returns null for any code not handled above, for example 3. setInfo skips null rows.
        return view;
    }

    private void toDetailPreAct(int position) {
        // Opens the viewer at the tapped index with key_type 2 and request code 10. The image list
        // must already be set in StaticObjectUtils.
        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
        intent.putExtra("image_position", position);
        intent.putExtra("key_type", 2);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }

    @Override
    public void disMissDialog() {
        // Sends DoWorkOrder(true) on Rxbus, closes the last dialog and finishes the activity. This
        // activity's own Rxbus subscriber ignores the event, because it is not a UnitStatus.
        Rxbus.getDefault().send(new DoWorkOrder(true));
        returnOrdersDialogBuilder.dismiss();
        finish();
        overridePendingTransitionOut();
    }

    @Override
    public void showLoadingDialog() {
        // Shows the loading fragment under the tag "loadingdialog". The same instance is reused
        // for every show.
        loadingDialogFrament.show(getSupportFragmentManager(), "loadingdialog");
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialogFrament != null) {
            loadingDialogFrament.dismiss();
        }
    }

    @Override
    public void toBigImgActivity(String imgUrl, ImageView imgview) {
        // The flag is set before launching so that the next onResume keeps the current timeline
        // instead of reloading it. The view's on-screen position and size are passed along, and
        // overridePendingTransition(0, 0) turns off the default window animation.
        isImgBack = true;
        Intent intent = new Intent(mContext, DragPhotoActivity.class);
        int[] location = new int[2];
        imgview.getLocationOnScreen(location);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1]);
        intent.putExtra("height", imgview.getHeight());
        intent.putExtra("width", imgview.getWidth());
        intent.putExtra("imgurl", imgUrl);
        mActivity.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void refreshView() {
        // Sends the string "refresh" on Rxbus. This activity's subscriber ignores it, because it
        // only reacts to UnitStatus events.
        Rxbus.getDefault().send("refresh");
    }

    @Override
    public void toLoginAct(boolean isConfirm) {
        toLoginActBase(isConfirm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void leftclick(int type, WorkOrderDetail data) {
        Intent intent = null;
        // type is the button code the state object passes. 1 opens RepairOrderActivity, 2 and 3
        // update the unit status, 4 and 5 open the execute screen, and 6 opens evaluation.
        switch (type) {
            case 1:
                intent = new Intent(mContext, RepairOrderActivity.class);
                intent.putExtra("WORKUNIT_ID", getWorkUnitid());
                // PARK_ID comes from the department id here, and WORKTYPE_ID carries the order's
                // WORKUNIT_TYPE from the stored detail.
                intent.putExtra("PARK_ID", data.getDeptId());
                intent.putExtra("WORKTYPE_ID", this.workOrderDetail.getWORKUNIT_TYPE());
                intent.putExtra("SOURCE_PERSON", data.getSOURCE_PERSON());
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case 2:
                // unitStatus is changed before workUnitExec so that the presenter, reading
                // getUNIT_STATUS, sends the new value. Type 2 sends "5" and type 3 sends "6".
                OrderProgressActivity.this.unitStatus = "5";
                presenter.workUnitExec("", "", this);
                break;
            case 3:
                OrderProgressActivity.this.unitStatus = "6";
                presenter.workUnitExec("", "", this);
                break;
            case 4:
                // Emergency orders open the emergency execute screen with key_type 1 when report
                // photos exist. Planned orders open the regular execute screen. Both get the
                // equipment id, order id, operate time and name.
                if (data.getWORKUNIT_TYPE().equals("2")) {
                    intent = new Intent(mContext, EmergencyOrderExecuteActivity.class);
                    if (bsPics != null && bsPics.size() > 0) {
                        intent.putExtra("key_type", 1);
                    }
                    intent.putExtra("PARK_ID", data.getPARK_ID());
                } else if (data.getWORKUNIT_TYPE().equals("1")) {
                    intent = new Intent(mContext, OrderExecuteActivity.class);
                    intent.putExtra("PARK_ID", data.getPARK_ID());
                }
                intent.putExtra("eqid", workOrderDetail.getEquipment_id());
                Log.e(TAG, "leftclick: " + workOrderDetail.getEquipment_id());

                intent.putExtra("WORKUNIT_ID", getWorkUnitid());
                intent.putExtra("time", data.getOPERATE_TIME());// 执行时间
                intent.putExtra("name", data.getWORKUNIT_NAME());// 工单名称
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case 5:
                // Same routing and extras as type 4.
                if (data.getWORKUNIT_TYPE().equals("2")) {
                    intent = new Intent(mContext, EmergencyOrderExecuteActivity.class);
                    if (bsPics != null && bsPics.size() > 0) {
                        intent.putExtra("key_type", 1);
                    }
                    intent.putExtra("PARK_ID", data.getPARK_ID());
                } else if (data.getWORKUNIT_TYPE().equals("1")) {
                    intent = new Intent(mContext, OrderExecuteActivity.class);
                    intent.putExtra("PARK_ID", data.getPARK_ID());
                }
                intent.putExtra("eqid", workOrderDetail.getEquipment_id());


                intent.putExtra("WORKUNIT_ID", getWorkUnitid());
                intent.putExtra("time", data.getOPERATE_TIME());// 执行时间
                intent.putExtra("name", data.getWORKUNIT_NAME());// 工单名称
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case 6:
                // Opens evaluation with key_type 2, while the header's evaluate button uses
                // key_type 1.
                Intent intent1 = new Intent(mContext, WorkOrderRvaluateActivity.class);
                intent1.putExtra("WORKUNIT_ID", getWorkUnitid());
                intent1.putExtra("key_type", 2);
                startActivity(intent1);
                overridePendingTransitionEnter();
                break;
        }
    }

    @Override
    public void rightclick(int type, WorkOrderDetail workOrderDetail) {
        switch (type) {
            case 1:
                // Type 1 only clears the timeline. Nothing reloads it until the next onResume or
                // setInfo.
                llParent.removeAllViews();
                break;
            case 2:
                // Types 2 to 6 all show the same return-confirmation dialog. The left button only
                // dismisses it, and the right button sends the order id and whatever reason was
                // typed, empty text included, to workunitReturn.
                returnOrdersDialogBuilder = ReturnOrdersDialogBuilder
                        .getInstance(mContext);
                TextView tvQrfd = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfd);
                TextView tv_qrfdinfo = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfdinfo);
                TextView tvCancel = returnOrdersDialogBuilder.findViewById(R.id.tv_cancel);
                TextView tv_ok = returnOrdersDialogBuilder.findViewById(R.id.tv_ok);
                tv_ok.setText("确认");
                tvCancel.setText("取消");
                tvQrfd.setText("是否确认返单");
                tv_qrfdinfo.setText("如确认,请输入返单原因");
                returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        returnOrdersDialogBuilder.dismiss();
                    }
                }).toRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.workunitReturn(getWorkUnitid(), returnOrdersDialogBuilder.getDESCRIPTION());
                    }
                });
                returnOrdersDialogBuilder.setTitle("操作确认").show();

                break;
            case 3:
                returnOrdersDialogBuilder = ReturnOrdersDialogBuilder
                        .getInstance(mContext);
                TextView tvQrfd3 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfd);
                TextView tv_qrfdinfo3 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfdinfo);
                TextView tvCancel3 = returnOrdersDialogBuilder.findViewById(R.id.tv_cancel);
                TextView tv_ok3 = returnOrdersDialogBuilder.findViewById(R.id.tv_ok);
                tv_ok3.setText("确认");
                tvCancel3.setText("取消");
                tvQrfd3.setText("是否确认返单");
                tv_qrfdinfo3.setText("如确认,请输入返单原因");
                returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        returnOrdersDialogBuilder.dismiss();
                    }
                }).toRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.workunitReturn(getWorkUnitid(), returnOrdersDialogBuilder.getDESCRIPTION());
                    }
                });
                returnOrdersDialogBuilder.setTitle("操作确认").show();
                break;
            case 4:
                returnOrdersDialogBuilder = ReturnOrdersDialogBuilder
                        .getInstance(mContext);
                TextView tvQrfd4 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfd);
                TextView tv_qrfdinfo4 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfdinfo);
                TextView tvCancel4 = returnOrdersDialogBuilder.findViewById(R.id.tv_cancel);
                TextView tv_ok4 = returnOrdersDialogBuilder.findViewById(R.id.tv_ok);
                tv_ok4.setText("确认");
                tvCancel4.setText("取消");
                tvQrfd4.setText("是否确认返单");
                tv_qrfdinfo4.setText("如确认,请输入返单原因");
                returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        returnOrdersDialogBuilder.dismiss();
                    }
                }).toRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.workunitReturn(getWorkUnitid(), returnOrdersDialogBuilder.getDESCRIPTION());
                    }
                });
                returnOrdersDialogBuilder.setTitle("操作确认").show();
                break;
            case 5:
                returnOrdersDialogBuilder = ReturnOrdersDialogBuilder
                        .getInstance(mContext);
                TextView tvQrfd5 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfd);
                TextView tv_qrfdinfo5 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfdinfo);
                TextView tvCancel5 = returnOrdersDialogBuilder.findViewById(R.id.tv_cancel);
                TextView tv_ok5 = returnOrdersDialogBuilder.findViewById(R.id.tv_ok);
                tv_ok5.setText("确认");
                tvCancel5.setText("取消");
                tvQrfd5.setText("是否确认返单");
                tv_qrfdinfo5.setText("如确认,请输入返单原因");
                returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        returnOrdersDialogBuilder.dismiss();
                    }
                }).toRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.workunitReturn(getWorkUnitid(), returnOrdersDialogBuilder.getDESCRIPTION());
                    }
                });
                returnOrdersDialogBuilder.setTitle("操作确认").show();
                break;
            case 6:
                returnOrdersDialogBuilder = ReturnOrdersDialogBuilder
                        .getInstance(mContext);
                TextView tvQrfd6 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfd);
                TextView tv_qrfdinfo6 = returnOrdersDialogBuilder.findViewById(R.id.tv_qrfdinfo);
                TextView tvCancel6 = returnOrdersDialogBuilder.findViewById(R.id.tv_cancel);
                TextView tv_ok6 = returnOrdersDialogBuilder.findViewById(R.id.tv_ok);
                tv_ok6.setText("确认");
                tvCancel6.setText("取消");
                tvQrfd6.setText("是否确认返单");
                tv_qrfdinfo6.setText("如确认,请输入返单原因");
                returnOrdersDialogBuilder.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        returnOrdersDialogBuilder.dismiss();
                    }
                }).toRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.workunitReturn(getWorkUnitid(), returnOrdersDialogBuilder.getDESCRIPTION());
                    }
                });
                returnOrdersDialogBuilder.setTitle("操作确认").show();
                break;

        }
    }

    public static List<OnsiteinspModel> analysisArray(String content, Class<OnsiteinspModel> clazz) {
        // Parses a JSON array string into OnsiteinspModel objects, one Gson conversion per
        // element.
        List<OnsiteinspModel> list = new ArrayList<>();
        try {
            // If the content is not a JSON array, the JSONException is caught and the empty list
            // is returned. A Gson parse error is not a JSONException and is not caught here.
            JSONArray ja = new JSONArray(content);
            for (int i = 0; i < ja.length(); i++) {
                Gson gson = new Gson();//使用GSON
                OnsiteinspModel t = gson.fromJson(String.valueOf(ja.get(i)), clazz);
                list.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


}
