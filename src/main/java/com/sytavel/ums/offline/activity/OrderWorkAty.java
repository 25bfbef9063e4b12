/*
 * Shows work orders on a two-tab pager. When opened with key_type 100, it also uploads orders
 * cached on the device. Pressing the up image reads the cached orders from OrderHandleDao and
 * builds UploadOrderModel rows and UpLoadPicModel photo groups from them. The rows go out as JSON
 * through upLoadOffLineOrder, and a "0" code leads to updateViewWithTag with "upload_order". That
 * step deletes the cached orders and starts one multipart call per photo group. Each photo success
 * returns with "upload_pic_order" and advances end toward start, and mView must be set by
 * attachView before any upload.
 */
package com.sytavel.ums.offline.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.R;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.ExecuteOrderModel;
import com.sytavel.ums.bean.PlayOrderModel;
import com.sytavel.ums.bean.StepChildValueModel;
import com.sytavel.ums.bean.UpLoadPicModel;
import com.sytavel.ums.bean.UploadOrderModel;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.offline.base.BaseAty1;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.offline.fragment.MyOrderFrg;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderWorkAty extends BaseAty1 implements ViewPager.OnPageChangeListener, LogContract.View {

    @BindView(R.id.id_comm_pager_tab)
    AdvancedPagerSlidingTabStrip mCircleTab;
    @BindView(R.id.id_comm_viewpager)
    APSTSViewPager mCricleVp;
    /**
     * titles sets the tabs when jumpPage is not 1, and titles1 sets them when it is 1; getCount
     * and getPageTitle read the same array, so the count and the title index always match.
     */
    public static final String[] titles = {"应急工单", "计划工单"};
    public static final String[] titles1 = {"待处理", "已关闭"};
    private CircleVpAdapter mCircleVpAdapter;
    /**
     * pos holds the last selected tab index, and jumpPage comes from the "pos" extra (-1 when
     * absent) and picks the tab set and fragment factory.
     */
    private int pos, jumpPage;
    /**
     * mYingJs and mPlays keep the orders read for the current batch until the next press, so the
     * success callback deletes exactly those from the cache; mUpLoads is the JSON payload built
     * from them.
     */
    private List<ExecuteOrderModel> mYingJs = new ArrayList<>();
    private List<PlayOrderModel> mPlays = new ArrayList<>();
    private List<UploadOrderModel> mUpLoads = new ArrayList<>();
    @BindView(R.id.id_order_up_img)
    ImageView mImgUp;
    @BindView(R.id.id_order_down_img)
    ImageView mImgDown;
    /**
     * From the "key_type" extra; 100 marks the mode where this screen uploads cached orders, and
     * -1 means the extra was absent.
     */
    private int pages;
    /**
     * One entry per order (type "1") or per plan step (type "2") that has local photos; its list
     * index is sent with its photo call and returned as the success tag.
     */
    private List<UpLoadPicModel> mUpLoadPics = new ArrayList<>();
    /**
     * start counts photo calls launched in the batch, and end counts their successes. Example:
     * three groups with files give start 3, and the third success makes end 3, which ends the
     * batch.
     */
    private int start = 0, end = 0;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_order_work, null, false));
    }

    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public void initView() {
        // Both extras default to -1, which falls into the plain branches below.
        jumpPage = getIntent().getIntExtra("pos", -1);
        pages = getIntent().getIntExtra("key_type", -1);

        finishLeftText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleText("工单");
        // In mode 100 both images are shown. Otherwise jumpPage 1 only changes the title, and any
        // other value hides the up image and makes the down image open mode 100.
        if (pages == 100) {
            mImgUp.setVisibility(View.VISIBLE);
            mImgDown.setVisibility(View.VISIBLE);
            mImgDown.setBackgroundResource(R.drawable.press_order_down_sel);
        } else {
            if (jumpPage == 1) {
                setTitleText("报事历史记录");
            } else {
                mImgUp.setVisibility(View.GONE);
                mImgDown.setVisibility(View.VISIBLE);
                mImgDown.setBackgroundResource(R.drawable.press_order_offline_sel);
                setTitleRight("工单查询", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        mCircleTab.setShouldExpand(true);
        // A limit of 2 keeps both tab fragments alive, so switching tabs does not rebuild them.
        mCricleVp.setOffscreenPageLimit(2);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
        mCircleTab.setOnPageChangeListener(this);
    }

    @OnClick({R.id.id_order_up_img, R.id.id_order_down_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_order_down_img:
                // In mode 100 the down image only posts "key_down_offline_order" on EventBus; in
                // any other mode it opens another instance of this screen with key_type 100.
                if (pages == 100) {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.data = "key_down_offline_order";
                    EventBus.getDefault().post(baseEvent);
                } else {
                    Intent intent = new Intent(aty, OrderWorkAty.class);
                    intent.putExtra("key_type", 100);
                    showActivity(aty, intent);
                }
                break;
            case R.id.id_order_up_img:
                // Clearing on every press keeps a second press from resending or later deleting
                // the previous batch; outside mode 100 nothing else happens.
                mYingJs.clear();
                mPlays.clear();
                mUpLoads.clear();
                mUpLoadPics.clear();
                //上传离线文件
                if (pages == 100) {
                    List<ExecuteOrderModel> eLists = OrderHandleDao.getInstance().findExecuteOrders("");
                    List<PlayOrderModel> pLists = OrderHandleDao.getInstance().findPlayOrders("", "1");
                    mYingJs.addAll(eLists);
                    mPlays.addAll(pLists);
                    // Stops before any request when neither query returned an order.
                    if (mYingJs.isEmpty() && mPlays.isEmpty()) {
                        ToastUtils.show(this, "暂无离线工单上传");
                        return;
                    }
                    if (!mYingJs.isEmpty()) {
                        for (ExecuteOrderModel eOrder : mYingJs) {
                            // Each order from mYingJs becomes a row with an empty task id, a fixed
                            // finish status of "1" and its content as the success text.
                            UploadOrderModel uploadOrderModel = new UploadOrderModel();
                            uploadOrderModel.setWORKUNIT_ID(eOrder.getOrderId());
                            uploadOrderModel.setWORKTASK_ID("");
                            uploadOrderModel.setFINISH_STATUS("1");
                            uploadOrderModel.setSUCCESS_TEXT(eOrder.getContent());
                            uploadOrderModel.setDESCRIPTION("");
                            mUpLoads.add(uploadOrderModel);

                            //本地图片
                            List<String> list = setPic(eOrder.getPhotos());
                            // A type "1" group has an empty step id and is added only when at
                            // least one local path remains after filtering.
                            if (!list.isEmpty()) {
                                UpLoadPicModel uploadPicOrderModel = new UpLoadPicModel();
                                uploadPicOrderModel.setId(eOrder.getOrderId());
                                uploadPicOrderModel.setStepId("");
                                uploadPicOrderModel.setType("1");
                                uploadPicOrderModel.setFile(list);
                                mUpLoadPics.add(uploadPicOrderModel);
                            }
                        }
                    }
                    if (!mPlays.isEmpty()) {
                        for (PlayOrderModel pOrder : mPlays) {
                            // Only plan orders whose isFinish equals "1" become rows or photo
                            // groups.
                            if (TextUtils.equals("1", pOrder.getIsFinish())) {
                                //将上传参数组合
                                UploadOrderModel uploadOrderModel = new UploadOrderModel();
                                uploadOrderModel.setWORKUNIT_ID(pOrder.getOrderId());
                                uploadOrderModel.setWORKTASK_ID(pOrder.getTaskId());
                                uploadOrderModel.setFINISH_STATUS(pOrder.getIsFinish());
                                uploadOrderModel.setSUCCESS_TEXT(pOrder.getContent());
                                uploadOrderModel.setDESCRIPTION(pOrder.getDescription());
                                mUpLoads.add(uploadOrderModel);

                                //本地图片
                                if (!StringUtils.isEmpty(pOrder.getDescription())) {
                                    List<StepChildValueModel> stepValues = new Gson().fromJson(pOrder.getDescription(),
                                            new TypeToken<List<StepChildValueModel>>() {
                                            }.getType());
                                    if (stepValues != null && !stepValues.isEmpty()) {
                                        for (StepChildValueModel stepChild : stepValues) {
                                            if (!stepChild.getPhotos().isEmpty()) {
                                                List<String> list = new ArrayList<String>();
                                                for (String str : stepChild.getPhotos()) {
                                                    // Paths containing "http" are skipped as already
                                                    // remote, so a step whose photos are all remote adds
                                                    // no group.
                                                    if (!str.contains("http")) {
                                                        list.add(str);
                                                    }
                                                }
                                                if (!list.isEmpty()) {
                                                    UpLoadPicModel uploadPicOrderModel = new UpLoadPicModel();
                                                    uploadPicOrderModel.setId(pOrder.getOrderId());
                                                    uploadPicOrderModel.setStepId(stepChild.getId());
                                                    uploadPicOrderModel.setType("2");
                                                    uploadPicOrderModel.setFile(list);
                                                    mUpLoadPics.add(uploadPicOrderModel);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // mUpLoads can still be empty when mPlays was not, if no plan order has
                    // isFinish "1"; in that case only the toast is shown.
                    if (!mUpLoads.isEmpty()) {
                        upLoadOffLineOrder(new Gson().toJson(mUpLoads));
                    } else {
                        ToastUtils.show(this, "暂无离线工单上传");
                    }
                }
                break;
        }
    }

    /**
     * Splits a comma-separated photo string and keeps the entries that do not contain "http".
     * Example: "/a.jpg,/b.jpg" yields both paths. A single path without a comma yields a one-item
     * list, or an empty list if it contains "http", and an empty string yields an empty list.
     */
    private List<String> setPic(String path) {
        List<String> list = new ArrayList<String>();
        if (!StringUtils.isEmpty(path)) {
            if (path.contains(",")) {
                String[] paths = path.split(",");
                for (String str : paths) {
                    if (!str.contains("http")) {
                        list.add(str);
                    }
                }
            } else {
                if (!path.contains("http")) {
                    list.add(path);
                }
            }
        }
        return list;
    }

    @Override
    public <T> void updateViewWithTag(final T t, String tag) {
        // A null result is ignored for both tags.
        if (t == null) return;
        if (TextUtils.equals(tag, "upload_order")) {
            // Runs on the UI thread because it changes the progress HUD and then starts the photo
            // calls.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each order read for this batch is removed from the local cache. The refresh
                    // event is posted before any photo is sent.
                    if (!mYingJs.isEmpty()) {
                        for (ExecuteOrderModel eOrder : mYingJs) {
                            OrderHandleDao.getInstance().deleteYjOrderCache(eOrder);
                        }
                    }
                    if (!mPlays.isEmpty()) {
                        for (PlayOrderModel pOrder : mPlays) {
                            OrderHandleDao.getInstance().deletePlayOrderCache(pOrder);
                        }
                    }
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.data = "key_down_offline_order";
                    EventBus.getDefault().post(baseEvent);
                    SVProgressHUDDismiss();
                    //开始上传图片
                    if (!mUpLoadPics.isEmpty()) {
                        SVProgressHUD.showWithStatus(aty, "上传图片中...");
                        // Counters restart for this batch, and start counts only groups that have
                        // files.
                        start = end = 0;
                        for (int i = 0; i < mUpLoadPics.size(); i++) {
                            UpLoadPicModel picModel = mUpLoadPics.get(i);
                            if (!picModel.getFile().isEmpty()) {
                                start++;
                                // Success checks always run on the UI thread, which is busy with
                                // this loop. So start reaches its final count before any check
                                // compares it with end.
                                upLoadPicOffLineOrder(i, picModel.getId(), picModel.getStepId(), picModel.getType(), picModel.getFile(), true);
                            }
                        }
                    } else {
                        SVProgressHUD.showSuccessWithStatus(aty, "离线工单上传成功");
                    }
                }
            });

        } else if (TextUtils.equals(tag, "upload_pic_order")) {
            //上传图片成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // t is the index string echoed by upLoadPicOffLineOrder. The loop adds one to
                    // end when that index lies inside mUpLoadPics. Example: "2" with three groups
                    // raises end by one, and only success callbacks reach this code.
                    int position = Integer.parseInt((String) t);
                    for (int i = 0; i < mUpLoadPics.size(); i++) {
                        if (i == position) {
                            end++;
                        }
                    }
                    // Reached when the last launched call has succeeded; resetting the counters
                    // lets the next batch count from zero.
                    if (start == end) {
                        start = end = 0;
                        SVProgressHUDDismiss();
                        SVProgressHUD.showSuccessWithStatus(aty, "离线工单上传成功");
                    }
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the selected tab index.
        pos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    /**
     * Builds each tab's fragment. FragmentStatePagerAdapter can destroy and later recreate them,
     * so getItem returns a new instance on every call.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {
        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String type = "";
            // Position 0 maps to "order_yj" and every other position to "order_jh"; the type is
            // passed on only when jumpPage is not 1.
            if (position == 0) {
                type = "order_yj";
            } else {
                type = "order_jh";
            }
            Fragment fragment;
            // With jumpPage 1 the fragment is built from its position and jumpPage; otherwise it
            // gets an empty first argument, the type and the pages value.
            if (jumpPage == 1) {
                fragment = MyOrderFrg.newInstanceOffLine(position, jumpPage);
            } else {
                fragment = MyOrderFrg.newInstanceOffLine("", type, pages);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            if (jumpPage == 1) {
                return titles1.length;
            } else {
                return titles.length;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (jumpPage == 1) {
                return titles1[position];
            } else {
                return titles[position];
            }
        }
    }

    /**
     * Set to this activity by attachView, which runs from initPresenter; every network callback
     * below reports status and results through it.
     */
    private IViewController mView;

    @Override
    public void attachView() {
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    /**
     * Sends the whole batch as one JSON string, with token and ems taken from a new OfflineReq.
     * Code "0" reports status 1003 and continues through updateViewWithTag with "upload_order". A
     * missing body or code, or any other code, reports 1002 with the server message when there is
     * one.
     */
    public void upLoadOffLineOrder(String value) {
        OfflineReq offlineReq = new OfflineReq();
        offlineReq.setJsonData(value);

        RetrofitFactory.getInstance(OrderWorkAty.this)
                .create(RequestService.class)
                .upLoadOffLineOrder(offlineReq.token, offlineReq.jsonData, offlineReq.ems)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        LoadingDialog.cancel();
                        if (response == null || response.body() == null || response.body().getCODE() == null) {
                            // The server message goes into the failure text only when a body
                            // exists; otherwise an empty string is used.
                            String msg = (response != null && response.body() != null) ? response.body().getMSG() : "";
                            mView.onLoadingStatus(mView, false, 1002, 1002, "上传失败-" + msg + "!");
                            return;
                        }
                        if (TextUtils.equals(response.body().getCODE(), "0")) {
                            mView.onLoadingStatus(mView, false, 1003, 1003, "");
                            mView.updateViewWithTag(response.body(), "upload_order");
                        } else {
                            mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        LoadingDialog.cancel();
                        mView.onLoadingStatus(mView, false, 1002, 1002, "上传失败!");
                    }
                });
    }

    /**
     * Compresses each local photo and sends the group as one multipart call with the order id, a
     * JSON step list and the type. pos is returned as a string tag on success so the caller can
     * count finished groups; contain is not read here.
     */
    public void upLoadPicOffLineOrder(final int pos, String id, String stepId, String type, List<String> pics, boolean contain) {
        Map<String, RequestBody> params = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        // 只计入成功处理的图片
        int fileIndex = 0;
        for (int i = 0; i < pics.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("stepId", stepId);
                // This entry is added only after its part, so it uses the same index as the part name.
                jsonObject.put("fileIndex", fileIndex);

                String picPath = pics.get(i);
                File toFile = new File(picPath);
                // Each photo is decoded downscaled and written as a quality-90 JPEG named "small_"
                // plus the original name in the album directory. That copy, not the original, is
                // attached, and the finally block closes the stream even if compress throws.
                Bitmap bitmap = DeviceUtil.getSmallBitmap(picPath);
                // 压缩后以 small_ 前缀保存到相册目录
                FileOutputStream out = new FileOutputStream(new File(PictureUtil.getAlbumDir(), "small_" + toFile.getName()));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                File smallPath = new File(PictureUtil.getAlbumDir(), "small_" + toFile.getName());
                RequestBody pic = RequestBody.create(MediaType.parse("image/png"), smallPath);
                // The key embeds a quoted filename after the index. Placed inside a quoted part
                // name it reads file0"; filename="IMG.jpg, so the part carries both a name and the
                // original file name.
                params.put("file" + fileIndex + "\"; filename=\"" + toFile.getName(), pic);
                jsonArray.put(jsonObject);
                fileIndex++;
            } catch (Exception e) {
                e.printStackTrace();
                mView.onLoadingStatus(mView, false, 1002, 1002, "多图上传失败");
            }
        }
        //上传数据
        RequestBody workId = RequestBody.create(MediaType.parse("text/plain"), id);
        // Every space is stripped from the serialized step list before it is sent.
        RequestBody stepValue = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString().replaceAll(" ", ""));
        RequestBody stepType = RequestBody.create(MediaType.parse("text/plain"), type);
        OfflineReq offlineReq = new OfflineReq();
        // The token comes from a fresh OfflineReq, the same source upLoadOffLineOrder uses.
        RequestBody token_body = RequestBody.create(MediaType.parse("text/plain"), offlineReq.token);
        RequestBody ems_body = RequestBody.create(MediaType.parse("text/plain"), offlineReq.ems);
        RetrofitFactory.getInstance(OrderWorkAty.this)
                .create(RequestService.class)
                .upLoadPicOffLineOrder(token_body, workId, stepValue, stepType, params)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        LoadingDialog.cancel();
                        if (response == null || response.body() == null || response.body().getCODE() == null) {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "上传图片失败-!");
                            return;
                        }
                        // Code "0" reports 1003 and sends pos back as the "upload_pic_order" tag;
                        // the counters move only on this path.
                        if (TextUtils.equals(response.body().getCODE(), "0")) {
                            mView.onLoadingStatus(mView, false, 1003, 1003, "");
                            mView.updateViewWithTag(pos + "", "upload_pic_order");
                        } else {
                            mView.onLoadingStatus(mView, false, 1002, 1002, response.body().getMSG());
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        LoadingDialog.cancel();
                        mView.onLoadingStatus(mView, false, 1002, 1002, "上传图片失败!");
                    }
                });
    }
}
