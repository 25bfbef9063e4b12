/*
 * Shows a full-screen popup with four single-choice tag groups (salary, experience, education and
 * publish time). Each group is built in code inside its own FlowLayout with a fixed number of
 * tags. In every group child 0 means "no filter" and child i maps to the string code of i - 1: the
 * getSelected methods read that code from the views, and the echoSelected methods turn a code back
 * into a marked child. Confirm reads all four codes, passes them to the FilterListener, posts a
 * refresh event and then dismisses. Each dismissal resets every group to child 0, so earlier picks
 * show again only if the echoSelected methods run before the next showAsDropDown.
 */
package com.sytavel.humanresources.jobseeker.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.view.FlowLayout;

import de.greenrobot.event.EventBus;

/**
 * @Description: 职位筛选界面
 */

public class JobFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Context mContext;

    private PopupWindow mPopupWindow;

    private FlowLayout flSalary;
    private FlowLayout flExp;
    private FlowLayout flEdu;
    private FlowLayout flPublishTime;

    private TextView tvConfirm;

    private String mSelectedSalary;
    private String mSelectedExp;
    private String mSelectedEdu;
    private String mSelectedPublishTime;

    /**
     * 选择完成后进行数据的回显
     */
    public void echoSelectedSalary(String salaryCode) {
        // Clearing first keeps the group single-choice. Example: code "2" marks child 3, the
        // "3K-5K" tag. A code outside "0" to "6" matches no case and leaves no salary tag marked,
        // which getSelectedSalary then reports as null.
        clearSalarySelection();
        // A null or empty code stands for "no filter" and marks child 0.
        if (TextUtils.isEmpty(salaryCode)) {
            flSalary.getChildAt(0).setSelected(true);
            return;
        }
        switch (salaryCode) {
            case "0":
                flSalary.getChildAt(1).setSelected(true);
                break;
            case "1":
                flSalary.getChildAt(2).setSelected(true);
                break;
            case "2":
                flSalary.getChildAt(3).setSelected(true);
                break;
            case "3":
                flSalary.getChildAt(4).setSelected(true);
                break;
            case "4":
                flSalary.getChildAt(5).setSelected(true);
                break;
            case "5":
                flSalary.getChildAt(6).setSelected(true);
                break;
            case "6":
                flSalary.getChildAt(7).setSelected(true);
                break;
        }
    }

    /**
     * 选择完成后进行数据的回显
     */
    public void echoSelectedExp(String expCode) {
        // Codes "0" to "4" map to children 1 to 5. Example: "0" marks child 1, the first real
        // experience tag. Any other non-empty code leaves the group with nothing marked.
        clearExpSelection();
        if (TextUtils.isEmpty(expCode)) {
            flExp.getChildAt(0).setSelected(true);
            return;
        }
        switch (expCode) {
            case "0":
                flExp.getChildAt(1).setSelected(true);
                break;
            case "1":
                flExp.getChildAt(2).setSelected(true);
                break;
            case "2":
                flExp.getChildAt(3).setSelected(true);
                break;
            case "3":
                flExp.getChildAt(4).setSelected(true);
                break;
            case "4":
                flExp.getChildAt(5).setSelected(true);
                break;

        }
    }

    /**
     * 选择完成后进行数据的回显
     */
    public void echoSelectedEdu(String eduCode) {
        // Codes "0" to "5" map to children 1 to 6. Example: "3" marks child 4, the "本科" tag. Any
        // other non-empty code leaves the group with nothing marked.
        clearEduSelection();
        if (TextUtils.isEmpty(eduCode)) {
            flEdu.getChildAt(0).setSelected(true);
            return;
        }

        switch (eduCode) {
            case "0":
                flEdu.getChildAt(1).setSelected(true);
                break;
            case "1":
                flEdu.getChildAt(2).setSelected(true);
                break;
            case "2":
                flEdu.getChildAt(3).setSelected(true);
                break;
            case "3":
                flEdu.getChildAt(4).setSelected(true);
                break;
            case "4":
                flEdu.getChildAt(5).setSelected(true);
                break;
            case "5":
                flEdu.getChildAt(6).setSelected(true);
                break;
        }
    }

    /**
     * 选择完成后进行数据的回显
     */
    public void echoSelectedPublishTime(String publishTimeCode) {
        // Codes "0" to "4" map to children 1 to 5. Example: "1" marks child 2, the "三天内" tag. Any
        // other non-empty code leaves the group with nothing marked.
        clearPublishTimeSelection();
        if (TextUtils.isEmpty(publishTimeCode)) {
            flPublishTime.getChildAt(0).setSelected(true);
            return;
        }
        switch (publishTimeCode) {
            case "0":
                flPublishTime.getChildAt(1).setSelected(true);
                break;
            case "1":
                flPublishTime.getChildAt(2).setSelected(true);
                break;
            case "2":
                flPublishTime.getChildAt(3).setSelected(true);
                break;
            case "3":
                flPublishTime.getChildAt(4).setSelected(true);
                break;
            case "4":
                flPublishTime.getChildAt(5).setSelected(true);
                break;
        }
    }


    /**
     * Each code passed to onSelect is null when the group's child 0 is marked or nothing is
     * marked. Otherwise it is the marked tag's position minus one, as a string.
     */
    public interface FilterListener {
        void onSelect(String salaryCode, String expCode, String eduCode, String publishTimeCode);

        void onDismiss();
    }

    /**
     * Optional; both calls are null-checked, so the popup works with no listener set.
     */
    private FilterListener mFilterListener;

    public JobFilterPw(Context context) {
        this.mContext = context;
        // initView must run before initData, because the init methods fill the FlowLayouts that
        // initView looks up.
        initView();
        initData();
    }

    /**
     * 初始化所有的FLowLayout和TextView
     */
    private void initData() {
        // After these calls each group holds its fixed tag count with only child 0 marked, since
        // each init method marks child 0 as it builds it.
        initSalary();
        initExp();
        initEdu();
        initPubTime();
        initListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_job, null, false);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // A non-null background drawable, even one wrapping no bitmap, is what lets the popup
        // dismiss itself on outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Every dismissal goes through onDismiss, whether it comes from confirm or from an outside
        // touch.
        mPopupWindow.setOnDismissListener(this);

        flSalary = (FlowLayout) view.findViewById(R.id.fl_salary);
        flExp = (FlowLayout) view.findViewById(R.id.fl_exp);
        flEdu = (FlowLayout) view.findViewById(R.id.fl_edu);
        flPublishTime = (FlowLayout) view.findViewById(R.id.fl_publish_time);

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
    }

    /**
     * 弹窗消失，重置数据，归为初始值
     */
    @Override
    public void onDismiss() {
        // The picks are discarded here. The codes survive only in what onSelect already handed to
        // the listener, which is why onClick reads them before dismissing.
        clearSalarySelection();
        clearExpSelection();
        clearEduSelection();
        clearPublishTimeSelection();
        // Re-marks each group's "no filter" tag, so the next showing starts from defaults unless
        // the echoSelected methods change it.
        flSalary.getChildAt(0).setSelected(true);
        flExp.getChildAt(0).setSelected(true);
        flEdu.getChildAt(0).setSelected(true);
        flPublishTime.getChildAt(0).setSelected(true);
        if (mFilterListener != null) {
            mFilterListener.onDismiss();
        }
    }


    /**
     * 初始化薪资筛选布局
     */
    private void initSalary() {
        // removeAllViews keeps the count at exactly eight if this ever runs again. The fixed child
        // indices in echoSelectedSalary and getSelectedSalary depend on that count.
        flSalary.removeAllViews();
        // The loop index is both the child position and, minus one, the salary code. Example:
        // "2K以下" at index 1 gives "0", and "20K以上" at index 7 gives "6".
        for (int i = 0; i < 8; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null, false);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tag's handler clears the whole group and marks only its own
                            // tag. Tapping an already marked tag leaves it marked, so taps never
                            // empty the group.
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    textView.setText("2K以下");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    textView.setText("2K-3K");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    textView.setText("3K-5K");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    textView.setText("5K-8K");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    textView.setText("8K-10K");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 6:
                    textView.setText("10K-20K");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 7:
                    textView.setText("20K以上");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearSalarySelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
            }

            flSalary.addView(textView);
        }

    }

    /**
     * 初始化经验筛选布局
     */
    private void initExp() {
        // Six tags: child 0 is "no filter" and children 1 to 5 give codes "0" to "4" in
        // getSelectedExp. The handlers keep the group single-choice in the same way as the salary
        // group.
        flExp.removeAllViews();
        for (int i = 0; i < 6; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null, false);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    textView.setText("应届生");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    textView.setText("1-3年");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    textView.setText("3-5年");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    textView.setText("5-10年");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    textView.setText("10年以上");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
            }

            flExp.addView(textView);
        }
    }

    /**
     * 初始化学历筛选
     */
    private void initEdu() {
        // Seven tags: child 0 is "no filter" and children 1 to 6 give codes "0" to "5" in
        // getSelectedEdu.
        flEdu.removeAllViews();
        for (int i = 0; i < 7; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null, false);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    textView.setText("初中");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    textView.setText("高中");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    textView.setText("大专");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    textView.setText("本科");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    textView.setText("硕士");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 6:
                    textView.setText("博士");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
            }
            flEdu.addView(textView);
        }
    }

    /**
     * 初始化发布时间筛选
     */
    private void initPubTime() {
        // Six tags. Child 0 here is labelled "全部" but still maps to null, like child 0 in the
        // other groups.
        flPublishTime.removeAllViews();
        for (int i = 0; i < 6; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null, false);
            switch (i) {
                case 0:
                    textView.setText("全部");
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    textView.setText("今天");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    textView.setText("三天内");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    textView.setText("一周内");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    textView.setText("一个月内");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    textView.setText("三个月以内");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            textView.setSelected(true);
                        }
                    });
                    break;
            }
            flPublishTime.addView(textView);
        }
    }

    /**
     * 清除之前选择的薪资筛选选项
     */
    private void clearSalarySelection() {
        // Unmarks every child without marking a default; onDismiss and the echo methods mark the
        // child they need afterwards.
        for (int i = 0; i < flSalary.getChildCount(); i++) {
            flSalary.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 清除之前选择的经验筛选选项
     */
    private void clearExpSelection() {
        for (int i = 0; i < flExp.getChildCount(); i++) {
            flExp.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 清除之前选择的学历筛选选项
     */
    private void clearEduSelection() {
        for (int i = 0; i < flEdu.getChildCount(); i++) {
            flEdu.getChildAt(i).setSelected(false);
        }
    }

    /**
     * 清除之前选择的发布时间筛选选项
     */
    private void clearPublishTimeSelection() {
        for (int i = 0; i < flPublishTime.getChildCount(); i++) {
            flPublishTime.getChildAt(i).setSelected(false);
        }
    }


    /**
     * 获取发布时间临时字典项
     *
     * @return
     */
    private String getSelectedTime() {
        // The first marked child decides the result. A marked child 0 and a group with nothing
        // marked both give null, so the listener cannot tell them apart. Example: with "一周内" at
        // child 3 marked, the result is "2".
        for (int i = 0; i < flPublishTime.getChildCount(); i++) {
            if (flPublishTime.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        return null;
                    case 1:
                        return "0";
                    case 2:
                        return "1";
                    case 3:
                        return "2";
                    case 4:
                        return "3";
                    case 5:
                        return "4";
                }
            }
        }
        return null;
    }

    /**
     * 获取学历临时字典项
     *
     * @return
     */
    private String getSelectedEdu() {
        // Same scan as getSelectedTime, over seven children. Example: "博士" at child 6 gives "5".
        for (int i = 0; i < flEdu.getChildCount(); i++) {
            if (flEdu.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        return null;
                    case 1:
                        return "0";
                    case 2:
                        return "1";
                    case 3:
                        return "2";
                    case 4:
                        return "3";
                    case 5:
                        return "4";
                    case 6:
                        return "5";
                }
            }
        }
        return null;
    }

    /**
     * 获取经验临时字典项
     *
     * @return
     */
    private String getSelectedExp() {
        // Same scan over six children. Example: "1-3年" at child 2 gives "1".
        for (int i = 0; i < flExp.getChildCount(); i++) {
            if (flExp.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        return null;
                    case 1:
                        return "0";
                    case 2:
                        return "1";
                    case 3:
                        return "2";
                    case 4:
                        return "3";
                    case 5:
                        return "4";
                }
            }
        }
        return null;
    }

    /**
     * 获取薪资临时字典项
     *
     * @return
     */
    private String getSelectedSalary() {
        // Same scan over eight children. Example: "20K以上" at child 7 gives "6".
        for (int i = 0; i < flSalary.getChildCount(); i++) {
            if (flSalary.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        return null;
                    case 1:
                        return "0";
                    case 2:
                        return "1";
                    case 3:
                        return "2";
                    case 4:
                        return "3";
                    case 5:
                        return "4";
                    case 6:
                        return "5";
                    case 7:
                        return "6";
                }
            }
        }
        return null;
    }

    private void initListener() {
        // Only the confirm button is wired here; each tag gets its own listener as it is built.
        tvConfirm.setOnClickListener(this);
    }

    public void showAsDropDown(View view) {
        mPopupWindow.showAsDropDown(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mFilterListener != null) {
                    // The codes must be read before dismiss, because onDismiss resets every group
                    // to child 0; dismissing first would send null for all four.
                    mFilterListener.onSelect(getSelectedSalary(), getSelectedExp(), getSelectedEdu(), getSelectedTime());
                }
                //通知更新职位列表
                EventBus.getDefault().post("event_refresh_job_result_list");
                // Dismissing triggers onDismiss, so on confirm the listener's onDismiss always
                // follows its onSelect.
                mPopupWindow.dismiss();
                break;
        }
    }

    public void setOnFilterListener(FilterListener filterListener) {
        // Replaces any earlier listener; passing null turns off both callbacks.
        this.mFilterListener = filterListener;
    }
}
