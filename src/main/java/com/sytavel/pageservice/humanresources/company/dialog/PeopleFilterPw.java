/*
 * Shows a full-screen popup of filter chips for experience, education, publish time and industry,
 * and reports the chosen codes to a FilterListener when the confirm view is tapped. The
 * constructor inflates the layout and builds the three fixed chip groups, then starts an
 * asynchronous request whose success callback builds the industry chips. Every chip's click
 * handler clears its own group and then selects itself, so each group keeps one selected child.
 * The getters turn that child's position into a code, and the industry id is kept in a field that
 * the industry chips update.
 */
package com.sytavel.pageservice.humanresources.company.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

/**
 * Acts as click listener for the confirm view only, and as the popup's dismiss listener so
 * dismissals are forwarded to the FilterListener.
 */
public class PeopleFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private FlowLayout flExp;
    private FlowLayout flEdu;
    private FlowLayout flPublishTime;
    private FlowLayout flIndustry;
    private TextView tvConfirm;

    /**
     * Optional; every call on it is guarded by a null check, so the popup works with no listener
     * set.
     */
    private FilterListener mFilterListener;

    /**
     * Id of the tapped industry chip, or null while the first industry chip is selected, before
     * the list loads, or after a reload resets it.
     */
    private String mSelectedIndustryId;

    /**
     * Built in the same order as the industry chips: an entry with no value first, then one per
     * returned industry, so position i matches child i of flIndustry.
     */
    private List<KeyValue> mIndustryList = new ArrayList<>();

    /**
     * Calls initView before initData because initData fills and wires the views that initView
     * finds.
     */
    public PeopleFilterPw(Context context) {
        mContext = context;
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any other view that routes a click here is ignored.
        if (id == R.id.tv_confirm) {
            if (mFilterListener != null) {
                // All four values are read at tap time, so the report reflects the chips as they
                // are now, not a saved copy.
                mFilterListener.onFilterConfirmClick(getSelectedExp(), getSelectedEdu(), getSelectedTime(), mSelectedIndustryId);
            }
            // 关闭
            mPopupWindow.dismiss();
        }
    }

    /**
     * Maps the selected chip's position to a code: position 0 gives null and position i gives i -
     * 1 as a string, so the fourth chip (i = 3) gives "2". The loop does not stop early, so if
     * several children were selected the last one would win. An empty group gives null.
     */
    private String getSelectedExp() {
        String selectedExp = null;
        for (int i = 0; i < flExp.getChildCount(); i++) {
            if (flExp.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        // The first chip stands for no filter and is sent as null rather than a
                        // code.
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
                    default:
                        break;
                }
            }
        }

        return selectedExp;
    }

    /**
     * Same position-to-code rule as the experience getter but over seven chips, so codes run from
     * "0" to "5"; the sixth chip (i = 5) gives "4".
     */
    private String getSelectedEdu() {
        String selectedExp = null;
        for (int i = 0; i < flEdu.getChildCount(); i++) {
            if (flEdu.getChildAt(i).isSelected()) {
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
                    case 6:
                        selectedExp = "5";
                        break;
                    default:
                        break;
                }
            }
        }

        return selectedExp;
    }

    /**
     * Same rule again over the six publish-time chips: position 0 gives null, position 5 gives
     * "4".
     */
    private String getSelectedTime() {
        String selectedExp = null;
        for (int i = 0; i < flPublishTime.getChildCount(); i++) {
            if (flPublishTime.getChildAt(i).isSelected()) {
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
                    default:
                        break;
                }
            }
        }

        return selectedExp;
    }

    @Override
    public void onDismiss() {
        // Called for every dismissal, whether from the confirm view, an outside touch or the back
        // key.
        if (mFilterListener != null) {
            mFilterListener.onDismiss();
        }
    }

    /**
     * 定义筛选接口，返回筛选信息
     */
    public interface FilterListener {
        /**
         * exp, edu and time are the codes from the getters and industry is the selected industry
         * id; any of them is null when its group's first chip is selected.
         */
        void onFilterConfirmClick(String exp, String edu, String time, String industry);

        /**
         * Called after every dismissal, including the one that follows a confirm.
         */
        void onDismiss();
    }

    private void initView() {
        // Inflating with a null parent means the root's own layout params are not applied; the
        // PopupWindow size below sets the window to fill its parent both ways.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_people, null);
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        // Focusable lets the popup take key events so the back key can close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // An empty BitmapDrawable gives the window a non-null background, which older platform
        // versions require before outside touches or back presses will dismiss a PopupWindow.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // Routes every dismissal into onDismiss so the FilterListener hears about it.
        mPopupWindow.setOnDismissListener(this);

        flExp = (FlowLayout) contentView.findViewById(R.id.fl_exp);
        flEdu = (FlowLayout) contentView.findViewById(R.id.fl_edu);
        flPublishTime = (FlowLayout) contentView.findViewById(R.id.fl_publish_time);
        flIndustry = contentView.findViewById(R.id.fl_industry);
        tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
    }

    /**
     * The fixed chip groups are built synchronously, so they exist as soon as the constructor
     * returns; the industry chips only appear once the request succeeds.
     */
    private void initData() {
        initExp();
        initEdu();
        initPubTime();
        initListener();

        httpIndustryList();
    }

    /**
     * A null list leaves any current industry chips and selection as they are. A non-null list,
     * even an empty one, rebuilds the group from scratch and resets the selection to the first
     * chip, so an empty list leaves only that chip.
     */
    private void initIndustry(List<IndustryInfoResp.Item> industries) {
        if (industries == null) {
            return;
        }
        // 补全数据
        flIndustry.removeAllViews();
        mIndustryList.clear();
        // Cleared together with the chips so the stored id never points at a chip that is gone.
        mSelectedIndustryId = null;
        initFirstIndustryItem();
        initOtherIndustryItem(industries);
    }

    /**
     * Adds the selected-by-default first chip and its matching entry in mIndustryList; it must run
     * before the other industry items so the first chip stays at position 0.
     */
    private void initFirstIndustryItem() {
        KeyValue item = new KeyValue();
        item.setSelected(true);
        item.setText("不限");
        mIndustryList.add(item);

        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
        tv.setText(item.getText());
        // Tapping this chip sets the id back to null so the confirm callback reports no industry.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedIndustryId = null;
                clearIndustrySelection();
                tv.setSelected(true);
            }
        });
        // Selected on creation so a freshly built industry group always has exactly one chip
        // selected.
        tv.setSelected(true);
        flIndustry.addView(tv);
    }

    /**
     * Adds one chip and one mIndustryList entry per industry, in the order returned; for a list of
     * three industries the group ends with four children.
     */
    private void initOtherIndustryItem(List<IndustryInfoResp.Item> industries) {
        for (int i = 0; i < industries.size(); i++) {
            KeyValue item = new KeyValue();
            IndustryInfoResp.Item industry = industries.get(i);
            item.setValue(industry.getId());
            item.setText(industry.getDicItem());
            mIndustryList.add(item);

            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            tv.setText(industry.getDicItem());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler captures its own industry, so the id stored is the one for the
                    // chip that was tapped.
                    mSelectedIndustryId = industry.getId();
                    clearIndustrySelection();
                    tv.setSelected(true);
                }
            });
            flIndustry.addView(tv);
        }
    }

    /**
     * Public, so it can be called again to reload; each successful reply rebuilds the industry
     * chips and resets that group's selection.
     */
    public void httpIndustryList() {
        RequestService reqService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        IndustryInfoReq mReq = new IndustryInfoReq();
        reqService.getIndustryInfo(mReq).enqueue(new MyCallback<Result<IndustryInfoResp>>(mContext) {
            @Override
            protected void onSuccess(Result<IndustryInfoResp> body) {
                // A reply with no body or no data leaves the industry chips unchanged.
                if (body != null && body.getData() != null) {
                    List<IndustryInfoResp.Item> industries = body.getData().getIndustry();
                    initIndustry(industries);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure only a toast with the message is shown; the industry group keeps
                // whatever it held.
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 工作年限
     */
    private void initExp() {
        // Cleared first so repeated calls do not stack duplicate chips.
        flExp.removeAllViews();
        // The six chips built here match cases 0 to 5 in getSelectedExp; adding or reordering
        // chips shifts the codes that getter reports.
        for (int i = 0; i < 6; i++) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    tv.setText("不限");
                    // The first chip starts selected, so the getter returns null until another
                    // chip is tapped.
                    tv.setSelected(true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the whole group before selecting this chip keeps exactly
                            // one chip selected.
                            clearExpSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    tv.setText("应届生");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    tv.setText("1-3年");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    tv.setText("3-5年");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    tv.setText("5-10年");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    tv.setText("10年以上");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearExpSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                default:
                    break;

            }
            flExp.addView(tv);
        }
    }

    /**
     * 学历
     */
    private void initEdu() {
        flEdu.removeAllViews();
        // Seven chips, matching cases 0 to 6 in getSelectedEdu; the count and order must stay in
        // step with that getter.
        for (int i = 0; i < 7; i++) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    tv.setText("不限");
                    // Starts selected so education reports null until the user picks another chip.
                    tv.setSelected(true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    tv.setText("初中");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    tv.setText("高中");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    tv.setText("大专");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    tv.setText("本科");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    tv.setText("硕士");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 6:
                    tv.setText("博士");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearEduSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                default:
                    break;

            }
            flEdu.addView(tv);
        }
    }

    /**
     * 发布时间
     */
    private void initPubTime() {
        flPublishTime.removeAllViews();
        // Six chips, matching cases 0 to 5 in getSelectedTime; changing their order changes which
        // code a chip sends.
        for (int i = 0; i < 6; i++) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_hr_filter_item, null);
            switch (i) {
                case 0:
                    tv.setText("全部");
                    // The first publish-time chip starts selected, giving null until another is
                    // tapped.
                    tv.setSelected(true);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 1:
                    tv.setText("今天");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 2:
                    tv.setText("三天内");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 3:
                    tv.setText("一周内");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 4:
                    tv.setText("一个月内");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                case 5:
                    tv.setText("一个月以上");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearPublishTimeSelection();
                            tv.setSelected(true);
                        }
                    });
                    break;
                default:
                    break;

            }
            flPublishTime.addView(tv);
        }
    }

    /**
     * Deselects every experience chip; the chip handlers call this just before selecting the
     * tapped chip.
     */
    private void clearExpSelection() {
        for (int i = 0; i < flExp.getChildCount(); i++) {
            flExp.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Deselects every industry chip; it changes only the views, and the caller sets
     * mSelectedIndustryId itself.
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
     * Only the confirm view is wired to this class's onClick; the chips use their own anonymous
     * handlers.
     */
    private void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    /**
     * Shows the full-size popup anchored below the given view; the fixed chip groups are ready by
     * then, but the industry group may still hold no chips if the request has not yet succeeded.
     */
    public void showAsDropDown(View view) {
        mPopupWindow.showAsDropDown(view);
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks.
     */
    public void setOnFilterListener(FilterListener listener) {
        this.mFilterListener = listener;
    }
}
