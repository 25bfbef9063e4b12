/*
 * Shows the organisation tree at the top of the selection flow and keeps a cached copy of it on
 * the device. fetchData returns an empty list and starts two independent requests. The first
 * fetches the hidden-person list; whether it succeeds or fails, it then calls
 * record_check_change(0). The second fetches the leave-view permission, which is stored in
 * leaveShowModel for the adapter. record_check_change shows the cached tree at once if one exists,
 * then asks the server whether that version is stale and downloads the tree when it is. With no
 * cache it downloads straight away. Trees loaded from cache or network have hidden people removed
 * by resetOrgan.
 */
package com.sytavel.chat.fragment.group;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sytavel.chat.adapter.LevelOrginAdapter;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.RequestOrgan;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.chat.util.IMAuthUtil;
import com.sytavel.chat.widget.SimpleDividerItemDecoration;
import com.sytavel.home.bean.LeaveShowInfo;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LevelFragment extends BaseGroupSelectionFragment<Organ> implements LevelOrginAdapter.ClickListener {
    private static final String TAG = "LevelFragment";

    /**
     * Starts at 1 and is raised by one in each onClick; record_check_change reports it unchanged.
     */
    private int cuurentLevel = 1; // 第几集组织 注：以此点击的item为准

    private LevelOrginAdapter adapter;

    private int tatalNum = 0;

    /**
     * Static, so one value is shared by every instance; onClick resets it to 0.
     */
    public static int showFlag = 0;

    /**
     * Stays null until the permission request succeeds. The adapter gets whatever value this holds
     * when the adapter is created or given a new tree, and no ordering is enforced between this
     * request and the tree load.
     */
    private LeaveShowInfo leaveShowModel;

    @Override
    protected RecyclerView.Adapter createAdapter(List<Organ> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getActivity(), 40);
        recyclerView.addItemDecoration(decoration);

        adapter = new LevelOrginAdapter(requireContext(), data, this, leaveShowModel);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private List<Organ> list;


    @Override
    protected List<Organ> fetchData() {
        LogUtils.LogE(TAG, "fetchData");

        // Both requests only start here. The list returned below is empty, and the tree reaches
        // the adapter later through record_check_change or getOrganFromNet.
        getFilterConfig();
        getLeaveShowConfig();

        if (list != null) {
            list.clear();
        } else {
            list = new ArrayList<>();
        }

        return list;
    }


    /**
     * Holds the work numbers of protected and whitelisted people. resetOrgan removes every user
     * whose work number is in this list, so a tree filtered while the list is still empty keeps
     * everyone.
     */
    private List<String> filterWorkNumberList = new ArrayList<>();

    // 获取被保护和白名单人员
    public void getFilterConfig() {
        LogUtils.LogE(TAG, "getFilterConfig");
        // Cleared before the request so a repeated fetch does not add duplicates on top of earlier
        // answers.
        filterWorkNumberList.clear();

        IMAuthUtil.INSTANCE().getRuleHideList(getActivity(), new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> list) {
                LogUtils.LogE(TAG, "获取被保护和白名单人员成功");
                if (list != null) {
                    filterWorkNumberList.addAll(list);
                }
                // The tree load is chained to this answer, so the filter list is filled before the
                // cached tree is filtered.
                record_check_change(0);
            }

            @Override
            public void onError(String message, int code) {
                LogUtils.LogE(TAG, "获取被保护和白名单人员失败");
                ToastUtils.show(getActivity(), message);
                // The error path still loads the tree, but with the list emptied above, so a
                // failed rule request hides nobody.
                record_check_change(0);
            }
        });
    }

    public void getLeaveShowConfig() {
        LogUtils.LogE(TAG, "getLeaveShowConfig");
        IMAuthUtil.INSTANCE().getLeaveShowPermission(getActivity(), new IMAuthUtil.OnLeaveShowSuccess() {
            @Override
            public void onSuccess(LeaveShowInfo leaveShowInfo) {
                LogUtils.LogE(TAG, "获取离职人员查看权限成功");
                if (leaveShowInfo != null) {
                    Log.e(TAG, "permissionType:" + leaveShowInfo.getPermissionType());
                    leaveShowModel = leaveShowInfo;
                }
            }

            @Override
            public void onError(String message, int code) {
                LogUtils.LogE(TAG, "获取离职人员查看权限失败");
            }
        });
    }

    public void updateLeaveShowConfig() {
        LogUtils.LogE(TAG, "updateLeaveShowConfig");
        // Asks again only when no permission has arrived yet; a value already held is kept.
        if (leaveShowModel == null) {
            getLeaveShowConfig();
        }
    }


    @Override
    public void onClick(Organ data) {
        LogUtils.LogE(TAG, "onClick");
        showFlag = 0;
        // Raised before anyone is told, so listeners see the level of the clicked node.
        cuurentLevel = cuurentLevel + 1;
        if (adapter != null && data != null) {
            adapter.setListBussniess(data, leaveShowModel);
        }
        if (mListener != null) {
            mListener.onDataPassed(cuurentLevel, data);
        }
        if (onFragmentDataPassListener != null) {
            onFragmentDataPassListener.onDataPassed(cuurentLevel, data);
        }


        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's back
        // stack. This happens on each click and also on each refresh done through refeshData.
        requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onCheck(Organ data, int postion) {
        LogUtils.LogE(TAG, "onCheck:" + postion);
    }

    public void refeshData(Organ data, int level) {
        LogUtils.LogE(TAG, "refeshData:" + level);
        // Stored one below the target because onClick adds one: refeshData(tree, 1) stores 0 and
        // reports level 1. It also triggers onClick's side effects, resetting showFlag and
        // clearing the back stack.
        this.cuurentLevel = level - 1;
        onClick(data);
    }

    /**
     * Does nothing when no cache exists. With flag 0, the tree is downloaded only when the
     * server's data is TRUE. Any other flag downloads it regardless, then tells
     * onFragmentDataPassListener to refresh by sending level -1 with null data. Unlike
     * record_check_change, this does not show the cached tree first.
     */
    public void checkOrganTree(int flag) {
        LogUtils.LogE(TAG, "checkOrganTree:" + flag);
        String str = ChatUtils.readJsonFromSdCard(getActivity());
        if (!TextUtils.isEmpty(str)) {
            Gson gson = new Gson();
            Organ organ = gson.fromJson(str, Organ.class);
            Log.e(TAG, "record_check_change versionNum: " + organ.getVersionNum());
            RetrofitFactory.getInstance(getActivity()).create(RequestService.class)
                    .record_check_change(organ.getVersionNum())
                    .enqueue(new Callback<Result<Boolean>>() {
                        @Override
                        public void onResponse(Call<Result<Boolean>> call, Response<Result<Boolean>> response) {
                            Log.e(TAG, "onResponse: is_Check");
                            if (response.body() != null) {
                                Boolean boo = response.body().getData();

                                if (flag == 0) {
                                    // Boolean.TRUE.equals treats null data like false, so a
                                    // missing answer counts as no update.
                                    if (Boolean.TRUE.equals(boo)) {
                                        LogUtils.LogE(TAG, "组织树有更新");
                                        getOrganFromNet(false);
                                    } else {
                                        LogUtils.LogE(TAG, "组织树无更新");
                                    }
                                } else {
                                    getOrganFromNet(false);
                                    //通知刷新
                                    if (onFragmentDataPassListener != null) {
                                        // The refresh signal is sent right after the download
                                        // starts, before its answer arrives.
                                        onFragmentDataPassListener.onDataPassed(-1, null);
                                    }

                                }
                            } else {
                                Log.e(TAG, "is_Check ==null ");
                            }
                        }

                        @Override
                        public void onFailure(Call<Result<Boolean>> call, Throwable t) {
                            Log.e(TAG, "onFailure: is_Check " + t.getMessage());
                        }
                    });
        }
    }

    /**
     * flag works as in checkOrganTree; the call in getFilterConfig passes 0, so there a download
     * happens only when the server reports a change.
     */
    public void record_check_change(int flag) {
        LogUtils.LogE(TAG, "record_check_change:" + flag);
        String str = ChatUtils.readJsonFromSdCard(getActivity());
        // With no cache, the tree is downloaded directly and the version check is skipped.
        if (TextUtils.isEmpty(str)) {
            getOrganFromNet(false);
        } else {
            Gson gson = new Gson();
            Organ organ = gson.fromJson(str, Organ.class);
            // The cached copy is the unfiltered tree written by getOrganFromNet, so filtering with
            // the current list is repeated on every load.
            resetOrgan(organ.getChildren(), organ.getUserList());
            // adapter must already exist here, which relies on createAdapter having run before the
            // filter answer arrives.
            adapter.setListBussniess(organ, leaveShowModel);
            if (mListener != null) {
                // The cached tree is reported with the current level unchanged, unlike the network
                // path, which resets the level to 1 through refeshData.
                mListener.onDataPassed(cuurentLevel, organ);
            }
            if (onFragmentDataPassListener != null) {
                onFragmentDataPassListener.onDataPassed(cuurentLevel, organ);
            }
            Log.e(TAG, "record_check_change versionNum: " + organ.getVersionNum());
            RetrofitFactory.getInstance(getActivity()).create(RequestService.class)
                    .record_check_change(organ.getVersionNum())
                    .enqueue(new Callback<Result<Boolean>>() {
                        @Override
                        public void onResponse(Call<Result<Boolean>> call, Response<Result<Boolean>> response) {
                            Log.e(TAG, "onResponse: is_Check");
                            if (response.body() != null) {
                                Boolean boo = response.body().getData();

                                if (flag == 0) {
                                    if (Boolean.TRUE.equals(boo)) {
                                        LogUtils.LogE(TAG, "组织树有更新");
                                        getOrganFromNet(false);
                                    } else {
                                        LogUtils.LogE(TAG, "组织树无更新");
                                    }
                                } else {
                                    getOrganFromNet(false);
                                    //通知刷新
                                    if (onFragmentDataPassListener != null) {
                                        onFragmentDataPassListener.onDataPassed(-1, null);
                                    }

                                }
                            } else {
                                Log.e(TAG, "is_Check ==null ");
                            }
                        }

                        @Override
                        public void onFailure(Call<Result<Boolean>> call, Throwable t) {
                            Log.e(TAG, "onFailure: is_Check " + t.getMessage());
                        }
                    });
        }
    }

    /**
     * Walks the tree depth-first and removes from every node's user list each user whose work
     * number is in filterWorkNumberList. The lists are changed in place, so the caller's tree
     * loses those users. Example: with filter ["A1"], users A1 and B2 under a child node leave
     * only B2. Null or empty lists are skipped at every depth.
     */
    private void resetOrgan(List<Organ> children, List<UserInfo> userList) {
        Log.e(TAG, "resetOrgan");

        if (userList != null && !userList.isEmpty()) {
            Iterator<UserInfo> iterator = userList.iterator();
            while (iterator.hasNext()) {
                UserInfo item = iterator.next();
                String workNumber = item.getWorkNumber();
                if (filterWorkNumberList.contains(workNumber)) {
                    // The flag is set on the object being removed, so it only matters to code that
                    // holds that UserInfo elsewhere.
                    item.setProtect(true);
                    iterator.remove();
                }
            }
        }

        if (children != null && !children.isEmpty()) {
            for (int i = 0; i < children.size(); i++) {
                resetOrgan(children.get(i).getChildren(), children.get(i).getUserList());
            }
        }
    }

    /**
     * With update false the new tree is shown through refeshData; with true only the cache is
     * refreshed.
     */
    private void getOrganFromNet(boolean update) {
        LogUtils.LogE(TAG, "getOrganFromNet:" + update);
        RetrofitFactory.getInstance(getActivity()).create(RequestService.class)
                .getOrgan(new RequestOrgan())
                .enqueue(new Callback<Result<Organ>>() {
                    @Override
                    public void onResponse(Call<Result<Organ>> call, Response<Result<Organ>> response) {
                        Log.e(TAG, "organTree onResponse");
                        // A tree without data is neither cached nor shown, and one that comes after
                        // the user has left this screen (no activity any more) is dropped.
                        if (response.body() != null && response.body().getData() != null && getActivity() != null) {
                            Organ bussniess = response.body().getData();

                            try {
                                // Written before resetOrgan runs, so the cache keeps the hidden
                                // people and each later load filters them again.
                                ChatUtils.writeJsonToSdCard(getActivity(), JSON.toJSONString(bussniess));
                            } catch (IOException e) {
                                // A failed write is only logged; the fresh tree is still filtered
                                // and may be shown.
                                e.printStackTrace();
                            }

                            resetOrgan(bussniess.getChildren(), bussniess.getUserList());

                            if (!update) {
                                // Level 1 resets the depth, so the tree is shown from its root.
                                refeshData(bussniess, 1);
                            }
                        } else {
                            Log.d(TAG, "onResponse ==null ");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<Organ>> call, Throwable t) {
                        Log.e(TAG, "organTree onFailure: " + t.getMessage());

                    }
                });
    }
}
