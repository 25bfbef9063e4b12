/*
 * Base fragment for navigation tabs that wraps the subclass layout in a RelativeLayout root,
 * optionally adding a top action bar with a title above it. The title-bar flag survives recreation
 * through saved state, and a separate argument bundle is saved and restored under its own key.
 * Selecting a tab requests an ad for its catalog. A sticky EventBus subscriber then shows the
 * returned ad dialog once per key, and only while the tab is still the current one. The fragment
 * registers with EventBus when its view is created and unregisters in onDestroy, and it can host a
 * floating button group.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.cmedia.R;
import com.fenralia.app.user.broad.LoginBroadcast;
import com.fenralia.app.user.model.UserInfo;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public abstract class BaseNavigateFragment extends BaseFragment implements INaviateState, Handler.Callback {
    /**
     * When some frame values are configured, index 0 gets special title handling in onCreateView.
     */
    public int navigateIndex = 0;
    private String title;
    private TopActionBar mTopActionBar;
    private RelativeLayout mTitileBarContainer;
    /**
     * This must be set before onCreateView runs; after recreation, the saved value replaces it.
     */
    private boolean needTitleBar = false;
    public  boolean hadChoosed;
    public void setNeedTitleBar(boolean need) {
        this.needTitleBar = need;
    }
    final String NeedTitleBar = "NeedTitleBar";
    /**
     * The handler runs on the main looper with this fragment as its callback, so posted runnables
     * run on the UI thread.
     */
    private Handler handler = new android.os.Handler(Looper.getMainLooper(),this);

    protected FloatButtonGroup floatButtonGroup;
    protected final String SaveArgs = "SaveArgs";
    /**
     * This is restored in onCreate from SaveArgs and written back in onSaveInstanceState, so it
     * survives repeated recreation.
     */
    protected Bundle saveInstanceArguments = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            saveInstanceArguments = savedInstanceState.getBundle(SaveArgs);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The check avoids registering a second time when the view is rebuilt, which EventBus
        // rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Saved state takes priority over the original arguments as createBundle.
        if (savedInstanceState != null) {
            this.createBundle = savedInstanceState;
        } else if (getArguments() != null) {// 重新启动时 使用旧的参数
            this.createBundle = getArguments();
        }
        if (savedInstanceState != null) {
            needTitleBar = savedInstanceState.getBoolean(NeedTitleBar, false);
        }
        mRootView = new RelativeLayout(getActivity());
        // The layout is inflated without a parent, so its layout params are set by hand.
        View newview = inflater.inflate(getLayoutResID(), null);
        RelativeLayout.LayoutParams newparms = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        newview.setLayoutParams(newparms);
        // With a title bar, a container holds the bar and the page, and the page is placed BELOW
        // the bar through the bar's id.
        if (needTitleBar) {
            mTitileBarContainer = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams relativeparms = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.addView(mTitileBarContainer);
            mTitileBarContainer.setLayoutParams(relativeparms);
            int actionBarHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.top_action_bar_height);// 获取actionBar高度

            RelativeLayout.LayoutParams actionBarParams = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
            mTopActionBar = new TopActionBar(getActivity());
            mTopActionBar.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor());
            mTitileBarContainer.addView(mTopActionBar);
            mTopActionBar.setLayoutParams(actionBarParams);
            mTitileBarContainer.addView(newview);

            LoginBroadcast.sendLoginStatusBorad(UserInfo.getUserInfo(getActivity()), getActivity(), true);

            mTopActionBar.setId(R.id.topactionbar);
            newparms.addRule(RelativeLayout.BELOW, R.id.topactionbar);
            newview.setLayoutParams(newparms);

            // The title comes from the fragment argument "title", falling back to the app name.
            // Otherwise it comes from the intent extra, where an empty value also falls back to
            // the app name.
            if (getFragmentArguments() != null) {
                title = getFragmentArguments().getString("title", getActivity().getString(R.string.app_name));
            } else {
                if (getActivity().getIntent() != null) {
                    title = getActivity().getIntent().getStringExtra("title");
                    if (TextUtils.isEmpty(title)) {
                        title = getActivity().getString(R.string.app_name);
                    }
                }
            }
            String frame = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getFrame();
            // For these frame values, the first tab tries setTopBarTitile and blanks the text
            // title if that returns false, while other tabs show the plain title. All other frames
            // try setTopBarTitile and fall back to the plain title.
            if ("3".equals(frame) || "5".equals(frame) || "8".equals(frame) || "7".equals(frame)) {
                if (navigateIndex == 0) {
                    if (mTopActionBar.setTopBarTitile(title)) {

                    } else {
                        mTopActionBar.setTitle("");
                    }
                } else {
                    mTopActionBar.setTitle(title);
                }

            } else {
                if (mTopActionBar.setTopBarTitile(title)) {
                } else {
                    mTopActionBar.setTitle(title);
                }
            }
        } else {
            mRootView.addView(newview);
        }
        // The content description is the class name followed by the creation time.
        mRootView.setContentDescription(getClass().getSimpleName() + Calendar.getInstance().getTime());
        return mRootView;
    }


    /**
     * This requires onCreateView to have built mRootView. The group is created lazily and attached
     * once at the bottom end with start and end margins. Its bottom margin is dimen50 plus
     * dime_twenty. Each call then refreshes its data.
     */
    protected final void initFloatWin(JSONObject floatJson){
        if(floatButtonGroup==null){
            floatButtonGroup=new FloatButtonGroup(getActivity());
        }
        if(floatButtonGroup.getParent()==null){
            int dime = getActivity().getResources().getDimensionPixelSize(R.dimen.dime_twenty);
            int fitHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen40);
            int windowSize = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen50);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(fitHeight, fitHeight);
            relativeParams.alignWithParent=true;
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            relativeParams.setMarginEnd(dime);
            relativeParams.setMarginStart(dime);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeParams.bottomMargin=windowSize+dime;

            mRootView.addView(floatButtonGroup);
            floatButtonGroup.setLayoutParams(relativeParams);
        }

        floatButtonGroup.setData(floatJson);
    }

    /**
     * Clearing and dropping the reference makes the next initFloatWin create and attach a fresh
     * group.
     */
    public void hideFloatWin(){
        if(floatButtonGroup!=null&&floatButtonGroup.getParent()!=null){
            ((ViewGroup) floatButtonGroup.getParent()).removeView(floatButtonGroup);
            floatButtonGroup.clear();
            floatButtonGroup=null;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTopActionBar != null) {
            mTopActionBar.removeAllViews();
            mTopActionBar.destory();
        }
        mTopActionBar = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // The root is detached from its parent before the view is torn down.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This flag is read back in onCreateView after recreation.
        if (outState != null) {
            outState.putBoolean(NeedTitleBar, needTitleBar);
        }

        if (saveInstanceArguments != null) {
            outState.putBundle(SaveArgs, saveInstanceArguments);
        }
        super.onSaveInstanceState(outState);
    }

    protected Handler getHandler() {
        return handler;
    }

    /**
     * The ad key joins the catalog id with the ad position id. It is recorded as the current
     * navigation before the ad data is requested, so showAdDialog can match the result against it.
     */
    @Override
    public void choosed() {
        hadChoosed = true;
        CatalogItem catalogItem= (CatalogItem) getFragmentArguments().getParcelable("catalog");
        if(catalogItem!=null&&catalogItem.getAfpAdCatalog()!=null&&catalogItem.getAfpAdCatalog().getPosition_id()>0){

            String key=catalogItem.getCatid()+catalogItem.getAfpAdCatalog().getPosition_id();
            NavigateAdUtils.getInstance().setCurrentNav(key);
            NavigateAdUtils.getInstance().getAfpData(catalogItem, key);
            Log.w(TAG, "choosed:"+catalogItem );
        }
    }

    @Override
    public void unChosoed() {
        Log.w(TAG, "unChosoed");
        hadChoosed = false;
    }


    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void showAdDialog(AfpCatalogEventResult event) {
        try {
            CatalogItem catalogItem= (CatalogItem) getFragmentArguments().getParcelable("catalog");
            String key=catalogItem.getCatid()+catalogItem.getAfpAdCatalog().getPosition_id();
            String current=NavigateAdUtils.getInstance().getCurrent();
            boolean hasResults=((IAdResults) event.getData()).getAdResults() != null && ((IAdResults) event.getData()).getAdResults().size() > 0;
            if(key.equals(current)&&current.equals(event.getType())&&!NavigateAdUtils.getInstance().hasShowed(current)&&hasResults){
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        NavigateAdUtils.getInstance().showAdDialog(getActivity(),event);
                        NavigateAdUtils.getInstance().addShowedNav(current);
                    }
                };
                // Without an attached activity, the show is retried once after 500 ms on the main
                // handler; the key is marked shown only when the runnable runs.
                if (getActivity() != null) {
                    runnable.run();
                } else {
                    handler.postDelayed(runnable, 500);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
