/*
 * An Android compound view that inflates a user-info card, fills its avatar and text fields
 * through setters, and folds or unfolds a detail section by animating that section's layout
 * height. The click handler reads the fold state from the detail section's current layout-params
 * height, not from isExpanded. Both animations pass each frame to handleFoldLayout. That method
 * clamps the height, sets isExpanded at the two limits and rotates the fold icon in proportion.
 * Only one fold animator runs at a time, because starting either direction cancels the previous
 * one. Clicks on the role and salary controls are forwarded to an optional OnChildClickListener.
 */
package com.sytavel.homev2.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;

public class XCardUserInfoView extends LinearLayout {
    private Context mContext;
    /**
     * Set at the clamped limits in handleFoldLayout and when an animation ends. The early-return
     * guards of both animations read it.
     */
    private boolean isExpanded = false;
    private ImageView avatar_iv; // 头像
    private TextView user_name_tv; // 姓名
    private TextView company_tv; // 公司
    private TextView job_name_tv; // 角色名称
    private TextView change_role_tv; // 切换角色按钮
    private FrameLayout detail_info_fl; // 可收起来内容
    private TextView leave_balance_tv; // 年假天数
    private TextView entry_time_tv; // 入职时间
    private TextView receive_pay_tv; // 待收工资
    private TextView receive_pay_remark_tv; // 待收工资备注
    private TextView preview_salary_tv; // 查看工资
    private LinearLayout fold_ll;
    private ImageView fold_icon_iv; // 收起icon

    /**
     * Length in milliseconds of both the expand and the collapse animation.
     */
    private final int DEFAULT_DURATION = 300; // 总时间300毫秒
    /**
     * The fold animator currently running, or null. It is kept so that a new click can cancel it
     * partway through.
     */
    private ValueAnimator mFoldAnimator;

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
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the inflated views become children of this layout, and
        // the lookups below search this view.
        View view = inflater.inflate(R.layout.x_card_user_info_view, this, true);
        initView(view);
    }

    private void initView(View view) {
        avatar_iv = (ImageView) view.findViewById(R.id.avatar_iv);
        user_name_tv = (TextView) view.findViewById(R.id.user_name_tv);
        company_tv = (TextView) view.findViewById(R.id.company_tv);
        job_name_tv = (TextView) view.findViewById(R.id.job_name_tv);
        change_role_tv = (TextView) view.findViewById(R.id.change_role_tv);
        detail_info_fl = (FrameLayout) view.findViewById(R.id.detail_info_fl);
        leave_balance_tv = (TextView) view.findViewById(R.id.leave_balance_tv);
        entry_time_tv = (TextView) view.findViewById(R.id.entry_time_tv);
        receive_pay_tv = (TextView) view.findViewById(R.id.receive_pay_tv);
        receive_pay_remark_tv = (TextView) view.findViewById(R.id.receive_pay_remark_tv);
        preview_salary_tv = (TextView) view.findViewById(R.id.preview_salary_tv);
        fold_ll = (LinearLayout) view.findViewById(R.id.fold_ll);
        fold_icon_iv = (ImageView) view.findViewById(R.id.fold_icon_iv);

        fold_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive height collapses the section. Zero, or a negative params value such
                // as WRAP_CONTENT (-2), counts as folded and expands it. A click during an
                // animation reverses it from the current height.
                if (getDetailInfoHeight() > 0) {
                    collapseWithAnimation();
                } else {
                    expandWithAnimation();
                }
            }
        });

        change_role_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional, so clicks do nothing until one is set.
                if (onChildClickListener != null) {
                    onChildClickListener.onChangeRoleClick();
                }
            }
        });

        preview_salary_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onViewPay();
                }
            }
        });
    }

    public void setUserName(String name) {
        user_name_tv.setText(name);
    }

    public void setUserAvatarUrl(String avatarUrl) {
        Glide.with(mContext).load(avatarUrl).into(avatar_iv);
    }

    public void setCompany(String company) {
        company_tv.setText(company);
    }

    public void setJobName(String jobName) {
        job_name_tv.setText(jobName);
    }

    public void setAnnualLeaveDays(String annualLeaveDays) {
        leave_balance_tv.setText(annualLeaveDays);
    }

    public void setEnergyDate(String energyDate) {
        entry_time_tv.setText(energyDate);
    }

    public void setPendingPayment(String pendingPayment) {
        // Appends the yuan unit, so "1200" is shown as "1200元". The remark setter below wraps its
        // text in parentheses instead.
        receive_pay_tv.setText(String.format("%s元", pendingPayment));
    }

    public void setPendingPaymentRemark(String pendingPaymentRemark) {
        receive_pay_remark_tv.setText(String.format("(%s)", pendingPaymentRemark));
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Sets the detail height for one frame. With maxH = 400, h = 100 gives a height of 100 and an
     * icon rotation of -45 degrees, and isExpanded stays as it was. h = -5 becomes 0 and marks the
     * section collapsed. h = 450 becomes 400 and marks it expanded.
     */
    public void handleFoldLayout(int h) {
        // The content is measured again on every call, which means on every animation frame.
        final int maxH = getDetailInfoMaxHeight();
        int height = h;
        if (h <= 0) {
            height = 0;
            isExpanded = false;
        }
        // The maxH > 0 check keeps a zero measurement from marking the section expanded.
        if (h >= maxH && maxH > 0) {
            height = maxH;
            isExpanded = true;
        }
        // The cast requires the detail section's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LayoutParams) detail_info_fl.getLayoutParams();
        lp.height = height;
        detail_info_fl.setLayoutParams(lp);

        float iconRotation = 0f;
        if (maxH > 0) {
            iconRotation = height / (float) maxH * -180;
        }
        fold_icon_iv.setRotation(iconRotation);
    }

    public void expandWithAnimation() {
        cancelFoldAnimator();
        // The target height is measured once, when the animation starts.
        int maxHeight = getMaxDetailInfoHeight();
        // 已处于展开状态且高度已达到最大，不需要再执行展开动画
        if (isExpanded && getDetailInfoHeight() >= maxHeight) {
            return;
        }
        // Starting from the current height lets a reversed animation carry on without a jump. A
        // negative starting value is clamped to 0 by handleFoldLayout.
        ValueAnimator expandAnimator = ValueAnimator.ofInt(getDetailInfoHeight(), maxHeight);
        expandAnimator.setDuration(DEFAULT_DURATION);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue();
                handleFoldLayout(height);
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isExpanded = true;
                // 180 degrees looks the same as the -180 that handleFoldLayout reaches at full
                // height.
                fold_icon_iv.setRotation(180);
            }
        });
        mFoldAnimator = expandAnimator;
        expandAnimator.start();
    }

    public void collapseWithAnimation() {
        cancelFoldAnimator();
        // 已处于收起状态，不再执行动画
        if (!isExpanded && getDetailInfoHeight() == 0) {
            return;
        }
        // Runs from the current height, which may be part of the way through an expand, down to 0.
        ValueAnimator collapseAnimator = ValueAnimator.ofInt(getDetailInfoHeight(), 0);
        collapseAnimator.setDuration(DEFAULT_DURATION);
        collapseAnimator.setInterpolator(new DecelerateInterpolator());
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue();
                handleFoldLayout(height);
            }
        });
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isExpanded = false;
                fold_icon_iv.setRotation(0);
            }
        });
        mFoldAnimator = collapseAnimator;
        collapseAnimator.start();
    }

    private void cancelFoldAnimator() {
        if (mFoldAnimator != null) {
            // Listeners are removed before cancel(), because cancel() also calls onAnimationEnd.
            // Without this step, a cancelled expand would set isExpanded to true and the icon to
            // 180 just as a collapse starts.
            mFoldAnimator.removeAllListeners();
            mFoldAnimator.cancel();
            mFoldAnimator = null;
        }
    }

    public int getMaxDetailInfoHeight() {
        return getDetailInfoMaxHeight();
    }

    /**
     * 获取可收起布局的最大高度
     */
    private int getDetailInfoMaxHeight() {
        // Saves the current params height so it can be restored after measuring.
        int realHeight = detail_info_fl.getLayoutParams().height;
        int maxHeight = realHeight;

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) detail_info_fl.getLayoutParams();
        // Sets WRAP_CONTENT for the duration of the measure, so the content reports its full
        // natural height.
        lp.height = LayoutParams.WRAP_CONTENT;
        detail_info_fl.setLayoutParams(lp);

        // Uses the exact current width with an unspecified height. Before the first layout pass
        // getWidth() is 0, so the content is measured at zero width.
        detail_info_fl.measure(MeasureSpec.makeMeasureSpec(detail_info_fl.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        maxHeight = detail_info_fl.getMeasuredHeight();

        // Restores the saved height, so measuring does not change the visible fold state.
        lp.height = realHeight;
        detail_info_fl.setLayoutParams(lp);
        return maxHeight;
    }

    /**
     * Returns the layout-params height, not the measured height. This can be a negative constant
     * such as WRAP_CONTENT or MATCH_PARENT.
     */
    public int getDetailInfoHeight() {
        return detail_info_fl.getLayoutParams().height;
    }

    private OnChildClickListener onChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Callbacks for the salary and change-role controls. Each is called on the UI thread from a
     * click.
     */
    public interface OnChildClickListener {
        void onViewPay(); // 查看工资记录

        void onChangeRoleClick(); // 改变角色
    }
}
