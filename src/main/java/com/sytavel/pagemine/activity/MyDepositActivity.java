/*
 * Switches between three deposit fragments under three tab labels, with an underline view that
 * slides beneath the selected label. Fragments are looked up first by the tags "deposit_0" to
 * "deposit_2", so ones the fragment manager restored are reused, and new ones are created only
 * when missing. Selecting a tab marks its label, animates the underline to its third of the
 * screen, and shows only its fragment, adding it to the container the first time.
 */
package com.sytavel.pagemine.activity;

import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.fragment.deposit.DecorationDepositFragment;
import com.sytavel.pagemine.fragment.deposit.LifeDepositFragment;
import com.sytavel.pagemine.fragment.deposit.RentalDepositFragment;

public class MyDepositActivity extends BaseActivity {

    @BindView(R.id.tv_rental_deposit)
    TextView tvRentalDeposit;
    @BindView(R.id.tv_decoration_deposit)
    TextView tvDecorationDeposit;
    @BindView(R.id.tv_life_deposit)
    TextView tvLifeDeposit;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * Display width in pixels, set in initData. Each tab takes a third of it, for both the
     * underline width and its offsets.
     */
    private int mWindowWidth;

    private Fragment[] mFragments = new Fragment[3];

    @Override
    protected void initView() {
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = getSupportFragmentManager().findFragmentByTag("deposit_" + i);
        }
        // Array index, tag suffix and tab order must agree: 0 is rental, 1 is decoration, 2 is
        // life.
        if (mFragments[0] == null) {
            mFragments[0] = new RentalDepositFragment();
        }
        if (mFragments[1] == null) {
            mFragments[1] = new DecorationDepositFragment();
        }
        if (mFragments[2] == null) {
            mFragments[2] = new LifeDepositFragment();
        }

        // Selects the first tab during setup so a fragment is visible from the start.
        onTabItemSelected(0);
    }

    @Override
    protected void initTitle() {
        vTitleDivider.setVisibility(View.GONE);
        tvTitle.setText("我的押金");
    }

    @Override
    protected void initData() {
        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        Log.e(TAG, "initData: " + mWindowWidth);
        initIndicator();
    }


    private void initIndicator() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vLine.getLayoutParams();
        // For example, on a 1080px screen the underline is 360px wide.
        layoutParams.width = mWindowWidth / 3;
        vLine.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.tv_rental_deposit, R.id.tv_decoration_deposit, R.id.tv_life_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rental_deposit:
                onTabItemSelected(0);
                break;
            case R.id.tv_decoration_deposit:
                onTabItemSelected(1);
                break;
            case R.id.tv_life_deposit:
                onTabItemSelected(2);
                break;
            default:
                break;
        }
    }

    private void translationX(int index){
        ObjectAnimator animator;
        switch (index){
            case 0:
                // Target x for tab i is (w/3 − underline width)/2 + i·w/3, using integer division,
                // which centres the underline in its third. With w=1080 and a 360px line the
                // targets are 0, 360 and 720. Each move animates from the current x over 100 ms.
                animator = ObjectAnimator.ofFloat(vLine, "translationX", vLine.getX(), (mWindowWidth / 3 - vLine.getMeasuredWidth()) / 2);
                animator.setDuration(100);
                animator.start();
                break;
            case 1:
                //字体底部横线动画 此处的动画为整体横移不是指示器的宽度
                animator = ObjectAnimator.ofFloat(vLine, "translationX", vLine.getX(),
                        (mWindowWidth / 3 - vLine.getMeasuredWidth()) / 2 + mWindowWidth / 3 );
                animator.setDuration(100);
                animator.start();
                break;
            case 2:
                animator = ObjectAnimator.ofFloat(vLine, "translationX", vLine.getX(),
                        (mWindowWidth / 3 - vLine.getMeasuredWidth()) / 2 + mWindowWidth * 2 / 3);
                animator.setDuration(100);
                animator.start();
                break;
            default:
        }
    }

    private void onTabItemSelected(int index) {
        // All three labels are cleared before one is set, so for indices 0–2 exactly one label is
        // selected.
        tvRentalDeposit.setSelected(false);
        tvDecorationDeposit.setSelected(false);
        tvLifeDeposit.setSelected(false);
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = mFragments[0];
                tvRentalDeposit.setSelected(true);
                translationX(0);
                break;
            case 1:
                fragment = mFragments[1];
                tvDecorationDeposit.setSelected(true);
                translationX(1);
                break;
            case 2:
                fragment = mFragments[2];
                tvLifeDeposit.setSelected(true);
                translationX(2);
                break;
            default:
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is hidden and then added with its tag, so the tag lookup finds
        // it after a restore. The loop then hides every fragment, and show brings back only the
        // selected one.
        if (fragment != null && !fragment.isAdded()) {
            transaction.hide(fragment);
            transaction.add(R.id.fl_container, fragment, "deposit_" + index);
        }
        //循环所有fragment进行隐藏
        for (Fragment f : mFragments) {
            transaction.hide(f);
        }
        transaction.show(fragment); //显示要选中的fragment
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, though that change may then be lost on restore.
        transaction.commitAllowingStateLoss(); //提交Transaction
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_deposit;
    }
}
