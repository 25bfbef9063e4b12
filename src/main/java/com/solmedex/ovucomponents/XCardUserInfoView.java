/*
 * Displays a user card with name, avatar, company, job and pay fields, and a details panel that
 * folds open and shut with an animated height. The setters only fill views. The fold logic treats
 * the panel's layout-params height as its current state. A tap on the fold row picks collapse or
 * expand from that height, and each animation frame goes through handleFoldLayout, which clamps
 * the height between zero and the measured full height, sets isExpanded at either bound and turns
 * the arrow to match. foldAnimator holds the single running fold animation, and taps on the role
 * and pay views are forwarded to the listener when one is set.
 */
package com.solmedex.ovucomponents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class XCardUserInfoView extends LinearLayout {

    private TextView user_name_tv;
    private TextView change_role_tv,company_tv;
    private FrameLayout detail_info_fl;
    private TextView job_name_tv;
    private TextView leave_balance_tv;
    private TextView entry_time_tv;
    private TextView receive_pay_tv;
    private TextView receive_pay_remark_tv;
    private TextView preview_salary_tv;
    private LinearLayout fold_ll;
    /**
     * Becomes true only when the height reaches the measured maximum or an expand finishes, and
     * false only at zero height or when a collapse finishes; between those points it keeps its
     * last value.
     */
    private boolean isExpanded = false;
    private Context mContext;
    private ImageView avatar_iv,fold_icon_iv;

    /**
     * Length of each fold animation in milliseconds.
     */
    private final int DEFAULT_DURATION = 300;
    private ValueAnimator foldAnimator;

    public XCardUserInfoView(Context context) {
        this(context, null);
    }

    public XCardUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_user_info_view,this,true);
        avatar_iv = view.findViewById(R.id.avatar_iv);
        user_name_tv = view.findViewById(R.id.user_name_tv);
        company_tv = view.findViewById(R.id.company_tv);
        job_name_tv = view.findViewById(R.id.job_name_tv);
        change_role_tv = view.findViewById(R.id.change_role_tv);
        detail_info_fl = view.findViewById(R.id.detail_info_fl);
        leave_balance_tv = view.findViewById(R.id.leave_balance_tv);
        entry_time_tv = view.findViewById(R.id.entry_time_tv);
        receive_pay_tv = view.findViewById(R.id.receive_pay_tv);
        receive_pay_remark_tv = view.findViewById(R.id.receive_pay_remark_tv);
        preview_salary_tv = view.findViewById(R.id.preview_salary_tv);
        fold_ll = view.findViewById(R.id.fold_ll);
        fold_icon_iv = view.findViewById(R.id.fold_icon_iv);
        fold_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any height above zero counts as open, so a tap while the panel is partly open,
                // including mid-animation, collapses it.
                int detailInfoHeight = getDetailInfoHeight();
                if (detailInfoHeight > 0){
                    collapseWithAnimation();
                }else{
                    expandWithAnimation();
                }
                if (onChildClickListener != null){
                    // The value describes the state before the tap: 1 when this tap starts a
                    // collapse, 0 when it starts an expand.
                    onChildClickListener.onViewExpand(detailInfoHeight > 0 ? 1 : 0);
                }
            }
        });

        change_role_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null){
                    onChildClickListener.onChangeRoleClick();
                }
            }
        });

        preview_salary_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null){
                    onChildClickListener.onViewPay();
                }
            }
        });
    }

    public void showChangeBtn(boolean show){
        change_role_tv.setVisibility(show ? VISIBLE:GONE);
    }

    public void setUserName(String name){
        user_name_tv.setText(name);
    }

    public void setUserAvatarUrl(String url){
        // The same default drawable is shown while the image loads and when the load fails.
        Glide.with(mContext).load(url).placeholder(R.drawable.x_card_default_avater_icon).error(R.drawable.x_card_default_avater_icon).into(avatar_iv);
    }

    public void setCompany(String company){
        company_tv.setText(company);
    }

    public void setJobName(String jobName){
        // The view is hidden for both null and empty text, so a missing job name takes no space.
        job_name_tv.setVisibility(TextUtils.isEmpty(jobName) ? GONE:VISIBLE);
        job_name_tv.setText(jobName);
    }

    public void setAnnualLeaveDays(String day){
        leave_balance_tv.setText(day);
    }

    public void setEnergyDate(String date){
        entry_time_tv.setText(date);
    }

    public void setPendingPayment(String pay){
        // Appends the yuan sign to the text as given; "12.5" shows as 12.5元, and null shows as
        // null元.
        receive_pay_tv.setText(String.format("%s元",pay));
    }

    public void setPendingPaymentRemark(String remark){
        receive_pay_remark_tv.setText(String.format("(%s)",remark));
    }

    public boolean isExpanded(){
        return isExpanded;
    }

    /**
     * Sets the panel height and the arrow rotation for one animation frame or for a direct call.
     * Values at or below zero become 0 and mark the panel collapsed. Values at or above a positive
     * maximum become that maximum and mark it expanded. The maximum is measured again on every
     * call.
     */
    public void handleFoldLayout(int currentHeight){
        int maxDetailInfoHeight = getDetailInfoMaxHeight();
        if (currentHeight <= 0){
            isExpanded = false;
            currentHeight = 0;
        }
        if (currentHeight >= maxDetailInfoHeight && maxDetailInfoHeight > 0){
            isExpanded = true;
            currentHeight = maxDetailInfoHeight;
        }
        LayoutParams layoutParams = (LayoutParams) detail_info_fl.getLayoutParams();
        layoutParams.height = currentHeight;
        detail_info_fl.setLayoutParams(layoutParams);
        float rotation = 0;
        if (maxDetailInfoHeight > 0){
            // Turns the arrow in step with how far the panel is open; with a maximum of 200 and a
            // height of 100 the rotation is -90 degrees, and at full height it is -180.
            rotation = (float) currentHeight / maxDetailInfoHeight * -180;
        }
        fold_icon_iv.setRotation(rotation);
    }

    public void expandWithAnimation(){
        // Cancelling first keeps an earlier animation from writing heights at the same time as
        // this one.
        cancelFoldAnimator();
        int maxDetailInfoHeight = getMaxDetailInfoHeight();
        // Nothing to animate when the panel is already marked open and at full height.
        if (isExpanded && getDetailInfoHeight() >= maxDetailInfoHeight) return;
        // Starts from the current height, so an interrupted collapse reverses from where it
        // stopped instead of jumping.
        ValueAnimator animator = ValueAnimator.ofInt(getDetailInfoHeight(),maxDetailInfoHeight);
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                handleFoldLayout(currentValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isExpanded = true;
                fold_icon_iv.setRotation(180);
            }
        });
        foldAnimator = animator;
        animator.start();
    }

    public void collapseWithAnimation(){
        cancelFoldAnimator();
        // Nothing to animate when the panel is already marked closed and at zero height.
        if (!isExpanded && getDetailInfoHeight() == 0) return;
        ValueAnimator animator = ValueAnimator.ofInt(getDetailInfoHeight(),0);
        animator.setDuration(DEFAULT_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                handleFoldLayout(currentValue);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isExpanded = false;
                fold_icon_iv.setRotation(0);
            }
        });
        foldAnimator = animator;
        animator.start();
    }

    private void cancelFoldAnimator(){
        if (foldAnimator != null){
            // Listeners are removed first so the cancelled run does not set its end state.
            foldAnimator.removeAllListeners();
            foldAnimator.cancel();
            foldAnimator = null;
        }
    }

    /**
     * Public access to the measured full height of the details panel.
     */
    public int getMaxDetailInfoHeight(){
        return getDetailInfoMaxHeight();
    }

    // Measures the full content height with wrap_content, then restores the current height
    private int getDetailInfoMaxHeight() {
        int originHeight = detail_info_fl.getLayoutParams().height;
        LayoutParams layoutParams = (LayoutParams) detail_info_fl.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        detail_info_fl.setLayoutParams(layoutParams);
        // The width is held at the panel's current width and the height is unbounded, so the
        // result is the height the content needs at that width; this relies on the panel already
        // having a width from layout.
        detail_info_fl.measure(
                MeasureSpec.makeMeasureSpec(detail_info_fl.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        int maxHeight = detail_info_fl.getMeasuredHeight();
        // The saved height is put back so that measuring leaves the visible size unchanged.
        layoutParams.height = originHeight;
        detail_info_fl.setLayoutParams(layoutParams);
        return maxHeight;
    }

    /**
     * Reads the height from the layout params, not the measured size, so it reports what the fold
     * code last set; a negative layout constant such as wrap_content counts as not open in the
     * click handler.
     */
    public int getDetailInfoHeight(){
        return detail_info_fl.getLayoutParams().height;
    }

    private OnChildClickListener onChildClickListener;


    public void setOnChildClickListener(OnChildClickListener onChildClickListener){
        this.onChildClickListener = onChildClickListener;
    }

    public interface OnChildClickListener {
        void onChangeRoleClick();
        void onViewExpand(int isExpanded);
        void onViewPay();
    }
}
