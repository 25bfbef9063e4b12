/*
 * Drives the order execution screens. It loads an order's tasks, equipment detail and fault
 * categories, saves or completes orders, files new emergency reports and uploads photos, passing
 * each result to the contract view. Saving a task and completing a planned order both post a
 * one-element JSON list of UploadOrderModel to the offline upload endpoint. Emergency execution
 * posts status, text and photo addresses to workunitExecuSave2, after the photos are uploaded one
 * at a time in an RxJava chain. Retrofit calls are recorded in mCalls and upload chains in
 * mDisposables, so clearCache stops pending work.
 */
package com.sytavel.ums.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.Result2;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.adapter.ExpandableAdapter;
import com.sytavel.ums.bean.ChooseDeptModel;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.PartsList;
import com.sytavel.ums.bean.StepInfoAnswer;
import com.sytavel.ums.bean.TaskInfoAnswer;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.bean.UploadOrderModel;
import com.sytavel.ums.itface.OrderExecuteContract;
import com.sytavel.ums.offline.bean.UploadPics;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 工单执行（计划工单 OrderExecuteActivity、应急工单 EmergencyOrderExecuteActivity）：任务步骤、设备、
 * 故障分类从工单接口读；保存和完成按离线上传的格式（UploadOrderModel 列表）提交，应急工单的执行
 * 说明和照片走 workunitExecuSave2；照片先逐张传到 ovu-base/uploadImg。
 */
public class OrderExecutePresenter implements OrderExecuteContract.Presenter {

    /**
     * Sent as the ems parameter on the order and equipment requests.
     */
    private static final String EMS = "true";
    /** UploadOrderModel.FINISH_STATUS：1 完成，2 只保存步骤 */
    private static final String FINISHED = "1";
    private static final String SAVED = "2";

    private final OrderExecuteContract.View mView;
    private final Context mContext;
    /**
     * Grows with each request for the presenter's lifetime and is emptied only by clearCache.
     */
    private final List<Call<?>> mCalls = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public OrderExecutePresenter(OrderExecuteContract.View view, Context context) {
        this.mView = view;
        this.mContext = context.getApplicationContext();
        // The presenter registers itself with the view while it is being constructed.
        view.setPresenter(this);
    }

    private RequestService service() {
        return RetrofitFactory.getInstance(mContext).create(RequestService.class);
    }

    private static String token() {
        return SPUtils.get("token");
    }

    /**
     * Returns the same call so it can be chained with enqueue while still being tracked for
     * cancellation.
     */
    private <T> Call<T> keep(Call<T> call) {
        mCalls.add(call);
        return call;
    }

    @Override
    public void start() {
        // The view's order id is read at this point, so it must be available before start is
        // called.
        getTaskList(token(), mView.getworkunitid(), "");
    }

    @Override
    public void clearCache() {
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
        // Disposing pending uploads means their done or failed callbacks will not run; the
        // container stays usable for later uploads.
        mDisposables.clear();
    }

    @Override
    public void getTaskList(String token, String workunitid, String isService) {
        // No request is made for an empty id, and the view gets no callback.
        if (TextUtils.isEmpty(workunitid)) {
            return;
        }
        keep(RetrofitFactory.getInstance(mContext).create(WorkUnitPaths.class).getTaskListById2(token(), EMS, workunitid))
                .enqueue(new MyCallback<Result<TaskList>>(mContext) {
                    @Override
                    protected void onSuccess(Result<TaskList> response) {
                        // A response without a task is dropped silently, and the view keeps what
                        // it showed.
                        if (response.getData() != null && response.getData().getTask() != null) {
                            mView.LoadListDate(response.getData());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.showLong(mContext, "获取工单任务失败," + msg);
                    }

                    @Override
                    public void onTokenOut() {
                        // On an expired session the view is asked to open the login screen.
                        mView.toLoginAct(true);
                    }
                });
    }

    @Override
    public void getEquipmentDetail(long EQUIPMENT_ID) {
        keep(service().getEquipmentDetail(token(), EQUIPMENT_ID, EMS)).enqueue(new MyCallback<Result<EquipmentDetail>>(mContext) {
            @Override
            protected void onSuccess(Result<EquipmentDetail> response) {
                mView.setEquipmentInfo(response.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure the view receives null, so setEquipmentInfo must cope with a missing
                // detail.
                mView.setEquipmentInfo(null);
            }
        });
    }

    /**
     * 设备有故障分类时显示分类选择。
     */
    @Override
    public void getFaultTypeTree(String fAULT_CLASSIFY_ID_GROUP) {
        keep(service().getFaultTypeTree(token(), fAULT_CLASSIFY_ID_GROUP, EMS))
                .enqueue(new MyCallback<Result<List<ChooseDeptModel>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<ChooseDeptModel>> response) {
                        // Only a non-empty category list shows the picker; a null list, an empty
                        // list or a failure all pass false.
                        mView.isShowType(response.getData() != null && !response.getData().isEmpty());
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        mView.isShowType(false);
                    }
                });
    }

    /**
     * 保存一个任务的步骤答案（DESCRIPTION）和备注，工单不完成。
     */
    @Override
    public void operaWork(TaskInfoAnswer isService, String s, List<PartsList.ListBean> beans) {
        UploadOrderModel order = new UploadOrderModel();
        order.setWORKUNIT_ID(isService.getWORKUNIT_ID());
        order.setWORKTASK_ID(isService.getWORKTASK_ID());
        // Status 2 keeps the order open; the step answer travels in DESCRIPTION and the remark in
        // SUCCESS_TEXT.
        order.setFINISH_STATUS(SAVED);
        order.setSUCCESS_TEXT(s);
        order.setDESCRIPTION(isService.getDESCRIPTION());
        upload(order, false);
    }

    /**
     * 完成计划工单：带上当前步骤答案和完成说明。
     */
    @Override
    public void workUnitExec(String token, String workunitid, List<PartsList.ListBean> listBean, String description) {
        UploadOrderModel order = new UploadOrderModel();
        order.setWORKUNIT_ID(workunitid);
        // Completion is sent for the order id with an empty task id and an empty DESCRIPTION. Only
        // the completion text goes along, in SUCCESS_TEXT.
        order.setWORKTASK_ID("");
        order.setFINISH_STATUS(FINISHED);
        order.setSUCCESS_TEXT(description);
        order.setDESCRIPTION("");
        upload(order, true);
    }

    private void upload(UploadOrderModel order, final boolean finish) {
        mView.showLoadingDialog();
        // The endpoint takes a list, so even one record is wrapped, producing a JSON array with a
        // single object.
        String json = new Gson().toJson(Collections.singletonList(order));
        keep(service().upLoadOffLineOrder(token(), json, EMS)).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result response) {
                ToastUtils.showLong(mContext, finish ? "工单已完成" : "保存成功");
                // After a successful completion, dismissLoadingDialog receives true. After a
                // successful save, it receives false, along with isSaveSuccess(true).
                if (!finish) {
                    mView.isSaveSuccess(true);
                }
                mView.dismissLoadingDialog(finish);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.showLong(mContext, (finish ? "完成工单失败," : "保存失败,") + msg);
                mView.dismissLoadingDialog(false);
            }
        });
    }

    /**
     * 应急工单执行：按 returnStatus 保存执行说明。
     */
    @Override
    public void workUnitExec(String workUnitExecSaveId, String description, String returnStatus, String exec_PERSON_ID, String created_BY) {
        // Arguments are reordered for execSave: returnStatus becomes the unit status, and the
        // photo field is sent empty.
        execSave(workUnitExecSaveId, returnStatus, description, "");
    }

    private void execSave(String workunitid, String unitStatus, String text, String photo) {
        mView.showLoadingDialog();
        keep(service().workunitExecuSave2(token(), EMS, workunitid, unitStatus, text, photo))
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result response) {
                        ToastUtils.showLong(mContext, "执行成功");
                        mView.dismissLoadingDialog(true);
                        // A successful execution closes the screen right after the loading dialog
                        // is dismissed.
                        mView.finishAct();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        ToastUtils.showLong(mContext, "执行失败," + msg);
                        mView.dismissLoadingDialog(false);
                    }
                });
    }

    /**
     * 应急工单：照片逐张上传后，把执行说明（accessory_NO）和照片地址一起保存为已处理（7）。
     * imgType 为所选故障分类，没有时不影响提交。
     */
    @Override
    public void uploadImgs(final String workunitid, List<String> imgList, String projectId, String imgType, final String accessory_NO) {
        mView.showLoadingDialog();
        uploadFiles(imgList, new Uploaded() {
            @Override
            public void done(List<String> urls) {
                // The first loading dialog is dismissed before execSave opens its own, so only one
                // shows at a time. Addresses are joined with commas, for example u1 and u2 become
                // "u1,u2". An empty image list still saves, with an empty photo string.
                mView.dismissLoadingDialog(false);
                execSave(workunitid, "7", accessory_NO, TextUtils.join(",", urls));
            }

            @Override
            public void failed() {
                mView.dismissLoadingDialog(false);
                ToastUtils.showLong(mContext, "照片上传失败");
            }
        });
    }

    /**
     * 现场新建应急工单（报事），照片编号放在 PICTURE。
     */
    @Override
    public void emergencyWorkOrder(String project_ID, String description, String faulT_CLASSIFY_ID_GROUP, String positiondesc, String accessory_NO) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token());
        map.put("ems", EMS);
        map.put("PARK_ID", project_ID);
        map.put("deptId", Session.getDeptId());
        map.put("DESCRIPTION", description);
        // Optional fields are sent as empty strings when null, so every key is present in the
        // form.
        map.put("FAULT_CLASSIFY_ID_GROUP", faulT_CLASSIFY_ID_GROUP == null ? "" : faulT_CLASSIFY_ID_GROUP);
        map.put("EVENT_ADDR", positiondesc == null ? "" : positiondesc);
        map.put("PICTURE", accessory_NO == null ? "" : accessory_NO);
        mView.showLoadingDialog();
        keep(service().workunitEmerSave(map)).enqueue(new Callback<Result2<DoBean>>() {
            @Override
            public void onResponse(Call<Result2<DoBean>> call, Response<Result2<DoBean>> response) {
                // Success requires the body's CODE to be "0". A missing body, which Retrofit gives
                // for an HTTP error status, counts as failure and shows no server message.
                boolean ok = response.body() != null && "0".equals(response.body().getCODE());
                ToastUtils.showLong(mContext, ok ? "报事成功" : "报事失败," + (response.body() != null ? response.body().getMSG() : ""));
                // The view learns the outcome only through the flag passed to
                // dismissLoadingDialog.
                mView.dismissLoadingDialog(ok);
            }

            @Override
            public void onFailure(Call<Result2<DoBean>> call, Throwable t) {
                ToastUtils.showLong(mContext, "报事失败");
                mView.dismissLoadingDialog(false);
            }
        });
    }

    /**
     * 步骤照片：上传后把地址加到该步骤的照片里并刷新列表。
     */
    @Override
    public void uploadStepImgs(Context context, List<String> imagePathList, StepInfoAnswer stepInfo, ImageView mPic, ExpandableAdapter expandableExamAdapter) {
        uploadPicOrder(context, imagePathList, stepInfo, mPic, expandableExamAdapter, true);
    }

    @Override
    public void uploadPicOrder(Context context, List<String> imagePathList, final StepInfoAnswer step, ImageView mPic, final ExpandableAdapter expandableExamAdapter, final boolean isShowLoad) {
        // Only the loading dialog depends on isShowLoad; the failure toast appears either way.
        if (isShowLoad) {
            mView.showLoadingDialog();
        }
        uploadFiles(imagePathList, new Uploaded() {
            @Override
            public void done(List<String> urls) {
                if (isShowLoad) {
                    mView.dismissLoadingDialog(false);
                }
                // New addresses are appended after the step's existing ones, for example existing
                // [a] plus uploaded [b, c] gives [a, b, c]. A failed batch leaves the step
                // unchanged.
                List<String> photos = new ArrayList<>();
                if (step.getPhotos() != null) {
                    photos.addAll(Arrays.asList(step.getPhotos()));
                }
                photos.addAll(urls);
                step.setPhotos(photos.toArray(new String[0]));
                // The step object is changed in place, so the adapter only needs a refresh to show
                // the new photos.
                expandableExamAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed() {
                if (isShowLoad) {
                    mView.dismissLoadingDialog(false);
                }
                ToastUtils.showLong(mContext, "照片上传失败");
            }
        });
    }

    /**
     * 没有按配件查步骤的接口，只把失败告诉用户。
     */
    @Override
    public void getWorkSteplist(List<String> partId) {
        // Makes no request; the toast is the only effect.
        ToastUtils.showLong(mContext, "获取配件步骤失败");
    }

    /**
     * Reports the result of one batch upload. done receives one address per path, in path order.
     * failed is called once if any file fails, and in that case no addresses are delivered.
     */
    private interface Uploaded {
        void done(List<String> urls);

        void failed();
    }

    private void uploadFiles(List<String> paths, final Uploaded callback) {
        // A missing token is sent as an empty form field; this same body is reused for every file
        // in the batch.
        final RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"), token() == null ? "" : token());
        final RequestService service = service();
        // The path list is copied, so later changes by the caller do not affect the batch. An
        // empty list completes at once and done receives an empty list. Uploads run on an io
        // thread and both callbacks run on the main thread, so they may touch views. The first
        // error ends the chain, and files already uploaded are not reported.
        mDisposables.add(Observable.fromIterable(new ArrayList<>(paths))
                .concatMap(path -> {
                    File file = new File(path);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                    // Each response contributes its getUrls value; toList gathers them into one
                    // list, emitted after the last upload.
                    return service.uploadPicWork(tokenBody, part);
                })
                .map(UploadPics::getUrls)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::done, error -> callback.failed()));
    }
}
