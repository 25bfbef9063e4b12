/*
 * Shows a full-screen popup of four single-choice option groups: salary, work experience,
 * education and publish time. Each group is a FlowLayout of inflated TextViews, and a view's
 * selected flag is the only record of the choice. A tap clears its group and selects the tapped
 * view, and the echo methods preselect a view from a code. Confirm turns each group's selected
 * child index into a code (index 0 gives null, index n gives n-1), hands the four codes to
 * FilterListener, posts an EventBus event and dismisses. Every dismissal resets all groups to
 * their first option and then notifies the listener.
 */
package com.sytavel.pageservice.humanresources.jobseeker.dialog;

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

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义职位筛选popupwindow
 */
public class JobFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private FlowLayout flSalary;
    private FlowLayout flExp;
    private FlowLayout flEdu;
    private FlowLayout flPublishTime;
    private TextView tvConfirm;
    private String mSelectedSalary;//薪资要求
    private String mSelectedExp;//工作经验
    private String mSelectedEdu;//学历要求
    private String mSelectedPublishTime;//发布时间
    private FilterListener mFilterListener;

    /**
     * initView must run before initData, because initData fills the FlowLayouts that initView
     * looks up. After construction the groups are complete, so the echo methods and showAsDropDown
     * can be called at once.
     */
    public JobFilterPw(Context context) {
        mContext = context;
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm view registers this class as its click listener, so the confirm id is
        // the only case handled.
        switch (v.getId()) {
            case R.id.tv_confirm://确定
                if (mFilterListener != null) {
                    // The codes must be read before mPopupWindow.dismiss(), because dismissing
                    // runs onDismiss and resets every group to index 0. Reading them afterwards
                    // would report null for all four.
                    mFilterListener.onSelect(getSelectedSalary(), getSelectedExp(), getSelectedEdu(), getSelectedTime());
                }
                // The event is a plain String, so subscribers receive it through a String-typed
                // handler. It is posted even when no FilterListener is set.
                EventBus.getDefault().post("event_refresh_job_result_list");
                // Dismissing here triggers onDismiss below, so the listener gets onSelect first
                // and then onDismiss.
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Runs on every dismissal: confirm, back key or a touch outside. The next showing therefore
     * starts from the defaults unless the echo methods are called before it. getChildAt(0) relies
     * on each group holding children, which the init methods guarantee (8, 6, 7 and 6 options).
     */
    @Override
    public void onDismiss() {
        //重置所有条件
        clearSalarySelection();
        clearExpSelection();
        clearEduSelection();
        clearPublishTimeSelection();
        //默认选中第一个item
        flSalary.getChildAt(0).setSelected(true);
        flExp.getChildAt(0).setSelected(true);
        flEdu.getChildAt(0).setSelected(true);
        flPublishTime.getChildAt(0).setSelected(true);
        // This call comes after the views are reset, so a listener that reads the popup here sees
        // only the default state.
        if (mFilterListener != null) {
            mFilterListener.onDismiss();
        }
    }

    private void initView() {
        // Inflated with a null root, so the popup size comes only from the MATCH_PARENT values
        // passed to the PopupWindow.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_job, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets taps outside the content and the back key close
        // the popup, and each of these routes ends in onDismiss.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The background drawable wraps a null bitmap, so it draws nothing. PopupWindow needs a
        // non-null background on older platform versions before outside touches and the back key
        // will dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Registering this class ties every dismissal to the reset logic in onDismiss.
        mPopupWindow.setOnDismissListener(this);

        flSalary = view.findViewById(R.id.fl_salary);
        flExp = view.findViewById(R.id.fl_exp);
        flEdu = view.findViewById(R.id.fl_edu);
        flPublishTime = view.findViewById(R.id.fl_publish_time);
        tvConfirm = view.findViewById(R.id.tv_confirm);
    }

    private void initData() {
        initSalary();
        initExp();
        initEdu();
        initPubTime();
        initListener();
    }

    /**
     * 用户已经选择过薪资要求，此处做了回显处理
     */
    public void echoSelectedSalary(String selectedSalary){
        // Inverse of getSelectedSalary: code "k" selects child k+1, so "0" selects "2K以下" and "6"
        // selects "20K以上". A null or empty code selects "不限" at index 0. An unknown code such as
        // "7" leaves nothing selected, and confirming then yields null, the same result as "不限".
        clearSalarySelection();
        if (TextUtils.isEmpty(selectedSalary)){
            flSalary.getChildAt(0).setSelected(true);
            return;
        }
        // The isEmpty guard above is what keeps this String switch from receiving null, which
        // would throw.
        switch (selectedSalary){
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
            case "0":
                flSalary.getChildAt(1).setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 用户已经选择过工作经验，此处做了回显处理
     */
    public void echoSelectedExp(String selectedExp){
        // Same mapping for experience: codes "0" to "4" select children 1 to 5. For example, "2"
        // selects "3-5年" at index 3. Empty selects "不限", and any other code leaves the group
        // blank.
        clearExpSelection();
        if (TextUtils.isEmpty(selectedExp)){
            flExp.getChildAt(0).setSelected(true);
            return;
        }
        switch (selectedExp){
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
            case "0":
                flExp.getChildAt(1).setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 用户已经选择过教育经历，此处做了回显处理
     */
    public void echoSelectedEdu(String selectedEdu){
        // Education codes "0" to "5" select children 1 to 6. For example, "3" selects "本科" at
        // index 4. Null or empty falls back to index 0, and an unmatched code clears the group
        // without selecting anything.
        clearEduSelection();
        if (TextUtils.isEmpty(selectedEdu)){
            flEdu.getChildAt(0).setSelected(true);
            return;
        }
        switch (selectedEdu){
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
            case "0":
                flEdu.getChildAt(1).setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 用户已经选择过发布时间，此处做了回显处理
     */
    public void echoSelectedPublishTime(String selectedTime){
        // Publish-time codes "0" to "4" select children 1 to 5. For example, "0" selects "今天" and
        // "4" selects "三个月以内". Empty selects "全部".
        clearPublishTimeSelection();
        if (TextUtils.isEmpty(selectedTime)){
            flPublishTime.getChildAt(0).setSelected(true);
            return;
        }
        switch (selectedTime){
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
            case "0":
                flPublishTime.getChildAt(1).setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the salary options in a fixed order, because a child's position is what
     * getSelectedSalary and echoSelectedSalary turn into a code. removeAllViews makes the method
     * safe to run again without duplicating options.
     */
    private void initSalary() {
        flSalary.removeAllViews();
        // The 8 here must match both the eight labels and the cases in getSelectedSalary and
        // echoSelectedSalary. Adding an option means changing all three places.
        for (int i = 0; i < 8; i++) {
            // The cast requires the root of layout_hr_filter_item to be a TextView, otherwise this
            // throws ClassCastException. Each option is a fresh view instance.
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    // Only the first option starts selected, so a freshly built group reports
                    // null, meaning no salary restriction.
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the group before selecting keeps at most one option
                            // selected. For example, tapping "3K-5K" (index 3) deselects the rest,
                            // and confirm then sends "2".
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
            // Children are added in loop order, so child index equals the case number used by the
            // mapping methods.
            flSalary.addView(textView);
        }

    }

    /**
     * Builds the six experience options, where child index minus one is the code sent on confirm.
     * For example, "应届生" at index 1 sends "0" and "10年以上" at index 5 sends "4".
     */
    private void initExp() {
        flExp.removeAllViews();
        for (int i = 0; i < 6; i++) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own TextView, so the tapped view is
                            // selected after its group is cleared.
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
                default:
                    break;
            }
            flExp.addView(textView);
        }
    }

    /**
     * Builds the seven education options, from "不限" at 0 to "博士" at 6. The order fixes the codes,
     * so "高中" at index 2 is sent as "1".
     */
    private void initEdu() {
        flEdu.removeAllViews();

        // The loop bound 7 must stay equal to the number of labeled cases and to the cases in
        // getSelectedEdu.
        for (int i = 0; i < 7; i++) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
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
                default:
                    break;
            }
            flEdu.addView(textView);
        }
    }

    /**
     * Builds the six publish-time options, with "全部" as the unrestricted default at index 0. "一周内"
     * at index 3 is sent as "2".
     */
    private void initPubTime() {
        flPublishTime.removeAllViews();

        for (int i = 0; i < 6; i++) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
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
                default:
                    break;
            }
            flPublishTime.addView(textView);
        }
    }

    /**
     * Used both by option taps and by the resets in onDismiss and the echo methods. It deselects
     * every child, so selecting afterwards leaves exactly one option chosen.
     */
    private void clearSalarySelection() {
        for (int i = 0; i < flSalary.getChildCount(); i++) {
            flSalary.getChildAt(i).setSelected(false);
        }
    }

    private void clearExpSelection() {
        for (int i = 0; i < flExp.getChildCount(); i++) {
            flExp.getChildAt(i).setSelected(false);
        }
    }

    private void clearEduSelection() {
        for (int i = 0; i < flEdu.getChildCount(); i++) {
            flEdu.getChildAt(i).setSelected(false);
        }
    }

    private void clearPublishTimeSelection() {
        for (int i = 0; i < flPublishTime.getChildCount(); i++) {
            flPublishTime.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Scans children in order and returns on the first selected one, turning index i into the code
     * i-1. "三天内" at index 2 gives "1". Index 0 ("全部") and a group with nothing selected both
     * return null.
     */
    private String getSelectedTime() {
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
                    default:
                        break;
                }
            }
        }
        return null;
    }

    /**
     * Maps education index to code. "硕士" at index 5 gives "4", and "不限" or an empty selection
     * gives null. The first selected child wins, although the tap handlers never leave more than
     * one.
     */
    private String getSelectedEdu() {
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
                    default:
                        break;
                }
            }
        }
        return null;
    }

    /**
     * Experience index i gives code i-1, so "5-10年" at index 4 gives "3". Null stands for "不限" and
     * for the case where an unmatched echo code left no option selected.
     */
    private String getSelectedExp() {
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
                    default:
                        break;
                }
            }
        }
        return null;
    }

    /**
     * Salary index i gives code i-1, for codes "0" to "6". "20K以上" at index 7 gives "6", and index
     * 0 or no selection gives null.
     */
    private String getSelectedSalary() {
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
                    default:
                        break;
                }
            }
        }
        return null;
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    /**
     * 显示筛选PopUpWindow
     */
    public void showAsDropDown(View v) {
        // Shows the popup anchored below v. The options displayed are whatever the last reset or
        // echo call left selected.
        mPopupWindow.showAsDropDown(v);
    }

    /**
     * The listener may stay null: both confirm and dismiss check it before calling. The EventBus
     * post and the reset still happen without it.
     */
    public void setOnFilterListener(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    /**
     * Callbacks for the filter popup. onSelect receives the four codes, where null means
     * unrestricted. onDismiss follows every dismissal, including the one right after onSelect.
     */
    public interface FilterListener {

        /**
         * 用户点击确定按钮
         */
        void onSelect(String selectedSalary,//薪资要求
                      String selectedExp,//工作经验
                      String selectedEdu,//学历要求
                      String selectedPublishTime);//发布时间

        /**
         * PopUpWindow消失的回调
         */
        void onDismiss();
    }
}
