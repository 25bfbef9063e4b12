/*
 * Chooses and creates the Fragment that shows a navigation entry or a catalog item, and builds the
 * argument Bundle it receives. getNavigateFragment picks a class name from the category, the style
 * and the second-level navigation test. It builds arguments through setNewsFragmentCatalogArgs and
 * instantiates the class by reflection, falling back to NewsListWidthBannerFragment and then to
 * null. setNewsFragmentCatalogArgs turns a Navigate into one CatalogItem or, through the recursive
 * getCatalogChildren, into a list of them, with getNavigateArgs copying the shared ICatalogNav
 * fields. getViewContentFragment makes the same kind of choice for a single CatalogItem and uses
 * BaseNewsListFragment when no module applies.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.user.utils.LogUtil;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class AppModuleUtils {
    /**
     * The style argument is not the navigate's own style but a threshold on the number of category
     * children: with style 1, a navigate with two children gets SecondNav and one with a single
     * child does not, unless haveSecondNavigate returns true. Any exception, including a null
     * navigate on the first category read, reaches the outer catch and returns null.
     */
    public static Fragment getNavigateFragment(Navigate navigate, int postion, Context context,int style){
        Fragment fragmentItem = null;
        try {
            String temp = "com.example.cmedia.raw.other.NewsListWidthBannerFragment";
            // Categories "49" and "13" never get SecondNav, and the module map is consulted only
            // when this SecondNav test fails.
            if(!"49".equals(navigate.category) && !"13".equals(navigate.getCategory()) &&(Nav2ParserKt.haveSecondNavigate(navigate)
                    || (navigate.getCategoryChildren() != null && navigate.getCategoryChildren().size()>style))){
                temp = "com.example.cmedia.raw.other.SecondNav";
            }else if(ModuleReferenceConfig.moduleRefence.containsKey(navigate.getCategory())){
                temp = ModuleReferenceConfig.moduleRefence.get(navigate.getCategory());
                // The mapped class is replaced only for these exact category and style pairs;
                // other styles of the same category keep the mapped class.
                if("6".equals(navigate.getCategory())) {//直播
                    if(3 == navigate.getStyle()){
                        temp = "com.fenralia.app.newsmodule.fragment.navlive.NavigateLiveFragment";
                    }else if(1 == navigate.getStyle()){
                        temp = "com.fenralia.app.newsmodule.fragment.component.ComponentListFragment";
                    }
                }else if("5".equals(navigate.getCategory()) && navigate.getStyle() == 3) {
                    temp = "com.chinamcloud.project.shanshipin.fragment.ShanShiPinProgramLib";
                }else if("5".equals(navigate.getCategory()) && navigate.getStyle() == 4) {
                    temp = "com.example.cmedia.raw.other.SmallVideoNewsListFragment";
                }else if("30".equals(navigate.getCategory()) && navigate.getStyle() == 1) {
                    temp = "com.zimeiti.fragment.ZiMeiTi2NavType30Style1Fragment";
                }
            }

            try {
                // Fragment.instantiate loads the class by name and attaches the Bundle as
                // arguments; setNewsFragmentCatalogArgs is given a null fragment, so it only
                // builds and returns that Bundle.
                fragmentItem = Fragment.instantiate(context, temp, AppModuleUtils.setNewsFragmentCatalogArgs(navigate, null));
            }catch (Exception e) {
                try {
                    // A class that cannot be loaded or created falls back to the banner list with
                    // the same arguments; if that also fails, the result is null.
                    fragmentItem = Fragment.instantiate(context, "com.example.cmedia.raw.other.NewsListWidthBannerFragment", AppModuleUtils.setNewsFragmentCatalogArgs(navigate, null));
                } catch (Exception e1) {
                    fragmentItem = null;
                }
            }
            // Only HqyNavFragment instances learn their tab position; other fragment types ignore
            // postion.
            if (fragmentItem != null && fragmentItem instanceof HqyNavFragment) {
                ((HqyNavFragment) fragmentItem).navigateIndex = postion;
            }

            if (navigate != null && fragmentItem != null) {
                LogUtil.e("AppModuleUtils-getNavigateFragment->Category->" + navigate.name + navigate.getCategory() + ",,fragment->" + fragmentItem.getClass().getName());
            }
            return fragmentItem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses 1 as the children threshold, so two or more children select SecondNav.
     */
    public static Fragment getNavigateFragment(Navigate navigate, int postion, Context context){

        return getNavigateFragment(navigate,postion,context,1);
    }




    //设置fragemen参数
    public static Bundle setNewsFragmentCatalogArgs(Navigate navigate,Fragment fragment) {
        // The same Bundle is returned whether or not a fragment is passed; a non-null fragment
        // also gets it as its arguments.
        Bundle bundle = new Bundle();
        if("Politics_Choose_Object".equals(navigate.getCategory())){
            bundle.putBoolean("IsStep1Choose",true);
        }

        // A non-null but empty children list takes the else branch and yields an empty catalogs
        // list. This test is not the one used in getNavigateFragment, so category "13" with
        // children still gets the catalogs list even though it never gets SecondNav.
        if("49".equals(navigate.category) || (navigate.getCategoryChildren() == null && !Nav2ParserKt.haveSecondNavigate(navigate))) {//判断有二级导航
            CatalogItem catalog = getNavigateArgs(navigate);
            //设置属性
            bundle.putParcelable("catalog", catalog);
            bundle.putString("id", catalog.getCatid());
            bundle.putString("title", navigate.getName());

        }  else {
            ArrayList<CatalogItem> catalogs = getCatalogChildren(navigate.getCategoryChildren());
            //设置属性
            bundle.putString("title", navigate.getName());
            bundle.putParcelableArrayList("catalogs", catalogs);
        }
        // The whole Navigate is attached under "navigate" whichever branch ran.
        bundle.putSerializable("navigate", navigate);
        if(fragment!=null){
            fragment.setArguments(bundle);
        }

        return bundle;
    }


    //获取二级参数
    public static ArrayList<CatalogItem> getCatalogChildren(List<Navigate.CategoryChildren> categoryChildren) {

        // Converts the children recursively and keeps their order; a null list gives an empty
        // list, never null.
        ArrayList<CatalogItem> catalogs = new ArrayList<>();
        if(categoryChildren == null){
            return catalogs;
        }
        for (Navigate.CategoryChildren categoryChild : categoryChildren) {
            CatalogItem catalogItem = getNavigateArgs(categoryChild);
            //添加icon属性
            catalogItem.setIcon_width(categoryChild.getIcon_width());
            catalogItem.setIcon_height(categoryChild.getIcon_height());
            // Only the first icon of the child is kept; a null or empty icon list leaves the
            // item's icon unset.
            if (categoryChild.getIcon() != null && !categoryChild.getIcon().isEmpty()) {
                catalogItem.setIcon(categoryChild.getIcon().get(0));
            }
            //添加3级
            if (categoryChild.getCategoryChildrenList() != null && categoryChild.getCategoryChildrenList().size() > 0) {
                catalogItem.setThree_navigate_string(categoryChild.getThree_navigate_string());
                catalogItem.setCatalogItems(getCatalogChildren(categoryChild.getCategoryChildrenList()));
            }
            catalogs.add(catalogItem);
        }
        return catalogs;
    }

    //获取navgation属性
    public static CatalogItem getNavigateArgs(ICatalogNav item) {
        // Navigate and its CategoryChildren both arrive here as ICatalogNav; icon data and nested
        // items are not copied here but are added by getCatalogChildren.
        CatalogItem catalog = new CatalogItem();
        catalog.setNavigate(item.getNavigate());
        catalog.setCatalogStyle(item.getStyle());
        catalog.setCatid(item.getId());

        catalog.setLbsNavigateDataId(item.getLbsNavigateDataId());
        catalog.setCatalog_type(item.getCategory());
        catalog.setCatname(item.getName());
        catalog.setLbs_ide(item.getLbs_ide());
        catalog.setLbsItem(item.getLbsItem());
        catalog.setSnavigate_type(item.getSnavigate_type());
        catalog.setLbsItemList(item.getLbsItemList());
        catalog.setAmbushArrayList(item.getAmbushList());
        catalog.setStyleOther(item.getStyleOther());
        catalog.setAfpAdCatalog(item.getAfpAdCatalog());
        catalog.setIs_second_navigate(item.getIs_second_navigate());
        catalog.setIs_select_politics_spider(item.getIs_select_politics_spider());
        catalog.setSecond_is_home(item.getSecond_is_home());
        catalog.setSecond_icon_info(item.getSecondIconInfo());
        catalog.setPolitics_type(item.getPolitics_type());
        catalog.setPolitics_identification(item.getPolitics_identification());
        catalog.setPolitics_class_show(item.getPolitics_class_show());
        catalog.setTag_name(item.getTag_name());
        return catalog;
    }

public static Fragment getViewContentFragment(Context context, CatalogItem item) {
        // item is read here, outside any try block, so a null item throws to the caller.
        Log.i("#CM", "type: " + item.getCatalog_type() + ", style: " + item.getCatalogStyle());
        Bundle bundle = new Bundle();
        Fragment fragmentItem = null;
        String temp = null;
        try {
            // useModule stays false for unmapped catalog types, which sends them to
            // BaseNewsListFragment below.
            boolean useModule = false;
            if(ModuleReferenceConfig.moduleRefence.containsKey(item.getCatalog_type())){
                // A mapped type with nested items opens HammerNavigateSub, except type "49", which
                // always goes through its mapped class.
                if(!"49".equals(item.getCatalog_type()) && item.getCatalogItems() != null && item.getCatalogItems().size()>0){
                    temp = "com.fenralia.app.newsmodule.fragment.navigate.HammerNavigateSub";
                }else{
                    temp = ModuleReferenceConfig.moduleRefence.get(item.getCatalog_type());
                    if("6".equals(item.getCatalog_type())) {//直播
                        if(3 == item.getCatalogStyle()){
                            temp = "com.fenralia.app.newsmodule.fragment.navlive.NavigateLiveFragment";
                        }else if(1 == item.getCatalogStyle()){
                            temp = "com.fenralia.app.newsmodule.fragment.component.ComponentListFragment";
                        }
                    } else if("5".equals(item.getCatalog_type()) && item.getCatalogStyle() == 3) {
                        temp = "com.chinamcloud.project.shanshipin.fragment.ShanShiPinProgramLib";
                    } else if("5".equals(item.getCatalog_type()) && item.getCatalogStyle() == 4) {
                        temp = "com.example.cmedia.raw.other.SmallVideoNewsListFragment";
                    }else if("30".equals(item.getCatalog_type()) && item.getCatalogStyle() == 1) {
                        temp = "com.zimeiti.fragment.ZiMeiTi2NavType30Style1Fragment";
                    }else {
                        temp = ModuleReferenceConfig.moduleRefence.get(item.getCatalog_type());
                        Log.i("#CM", "step6: className " + temp);
                    }
                }

                // SecondNav falls back to the plain news list
                useModule = !"com.example.cmedia.raw.other.SecondNav".equals(temp);
            }
            if (!useModule) {
                // This path sets only catalog and id, with no catalogs list and no IsStep1Choose
                // flag.
                fragmentItem = Fragment.instantiate(context, "com.example.cmedia.raw.other.BaseNewsListFragment");
                bundle.putParcelable("catalog", item);
                bundle.putString("id", item.getCatid());
                fragmentItem.setArguments(bundle);
                if (item != null && fragmentItem != null) {
                    LogUtil.e("AppModuleUtils-getViewContentFragment->catalog_type->" + item.getTitle() + item.getCatalog_type() + ",,fragment->" + fragmentItem.getClass().getName());
                }
                return fragmentItem;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returns whatever was created before the failure, which is null if instantiation
            // itself threw.
            return fragmentItem;
        }

        Fragment moduleFragment = null;
        try {
            try {
                // The two-argument instantiate attaches no arguments, so the Bundle is set
                // afterwards.
                moduleFragment = Fragment.instantiate(context, temp);
                Log.i("#CM", "step7: true fragmentItem " + moduleFragment);
            } catch (Exception e) {
                Log.i("#CM", "exception: " + e);
                e.printStackTrace();
                try {
                    moduleFragment = Fragment.instantiate(context, "com.example.cmedia.raw.other.NewsListWidthBannerFragment");
                    Log.i("#CM", "step8: false fragmentItem " + moduleFragment);
                } catch (Exception e1) {
                    Log.i("#CM", "exception: " + e1);
                    e1.printStackTrace();
                }
            }

            // The item is passed twice, alone under "catalog" and as a one-element "catalogs"
            // list, so the fragment can read either key.
            ArrayList<CatalogItem> catalogs = new ArrayList<>();
            catalogs.add(item);
            //设置属性
            if("Politics_Choose_Object".equals(item.getCatalog_type())){
                bundle.putBoolean("IsStep1Choose",true);
            }
            bundle.putParcelable("catalog", item);
            bundle.putString("id", item.getCatid());
            bundle.putParcelableArrayList("catalogs", catalogs);
            // If both instantiations failed, moduleFragment is null here, and the resulting
            // exception reaches the catch below, which returns null.
            moduleFragment.setArguments(bundle);

            if (item != null && moduleFragment != null) {
                LogUtil.e("AppModuleUtils-getViewContentFragment->catalog_type->" + item.getTitle() + item.getCatalog_type() + ",,fragmentItem->" + moduleFragment.getClass().getName());
            }
            return moduleFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
