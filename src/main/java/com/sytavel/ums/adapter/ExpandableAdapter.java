/*
 * Drives an ExpandableListView in which each group is a task and each child is one of its steps,
 * building the child row according to the step's OPERATION_TYPE. Type "2" or "4" gives a text
 * entry, "1" gives up to three photo slots, "3" gives a drop-down filled from OPTIONS_LIST, "x"
 * gives a scan result row, and any other non-empty type gives an unbound text row. The adapter
 * never stores answers itself: each user action is passed to ChildClickCallBack with the group and
 * child positions. Group and child lists are parallel, so entry i of ChildrenData holds the steps
 * of group i. Every row is inflated fresh on each bind, so listeners and text subscriptions are
 * attached again each time. The host Activity receives results for REQUEST_CODE from the scanner
 * and for request code 10 from the image preview.
 */
package com.sytavel.ums.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sytavel.R;
import com.sytavel.ums.bean.StepInfoAnswer;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.itface.ChildClickCallBack;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.elvivia.lib_comview.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Request code used when starting the scanner; the host Activity's onActivityResult has to
     * match it to pick up the scan result.
     */
    public static final int REQUEST_CODE = 998;
    private Activity mContext;
    /**
     * Indexed by group position: getChildrenCount and getChild call get(groupPosition) on this
     * list, so it needs at least as many entries as GroupData or those calls throw
     * IndexOutOfBoundsException.
     */
    private List<List<TaskList.TaskListBean.StepChildBean>> ChildrenData;
    private List<TaskList.TaskListBean> GroupData;
    /**
     * Receives every save, add and delete action from child rows, always tagged with groupPosition
     * and childPosition.
     */
    private ChildClickCallBack childClickCallBack;
    /**
     * Created once from the activity in the constructor and reused for every photo load.
     */
    private RequestManager requestManager;
    // 标点符号
    private static final String PUNCTUATION[] = {"，", ";", ","};


    /**
     * Both lists are kept by reference, not copied, so the adapter reads whatever the caller later
     * puts in them.
     */
    public ExpandableAdapter(List<List<TaskList.TaskListBean.StepChildBean>> childrenData, List<TaskList.TaskListBean> groupData, Activity context, ChildClickCallBack childClickCallBack) {
        super();
        this.ChildrenData = childrenData;
        this.GroupData = groupData;
        this.mContext = context;
        this.childClickCallBack = childClickCallBack;
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getGroupCount() {
        return GroupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ChildrenData.get(groupPosition).size();
    }

    @Override
    public TaskList.TaskListBean getGroup(int groupPosition) {
        return GroupData.get(groupPosition);
    }

    @Override
    public TaskList.TaskListBean.StepChildBean getChild(int groupPosition, int childPosition) {
        return ChildrenData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        // convertView is ignored, so a new row is inflated on every call.
        view = View.inflate(mContext, R.layout.item_group, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_arrow = (ImageView) view.findViewById(R.id.iv_arrow);
        // Arrow image shows darr while the group is expanded and larr while it is collapsed.
        if (isExpanded) {
            //展开状态
            iv_arrow.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.darr));
        } else {
            iv_arrow.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.larr));
        }
        tv_name.setText(GroupData.get(groupPosition).getWORKTASK_NAME());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Held in final locals so the listeners created below can read the step and its saved
        // answer when they fire.
        final TaskList.TaskListBean.StepChildBean bean = ChildrenData.get(groupPosition).get(childPosition);
        final StepInfoAnswer answer = bean.getStepInfoAnswer();
        View view;
        // TextUtils.isEmpty also catches null, which keeps the equals calls in the later branches
        // from receiving a null type; in this case a toast is shown on every bind and the row is
        // left unbound.
        if (TextUtils.isEmpty(bean.getOPERATION_TYPE())) {
            ToastUtils.showLong(mContext, "该任务没有步骤");
            view = View.inflate(mContext, R.layout.item_taskchildfive, null);
        } else if (bean.getOPERATION_TYPE().equals("2") || bean.getOPERATION_TYPE().equals("4")) {
            view = View.inflate(mContext, R.layout.item_taskchildfive, null);
            final TextView tv_name;
            TextView tv_ok;
            final EditText editText;
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            editText = (EditText) view.findViewById(R.id.et_content);
            tv_name.setText(bean.getDESCRIPTION());
            tv_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The OK button sends the current text to saveStep, using an empty string when
                    // the field is blank and null as the last argument.
                    childClickCallBack.saveStep(groupPosition, childPosition, TextUtils.isEmpty(editText.getText().toString()) ? "" : editText.getText().toString(), null);
                }
            });

            // The field is prefilled only when the answer has both an id and a value, and the
            // cursor is placed after the text.
            if (answer != null) {
                if (!TextUtils.isEmpty(answer.getId()) && !TextUtils.isEmpty(answer.getValue())) {
                    editText.setText(answer.getValue());
                    editText.setSelection(answer.getValue().length());
                }
            }

            //获取输入改变事件
            RxTextView.textChangeEvents(editText).debounce(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<TextViewTextChangeEvent>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(final TextViewTextChangeEvent value) {
                            // Runs after 100 ms with no further typing and reports the text and
                            // the EditText to saveText. RxBinding also emits the current text on
                            // subscription, so a prefilled value is reported once per bind.
                            childClickCallBack.saveText(groupPosition, childPosition, TextUtils.isEmpty(value.text().toString()) ? "" : value.text().toString(), editText);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stream errors are only printed; nothing is saved and the user sees
                            // nothing.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else if (bean.getOPERATION_TYPE().equals("1")) {
            // Type "1": a row with three photo slots, each having its own delete icon.
            view = View.inflate(mContext, R.layout.item_taskchildfirst, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            // 拍照一
            final ImageView ivAddPhoto;
            // 删除
            final ImageView delImage1;

            // 拍照二
            final ImageView ivAddPhoto2;
            // 删除
            final ImageView delImage2;

            // 拍照三
            final ImageView ivAddPhoto3;
            // 删除
            final ImageView delImage3;

            ivAddPhoto = (ImageView) view.findViewById(R.id.iv_addphoto);
            // 删除图片1
            delImage1 = (ImageView) view.findViewById(R.id.id_del_img_1);

            // 添加照片2
            ivAddPhoto2 = (ImageView) view.findViewById(R.id.img_addphoto2);

            // 删除图片2
            delImage2 = (ImageView) view.findViewById(R.id.id_del_img_2);

            // 添加照片3
            ivAddPhoto3 = (ImageView) view.findViewById(R.id.img_addphoto3);

            // 删除图片3
            delImage3 = (ImageView) view.findViewById(R.id.id_del_img_3);

            // Default state: only the first slot is shown, as an add button, and every delete icon
            // and the other two slots are hidden. The answer's photos then reveal more.
            ivAddPhoto.setVisibility(View.VISIBLE);
            delImage1.setVisibility(View.GONE);

            delImage2.setVisibility(View.GONE);
            delImage3.setVisibility(View.GONE);

            ivAddPhoto2.setVisibility(View.GONE);
            ivAddPhoto3.setVisibility(View.GONE);
            tv_name.setText(ChildrenData.get(groupPosition).get(childPosition).getDESCRIPTION());


            // Existing photos are drawn only when the answer has an id and a non-empty photos
            // array; otherwise the else branch below turns the first slot into an add button.
            if (answer != null && !TextUtils.isEmpty(answer.getId())
                    && answer.getPhotos() != null && answer.getPhotos().length > 0) {
                // Index i fills slot i+1. Only indexes 0 to 2 have a slot, so photos after the
                // third are never shown.
                for (int i = 0; i < answer.getPhotos().length; i++) {
                    if (i == 0) {
                        ivAddPhoto.setVisibility(View.VISIBLE);
                        delImage1.setVisibility(View.VISIBLE);
                        LogUtils.LogD("dev", "图片1---" + answer.getPhotos()[0]);
                        requestManager.load(answer.getPhotos()[0]).into(ivAddPhoto);
                        // Tapping a thumbnail copies all photo URLs into the static holder in
                        // StaticObjectUtils, then opens ImageDetailsActivity at index 0 with
                        // key_type 2 and request code 10. The preview takes its URLs from that
                        // holder, not from the intent.
                        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> imageUrls = new ArrayList<>();
                                imageUrls.addAll(Arrays.asList(answer.getPhotos()));
                                // 设置预览图片的url数据
                                StaticObjectUtils.setImageUrls((ArrayList<String>) imageUrls);
                                Intent intent = new Intent(mContext,
                                        ImageDetailsActivity.class);
                                intent.putExtra("image_position", 0);
                                intent.putExtra("key_type", 2);
                                mContext.startActivityForResult(intent, 10);
                            }
                        });
                        // The delete icon sends this photo's URL, together with a view, to
                        // updatePhoto.
                        delImage1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childClickCallBack.updatePhoto(groupPosition, childPosition, ivAddPhoto2, answer.getPhotos()[0]);
                            }
                        });
                    }

                    if (i == 1) {
                        ivAddPhoto2.setVisibility(View.VISIBLE);
                        delImage2.setVisibility(View.VISIBLE);
                        LogUtils.LogD("dev", "图片2---" + answer.getPhotos()[1]);
                        requestManager.load(answer.getPhotos()[1]).into(ivAddPhoto2);
                        // Same preview launch as the first slot, but opened at index 1.
                        ivAddPhoto2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> imageUrls = new ArrayList<>();
                                imageUrls.addAll(Arrays.asList(answer.getPhotos()));
                                // 设置预览图片的url数据
                                StaticObjectUtils.setImageUrls((ArrayList<String>) imageUrls);
                                Intent intent = new Intent(mContext,
                                        ImageDetailsActivity.class);
                                intent.putExtra("image_position", 1);
                                intent.putExtra("key_type", 2);
                                mContext.startActivityForResult(intent, 10);
                            }
                        });
                        // Sends the second photo's URL to updatePhoto.
                        delImage2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childClickCallBack.updatePhoto(groupPosition, childPosition, ivAddPhoto2, answer.getPhotos()[1]);
                            }
                        });
                    }

                    if (i == 2) {
                        ivAddPhoto3.setVisibility(View.VISIBLE);
                        delImage3.setVisibility(View.VISIBLE);
                        LogUtils.LogD("dev", "图片3---" + answer.getPhotos()[2]);
                        requestManager.load(answer.getPhotos()[2]).into(ivAddPhoto3);
                        // Same preview launch, opened at index 2.
                        ivAddPhoto3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> imageUrls = new ArrayList<>();
                                imageUrls.addAll(Arrays.asList(answer.getPhotos()));
                                // 设置预览图片的url数据
                                StaticObjectUtils.setImageUrls((ArrayList<String>) imageUrls);
                                Intent intent = new Intent(mContext,
                                        ImageDetailsActivity.class);
                                intent.putExtra("image_position", 2);
                                intent.putExtra("key_type", 2);
                                mContext.startActivityForResult(intent, 10);
                            }
                        });
                        // Sends the third photo's URL to updatePhoto.
                        delImage3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childClickCallBack.updatePhoto(groupPosition, childPosition, ivAddPhoto2, answer.getPhotos()[2]);
                            }
                        });
                    }


                    // These checks use the array length, not i, so they give the same result on
                    // every pass. The slot after the last photo becomes an add button with no
                    // delete icon. One photo makes slot 2 the add button and two photos make slot
                    // 3 the add button; with three photos there is no add slot, which caps a step
                    // at three.
                    if (answer.getPhotos().length == 1) {
                        ivAddPhoto2.setVisibility(View.VISIBLE);
                        delImage2.setVisibility(View.GONE);
                        ivAddPhoto2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childClickCallBack.addPhoto(groupPosition, childPosition, ivAddPhoto2);
                            }
                        });
                    } else if (answer.getPhotos().length == 2) {
                        ivAddPhoto3.setVisibility(View.VISIBLE);
                        delImage3.setVisibility(View.GONE);
                        ivAddPhoto3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                childClickCallBack.addPhoto(groupPosition, childPosition, ivAddPhoto3);
                            }
                        });
                    }

                }
            } else {
                // No saved photos: tapping the first slot asks the callback to add a photo into
                // that view.
                ivAddPhoto.setClickable(true);
                ivAddPhoto.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        childClickCallBack.addPhoto(groupPosition, childPosition, ivAddPhoto);
                    }
                });

            }


        } else if (bean.getOPERATION_TYPE().equals("3")) {
            // Type "3": the description plus a spinner built from the step's option list.
            view = View.inflate(mContext, R.layout.item_taskchildthird, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(bean.getDESCRIPTION());
            // 创建一个数组适配器，用于下拉框显示
            Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
            // Filled by setTaskInfo from OPTIONS_LIST. It is final so the selection listener can
            // map a position back to its text.
            final List<String> mItems = new ArrayList<>();

            // 设置任务想信息
            setTaskInfo(bean, mItems);
            // With no options the spinner is left with no adapter and no listener, so nothing is
            // saved for this step.
            if (mItems.size() > 0) {
                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                        mContext, android.R.layout.simple_spinner_item, mItems);
                // 指定下拉列表的显示格式，为一个列表
                spinnerArrayAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // 将适配器添加到下拉框上
                spinner.setAdapter(spinnerArrayAdapter);

                // Counts up until the saved value matches an option. For options [A, B] and the
                // value B, index ends at 1. With no match the loop runs to the end, so index
                // equals the size. A null answer or null value leaves it at 0.
                int index = 0;
                if (answer != null) {
                    if (answer.getValue() != null && mItems.size() > 0) {
                        for (String projectClass : mItems) {
                            if (projectClass != null) {
                                if (projectClass.equals(answer.getValue())) {
                                    break;
                                }
                            }
                            index++;
                        }
                    }
                }

                // A value that matches no option, for example index 2 of 2, falls back to the
                // first option.
                if (index >= mItems.size()) {
                    index = 0;
                }

                // 设置默认是否显示
                spinner.setSelection(index);
                spinner
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> adapterView,
                                                       View itemView, int position, long id) {
                                // 保存数据
                                childClickCallBack.saveSelectItems(groupPosition, childPosition, mItems.get(position));

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                // 保存数据
                                childClickCallBack.saveSelectItems(groupPosition, childPosition, "是");

                            }
                        });
            }

        } else if (bean.getOPERATION_TYPE().equals("x")) {
            // Type "x": a row showing the device scan result for this step.
            view = View.inflate(mContext, R.layout.item_childsix, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(bean.getDESCRIPTION());
            final TextView tv_oksb = (TextView) view.findViewById(R.id.tv_oksbid);
            // The stored value is shown as is. Only the two known result strings get a colour
            // (green for one, red for the other). Any other value, including null, is replaced by
            // a prompt to scan.
            tv_oksb.setText(answer != null ? answer.getValue() : null);
            if (tv_oksb.getText().toString().trim().equals("工单设备已匹配")) {
                tv_oksb.setTextColor(mContext.getResources().getColor(R.color.color_68de97));
            } else if (tv_oksb.getText().toString().trim().equals("未匹配对应设备")) {
                tv_oksb.setTextColor(mContext.getResources().getColor(R.color.color_FF2040));
            } else {
                tv_oksb.setText("请扫码核对工单设备");
            }
            RelativeLayout id_smclick = (RelativeLayout) view.findViewById(R.id.id_smclick);
            // Tapping the row starts CaptureActivity for a result under REQUEST_CODE.
            id_smclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,CaptureActivity.class);
                    mContext.startActivityForResult(intent,REQUEST_CODE);
                }
            });

            // The watcher is added after the initial text is set, so the prompt is not saved. Only
            // later changes to this TextView reach saveSelectItems, and a blank text is reported
            // as an empty string.
            tv_oksb.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            childClickCallBack.saveSelectItems(groupPosition, childPosition, TextUtils.isEmpty(tv_oksb.getText().toString()) ? "": tv_oksb.getText().toString());
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });


        } else {
            // Any other non-empty type shows the description and an input field, but with no
            // listeners, so nothing typed here is saved.
            view = View.inflate(mContext, R.layout.item_taskchildfive, null);
            final TextView tv_name;
            final EditText editText;
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            editText = (EditText) view.findViewById(R.id.et_content);
            tv_name.setText(ChildrenData.get(groupPosition).get(childPosition).getDESCRIPTION());
        }

        return view;
    }

    /**
     * 设置下拉菜单信息
     *
     * @param mItems
     */
    private void setTaskInfo(TaskList.TaskListBean.StepChildBean steplistBean, List<String> mItems) {

        // Each separator found in OPTIONS_LIST is counted, and count + 1 pieces from
        // split(separator, -1) are appended. The -1 limit keeps empty pieces: "A,B,,C" gives the
        // count 3 and the items A, B, "", C. Every separator kind present adds its own split, so
        // "A;B,C" adds A and "B,C" for the semicolon, then "A;B" and C for the comma.
        for (int i = 0; i < PUNCTUATION.length; i++) {
            // 判断是否存在标点符号，且不为null和“”
            if (!TextUtils.isEmpty(steplistBean.getOPTIONS_LIST())
                    && steplistBean.getOPTIONS_LIST().contains(PUNCTUATION[i])) {

                // 计算有多少个符号
                char[] chasList = steplistBean.getOPTIONS_LIST().toCharArray();
                int charsIndex = 0;

                for (int a = 0; a < chasList.length; a++) {

                    if (("" + chasList[a]).equals(PUNCTUATION[i])) {
                        charsIndex = charsIndex + 1;
                    }
                }

                if (charsIndex == 0) {
                    mItems.add(steplistBean.getOPTIONS_LIST());

                } else if (charsIndex > 0) {
                    for (int b = 0; b < charsIndex + 1; b++) {
                        mItems.add(steplistBean.getOPTIONS_LIST().split(
                                PUNCTUATION[i], -1)[b]);
                    }

                }
            }
        }
        // With no separator present, the whole non-empty string becomes the only option. A null or
        // empty list leaves mItems empty.
        if (mItems.isEmpty() && !TextUtils.isEmpty(steplistBean.getOPTIONS_LIST())) {
            mItems.add(steplistBean.getOPTIONS_LIST());
        }

    }


    /**
     * Builds a full-width row 80 pixels tall with 80 pixels of left padding, its text left-aligned
     * and vertically centred.
     */
    private TextView createView(String content) {
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 80);
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER);
        textView.setPadding(80, 0, 0, 0);
        textView.setText(content);

        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the row's own controls handle input instead of the
        // list's child click.
        return false;
    }

    /**
     * Only replaces the reference; the next getGroupCount and getGroupView read the new list.
     */
    public void setGroupData(List<TaskList.TaskListBean> GroupData) {
        this.GroupData = GroupData;
    }

    public List<TaskList.TaskListBean> getGroupData() {
        return GroupData;
    }

    public List<List<TaskList.TaskListBean.StepChildBean>> getChildrenData() {
        return ChildrenData;
    }

    /**
     * Only replaces the reference; it has to stay the same length as GroupData, or the index rule
     * noted on the field breaks.
     */
    public void setChildrenData(List<List<TaskList.TaskListBean.StepChildBean>> ChildrenData) {
        this.ChildrenData = ChildrenData;
    }
}
