/*
 * Lets the user switch between a blue theme and an orange theme, shown as two checkboxes of which
 * one is checked at a time. initView checks the box that matches the saved "theme" value and then
 * attaches listeners. Checking a box saves the theme key, unchecks the other box, changes the
 * skin, posts an "event_reflesh_menu" event on the default EventBus, writes a full set of colour
 * strings and closes the screen. initData requests permission to write external storage, and
 * onGrant and onDenied store the outcome in hasPermission.
 */
package com.sytavel.pagemine.activity;

import android.Manifest;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.CheckPermissionActivity;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

public class ChangeThemeActivity extends CheckPermissionActivity implements View.OnClickListener{

    /**
     * Package-private so that ChangeThemeActivity_ViewBinding can assign the checkboxes found by
     * id.
     */
    @BindView(R.id.cb_or)
    CheckBox cb_or;
    @BindView(R.id.cb_blue)
    CheckBox cb_blue;

    @Override
    protected void initTitle() {
        tvTitle.setText("主题切换");
    }

    @Override
    protected void initView() {
        String versionName = getPackageInfo(this).versionName;
        // Only a stored "2" selects blue; any other value selects orange. The boxes are set before
        // the listeners are attached, so this initial state does not change the skin or close the
        // screen.
        if (SPUtils.getStringNotClear("theme").equals("2")) {
            cb_blue.setChecked(true);
            cb_or.setChecked(false);
        } else {
            cb_blue.setChecked(false);
            cb_or.setChecked(true);
        }
        cb_blue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the change to checked acts. When the other listener calls
                // setChecked(false), this one receives false and does nothing, so the two
                // listeners do not trigger each other back and forth.
                if (b) {
                    SPUtils.saveStringNotClear("theme", "2");
                    cb_or.setChecked(false);
                    // Blue loads the skin package "resskin.skin" from assets, while orange calls
                    // restoreDefaultTheme, so orange is the built-in look.
                    SkinCompatManager.getInstance().loadSkin("resskin.skin", SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
                    GridsBaseEvent event = new GridsBaseEvent();
                    event.id = "event_reflesh_menu";
                    event.flag = 0;
                    EventBus.getDefault().post(event);
                    saveColorBlue();
                    ToastUtil.showToast(mContext, "成功切换至蓝色主题");
                    // The screen closes right after the switch, so only one theme change can
                    // happen each time it is opened.
                    finish();
                }
            }
        });
        cb_or.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SPUtils.saveStringNotClear("theme", "1");
                    cb_blue.setChecked(false);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    GridsBaseEvent event = new GridsBaseEvent();
                    event.id = "event_reflesh_menu";
                    event.flag = 0;
                    EventBus.getDefault().post(event);
                    ToastUtil.showToast(mContext, "成功切换至橙色主题");
                    saveColorOrange();
                    finish();
                }
            }
        });
    }

    /**
     * Writes themeColor, themeSub0Color to themeSub10Color, and the grey keys as hex strings;
     * themeColor has the same value as themeSub5Color.
     */
    private void saveColorBlue() {
        SPUtils.saveStringNotClear("themeColor","#0B7AFF");
        SPUtils.saveStringNotClear("themeSub0Color","#F4F9FF");
        SPUtils.saveStringNotClear("themeSub1Color","#E2EFFF");
        SPUtils.saveStringNotClear("themeSub2Color","#A4CDFF");
        SPUtils.saveStringNotClear("themeSub3Color","#64ABFF");
        SPUtils.saveStringNotClear("themeSub4Color","#3792FF");
        SPUtils.saveStringNotClear("themeSub5Color","#0B7AFF");
        SPUtils.saveStringNotClear("themeSub6Color","#0065DE");
        SPUtils.saveStringNotClear("themeSub7Color","#0054B9");
        SPUtils.saveStringNotClear("themeSub8Color","#003F8C");
        SPUtils.saveStringNotClear("themeSub9Color","#001733");
        SPUtils.saveStringNotClear("themeSub10Color","#1653EE");

        SPUtils.saveStringNotClear("greyColor","#F6F6F6");
        SPUtils.saveStringNotClear("greySub0Color","#FFFFFF");
        SPUtils.saveStringNotClear("greySub1Color","#F6F6F6");
        SPUtils.saveStringNotClear("greySub2Color","#EEEEEE");
        SPUtils.saveStringNotClear("greySub3Color","#CBCBCB");
        SPUtils.saveStringNotClear("greySub4Color","#AEAEAE");
        SPUtils.saveStringNotClear("greySub5Color","#757575");
        SPUtils.saveStringNotClear("greySub6Color","#545454");
        SPUtils.saveStringNotClear("greySub7Color","#333333");
        SPUtils.saveStringNotClear("greySub8Color","#1F1F1F");
        SPUtils.saveStringNotClear("greySub9Color","#141414");
        SPUtils.saveStringNotClear("greySub10Color","#000000");
    }

    /**
     * Uses the same keys as saveColorBlue, so either method fully overwrites the other's values.
     * The grey entries are the same in both, and only the theme series differs; here too
     * themeColor equals themeSub5Color.
     */
    private void saveColorOrange() {
        SPUtils.saveStringNotClear("themeColor","#FF5607");
        SPUtils.saveStringNotClear("themeSub0Color","#FFFAF7");
        SPUtils.saveStringNotClear("themeSub1Color","#FFE2D4");
        SPUtils.saveStringNotClear("themeSub2Color","#FFC3A6");
        SPUtils.saveStringNotClear("themeSub3Color","#FFA87F");
        SPUtils.saveStringNotClear("themeSub4Color","#FF702E");
        SPUtils.saveStringNotClear("themeSub5Color","#FF5607");
        SPUtils.saveStringNotClear("themeSub6Color","#DE4700");
        SPUtils.saveStringNotClear("themeSub7Color","#B03800");
        SPUtils.saveStringNotClear("themeSub8Color","#983000");
        SPUtils.saveStringNotClear("themeSub9Color","#7C2700");
        SPUtils.saveStringNotClear("themeSub10Color","#F42829");

        SPUtils.saveStringNotClear("greyColor","#F6F6F6");
        SPUtils.saveStringNotClear("greySub0Color","#FFFFFF");
        SPUtils.saveStringNotClear("greySub1Color","#F6F6F6");
        SPUtils.saveStringNotClear("greySub2Color","#EEEEEE");
        SPUtils.saveStringNotClear("greySub3Color","#CBCBCB");
        SPUtils.saveStringNotClear("greySub4Color","#AEAEAE");
        SPUtils.saveStringNotClear("greySub5Color","#757575");
        SPUtils.saveStringNotClear("greySub6Color","#545454");
        SPUtils.saveStringNotClear("greySub7Color","#333333");
        SPUtils.saveStringNotClear("greySub8Color","#1F1F1F");
        SPUtils.saveStringNotClear("greySub9Color","#141414");
        SPUtils.saveStringNotClear("greySub10Color","#000000");
    }

    @Override
    protected void initData() {
        // The answer arrives later through onGrant or onDenied, not as a return value here.
        hasPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_theme;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onGrant() {
        // hasPermission is the flag declared in CheckPermissionActivity; this class only records
        // the result in it.
        hasPermission = true;

    }

    @Override
    protected void onDenied() {
        hasPermission = false;

    }
}
