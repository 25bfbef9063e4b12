/*
 * Shows a navigation screen under a search bar. It builds a starting CatalogItem and Navigate
 * either from the launch URI's query parameters or from intent extras, then asks
 * NavigateDataInvoker for that catalog's children. success and fault both end in
 * initNavigateChild, which hosts a NestedNav fragment with the collected catalogs and hides the
 * loading view. When launched from a URI, success replaces the built catalog with the first one
 * returned. Search taps call SearchActivity's static start methods by reflection. The static
 * catalogId and the shared flag in ArticleListDataWithAdv tie instances to the search screen.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.cmedia.R;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SearchNavigateActivity extends BaseBackActivity implements DataInvokeCallBack<NavigateListReciver>, View.OnClickListener {
    /**
     * Key used both for the incoming catalog extra and for the list placed in the fragment
     * arguments.
     */
    public static final String Catalogs = "catalogs";
    protected View mEmptyContent;
    protected Fragment navigateFragment;
    /**
     * Filled in success and handed to the fragment; finish clears it and sets it to null.
     */
    protected ArrayList<CatalogItem> catalogs = new ArrayList();
    CatalogItem catalog;
    NavigateDataInvoker navigateDatainvoker;
    protected View mLoadingView;
    /**
     * Set only in initNavigateChild, and it gates both needLoadTopSecondBgSkin and
     * getNewsDetailNavigateBarStyle.
     */
    boolean needLoadSecondBg = false;
    Navigate navigate = null;
    /**
     * True only when the whole URI branch ran without an exception; it is passed to the invoker
     * and tells success to rewrite the first returned catalog.
     */
    boolean isUriArgs = false;
    boolean showSecondTag = false;
    private String id_2;
    private View search;
    private View searchBox;
    private ImageView back;
    private ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the search screen as shown in ArticleListDataWithAdv; onResume sets it again and
        // onDestroy clears it.
        setAnd(true);
        mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        mEmptyContent = Utility.findViewById(mRootView, R.id.mEmptyContent);
        back = findViewById(R.id.mTop_back);
        logo = findViewById(R.id.app_logo);
        search = findViewById(R.id.search_img);
        searchBox = findViewById(R.id.search_box);
        back.setOnClickListener(this);
        searchBox.setOnClickListener(this);
        search.setOnClickListener(this);
        loadLogo();
        if (getIntent().getData() != null) {
            try {
                String title = getIntent().getData().getQueryParameter("title");
                id_2 = getIntent().getData().getQueryParameter("id");
                String navname = getIntent().getData().getQueryParameter("navname");
                // Boolean.valueOf yields true only for "true" in any case, so a missing or other
                // value gives false.
                showSecondTag = Boolean.valueOf(getIntent().getData().getQueryParameter("showSecond"));
                catalog = new CatalogItem();
                // String.valueOf turns a missing type parameter into the text "null", not a null
                // reference.
                catalog.setCatalog_type(String.valueOf(getIntent().getData().getQueryParameter("type")));
                catalog.setCatid(id_2);
                // navname wins over title, so navname "" with title "News" gives "News".
                catalog.setCatname(!TextUtils.isEmpty(navname) ? navname : title);
                navigate = new Navigate();
                navigate.setCategory(catalog.getCatalog_type());
                navigate.sname = !TextUtils.isEmpty(navname) ? navname : title;
                navigate.name = !TextUtils.isEmpty(navname) ? navname : title;
                navigate.id = id_2;
                catalog.setNavigate(navigate);
                // Left false if any step above throws, in which case catalog may be only partly
                // filled.
                isUriArgs = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            catalog = getIntent().getParcelableExtra(Catalogs);
            showSecondTag = getIntent().getBooleanExtra("showSecondTag", false);
            navigate = getIntent().getParcelableExtra("navigate");
            catalog.setNavigate(navigate);
        }

        // Child catalogs are requested only when a catalog exists, so nothing loads otherwise.
        if (catalog != null) {
            navigateDatainvoker = new NavigateDataInvoker(this);
            navigateDatainvoker.invokeChildNavigate(catalog.getCatid(), this, isUriArgs);
        }
    }


    /**
     * Reads the public static pageIndex from a home activity class by reflection, defaulting to 0
     * if it is absent. It then walks the cached MMKV configuration along
     * data.navigate[pageIndex].top_bar.left and loads the first "logo" entry's URL into the logo
     * view with Glide. Any missing cache entry or key ends in the catch and leaves the logo
     * unchanged.
     */
    private void loadLogo() {
        try {
            Field fields[] = Class.forName("com.fenralia.app.appfactory.activity.home.HomeActivityBase").getFields();
            int pageIndex = 0;
            for (Field f : fields) {
                if (f.getName().equals("pageIndex")) {
                    f.setAccessible(true);
                    pageIndex = (Integer) f.get(null);
                    break;
                }
            }
            String json = MMKV.defaultMMKV().getString("CACHE_CONFIGURATION", null);

            JSONObject obj = JSONObject.parseObject(json);
            obj = obj.getJSONObject("data");
            JSONArray ary = obj.getJSONArray("navigate");
            obj = ary.getJSONObject(pageIndex);
            obj = obj.getJSONObject("top_bar");
            ary = obj.getJSONArray("left");
            // No left-side entries means the layout's own logo stays.
            if (ary == null) return;
            if (ary.size() <= 0) return;
            for (int i = 0; i < ary.size(); i++) {
                obj = ary.getJSONObject(i);
                String lstr = obj.getString("type");
                if (lstr == null) continue;
                if (lstr.equals("logo")) {
                    lstr = obj.getString("logo");
                    // The first "logo" entry decides the result; if its URL is empty, later
                    // entries are not checked.
                    if (lstr == null || lstr.equals("")) return;
                    Glide.with(this).load(lstr).into(logo);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void renderTitleBarIconColor() {
        super.renderTitleBarIconColor();
    }

    public int getLayoutResID() {
        return R.layout.aappfactory_navigate_activity_search;
    }

    /**
     * Builds the NestedNav arguments. The fragment receives the collected catalogs only when
     * showSecondTag is true, and an empty list otherwise. The Intent.ACTION_INSERT string serves
     * here as the key of a boolean argument.
     */
    protected void initNavigateChild() {
        navigateFragment = new NestedNav();
        Bundle args = new Bundle();
        if (showSecondTag) {
            args.putParcelableArrayList(Catalogs, catalogs);
        } else {
            args.putParcelableArrayList(Catalogs, new ArrayList<CatalogItem>());
        }
        args.putSerializable("navigate", navigate);
        args.putBoolean(Intent.ACTION_INSERT, true);
        navigateFragment.setArguments(args);


        // Exactly one catalog of type "9", "18" or "10" turns on the second background, before the
        // fragment is committed.
        if (catalogs.size() == 1) {
            String cattype = catalogs.get(0).getCatalog_type();
            if ("9".equals(cattype) || "18".equals(cattype) || "10".equals(cattype)) {
                needLoadSecondBg = true;
                loadSecondSkinBg();
            }
        }

        FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
        transation.replace(R.id.navigateContent, navigateFragment);
        transation.show(navigateFragment);
        // Commits synchronously, without throwing if the activity state has already been saved.
        transation.commitNowAllowingStateLoss();
        // Both success and fault reach this, so the loading view is hidden either way.
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        // The second background needs both this activity's flag and the base class's permission.
        return needLoadSecondBg && super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // The link-news bar style applies only while the second background is on; otherwise this
        // returns null.
        if (needLoadSecondBg) return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getLinkNewsBar();
        return null;
    }

    /**
     * Title priority runs server-configured title, then the catalog name when isNavigateTitle
     * holds, then the "title" extra. Nothing is set while the second background skin is active.
     */
    protected void setNewsTitle() {
        if (needLoadTopSecondBgSkin()) return;

        String tit = getServerConfigTitle();

        if (!TextUtils.isEmpty(tit)) setTitle(tit);
        else {
            if (isNavigateTitle() && catalog != null) {
                setTitle(catalog.getCatname());
            } else {
                tit = getIntent().getStringExtra("title");
                if (!TextUtils.isEmpty(tit)) setTitle(tit);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (navigateDatainvoker != null) {
            navigateDatainvoker.destory();
        }
        navigateDatainvoker = null;
        if (catalogs != null) {
            catalogs.clear();
        }
        catalogs = null;
    }

    @Override
    public void success(NavigateListReciver nr) {
        if (isUriArgs) {
            if (nr.catalogs.size() > 0) {
                CatalogItem ci = nr.catalogs.remove(0);
                String title = ci.getCatname();
                catalog = ci;
                navigate = ci.getNavigate();
                // Types "43" and "40" always turn second tags off and collapse the list to this
                // catalog. Politics types 4 and 5 get fixed titles, and other types get a string
                // resource formatted with the politics identification.
                if (TextUtils.equals("43", catalog.getCatalog_type()) || TextUtils.equals("40", catalog.getCatalog_type())) {//我想问领导
                    showSecondTag = false;
                    // A value of 1 rewrites the type on both catalog and navigate to
                    // "Politics_Choose_Object".
                    if (catalog.is_select_politics_spider == 1) {
                        catalog.setCatalog_type("Politics_Choose_Object");
                        navigate.setCategory("Politics_Choose_Object");
                        if (catalog.getPolitics_type() == 4 || catalog.getPolitics_type() == 5) {
                            if (catalog.getPolitics_type() == 4) {
                                setTitle("给书记写信");
                            } else {
                                setTitle("给专员写信");
                            }
                        } else {
                            setTitle(getResources().getString(R.string.politics_objects, catalog.getPolitics_identification()));
                        }
                    } else {
                        if (catalog.getPolitics_type() == 4 || catalog.getPolitics_type() == 5) {
                            if (catalog.getPolitics_type() == 4) {
                                setTitle("给书记写信");
                            } else {
                                setTitle("给专员写信");
                            }
                        } else {
                            setTitle(getResources().getString(R.string.iwant_ask_politic, catalog.getPolitics_identification()));
                        }
                        // Only this branch restyles the title text: not bold, no font padding, and
                        // the dimen20sp size in pixels.
                        if (mTitlebar_name != null) {
                            mTitlebar_name.getPaint().setFakeBoldText(false);
                            mTitlebar_name.setIncludeFontPadding(false);
                            mTitlebar_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen20sp));
                        }
                    }
                    nr.catalogs.clear();
                    catalogs.clear();
                    nr.catalogs.add(catalog);
                } else {
                    // A non-empty returned name is copied onto the catalog and both navigate
                    // names.
                    if (!TextUtils.isEmpty(title)) {
                        catalog.setCatname(title);
                        navigate.setName(title);
                        navigate.setSname(title);
                        navigate.setSecond_navigate(ci.getNavigate().getSecond_navigate());
                    }
                    // The list collapses to the single catalog when it has no second navigation or
                    // second tags are off.
                    if (catalog.getIs_second_navigate() == 0 || !showSecondTag) {
                        nr.catalogs.clear();
                        catalogs.clear();
                        nr.catalogs.add(catalog);
                    }
                }
            }
        }
        // Non-URI launches append the returned catalogs unchanged.
        catalogs.addAll(nr.catalogs);
        initNavigateChild();
    }

    /**
     * Paints the title bar and the status bar with the same color.
     */
    public void refreshNavBarColor(int color) {
        mTitileBar.setBackgroundColor(color);
        StatusBarUtil.setColorNoTranslucent(this, color);
    }

    @Override
    public void fault(Object e) {
        initNavigateChild();
    }


    @Override
    public int getStatusBarColor() {
        // A fullscreen window gets a transparent status bar; otherwise the base color is used.
        int flag = getWindow().getAttributes().flags;
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return Color.TRANSPARENT;
        }
        return super.getStatusBarColor();
    }

    /**
     * Static, so one value is shared by every instance; onDestroy clears it and getCatId reads it.
     */
    private static String catalogId;

    public static void setCatalogId(int code) {
        // Codes other than 0, 1 and 2 leave the previous value in place.
        switch (code) {
            case 0:
                catalogId = "1580,10";
                break;
            case 1:
                catalogId = "1581,906";
                break;
            case 2:
                catalogId = "1582,10";
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shown flag and the shared catalogId.
        setAnd(false);
        catalogId = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mTop_back) {
            finish();
        } else if (id == R.id.search_box || id == R.id.search_img) {
            try {
                // Each public method named start is invoked statically with this activity and the
                // result of getCatId; a reflection failure is only logged.
                Class<?> cls = Class.forName("com.example.cmedia.raw.other.SearchActivity");
                for (Method method : cls.getMethods()) {
                    if (method.getName().equals("start")) {
                        method.invoke(null, this, getCatId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records in ArticleListDataWithAdv whether this search screen is showing.
     */
    private void setAnd(boolean b) {
        ArticleListDataWithAdv.setSearchActivityIsShow(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAnd(true);
    }

    /**
     * Returns ArticleListDataWithAdv's catid, replacing it with catalogId only when it is "1580",
     * "1581" or "1582" and catalogId is set. For example, after setCatalogId(1) a catid of "1581"
     * becomes "1581,906"; with catalogId null it stays "1581".
     */
    private String getCatId() {
        String catid = ArticleListDataWithAdv.getCatidt();
        if (catid != null && (catid.equals("1580") || catid.equals("1581") || catid.equals("1582"))) {
            catid = catalogId != null ? catalogId : catid;
        }
        return catid;
    }
}
