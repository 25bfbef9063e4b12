/*
 * Filter screen that returns search criteria to the screen that opened it. The "key_type" extra
 * decides which controls appear and which extras are sent back. The previous criteria arrive as
 * extras and prefill the title box, the date labels and the tag selections. The first tag group is
 * built locally in initView. The second group stays empty until updateViewWithTag delivers its
 * items, and then loadProject builds it and preselects an item. Confirming checks the date order
 * and calls jumpAty, which returns the chosen values with result code 1 and closes; reset clears
 * every field and selection.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ums.adapter.TagAdapter;
import com.sytavel.ums.bean.ILIDaBean;
import com.sytavel.ums.itface.LogContract;
import com.sytavel.ums.itface.OnDateSetListener;
import com.sytavel.ums.util.Type;
import com.sytavel.ums.view.FlowLayout;
import com.sytavel.ums.view.TagFlowLayout;
import com.sytavel.ums.view.TimePickerDialog;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.TimeUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 描述：搜索界面
 */

public class SearchILiDaAty extends BaseCommAty implements LogContract.View {
    @BindView(R.id.id_type_linear_1)
    LinearLayout mLinear1;
    @BindView(R.id.id_type_txt_1)
    TextView mTxtType1;
    @BindView(R.id.id_type_tag_1)
    TagFlowLayout mTag1;
    @BindView(R.id.id_type_linear_2)
    LinearLayout mLinear2;
    @BindView(R.id.id_type_txt_2)
    TextView mTxtType2;
    @BindView(R.id.id_start_time_txt)
    TextView mTxtStartTime;
    @BindView(R.id.id_end_time_txt)
    TextView mTxtEndTime;
    @BindView(R.id.id_type_tag_2)
    TagFlowLayout mTag2;
    @BindView(R.id.id_search_title_edit)
    EditText mEditTitle;

    /**
     * Labels for the first tag group; initView fills them according to page, so they must be in
     * place before initData sets the adapter.
     */
    private List<String> mTags1 = new ArrayList<>();
    /**
     * Items for the second tag group, replaced each time updateViewWithTag receives tag "1".
     */
    private List<ILIDaBean> mTags2 = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Stored with a time suffix except on the "jiaofei" page; see chooseTime.
     */
    private String mStartTime;
    private String mEndTime;
    private String mTitle;
    /**
     * Encoded per page: "manyidu" uses the tag position plus one, "yajin" the zero-based position,
     * and other pages the tag label itself.
     */
    private String mType;
    private String page;
    /**
     * On "jiaofei" this holds the chosen type id and on "yajin" the deposit id; mTypeName is set
     * only on "jiaofei".
     */
    private String itemName;
    private String mTypeName;

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View parent) {
        // Inflated without a parent and handed to the base class as the screen's content view.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_search_alida, null, false));
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public void attachView() {

    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initPresenter() {
        attachView();
    }

    @Override
    public void initView() {
        mInflater = LayoutInflater.from(aty);
        setTitleText("筛选");
        // These are the same extras that jumpAty writes, so a caller can pass the last result
        // straight back in to restore it.
        page = getIntent().getStringExtra("key_type");
        mStartTime = getIntent().getStringExtra("mStartTime");
        mEndTime = getIntent().getStringExtra("mEndTime");
        mType = getIntent().getStringExtra("mType");
        mTitle = getIntent().getStringExtra("mTitle");
        itemName = getIntent().getStringExtra("itemName");
        // Pages not matched below, such as "tousu", show only the date controls.
        if (TextUtils.equals(page, "linli")) {
            //邻里筛选
            mEditTitle.setVisibility(View.VISIBLE);
            mEditTitle.setText(mTitle);

            mLinear1.setVisibility(View.VISIBLE);
            mTxtType1.setText("邻里类型");
            mTags1.add("二手市场");
            mTags1.add("议事大厅");
        } else if (TextUtils.equals(page, "huodong")) {
            //活动筛选
            mEditTitle.setVisibility(View.VISIBLE);
            mEditTitle.setText(mTitle);
        } else if (TextUtils.equals(page, "manyidu")) {
            //满意度筛选
            mLinear1.setVisibility(View.VISIBLE);
            mTxtType1.setText("是否满意");
            mTags1.add("满意");
            mTags1.add("不满意");
        } else if (TextUtils.equals(page, "jiaofei")) {
            //物业缴费筛选
            mLinear2.setVisibility(View.VISIBLE);
            mTxtType2.setText("缴费类型");
        } else if (TextUtils.equals(page, "yajin")) {
            //押金筛选
            mLinear1.setVisibility(View.VISIBLE);
            mTxtType1.setText("押金状态");
            mTags1.add("收取");
            mTags1.add("退还");

            mLinear2.setVisibility(View.VISIBLE);
            mTxtType2.setText("押金类型");
        }
        // Only the part before the first space is shown, so a stored date with " 00:00:00"
        // displays as the date alone; with no value the placeholder text is shown.
        mTxtStartTime.setText(StringUtils.isEmpty(mStartTime) ? "开始时间" : mStartTime.split(" ")[0]);
        mTxtEndTime.setText(StringUtils.isEmpty(mEndTime) ? "结束时间" : mEndTime.split(" ")[0]);
    }

    @Override
    public void initData() {
        mEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in step with every keystroke, so jumpAty can read mTitle without touching
                // the EditText.
                mTitle = s + "";
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // With at most one tag selected, the loops over selectPosSet below assign their value
        // once.
        mTag1.setMaxSelectCount(1);
        mTag2.setMaxSelectCount(1);
        mTag1.setAdapter(new TagAdapter<String>(mTags1) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mTag1, false);
                tv.setText(s);
                return tv;
            }
        });
        mTag1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                // Deselecting the only tag clears the filter instead of keeping the last value.
                if (selectPosSet.size() == 0) {
                    mType = "";
                    return;
                }

                for (Integer pos : selectPosSet) {
                    if (TextUtils.equals(page, "manyidu")) {
                        // For example, selecting "不满意" at position 1 gives mType "2".
                        mType = "" + (pos + 1);
                    } else if (TextUtils.equals(page, "yajin")) {
                        mType = "" + pos;
                    } else {
                        mType = mTags1.get(pos);
                    }
                }
            }
        });

        // Restores the incoming mType with the same mapping the listener uses, so a round trip
        // keeps the selection; e.g. on "yajin" an mType of "1" selects position 1.
        for (int i = 0; i < mTags1.size(); i++) {
            if (TextUtils.equals(page, "manyidu")) {
                if (TextUtils.equals(mType, "" + (i + 1))) {
                    mTag1.getAdapter().setSelected(i);
                }
            } else if (TextUtils.equals(page, "yajin")) {
                if (TextUtils.equals(mType, "" + i)) {
                    mTag1.getAdapter().setSelected(i);
                }
            } else {
                if (TextUtils.equals(mType, mTags1.get(i))) {
                    mTag1.getAdapter().setSelected(i);
                }
            }
        }

        mTag2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                if (selectPosSet.size() == 0) {
                    itemName = "";
                    mTypeName = "";
                    return;
                }

                for (Integer pos : selectPosSet) {
                    if (TextUtils.equals(page, "jiaofei")) {
                        itemName = mTags2.get(pos).getTypeId();
                        mTypeName = mTags2.get(pos).getTypeName();
                    } else if (TextUtils.equals(page, "yajin")) {
                        // On "yajin" mTypeName is left unchanged, because jumpAty does not send it
                        // for that page.
                        itemName = mTags2.get(pos).getDepositId();
                    }
                }
            }
        });
    }

    public void loadProject() {

        // The labels line up by index with mTags2, so a tag position leads straight back to its
        // bean in the select listener.
        String[] str = new String[mTags2.size()];
        for (int i = 0; i < mTags2.size(); i++) {
            if (TextUtils.equals(page, "jiaofei")) {
                str[i] = mTags2.get(i).getTypeName();
            } else if (TextUtils.equals(page, "yajin")) {
                str[i] = mTags2.get(i).getDepositName();
            }
        }
        mTag2.setAdapter(new TagAdapter<String>(str) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mTag2, false);
                tv.setText(s);
                return tv;
            }
        });

        // Preselects the item whose id matches the incoming itemName, comparing the type id or the
        // deposit id just as the listener stores it.
        for (int i = 0; i < mTags2.size(); i++) {
            if (TextUtils.equals(page, "jiaofei")) {
                if (TextUtils.equals(mTags2.get(i).getTypeId(), itemName)) {
                    mTag2.getAdapter().setSelected(i);
                }
            } else if (TextUtils.equals(page, "yajin")) {
                if (TextUtils.equals(mTags2.get(i).getDepositId(), itemName)) {
                    mTag2.getAdapter().setSelected(i);
                }
            }
        }
    }

    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        // Only tag "1" is handled, and the data is cast to a list of ILIDaBean without a check.
        if (TextUtils.equals("1", tag)) {
            List<ILIDaBean> objectList = (List<ILIDaBean>) data;
            mTags2.clear();
            mTags2.addAll(objectList);
            // An empty list leaves mTag2 without an adapter, which the reset branch allows for by
            // checking for null.
            if (!mTags2.isEmpty()) {
                loadProject();
            }
        }
    }

    @Override
    @OnClick({R.id.id_start_time_txt, R.id.id_end_time_txt, R.id.id_order_reset_txt, R.id.id_order_finish_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_start_time_txt:
                //开始时间
                chooseTime(1);
                break;
            case R.id.id_end_time_txt:
                //结束时间
                chooseTime(2);
                break;
            case R.id.id_order_finish_txt:
                //确定
                String pattern = TextUtils.equals(page, "jiaofei") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
                long start = TimeUtils.dateToStamp(pattern, mStartTime);
                long end = TimeUtils.dateToStamp(pattern, mEndTime);
                // The order check runs only when end parses to a positive value, so an unset end
                // date passes.
                if (end > 0 && end < start) {
                    SVProgressHUD.showInfoWithStatus(aty, "结束时间必须大于开始时间");
                    return;
                }
                jumpAty();
                break;
            case R.id.id_order_reset_txt:
                //重置
                mEditTitle.setText("");
                mStartTime = "";
                mEndTime = "";
                mType = "";
                mTitle = "";
                itemName = "";
                mTypeName = "";
                // onChanged after clearing makes the tag views redraw with nothing selected; mTag2
                // may have no adapter if its items never arrived.
                if (mTag1 != null && mTag1.getAdapter() != null) {
                    mTag1.getAdapter().clearCheckedPosList();
                    mTag1.onChanged();
                }
                if (mTag2 != null && mTag2.getAdapter() != null) {
                    mTag2.getAdapter().clearCheckedPosList();
                    mTag2.onChanged();
                }
                // Both fields were just emptied, so these always show the placeholder text.
                mTxtStartTime.setText(StringUtils.isEmpty(mStartTime) ? "开始时间" : mStartTime.split(" ")[0]);
                mTxtEndTime.setText(StringUtils.isEmpty(mEndTime) ? "结束时间" : mEndTime.split(" ")[0]);
                break;
        }
    }

    //选择时间
    private void chooseTime(final int flag) {
        new TimePickerDialog.Builder().setType(Type.YEAR_MONTH_DAY).setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // A value that is not positive is ignored, and the earlier choice stays in place.
                if (millseconds > 0) {
                    String text = TimeUtils.getDataTime("yyyy-MM-dd", millseconds + "");
                    if (flag == 1) {
                        //开始时间
                        if (TextUtils.equals(page, "jiaofei")) {
                            mStartTime = text;
                        } else {
                            mStartTime = text + " 00:00:00";
                        }
                        // The label shows only the date, whatever is stored.
                        mTxtStartTime.setText(text);
                    } else {
                        //结束时间
                        if (TextUtils.equals(page, "jiaofei")) {
                            mEndTime = text;
                        } else {
                            mEndTime = text + " 23:59:59";
                        }
                        mTxtEndTime.setText(text);
                    }
                }
            }
        }).build().show(getSupportFragmentManager(), "hour_minute");
    }

    //根据不同的页面返回不同的筛选条件
    public void jumpAty() {
        Intent data = new Intent();
        data.putExtra("mStartTime", mStartTime);
        data.putExtra("mEndTime", mEndTime);
        // "tousu" sends back only the two times; a page not listed here does the same.
        if (TextUtils.equals(page, "tousu")) {
            //投诉界面的时间筛选
        } else if (TextUtils.equals(page, "linli")) {
            //邻里界面的筛选
            data.putExtra("mType", mType);
            data.putExtra("mTitle", mTitle);
        } else if (TextUtils.equals(page, "huodong")) {
            //活动界面的筛选
            data.putExtra("mTitle", mTitle);
        } else if (TextUtils.equals(page, "manyidu")) {
            //满意度界面的筛选
            data.putExtra("mType", mType);
        } else if (TextUtils.equals(page, "jiaofei")) {
            //缴费界面的筛选
            data.putExtra("itemName", itemName);
            data.putExtra("typeName", mTypeName);
        } else if (TextUtils.equals(page, "yajin")) {
            //押金界面的筛选
            data.putExtra("itemName", itemName);
            data.putExtra("mType", mType);
        }
        // Result code 1 is used instead of RESULT_OK, so the caller has to check for this value.
        setResult(1, data);
        finish();
    }

    @Override
    public void toLoginAct(boolean isCommunity) {
        // Passes the login redirect on to the base class.
        super.toLoginActBase(isCommunity);
    }
}
