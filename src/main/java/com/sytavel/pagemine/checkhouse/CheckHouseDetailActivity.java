/*
 * Shows one house's inspection record and lets the user add, edit and delete inspection issues,
 * then either finish the inspection or report that there are none. Each onResume fetches the
 * details for the intent's houseId. It renders the header, status, counts and the grouped issue
 * list, which the adapter reads through the shared questionRespList. Adapter callbacks either open
 * CheckHouseAddQuestionActivity or show the delete dialog; a confirmed delete sends the stored
 * questionId and then fetches again. The bottom button gets a tag of "1" or "2" during rendering,
 * and a click uses it to choose between completing the inspection and reporting no issues; both
 * post a refresh event and leave the screen.
 */
package com.sytavel.pagemine.checkhouse;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.CancelOrderDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckHouseDeleteQuestionReq;
import com.sytavel.http.bean.request.CheckHouseDetailsReq;
import com.sytavel.http.bean.response.CheckHouseAddQuestionResp;
import com.sytavel.http.bean.response.CheckHouseDetailResp;
import com.sytavel.http.bean.response.CheckHouseListQuestionResp;
import com.sytavel.http.bean.response.CheckHouseQuestionSingleBean;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.CheckHouseQuestionListAdapter;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 验房订单
 */
public class CheckHouseDetailActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in initView; they are null until that call, so every method
     * that touches them runs after initView.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.sizeTv)
    TextView sizeTv;
    @BindView(R.id.totalNumTv)
    TextView totalNumTv;
    @BindView(R.id.dealNumTv)
    TextView dealNumTv;
    @BindView(R.id.remainNumTv)
    TextView remainNumTv;
    @BindView(R.id.completeImg)
    ImageView completeImg;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;

    /**
     * Read from the intent in initData. It picks the button mode: true shows "完成验房" (finish
     * inspection, tag "1"), false shows "暂时没有发现问题" (no problems found, tag "2"), and it is also
     * passed to the adapter.
     */
    private boolean isDetail;
    private CheckHouseQuestionListAdapter listAdapter;
    /**
     * Latest detail response, replaced on each successful fetch. It stays null until the first
     * fetch succeeds, which is why onViewClicked, complete and nothing check it before reading its
     * id.
     */
    private CheckHouseDetailResp checkHouseDetailResp;
    private CancelOrderDialog deleteDialog;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place (clear then
     * addAll) rather than reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<CheckHouseListQuestionResp> questionRespList = new ArrayList<>();
    private String houseId;
    private String houseName;
    //删除的问题id
    private String questionId = "";
    private String id = "";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("开始验房");
    }

    @Override
    protected void initData() {
        // All values come from the launching intent; houseId drives every detail fetch, and
        // houseName is sent only by the no-issue report.
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        id = getIntent().getStringExtra("id");
        isDetail = getIntent().getBooleanExtra("isDetail", false);
        // Hidden until a response arrives; the success handler decides whether the counts row and
        // the button are shown.
        ll_number.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);

        // The listener gets a category index (fatherPosition) and an issue index within it
        // (childPosition); -1 in either slot carries a special meaning handled below.
        listAdapter = new CheckHouseQuestionListAdapter(this, questionRespList, isDetail, new CheckHouseQuestionListAdapter.CheckHouseQuestionAdapterListener() {
            @Override
            public void addQuestion(int fatherPosition, int childPosition) {
                // A category index of -1 means the row could not be located, so nothing is opened.
                if (fatherPosition == -1) {
                    ToastUtil.showToast(mContext, "数据异常");
                    return;
                }

                // A child index of -1 means "add to this category": the editor opens with empty
                // desc, imgs and id, and only the category name and house come filled in.
                if (childPosition == -1) {
                    //添加的新问题
                    CheckHouseListQuestionResp questionResp = checkHouseDetailResp.getCheckMaps().get(fatherPosition);
                    Intent intent = new Intent(CheckHouseDetailActivity.this, CheckHouseAddQuestionActivity.class);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("issueType", questionResp.getTypeName());
                    intent.putExtra("parkId", SPUtils.get("park_id"));
                    intent.putExtra("desc", "");
                    intent.putExtra("imgs", "");
                    intent.putExtra("id", "");
                    startActivity(intent);
                } else {
                    // Indexes into checkHouseDetailResp rather than questionRespList; both hold
                    // the same categories after a successful fetch, since the list is filled from
                    // getCheckMaps().
                    CheckHouseListQuestionResp questionResp = checkHouseDetailResp.getCheckMaps().get(fatherPosition);
                    Intent intent = new Intent(CheckHouseDetailActivity.this, CheckHouseAddQuestionActivity.class);
                    intent.putExtra("houseId", houseId);
                    intent.putExtra("issueType", questionResp.getTypeName());
                    intent.putExtra("parkId", SPUtils.get("park_id"));
                    // Editing an existing issue passes its description, image string and id so the
                    // editor can prefill and update that record.
                    intent.putExtra("desc", questionResp.getIssues().get(childPosition).getIssueDesc());
                    intent.putExtra("imgs", questionResp.getIssues().get(childPosition).getIssueImg());
                    intent.putExtra("id", questionResp.getIssues().get(childPosition).getId());

                    startActivity(intent);
                }
            }

            @Override
            public void deleteDialog(String id) {
                // The id is stashed in a field because the dialog's confirm callback takes no
                // arguments; deleteQuestion reads it later.
                questionId = id;
                // deleteDialog is built in initCancelialog at the end of initData, before the list
                // can be tapped, so it is non-null here.
                deleteDialog.show();
                deleteDialog.setCancelable(true);
                deleteDialog.setCanceledOnTouchOutside(false);
            }
        });
        listView.setAdapter(listAdapter);
        // Builds the single delete-confirmation dialog that every delete request reuses.
        initCancelialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also refreshes the list after the user returns from adding or
        // editing an issue, with no explicit result passing.
        httpGetOrderDetails();
    }

    /**
     * Fetches the house's inspection details and renders them on success; failures only hide the
     * loader and toast the server message, leaving the previous screen contents in place.
     */
    private void httpGetOrderDetails() {
        showLoading();
        CheckHouseDetailsReq req = new CheckHouseDetailsReq();
        req.setHouseId(houseId);
        RetrofitFactory.getInstance(this).create(RequestService.class).getCheckHouseDetails(req)
                .enqueue(new MyCallback<Result<CheckHouseDetailResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CheckHouseDetailResp> resp) {
                        hideLoading();
                        checkHouseDetailResp = resp.getData();

                        nameTv.setText(checkHouseDetailResp.getHouseName());//房源名字
                        // Builds a line like "120平米丨3层" from area "120" and floor "3".
                        sizeTv.setText(checkHouseDetailResp.getArea() + "平米丨" + checkHouseDetailResp.getGroundNo() + "层");
                        // The completion badge is reset to hidden first; only status "2" turns it
                        // back on, so a refresh never keeps a stale badge.
                        completeImg.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(checkHouseDetailResp.getHouseImg())) {
                            img.setImageResource(R.drawable.img_pic_empty);
                        } else {
                            ImageUtils.displayImage(checkHouseDetailResp.getHouseImg(), img);
                        }

                        // Status "0" hides the date, "1" shows the start date, and "2" shows a
                        // start ~ end range plus the badge. Any other value leaves statusTv and
                        // dateTv as they were.
                        if (TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "0")) {
                            dateTv.setVisibility(View.GONE);
                            //待验收
                            statusTv.setText("待验收");
                        } else if (TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "1")) {
                            dateTv.setVisibility(View.VISIBLE);
                            // The stored time is passed to Date(long), which reads it as
                            // milliseconds since the epoch.
                            dateTv.setText(DateUtils.toDayEn(new Date(checkHouseDetailResp.getCheckStartTime())));
                            //整改中
                            statusTv.setText("整改中");
                        } else if (TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "2")) {
                            dateTv.setVisibility(View.VISIBLE);
                            dateTv.setText(DateUtils.toDayEn(new Date(checkHouseDetailResp.getCheckStartTime())) + " ~ " + DateUtils.toDayEn(new Date(checkHouseDetailResp.getCheckEndTime())));

                            //验收完成
                            completeImg.setVisibility(View.VISIBLE);
                            statusTv.setText("验房完成");
                        }
                        // The counts row shows only when at least one issue exists; the counts are
                        // still written either way.
                        if (checkHouseDetailResp.getTotalIssue() > 0) {
                            ll_number.setVisibility(View.VISIBLE);
                        } else {
                            ll_number.setVisibility(View.GONE);
                        }
                        totalNumTv.setText(checkHouseDetailResp.getTotalIssue() + "");//总问题
                        dealNumTv.setText(checkHouseDetailResp.getHandledIssue() + "");//已经处理的问题
                        // Remaining is computed locally as total minus handled, e.g. 5 total and 2
                        // handled shows 3.
                        remainNumTv.setText((checkHouseDetailResp.getTotalIssue() - checkHouseDetailResp.getHandledIssue()) + "");//没有处理的问题
                        // Refill the adapter's shared list in place, then notify so the rows
                        // redraw.
                        questionRespList.clear();
                        questionRespList.addAll(checkHouseDetailResp.getCheckMaps());
                        listAdapter.notifyDataSetChanged();
                        // In detail mode with status "2" (completed) nothing in this branch runs,
                        // so the button keeps its earlier state, which is hidden after initData.
                        if (isDetail) {
                            confirmBtn.setText("完成验房");
                            if (!TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "2")) {
                                boolean isEnabledOfUnfinished = false;
                                // Scans every issue in every category; a single issue with status
                                // "1" (pending, per the comment below) is enough to disable the
                                // finish button.
                                for (int i = 0; i < checkHouseDetailResp.getCheckMaps().size(); i++) {
                                    List<CheckHouseQuestionSingleBean> question = checkHouseDetailResp.getCheckMaps().get(i).getIssues();
                                    for (int j = 0; j < question.size(); j++) {
                                        //有未处理完成的问题则不可以点击。(1待处理，2完成)
                                        if (TextUtils.equals(question.get(j).getCheckStatus(), "1")) {
                                            isEnabledOfUnfinished = true;
                                        }
                                    }
                                }
                                if (isEnabledOfUnfinished) {
                                    //按钮置灰，不可点击
                                    confirmBtn.setEnabled(false);
                                } else {
                                    confirmBtn.setEnabled(true);
                                }

                                //tag 标记（1：完成，2：没有任何问题）
                                confirmBtn.setTag("1");
                                // Shown only after the tag is set, so any click on the button
                                // finds a non-null tag.
                                confirmBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            confirmBtn.setText("暂时没有发现问题");
                            // Starts true and becomes false as soon as any category has a
                            // non-empty issue list; an empty category list leaves it true.
                            boolean isHasQuestion = true;
                            for (int i = 0; i < checkHouseDetailResp.getCheckMaps().size(); i++) {
                                List<CheckHouseQuestionSingleBean> listSingle = checkHouseDetailResp.getCheckMaps().get(i).getIssues();
                                if (listSingle.size() > 0) {
                                    isHasQuestion = false;
                                }
                            }
                            if (isHasQuestion) {
                                //tag 标记（1：完成，2：没有任何问题）
                                confirmBtn.setTag("2");
                                confirmBtn.setVisibility(View.VISIBLE);
                            } else {
                                // Once any issue exists the "no problems" button is hidden,
                                // because reporting none would contradict the list.
                                confirmBtn.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoading();
                        // Shows the failure message from MyCallback as it is.
                        ToastUtils.show(mContext, msg);
                    }
                });
    }


    /**
     * Builds a fixed sample response in memory and renders it with the same steps as the fetch
     * success handler, then always returns true. No network call is made, and it overwrites
     * checkHouseDetailResp.
     */
    private Boolean testMethod() {
        CheckHouseQuestionSingleBean sin1 = new CheckHouseQuestionSingleBean();
        sin1.setId("1024");
        sin1.setHouseId("1024");
        sin1.setIssueType("0");
        sin1.setIssueImg("xxx,xxx");
        sin1.setIssueDesc("具体问题的描述");
        sin1.setHandledImg("xxx,xxx");
        sin1.setHandledDesc("解决方案描述");
        sin1.setCheckStatus("0");
        sin1.setWorkunitId("1024");
        sin1.setParkId("1024");
        sin1.setDataStatus("0");

        sin1.setCreatorId("1024");
        sin1.setCreatorName("测试用户");
        sin1.setCreateTime(20220901L);
        sin1.setUpdatorId("1024");
        sin1.setUpdatorName("测试员");
        sin1.setUpdateTime("2022.08.28");

        CheckHouseQuestionSingleBean sin2 = new CheckHouseQuestionSingleBean();
        sin2.setId("1024");
        sin2.setHouseId("1024");
        sin2.setIssueType("0");
        sin2.setIssueImg("xxx");
        sin2.setIssueDesc("具体问题的描述具体问题的描述具体问题的描述具体问题的描述具体问题的描述具体问题的描述");
        sin2.setHandledImg("");
        sin2.setHandledDesc("解决方案描述");
        //问题的处理状态
        sin2.setCheckStatus("2");
        sin2.setWorkunitId("1024");
        sin2.setParkId("1024");
        sin2.setDataStatus("0");
        sin2.setCreatorId("1024");
        sin2.setCreatorName("测试用户");
        sin2.setCreateTime(20220901L);
        sin2.setUpdatorId("1024");
        sin2.setUpdatorName("测试员");
        sin2.setUpdateTime("2022.08.28");

        CheckHouseQuestionSingleBean sin3 = new CheckHouseQuestionSingleBean();
        sin3.setId("1024");
        sin3.setHouseId("1024");
        sin3.setIssueType("0");
        sin3.setIssueImg("xxx");
        sin3.setIssueDesc("具体问题的描述具体问题的描述");
        sin3.setHandledImg("xxx,xxx");
        sin3.setHandledDesc("解决方案描述解决方案描述解决方案描述解决方案描述解决方案描述解决方案描述解决方案描述");
        sin3.setCheckStatus("1");
        sin3.setWorkunitId("1024");
        sin3.setParkId("1024");
        sin3.setDataStatus("0");
        sin3.setCreatorId("1024");
        sin3.setCreatorName("测试用户");
        sin3.setCreateTime(20220901L);
        sin3.setUpdatorId("1024");
        sin3.setUpdatorName("测试员");
        sin3.setUpdateTime("2022.08.28");

        CheckHouseQuestionSingleBean sin4 = new CheckHouseQuestionSingleBean();
        sin4.setId("1024");
        sin4.setHouseId("1024");
        sin4.setIssueType("0");
        sin4.setIssueImg("xxx,xxx,xxx");
        sin4.setIssueDesc("具体问题的描述具体问题的描述具体问题的描述具体问题的描述");
        sin4.setHandledImg("xxx,xxx");
        sin4.setHandledDesc("解决方案描述解决方案描述解决方案描述");
        sin4.setCheckStatus("2");
        sin4.setWorkunitId("1024");
        sin4.setParkId("1024");
        sin4.setDataStatus("0");
        sin4.setCreatorId("1024");
        sin4.setCreatorName("测试用户");
        sin4.setCreateTime(20220901L);
        sin4.setUpdatorId("1024");
        sin4.setUpdatorName("测试员");
        sin4.setUpdateTime("2022.08.28");

        // sin2 is built but not added, so each category here holds three issues: sin1, sin3 and
        // sin4.
        List<CheckHouseQuestionSingleBean> sin = new ArrayList<>();
        sin.add(sin1);
        sin.add(sin3);
        sin.add(sin4);

        // All three categories share the same issue list object, so any change to one category's
        // issues shows in all three.
        CheckHouseListQuestionResp mapsResp1 = new CheckHouseListQuestionResp();

        mapsResp1.setTypeName("漏水");
        mapsResp1.setIssues(sin);

        CheckHouseListQuestionResp mapsResp2 = new CheckHouseListQuestionResp();

        mapsResp2.setTypeName("墙体开裂");
        mapsResp2.setIssues(sin);
        CheckHouseListQuestionResp mapsResp3 = new CheckHouseListQuestionResp();

        mapsResp3.setTypeName("地毯破损");
        mapsResp3.setIssues(sin);

        List<CheckHouseListQuestionResp> sa = new ArrayList<>();
        sa.add(mapsResp1);
        sa.add(mapsResp2);
        sa.add(mapsResp3);

        // Status "2" sends the render below into the completed branch, with a date range and the
        // badge; totals of 5 and 2 give a remaining count of 3.
        CheckHouseDetailResp result = new CheckHouseDetailResp();
        result.setCheckStatus("2");
        result.setTotalIssue(5);
        result.setHandledIssue(2);
        result.setCheckStartTime(20220901L);
        result.setCheckEndTime(20220901L);
        result.setParkId("1024");
        result.setGroundNo("6楼");
        result.setHouseId("1024");
        result.setHouseName("示例园区1栋601");
        result.setArea("180.52");
        result.setHouseImg("");
        result.setId("1024");
        result.setCheckMaps(sa);
        checkHouseDetailResp = result;

        nameTv.setText(checkHouseDetailResp.getHouseName());
        sizeTv.setText(checkHouseDetailResp.getArea() + "平米丨" + checkHouseDetailResp.getGroundNo() + "层");
        if (TextUtils.isEmpty(checkHouseDetailResp.getHouseImg())) {
            img.setImageResource(R.drawable.img_pic_empty);
        } else {
            ImageUtils.displayImage(checkHouseDetailResp.getHouseImg(), img);
        }

        completeImg.setVisibility(View.GONE);
        if (TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "0")) {
            dateTv.setVisibility(View.GONE);
            //待验收
            statusTv.setText("待验收");
        } else if (TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "1")) {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(DateUtils.toDayEn(new Date(checkHouseDetailResp.getCheckStartTime())));
            //整改中
            statusTv.setText("整改中");
        } else if (TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "2")) {
            dateTv.setVisibility(View.VISIBLE);
            dateTv.setText(DateUtils.toDayEn(new Date(checkHouseDetailResp.getCheckStartTime())) + " ~ " + DateUtils.toDayEn(new Date(checkHouseDetailResp.getCheckEndTime())));

            //验收完成
            completeImg.setVisibility(View.VISIBLE);
            statusTv.setText("验房完成");
        }
        if (checkHouseDetailResp.getTotalIssue() > 0) {
            ll_number.setVisibility(View.VISIBLE);
        } else {
            ll_number.setVisibility(View.GONE);
        }
        totalNumTv.setText(checkHouseDetailResp.getTotalIssue() + "");//总问题
        dealNumTv.setText(checkHouseDetailResp.getHandledIssue() + "");//已经处理的问题
        remainNumTv.setText((checkHouseDetailResp.getTotalIssue() - checkHouseDetailResp.getHandledIssue()) + "");//没有处理的问题

        questionRespList.clear();
        questionRespList.addAll(checkHouseDetailResp.getCheckMaps());
        listAdapter.notifyDataSetChanged();
        // Status "2" in the sample means the isDetail branch leaves the button untouched; with
        // isDetail false, every category has issues, so the button is hidden.
        if (isDetail) {
            confirmBtn.setText("完成验房");
            if (!TextUtils.equals(checkHouseDetailResp.getCheckStatus(), "2")) {
                boolean isEnabledOfUnfinished = false;
                for (int i = 0; i < checkHouseDetailResp.getCheckMaps().size(); i++) {
                    List<CheckHouseQuestionSingleBean> question = checkHouseDetailResp.getCheckMaps().get(i).getIssues();
                    for (int j = 0; j < question.size(); j++) {
                        //有未处理完成的问题则不可以点击。(1待处理，2完成)
                        if (TextUtils.equals(question.get(j).getCheckStatus(), "1")) {
                            isEnabledOfUnfinished = true;
                        }
                    }
                }
                if (isEnabledOfUnfinished) {
                    //按钮置灰，不可点击
                    confirmBtn.setEnabled(false);
                } else {
                    confirmBtn.setEnabled(true);
                }

                //tag 标记（1：完成，2：没有任何问题）
                confirmBtn.setTag("1");
                confirmBtn.setVisibility(View.VISIBLE);
            }
        } else {
            confirmBtn.setText("暂时没有发现问题");
            boolean isHasQuestion = true;
            for (int i = 0; i < checkHouseDetailResp.getCheckMaps().size(); i++) {
                List<CheckHouseQuestionSingleBean> listSingle = checkHouseDetailResp.getCheckMaps().get(i).getIssues();
                if (listSingle.size() > 0) {
                    isHasQuestion = false;
                }
            }
            if (isHasQuestion) {
                //tag 标记（1：完成，2：没有任何问题）
                confirmBtn.setTag("2");
                confirmBtn.setVisibility(View.VISIBLE);
            } else {
                confirmBtn.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Configures the delete dialog once. Back or outside cancel, the cancel button and the confirm
     * button all dismiss it, and only confirm goes on to delete.
     */
    private void initCancelialog() {
        deleteDialog = new CancelOrderDialog(mContext);
        deleteDialog.setConfirmText("确认");
        deleteDialog.setCancelText("取消");
        deleteDialog.setContent("您确认要删除该问题吗？");
        deleteDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                // Dismissed before the request so the loading indicator is not shown behind an
                // open dialog.
                deleteQuestion();
            }
        });
        deleteDialog.setOnCancelClickListener(new CancelOrderDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the issue whose id was last stored by the adapter's deleteDialog callback, then
     * fetches the details again so the counts and list reflect the removal.
     */
    private void deleteQuestion() {
        showLoading();
        CheckHouseDeleteQuestionReq req = new CheckHouseDeleteQuestionReq();
        req.setId(questionId);
        RetrofitFactory.getInstance(this).create(RequestService.class).deleteCheckHouseQuestion(req)
                .enqueue(new MyCallback<Result<CheckHouseAddQuestionResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CheckHouseAddQuestionResp> resp) {
                        hideLoading();
                        ToastUtils.show(mContext, "已删除！");
                        // A full reload rather than a local list edit keeps the totals, list and
                        // button state consistent with the server.
                        httpGetOrderDetails();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoading();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Receives String events on the main thread and only passes them to the base class; this
     * screen adds no handling of its own.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        super.onEventMainThread(event);
    }

    @OnClick(R.id.confirmBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn:
                // Tag "1" (finish inspection) requires a loaded response with an id; any other
                // tag, which the render code sets only to "2", reports that no problems were
                // found.
                if (TextUtils.equals(confirmBtn.getTag().toString(), "1")) {
                    // Guards complete(), which needs the inspection record id; without one the
                    // user sees "不存在id" (no id) and no request is sent.
                    if (checkHouseDetailResp == null || TextUtils.isEmpty(checkHouseDetailResp.getId())) {
                        ToastUtil.showToast(mContext,"不存在id");
                        return;
                    }
                    complete();
                } else {
                    nothing(houseId, houseName);
                }
                break;
        }
    }

    /**
     * Marks the inspection finished using the detail record's id. On success it posts the
     * list-refresh string event and goes back.
     */
    private void complete() {
        showLoading();
        CheckHouseDeleteQuestionReq req = new CheckHouseDeleteQuestionReq();
        // The id is set only when present, so the request can go out without one; onViewClicked
        // blocks that case before calling here.
        if (checkHouseDetailResp != null && !TextUtils.isEmpty(checkHouseDetailResp.getId())) {
            req.setId(checkHouseDetailResp.getId());
        }
        RetrofitFactory.getInstance(this).create(RequestService.class).completeCheckHouseQuestion(req)
                .enqueue(new MyCallback<Result<CheckHouseAddQuestionResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CheckHouseAddQuestionResp> resp) {
                        hideLoading();
                        // The string event lets other screens subscribed to it reload their
                        // inspection lists after this one closes.
                        EventBus.getDefault().post("event_refresh_check_house_list");

                        ToastUtils.show(mContext, "已验收！");
                        // Leaves the screen right after the toast, so the user sees the result on
                        // the previous screen.
                        onBackPressed();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoading();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Reports that the house has no issues. It sends the record id when one is loaded, along with
     * houseId, houseName and the stored park id, then refreshes and goes back like complete().
     */
    private void nothing(String houseId, String houseName) {
        showLoading();
        CheckHouseDeleteQuestionReq req = new CheckHouseDeleteQuestionReq();
        if (checkHouseDetailResp != null && !TextUtils.isEmpty(checkHouseDetailResp.getId())) {
            req.setId(checkHouseDetailResp.getId());
        }
        req.setHouseId(houseId);
        req.setHouseName(houseName);
        // The park id is read from SPUtils under "park_id", the same key the add/edit intents use.
        req.setParkId(SPUtils.get("park_id"));
        RetrofitFactory.getInstance(this).create(RequestService.class).checkHouseQuestionNothing(req)
                .enqueue(new MyCallback<Result<CheckHouseAddQuestionResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CheckHouseAddQuestionResp> resp) {
                        hideLoading();
                        EventBus.getDefault().post("event_refresh_check_house_list");

                        ToastUtils.show(mContext, "已处理！");
                        onBackPressed();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        hideLoading();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Layout resource this activity uses for its content; the views bound above must exist in it.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_checkhouse_details;
    }
}
