/*
 * Parcelable description of one catalog navigation column. It covers identity and name, display
 * style, location-based navigation data, second-level icon settings, style configuration,
 * government-column flags and ad entries. Because it is Parcelable, implementations can be placed
 * in Intents and Bundles.
 */
package com.example.cmedia.raw.other;

import android.os.Parcelable;

import com.fenralia.app.interactsdk.model.Ambush;

import java.util.ArrayList;

public interface ICatalogNav extends Parcelable {
    public String getId();
    public String getCategory();
    public String getName();
    public int getStyle();
    public String getLbsNavigateDataId();
    public Navigate getNavigate();
    public int getSnavigate_type();
    public String getTag_name();
    public int getLbs_ide();
    /**
     * 是否是政务专用栏目 01 政务 02 媒体 03 政务加媒体
     * */
    public int getPolitics_type() ;
    public String getPolitics_identification() ;

    /**
     * A single location item, alongside the list returned by getLbsItemList.
     */
    public LBSItem getLbsItem();
    /**
     * 是否展示二级图标信息
     *
     *  1 展示二级栏目 0 不展示二级 默认0
     *  **/
    public int getIs_second_navigate();
    /**
     *  二级图标信息
     * */
    public SecondIconInfo getSecondIconInfo() ;
    /**
     * 栏目样式配置信息
     * */
    public StyleOther getStyleOther() ;
    /**
     * 是否包含lbs  自定义的列表使用
     * */
    public ArrayList<LBSItem> getLbsItemList();
    /**
     * 是否首页展示
     * */
    public int getSecond_is_home() ;

    /**
     * 是否选择政务二级模板爬虫
     **/
    public int getIs_select_politics_spider() ;

    /**
     * 政务二级模板是否显示单个模板信息
     *
     * **/
    public int getPolitics_class_show() ;


    /**
     * 广告内容数组
     * */
    public ArrayList<Ambush> getAmbushList() ;
    /**
     * 同城栏目使用信息
     * */
    public AfpAdCatalog getAfpAdCatalog();
}
