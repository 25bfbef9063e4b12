/*
 * Drives the personal-centre tab: it loads the signed-in user's session, menu, pending-application
 * count, enterprise list, department and app-version status, and shows them in a header, a small
 * grid and a list. Each request runs on its own callback. The user-info request also writes values
 * such as enterpriseId, park_id and user_icon into SPUtils, and later requests and click handlers
 * read them back. The menu is drawn first from a local cache file and then replaced by the network
 * copy. A role-switch event starts a chain: the role list is fetched, the role ids and user_type
 * are stored, the current user is set on the server, user info is reloaded and a menu-refresh
 * event is posted. Click handlers either open pages or start camera, album or QR-scan activities
 * whose results come back through onActivityResult.
 */
package com.sytavel.pagemine;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codingending.popuplayout.PopupLayout;
import com.google.gson.reflect.TypeToken;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.ChildMineAdapter;
import com.sytavel.adapter.MineCenterAdapter;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.RoleListRespBean;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.bean.ViewCountResp;
import com.sytavel.dialog.AddPhotoDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckCompConfirmReq;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.bean.response.EnterpriseListResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.EditCompAuthActivity;
import com.sytavel.pagemine.activity.MyCollectionActivity;
import com.sytavel.pagemine.activity.PersonalAccountInfoActivity;
import com.sytavel.pagemine.activity.SettingsActivity;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.fragment.PersonalAccountInfoFoldFragment;
import com.sytavel.pagemine.fragment.SettingsFoldFragment;
import com.sytavel.pagemine.fragment.StaffAccountInfoFoldFragment;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.push.MyPreferences;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageEngine.GlideImageEngine;
import com.sytavel.utils.JsonUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.sytavel.zxing.CaptureActivity;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragmentV2 extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AddPhotoDialog.OnActionListener, Uploader.OnUploadImgListener {
    /**
     * Badge view. httpCheckVersion shows it when the server reports status "0" and hides it for
     * any other status.
     */
    private View settingView;
    /**
     * ll_my_company is made visible when the department query returns at least one department. It
     * is made invisible when the enterprise list comes back empty. Whichever of those two
     * responses arrives last decides the final state.
     */
    private LinearLayout ll_my_company, ll_info;
    /**
     * tvAccount shows the nickname, falling back to the person name and then the login name.
     */
    private TextView tvAccount, tvCompanyName;
    /**
     * Grid built from the children of the TOP_TAG_MY group. Its column count is recomputed every
     * time the menu is rebuilt.
     */
    private RecyclerView mineRv;
    private SmartRefreshLayout srl;
    /**
     * ivHeadIcon shows the avatar from the server or a freshly picked photo. Tapping it previews
     * the URL stored under user_icon.
     */
    private ImageView ivHeadIcon,scan_iv;
    /**
     * List of the menu's direct leaf entries. onItemClick indexes mServiceItemList by position
     * because this list's adapter is built on that list.
     */
    private NoScrollListView serviceListView;
    private RelativeLayout settingImg;
    /**
     * Backs serviceListView and also receives the pending-application total through notifyDate.
     */
    private MineCenterAdapter adapter;
    private LinearLayout topFixLinear; //上方固定区域

    /**
     * Shown while the company-auth check and the avatar upload are running, and dismissed in their
     * success and failure callbacks.
     */
    private LoadingDialog mLoadingDialog;
    private AddPhotoDialog mAddPhotoDialog;
    private ConfirmDialog mConfirmDialog;
    /**
     * Kept only when the company-auth check returns status "2". ConfirmDialogImpl later passes it
     * on to the edit screen.
     */
    private CheckCompConfirmResp mRespData;
    private List<ServiceGridItem> mServiceItemList = new ArrayList<>();//服务项目列表
    /**
     * Holds the grid entries taken from the TOP_TAG_MY group. The network path caps it at four
     * entries; the cache path does not.
     */
    private List<ServiceGridItem> mServiceItemList2 = new ArrayList<>();//服务项目列表
    /**
     * Rebuilt by httpGetCompany. Only whether it is empty is used to decide visibility.
     */
    private List<RoleListRespBean> mPublicItemList = new ArrayList<>(); //企业列表

    /**
     * Holds the Uri of the photo most recently chosen or taken. updatePhoto sets it before
     * httpUploadImg reads it.
     */
    private PicItem mPicItem = new PicItem();
    private ChildMineAdapter adapter2;
    /**
     * Target file that the camera writes into. onActivityResult checks that it exists before using
     * it.
     */
    private File mCurrentPhotoFile;
    /**
     * Receives the uploaded image URL from the upload callback.
     */
    private String mPhotosUrlStr;
    /**
     * Reports back through this fragment, which initListener registers as its listener.
     */
    private Uploader mUploader = new Uploader();

    /**
     * Built from the first department returned by queryDeptByUser, together with the stored
     * park_name.
     */
    private StaffDeptInfoBean deptInfoBean;
    private ArrayList<String> deptNameList;
    private int totalApply;
    /**
     * Reassigned on every pass of the enterprise loop, so after the loop it holds the last entry
     * built.
     */
    RoleListRespBean roleListRespBean;

    static final int CODE_OPEN_PHOTO_ALBUM = 1;//打开相册
    /**
     * Also used as the request code for the storage and camera permission requests made below.
     */
    static final int CODE_TAKE_PHOTO = 2;//拍摄

    /**
     * Layout inflated by BaseFragment for this tab.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    /**
     * Looks up the views and wires listeners and dialogs. initLoadingDialog must run before
     * initListener, because initListener registers on mAddPhotoDialog, which initLoadingDialog
     * creates.
     */
    @Override
    protected void initView(View rootView) {
        LogUtils.LogE("MineFragment","initView~!@");
        topFixLinear = rootView.findViewById(R.id.topFixLinear);
        tvAccount = rootView.findViewById(R.id.tv_account);
        tvCompanyName = rootView.findViewById(R.id.tv_company_name);
        settingView = rootView.findViewById(R.id.settingView);
        ivHeadIcon = rootView.findViewById(R.id.iv_head_icon);
        srl = rootView.findViewById(R.id.refresh_layout);
        settingImg = rootView.findViewById(R.id.settingImg);
        scan_iv = rootView.findViewById(R.id.scan_iv);
        serviceListView = rootView.findViewById(R.id.serviceListView);
        mineRv = rootView.findViewById(R.id.mineRv);
        ll_info = rootView.findViewById(R.id.ll_info);
        ll_my_company = rootView.findViewById(R.id.ll_my_company);
        // One-shot listener that raises the top padding once the first layout pass has happened.
        topFixLinear.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The settings row shares the onClick branch used by settingImg.
        rootView.findViewById(R.id.setting_layout).setOnClickListener(this);
        ((ImageView) rootView.findViewById(R.id.iv)).setImageResource(R.drawable.mine_setting_icon);
        ((TextView) rootView.findViewById(R.id.tv)).setText("设置");
        initGridView();
        initLoadingDialog();
        initConfirmDialog();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogE("MineFragment","onResume~!@");
        // HomeActivity.isMineFlag is a static flag. When it is false, resuming this fragment skips
        // the refresh, so hidden tabs do not make requests.
        if (!HomeActivity.isMineFlag){//若不是当前页面个人中心页面tab
            LogUtils.LogE("MineFragment","当前非个人中心tab");
            return;
        }
        // Resume refreshes only the user info. The menu, company and department data are reloaded
        // only through initData.
        httpUserInfo();
    }

    @Override
    protected void initData() {
        // Casts the host to HomeActivity, so the host activity must be HomeActivity.
        // Pull-to-refresh reruns this whole method.
        LogUtils.LogE("MineFragment","initData~!@");
        ((HomeActivity)getActivity()).refreshDot();
        // The five requests below are started together and finish in any order. httpUserInfo and
        // queryDeptByUser each call finishRefresh, so the spinner stops when the first of them
        // answers.
        httpUserInfo();//查询用户信息
        httpCheckVersion();
        httpQueryMenu();
        httpGetCompany();//查询企业
        queryDeptByUser();


    }

    /**
     * The adapters keep references to the two lists. Every later rebuild clears and refills those
     * same list objects so notifyDataSetChanged sees the new contents; assigning new lists would
     * leave the adapters on the old ones.
     */
    private void initGridView() {
        adapter = new MineCenterAdapter(getContext(), mServiceItemList);
        adapter2 = new ChildMineAdapter(getContext(), mServiceItemList2);

        // Starts with four columns; httpQueryMenu swaps in a fitted layout manager once items are
        // known.
        mineRv.setLayoutManager(new GridLayoutManager (mContext, 4));
        mineRv.setAdapter(adapter2);
        serviceListView.setAdapter(adapter);
        serviceListView.setOnItemClickListener(this);
    }

    //查询个人中心菜单
    private void httpQueryMenu() {
        // Fills the grid and list twice: first from the cached menu file if it exists, then from
        // the network. Each pass clears both lists before rebuilding them.
        LogUtils.LogE("MineFragment","httpQueryMenu...<获取个人中心菜单>~!@");
        //本地缓存的菜单文件存在时，先用缓存数据填充菜单
        File file = new File(mContext.getExternalCacheDir() + "data.txt");
        // The existence check and the load use the same concatenated path. When the file is
        // missing, both lists stay empty until the network reply arrives.
        if (file.exists()) {
            String data = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "data.txt");
            // Gson parses the cached text with a TypeToken. A null result or empty data skips the
            // cache pass and leaves the current lists alone.
            MainSerListResp mainListMenuResp = JsonUtils.fromToJson(data, new TypeToken<MainSerListResp>() {
            }.getType());
            if (mainListMenuResp!=null&&mainListMenuResp.getData()!=null&&mainListMenuResp.getData().size()>0) {
                mServiceItemList.clear();
                mServiceItemList2.clear();

                //查找个人中心菜单节点
                for (int i = 0; i < mainListMenuResp.getData().size(); i++) {
                    // Only the root node whose path is NEW_MAIN_MINE is read; other roots are
                    // ignored. The code assumes every root and group has a non-null path.
                    if (mainListMenuResp.getData().get(i).getPath().equals("NEW_MAIN_MINE")) {
                        if (mainListMenuResp.getData().get(i).getNodes() != null) {
                            //将数据列表封装
                            for (int j = 0; j < mainListMenuResp.getData().get(i).getNodes().size(); j++) {
                                // A child that has its own nodes is treated as a group, and only
                                // the TOP_TAG_MY group's children feed the grid. A child with null
                                // nodes is a leaf and goes to the list. For example, nodes
                                // [TOP_TAG_MY with 3 children, leaf A, group B] give a grid of 3
                                // and a list of [A]; group B is dropped.
                                if (mainListMenuResp.getData().get(i).getNodes().get(j).getNodes() != null) {
                                    if (mainListMenuResp.getData().get(i).getNodes().get(j).getPath().equals("TOP_TAG_MY")) {
                                        for (int k = 0; k < mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().size(); k++) {
                                            ServiceGridItem item = new ServiceGridItem();
                                            item.setIcon(mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().get(k).getIcon());
                                            item.setText(mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                                            item.setId(mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().get(k).getId());
                                            // serviceName copies the display name, and onItemClick
                                            // passes it on as the page title.
                                            item.setServiceName(mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                                            item.setPath(mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().get(k).getPath());
                                            item.setAppH5Url(mainListMenuResp.getData().get(i).getNodes().get(j).getNodes().get(k).getH5Path());
                                            // The cache pass adds every TOP_TAG_MY child, so the
                                            // grid can grow past four here.
                                            mServiceItemList2.add(item);
                                        }
                                    }
                                } else {
                                    ServiceGridItem item = new ServiceGridItem();
                                    item.setIcon(mainListMenuResp.getData().get(i).getNodes().get(j).getIcon());
                                    item.setText(mainListMenuResp.getData().get(i).getNodes().get(j).getName());
                                    item.setId(mainListMenuResp.getData().get(i).getNodes().get(j).getId());
                                    item.setServiceName(mainListMenuResp.getData().get(i).getNodes().get(j).getName());
                                    item.setPath(mainListMenuResp.getData().get(i).getNodes().get(j).getPath());
                                    item.setAppH5Url(mainListMenuResp.getData().get(i).getNodes().get(j).getH5Path());
                                    mServiceItemList.add(item);
                                }
                            }
                        }
                    }
                }

                // Both adapters are notified only after both lists have been fully rebuilt.
                adapter2.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                //设置grid_view列数
                int colum = 4;
                // One to four items get that many columns; zero or more than four fall back to 4.
                // For example, 3 items give 3 columns, and 6 items from the cache give 4 columns
                // over two rows.
                if (mServiceItemList2.size() > 0 && mServiceItemList2.size() <= 4) {
                    colum = mServiceItemList2.size();
                }
                mineRv.setLayoutManager(new GridLayoutManager(mContext, colum));
            }
        }
        // Runs whether or not the cache was used, before the network menu request is sent.
        httpGetApply();

        // Uses the roleId string saved by httpGetRoleList, which is comma-joined when the user has
        // several roles.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getMainSerList("ovupark-theme",SPUtils.get("roleId"),"3",null,"1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> resp) {
                        // When data is null the lists are not cleared, so any menu drawn from the
                        // cache stays on screen.
                        if (resp!=null&&resp.getData()!=null) {
                            mServiceItemList.clear();
                            mServiceItemList2.clear();

                            //查找个人中心菜单节点
                            for (int i = 0; i < resp.getData().size(); i++) {
                                if (resp.getData().get(i).getPath().equals("NEW_MAIN_MINE")) {
                                    if (resp.getData().get(i).getNodes() != null) {
                                        //将数据列表封装
                                        for (int j = 0; j < resp.getData().get(i).getNodes().size(); j++) {
                                            if (resp.getData().get(i).getNodes().get(j).getNodes() != null) {
                                                if (resp.getData().get(i).getNodes().get(j).getPath().equals("TOP_TAG_MY")) {
                                                    for (int k = 0; k < resp.getData().get(i).getNodes().get(j).getNodes().size(); k++) {
                                                        ServiceGridItem item = new ServiceGridItem();
                                                        item.setIcon(resp.getData().get(i).getNodes().get(j).getNodes().get(k).getIcon());
                                                        item.setText(resp.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                                                        item.setId(resp.getData().get(i).getNodes().get(j).getNodes().get(k).getId());
                                                        item.setServiceName(resp.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                                                        item.setPath(resp.getData().get(i).getNodes().get(j).getNodes().get(k).getPath());
                                                        item.setAppH5Url(resp.getData().get(i).getNodes().get(j).getNodes().get(k).getH5Path());
                                                        // Caps the grid at four. Later TOP_TAG_MY children
                                                        // are dropped in server order: with 6 children, only
                                                        // the first 4 appear.
                                                        if (mServiceItemList2.size()<4){
                                                            mServiceItemList2.add(item);
                                                        }

                                                    }
                                                }
                                            } else {
                                                ServiceGridItem item = new ServiceGridItem();
                                                item.setIcon(resp.getData().get(i).getNodes().get(j).getIcon());
                                                item.setText(resp.getData().get(i).getNodes().get(j).getName());
                                                item.setId(resp.getData().get(i).getNodes().get(j).getId());
                                                item.setServiceName(resp.getData().get(i).getNodes().get(j).getName());
                                                item.setPath(resp.getData().get(i).getNodes().get(j).getPath());
                                                item.setAppH5Url(resp.getData().get(i).getNodes().get(j).getH5Path());
                                                mServiceItemList.add(item);
                                            }
                                        }
                                    }
                                }
                            }

                            adapter2.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                            //设置grid_view列数
                            int colum = 4;
                            // Because of the cap, the column count equals the item count for 1 to
                            // 4 items, and stays 4 only when the grid is empty.
                            if (mServiceItemList2.size() > 0 && mServiceItemList2.size() <= 4) {
                                colum = mServiceItemList2.size();
                            }
                            mineRv.setLayoutManager(new GridLayoutManager(mContext, colum));
                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // A failed request only shows a toast and leaves the cache-derived menu as
                        // it is.
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    //获取我的申请数量
    private void httpGetApply() {
        // Stores the server total and pushes it into the list adapter. A null response or null
        // data changes nothing.
        LogUtils.LogE("MineFragment","httpGetApply...<获取我的申请数量>~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getViewCountByType().enqueue(new MyCallback<Result<ViewCountResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ViewCountResp> resp) {
                if (resp != null && resp.getData() != null) {
                    totalApply = resp.getData().getTotal();
                    adapter.notifyDate(totalApply);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Routes by the item's path; a null path would make the String switch throw. COMPANY_AUTH
     * starts the auth-status check, and every other path is handed to AllService with its path,
     * title and H5 URL.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mServiceItemList.get(position).getPath()) {
            case "COMPANY_AUTH":
                httpCheckCompConfirm();
                break;
            default:
                new AllService(mContext).toNextPageByAppUrl(true,
                        mServiceItemList.get(position).getPath(), mServiceItemList.get(position).getServiceName(), mServiceItemList.get(position).getAppH5Url());
                break;
        }
    }

    /**
     * The back key closes the confirm dialog, but a tap outside does not.
     */
    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(getContext());
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogImpl());
    }

    private void initLoadingDialog() {
        // The photo dialog is created here as well, because initListener needs it to exist.
        mAddPhotoDialog = new AddPhotoDialog(getActivity());
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.setText("正在处理");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        // Pull-to-refresh reruns initData in full, including the red-dot refresh on the host.
        srl.setOnRefreshListener(refreshLayout -> {
            LogUtils.LogE("MineFragment","onRefresh~!@");
            initData();
        });
        ivHeadIcon.setOnClickListener(this);
        settingImg.setOnClickListener(this);
        scan_iv.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        mAddPhotoDialog.setOnActionListener(this);
        mUploader.setOnUploadListener(this);
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every view that registered this fragment as its click listener.
        switch (v.getId()) {
            case R.id.iv_head_icon:
                // user_icon is written by httpUserInfo and then overwritten with the avatar URL in
                // onHttpUserInfoSuccess. When it is empty, the tap does nothing.
                String userIcon = SPUtils.get("user_icon");
                Log.e(TAG, "查看头像:" + userIcon);
                if (TextUtils.isEmpty(userIcon)){
                    return;
                }
                else {
                    Log.e(TAG, "头像预览");
                    // A one-element list, so the browser opens on index 0.
                    ArrayList<String> photosUrls = new ArrayList<>();
                    photosUrls.add(userIcon);
                    MNImageBrowser.with(mContext)
                            .setCurrentPosition(0)//传入需要显示第几张图片
                            .setImageEngine(new GlideImageEngine())//配置图片加载引擎
                            .setImageList(photosUrls)//传入图片集合
                            .show(v);//设置开始显示图片的控件
                }
                break;

            case R.id.scan_iv:
                // requestPermissions returns at once, so the rationale check below runs while the
                // system prompt may still be open. The explanation popup can therefore appear
                // alongside the prompt.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //应用权限有没有被允许
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 124);
                    //返回值：
                    // true: 用户曾经拒绝过你的请求，所以这次可以再次对用户解释为什么需要这个权限，同时也避免了用户选择“拒绝并不再询问”的尴尬。
                    // false: 一次都没有询问过用户，或者是权限被设定为“不再对用户询问”的状态。
                    // shouldShowRequestPermissionRationale 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
                    // 如果用户之前拒绝了权限请求，并选择了“不再询问”选项，此方法将返回 false。
                    // 如果设备规范禁止应用具有该权限，此方法也会返回 false。
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.CAMERA)) {
                        //用户选择了”不再询问“ or 默认未请求授权状态
                        LogUtils.LogE("wangw", "用户选择了\"不再询问\" or 默认未请求授权状态");
                        // When this stored preference is true, only a log line is written and no
                        // explanation popup is shown.
                        boolean resultRefuse = MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera();
                        if (resultRefuse) {//申请权限拒绝，并且是永久，不会再弹窗
                            LogUtils.LogE("wangw", "申请权限拒绝，并且是永久，不会再弹窗");
                        } else {
                            LogUtils.LogE("wangw", "默认未请求授权状态");
                            //向用户说明其请求这些权限的原因
                            showCameraAuthTip();
                        }
                    } else {
                        showCameraAuthTip();
                    }
                } else {
                    // 跳到扫描界面扫描
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    // Request code 101 is the scan branch in onActivityResult.
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.settingImg:
            case R.id.setting_layout:
                if (mContext instanceof HomeActivity) {
                    // When the host HomeActivity is in its expanded layout, the page opens as a
                    // fold fragment inside it; otherwise it opens as a separate activity. The
                    // account-info branches below follow the same pattern.
                    if (((HomeActivity) mContext).isExpanded) {
                        ((HomeActivity) mContext).foldStartFragment(new SettingsFoldFragment());
                    } else {
                        startActivity(new Intent(getActivity(), SettingsActivity.class));
                    }
                } else {
                    startActivity(new Intent(getActivity(), SettingsActivity.class));
                }

                break;
            case R.id.ll_my_collection:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.ll_info:
                // user_type, written by httpGetRoleList, picks the page: "2" opens the enterprise
                // info H5 page, "1" opens personal account info and "3" opens staff account info.
                // Any other value, including null, does nothing.
                if ("2".equals(SPUtils.get("user_type"))) {
                    // 判断当前身份信息
                    Log.e(TAG, "onClick: 企业账号信息");
                    if (mContext instanceof HomeActivity) {
                        if (((HomeActivity) mContext).isExpanded) {
                            ((HomeActivity) mContext).foldStartFragment(
                                    CommH5WithTitleFragment.startCommonH5(mContext,
                                            "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo",
                                            "账号信息"));
                        } else {
                            CommH5WithTitleAty.startCommonH5(mContext,
                                    "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo",
                                    "账号信息");
                        }
                    } else {
                        CommH5WithTitleAty.startCommonH5(mContext,
                                "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo",
                                "账号信息");
                    }
                } else if ("1".equals(SPUtils.get("user_type"))) {
                    // 判断当前身份信息
                    if (mContext instanceof HomeActivity) {
                        if (((HomeActivity) mContext).isExpanded) {
                            ((HomeActivity) mContext).foldStartFragment(new PersonalAccountInfoFoldFragment());
                        } else {
                            startActivity(new Intent(getContext(), PersonalAccountInfoActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getContext(), PersonalAccountInfoActivity.class));
                    }

                } else if ("3".equals(SPUtils.get("user_type"))) {
                    // 判断当前身份信息
                    if (mContext instanceof HomeActivity) {
                        if (((HomeActivity) mContext).isExpanded) {
                            ((HomeActivity) mContext).foldStartFragment(new StaffAccountInfoFoldFragment());
                        } else {
                            startActivity(new Intent(getContext(), StaffAccountInfoActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getContext(), StaffAccountInfoActivity.class));
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the custom toast layout as a popup anchored to the top and keeps a reference in
     * MyApplication.mPopupLayout. The text is set after show(), which still works because it
     * changes the same inflated view.
     */
    private void showCameraAuthTip() {
        LogUtils.LogE("wangw", "showLocationAuthTip");
        View toastRoot = View.inflate(mContext, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(mContext, toastRoot);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                //回调
                LogUtils.LogE("wangw", "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;
        TextView toastMsg = toastRoot.findViewById(R.id.toastMsg);
        toastMsg.setText("园区通对相机权限的申请说明：用于扫描二维码，请开启该权限。");
    }

    /**
     * Sends whatever enterpriseId is stored when initData starts. httpUserInfo runs at the same
     * moment and may write a different value afterwards.
     */
    private void queryDeptByUser() {
        LogUtils.LogE("MineFragment","queryDeptByUser...<查询员工所在部门>~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).queryDeptByUser(SPUtils.get("enterpriseId"), SPUtils.get("customer_user_id")).enqueue(new MyCallback<Result<List<DeptListBean>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<DeptListBean>> resp) {
                srl.finishRefresh();
                if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
                    deptNameList = new ArrayList<>();
                    deptInfoBean = new StaffDeptInfoBean();
                    deptInfoBean.setCompanyName(SPUtils.get("park_name"));
                    // Only the first department's name is kept, so the list always has exactly one
                    // entry.
                    deptNameList.add(resp.getData().get(0).getDeptName());
                    deptInfoBean.setDeptNameList(deptNameList);
                    ll_my_company.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.finishRefresh();
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void httpCheckCompConfirm() {
        LogUtils.LogE("MineFragment","httpCheckCompConfirm...<公司认证>~!@");
        // Shown before the request and dismissed in both callbacks before anything else happens.
        mLoadingDialog.show();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CheckCompConfirmReq req = new CheckCompConfirmReq();
        // park_user_id and park_id come from earlier httpUserInfo responses.
        req.setParkUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        service.checkCompConfirm(req).enqueue(new MyCallback<Result<CheckCompConfirmResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CheckCompConfirmResp> resp) {
                mLoadingDialog.dismiss();
                onHttpCheckCompConfirmSuccess(resp);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.showLong(getContext(), msg);
            }
        });
    }

    /**
     * Refreshes the session and writes its values into SPUtils, then renders the header. A null
     * response or a failure clears merchant_id.
     */
    private void httpUserInfo() {
        LogUtils.LogE("MineFragment","httpUserInfo...<获取用户信息>~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getSessionInfo().enqueue(new MyCallback<Result<SessionInfoResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<SessionInfoResp> resp) {
                srl.finishRefresh();
                if (resp == null) {
                    SPUtils.save("merchant_id", null);
                    return;
                }
                if (resp.getData() != null) {
                    // The test is on parkId, but the value saved is parkUserId.
                    if (!TextUtils.isEmpty(resp.getData().getParkId())) {
                        SPUtils.save("park_user_id", resp.getData().getParkUserId());
                    }

                    // Enterprise choice: with a last enterprise id and a non-empty list, the id is
                    // saved only if it matches a list entry, otherwise the old value stays. With a
                    // last id and no list, it is saved as is. With no last id, the first list
                    // entry is used. For example, last id E2 with list [E1, E2] saves E2, and no
                    // last id with [E1, E2] saves E1.
                    SessionInfoResp sessionInfoResp = resp.getData();
                    // 查询上次登录信息,存储起来
                    if (sessionInfoResp.getLastLoginInfo() != null) {
                        if (!TextUtils.isEmpty(sessionInfoResp.getLastLoginInfo().getLastEnterpriseId())) {
                            // 需要进一步判断 是否在列表中
                            String lastEnterpriseId = sessionInfoResp.getLastLoginInfo().getLastEnterpriseId();
                            if (sessionInfoResp.getEnterpriseList() != null && sessionInfoResp.getEnterpriseList().size() > 0) {
                                // 判断需要使用的enterpriseId
                                for (SessionInfoResp.EnterpriseListBean netEnterpriseBean : sessionInfoResp.getEnterpriseList()) {
                                    // The loop keeps going after a match, so duplicate entries
                                    // just save the same pair again.
                                    if (TextUtils.equals(netEnterpriseBean.getEnterpriseId(), sessionInfoResp.getLastLoginInfo().getLastEnterpriseId())) {
                                        SPUtils.save("enterpriseId", sessionInfoResp.getLastLoginInfo().getLastEnterpriseId());
                                        SPUtils.save("company_name", sessionInfoResp.getLastLoginInfo().getLastEnterpriseName());
                                    }
                                }
                            } else {
                                SPUtils.save("enterpriseId", sessionInfoResp.getLastLoginInfo().getLastEnterpriseId());
                                SPUtils.save("company_name", sessionInfoResp.getLastLoginInfo().getLastEnterpriseName());

                            }

                        } else {
                            if (sessionInfoResp.getEnterpriseList() != null && sessionInfoResp.getEnterpriseList().size() > 0) {
                                SessionInfoResp.EnterpriseListBean enterpriseListBean = sessionInfoResp.getEnterpriseList().get(0);
                                SPUtils.save("enterpriseId", enterpriseListBean.getEnterpriseId());
                                SPUtils.save("company_name", enterpriseListBean.getEnterpriseName());
                            }
                        }

                        // The project id and name are each stored under two keys, park_* and
                        // ovu_park_*. Empty values leave the old ones in place.
                        if (!TextUtils.isEmpty(sessionInfoResp.getLastLoginInfo().getLastProjectId())) {
                            SPUtils.save("park_id", sessionInfoResp.getLastLoginInfo().getLastProjectId());
                            SPUtils.save("ovu_park_id", sessionInfoResp.getLastLoginInfo().getLastProjectId());
                        }

                        if (!TextUtils.isEmpty(sessionInfoResp.getLastLoginInfo().getLastProjectName())) {
                            SPUtils.save("park_name", sessionInfoResp.getLastLoginInfo().getLastProjectName());
                            SPUtils.save("ovu_park_name", sessionInfoResp.getLastLoginInfo().getLastProjectName());
                        }
                    }


                    // These four keys are written even when the fields are null, which replaces
                    // any earlier values.
                    SPUtils.save("merchant_id", resp.getData().getMid());
                    SPUtils.save("user_icon", resp.getData().getUserIcon());
                    SPUtils.save("person_name", resp.getData().getPersonName());//员工信息
                    SPUtils.save("domain_id", resp.getData().getDomainId());
                }

                //显示用户信息
                if (resp.getData() != null) {
                    // The header updates only when data is present; a response with null data
                    // still stops the refresh spinner.
                    onHttpUserInfoSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.finishRefresh();
                ToastUtils.show(getContext(), msg);
                SPUtils.save("merchant_id", null);
            }
        });
    }

    /**
     * Status "2" shows the server message in the confirm dialog with a resubmit button. Any other
     * status does nothing. A null response or null data opens the auth editor with no extra.
     */
    private void onHttpCheckCompConfirmSuccess(Result<CheckCompConfirmResp> resp) {
        // 根据返回的错误码去处理
        if (resp != null && resp.getData() != null) {
            if ("2".equals(resp.getData().getConfirmStatus())) {
                // 跳转到认证界面,请重新提交认证
                mRespData = resp.getData();
                mConfirmDialog.setContent(resp.getMessage()).setConfirmText("重新提交认证");
                mConfirmDialog.show();
            }
        } else {
            //未完成认证
            startActivity(new Intent(getActivity(), EditCompAuthActivity.class));
        }

    }

    /**
     * Display name falls back from nickname to person name to login name. For example, an empty
     * nickname and a person name of "Li" shows "Li".
     */
    private void onHttpUserInfoSuccess(SessionInfoResp sessionInfoResp) {
        if (!TextUtils.isEmpty(sessionInfoResp.getNickName())) {
            tvAccount.setText(sessionInfoResp.getNickName());
        } else if (!TextUtils.isEmpty(sessionInfoResp.getPersonName())) {
            tvAccount.setText(sessionInfoResp.getPersonName());
        } else {
            tvAccount.setText(sessionInfoResp.getLoginName());
        }
        // Loads the avatar URL and saves the same URL as user_icon, so the preview tap shows this
        // image.
        ImageUtils.displayImage(sessionInfoResp.getAvatarUrl(), ivHeadIcon, ImageUtils.getUserIconOptions());//用户头像
        SPUtils.save("user_icon", sessionInfoResp.getAvatarUrl());//用户头像
        LogUtils.LogD("USER_TYPE", "USER_TYPE-----------" + SPUtils.get("user_type"));
    }

    /**
     * The photo dialog's shoot action goes straight to the camera flow.
     */
    @Override
    public void onShootClick() {
        takePhoto();
    }

    @Override
    public void onPreviewClick() {

    }

    /**
     * Without storage permission, the code only requests it and does not open the album, so the
     * user must tap again once it is granted.
     */
    @Override
    public void onOpenPhotoAlbumClick() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CODE_TAKE_PHOTO);
        } else {
            // The picked image's Uri comes back under CODE_OPEN_PHOTO_ALBUM.
            startActivityForResult(getPhotoPickIntent(), CODE_OPEN_PHOTO_ALBUM);
        }
    }

    /**
     * Shows the loading dialog and uploads the file behind mPicItem's Uri. The Uploader callbacks
     * below dismiss the dialog.
     */
    private void httpUploadImg() {
        mLoadingDialog.show();
        String filePath = AppUtils.getRealFilePath(getActivity(), mPicItem.getPicUri());
        mUploader.uploadImg2(getActivity(), filePath);
    }


    @Override
    public void onUploadImgSuccess(String imgUrl) {
        // The avatar already shows the local bitmap; this only keeps the returned URL.
        mPhotosUrlStr = imgUrl;
        mLoadingDialog.dismiss();
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }


    /**
     * Creates the photo directory and a time-named file, then asks the camera to write into it. A
     * missing camera app shows a toast. A SecurityException shows a toast and requests CAMERA
     * using CODE_TAKE_PHOTO.
     */
    private void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);// 相机拍照动作
            LogUtils.LogE("missmo", "准备拍照");
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    CODE_TAKE_PHOTO);
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {
        // The quoted text is copied literally, followed by the date, a space and the time to the
        // second, then ".jpg". Two shots taken within the same second get the same file name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 系统相机拍取
     */
    public Intent getTakePickIntent(File f) {
        // EXTRA_OUTPUT makes the camera save the full image to the given file, so the result
        // intent's data is not relied on.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        Uri uri = AppUtils.file2Uri(mContext, f);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * 打开相册intent
     */
    public static Intent getPhotoPickIntent() {
        // Static because it needs no fragment state; it picks from the shared external images
        // collection.
        return new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }


    /**
     * Saves the Uri, shows a bitmap decoded at 60dp square right away, then starts the upload.
     */
    private void updatePhoto(Uri uri) {
        mPicItem.setPicUri(uri);

        Bitmap bitmap = com.sytavel.utils.ImageUtils.getScaledBitmap(mContext, uri,
                AppUtils.dp2px(mContext, 60),
                AppUtils.dp2px(mContext, 60));
        ivHeadIcon.setImageBitmap(bitmap);

        httpUploadImg();
    }

    /**
     * Sets the top padding to the status-bar height plus 20px, replacing the old top padding. For
     * example, a 72px status bar gives 92px.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener is removed before setPadding. Otherwise the layout pass that setPadding
            // triggers would run this again.
            topFixLinear.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);//移除监听，不然每次布局都会执行
            topFixLinear.setPadding(
                    topFixLinear.getPaddingLeft(),
                    StatusBarUtil.getStatusBarHeight(getActivity()) + 20,
                    topFixLinear.getPaddingRight(),
                    topFixLinear.getPaddingBottom());//重新设置下padding
        }
    };

    /**
     * Branches on requestCode only; resultCode is never read. Cancellations show up as null data
     * or a missing camera file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case CODE_OPEN_PHOTO_ALBUM:
                // The photo dialog is closed first, even when the pick was cancelled.
                mAddPhotoDialog.dismiss();
                if (data != null) {
                    updatePhoto(data.getData());
                }
                break;

            case CODE_TAKE_PHOTO:
                LogUtils.LogE("missmo", "已拍照");
                // If the camera wrote no file, the method returns early and the photo dialog stays
                // open.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }
                mAddPhotoDialog.dismiss();
                // Builds a file Uri from the saved path for decoding and for the upload path
                // lookup.
                Uri fileUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                LogUtils.LogE("missmo", "已拍照，" + fileUri.getPath());
                updatePhoto(fileUri);
                break;
            // Scan result: CaptureActivity returns the decoded text in the "result" extra; an
            // empty result shows an error toast.
            case 101:
                if (data != null) {
                    String result = data.getStringExtra("result");
                    LogUtils.LogE("wangw", result);
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showToast(mContext, "二维码错误");
                        return;
                    }

                    // Results from one specific short-link host are wrapped in a sign-on URL that
                    // carries the stored token, with the raw result as its return target.
                    if (result.contains("short-phx-ali.yunxuetang.cn")) {
                        String url = "https://api-phx.yunxuetang.cn/sso/gglh/ssoLogin?token=" + SPUtils.get("token") + "&returnurl=" + result;//跳转地址;
                        CommH5WithTitleAty.startCommonH5(mContext, url, "");
                    } else {
                        // Underscore split, where part 0 is the type, part 1 the code and the
                        // optional part 2 the date. For example, "ASSET_A1" gives type asset, code
                        // A1 and an empty date; parts after the third are ignored.
                        String[] s = result.split("_");
                        if (s != null && s.length >= 2) {
                            String type = s[0];
                            String assetCode = s[1];
                            String date = "";
                            if (s.length >= 3) {
                                date = s[2];
                            }

                            // The type is compared after lower-casing, so "ASSET" and "asset" both
                            // match.
                            if (type.toLowerCase().equals("asset") || String.valueOf(type.toLowerCase()) == "asset") {
                                LogUtils.LogE("wangw", "是资产编码的二维码");
                                // Opens the asset detail H5 page with aId and date set from the
                                // split parts, and stops there.
                                CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/ovu-assets/dist/index.html#/detail?type=0&aId=" + assetCode + "&date=" + date, "资产详情");
                                return;
                            }
                        }
                        // Text that is not a URL is shown in a toast, but it is still handed to
                        // the H5 page below.
                        if (!result.contains("http://") && !result.contains("https://")) {
                            ToastUtil.showToast(mContext, "扫码结果为：" + result);
                        }
                        CommH5WithTitleAty.startCommonH5(mContext, result, " ");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询企业列表
     */
    private void httpGetCompany() {
        // Rebuilds mPublicItemList from the enterprise list. An empty list hides the company row;
        // for any non-empty list the label shows the stored company_name, whatever the count.
        LogUtils.LogE("MineFragment","httpGetCompany...<查询企业>~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getEnterpriseList(SPUtils.get("customer_user_id"), "ovupark-theme").enqueue(new MyCallback<Result<List<EnterpriseListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<EnterpriseListResp.DataBean>> resp) {
                if (resp != null && resp.getData() != null) {
                    mPublicItemList.clear();
                    for (int i = 0; i < resp.getData().size(); i++) {
                        roleListRespBean = new RoleListRespBean();
                        roleListRespBean.setId(resp.getData().get(i).getId());
                        roleListRespBean.setRoleName(resp.getData().get(i).getName());
                        roleListRespBean.setLogoUrl(resp.getData().get(i).getLogourl());
                        mPublicItemList.add(roleListRespBean);
                    }
                    if (mPublicItemList.isEmpty()) {
                        ll_my_company.setVisibility(View.INVISIBLE);
                    } else {
                        if (mPublicItemList.size() == 1) {
                            tvCompanyName.setText(SPUtils.get("company_name"));
                        } else {
                            tvCompanyName.setText(SPUtils.get("company_name"));
                        }
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(mContext, msg);
            }
        });
    }

    /**
     * 获取角色列表
     */
    private void httpGetRoleList() {
        // Fetches the roles for the stored user, enterprise and park. An empty role list shows a
        // toast and changes nothing.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getRoleListForAPP(SPUtils.get("customer_user_id"), "ovupark-theme", SPUtils.get("enterpriseId"), SPUtils.get("park_id")).enqueue(new MyCallback<Result<com.sytavel.http.bean.response.RoleListRespBean.DataBean>>(getActivity()) {
            @Override
            protected void onSuccess(Result<com.sytavel.http.bean.response.RoleListRespBean.DataBean> resp) {
                if (resp != null && resp.getData() != null && resp.getData().getRoleList().size() != 0) {
                    //存储默认角色列表
                    httpsetCurrentUserRedis();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < resp.getData().getRoleList().size(); i++) {
                        sb.append(resp.getData().getRoleList().get(i).getRoleId() + ",");
                    }
                    String result = sb.toString();
                    // Removes the trailing comma. For example, roles 7 and 9 build "7,9," and then
                    // "7,9". The list is non-empty at this point, so the string is never empty
                    // here.
                    result = result.substring(0, result.length() - 1);//去掉最后一个逗号
                    SPUtils.save("roleId", result);
                   // appId is taken from the first role only.
                   SPUtils.save("appId", resp.getData().getRoleList().get(0).getAppId());
                    LogUtils.LogD("chose-role", "角色选择完成，角色ID为：" + resp.getData().getRoleList().get(0).getRoleId());

                    // The raw level string is kept, and user_type is reduced from it. All of 1, 2
                    // and 3 give "3"; 1 with 2 gives "2"; 1 with 3 or 2 with 3 gives "3"; anything
                    // else stays as is. For example, "2,3" becomes "3" and "1" stays "1". contains
                    // matches characters anywhere in the string.
                    SPUtils.save("user_type_level", resp.getData().getUserType());
                    String user_type_level = resp.getData().getUserType();
                    String user_type = user_type_level;
                    if (user_type_level.contains("1") && user_type_level.contains("2") && user_type_level.contains("3")) {
                        user_type = "3";
                    } else if (user_type_level.contains("1") && user_type_level.contains("2")) {
                        user_type = "2";
                    } else if (user_type_level.contains("1") && user_type_level.contains("3") || user_type_level.contains("2") && user_type_level.contains("3")) {
                        user_type = "3";
                    }
                    SPUtils.save("user_type", user_type);


                    //抛出事件
                    GridsBaseEvent baseEvent = new GridsBaseEvent();
                    // Posts the comma-joined role ids under event_reflesh_menu. This fragment's
                    // own handler reacts only to event_chose_role.
                    baseEvent.id = "event_reflesh_menu";
                    baseEvent.data = result;
                    EventBus.getDefault().post(baseEvent);

                } else {
                    ToastUtils.showLong(getActivity(), "查询角色信息为空，请联系管理员");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(getActivity(), msg);
            }
        });
    }

    /**
     * 设置redis
     */
    private void httpsetCurrentUserRedis() {
        // Sends the stored park user and enterprise together with Session's dept id. Success
        // reloads user info; failure is ignored.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).setCurrentUserRedis(SPUtils.get("park_user_id"), SPUtils.get("enterpriseId"), Session.getDeptId()).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
                httpUserInfo();//设置完默认角色刷新用户信息
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * MAIN delivery lets the handler update tvCompanyName directly. On event_chose_role it shows
     * the stored company_name at once, then reloads roles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object event) {
        LogUtils.LogE("MineFragment","onEventMainThread~!@");
        if (event instanceof GridsBaseEvent) {
            GridsBaseEvent serviceEvent = (GridsBaseEvent) event;
            if (TextUtils.equals(serviceEvent.id, "event_chose_role")) {//切换角色
                tvCompanyName.setText(SPUtils.get("company_name"));
                httpGetRoleList();
            }
        }
    }

    /**
     * Sends the installed version name with type "android" and source "1". Status "0" shows
     * settingView, other statuses hide it, and a failure leaves it unchanged.
     */
    private void httpCheckVersion() {
        LogUtils.LogE("MineFragment","httpCheckVersion...<版本检查>~!@");
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CheckVersionReq req = new CheckVersionReq();
        req.setVersion(com.elvivia.lib_comgrids.utils.AppUtils.getVersionName(mContext));
        req.setType("android");
        req.setSource("1");
        service.checkVersion(req).enqueue(new MyCallback<Result<CheckVersionResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<CheckVersionResp> resp) {
                if (resp != null && resp.getData() != null) {
                    if ("0".equals(resp.getData().getStatus())) {
                        //可更新
                        settingView.setVisibility(View.VISIBLE);
                    } else {
                        //不可升级
                        settingView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }
    /**
     * An inner class, so it can read mRespData. It opens the auth editor with the last "2"-status
     * response as the "data" extra, then closes the dialog.
     */
    class ConfirmDialogImpl implements ConfirmDialog.OnConfirmClickListener {
        @Override
        public void onConfirm() {
            Intent intent = new Intent(getActivity(), EditCompAuthActivity.class);
            intent.putExtra("data", mRespData);
            startActivity(intent);
            mConfirmDialog.dismiss();
        }
    }
}
