/*
 * Hosts a LevelFragment in the child container and keeps a breadcrumb of up to seven organization
 * levels above it, together with two member counts. The child reports each level it shows through
 * onDataPassed, which stores the Organ in the matching organ slot, shows breadcrumb entries 1
 * through that level, hides the deeper ones, updates the counts and scrolls the bar to its end.
 * Tapping breadcrumb entry N, pulling to refresh or calling changeTab sends a stored Organ back to
 * the child through refeshData, and the child answers through onDataPassed again. The plus menu,
 * camera scanning, search, my-groups and online service entries start other screens; a scan is
 * launched with request code 101 and its result is handled in onActivityResult.
 */
package com.sytavel.chat.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.codingending.popuplayout.PopupLayout;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.MyGroupActivity;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.fragment.group.BaseGroupSelectionFragment;
import com.sytavel.chat.fragment.group.LevelFragment;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.chat.widget.CustomPopupWindow;
import com.sytavel.chat.widget.MenuListPopupWindow;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.util.SobotUtil;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.HttpUrl;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.MenuManager;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the data-pass listener of the child fragment in replaceFragment, so
 * onDataPassed is the single entry point through which the breadcrumb changes.
 */
public class GroupListFragment extends Fragment implements View.OnClickListener, BaseGroupSelectionFragment.OnFragmentDataPassListener {
    private static final String TAG = "GroupListFragment";
    private HorizontalScrollView hs;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView name5;
    private TextView name6;
    private TextView name7;
    private LinearLayout linear;
    /**
     * total shows getUserCount and total_all shows getUserCountAll of the Organ most recently
     * reported by the child, whatever its level.
     */
    private TextView total;
    private TextView total_all;
    private SmartRefreshLayout srl;
    private ImageView more;
    /**
     * Created in onViewCreated, so the null checks in the refresh listener, changeTab and onClick
     * only skip work for calls that arrive before the view exists.
     */
    private LevelFragment levelFragment;
    /**
     * organ1 to organ7 hold the Organ last reported for each breadcrumb level and stay null until
     * the child reports that level. Going back to a shallower level does not clear the deeper
     * slots, but their entries are hidden, so they cannot be tapped until onDataPassed fills them
     * again.
     */
    private Organ organ1;
    private Organ organ2;
    private Organ organ3;
    private Organ organ4;
    private Organ organ5;
    private Organ organ6;
    private Organ organ7;

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.chat_fragment_unit_selection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hs = view.findViewById(R.id.hs);
        name1 = view.findViewById(R.id.name1);
        name2 = view.findViewById(R.id.name2);
        name3 = view.findViewById(R.id.name3);
        name4 = view.findViewById(R.id.name4);
        name5 = view.findViewById(R.id.name5);
        name6 = view.findViewById(R.id.name6);
        name7 = view.findViewById(R.id.name7);
        linear = view.findViewById(R.id.linear);
        total = view.findViewById(R.id.total);
        total_all = view.findViewById(R.id.total_all);
        more = view.findViewById(R.id.more);
        more.setOnClickListener(this);
        view.findViewById(R.id.mygroup).setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);
        view.findViewById(R.id.zhineng_ll).setOnClickListener(this);
        more.setOnClickListener(this);
        name1.setOnClickListener(this);
        name2.setOnClickListener(this);
        name3.setOnClickListener(this);
        name4.setOnClickListener(this);
        name5.setOnClickListener(this);
        name6.setOnClickListener(this);
        name7.setOnClickListener(this);


        // The refresh spinner started by a pull is stopped only in onDataPassed, that is, once the
        // child reports a level back.
        srl = view.findViewById(R.id.refresh_layout);

        // Acts only after level 1 has been reported. It restores name1 to its default color, which
        // level 2 replaces, reloads the root level as level 1 and asks the child to fetch both of
        // its configs again.
        srl.setOnRefreshListener(refreshLayout -> {
            LogUtils.LogE(TAG,"onRefresh");
            if (levelFragment!=null &&organ1!=null) {
                name1.setTextColor(getResources().getColor(R.color.chat_141414));
                levelFragment.refeshData(organ1, 1);
                levelFragment.getFilterConfig();
                levelFragment.getLeaveShowConfig();
            }

        });
        // Initial fragment when the view is created
        levelFragment = new LevelFragment();
        // No arguments are passed, so the child starts without a Bundle and is expected to report
        // level 1 through onDataPassed.
        replaceFragment(levelFragment, null);

    }

    /**
     * Scan runs the same permission-checked flow as the plus menu, and group click opens the
     * new-group screen.
     */
    private CustomPopupWindow.PopClickListener clickListener = new CustomPopupWindow.PopClickListener() {
        @Override
        public void onScanClick() {
            scan();
        }

        @Override
        public void onGroupClick() {
            Intent intent = new Intent(getActivity(), AddNewGroupActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Given to MenuListPopupWindow in onClick. It routes a chosen node by its path: the two fixed
     * path values open the scanner or group creation, and any other node opens its H5 path in the
     * common H5 screen titled with the node name.
     */
    private MenuListPopupWindow.MenuClickListener menuListener = new MenuListPopupWindow.MenuClickListener() {

        @Override
        public void onMenuClick(MainSerListResp.DataBean.NodesBean menu) {
            LogUtils.LogE(TAG, "onMenuClick:" + menu.getName());
            String path = menu.getPath();
            LogUtils.LogE(TAG, "path:" + path);
            // TextUtils.equals accepts null, so a node without a path falls through to the H5
            // branch.
            if (TextUtils.equals(path, "SCAN")) {
                //跳转到扫码功能
                scan();
                return;
            }
            if (TextUtils.equals(path, "CREATE_GROUP")) {
                //创建群聊
                Intent intent = new Intent(getActivity(), AddNewGroupActivity.class);
                startActivity(intent);
                return;
            }
            String pagePath = "";
            String h5Url = menu.getH5Path();
            LogUtils.LogE(TAG, "h5Url:" + h5Url);
            // A node with a null or empty H5 path only shows a toast, and nothing is opened.
            if (h5Url == null || h5Url.length() == 0) {
                ToastUtils.show(getContext(), "暂不支持的跳转类型");
            } else {
                // The path is first normalized by OAUtils. For paths it flags as OA, the
                // OA-specific URL replaces the path only when it is non-empty, otherwise the
                // normalized path is kept.
                pagePath = OAUtils.handleOAUrlPath(h5Url);
                if (OAUtils.needHandle4OA(pagePath)) {
                    /**
                     * 如果判断当前是OA链接故单独处理
                     */
                    Log.e("群组+menu", "当前为OA链接故单独处理");
                    /**
                     * 针对OA链接的单独处理
                     */
                    String finalUrl = OAUtils.getFinalUrlForOA(pagePath);
                    if (finalUrl != null && finalUrl.length() > 0) {
                        pagePath = finalUrl;
                    }
                }
                //Url中用户已登录
                String spToken = "" + SPUtils.get("token");
                // Fills the placeholder with the stored token, for example path?token=token with a
                // stored token abc becomes path?token=abc. String.replace changes every
                // occurrence.
                String realUrl = pagePath.replace("token=token", "token=" + spToken);
                // Relative paths are joined to HttpUrl.BASE_URL. When the path starts with a
                // slash, that slash and every ovu-zuul/ segment are removed first, so
                // /ovu-zuul/app/x becomes BASE_URL plus app/x. A path without a leading slash
                // keeps any ovu-zuul/ segment.
                if (!realUrl.startsWith("http:") && !realUrl.startsWith("https:")) {
                    if (realUrl.startsWith("/")) {
                        realUrl = realUrl.substring(1);
                        if (realUrl.contains("ovu-zuul/")) {
                            //去掉ovu-zuul/部分 直接用baseUrl+suf 拼接最终
                            realUrl = realUrl.replaceAll("ovu-zuul/", "");
                        }
                    }
                    // 日志中不输出token
                    LogUtils.LogE("AllService", "没有Http、Https跳转H5:" + realUrl.replace("token=" + spToken, "token=***"));
                    CommH5WithTitleAty.startCommonH5(getContext(), HttpUrl.BASE_URL + realUrl, menu.getName());
                } else {
                    // Absolute http or https URLs open unchanged, apart from the token
                    // substitution.
                    CommH5WithTitleAty.startCommonH5(getContext(), realUrl, menu.getName());
                    LogUtils.LogE("AllService", "Http、Https跳转H5:" + realUrl.replace("token=" + spToken, "token=***"));
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles only request code 101, the code scan uses to start CaptureActivity, with RESULT_OK
     * and non-null data. The decoded text is read from the result extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.LogE("wangw", "HomePage onActivityResult");
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            //处理扫描结果
            String result = data.getStringExtra("result");
            LogUtils.LogE("wangw", result);
            if (!TextUtils.isEmpty(result)) {
                // Results containing one specific learning-platform host are wrapped into a login
                // URL that carries the stored token, with the scanned text appended as the return
                // URL.
                if (result.contains("short-phx-ali.yunxuetang.cn")) {
                    //扫码学堂的二维码
                    //“token”替换
                    String token = "" + SPUtils.get("token");
                    String url = "https://api-phx.yunxuetang.cn/sso/gglh/ssoLogin?token=" + token + "&returnurl=" + result;
                    CommH5WithTitleAty.startCommonH5(getContext(), url, "");
                } else {
                    // Other results are split on underscores, for example asset_A17_t gives method
                    // asset, sourceId A17 and time t. With fewer than two parts, the method stays
                    // empty and the asset branch is skipped.
                    String[] resJson = result.split("_");
                    String method = "";
                    String sourceId = "";
                    String time = "";
                    if (resJson != null && resJson.length >= 2) {
                        method = resJson[0];
                        sourceId = resJson[1];
                    }
                    if (resJson != null && resJson.length >= 3) {
                        time = resJson[2];
                    }

                    //资产扫码
                    if (method.toLowerCase() == "asset" || method.toLowerCase().equals("asset")) {
                        LogUtils.LogE("wangw", "是资产编码的二维码");
                        CommH5WithTitleAty.startCommonH5(getContext(),"/app-web-h5/ovu-assets/dist/index.html#/detail?type=0&aId=" + sourceId + "&date=" + time, "资产详情");
                        return;
                    }

                    // Text containing a web scheme opens as a page. Any other text is shown in a
                    // toast and is then still handed to the H5 screen.
                    if (result.contains("http://") || result.contains("https://")) {
                        //跳转到web页面加载
                        CommH5WithTitleAty.startCommonH5(getContext(), result, " ");
                    } else {
                        //弹出结果并显示
                        String tip = "扫码结果为：" + result;
                        ToastUtil.showToast(getContext(), tip);
                        CommH5WithTitleAty.startCommonH5(getContext(), result, " ");
                    }
                }
            } else {
                //弹出提示
                String tip = "二维码错误";
                ToastUtil.showToast(getContext(), tip);
            }
        }


    }
    /**
     * Returns the breadcrumb to the root. It restores name1's color, reloads level 1 and calls
     * checkOrganTree(0) on the child. Before level 1 has been reported it only logs.
     */
    public void changeTab(){
        LogUtils.LogE(TAG,"changeTab");
        if (levelFragment!=null&&organ1!=null){
            LogUtils.LogE(TAG,"重置~!@");
            name1.setTextColor(getResources().getColor(R.color.chat_141414));
            levelFragment.refeshData(organ1, 1);
            levelFragment.checkOrganTree(0);
        }
    }
    // Scrolls the horizontal breadcrumb bar to its right end
    void measureLinear() {
        // 使用post方法确保在父布局完成渲染后再进行操作
        hs.post(new Runnable() {
            @Override
            public void run() {
                hs.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });

    }

    /**
     * Dispatches on the view id. The menu, my-groups and search branches ignore taps that
     * ChatUtils.isFastClick treats as repeated.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.more){
            if (!ChatUtils.isFastClick()){
                LogUtils.LogE(TAG,"more action~!@");
                // The plus menu shows only the nodes of the CUSTOM_MENU group under PLUS_SIGN,
                // minus entries whose name equals one fixed label. A toast is shown when the group
                // is missing, empty or left empty by that filter.
                List<MainSerListResp.DataBean.NodesBean> page = MenuManager.getInstance().getNodes("CUSTOM_MENU", "PLUS_SIGN");
                if (page == null || page.size() == 0) {
                    ToastUtils.show(getActivity(), "暂无菜单权限");
                    return;
                }
                List<MainSerListResp.DataBean.NodesBean> pageFilter = new ArrayList<>();
                for (int i = 0; i < page.size(); i++) {
                    MainSerListResp.DataBean.NodesBean nodesBean = page.get(i);
                    if (!TextUtils.equals("新建流程",nodesBean.getName())){
                        pageFilter.add(nodesBean);
                    }

                }
                if (pageFilter.size() == 0) {
                    ToastUtils.show(getActivity(), "暂无菜单权限");
                    return;
                } else {
                    // The popup opens below the more icon, and its selections go to menuListener.
                    new MenuListPopupWindow(getActivity(), menuListener, pageFilter).showAsDropDown(more);
                }
            }

        }else if (id == R.id.mygroup) {

            if (!ChatUtils.isFastClick()) {
                // Inside HomeActivity with its static isExpanded flag set, the my-groups page
                // opens as a fragment through foldStartFragment; otherwise it opens as a separate
                // activity.
                if (getContext() instanceof HomeActivity && HomeActivity.isExpanded) {
                    MyGroupFoldFragment foldFragment = new MyGroupFoldFragment();
                    ((HomeActivity) getContext()).foldStartFragment(foldFragment);
                } else {
                    Intent intent = new Intent(getActivity(), MyGroupActivity.class);
                    startActivity(intent);
                }
            }

        } else if (id == R.id.search) {

            if (!ChatUtils.isFastClick()) {
                Intent intent = new Intent(getActivity(), SearchAllActivity.class);
                // onlyStaff is sent as false to the search screen.
                intent.putExtra("onlyStaff", false);
                startActivity(intent);
            }

        } else if (id == R.id.zhineng_ll) {
            //在线客服
            //添加小O点击事件
            XHelper.INSTANCE().init(getActivity()).point("小O");

            SobotUtil.INSTANCE().openZhichi(getActivity());

        } else if (id == R.id.name1) {
            // Entry 1 restores its default color, because onDataPassed colors it when level 2 is
            // shown, and then reloads level 1.
            measureLinear();
            name1.setTextColor(getResources().getColor(R.color.chat_141414));
            if (levelFragment!=null){
                levelFragment.refeshData(organ1, 1);
            }

        } else if (id == R.id.name2) {
            // Entries 2 to 7 pass their stored Organ and level number. Their colors are changed
            // only when the child reports the resulting level.
            measureLinear();
            if (levelFragment!=null){
                levelFragment.refeshData(organ2, 2);
            }
        } else if (id == R.id.name3) {
            measureLinear();
            if (levelFragment!=null){
                levelFragment.refeshData(organ3, 3);
            }
        } else if (id == R.id.name4) {
            measureLinear();
            if (levelFragment!=null){
                levelFragment.refeshData(organ4, 4);
            }
        } else if (id == R.id.name5) {
            measureLinear();
            if (levelFragment!=null){
                levelFragment.refeshData(organ5, 5);
            }
        } else if (id == R.id.name6) {
            measureLinear();
            if (levelFragment!=null){
                levelFragment.refeshData(organ6, 6);
            }
        } else if (id == R.id.name7) {
            measureLinear();
            if (levelFragment!=null){
                levelFragment.refeshData(organ7, 7);
            }
        }

    }

    /**
     * Without camera permission, it requests the permission with code 124 and shows the
     * explanation popup when a rationale is due, or when the stored camera-privacy flag is not yet
     * set. No scan starts in that case, and nothing in this class reacts to the permission result.
     * With permission, it starts CaptureActivity for result code 101.
     */
    void scan() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 124);
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                showCameraAuthTip();
            } else {
                //用户拒绝授权后不再提示时
                //判断是否是首次获取
                if (!MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                    showCameraAuthTip();
                }
            }

        } else {
            Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(openCameraIntent, 101);
        }
    }

    /**
     * Shows the camera permission explanation at the top of the screen and stores the popup in the
     * static MyApplication.mPopupLayout field. The dismiss listener does nothing.
     */
    private void showCameraAuthTip() {
        View conversionView = View.inflate(getActivity(), R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(getActivity(), conversionView);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;

        TextView toastMsg = conversionView.findViewById(R.id.toastMsg);
        toastMsg.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }

    /**
     * Arguments are set before commit, so the child sees them when it is created. commit only
     * schedules the transaction, so the listener registered right after it is already in place
     * when the child's lifecycle runs.
     */
    private void replaceFragment(Fragment fragment, Bundle args) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (args != null) {
            fragment.setArguments(args);
        }
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();

        // Set data passing listener if the fragment extends BaseGroupSelectionFragment
        if (fragment instanceof BaseGroupSelectionFragment) {
            ((BaseGroupSelectionFragment) fragment).setOnFragmentDataPassListener(this::onDataPassed);
        }
    }
    /**
     * Colors a breadcrumb entry from index 3 to its end with chat_FF5607. Entries start with the
     * five-character prefix of two spaces, an arrow and two spaces, so "  >  Sales" keeps "  >" in
     * the default color and colors "  Sales". Text shorter than three characters would make
     * setSpan throw.
     */
    void setTvSpan(String oldString, TextView textView) {
        String newString = oldString;
        SpannableString spannableString = new SpannableString(newString);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chat_FF5607)), 3, newString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
    /**
     * Recolors the whole current text of the view with the default chat_141414 color.
     */
    void setTvSpan(TextView textView) {
        String newString = textView.getText().toString();
        SpannableString spannableString = new SpannableString(newString);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chat_141414)), 0, newString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    // Implement the interface method to handle data passing
    @Override
    public void onDataPassed(int tag, Organ organ) {
        // Stops the pull-to-refresh spinner first, because refreshes started by the listener in
        // onViewCreated end only here.
        Log.e(TAG,"onDataPassed index:  "+tag);
        if (srl!=null &&srl.isRefreshing()){
            //停止刷新
            srl.finishRefresh();
        }
        // Handle the data passed from the fragment
        switch (tag) {

            // Level 1 is the root. Only name1 stays visible, and its text is the plain
            // organization name with no arrow prefix.
            case 1:
                name1.setText(organ.getOrganName());
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.GONE);
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                organ1 = organ;
                break;
            // Level 2 colors name1 with chat_FF5607, which name1 taps, refresh and changeTab undo,
            // and shows the new name after the arrow prefix.
            case 2:
                name1.setTextColor(getResources().getColor(R.color.chat_FF5607));
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name2.setText("  >  "+organ.getOrganName());
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                organ2 = organ;
                break;
            // Levels 3 to 7 follow one pattern: show entries up to the level, write the new name
            // with the arrow prefix, color the previous entry through setTvSpan, update both
            // counts and store the Organ in its slot.
            case 3:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.GONE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name3.setText("  >  "+organ.getOrganName());
                setTvSpan(name2.getText().toString(), name2);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                organ3 = organ;
                break;
            case 4:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name4.setText("  >  "+organ.getOrganName());
                setTvSpan(name3.getText().toString(), name3);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                organ4 = organ;
                break;
            case 5:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.VISIBLE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name5.setText("  >  "+organ.getOrganName());
                setTvSpan(name4.getText().toString(), name4);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                organ5 = organ;
                break;
            case 6:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.VISIBLE);
                name6.setVisibility(View.VISIBLE);
                name7.setVisibility(View.GONE);
                name6.setText("  >  "+organ.getOrganName());
                setTvSpan(name5.getText().toString(), name5);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                organ6 = organ;
                break;
            case 7:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.VISIBLE);
                name6.setVisibility(View.VISIBLE);
                name7.setVisibility(View.VISIBLE);
                name7.setText("  >  "+organ.getOrganName());
                setTvSpan(name6.getText().toString(), name6);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                organ7 = organ;
                break;
        }

        // Runs for every tag. A tag outside 1 to 7 matches no case and changes nothing else.
        measureLinear();

    }
}
