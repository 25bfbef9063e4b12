/*
 * Shows the members and branches saved in "organ_select.json" and lets the user remove them before
 * saving. onCreate reads that file, and parseData flattens it into one list: header rows (type 3),
 * member rows (type 2) and branch rows (type 1). onCheck moves a tapped row from mlist into
 * remoList and clears its selected flag. Tapping the save text writes the removed entries to
 * "organ_select_back.json" and the remaining selected entries back to "organ_select.json", then
 * finishes with RESULT_OK.
 */
package com.sytavel.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.chat.adapter.SelectedPersonAdapter;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.SelectOrgan;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.section.base.BaseActivity;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.utils.SPUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectedPersonActivity extends BaseActivity implements View.OnClickListener, SelectedPersonAdapter.ClickListener {


    @Override
    public void onClick(View view) {
        // Only the save text is handled. The removed set is written first, then the kept set. An
        // IOException from either write skips setResult and finish, so the screen stays open with
        // a toast. If only the second write fails, the back file has already been replaced.
        if (view.getId() == R.id.rightTxt) {
            try {
                Organ organ_back = parseBackData();
                Log.d(TAG, "onClick: " + JSON.toJSONString(organ_back));
                String backData = JSON.toJSONString(organ_back);
                ChatUtils.writeJsonToSdCardFile(SelectedPersonActivity.this, backData, "organ_select_back.json");
                String selectedData = JSON.toJSONString(parseSelectedData());
                ChatUtils.writeJsonToSdCardFile(SelectedPersonActivity.this, selectedData, "organ_select.json");
                setResult(RESULT_OK);
                finish();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(SelectedPersonActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private final String TAG = "SelectedPersonActivity";
    protected EaseTitleBar titleBar;
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvList;
    private SelectedPersonAdapter mAdapter;
    /**
     * Rows currently shown, header rows included. The adapter receives this same list, so adapter
     * positions index straight into it.
     */
    private List<SelectOrgan> mlist;
    /**
     * Rows removed through onCheck, in the order they were removed. parseBackData reads this list
     * when saving.
     */
    private List<SelectOrgan> remoList;
    private TextView rightTxt;
    private Organ datas;
    /**
     * Set once the "已选成员" header has been added, so parseData adds that header only once. It is
     * never reset.
     */
    boolean isFrist = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_person);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        rightTxt = (TextView) findViewById(R.id.rightTxt);
        initStatusBar();
        initTitleback();
        initTitle("已选择");
        rightTxt.setText("保存");
        rightTxt.setOnClickListener(this);
        initListener();
        remoList = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        String json = ChatUtils.readJsonFromSdCardFile(SelectedPersonActivity.this, "organ_select.json");
        // parseData returns an empty list when datas is null, so a missing or empty file leads to
        // an empty screen.
        datas = new Gson().fromJson(json, Organ.class);
        mlist = parseData(datas);
        mAdapter = new SelectedPersonAdapter(this, this, mlist);
        rvList.setAdapter(mAdapter);
    }

    /**
     * Takes from remoList every branch (type 1) and member (type 2) row whose selected flag is
     * false, skipping header rows. Because onCheck clears the flag before moving a row, every
     * removed row is included. Both lists may be empty.
     */
    private Organ parseBackData() {
        Organ organ = new Organ();
        List<UserInfo> userInfos = new ArrayList<>();
        List<Organ> children = new ArrayList<>();
        if (remoList != null && remoList.size() > 0) {
            for (SelectOrgan bean : remoList) {
                if (bean.getType() == 1) {
                    if (!bean.getOrgan().isSelected()) {
                        children.add(bean.getOrgan());
                    }
                } else if (bean.getType() == 2) {
                    if (!bean.getUserInfo().isSelected()) {
                        userInfos.add(bean.getUserInfo());
                    }
                }
            }
        }
        organ.setUserList(userInfos);
        organ.setChildren(children);
        return organ;
    }

    /**
     * Mirrors parseBackData but keeps only rows of mlist still flagged selected, so anything
     * removed is left out. The result becomes the new "organ_select.json".
     */
    private Organ parseSelectedData() {
        Organ organ = new Organ();
        List<UserInfo> userInfos = new ArrayList<>();
        List<Organ> children = new ArrayList<>();
        if (mlist != null && mlist.size() > 0) {
            for (SelectOrgan bean : mlist) {
                if (bean.getType() == 1) {
                    if (bean.getOrgan().isSelected()) {
                        children.add(bean.getOrgan());
                    }
                } else if (bean.getType() == 2) {
                    if (bean.getUserInfo().isSelected()) {
                        userInfos.add(bean.getUserInfo());
                    }
                }
            }
        }
        organ.setUserList(userInfos);
        organ.setChildren(children);
        return organ;
    }


    /**
     * Pull-to-refresh and load-more are both switched off, so the listener has no effect.
     */
    private void initListener() {
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srlRefresh.setEnableRefresh(false);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
    }


    @Override
    public void onCheck(SelectOrgan bean, int position) {
        if (bean.getType() == 1) {
            mlist.get(position).getOrgan().setSelected(false);
            remoList.add(mlist.get(position));
            mlist.remove(position);

            mAdapter.setDatas(mlist);

        } else if (bean.getType() == 2) {
            if (mlist != null && mlist.get(position) != null && mlist.get(position).getUserInfo() != null) {
                mlist.get(position).getUserInfo().setSelected(false);
                remoList.add(mlist.get(position));
                mlist.remove(position);
                mAdapter.setDatas(mlist);
            }
        }

    }

    @Override
    public void onClick(SelectOrgan bean) {

    }

    // Builds the list shown: the current user first, then selected members, then selected branches
    private List<SelectOrgan> parseData(Organ data) {
        List<SelectOrgan> list = new ArrayList<>();
        if (data != null) {
            // Each member's work number is compared with the stored user name to find the current
            // user.
            String userName = SPUtils.get("userName");
            if (data.getUserList() != null && data.getUserList().size() > 0) {
                for (UserInfo bean : data.getUserList()) {
                    // A match inserts the "我" header at index 0 and the user at index 1, ahead of
                    // rows already added, and marks the row as not removable. Example: for members
                    // [X, me, Y] the result is ["我", me, "已选成员", X, Y].
                    if (userName.equals(bean.getWorkNumber())) {
                        list.add(0, new SelectOrgan(3, "我"));
                        SelectOrgan user = new SelectOrgan(2, bean);
                        user.setCanRemove(false);
                        list.add(1, user);
                    } else {
                        if (!isFrist) {
                            list.add(new SelectOrgan(3, "已选成员"));
                            isFrist = true;
                        }
                        Log.d(TAG, "parseData===: " + bean.isCanCancel());
                        list.add(new SelectOrgan(2, bean));
                    }
                }
            }

            // The branch header is added only when at least one branch exists.
            if (data.getChildren() != null && data.getChildren().size() > 0) {
                list.add(new SelectOrgan(3, "已选分支"));
                for (Organ bean : data.getChildren()) {
                    list.add(new SelectOrgan(1, bean));
                }
            }
        }

        return list;
    }

    /**
     * Builds a row for the current user from stored preferences. The row is flagged selected and
     * cannot be removed.
     */
    private SelectOrgan getMe() {
        String user_name = SPUtils.get("nick_name");
        String userName = SPUtils.get("userName");
        String user_icon = SPUtils.get("user_icon");
        String organLongName = SPUtils.get("organLongName");
        UserInfo info = new UserInfo();
        info.setUserIcon(user_icon);
        info.setUserName(user_name);
        info.setOrganLongName(organLongName);
        info.setWorkNumber(userName);
        info.setSelected(true);
        SelectOrgan selectOrgan = new SelectOrgan(2,info );
        selectOrgan.setCanRemove(false);
        return selectOrgan;
    }
}
