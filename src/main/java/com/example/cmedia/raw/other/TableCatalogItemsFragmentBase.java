package com.example.cmedia.raw.other;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar (mCatalogItemContainer) over a pager (mContentViewPager): one page per item, made by
 * getViewContentFragment(item). The items come from the arguments ("catalogs", and the "navigate"
 * they belong to) in getArgs(), or from the subclass. Each tab shows a RadioButtonX made by
 * createRadioButtonItem(item) from the adapter's titleList; the checked one is the current page,
 * and checking one (a tap) turns the pager to it. lastSelectIndex is the current page.
 */
public abstract class TableCatalogItemsFragmentBase<T extends IAdapterTitle> extends BaseFragment
        implements ViewPager.OnPageChangeListener, INaviateState {

    protected Navigate mNavigate;
    protected ArrayList<T> navigateItems;

    protected ViewPager mContentViewPager;
    protected XTabLayout mCatalogItemContainer;
    protected android.view.View topContainer;
    protected CatalogContentFragmentAdapter contentFragmentAdapter;
    /** The tab views, in page order. */
    protected List<RadioButtonX> radioButtons = new ArrayList<>();

    protected int lastSelectIndex = 0;
    protected boolean isChoosed;

    /** Text sizes in pixels of the checked and unchecked tabs. */
    protected float appfactory_topcatalog_checked_textsize;
    protected float appfactory_topcatalog_unchecked_textsize;

    public abstract Fragment getViewContentFragment(T item);

    @Override
    public void initView() {
        mContentViewPager = findViewById(R.id.mContentViewPager);
        mCatalogItemContainer = findViewById(R.id.mCatalogItemContainer);
        topContainer = findViewById(R.id.topContainer);
        getArgs();
        setListener();
        initTableView();
        if (navigateItems != null && !navigateItems.isEmpty()) {
            setTabLayoutData();
        }
    }

    /**
     * Reads the navigate entry and its catalogs from the arguments.
     */
    @SuppressWarnings("unchecked")
    protected void getArgs() {
        if (getFragmentArguments() == null) {
            navigateItems = new ArrayList<>();
            return;
        }
        mNavigate = (Navigate) getFragmentArguments().getSerializable("navigate");
        ArrayList<?> catalogs = getFragmentArguments().getParcelableArrayList("catalogs");
        navigateItems = catalogs != null ? (ArrayList<T>) catalogs : new ArrayList<T>();
    }

    protected void setListener() {
        if (mContentViewPager != null) {
            mContentViewPager.addOnPageChangeListener(this);
        }
    }

    /**
     * Prepares the tab bar: the tab text sizes.
     */
    protected void initTableView() {
        appfactory_topcatalog_checked_textsize = getResources().getDimension(R.dimen.appfactory_topcatalog_checked_textsize);
        appfactory_topcatalog_unchecked_textsize = getResources().getDimension(R.dimen.appfactory_topcatalog_unchecked_textsize);
    }

    /**
     * One page per item of navigateItems (items with no page are left out), titled by the item.
     */
    protected void setTabLayoutData() {
        ArrayList<Fragment> list = new ArrayList<>();
        List<T> titles = new ArrayList<>();
        for (T item : navigateItems) {
            Fragment fragment = getViewContentFragment(item);
            if (fragment != null) {
                list.add(fragment);
                titles.add(item);
            }
        }
        setCatalogItemContentList(getChildFragmentManager(), list);
        contentFragmentAdapter.titleList = titles;
    }

    /**
     * Puts the pages into the pager and the tabs in step with it. The tab views are made once
     * the caller has set the adapter's titleList (on the next turn of the main loop).
     */
    protected void setCatalogItemContentList(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList) {
        contentFragmentAdapter = new CatalogContentFragmentAdapter(fragmentManager, fragmentList);
        mContentViewPager.setAdapter(contentFragmentAdapter);
        mCatalogItemContainer.setupWithViewPager(mContentViewPager);
        radioButtons.clear();
        final CatalogContentFragmentAdapter adapter = contentFragmentAdapter;
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter == contentFragmentAdapter) {
                    setTabItemViews();
                }
            }
        });
    }

    /**
     * Makes each tab's view from its title item, the current page's one checked.
     */
    @SuppressWarnings("unchecked")
    protected void setTabItemViews() {
        radioButtons.clear();
        if (contentFragmentAdapter == null || contentFragmentAdapter.titleList == null) {
            return;
        }
        int current = mContentViewPager.getCurrentItem();
        for (int i = 0; i < contentFragmentAdapter.titleList.size(); i++) {
            XTabLayout.Tab tab = mCatalogItemContainer.getTabAt(i);
            if (tab == null) {
                break;
            }
            RadioButtonX radioButtonX = createRadioButtonItem((T) contentFragmentAdapter.titleList.get(i));
            radioButtonX.setChecked(i == current);
            RadioButtonCheckeChangedListener listener = getRadioButtonCheckeChangedListener(radioButtonX, i);
            radioButtonX.setOnCheckedChangeListener(listener);
            listener.onCheckedChanged(radioButtonX, i == current);
            tab.setCustomView(radioButtonX);
            radioButtons.add(radioButtonX);
        }
    }

    protected RadioButtonX createRadioButtonItem(T item) {
        RadioButtonX radioButtonX = new RadioButtonX(getActivity());
        radioButtonX.setGravity(Gravity.CENTER);
        radioButtonX.setText(item.getTitle());
        int margin = getResources().getDimensionPixelSize(R.dimen.appfactory_topcatalog_btnmargin);
        radioButtonX.setPadding(margin, 0, margin, 0);
        radioButtonX.setTextSize(TypedValue.COMPLEX_UNIT_PX, appfactory_topcatalog_unchecked_textsize);
        return radioButtonX;
    }

    protected RadioButtonCheckeChangedListener getRadioButtonCheckeChangedListener(RadioButtonX radioButtonX, int position) {
        return new RadioButtonCheckeChangedListener(radioButtonX, position);
    }

    /**
     * Page index is now the current one: its tab is checked, the others not; the page left is
     * told it is no longer chosen and the new page that it is.
     */
    protected void choosedIndexNavigate(int index) {
        int last = lastSelectIndex;
        lastSelectIndex = index;
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isChecked() != (i == index)) {
                radioButtons.get(i).setChecked(i == index);
            }
        }
        if (contentFragmentAdapter == null || last == index) {
            return;
        }
        if (last >= 0 && last < contentFragmentAdapter.getCount()
                && contentFragmentAdapter.getItem(last) instanceof INaviateState) {
            ((INaviateState) contentFragmentAdapter.getItem(last)).unChosoed();
        }
        if (index >= 0 && index < contentFragmentAdapter.getCount()
                && contentFragmentAdapter.getItem(index) instanceof INaviateState) {
            ((INaviateState) contentFragmentAdapter.getItem(index)).choosed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        choosedIndexNavigate(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void choosed() {
        isChoosed = true;
    }

    @Override
    public void unChosoed() {
        isChoosed = false;
    }

    /**
     * A tab's check listener: a tab checked (tapped) turns the pager to its page.
     */
    public class RadioButtonCheckeChangedListener implements CompoundButton.OnCheckedChangeListener {
        protected RadioButtonX radioButtonX;
        protected int position;

        public RadioButtonCheckeChangedListener(RadioButtonX radioButtonX, int position) {
            this.radioButtonX = radioButtonX;
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked && mContentViewPager != null && mContentViewPager.getCurrentItem() != position) {
                mContentViewPager.setCurrentItem(position);
            }
        }
    }
}
