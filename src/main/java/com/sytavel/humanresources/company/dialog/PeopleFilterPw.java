/*
 * Shows a full-screen popup where the user picks one option in each of four rows (work experience,
 * education, publish time and industry) and reports the picks when the confirm button is tapped.
 * The constructor inflates the layout, builds fixed option chips for three rows, wires the confirm
 * button and starts an asynchronous request whose response fills the industry row. For the three
 * fixed rows, the choice lives only in each chip's selected flag: a chip click clears its row and
 * selects itself, and the getters later turn the selected child's position into a code string. The
 * industry choice is stored in a field by the chip handlers instead. Confirm passes all four
 * values to the registered listener and dismisses the popup, and any dismissal also notifies that
 * listener.
 */
package com.sytavel.humanresources.company.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryInfoReq;
import com.sytavel.http.bean.response.IndustryInfoResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Owns one PopupWindow for its whole life, and acts as click listener for the confirm button and
 * as the window's dismiss listener.
 */
public class PeopleFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Used to inflate views, reach resources, show toasts and build the network callback.
     */
    private Context mContext;
    private PopupWindow mPopupWindow;

    /**
     * Option rows. Each child's selected flag holds the current choice, and child order must match
     * the index switches in the getSelected methods.
     */
    private FlowLayout flExp;
    private FlowLayout flEdu;
    private FlowLayout flPublishTime;
    private FlowLayout flIndustry;
    private TextView tvConfirm;

    /**
     * May stay null. Both onClick and onDismiss check it before calling.
     */
    private FilterListener mFilterListener;

    /**
     * Mirrors the industry row: entry 0 is the placeholder item, followed by one entry per
     * response item in the same order.
     */
    private List<KeyValue> mIndustryList = new ArrayList<>();
    /**
     * Null means no industry filter. It stays null until a real industry chip is tapped, and the
     * placeholder chip resets it to null.
     */
    private String mSelectedIndustryId;

    /**
     * initView must run before initData, because initData fills the row fields that initView looks
     * up.
     */
    public PeopleFilterPw(Context context) {
        this.mContext = context;
        initView();
        initData();
    }

    /**
     * Only the confirm button is routed here. The selections are read before dismiss is called,
     * and dismissal then reaches onDismiss below through the window's dismiss listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (mFilterListener != null) {
                mFilterListener.onFilterConfirmClick(getSelectedExp(), getSelectedEdu(),
                        getSelectedTime(), mSelectedIndustryId);
            }
            mPopupWindow.dismiss();
        }
    }

    /**
     * Scans every child and keeps the code of the last selected one. The click handlers keep at
     * most one selected, so the result is that chip's code. Index 0 gives null (no filter), and
     * index k gives the string of k-1: for example, child 3 selected gives "2". If nothing is
     * selected, the result is null.
     */
    private String getSelectedExp() {
        String selectedExp = null;
        for (int i = 0; i < flExp.getChildCount(); i++) {
            if (flExp.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        selectedExp = null;
                        break;
                    case 1:
                        selectedExp = "0";
                        break;
                    case 2:
                        selectedExp = "1";
                        break;
                    case 3:
                        selectedExp = "2";
                        break;
                    case 4:
                        selectedExp = "3";
                        break;
                    case 5:
                        selectedExp = "4";
                        break;
                }
            }
        }
        return selectedExp;
    }

    /**
     * Same mapping as getSelectedExp, but over the seven chips built by initEdu, so child 6 gives
     * "5".
     */
    private String getSelectedEdu() {
        String selectedEdu = null;
        for (int i = 0; i < flEdu.getChildCount(); i++) {
            if (flEdu.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        selectedEdu = null;
                        break;
                    case 1:
                        selectedEdu = "0";
                        break;
                    case 2:
                        selectedEdu = "1";
                        break;
                    case 3:
                        selectedEdu = "2";
                        break;
                    case 4:
                        selectedEdu = "3";
                        break;
                    case 5:
                        selectedEdu = "4";
                        break;
                    case 6:
                        selectedEdu = "5";
                        break;
                }
            }
        }
        return selectedEdu;
    }

    /**
     * Same mapping over the six chips built by initPubTime, so child 5 gives "4" and child 0 gives
     * null.
     */
    private String getSelectedTime() {
        String selectedTime = null;
        for (int i = 0; i < flPublishTime.getChildCount(); i++) {
            if (flPublishTime.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        selectedTime = null;
                        break;
                    case 1:
                        selectedTime = "0";
                        break;
                    case 2:
                        selectedTime = "1";
                        break;
                    case 3:
                        selectedTime = "2";
                        break;
                    case 4:
                        selectedTime = "3";
                        break;
                    case 5:
                        selectedTime = "4";
                        break;
                }
            }
        }
        return selectedTime;
    }

    /**
     * Runs whenever the window closes, whether after confirm or through outside touch or back, so
     * the listener may get onDismiss without a prior onFilterConfirmClick.
     */
    @Override
    public void onDismiss() {
        if (mFilterListener != null) {
            mFilterListener.onDismiss();
        }
    }

    private void initView() {
        // Inflated with no parent, so the root's own layout params from the XML are not applied.
        // The window size below decides its extent.
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_people, null);
        mPopupWindow = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Outside touch is enabled together with the background drawable below so that touching
        // outside the content closes the window.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // A drawable built from a null bitmap draws nothing. It gives the window a background
        // without any visible fill.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(this);
        flExp = root.findViewById(R.id.fl_exp);
        flEdu = root.findViewById(R.id.fl_edu);
        flPublishTime = root.findViewById(R.id.fl_publish_time);
        flIndustry = root.findViewById(R.id.fl_industry);
        tvConfirm = root.findViewById(R.id.tv_confirm);
    }

    /**
     * The fixed rows and the confirm listener are ready at once. The industry row stays empty
     * until the network response arrives.
     */
    private void initData() {
        initExp();
        initEdu();
        initPubTime();
        initListener();
        httpIndustryList();
    }

    // ================ 初始化行业信息 ================
    private void initIndustry(List<IndustryInfoResp.Item> industryList) {
        // A null list leaves the current industry row as it is. An empty list still rebuilds the
        // row with only the placeholder chip.
        if (industryList == null) {
            return;
        }
        // Clears both the views and the mirror list before rebuilding, so a repeated load replaces
        // the chips instead of appending duplicates.
        flIndustry.removeAllViews();
        mIndustryList.clear();
        initFirstIndustryItem();
        initOtherIndustryItem(industryList);
    }

    /**
     * Builds the placeholder chip at index 0, which starts selected and clears the stored industry
     * id when tapped.
     */
    private void initFirstIndustryItem() {
        KeyValue industry = new KeyValue();
        industry.setSelected(true);
        industry.setText("不限");
        mIndustryList.add(industry);
        // add view
        TextView industryItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        industryItem.setText(industry.getText());
        industryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndustryId = null;
                clearIndustrySelection();
                industryItem.setSelected(true);
            }
        });
        // Pre-selected so that a freshly loaded row matches the null industry id default.
        industryItem.setSelected(true);
        flIndustry.addView(industryItem);
    }

    /**
     * Adds one chip per response item in list order. Each handler captures its own item, so a tap
     * stores that item's id exactly as the response gave it.
     */
    private void initOtherIndustryItem(List<IndustryInfoResp.Item> industryList) {
        for (int i = 0; i < industryList.size(); i++) {
            KeyValue industry = new KeyValue();
            IndustryInfoResp.Item itemIndustry = industryList.get(i);
            industry.setValue(itemIndustry.getId());
            industry.setText(itemIndustry.getDicItem());
            mIndustryList.add(industry);
            // add view
            TextView industryItem = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            industryItem.setText(itemIndustry.getDicItem());
            industryItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedIndustryId = itemIndustry.getId();
                    clearIndustrySelection();
                    industryItem.setSelected(true);
                }
            });
            flIndustry.addView(industryItem);
        }
    }

    /**
     * Public, so callers can reload the industry row. The request is queued asynchronously, and
     * the result is handled in the MyCallback overrides below.
     */
    public void httpIndustryList() {
        IndustryInfoReq request = new IndustryInfoReq();
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        Call<Result<IndustryInfoResp>> resultCall = service.getIndustryInfo(request);
        resultCall.enqueue(new MyCallback<Result<IndustryInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> response) {
                // A response without data leaves the row unchanged, with no message shown.
                if (response != null && response.getData() != null) {
                    List<IndustryInfoResp.Item> industryList = response.getData().getIndustry();
                    initIndustry(industryList);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                // A failure shows the callback's message as a toast, and the industry row keeps
                // whatever it had before.
                ToastUtils.show(mContext, message);
            }
        });
    }

    // ================ 初始化工作经验信息 ================
    private void initExp() {
        // Cleared first so that running this again does not stack a second set of chips.
        flExp.removeAllViews();
        // Six chips, matching cases 0 to 5 of getSelectedExp. A new chip here needs a matching
        // case there, or it would report null.
        for (int i = 0; i < 6; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    // Chip 0 starts selected, so the default result of getSelectedExp is null.
                    textView.setSelected(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the whole row before selecting this chip keeps at most one
                            // chip in the row selected.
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

    // ================ 初始化学历要求信息 ================
    private void initEdu() {
        // Cleared first so that running this again does not stack a second set of chips.
        flEdu.removeAllViews();
        // Seven chips, matching cases 0 to 6 of getSelectedEdu.
        for (int i = 0; i < 7; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    textView.setText("不限");
                    // Chip 0 starts selected, so the default result of getSelectedEdu is null.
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

    // ================ 初始化发布时间信息 ================
    private void initPubTime() {
        // Cleared first so that running this again does not stack a second set of chips.
        flPublishTime.removeAllViews();
        // Six chips, matching cases 0 to 5 of getSelectedTime.
        for (int i = 0; i < 6; i++) {
            final TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    textView.setText("全部");
                    // Chip 0 starts selected, so the default result of getSelectedTime is null.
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
                    textView.setText("一个月以上");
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
     * Deselects every chip in the experience row. The calling handler then selects its own chip,
     * which keeps the row to a single selection.
     */
    private void clearExpSelection() {
        for (int i = 0; i < flExp.getChildCount(); i++) {
            flExp.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Only changes the views. The stored industry id is set separately by the chip handler that
     * calls this.
     */
    private void clearIndustrySelection() {
        for (int i = 0; i < flIndustry.getChildCount(); i++) {
            flIndustry.getChildAt(i).setSelected(false);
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
     * Only the confirm button uses this class as its listener, because each chip gets its own
     * anonymous handler.
     */
    private void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Shows the popup below the given anchor. The window was created with match-parent width and
     * height.
     */
    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * Replaces any earlier listener. Passing null stops both callbacks.
     */
    public void setOnFilterListener(FilterListener filterListener) {
        this.mFilterListener = filterListener;
    }

    /**
     * Each filter value is null when its row's first chip is chosen. Otherwise it is the
     * index-derived code from a getSelected method, or the industry item's id.
     */
    public interface FilterListener {
        void onFilterConfirmClick(String exp, String edu, String time, String industryId);

        void onDismiss();
    }
}
