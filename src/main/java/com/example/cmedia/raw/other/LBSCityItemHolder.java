/*
 * View holder for one location row that switches among display states: a located address, a
 * located address marked as chosen, a "no location" notice, a plain city name and a previously
 * chosen city. Each state method sets the visibility of the pin image, the check mark, the notice
 * and the title, so a holder reused from an earlier state shows only what the new state needs. The
 * list adaptor drives the two city states, and the choose screen's header row uses the location
 * states.
 */
package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

public class LBSCityItemHolder extends BaseViewHolder {

    public final TextView locationItemTitle;
    public final ImageView currentLocationImg;
    public final ImageButtonX currentLocationImgRightMark;
    public final TextView noneLocation;

    /**
     * Looks up the four child views from root, then hides the pin, the mark and the notice, so a
     * new row shows only the title until a state method is called.
     */
    public LBSCityItemHolder(View root) {
        super(root);
        locationItemTitle = Utility.findViewById(root,
                R.id.locationItemTitle);
        currentLocationImg = Utility.findViewById(root,
                R.id.currentLocationImg);
        currentLocationImgRightMark=Utility.findViewById(root,
                R.id.currentLocationImgRightMark);
        noneLocation = Utility.findViewById(root, R.id.noneLocation);
        //当选中当前定位的时候，显示出来
        currentLocationImg.setVisibility(View.GONE);
        //当选中右侧选中标记的时候，显示出来
        currentLocationImgRightMark.setVisibility(View.GONE);
        //当显示没有定位的信息的时候，显示出来
        noneLocation.setVisibility(View.GONE);
    }

    /**
     * 显示地址
     *
     * @param address
     */
    public void showLocationAddrss(final String address) {
        //显示当前定位图片
        currentLocationImg.setVisibility(View.VISIBLE);
        //隐藏选中对钩标志
        currentLocationImgRightMark.setVisibility(View.GONE);
        //隐藏没有定位表示
        noneLocation.setVisibility(View.GONE);
        //设置显示的标题
        locationItemTitle.setText(address);
        //显示标题
        locationItemTitle.setVisibility(View.VISIBLE);
        //设置地址颜色
        int lbscity_noraml_color = getContext().getResources().getColor(
                R.color.lbscity_noraml_color);
        // Resets the title to the normal color, because a reused row may still carry the chosen
        // color from showChoosedCityListItem.
        locationItemTitle.setTextColor(lbscity_noraml_color);
    }
    /**
     * 显示选中当前定位地址
     * @param address
     */
    public void showLocationAddrssAndChoosed(final String address){
        //设置地址
        showLocationAddrss(address);
        //显示对钩标志
        currentLocationImgRightMark.setVisibility(View.VISIBLE);
        // Passes getThemeColor() for both arguments of setTint, the same way
        // showChoosedCityListItem tints the mark, so both chosen states share one mark color.
        currentLocationImgRightMark.setTint(getThemeColor(),getThemeColor());
    }

    /**
     * 显示没有定位地址
     * @return
     */
    public View noneLocation() {
        //设置不显示当前定位图标
        currentLocationImg.setVisibility(View.GONE);
        //隐藏对钩标志
        currentLocationImgRightMark.setVisibility(View.GONE);
        //显示没有定位的文本信息
        noneLocation.setVisibility(View.VISIBLE);
        //隐藏地址标签项
        locationItemTitle.setVisibility(View.GONE);
        // Returns the notice view rather than the holder so the caller can attach a click handler
        // to it; the choose screen uses this to ask for location permission.
        return noneLocation;
    }

    /**
     * 显示普通城市列表
     * @param cityName
     */
    public void showNormalCityListItem(final String cityName){
        //设置不显示当前定位图标
        currentLocationImg.setVisibility(View.GONE);
        //隐藏对钩标志
        currentLocationImgRightMark.setVisibility(View.GONE);
        //隐藏没有定位的文本信息
        noneLocation.setVisibility(View.GONE);
        //设置显示标题
        locationItemTitle.setText(cityName);
        //标题显示
        locationItemTitle.setVisibility(View.VISIBLE);
        //设置普通颜色
        int lbscity_noraml_color = getContext().getResources().getColor(
                R.color.lbscity_noraml_color);
        // Uses the same normal color as the located-address state; only showChoosedCityListItem
        // switches to the chosen color.
        locationItemTitle.setTextColor(lbscity_noraml_color);
    }

    /**
     * 显示之前选择好的城市列表
     * @param cityName
     */
    public void showChoosedCityListItem(final String cityName){
        //设置不显示当前定位图标
        currentLocationImg.setVisibility(View.GONE);
        //显示对钩标志
        currentLocationImgRightMark.setVisibility(View.VISIBLE);
        currentLocationImgRightMark.setTint(getThemeColor(),getThemeColor());
        //隐藏没有定位的文本信息
        noneLocation.setVisibility(View.GONE);
        //设置显示标题
        locationItemTitle.setText(cityName);
        //标题显示
        locationItemTitle.setVisibility(View.VISIBLE);
        //设置选中颜色
        int lbscity_noraml_color = getContext().getResources().getColor(
                R.color.lbscity_chooses_color);
        // Chosen rows take lbscity_chooses_color, which sets them apart from normal rows along
        // with the check mark.
        locationItemTitle.setTextColor(lbscity_noraml_color);
    }



}
