/*
 * Sets up a navigation screen from either the launching URI's query parameters or intent extras,
 * sets the title, and requests the catalog's child navigation through NavigateDataInvoker. The
 * invoker answers through success or fault, and both end in initNavigateChild, which commits the
 * content fragment and hides the loading view. On a URI launch, success swaps in the first
 * returned item as the catalog and may rewrite its type and the title. The fields catalog,
 * navigate, catalogs, isUriArgs and showSecondTag carry state from onCreate to those callbacks,
 * and finish releases the invoker and the list.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.cmedia.R;

import java.util.ArrayList;

public class NavigateActivity extends BaseBackActivity
        implements DataInvokeCallBack<NavigateListReciver> {
    /**
     * Fragment committed into navigateContent; initNavigateChild chooses it, and
     * setPoliticsTitleBar checks its type.
     */
    protected Fragment navigateFragment;

    /**
     * Key used both for the catalog extra read in onCreate and for the list argument passed to
     * NestedNav.
     */
    public static final String Catalogs = SecondNav.Catatlogs;

    protected View mLoadingView, mEmptyContent;

    /**
     * Filled in success from the returned children; NestedNav receives it only when showSecondTag
     * is true, otherwise an empty list.
     */
    protected ArrayList<CatalogItem> catalogs = new ArrayList<>();
    NavigateDataInvoker navigateDatainvoker;
    CatalogItem catalog;
    /**
     * Set only when exactly one catalog of type "9", "18" or "10" arrives; both skin overrides
     * below read it.
     */
    boolean needLoadSecondBg = false;
    Navigate navigate = null;
    /**
     * Becomes true only if URI parsing reaches its last step; it is sent to the request as flag 1
     * and makes success treat the first returned item as this screen's catalog.
     */
    boolean isUriArgs = false;
    boolean showSecondTag = false;
    String intentTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        mEmptyContent = Utility.findViewById(mRootView, R.id.mEmptyContent);

        // URI launch: title, id, navname, showSecond and type come from query parameters; an empty
        // navname falls back to the title for every name field.
        if (getIntent().getData() != null) {
            try {
                intentTitle = getIntent().getData().getQueryParameter("title");
                setTitle(intentTitle);
                String id = getIntent().getData().getQueryParameter("id");
                String namev = getIntent().getData().getQueryParameter("navname");
                showSecondTag = Boolean.parseBoolean(getIntent().getData().getQueryParameter("showSecond"));
                catalog = new CatalogItem();
                catalog.setCatalog_type(
                        String.valueOf(getIntent().getData().getQueryParameter("type")));
                catalog.setCatid(id);
                catalog.setCatname(TextUtils.isEmpty(namev) ? intentTitle : namev);
                navigate = new Navigate();
                navigate.setCategory(catalog.getCatalog_type());
                navigate.sname = TextUtils.isEmpty(namev) ? intentTitle : namev;
                navigate.name = TextUtils.isEmpty(namev) ? intentTitle : namev;
                navigate.id = id;
                catalog.setNavigate(navigate);
                // Set last, so an exception in any earlier step leaves it false even though
                // catalog may already exist.
                isUriArgs = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Extra launch: the catalog arrives as a Parcelable and is linked to the separately
            // passed navigate object.
            catalog = getIntent().getParcelableExtra(Catalogs);
            showSecondTag = getIntent().getBooleanExtra("showSecondTag", false);
            intentTitle = getIntent().getStringExtra("title");
            navigate = getIntent().getParcelableExtra("navigate");
            if (catalog != null) {
                catalog.setNavigate(navigate);
            }
        }

        // Type "43" clears the title; otherwise a non-empty intent title wins over the catalog
        // name.
        if (catalog != null && "43".equals(catalog.getCatalog_type())) {
            setTitle("");
        } else {
            if (!TextUtils.isEmpty(intentTitle)) {
                setTitle(intentTitle);
            } else if (catalog != null) {
                setTitle(catalog.getCatname());
            }
        }

        // Without a catalog no request is made, so neither callback runs and initNavigateChild is
        // never reached.
        if (catalog != null) {
            navigateDatainvoker = new NavigateDataInvoker(this);
            navigateDatainvoker.invokeChildNavigate(catalog.getCatid(), this, isUriArgs);
        }
    }

    /**
     * Only for NeedToAskingPoliticsFragment: white bar, text buttons replace the back arrow, and
     * the right-hand button forwards to the fragment's onSubmit.
     */
    private void setPoliticsTitleBar() {
        if (navigateFragment instanceof NeedToAskingPoliticsFragment) {
            StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
            mTitileBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitlebar_name.setTextColor(getResources().getColor(R.color._333));
            setBackText("取消", getResources().getColor(R.color._666));
            setMoreText("提交", getResources().getColor(R.color._666));

            mBackText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            mMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onSubmit runs only when FunKt.isFastClick() returns true.
                    if (FunKt.isFastClick()) {
                        ((NeedToAskingPoliticsFragment) navigateFragment).onSubmit();
                    }
                }
            });
            mTop_back.setVisibility(View.GONE);
            mMoreText.setVisibility(View.VISIBLE);
            mBackText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_navigate_activity;
    }

    /**
     * Builds the arguments first, then may replace NestedNav, so the arguments go only to
     * NestedNav and never to a replacement fragment.
     */
    protected void initNavigateChild() {
        navigateFragment = new NestedNav();

        Bundle args = new Bundle();
        if (showSecondTag) {
            args.putParcelableArrayList(Catalogs, catalogs);
        } else {
            ArrayList<CatalogItem> catalogItems = new ArrayList<>();
            args.putParcelableArrayList(Catalogs, catalogItems);
        }
        args.putSerializable("navigate", navigate);
        args.putBoolean(Intent.ACTION_INSERT, true);
        navigateFragment.setArguments(args);
        // A single child catalog can switch to a direct content fragment; that fragment is built
        // from the screen's catalog field, not from catalogs.get(0).
        if (catalogs.size() == 1) {
            String type = catalogs.get(0).getCatalog_type();
            if ("9".equals(type)
                    || "18".equals(type)
                    || "10".equals(type)) {
                needLoadSecondBg = true;
                loadSecondSkinBg();
            }

            Fragment tempFragment = AppModuleUtils.getViewContentFragment(NavigateActivity.this, catalog);
            // A null result keeps NestedNav with its arguments.
            if (tempFragment != null) {
                navigateFragment = tempFragment;
            }
        }
        // Must follow the fragment choice because it checks navigateFragment's type.
        setPoliticsTitleBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.navigateContent, navigateFragment);
        ft.show(navigateFragment);
        // Commits synchronously and does not throw if the activity state was already saved.
        ft.commitNowAllowingStateLoss();
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        // Both this screen's flag and the base class setting must be true.
        return needLoadSecondBg && super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // A bar style comes from the server config only on the single-catalog types above;
        // otherwise null.
        if (needLoadSecondBg) {
            return AppFactoryGlobalConfig.getAppServerConfigInfo(
                    NavigateActivity.this).getLinkNewsBar();
        }
        return null;
    }

    /**
     * Releases the invoker and empties the list; catalogs is null afterwards.
     */
    @Override
    public void finish() {
        super.finish();
        if (null != navigateDatainvoker) {
            navigateDatainvoker.destory();
        }
        navigateDatainvoker = null;
        if (catalogs != null) {
            catalogs.clear();
        }
        catalogs = null;
    }

    /**
     * Example for a URI launch returning [A, B, C]: A is removed and becomes catalog; for type
     * "43" or "40" the list becomes [A] and catalogs is cleared, otherwise catalogs gets B and C.
     * Extra launches append every result.
     */
    @Override
    public void success(NavigateListReciver result) {
        if (isUriArgs && result.catalogs.size() > 0) {
            CatalogItem queryNavItem = result.catalogs.remove(0);
            String titleName = queryNavItem.getCatname();
            catalog = queryNavItem;
            navigate = catalog.getNavigate();
            if ("43".equals(catalog.getCatalog_type())
                    || "40".equals(catalog.getCatalog_type())) {
                showSecondTag = false;
                // Type is rewritten in both catalog and navigate so later fragment lookup sees the
                // new category.
                if (catalog.is_select_politics_spider == 1)//指定部门
                {
                    catalog.setCatalog_type("Politics_Choose_Object");
                    navigate.setCategory("Politics_Choose_Object");
                    // Politics types 4 and 5 get fixed titles; other types get a formatted title
                    // only when intentTitle is null, so an empty string set from extras keeps the
                    // current title.
                    if (catalog.getPolitics_type() == 4 || catalog.getPolitics_type() == 5) {
                        if (catalog.getPolitics_type() == 4)
                            setTitle("给书记写信");
                        else
                            setTitle("给专员写信");
                    } else if (null == intentTitle)
                        setTitle(getResources().getString(R.string.politics_objects, catalog.getPolitics_identification()));
                } else {
                    if (catalog.getPolitics_type() == 4 || catalog.getPolitics_type() == 5) {
                        if (catalog.getPolitics_type() == 4)
                            setTitle("给书记写信");
                        else
                            setTitle("给专员写信");
                    } else if (null == intentTitle) {
                        setTitle(getResources().getString(R.string.iwant_ask_politic, catalog.getPolitics_identification()));
                    }

                    // Plain, 20sp title text without font padding for this branch only.
                    if (mTitlebar_name != null) {
                        mTitlebar_name.getPaint().setFakeBoldText(false);
                        mTitlebar_name.setIncludeFontPadding(false);
                        mTitlebar_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen20sp));
                    }
                }
                // Leaves the catalog as the only result, so catalogs ends with one entry and the
                // single-catalog path in initNavigateChild applies.
                result.catalogs.clear();
                catalogs.clear();
                result.catalogs.add(catalog);
            } else {
                // The server name replaces the URI-supplied names, and the server's second
                // navigation is copied onto navigate.
                if (!TextUtils.isEmpty(titleName)) {
                    catalog.setCatname(titleName);
                    navigate.setName(titleName);
                    navigate.setSname(titleName);
                    navigate.setSecond_navigate(queryNavItem.getNavigate().getSecond_navigate());
                }
                // With second navigation, anything collected before is dropped before the results
                // are appended.
                if (catalog.getIs_second_navigate() == 1 || showSecondTag) {
                    catalogs.clear();
                    if (!isUriArgs) {
                        result.catalogs.add(0, catalog);
                    }
                }
            }
        }
        catalogs.addAll(result.catalogs);
        initNavigateChild();
    }

    public void refreshNavBarColor(int navBarBgColor) {
        mTitileBar.setBackgroundColor(navBarBgColor);
        StatusBarUtil.setColorNoTranslucent(NavigateActivity.this, navBarBgColor);
    }

    /**
     * A failed request still builds the screen, using whatever catalogs holds, normally empty.
     */
    @Override
    public void fault(Object result) {
        initNavigateChild();
    }

    @Override
    public int getStatusBarColor() {
        // A fullscreen window gets a transparent status bar.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN)
            return Color.TRANSPARENT;
        return super.getStatusBarColor();
    }
}
