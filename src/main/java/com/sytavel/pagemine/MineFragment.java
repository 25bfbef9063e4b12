/*
 * Builds the personal-center tab: it fills the header (name, avatar, company), two menu lists and
 * a department entry from several asynchronous Retrofit calls and from values kept through
 * SPUtils. initView binds views, adapters, dialogs and listeners. initData, which pull-to-refresh
 * also runs, then fires the user-info, version, menu, enterprise and department requests, and each
 * callback writes into the shared item lists or SPUtils keys before refreshing views. SPUtils is
 * the shared state: the session reply stores enterprise, project and user keys that later requests
 * and click handlers read back. A role-chosen EventBus event reloads the role list, which stores
 * roleId and user_type, posts a menu-refresh event and re-fetches user info; avatar pictures come
 * from camera or gallery through onActivityResult and are uploaded by Uploader.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.sytavel.HomeActivity;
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
import com.sytavel.dialog.ChoseRoleDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckCompConfirmReq;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.request.SavePersonalReq;
import com.sytavel.http.bean.response.CheckCompConfirmResp;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.bean.response.EnterpriseListResp;
import com.sytavel.http.bean.response.SavePersonalResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.EditCompAuthActivity;
import com.sytavel.pagemine.activity.MyCollectionActivity;
import com.sytavel.pagemine.activity.PersonalAccountInfoActivity;
import com.sytavel.pagemine.activity.SettingsActivity;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageoffice.department.OfficeDepartAllActivity;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.JsonUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心模块
 */
public class MineFragment extends BaseFragment
    implements View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener,
    AddPhotoDialog.OnActionListener,
    Uploader.OnUploadImgListener {

  /**
   * Refresh spinner; both the session and the department callbacks stop it, so whichever reply
   * arrives first ends the animation.
   */
  private SwipeRefreshLayout srl;
  private ImageView ivHeadIcon;
  private TextView tvAccount;
  private TextView tvCompanyName;
  /**
   * adapter shows mServiceItemList in serviceListView, and adapter2 shows mServiceItemList2 in the
   * mineRv grid. Both adapters keep these list objects, so the code clears and refills the same
   * lists in place and then notifies, and never assigns new lists.
   */
  private MineCenterAdapter adapter;
  private ChildMineAdapter adapter2;
  private List<ServiceGridItem> mServiceItemList = new ArrayList<ServiceGridItem>();
  private List<ServiceGridItem> mServiceItemList2 = new ArrayList<ServiceGridItem>();
  /**
   * Built by initChoseDialog only after httpGetCompany succeeds, and rebuilt on each success so it
   * holds the refilled enterprise list.
   */
  ChoseRoleDialog choseRoleDialog;
  RoleListRespBean roleListRespBean;
  /**
   * Kept when the certification check returns status "2", so the confirm button can pass it to the
   * edit screen as the "data" extra.
   */
  private CheckCompConfirmResp mRespData;
  /**
   * Null until queryDeptByUser gets a non-empty reply; it is passed as the "bean" extra when the
   * company row is tapped.
   */
  private StaffDeptInfoBean deptInfoBean;
  private ArrayList<String> deptNameList;
  private RelativeLayout settingImg;
  private LinearLayout ll_info;
  private NoScrollListView serviceListView;
  private LinearLayout ll_my_company;
  private ImageView changecompanyImg;
  /**
   * Shown or hidden only by the version-check reply.
   */
  private View settingView;

  private ConfirmDialog mConfirmDialog;
  private AddPhotoDialog mAddPhotoDialog;
  private LoadingDialog mLoadingDialog;
  /**
   * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
   */
  static final int CODE_OPEN_PHOTO_ALBUM = 1;
  static final int CODE_TAKE_PHOTO = 2;

  /**
   * Reports back to this fragment through onUploadImgSuccess and onUploadImgFail once initListener
   * registers the listener.
   */
  private Uploader mUploader = new Uploader();
  private boolean changeSkin;
  /**
   * Holds the URI of the last chosen picture; updatePhoto sets it and httpUploadImg reads it.
   */
  private PicItem mPicItem = new PicItem();
  /**
   * URL returned by a finished upload, which httpSavePersonal sends as the user icon.
   */
  private String mPhotosUrlStr;
  private int totalApply;
  private RecyclerView mineRv;
  private LinearLayout topFixLinear;

  /**
   * Target file the camera writes into; onActivityResult checks that it exists before using it.
   */
  private File mCurrentPhotoFile;
  /**
   * Enterprises from httpGetCompany, mapped into RoleListRespBean entries (id, name as role name,
   * logo) for the choose dialog.
   */
  private List<RoleListRespBean> mPublicItemList = new ArrayList<>();
  @Override protected int getContentView() {
    return R.layout.fragment_mine;
  }

  /**
   * Views must be found before the helpers below run, because initGridView and initListener use
   * them; initLoadingDialog must also come before initListener, since initListener registers on
   * the photo dialog it creates.
   */
  @Override protected void initView(View inflate) {
    LogUtils.LogE("MineFragment","initView~!@");
    topFixLinear = inflate.findViewById(R.id.topFixLinear);
    tvAccount = inflate.findViewById(R.id.tv_account);
    tvCompanyName = inflate.findViewById(R.id.tv_company_name);
    changecompanyImg = inflate.findViewById(R.id.changecompanyImg);
    settingView = inflate.findViewById(R.id.settingView);
    ivHeadIcon = inflate.findViewById(R.id.iv_head_icon);
    srl = inflate.findViewById(R.id.srl);
    settingImg = inflate.findViewById(R.id.settingImg);
    serviceListView = (NoScrollListView) inflate.findViewById(R.id.serviceListView);

    mineRv =  inflate.findViewById(R.id.mineRv);

    ll_info = inflate.findViewById(R.id.ll_info);
    ll_my_company = inflate.findViewById(R.id.ll_my_company);

    // The padding needs the laid-out view, so it is applied from a global-layout callback and not
    // right away.
    topFixLinear.getViewTreeObserver()
            .addOnGlobalLayoutListener(onGlobalLayoutListener);
    // Colour resources come from the base class field.
    srl.setColorSchemeResources(mRefreshColor);
    // The settings row is an include with generic iv/tv children, so its icon and label are set
    // here in code.
    inflate.findViewById(R.id.setting_layout).setOnClickListener(this);
    ((ImageView) (inflate.findViewById(R.id.iv))).setImageResource(R.drawable.mine_setting_icon);
    ((TextView) (inflate.findViewById(R.id.tv))).setText("设置");
    initGridView();
    initLoadingDialog();
    initConfirmDialog();
    initListener();
  }

  /**
   * Session info is fetched again on every resume only while HomeActivity's static flag is set;
   * otherwise the method only logs.
   */
  @Override public void onResume() {
    super.onResume();
    LogUtils.LogE("MineFragment","onResume~!@");
    if(HomeActivity.isMineFlag) {
      httpUserInfo();
    }else {
      LogUtils.LogE("MineFragment","当前非个人中心tab");
    }
  }

  /**
   * Every request is enqueued at once and the replies can arrive in any order. On first load,
   * queryDeptByUser and httpGetCompany read the enterpriseId already stored, not the one the
   * session reply may save afterwards.
   */
  @Override protected void initData() {
    LogUtils.LogE("MineFragment","initData~!@");
    ((HomeActivity) (getActivity())).refreshDot();
    httpUserInfo();
    httpCheckVersion();
    httpQueryMenu();
    httpGetCompany();
    queryDeptByUser();
  }

  /**
   * The listener removes itself on its first call, so the padding is set once. The new top padding
   * is the status bar height plus 20 px: a 72 px status bar gives 92 px. The other sides keep
   * their padding.
   */
  ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          topFixLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          //顶部留出状态栏高度
          topFixLinear.setPadding(topFixLinear.getPaddingLeft(),
              StatusBarUtil.getStatusBarHeight(getActivity()) + 20,
              topFixLinear.getPaddingRight(), topFixLinear.getPaddingBottom());
        }
      };

  /**
   * The grid starts with 4 columns; httpQueryMenu later replaces the layout manager to match the
   * item count.
   */
  private void initGridView() {
    adapter = new MineCenterAdapter(getContext(), mServiceItemList);
    adapter2 = new ChildMineAdapter(getContext(), mServiceItemList2);
    mineRv.setLayoutManager(new GridLayoutManager(mContext, 4));
    mineRv.setAdapter(adapter2);
    serviceListView.setAdapter(adapter);
    serviceListView.setOnItemClickListener(this);
  }

  /**
   * Runs in two phases. First, if the cached JSON file exists, it is parsed and the lists are
   * filled at once. Then the server menu is requested, and its reply clears and refills the lists.
   * Only top-level entries with path MAIN_MINE are used. A child with its own children and path
   * TOP_TAG_MY gives its grandchildren to the grid list. A child with no children goes to the
   * vertical list. Children that have children but another path are skipped.
   */
  private void httpQueryMenu() {
    LogUtils.LogE("MineFragment","httpQueryMenu...<获取个人中心菜单>~!@");
    if(new File(mContext.getExternalCacheDir() + "data.txt").exists()){
      MainSerListResp mainSerListResp = (MainSerListResp) JsonUtils.fromToJson(
              JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "data.txt"), new TypeToken<MainSerListResp>(){}.getType());
      if (mainSerListResp!=null&&mainSerListResp.getData() != null && mainSerListResp.getData().size() > 0){
        mServiceItemList.clear();
        mServiceItemList2.clear();
        for (int i = 0;i< mainSerListResp.getData().size();i++){
          if (mainSerListResp.getData().get(i).getPath().equals("MAIN_MINE") && mainSerListResp.getData().get(i).getNodes() !=null){
            for (int j = 0;j<mainSerListResp.getData().get(i).getNodes().size();j++){
              if (mainSerListResp.getData().get(i).getNodes().get(j).getNodes() !=null){
                if (mainSerListResp.getData().get(i).getNodes().get(j).getPath()
                        .equals("TOP_TAG_MY")){
                  for (int k = 0;k<mainSerListResp.getData().get(i).getNodes().get(j)
                          .getNodes().size();k++){
                    ServiceGridItem item = new ServiceGridItem();
                    item.setIcon(mainSerListResp.getData().get(i).getNodes().get(j).getNodes().get(k).getIcon());
                    item.setText(mainSerListResp.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                    item.setId(mainSerListResp.getData().get(i).getNodes().get(j).getNodes().get(k).getId());
                    item.setServiceName(mainSerListResp.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                    item.setPath(mainSerListResp.getData().get(i).getNodes().get(j).getNodes().get(k).getPath());
                    item.setAppH5Url(mainSerListResp.getData().get(i).getNodes().get(j).getNodes().get(k).getH5Path());
                    mServiceItemList2.add(item);
                  }
                }
              }else{
                ServiceGridItem item = new ServiceGridItem();
                item.setIcon(mainSerListResp.getData().get(i).getNodes().get(j).getIcon());
                item.setText(mainSerListResp.getData().get(i).getNodes().get(j).getName());
                item.setId(mainSerListResp.getData().get(i).getNodes().get(j).getId());
                item.setServiceName(mainSerListResp.getData().get(i).getNodes().get(j).getName());
                item.setPath(mainSerListResp.getData().get(i).getNodes().get(j).getPath());
                item.setAppH5Url(mainSerListResp.getData().get(i).getNodes().get(j).getH5Path());
                mServiceItemList.add(item);
              }
            }
          }
        }

        // Column count is the grid item count when it is 1 to 4, else 4. Three items give 3
        // columns; none gives 4. Six items from the cache, which has no cap, give 4 columns in two
        // rows.
        adapter2.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        int span = 4;
        if (mServiceItemList2!=null&&mServiceItemList2.size()>0&&mServiceItemList2.size() <= 4) {
          span = mServiceItemList2.size();
        }
        mineRv.setLayoutManager(new GridLayoutManager(mContext, span));
      }
    }
    // The count request runs on its own between the cache load and the server request and does not
    // wait for either.
    httpGetApply();
    // The role id sent is the comma-joined string that httpGetRoleList stored.
    RetrofitFactory.getInstance(mContext).create(RequestService.class).getMainSerList("ovupark-theme", SPUtils.get("roleId"), "3", null,"1")
            .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
              @Override protected void onSuccess(Result<List<MainSerListResp.DataBean>> data) {
                 if (data!=null&&data.getData() != null){
                   // A reply with null data keeps whatever the cache filled in.
                   mServiceItemList.clear();
                   mServiceItemList2.clear();
                    for (int i = 0;i< data.getData().size();i++){
                      if (data.getData().get(i).getPath().equals("MAIN_MINE") && data.getData().get(i).getNodes() !=null){
                        for (int j = 0;j<data.getData().get(i).getNodes().size();j++){
                          if (data.getData().get(i).getNodes().get(j).getNodes() !=null){
                              if (data.getData().get(i).getNodes().get(j).getPath()
                                      .equals("TOP_TAG_MY")){
                                for (int k = 0;k<data.getData().get(i).getNodes().get(j)
                                        .getNodes().size();k++){
                                  ServiceGridItem item = new ServiceGridItem();
                                  item.setIcon(data.getData().get(i).getNodes().get(j).getNodes().get(k).getIcon());
                                  item.setText(data.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                                  item.setId(data.getData().get(i).getNodes().get(j).getNodes().get(k).getId());
                                  item.setServiceName(data.getData().get(i).getNodes().get(j).getNodes().get(k).getName());
                                  item.setPath(data.getData().get(i).getNodes().get(j).getNodes().get(k).getPath());
                                  item.setAppH5Url(data.getData().get(i).getNodes().get(j).getNodes().get(k).getH5Path());
                                  // Unlike the cache branch, the server branch keeps at most the
                                  // first 4 grid items, so the span below is never above 4.
                                  if (mServiceItemList2.size() < 4) {
                                    mServiceItemList2.add(item);
                                  }
                                }
                              }
                          }else{
                            ServiceGridItem item = new ServiceGridItem();
                            item.setIcon(data.getData().get(i).getNodes().get(j).getIcon());
                            item.setText(data.getData().get(i).getNodes().get(j).getName());
                            item.setId(data.getData().get(i).getNodes().get(j).getId());
                            item.setServiceName(data.getData().get(i).getNodes().get(j).getName());
                            item.setPath(data.getData().get(i).getNodes().get(j).getPath());
                            item.setAppH5Url(data.getData().get(i).getNodes().get(j).getH5Path());
                            mServiceItemList.add(item);
                          }
                        }
                      }
                    }

                    adapter2.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                    int span = 4;
                    if (mServiceItemList2!=null&&mServiceItemList2.size()>0&&mServiceItemList2.size() <= 4) {
                      span = mServiceItemList2.size();
                    }
                    mineRv.setLayoutManager(new GridLayoutManager(mContext, span));
                 }
              }

              @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);

              }
            });
  }

  /**
   * Fetches a total and passes it to the list adapter's notifyDate; a failure only shows the
   * message.
   */
  private void httpGetApply() {
    LogUtils.LogE("MineFragment","httpGetApply...<获取我的申请数量>~!@");
    RetrofitFactory.getInstance(mContext)
        .create(RequestService.class)
        .getViewCountByType()
        .enqueue(new MyCallback<Result<ViewCountResp>>(mContext) {
          @Override protected void onSuccess(Result<ViewCountResp> resp) {
            if (resp != null && resp.getData() != null) {
              totalApply = resp.getData().getTotal();
              adapter.notifyDate(totalApply);
            }
          }

          @Override protected void onFail(String msg, int errorCode) {
            ToastUtils.show(mContext, msg);
          }
        });
  }

  /**
   * Set only on serviceListView, so the position always indexes mServiceItemList. COMPANY_AUTH
   * runs the certification check. Any other path goes to AllService with the item's path, name and
   * H5 URL.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch(mServiceItemList.get(position).getPath()){
      case "COMPANY_AUTH":
        httpCheckCompConfirm();
        break;
      default:
        new AllService(mContext).toNextPageByAppUrl(mServiceItemList.get(position).getPath(),mServiceItemList.get(position)
                .getServiceName(),mServiceItemList.get(position).getAppH5Url());
    }
  }

  /**
   * The back key may cancel the dialog but a touch outside it may not.
   */
  private void initConfirmDialog() {
    mConfirmDialog = new ConfirmDialog(getContext());
    mConfirmDialog.setCancelable(true);
    mConfirmDialog.setCanceledOnTouchOutside(false);
    mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogImpl());
  }

  /**
   * Creates the photo-source dialog as well as the loading dialog, which both back and outside
   * taps can cancel.
   */
  private void initLoadingDialog() {
    mAddPhotoDialog = new AddPhotoDialog(getActivity());
    mLoadingDialog = new LoadingDialog(getActivity());
    mLoadingDialog.setText("正在处理");
    mLoadingDialog.setCancelable(true);
    mLoadingDialog.setCanceledOnTouchOutside(true);
  }

  private void initChoseDialog() {
    choseRoleDialog = new ChoseRoleDialog(mContext,mPublicItemList,true);
  }

  private void initListener() {
    ll_my_company.setOnClickListener(this);
    srl.setOnRefreshListener(this);
    ivHeadIcon.setOnClickListener(this);
    settingImg.setOnClickListener(this);
    ll_info.setOnClickListener(this);
    mAddPhotoDialog.setOnActionListener(this);
    mUploader.setOnUploadListener(this);
  }

  /**
   * The account row branches on the stored user_type, which httpGetRoleList writes: "2" opens the
   * H5 account page, "1" the personal screen and "3" the staff screen. Any other value does
   * nothing.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_my_collection:
        startActivity(new Intent(getActivity(), MyCollectionActivity.class));
        break;
      case R.id.setting_layout:
      case R.id.settingImg:
        startActivity(new Intent(getActivity(), SettingsActivity.class));
        break;
      case R.id.ll_info:
        if ("2".equals(SPUtils.get("user_type"))){
          Log.e(TAG,"onClick: 企业账号信息");
          CommH5WithTitleAty.startCommonH5(mContext,
                  "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo", "账号信息");
        } else if ("1".equals(SPUtils.get("user_type"))){
          startActivity(new Intent(getContext(), PersonalAccountInfoActivity.class));
        } else if ("3".equals(SPUtils.get("user_type"))){
          startActivity(new Intent(getContext(), StaffAccountInfoActivity.class));
        }
        break;
      // The preview opens only if an icon URL is stored. The URL goes through the static
      // StaticObjectUtils holder, not the Intent, and the screen transition is turned off.
      case R.id.iv_head_icon:
        String headImg = SPUtils.get("user_icon");
        Log.e(TAG, "查看头像:" + headImg);
        if (!TextUtils.isEmpty(headImg)) {
          Log.e(TAG, "头像预览");
          ArrayList<String> urlList = new ArrayList<>();
          urlList.add(headImg);
          StaticObjectUtils.setImageUrls(urlList);
          Intent imageIntent = new Intent(mContext, ImageDetailsActivity.class);
          imageIntent.putExtra("key_type", 1);
          imageIntent.putExtra("key_show_save", false);
          mContext.startActivity(imageIntent);
          ((Activity)mContext).overridePendingTransition(0, 0);
        }
        break;
      // The extra is null when no department reply has arrived yet.
      case R.id.ll_my_company:
        Intent intent = new Intent(getActivity(), OfficeDepartAllActivity.class);
        intent.putExtra("bean", deptInfoBean);
        startActivity(intent);
        break;
      default:
        break;
    }
  }
  /**
   * 查询员工所在部门
   */
  private void queryDeptByUser() {
    LogUtils.LogE("MineFragment","queryDeptByUser...<查询员工所在部门>~!@");
    RetrofitFactory.getInstance(mContext)
        .create(RequestService.class)
        .queryDeptByUser(SPUtils.get("enterpriseId"), SPUtils.get("customer_user_id"))
        .enqueue(new MyCallback<Result<List<DeptListBean>>>(getContext()) {
          @Override protected void onSuccess(Result<List<DeptListBean>> resp) {
            srl.setRefreshing(false);
            if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
              deptNameList = new ArrayList<>();
              deptInfoBean = new StaffDeptInfoBean();
              deptInfoBean.setCompanyName(SPUtils.get("park_name"));//项目名称
              deptNameList.add(resp.getData().get(0).getDeptName());//部门名称;
              deptInfoBean.setDeptNameList(deptNameList);
              // The row is only ever made visible here; an empty or failed reply leaves its
              // visibility as it was.
              ll_my_company.setVisibility(View.VISIBLE);
            }
          }

          @Override protected void onFail(String msg, int errorCode) {
            srl.setRefreshing(false);
            ToastUtils.show(getContext(), msg);
          }
        });
  }

  /**
   * Pull-to-refresh reruns the whole initData load, menu and cache included.
   */
  @Override public void onRefresh() {
    LogUtils.LogE("MineFragment","onRefresh~!@");
    initData();
  }

  /**
   * The loading dialog is dismissed in both callbacks, so it never stays up after a reply or a
   * failure.
   */
  private void httpCheckCompConfirm() {
    LogUtils.LogE("MineFragment","httpCheckCompConfirm...<公司认证>~!@");
    mLoadingDialog.show();
    RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
    CheckCompConfirmReq req = new CheckCompConfirmReq();
    req.setParkUserId(SPUtils.get("park_user_id"));
    req.setParkId(SPUtils.get("park_id"));
    requestService.checkCompConfirm(req)
        .enqueue(new MyCallback<Result<CheckCompConfirmResp>>(getActivity()) {
          @Override protected void onSuccess(Result<CheckCompConfirmResp> data) {
            mLoadingDialog.dismiss();
            onHttpCheckCompConfirmSuccess(data);
          }

          @Override protected void onFail(String msg, int errorCode) {
            mLoadingDialog.dismiss();
            ToastUtils.showLong(getContext(),msg);
          }
        });
  }

  /**
   * Stores session details in SPUtils, then updates the header. A null reply or a failure clears
   * merchant_id. Enterprise choice: if a last enterprise id exists and the list is non-empty, it
   * is saved only when it matches an entry; with an empty or missing list it is saved as is. With
   * no last id, the first entry is used. Example: last "E2" with list [E1, E2] saves E2, but with
   * [E1] nothing is saved and the old keys stay.
   */
  private void httpUserInfo() {
    LogUtils.LogE("MineFragment","httpUserInfo...<获取用户信息>~!@");
    RetrofitFactory.getInstance(mContext)
        .create(RequestService.class)
        .getSessionInfo()
        .enqueue(new MyCallback<Result<SessionInfoResp>>(getActivity()) {
          @Override protected void onSuccess(Result<SessionInfoResp> resp) {
            srl.setRefreshing(false);
            if (resp == null) {
              SPUtils.save("merchant_id", null);
            }else {
              if (resp.getData()!=null){
                // park_user_id is saved only when the park id is non-empty, although the value
                // saved is the park user id.
                if (!TextUtils.isEmpty(resp.getData().getParkId())){
                  SPUtils.save("park_user_id",resp.getData().getParkUserId());
                }
                if (resp.getData()!=null){
                  SessionInfoResp data = resp.getData();
                  if (data.getLastLoginInfo()!=null){
                    boolean lastEId = false;
                    if (!TextUtils.isEmpty(data.getLastLoginInfo().getLastEnterpriseId())){
                      lastEId = true;
                    }
                    if (lastEId){
                      if (data.getEnterpriseList()!=null&&
                              data.getEnterpriseList().size()>0){
                        for (SessionInfoResp.EnterpriseListBean enterpriseListBean :
                                data.getEnterpriseList()) {
                          if (TextUtils.equals(enterpriseListBean.getEnterpriseId(),data.getLastLoginInfo().getLastEnterpriseId())){
                            SPUtils.save("enterpriseId",data.getLastLoginInfo().getLastEnterpriseId());
                            SPUtils.save("company_name",data.getLastLoginInfo().getLastEnterpriseName());
                          }
                        }
                      }else {
                        SPUtils.save("enterpriseId",data.getLastLoginInfo().getLastEnterpriseId());
                        SPUtils.save("company_name",data.getLastLoginInfo().getLastEnterpriseName());
                      }
                    }else {
                      if (data.getEnterpriseList()!=null&&
                              data.getEnterpriseList().size()>0){
                        SessionInfoResp.EnterpriseListBean enterpriseListBean = data.getEnterpriseList().get(0);
                        SPUtils.save("enterpriseId",enterpriseListBean.getEnterpriseId());
                        SPUtils.save("company_name",enterpriseListBean.getEnterpriseName());
                      }
                    }

                    boolean lastPId = false;
                    if (!TextUtils.isEmpty(data.getLastLoginInfo().getLastProjectId())){
                      lastPId = true;
                    }
                    // The last project id goes to two keys; an empty id leaves both keys
                    // unchanged.
                    if (lastPId){
                      SPUtils.save("park_id",data.getLastLoginInfo().getLastProjectId());
                      SPUtils.save("ovu_park_id",data.getLastLoginInfo().getLastProjectId());
                    }

                    if (!TextUtils.isEmpty(data.getLastLoginInfo().getLastProjectName())){
                      SPUtils.save("park_name",data.getLastLoginInfo().getLastProjectName());

                      SPUtils.save("ovu_park_name",data.getLastLoginInfo().getLastProjectName());
                    }
                  }
                }
                SPUtils.save("merchant_id", resp.getData().getMid());
                // This key is overwritten right after by onHttpUserInfoSuccess with the avatar
                // URL, so that value is the one kept.
                SPUtils.save("user_icon", resp.getData().getUserIcon());
                SPUtils.save("person_name", resp.getData().getPersonName());
                SPUtils.save("domain_id", resp.getData().getDomainId());

              }

              if (resp.getData() != null) {
                onHttpUserInfoSuccess(resp.getData());
              }
            }
          }

          @Override protected void onFail(String msg, int errorCode) {
            srl.setRefreshing(false);
            ToastUtils.show(getContext(), msg);
            SPUtils.save("merchant_id", null);
          }
        });
  }

  /**
   * With no data the certification form opens empty. Status "2" shows the server message in a
   * dialog with a resubmit button. Every other status does nothing.
   */
  private void onHttpCheckCompConfirmSuccess(Result<CheckCompConfirmResp> data) {
    if (data == null || data.getData() == null) {
      startActivity(new Intent(getActivity(), EditCompAuthActivity.class));
    } else if ("2".equals(data.getData().getConfirmStatus())) {
      mRespData = data.getData();
      mConfirmDialog.setContent(data.getMessage()).setConfirmText("重新提交认证");
      mConfirmDialog.show();
    }
  }

  /**
   * The confirm action opens the edit form with the stored rejected data and then closes the
   * dialog.
   */
  class ConfirmDialogImpl implements ConfirmDialog.OnConfirmClickListener {

    @Override public void onConfirm() {
      Intent intent = new Intent(getActivity(), EditCompAuthActivity.class);
      intent.putExtra("data", mRespData);
      startActivity(intent);
      mConfirmDialog.dismiss();
    }
  }

  /**
   * The name shown is the nickname, else the person name, else the login name.
   */
  private void onHttpUserInfoSuccess(SessionInfoResp data) {
    if (!TextUtils.isEmpty(data.getNickName())) {
      tvAccount.setText(data.getNickName());
    } else if (!TextUtils.isEmpty(data.getPersonName())) {
      tvAccount.setText(data.getPersonName());
    } else {
      tvAccount.setText(data.getLoginName());
    }
    //设置头像
    ImageUtils.displayImage(data.getAvatarUrl(), ivHeadIcon, ImageUtils.getUserIconOptions());
    SPUtils.save("user_icon", data.getAvatarUrl());
    LogUtils.LogD("USER_TYPE","USER_TYPE-----------"+SPUtils.get("user_type"));
  }

  @Override public void onPreviewClick() {

  }

  @Override public void onShootClick() {
    takePhoto();
  }

  /**
   * Without storage permission this only asks for it and returns, and does not open the picker.
   * With permission it opens the gallery, and the result comes back under CODE_OPEN_PHOTO_ALBUM.
   */
  @Override public void onOpenPhotoAlbumClick() {
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(getActivity(),
          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
    } else {
      Intent intent2 = getPhotoPickIntent();
      startActivityForResult(intent2, CODE_OPEN_PHOTO_ALBUM);
    }
  }

  /**
   * The URI is turned into a file path for the uploader; the upload callbacks dismiss the loading
   * dialog.
   */
  private void httpUploadImg() {
    mLoadingDialog.show();
    String realFilePath = AppUtils.getRealFilePath(getActivity(), mPicItem.getPicUri());
    mUploader.uploadImg2(getActivity(), realFilePath);
  }

  @Override public void onUploadImgSuccess(String url) {
    mPhotosUrlStr = url;
    mLoadingDialog.dismiss();
  }

  @Override public void onUploadImgFail(String msg, int errorCode) {
    mLoadingDialog.dismiss();
    ToastUtils.show(mContext, msg);
  }

  /**
   * Creates the photo directory and a time-named file, then starts the camera. If no camera app
   * exists a toast is shown. A SecurityException shows a toast and asks for camera permission.
   */
  private void takePhoto() {
    try {
      Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
      mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
      Intent intent = getTakePickIntent(mCurrentPhotoFile);
      startActivityForResult(intent, CODE_TAKE_PHOTO);
      LogUtils.LogE("missmo", "准备拍照");
    } catch (ActivityNotFoundException e) {
      ToastUtils.show(mContext, R.string.photo_picker_error);
    } catch (SecurityException e) {
      ToastUtils.show(mContext, R.string.photo_picker_permission);
      // 没有授权时请求相机权限
      ActivityCompat.requestPermissions(getActivity(),
          new String[] { Manifest.permission.CAMERA }, 2);
    }
  }

  /**
   * The name is the quoted literal prefix, an underscore, the date and the time to the second,
   * then ".jpg". Two shots within the same second get the same name.
   */
  private String getPhotoFileName() {
    Date date = new Date(System.currentTimeMillis());
    SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
    return dateFormat.format(date) + ".jpg";
  }

  /**
   * EXTRA_OUTPUT makes the camera write the full image into the given file, so onActivityResult
   * reads the file and not the returned Intent.
   */
  public Intent getTakePickIntent(File f) {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
    return intent;
  }

  /**
   * Static because it needs no fragment state, only the external image store.
   */
  public static Intent getPhotoPickIntent() {
    return new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
  }

  /**
   * 根据图片URI更新头像
   *
   * @param photoUri 图片URI
   */
  private void updatePhoto(Uri photoUri) {
    mPicItem.setPicUri(photoUri);
    Bitmap bm = com.sytavel.utils.ImageUtils.getScaledBitmap(mContext, photoUri, AppUtils.dp2px(mContext, 60.0f),
        AppUtils.dp2px(mContext, 60.0f));
    ivHeadIcon.setImageBitmap(bm);
    httpUploadImg();
  }

  /**
   * Saves the uploaded icon URL with the stored user id and type; on success it shows a toast and
   * finishes the host activity.
   */
  private void httpSavePersonal() {
    RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
    SavePersonalReq req = new SavePersonalReq();
    req.setId(SPUtils.get("park_user_id"));
    req.setUserIcon(mPhotosUrlStr);
    req.setUserType(SPUtils.get("user_type"));
    requestService.savePersonalInfo(req)
        .enqueue(new MyCallback<Result<SavePersonalResp>>(getActivity()) {
          @Override protected void onSuccess(Result<SavePersonalResp> data) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, "保存成功");
            getActivity().finish();
          }

          @Override protected void onFail(String msg, int errorCode) {
            mLoadingDialog.dismiss();
            ToastUtils.show(mContext, msg);
          }
        });
  }

  /**
   * Visibility by count: no enterprises makes the row INVISIBLE, which keeps its space; one hides
   * the switch arrow; more shows it. The name comes from the stored company_name key, not from
   * this reply. A reply with null data changes nothing.
   */
  private void httpGetCompany() {
    LogUtils.LogE("MineFragment","httpGetCompany...<查询企业>~!@");
    RetrofitFactory.getInstance(mContext)
            .create(RequestService.class)
            .getEnterpriseList(SPUtils.get("customer_user_id"),"ovupark-theme")
            .enqueue(new MyCallback<Result<List<EnterpriseListResp.DataBean>>>(mContext) {
              @Override protected void onSuccess(Result<List<EnterpriseListResp.DataBean>>resp) {
                if (resp!=null&&resp.getData()!=null){
                  mPublicItemList.clear();
                  for (int i = 0;i<resp.getData().size();i++){
                    roleListRespBean = new RoleListRespBean();
                    roleListRespBean.setId(resp.getData().get(i).getId());
                    roleListRespBean.setRoleName(resp.getData().get(i).getName());
                    roleListRespBean.setLogoUrl(resp.getData().get(i).getLogourl());
                    mPublicItemList.add(roleListRespBean);
                  }
                  if (mPublicItemList.size() == 0){
                    ll_my_company.setVisibility(View.INVISIBLE);
                  } else if(mPublicItemList.size() == 1){
                    changecompanyImg.setVisibility(View.GONE);
                    tvCompanyName.setText(SPUtils.get("company_name"));
                  }else {
                    changecompanyImg.setVisibility(View.VISIBLE);
                    tvCompanyName.setText(SPUtils.get("company_name"));
                  }
                  initChoseDialog();
                }
              }
              @Override protected void onFail(String msg,int errorCode) {
                ToastUtils.showLong(mContext,msg);
              }
            });
  }

  /**
   * Every success first calls httpsetCurrentUserRedis, even when the role list is empty. Role ids
   * are joined with commas and the trailing comma is cut: ids 11 and 12 give "11,12," and then
   * "11,12". The non-empty check makes the cut always leave a valid string. appId is taken from
   * the first role.
   */
  private void httpGetRoleList() {
    RetrofitFactory.getInstance(mContext)
        .create(RequestService.class)
        .getRoleListForAPP(SPUtils.get("customer_user_id"), "ovupark-theme", SPUtils.get("enterpriseId"),
            SPUtils.get("park_id"))
        .enqueue(
                new MyCallback<Result<com.sytavel.http.bean.response.RoleListRespBean.DataBean>>(getActivity()) {
                  @Override
                  protected void onSuccess(
                          Result<com.sytavel.http.bean.response.RoleListRespBean.DataBean> dataResult) {
                    httpsetCurrentUserRedis();
                    if (dataResult == null || dataResult.getData() == null || dataResult.getData().getRoleList().size() == 0) {
                      ToastUtils.showLong(getActivity(), "查询角色信息为空，请联系管理员");
                    } else {
                      StringBuffer roleName = new StringBuffer();
                      for(int i = 0;i<dataResult.getData().getRoleList().size();i++){
                        roleName.append(dataResult.getData().getRoleList().get(i).getRoleId()+",");
                      }
                      String roleId = roleName.toString();
                      String resultRoleId = roleId.substring(0,roleId.length()-1);
                      SPUtils.save("roleId", resultRoleId);
                      SPUtils.save("appId", dataResult.getData().getRoleList().get(0).getAppId());
                      LogUtils.LogD("chose-role","角色选择完成，角色ID为："+dataResult.getData().getRoleList().get(0).getRoleId());
                      //多种用户类型并存时，按组合归为一种用户类型
                      String newUserType = dataResult.getData().getUserType();
                      SPUtils.save("user_type_level", dataResult.getData().getUserType());
                      if (newUserType.contains("1")&& newUserType.contains("2") && newUserType.contains("3")){
                        newUserType = "3";
                      }else if(newUserType.contains("1")&& newUserType.contains("2")){
                        newUserType = "2";
                      }else if (newUserType.contains("1")&& newUserType.contains("3")
                              ||newUserType.contains("2")&& newUserType.contains("3")){
                        newUserType = "3";
                      }
                      SPUtils.save("user_type", newUserType);

                      // The menu-refresh event carries the new role ids. Its id differs from
                      // event_chose_role, so this fragment's own handler ignores it.
                      GridsBaseEvent event = new GridsBaseEvent();
                      event.id = "event_reflesh_menu";
                      event.data = resultRoleId;
                      EventBus.getDefault().post(event);
                    }
                  }

                  @Override protected void onFail(String msg, int errorCode) {
                    ToastUtils.showLong(getActivity(),msg);
                  }
                });
  }

  /**
   * Sends the current user, enterprise and department to the server. On success it re-fetches
   * session info so the header matches the new enterprise. A failure does nothing.
   */
  private void httpsetCurrentUserRedis(){
    RetrofitFactory.getInstance(mContext)
            .create(RequestService.class)
            .setCurrentUserRedis(SPUtils.get("park_user_id"),
                    SPUtils.get("enterpriseId"),
                    Session.getDeptId())
            .enqueue(new MyCallback<Result>(mContext) {
              @Override
              protected void onSuccess(Result resp) {
                  httpUserInfo();
              }

              @Override
              protected void onFail(String msg, int errorCode) {

              }
            });
  }

  /**
   * Delivered on the main thread, so views can be updated directly. The chosen-role event shows
   * the stored company name, closes the dialog and reloads roles. The "isCompanyUpdate" string
   * currently does nothing.
   */
  @Override @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(Object event) {
    if (event instanceof GridsBaseEvent) {
      if (TextUtils.equals(((GridsBaseEvent) event).id, "event_chose_role")) {
        tvCompanyName.setText(SPUtils.get("company_name"));
        choseRoleDialog.dismiss();
        httpGetRoleList();
      }
    } else if (event instanceof String) {
      switch (event.toString()) {
        case "isCompanyUpdate":
          break;
      }
    }
  }

  private void httpCheckVersion() {
    LogUtils.LogE("MineFragment","httpCheckVersion...<版本检查>~!@");
    RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
    CheckVersionReq checkVersionReq = new CheckVersionReq();
    // The installed version name is sent. Status "0" in the reply shows settingView, and any other
    // status hides it. A null reply or a failure leaves it unchanged.
    checkVersionReq.setVersion(com.elvivia.lib_comgrids.utils.AppUtils.getVersionName(mContext));
    // The type and source fields are fixed constants sent with every check.
    checkVersionReq.setType("android");
    checkVersionReq.setSource("1");
    requestService.checkVersion(checkVersionReq)
        .enqueue(new MyCallback<Result<CheckVersionResp>>(getActivity()) {
          @Override protected void onSuccess(Result<CheckVersionResp> resp) {
            if (resp != null && resp.getData() != null) {
              if ("0".equals(resp.getData().getStatus())) {
                settingView.setVisibility(View.VISIBLE);
              } else {
                settingView.setVisibility(View.GONE);
              }
            }
          }

          @Override protected void onFail(String msg, int errorCode) {

          }
        });
  }

  /**
   * Album result: the dialog is closed, and with no returned Intent nothing else happens. Camera
   * result: if the target file is missing, the method returns before closing the dialog. Otherwise
   * a file URI is built and handed to updatePhoto, which previews and uploads it.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case CODE_OPEN_PHOTO_ALBUM:
        mAddPhotoDialog.dismiss();
        if (data != null) updatePhoto(data.getData());
        break;
      case CODE_TAKE_PHOTO:
        LogUtils.LogE("missmo", "已拍照");
        if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) return;
        mAddPhotoDialog.dismiss();
        Uri photoUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
        LogUtils.LogE("missmo", "已拍照，" + photoUri.getPath());
        updatePhoto(photoUri);
        break;
      default:
        break;
    }
  }
}
