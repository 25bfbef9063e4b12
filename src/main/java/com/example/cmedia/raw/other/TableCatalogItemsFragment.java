/*
 * Shows a row of catalog tabs above a ViewPager that holds one content fragment per visible
 * catalog item, plus an edit panel (EditColumnViewX) for reordering and picking channels. onCreate
 * registers a login receiver on the host activity, and onDestroy unregisters it. initView binds
 * the views and styles the top bar from the server "frame" setting. After a 500 ms delay it runs
 * initTableView and then setTabLayoutData to build the tabs from the edit panel's shown data.
 * onChange, onSelect and updateChildItemFragment later rebuild, select or rename tabs using the
 * shared mShowMenuData, list and lastSelectIndex. choosed, unChosoed and onHiddenChanged pass
 * visibility state on to the child page fragments.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.cmedia.R;
import com.fenralia.app.user.broad.LoginBroadcast;
import com.fenralia.app.user.model.IUserInfo;
import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TableCatalogItemsFragment extends TableCatalogItemsFragmentBase<CatalogItem> implements LoginBroadcast.UserInfoChanged, View.OnClickListener, EditColumnViewX.OnChangeListener, EditColumnViewX.OnChannelSelectLisener, ISecondFragment {

    /**
     * Registered on the host activity in onCreate and unregistered in onDestroy; between those
     * calls its userInfoChanged callback points at this fragment.
     */
    LoginBroadcast loginBroadcast;

    protected View menuBtnContainer;

    protected ImageButtonX menuBtnTab;
    NetImageView skinHeaderBgImage;
    CircularImageViewX userIcon;
    /**
     * Created by setTabLayoutData and afterwards refilled in place by onChange; it is also handed
     * to the edit panel when the panel opens.
     */
    protected List<CatalogItem> mShowMenuData;// 添加的加号时获取已经显示的值

    EditColumnViewX mEditColumnView;// 排序编辑
    View loadingLayout;
    /**
     * True only when the server config has an other-function block whose navigate_edit is above 0;
     * it decides whether the expand control is shown and clickable.
     */
    boolean openNavigateEdit;

    RelativeLayout mShowEdit;
    ImageView expand_Btn;
    /**
     * Content fragments currently handed to the pager; rebuilt from scratch by setTabLayoutData
     * and onChange. Items for which getViewContentFragment returns null are skipped, so this list
     * can be shorter than mShowMenuData.
     */
    List<Fragment> list = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginBroad();
    }

    protected void initLoginBroad() {
        // Listens for the "SignIn" and "SignOut" actions through the activity's registerReceiver,
        // not the LocalBroadcastManager used elsewhere in this class; the activity must already be
        // attached, which holds during onCreate.
        loginBroadcast = new LoginBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SignIn");
        filter.addAction("SignOut");
        getActivity().registerReceiver(loginBroadcast, filter);
        loginBroadcast.userInfoChanged = this;
    }

    @Override
    protected void initTableView() {
        super.initTableView();

        // mEditColumnView is only assigned here, so setTabLayoutData and onClick, which both read
        // it, depend on this method having run first.
        mEditColumnView = (EditColumnViewX) findViewById(R.id.editcolumnview);
        if (mNavigate != null) mEditColumnView.setCataLogId(mNavigate.getId());
        // 初始化数据
        NavToolKt.initData(mEditColumnView, navigateItems);
        NavToolKt.setAdapters(mEditColumnView);
        // saveChannel runs on a plain background thread; nothing in this class waits for it, so it
        // runs alongside the tab setup that follows.
        new Thread() {
            @Override
            public void run() {
                NavToolKt.saveChannel(mEditColumnView);
            }
        }.start();

        mEditColumnView.setOnChangeListener(this);// 排序数据回调
        mEditColumnView.setOnChannelSelectLisener(this); //选择item的回调

        mShowEdit = (RelativeLayout) findViewById(R.id.expand_container_taps);

        loadingLayout = findViewById(R.id.loadingLayout);

        // The config is read twice; a null other-function block short-circuits to false, leaving
        // the expand control hidden.
        openNavigateEdit = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                .getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                .getOtherFunction().getNavigate_edit() > 0;
        if (!openNavigateEdit) {
            mShowEdit.setVisibility(View.GONE);
        } else {
            mShowEdit.setVisibility(View.VISIBLE);
            mShowEdit.setOnClickListener(this);
            // When the string resource equals "1" the alternate expand icon is used; any other
            // value keeps the icon from the layout.
            boolean isNewStyle = "1".equals(getActivity().getResources().getString(R.string.navigate_editi_iconstyle));
            expand_Btn = (ImageView) Utility.findViewById(mRootView, R.id.expand_Btn);
            if (isNewStyle) {
                expand_Btn.setImageResource(R.drawable.new_expand_ico);
            }
        }
    }

    @Override
    public void initView() {
        // Views fetched through Utility.findViewById may be absent from a layout, which is why
        // userIcon and menuBtnContainer are null-checked below.
        skinHeaderBgImage = (NetImageView) Utility.findViewById(mRootView, R.id.skinHeaderBgImage);

        userIcon = (CircularImageViewX) Utility.findViewById(mRootView, R.id.userIcon);
        if (userIcon != null) {
            userIcon.checkFilesuffix = false;
            userIcon.defaultBackGroundColor = 0;
            userIcon.defaultRes = R.drawable.new_user_logo_login;
            // FIT_XY is applied only after a successful load, so the default placeholder keeps the
            // layout's scale type; a failed load changes nothing.
            userIcon.completeListener = new NetImageViewOld.ImgLoadingComplete() {
                @Override
                public void onComplete() {
                    userIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                }

                @Override
                public void loadFailed() {

                }
            };
        }

        menuBtnTab = (ImageButtonX) Utility.findViewById(mRootView, R.id.menuBtnTab);
        menuBtnContainer = Utility.findViewById(mRootView, R.id.menuBtnContainerappfac);


        // Hidden by default; setTopCatalogElementChilds shows it again only on the home activity
        // for frames "8" and "2".
        if (menuBtnContainer != null) menuBtnContainer.setVisibility(View.GONE);

        mContentViewPager = (ViewPager) Utility.findViewById(mRootView, R.id.mContentViewPager);
        mCatalogItemContainer = (XTabLayout) mRootView.findViewById(R.id.mCatalogItemContainer);
        topContainer = mRootView.findViewById(R.id.topContainer);
        // topContainer, menuBtnTab and menuBtnContainer must be assigned before
        // setTopCatalogElementChilds runs, because it uses them directly.
        getArgs();
        setListener();
        setTopCatalogElementChilds();
        // Tab setup waits 500 ms, and the loading layout stays visible until then; a view left
        // or closed by then is not set up. initTableView must run before setTabLayoutData,
        // because mEditColumnView is only assigned there and setTabLayoutData reads its shown data.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null view means the fragment's view was torn down during the delay, so none of
                // the views below are touched.
                if (getView() == null) return;
                //获取标题菜单数据
                initTableView();
                setTabLayoutData();
                loadingLayout.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void onPageSelected(int position) {
        // Passes the newly shown page index to the base class's choosedIndexNavigate.
        choosedIndexNavigate(position);
    }

    @Override
    protected void setTabLayoutData() {
        // The shown items are copied into a new list, so later clear/addAll calls on mShowMenuData
        // in onChange do not change the list object returned by getShowData.
        List<CatalogItem> showData = mEditColumnView.getShowData();

        mShowMenuData = new ArrayList<>();
        mShowMenuData.addAll(showData);
        //将获取的数据存于集合
        list.clear();
        for (int i = 0; mShowMenuData != null && i < mShowMenuData.size(); i++) {
            Fragment viewContentFragment = getViewContentFragment(mShowMenuData.get(i));
            if (viewContentFragment != null) list.add(viewContentFragment);
        }
        try {
            // When no fragment could be built, the pager and its titles are left as they were; any
            // exception from the pager setup is logged and not rethrown.
            if (list.size() > 0) {
                setCatalogItemContentList(getChildFragmentManager(), list);
                List<IAdapterTitle> title = new ArrayList<>();
                // Titles come from every shown item, including any whose fragment was skipped
                // above.
                title.addAll(mShowMenuData);
                contentFragmentAdapter.titleList = title;
                AppThemeTabLayoutStyle.setTabLayoutStyle(getActivity(), mCatalogItemContainer, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
    }

    @Override
    protected RadioButtonX createRadioButtonItem(CatalogItem item) {
        // Text colours come from the server config. When navigate_show_selected_type is empty, the
        // unchecked colour is light_black_color on every path and the checked colour is
        // Color.parseColor of getColor(), with no catch here. Otherwise the unchecked colour is
        // light_black_color, or the parsed unselected colour when unselected_type is "2". The
        // checked colour is then the parsed selected colour for type "3", the main colour for type
        // "2", and the unchecked colour in any other case.
        RadioButtonX radioButtonItem = super.createRadioButtonItem(item);
        radioButtonItem.setText(item.getCatname());
        String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
        int hasCheckedTextColor;
        int nohasCheckedTextColor;
        if (TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                .getNavigate_show_selected_type())) {
            if (HomePageEntrance.isHomeActivityInstance(getActivity())) {
                if ("2".equals(frame)) {
                    nohasCheckedTextColor = getResources().getColor(R.color.light_black_color);
                } else if ("8".equals(frame)) {
                    nohasCheckedTextColor = getResources().getColor(R.color.light_black_color);
                } else {
                    nohasCheckedTextColor = getResources().getColor(R.color.light_black_color);
                }
            } else {
                nohasCheckedTextColor = getResources().getColor(R.color.light_black_color);
            }
            radioButtonItem.setTextColor(nohasCheckedTextColor);
            radioButtonItem.uncheckedTextColor = nohasCheckedTextColor;
            radioButtonItem.checkedTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                    .getColor());
        } else {
            nohasCheckedTextColor = getResources().getColor(R.color.light_black_color);
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_unselected_type()
                    .equals("2")) {
                try {
                    nohasCheckedTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                            .getNavigate_show_unselected_color());
                } catch (Exception e) {

                }
            }
            radioButtonItem.setTextColor(nohasCheckedTextColor);
            radioButtonItem.uncheckedTextColor = nohasCheckedTextColor;

            // 未配置或解析失败时，选中颜色沿用未选中颜色
            hasCheckedTextColor = nohasCheckedTextColor;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_selected_type()
                    .equals("3")) {
                try {
                    hasCheckedTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                            .getNavigate_show_selected_color());
                } catch (Exception e) {
                }
            } else if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                    .getNavigate_show_selected_type().equals("2")) {
                hasCheckedTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                        .getMainColor();
            }
            radioButtonItem.checkedTextColor = hasCheckedTextColor;
        }
        radioButtonItem.setTag(1);
        return radioButtonItem;
    }

    /**
     * Builds the tab underline. The msgcenter_checkdrawable resource must be a BitmapDrawable for
     * the cast to work. Its bitmap is zoomed to item_width while keeping its original height. The
     * same scaled bitmap backs both the checked and the unchecked drawables, each in its own
     * wrapper. The tint is the configured underline colour when navigate_show_underline_color is
     * non-empty, white for frames "2" and "8", and the main colour otherwise.
     */
    protected final void tintAndAddBottom(RadioButtonX radioButtonItem, int item_width) {
        if (radioButtonItem != null) {
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.msgcenter_checkdrawable);
            //这里要动态的设置底部白线的宽高
            Bitmap newbit = BitmapUtil.zoomBitmap(drawable.getBitmap(), item_width, drawable.getBitmap().getHeight());
            BitmapDrawable drawable1 = new BitmapDrawable(getResources(), newbit);
            BitmapDrawable drawable2 = new BitmapDrawable(getResources(), newbit);
            radioButtonItem.checkedDrawable = (drawable1);
            radioButtonItem.uncheckedDrawable = (drawable2);
            radioButtonItem.updateEffDrawable();

            String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
            String navigate_show_underline_color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity())
                    .getNavigate_show_underline_color();
            if (navigate_show_underline_color != null && !navigate_show_underline_color.equals("")) {
                radioButtonItem.setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getUnderLineColor(), 0);
            } else if ("2".equals(frame) || "8".equals(frame)) {
                radioButtonItem.setTint(Color.WHITE, 0);
            } else {
                //这里要设置动态颜色
                radioButtonItem.setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor(), 0);
            }
        }
    }

    @Override
    protected TableCatalogItemsFragmentBase<CatalogItem>.RadioButtonCheckeChangedListener
    getRadioButtonCheckeChangedListener(RadioButtonX radioButtonX, int position) {
        // Returns the subclass below, which adds bold text and text-size changes on top of the
        // base listener.
        return new RadioButtonCheckeChangedListenerX(radioButtonX, position);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the expand control is handled. The listener is attached in initTableView, and
        // setTabLayoutData runs right after it in the same delayed runnable, so mShowMenuData is
        // already set when a click is processed.
        if (id == R.id.expand_container_taps) {
            //展开顶部频道编辑页
            if (!mEditColumnView.isShown()) {
                mEditColumnView.setVisibility(View.VISIBLE);
                mEditColumnView.setCurrShowData(mShowMenuData);
                mEditColumnView.currPage(lastSelectIndex);
                Animation showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.edit_nav_show);
                mEditColumnView.startAnimation(showAnim);
            }
        }
    }

    boolean isLengthChangeLess = true;
    @Override
    public void onChange(List<CatalogItem> data) {
        if (data != null) {
            // Computed before the clear below so that it compares the new size with the previous
            // one.
            isLengthChangeLess = data.size() <= mShowMenuData.size();

            mShowMenuData.clear();
            mShowMenuData.addAll(data);

            list.clear();
            for (int i = 0; mShowMenuData != null && i < mShowMenuData.size(); i++) {
                Fragment mFragment = getViewContentFragment(mShowMenuData.get(i));
                if (mFragment != null) list.add(mFragment);
            }
            List<IAdapterTitle> title = new ArrayList<>();
            title.addAll(mShowMenuData);

            AppThemeTabLayoutStyle.setTabLayoutStyle(getActivity(), mCatalogItemContainer, 0);

            setCatalogItemContentList(getChildFragmentManager(), list);

            contentFragmentAdapter.titleList = title;
            // Example: lastSelectIndex 5 with a new list of 4 items resets to page 0, while index
            // 2 with 4 items stays on page 2.
            if (lastSelectIndex >= mShowMenuData.size()) {
                lastSelectIndex = 0;
                mContentViewPager.setCurrentItem(lastSelectIndex);
            } else {
                mContentViewPager.setCurrentItem(lastSelectIndex);
            }
            // Assumes the tab layout has a tab at lastSelectIndex once setCatalogItemContentList
            // has run; getTabAt returns null otherwise.
            mCatalogItemContainer.getTabAt(lastSelectIndex).select();

        }
    }

    boolean isAdd = true;
    @Override
    public void onSelect(int index) {

        // The index is stored before the selection is tried, so it stays updated even when
        // getTabAt or setCurrentItem throws and the exception is only printed.
        lastSelectIndex = index;
        try {
            mCatalogItemContainer.getTabAt(lastSelectIndex).select();
            mContentViewPager.setCurrentItem(lastSelectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles the top bar on the home activity. Frames "8" and "2" with a non-empty header URL load
     * the header image. Frame "8" shows a search button, tinted by top_color, that opens search,
     * and paints the bar with the main colour. Frame "2" paints the bar from getColor(), makes the
     * container send a local "OpenLeftMenu" broadcast, and for members shows person icons and
     * publishes the stored user's login status. Outside the home activity the bar is light white.
     * menuBtnTab and menuBtnContainer are used without null checks on the frame "8" and "2" paths.
     */
    protected void setTopCatalogElementChilds() {
        String top_color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getTop_color();

        if (HomePageEntrance.isHomeActivityInstance(getActivity())) {
            if (("8".equals(getFrame()) || "2".equals(getFrame())) && !TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getHeader())) {
                if (skinHeaderBgImage != null) {
                    skinHeaderBgImage.setVisibility(View.VISIBLE);
                    skinHeaderBgImage.load(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getHeader());
                }
            }
            if ("8".equals(getFrame())) {
                menuBtnTab.normalImg = getActivity().getResources().getDrawable(R.drawable.search);
                menuBtnTab.pressImg = getActivity().getResources().getDrawable(R.drawable.search);
                menuBtnTab.setVisibility(View.VISIBLE);
                menuBtnTab.updateEffDrawable();
                // top_color is parsed only when it contains "#"; for example "#333333" tints both
                // states, while a value without "#" leaves the icon untinted.
                if (!TextUtils.isEmpty(top_color) && top_color.contains("#")) {
                    int color = Color.parseColor(top_color);
                    menuBtnTab.setTint(color, color);
                }
                menuBtnContainer.setVisibility(View.VISIBLE);
                menuBtnContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击搜索
                        gotoSearch();
                    }
                });
                int color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
                topContainer.setBackgroundColor(color);
            } else if ("2".equals(getFrame())) {
                menuBtnContainer.setVisibility(View.VISIBLE);
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()) != null && !TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor())) {
                    int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
                    topContainer.setBackgroundColor(color);
                }
                menuBtnContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("OpenLeftMenu");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                });
                if (getIsMember()) {
                    menuBtnTab.normalImg = getActivity().getResources().getDrawable(R.drawable.person_normal);
                    menuBtnTab.pressImg = getActivity().getResources().getDrawable(R.drawable.person_press);
                    menuBtnTab.updateEffDrawable();
                    if (!TextUtils.isEmpty(top_color) && top_color.contains("#")) {
                        int color = Color.parseColor(top_color);
                        menuBtnTab.setTint(color, color);
                    }
                    LoginBroadcast.sendLoginStatusBorad(UserInfo.getUserInfo(getActivity()), getActivity(), true);
                }
            }
        } else {
            int bgColor = getResources().getColor(R.color.light_white_color);
            topContainer.setBackgroundColor(bgColor);
        }
    }

    private void gotoSearch() {
        Intent intent = new Intent();
        // The activity is started by class name, so it must be declared in the manifest under
        // exactly this name.
        intent.setClassName(getActivity(), "com.example.cmedia.raw.other.SearchActivity");
        getActivity().startActivity(intent);
    }

    /**
     * With exactly one fragment, the expand control is hidden, and the tab row and top bar are
     * hidden too unless this is frame "9" on the home activity. With more fragments, only the tab
     * row is made visible again; topContainer and the expand control are not restored here. For
     * example, 1 fragment with frame "9" on the home activity keeps the tab row visible.
     */
    protected void setCatalogItemContentList(FragmentManager fragmentManager, List<Fragment> list) {
        if (list.size() == 1) {
            mRootView.findViewById(R.id.expand_container_taps).setVisibility(View.GONE);
            if (!"9".equals(getFrame()) || !HomePageEntrance.isHomeActivityInstance(getActivity())) {
                mCatalogItemContainer.setVisibility(View.GONE);
                topContainer.setVisibility(View.GONE);
            }
        } else {
            mCatalogItemContainer.setVisibility(View.VISIBLE);
        }

        //9号框架：隐藏编辑入口，绑定搜索按钮
        if ("9".equals(getFrame()) && HomePageEntrance.isHomeActivityInstance(getActivity())) {
            int color = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor();
            topContainer.setBackgroundColor(color);
            mRootView.findViewById(R.id.expand_container_taps).setVisibility(View.GONE);
            mRootView.findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSearch();
                }
            });
        }

        // The raw cast needs an ArrayList at runtime; the callers in this class pass the list
        // field, which is one.
        super.setCatalogItemContentList(fragmentManager, (ArrayList) list);
        if (contentFragmentAdapter != null) contentFragmentAdapter.needDestory = false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_with_catalogitems;
    }

    @Override
    public Fragment getViewContentFragment(CatalogItem item) {
        // May return null; both callers skip null results.
        return AppModuleUtils.getViewContentFragment(getActivity(), item);
    }


    @Override
    public void userSignIn(IUserInfo info) {
        if (!getIsMember())
            return;
        if (HomePageEntrance.isHomeActivityInstance(getActivity()) && "2".equals(getFrame()) && !"8".equals(getFrame())) {
            userIcon.setVisibility(View.VISIBLE);
            userIcon.setDefaultRes();
            userIcon.load(info.getAvatar());
            menuBtnTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void userSignOut(Intent data) {
        if (!getIsMember())
            return;
        if (HomePageEntrance.isHomeActivityInstance(getActivity()) && "2".equals(getFrame())) {
            userIcon.setVisibility(View.GONE);
            menuBtnTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-reads the server config on every call instead of caching it.
     */
    String getFrame() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
    }

    boolean getIsMember() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getIs_member() > 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Besides unregistering, it clears the receiver's back reference to this fragment.
        if (loginBroadcast != null) {
            getActivity().unregisterReceiver(loginBroadcast);
            loginBroadcast.userInfoChanged = null;
        }
    }


    @Override
    public void updateChildItemFragment(CatalogItem item, Fragment fragment, boolean isHandle) {
        if (contentFragmentAdapter == null || !contentFragmentAdapter.getList().contains(fragment)) {
            if (fragment.getParentFragment() instanceof IHammerNavigate4LBS) {
                if (!isHandle && !LBSChooseListener.getInstance().hadHandle) {
                    LBSChooseListener.getInstance().hadHandle = true;
                    Fragment f = AppModuleUtils.getViewContentFragment(getActivity(), item);
                    if (f != null) {
                        ((IHammerNavigate4LBS) fragment.getParentFragment()).replaceLBSFragment(item, fragment, f);
                    }
                }
            }

            return;
        }
        int position = contentFragmentAdapter.getList().indexOf(fragment);
        // Example: the fragment at index 2 with 5 titles replaces title 2 with item and renames
        // mShowMenuData entry 2; an index of 5 or more changes no title.
        if (contentFragmentAdapter.titleList != null && position < contentFragmentAdapter.titleList.size()) {
            ((List) contentFragmentAdapter.titleList).set(position, item);
            if (position < mShowMenuData.size()) {
                if (mShowMenuData.get(position) != null) {
                    mShowMenuData.get(position).setCatname(item.getCatname());
                    mEditColumnView.updateChannelItem(item, position);
                    mCatalogItemContainer.setScrollPosition(position, 0f, true);
                }
            }
        }
        // The flag is set before the page is replaced, so any later report with hadHandle still
        // true skips the replacement.
        if (isHandle || LBSChooseListener.getInstance().hadHandle) return;

        LBSChooseListener.getInstance().hadHandle = true;

        Fragment f = AppModuleUtils.getViewContentFragment(getActivity(), item);
        if (f != null) {
            contentFragmentAdapter.setItem(position, f);
        }
    }

    @Override
    public void choosed() {
        // Always records the state, and forwards it only to the current page, and only when that
        // index is within the adapter's count and the page implements INaviateState.
        isChoosed = true;
        if (contentFragmentAdapter != null && mContentViewPager != null &&
                contentFragmentAdapter.getCount() > 0 &&
                mContentViewPager.getCurrentItem() < contentFragmentAdapter.getCount()) {
            Fragment fragment = contentFragmentAdapter.getItem(mContentViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof INaviateState) ((INaviateState) fragment).choosed();
        }
    }

    @Override
    public void unChosoed() {
        // Mirrors choosed with the same guards, forwarding unChosoed instead.
        isChoosed = false;
        if (contentFragmentAdapter != null && mContentViewPager != null && contentFragmentAdapter.getCount() > 0 && mContentViewPager.getCurrentItem() < contentFragmentAdapter.getCount()) {
            Fragment fragment = contentFragmentAdapter.getItem(mContentViewPager.getCurrentItem());
            if (fragment != null && fragment instanceof INaviateState) ((INaviateState) fragment).unChosoed();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (contentFragmentAdapter != null && contentFragmentAdapter.getList() != null){
            for (int i = 0; i < contentFragmentAdapter.getList().size(); i++) {
                Fragment f = contentFragmentAdapter.getItem(i);
                if (f != null) {
                    if (hidden){
                        f.onHiddenChanged(hidden);
                    }else {
                        if (i == mContentViewPager.getCurrentItem()){
                            f.onHiddenChanged(hidden);
                        }else {
                            f.onHiddenChanged(!hidden);
                        }

                    }
                }
            }
        }

    }

    /**
     * After the base handling, a checked button turns bold and takes the checked size only when
     * navigate_show_size is 1; the home and non-home branches do the same thing. An unchecked
     * button always loses bold and takes the unchecked size. For the tenant that matches the
     * tenant_jiangxi resource, both states use setTextSize(18), which is scaled pixels; other
     * tenants use the base class's pixel dimensions.
     */
    protected class RadioButtonCheckeChangedListenerX extends RadioButtonCheckeChangedListener {
        public RadioButtonCheckeChangedListenerX(RadioButtonX radioButtonX, int position) {
            super(radioButtonX, position);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            super.onCheckedChanged(compoundButton, isChecked);
            String tenanID = getResources().getString(R.string.tenantid);
            if (isChecked) {
                if (HomePageEntrance.isHomeActivityInstance(getActivity())) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_size() == 1) {
                        radioButtonX.getPaint().setFakeBoldText(true);
                        if (tenanID.equals(getResources().getString(R.string.tenant_jiangxi))) {
                            radioButtonX.setTextSize(18);
                        } else {
                            radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_checked_textsize);
                        }
                    }
                } else {
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getNavigate_show_size() == 1) {
                        radioButtonX.getPaint().setFakeBoldText(true);
                        if (tenanID.equals(getResources().getString(R.string.tenant_jiangxi))) {
                            radioButtonX.setTextSize(18);
                        }
                        else {
                            radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_checked_textsize);
                        }
                    }
                }
            } else {
                radioButtonX.getPaint().setFakeBoldText(false);
                if (tenanID.equals(getResources().getString(R.string.tenant_jiangxi))) {
                    radioButtonX.setTextSize(18);
                }
                else {
                    radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_unchecked_textsize);
                }
            }
        }
    }

}
