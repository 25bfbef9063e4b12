/*
 * Holds string constants of two kinds: short type codes, mostly numeric, and fully qualified class
 * names of activities and fragments. The static initializer fills moduleRefence, a table from a
 * type code to a class name, when the class is first initialized, and nothing here changes it
 * afterwards. Most code constants declared here reappear as keys of that table, while the activity
 * names are never entered in it. Several codes share one target class, and one key is put twice,
 * so only the later value is kept.
 */
package com.example.cmedia.raw.other;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and read through the class name; no instance state is involved.
 */
public class ModuleReferenceConfig {

    /**圈子主页*/
    public final static String CircleMain ="32";

    /**
     * Codes 35, 34 and 38, like 27, 33, 32 and 48 below, all map to SDKNavWrapper in the table, so
     * these modules share one target class and differ only by code.
     */
    public final static String MoFang ="35";
    public final static String HqyLive ="34";
    

    public final static String UAR ="38";

    /*地图*/
    public final static String MAP ="27";

    /**社区*/
    public final static String Community="33";

    /*侧边栏*/
    public final static String CEBIAN_LANG = "49";

    /*有问有答*/
    public final static String QUESTION_ANSWER = "48";

    /**
     * Both codes are also table keys, but those entries use the literal strings "10001" and
     * "10002" and literal class names rather than these constants, so changing a value here does
     * not move the table entries.
     */
    public final static String DongTai_Interactive = "10001";

    public final static String DongTai_Service = "10002";  


    /**
     * From here on the values are fully qualified class names; only some are used as table values
     * below, and the detail, login and other activity names are not.
     */
    public final static String ImageTextDetailActivity = "com.example.cmedia.raw.activity.ImageTextDetailActivity2";
    public final static String VideoLiveDetailActivity = "com.example.cmedia.raw.other.VideoLiveDetailActivity";

    public final static String VideoLiveVRDetailActivity = "com.example.cmedia.raw.other.VideoLiveVRDetailActivity";
    public final static String VideoVodDetailActivity = "com.example.cmedia.raw.other.VideoVodDetailActivity";
    public final static String VideoVodVRDetailActivity = "com.example.cmedia.raw.other.VideoVodVRDetailActivity";
    public final static String GroupPhotoNewsDetailActivity = "com.example.cmedia.raw.activity.GroupPhotoNewsDetailActivity";
    public final static String BaoLiaoDetailActivity = "com.example.cmedia.raw.other.BaoLiaoDetailActivity";
    /**
     * This is the table value for code "36".
     */
    public final static String BaoLiaoList = "com.fenralia.app.newsmodule.fragment.baoliao.frag.BaoLiaoListFragment";
    public final static String FollowActivity = "com.fenralia.app.newsmodule.activity.FollowActivity";
    public final static String WebViewActivity = "com.example.cmedia.raw.other.WebViewPageActivity";
    public final static String MoreInteractActivity="com.fenralia.app.interact.activity.MoreInteractActivity";
    public final static String VideoVodDetail4LangJing = "com.fenralia.app.newsmodule.activity.VideoVodDetail4LangJing";
    public final static String GroupPhotoListFragment = "com.fenralia.app.newsmodule.fragment.groupimg.GroupImgNewsListFragment";
    public final static String JingHuaListFragment = "com.fenralia.app.newsmodule.fragment.jinghua.JingHuaListFragment";
    public final static String TopicListFragment = "com.fenralia.app.newsmodule.fragment.topic.TopicListFragment";
    public final static String TopicItemDetailFragmentActivity = "com.fenralia.app.newsmodule.activity.TopicItemDetailFragmentActivity";
    public final static String BrokeFragment = "com.fenralia.app.baoliao.BrokeHomeFragment";
    public final static String ActivityList = "com.fenralia.app.newsmodule.fragment.activity.ActivityListFragment";
    public final static String ActivityDetail = "com.fenralia.app.newsmodule.activity.ActivityDetailPage";
    public final static String LiteAvHomeFragment = "com.fenralia.app.newsmodule.fragment.ugc.LiteAvHomeFragment";
    public final static String LiteAvDetailActivity = "com.fenralia.app.newsmodule.fragment.ugc.detail.LiteAvDetailActivity";
    public final static String LiveAlbumListFragment = "com.fenralia.app.newsmodule.fragment.album.LiveAlbumListFragment";
    public final static String VodAlbumListFragment = "com.fenralia.app.newsmodule.fragment.album.VodAlbumListFragment";
    public final static String AlbumItemDetailFragmentActivity = "com.fenralia.app.newsmodule.activity.AlbumItemDetailFragmentActivity";

    public final static String BigImgRecommendListFragment = "com.fenralia.app.newsmodule.fragment.recommend.BigImgRecommendListFragment";

    /**
     * Unlike its neighbours this field is not final, so its value can be replaced at run time; it
     * starts out equal to LoginBySMSActivity.
     */
    public static String LoginActivity = "com.example.cmedia.raw.other.LoginBySMSActivity";
    public final static String LoginBySMSActivity = "com.example.cmedia.raw.other.LoginBySMSActivity";
    public final static String LoginByPasswordActivity = "com.example.cmedia.raw.other.LoginByPasswordActivity";
    public final static String CebianLan = "com.fenralia.app.newsmodule.fragment.cebian.CebianFragment";
    public final static String LoginActivityOldCompat = "com.fenralia.app.appfactory.activity.sign.LoginActivityCopy20171102";
    public final static String DramaPlayActivity = "com.fenralia.app.newsmodule.drama.DramaDetailActivity";
    public final static String DramaListFregment = "com.fenralia.app.newsmodule.fragment.drama.DramaListFregment";

    public final static String AudioVodDetailActivity = "com.fenralia.app.newsmodule.activity.AudioVodDetailActivity";
    public final static String AudioVodDetailActivityHalf = "com.example.cmedia.raw.other.AudioVodDetailActivityHalf";
    public final static String AudioLiveDetailActivity = "com.fenralia.app.newsmodule.activity.AudioLiveDetailActivity";
    public final static String AudioLiveDetailActivityHalf = "com.example.cmedia.raw.other.AudioLiveDetailActivityHalf";

    public final static String ComponentListFragment = "com.fenralia.app.newsmodule.fragment.component.ComponentListFragment";
    public final static String SubPanelActivity = "com.fenralia.app.newsmodule.activity.SubPanelActivity";

    public final static String NavigateLinkFragment = "com.example.cmedia.raw.other.NavigateLinkFragment";// 栏目导航是 iframe嵌页

    /**
     * Without public this code is visible only inside this package; it has the same text as the
     * "10201" key, which the table maps to JiNanLiveModuleFragmentWrapper.
     */
    final static String JiNanLiveShowListNav = "10201";
    public final static String JiNanLiveModuleFragmentWrapper = "com.fenralia.app.project.jinanlive.fragment.JiNanLiveModuleFragmentWrapper";

    /**
     * The value is the same text as the name and serves as a non-numeric table key mapped to
     * HammerNavigateSub.
     */
    public final static String ThirdChildNavigate = "ThirdChildNavigate";
    public final static String HammerNavigateSub = "com.fenralia.app.newsmodule.fragment.navigate.HammerNavigateSub";

    public final static String NavigateLiveFragment = "com.fenralia.app.newsmodule.fragment.navlive.NavigateLiveFragment";

    public final static String YouZanNavigateWebFragment = "com.fenralia.app.newsmodule.fragment.youzan.YouZanNavigateWebFragment";


    public final static String NewsCategory = "com.example.cmedia.raw.other.SecondNav";//新闻中心
    public final static String VirtualPlayer = "com.chinamcloud.vr.VRDetailActivity";//VR全景
    public final static String MicroLiveDetailActivity = "com.fenralia.app.newsmodule.activity.microlive.x.XMLDetailActivity";
    public final static String SearchActivity = "com.example.cmedia.raw.other.SearchActivity";//搜索
    public final static String TelNumberBindActivity = "com.fenralia.app.appfactory.activity.sign.TelNumberBindActivity";



    public final static String MicroLiveDetailActivityX = "com.hebeimodule.HeBeiXMLDetailActivity";
    public final static String MicroLiveListFragment = "com.fenralia.app.newsmodule.fragment.microlive.MicroLiveListFragment";

    public final static String MipcaActivityCapture="com.fenralia.app.cloud.qrcodescan.MipcaActivityCapture";

    public final static String MovieFragmentJX = "com.jiangxi.movie.MovieFragmentJX";
    public final static String PlayerActivityJX = "com.jiangxi.movie.PlayerActivity";
    public final static String MovieVodDetailActivity = "com.fenralia.app.newsmodule.adaptor.movie.MovieVodDetailActivity";


    public final static String ShanShiPingActivity = "com.chinamcloud.project.shanshipin.activity.ShanShiPinMicroLiveActivity";
    public final static String VideoShanShiPingActivity = "com.example.cmedia.raw.other.ShanShiPinVideoVodHorizontalStyleActivity";


    public final static String VoiceRecognSearch="com.fenralia.app.asr.VoiceRecognSearch";
    public final static String ZiMeiTiFragment="com.zimeiti.fragment.ZiMeiTiFragment";
    public final static String ZiMeiTi2NavType30Style1Fragment="com.zimeiti.fragment.ZiMeiTi2NavType30Style1Fragment";
    public final static String ZiMeiTiAttentionListFragment="com.zimeiti.fragment.ZiMeiTiAttentionListFragment1";
    public final static String SDKNavWrapper = "com.fenralia.app.appfactory.nav.SDKNavWrapper";
    public final static String NewUserCenterHomeFragment = "com.fenralia.app.appfactory.fragment.home.NewUserCenterHomeFragment";
    public final static String MoreSettingFragment ="com.fenralia.app.appfactory.fragment.home.MoreSettingFragment";

    public final static String PoliticsListFragment = "com.example.cmedia.raw.other.PoliticsListFragment";
    public final static String NeedToAskingPoliticsFragment = "com.example.cmedia.raw.other.NeedToAskingPoliticsFragment";
    public final static String PoliticsMediaNumberTypeListFragment = "com.politics.fragment.PoliticsMediaNumberTypeListFragment";
    public final static String PoliticsItemDetailActivity = "com.example.cmedia.raw.other.PoliticsItemDetailActivity";

    public final static String CMSNewsListWidthBannerFragment ="com.fenralia.app.newsmodule.fragment.newslist.CMSNewsListWidthBannerFragment";
    public final static String OBJECT_POLITICS_NAV="com.example.cmedia.raw.other.NavNeedToAskingPoliticsFragment";

    public final static String SmallVideoGridFragment ="com.example.cmedia.raw.other.SmallVideoNewsListFragment";
    public final static String MyImMsgFragment = "com.fenralia.app.msg.MyImMsgFragment";
    public final static String MyMsgNoteFragment = "com.fenralia.app.msg.MyMsgNoteFragment";
    public final static String ShanShiPinProgramLib = "com.chinamcloud.project.shanshipin.fragment.ShanShiPinProgramLib";
    /**
     * Package-private like JiNanLiveShowListNav; it is the table value for code "52".
     */
    final static String ShanShiPinAttentionPublishList = "com.chinamcloud.project.shanshipin.fragment.ShanShiPinAttentionPlus";

    public final static String GuanZhu="com.example.cmedia.raw.other.SubscribeMoreFragment";

    public static final String NewsListWidthBannerFragment = "com.example.cmedia.raw.other.NewsListWidthBannerFragment";

    public final static String VideoListFragment = "com.example.cmedia.raw.other.VideoNewsListFragment";

    /**
     * The final modifier fixes only the reference; the HashMap contents come from the static
     * block. The declaration must stay above that block, because a static initializer cannot use a
     * static field declared after it by its simple name.
     */
    public static final Map<String, String> moduleRefence = new HashMap<>();


    public final static String AudioVodNewsListFragment = "com.fenralia.app.newsmodule.fragment.audio.vod.AudioVodNewsListFragment";

    public static final String BaseNewsListFragment = "com.example.cmedia.raw.other.BaseNewsListFragment";

    public final static String JUJIDAOHANG = "com.fenralia.app.newsmodule.fragment.video.vod.MovieFragment";//剧集导航

    public final static String InvitationCodeActivity ="com.fenralia.app.appfactory.activity.sign.InvitationCodeActivity";//邀请码绑定

    public final static String AudioLiveAreaListFragment = "com.fenralia.app.newsmodule.fragment.audio.live.AudioLiveAreaListFragment";

    static {
        // Keys are compared with String.equals, so a lookup must use the exact text, e.g. "1", not
        // " 1" or an Integer. Codes 1, 3 and 53 all resolve to NewsListWidthBannerFragment.
        moduleRefence.put("1" ,NewsListWidthBannerFragment);//新闻资讯
        // Some targets are literal class names with no matching constant, as here and for keys 37,
        // 46, 55 to 58, 10001, 10002 and Politics_Choose_Object.
        moduleRefence.put("45" ,"com.fenralia.app.newsmodule.fragment.component.ZCEmptyCpt");
        moduleRefence.put("24" ,CMSNewsListWidthBannerFragment);
        // This entry for "2" is replaced by the JingHuaListFragment put further down, because
        // HashMap.put overwrites the value of an existing key; a get of "2" therefore returns the
        // JingHuaListFragment name.
        moduleRefence.put("2" ,NewsListWidthBannerFragment);
        moduleRefence.put("42" ,BaseNewsListFragment);
        moduleRefence.put("3" ,NewsListWidthBannerFragment);
        // Not every key is a number: "more", "ThirdChildNavigate" and "Politics_Choose_Object" are
        // text keys in the same table.
        moduleRefence.put("more" ,MoreSettingFragment);
        moduleRefence.put("4" , TopicListFragment);//专题列表
        moduleRefence.put("6" ,LiveAlbumListFragment);//直播专辑
        moduleRefence.put("5" ,VideoListFragment);//视频
        moduleRefence.put("8" ,GroupPhotoListFragment);//组图
        moduleRefence.put("2" ,JingHuaListFragment);//精华
        moduleRefence.put("11" , BrokeFragment);//爆料
        moduleRefence.put("7" ,ActivityList);//活动
        moduleRefence.put("81" ,LiteAvHomeFragment);
        // Codes 9 and 18 share NavigateLinkFragment, and codes 20 and 42 share
        // BaseNewsListFragment, so a class name alone cannot tell which code led to it.
        moduleRefence.put("9" , NavigateLinkFragment);//网页导航
        moduleRefence.put("18" , NavigateLinkFragment);//内容导航
        moduleRefence.put("14" , AudioVodNewsListFragment);//电台
        moduleRefence.put("15" , ComponentListFragment);//组件
        moduleRefence.put("16" ,VodAlbumListFragment);//点播专辑/专题
        moduleRefence.put("10002" ,"com.fenralia.app.project.dongtai.fragment.navigate.DongTaiServiceFragment");//动态服务
        moduleRefence.put("10001" , "com.fenralia.app.project.dongtai.fragment.navigate.DongTaiInteractiveFragment");//动态互动
        moduleRefence.put("19" , BigImgRecommendListFragment);//大图推荐
        moduleRefence.put("20" , BaseNewsListFragment);
        moduleRefence.put("21" ,DramaListFregment);//微剧厅

        moduleRefence.put("10201" ,JiNanLiveModuleFragmentWrapper);//济南直播展列表
        // Written with the literal key rather than the ThirdChildNavigate constant; both hold the
        // same text, so the entry matches either.
        moduleRefence.put("ThirdChildNavigate" , HammerNavigateSub);//三级导航锤子
        moduleRefence.put("25" , "com.fenralia.app.newsmodule.fragment.youzan.YouZanNavigateWebFragment");//有赞导航
        // The literal has the same text as the MicroLiveListFragment constant, so both ways of
        // writing give equal values.
        moduleRefence.put("26" , "com.fenralia.app.newsmodule.fragment.microlive.MicroLiveListFragment");//微直播
        // Codes 23 and 59 carry the same comment but map to different classes, MovieFragmentJX and
        // JUJIDAOHANG.
        moduleRefence.put("23" , MovieFragmentJX);//剧集导航
        moduleRefence.put("29" ,ZiMeiTiFragment);//自媒体页面导航
        moduleRefence.put("30" ,ZiMeiTiAttentionListFragment);//自媒体关注导航
        moduleRefence.put("36" ,BaoLiaoList);//爆料栏目
        // Seven codes, 27, 32, 33, 34, 35, 38 and 48, end in SDKNavWrapper, and each equals one of
        // the code constants at the top of the class.
        moduleRefence.put("34" ,SDKNavWrapper);
        moduleRefence.put("35" ,SDKNavWrapper);
        moduleRefence.put("38" ,SDKNavWrapper);
        moduleRefence.put("27" ,SDKNavWrapper);//地图
        moduleRefence.put("33" ,SDKNavWrapper);//社区
        moduleRefence.put("32" ,SDKNavWrapper);//圈子
        moduleRefence.put("37" ,"com.example.cmedia.raw.other.ZiMeiTiNewsListFragment");//自媒体列表
        moduleRefence.put("13" ,NewUserCenterHomeFragment);// 个人中心   nav  类型  13
        moduleRefence.put("39" ,PoliticsListFragment);// 问政首页
        moduleRefence.put("40" ,NeedToAskingPoliticsFragment);
        moduleRefence.put("41" ,PoliticsMediaNumberTypeListFragment);
        // OBJECT_POLITICS_NAV holds a class name like the other values, despite being named like a
        // code.
        moduleRefence.put("43" ,OBJECT_POLITICS_NAV);// 问政对象导航
        moduleRefence.put("46" , "com.zc.ContactsNavFragment");//通讯录导航


        moduleRefence.put("48" ,SDKNavWrapper);//有问有答
        // Code "49" is the value of CEBIAN_LANG and maps to the CebianLan class name.
        moduleRefence.put("49" ,CebianLan);//侧边栏导航
        moduleRefence.put("Politics_Choose_Object" ,"com.example.cmedia.raw.other.PoliticsMediaNumberTypeListFragmentV2");//选择政务媒体页面

        moduleRefence.put("50" ,MyImMsgFragment);//我的消息页
        moduleRefence.put("51" ,MyMsgNoteFragment);//我的消息通知页
        moduleRefence.put("52" ,ShanShiPinAttentionPublishList);
        moduleRefence.put("54" ,GuanZhu);//关注列表
        moduleRefence.put("53" , NewsListWidthBannerFragment);//家庭导航
        moduleRefence.put("57" ,"com.fenralia.app.newsmodule.fragment.navlive.TxqcLiveNav");//家庭导航-微直播
        moduleRefence.put("58" ,"com.fenralia.app.newsmodule.fragment.videomonitor.VideoMonitorFragment");//家庭导航-监控设备
        moduleRefence.put("55" ,"com.chinamcloud.project.qinghai.fragment.QingHaiLiveStreamFragment");
        moduleRefence.put("56" ,"com.chinamcloud.project.yunfu.fragment.SearchOrganizationFragment");//组织搜索
        moduleRefence.put("59" ,JUJIDAOHANG);//剧集导航
        // A code with no put here is simply absent, so get returns null for it and the reading
        // code has to handle that.
        moduleRefence.put("88" ,AudioLiveAreaListFragment);//云直播  直播列表视图
    }

}
