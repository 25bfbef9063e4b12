/*
 * Lets the user pick people and organisation units from an organisation tree, either to start a
 * new group or to invite more members into an existing one. The tree is loaded after the hide list
 * arrives, cached or fetched, pruned of hidden work numbers, and shown level by level in a single
 * LevelFourFragment whose callbacks drive a seven-step breadcrumb and report each check. Chosen
 * units sit in maps, keyed by full name, and chosen users sit in usrs; the tree's own flags are
 * kept in step by depth-first walks along underscore-separated full names. Those walks advance
 * shared instance counters as depth indexes, so each counter is zeroed before its top-level call.
 * The selection reaches the search, review and new-group screens as JSON files and returns from
 * the first two through organ_select_back.json.
 */
package com.sytavel.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.Records;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.bean.requestparameter.InviteMemberDto;
import com.sytavel.chat.bean.requestparameter.Member;
import com.sytavel.chat.bean.requestparameter.MemberListDao;
import com.sytavel.chat.bean.requestparameter.RequestOrgan;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.fragment.group.BaseGroupSelectionFragment;
import com.sytavel.chat.fragment.group.LevelFourFragment;
import com.sytavel.chat.fragment.group.SearchFragment;
import com.sytavel.chat.section.group.activity.NewGroupActivity;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.chat.util.IMAuthUtil;
import com.sytavel.home.SearchOrganPersonActivity;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.easeui.model.EaseEvent;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as click listener for the breadcrumb crumbs, the confirm text and the review and search
 * rows, and receives the fragment's level changes and check events.
 */
public class AddNewGroupActivity extends com.sytavel.chat.section.base.BaseActivity implements View.OnClickListener, SearchFragment.SerachItemCheck, BaseGroupSelectionFragment.OnDataPassListener, SearchFragment.SearchItemClick {
    private HorizontalScrollView hs;
    private UserInfo info;
    /**
     * Root of the whole tree, null until record_check_change or the network callback sets it;
     * every path walk starts here, with segment 0 of a full name standing for this root.
     */
    private Organ organ;
    private static final String TAG = "AddNewGroupActivity";
    LinearLayout linear;
    TextView name1;
    TextView name2;
    TextView name3;
    TextView name4;
    TextView name5;
    TextView name6;
    TextView name7;
    /**
     * One fragment serves every level; refreshData swaps its contents rather than adding a
     * fragment per level.
     */
    private LevelFourFragment levelFragment;
    private Fragment currentFragment;
    View layer;
    private String groupId;
    TextView rightTxt;
    /**
     * Full names of the units shown at breadcrumb levels two to seven, stored by onDataPassed and
     * resolved back to tree nodes by getClickOrgan when a crumb is tapped.
     */
    private String fullTwo;
    private String fullThree;
    private String fullFour;
    private String fullFive;
    private String fullSix;
    private String fullSeven;
    Fragment preFragment;
    String preTag;
    private final String tag1 = "LevelOneFragment";
    /**
     * Level last reported by onDataPassed, 1 to 7; refreshView replays the click on the matching
     * crumb.
     */
    private int currentLevel = 1;
    /**
     * Work numbers to hide, filled by getFilterConfig and used by resetOrgan while pruning the
     * tree.
     */
    private List<String> filterWorkNumberList = new ArrayList<>();
    /**
     * In invite mode the person count must exceed this before confirm is enabled;
     * echoInviteUserData sets it to the number of existing members.
     */
    private int originNumber = 1;

    TextView total;
    TextView total_all;
    TextView tvSelect;
    ImageView avatar1;
    ImageView avatar2;
    ImageView avatar3;
    ImageView avatar4;
    ImageView avatar5;
    TextView tvMore;


    /**
     * A null or empty groupId opens create mode; any other value opens invite mode for that group,
     * and the outcome comes back to the caller under requestCode.
     */
    public static void actionStartForResult(Activity outActivity, String groupId, boolean isOwner, int requestCode) {
        Intent intent = new Intent(outActivity, AddNewGroupActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isOwner", isOwner);
        outActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersiveStatusBar(this);
        setContentView(R.layout.chat_add_new_group);
        initStatusBar();
        initTitleback();
        // The groupId extra decides the mode for the rest of the screen: empty means create,
        // anything else means invite.
        groupId = getIntent().getStringExtra("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            initTitle("邀请成员");
            // This runs before the tree exists, so echoInviteUserData can only fill usrs now;
            // record_check_change requests the members again once the tree is loaded so their tree
            // nodes get marked as well.
            requestGroupMember();
        } else {
            initTitle("新建群组");
            originNumber = 1;
        }


        // initView must run before getFilterConfig, because the filter callbacks end in
        // record_check_change, which uses levelFragment and info set there.
        initView();
        getFilterConfig();

        // Any update_ui event closes this screen; the observer is bound to this activity's
        // lifecycle.
        LiveDataBus.get().with("update_ui", EaseEvent.class).observe(this, event -> {
            Log.i("TAGxxx", "FINISH_CURRENT_ACTIVITY: ");
            finish();
        });
    }


    private void getFilterConfig() {
        // Cleared first so a repeated load does not append the hide list twice.
        filterWorkNumberList.clear();
        IMAuthUtil.INSTANCE().getRuleHideList(mContext, new IMAuthUtil.OnRuleHideListSuccess() {
            @Override
            public void onSuccess(List<String> ruleList) {
                if (ruleList != null) {
                    filterWorkNumberList.addAll(ruleList);
                }
                // Tree loading continues on success and on error alike, so a failed hide-list
                // request only leaves the tree unpruned.
                record_check_change();
            }

            @Override
            public void onError(String error, int code) {
                ToastUtils.show(mContext, error);
                record_check_change();

            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Binds the breadcrumb, counters and avatar slots, then shows the level fragment and seeds
        // the selection with the current user.
        hs = findViewById(R.id.hs);
        linear = findViewById(R.id.linear);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);
        name4 = findViewById(R.id.name4);
        name5 = findViewById(R.id.name5);
        name6 = findViewById(R.id.name6);
        name7 = findViewById(R.id.name7);
        layer = findViewById(R.id.layer);
        rightTxt = findViewById(R.id.rightTxt);

        total = findViewById(R.id.total);
        total_all = findViewById(R.id.total_all);
        tvSelect = findViewById(R.id.tvSelect);
        avatar1 = findViewById(R.id.avatar1);
        avatar2 = findViewById(R.id.avatar2);
        avatar3 = findViewById(R.id.avatar3);
        avatar4 = findViewById(R.id.avatar4);
        avatar5 = findViewById(R.id.avatar5);
        tvMore = findViewById(R.id.tvMore);

        // The confirm text starts in the state changeSureClick computes from the current
        // selection.
        rightTxt.setText(getResources().getString(R.string.chat_sure));
        changeSureClick();
        name1.setOnClickListener(this);
        name2.setOnClickListener(this);
        name3.setOnClickListener(this);
        name4.setOnClickListener(this);
        name5.setOnClickListener(this);
        name6.setOnClickListener(this);
        name7.setOnClickListener(this);
        layer.setOnClickListener(this);
        rightTxt.setOnClickListener(this);

        levelFragment = new LevelFourFragment();
        // showFragment runs here while currentFragment is still null, so nothing is hidden on this
        // first add.
        showFragment(levelFragment, null, tag1);
        currentFragment = levelFragment;

        info = getMe();
        // The current user is seeded as chosen, so it counts toward the two-person minimum and the
        // 2000 limit from the start.
        usrs.put(getUsersKey(info), info);

        findViewById(R.id.search_ll).setOnClickListener(this);

    }

    /**
     * Key is the last segment of the unit long name plus the user name, e.g. long name
     * Root_Dept_Team with user name Lee gives Team_Lee; a null user gives the key made of a single
     * underscore. Users sharing a last unit segment and user name map to one entry.
     */
    private String getUsersKey(UserInfo userinfo) {
        return userinfo != null ? (userinfo.getOrganLongName().substring(
                userinfo.getOrganLongName().lastIndexOf("_") + 1)+"_" + userinfo.getUserName()) : "_";
    }

    /**
     * Create mode enables confirm from two people up, e.g. the seeded current user plus one pick;
     * invite mode needs more than originNumber, so a group echoed with 5 members needs a sixth.
     */
    private void changeSureClick() {
        if (TextUtils.isEmpty(groupId)) {
            if (getSelectPersonNum() >= 2) {
                rightTxt.setTextColor(getResources().getColor(R.color.chat_FF5607));
                rightTxt.setEnabled(true);
            } else {
                rightTxt.setEnabled(false);
                rightTxt.setTextColor(getResources().getColor(R.color.em_color_common_text_gray));
            }
        } else {
            if (getSelectPersonNum() > originNumber) {
                rightTxt.setTextColor(getResources().getColor(R.color.chat_FF5607));
                rightTxt.setEnabled(true);
            } else {
                rightTxt.setEnabled(false);
                rightTxt.setTextColor(getResources().getColor(R.color.em_color_common_text_gray));
            }
        }
    }

    /**
     * Replays the tap on the crumb for currentLevel, which reloads the fragment at that level so
     * changed selection flags in the tree become visible.
     */
    private void refreshView() {
        if (currentLevel == 1) {
            onClick(name1);
        } else if (currentLevel == 2) {
            onClick(name2);
        } else if (currentLevel == 3) {
            onClick(name3);
        } else if (currentLevel == 4) {
            onClick(name4);
        } else if (currentLevel == 5) {
            onClick(name5);
        } else if (currentLevel == 6) {
            onClick(name6);
        } else if (currentLevel == 7) {
            onClick(name7);
        }
    }

    void measureLinear() {
        // Posted so the scroll runs after the breadcrumb's new layout, keeping the deepest crumb
        // in view.
        hs.post(new Runnable() {
            @Override
            public void run() {
                hs.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name1:
                measureLinear();
                // Before the tree is loaded organ is null and tapping the root crumb does nothing.
                if (organ != null) {
                    levelFragment.refreshData(organ, 1);
                    preTag = fullTwo;
                }
                break;
            case R.id.name2:
                measureLinear();
                // getClickOrgan returns null when the stored full name is empty or no longer
                // matches a path, and that null is handed to refreshData as is.
                levelFragment.refreshData(getClickOrgan(fullTwo), 2);
                break;
            case R.id.name3:
                measureLinear();
                levelFragment.refreshData(getClickOrgan(fullThree), 3);
                break;
            case R.id.name4:
                measureLinear();
                levelFragment.refreshData(getClickOrgan(fullFour), 4);
                break;
            case R.id.name5:
                measureLinear();
                levelFragment.refreshData(getClickOrgan(fullFive), 5);
                break;
            case R.id.name6:
                measureLinear();
                levelFragment.refreshData(getClickOrgan(fullSix), 6);
                break;
            case R.id.name7:
                measureLinear();
                levelFragment.refreshData(getClickOrgan(fullSeven), 7);
                break;
            case R.id.layer:
                try {
                    // isFastClick drops a repeated tap so the review screen is not started twice.
                    if (ChatUtils.isFastClick()) return;
                    // The review screen reads the current selection from this file and answers
                    // with request code 100 through organ_select_back.json.
                    ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseSelectHash()), "organ_select.json");
                    startActivityIfNeeded(new Intent(this, SelectedPersonActivity.class), 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rightTxt:
                if (TextUtils.isEmpty(groupId)) {
                    //新建群组
                    try {
                        // Creation is refused outside 2 to 2000 people, counted the same way as
                        // the on-screen total.
                        if (getSelectPersonNum() < 2) {
                            ToastUtils.show(this, "群组人员数量至少为2人");
                            return;
                        } else if (getSelectPersonNum() > 2000) {
                            ToastUtils.show(this, "群组人员数量至多为2000人,请重新选择");
                            return;
                        }
                        // Both files receive the same snapshot; NewGroupActivity is started
                        // without a result.
                        ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseSelectHash()), "organ_select.json");
                        ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseSelectHash()), "new_grop.json");
                        startActivity(new Intent(this, NewGroupActivity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    //邀请成员
                    inviteToGroup();
                }
                break;
            case R.id.search_ll:
                try {
                    // The search screen gets the current selection the same way as the review
                    // screen and also answers under request code 100.
                    ChatUtils.writeJsonToSdCardFile(this, JSON.toJSONString(parseSelectHash()), "organ_select.json");
                    startActivityIfNeeded(new Intent(this, SearchOrganPersonActivity.class), 100);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to request 100 with RESULT_OK are applied; the review and search screens
        // share that code.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String result = ChatUtils.readJsonFromSdCardFile(this, "organ_select_back.json");
            Log.d(TAG, "onActivityResult: " + result);
            // The returned Organ is a wrapper whose user list and children carry the chosen users
            // and units, applied onto the tree through the echo helpers.
            Organ backData = new Gson().fromJson(result, Organ.class);
            if (backData.getUserList() != null && backData.getUserList().size() > 0) {
                echoUserData(backData.getUserList());
            }
            if (backData.getChildren() != null && backData.getChildren().size() > 0) {
                echoOrganData(backData.getChildren());
            }
            // Reloading the current level makes the applied flags show in the fragment.
            refreshView();
        }
    }

    /**
     * The fragment reports which level and node it now shows; each case shows crumbs one to that
     * level, hides the deeper ones, updates the counts, and records the node's full name for later
     * crumb taps.
     */
    @Override
    public void onDataPassed(int tag, Organ organ) {
        currentLevel = tag;
        switch (tag) {
            case 1:
                // Level 1 hides every deeper crumb, so returning to the root resets the
                // breadcrumb, and no full name is stored because the root crumb uses organ
                // directly.
                name1.setText(organ.getOrganName());
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.GONE);
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                break;
            case 2:
                // At level 2 the whole root crumb is coloured, while later levels colour only part
                // of the previous crumb through setTvSpan.
                name1.setTextColor(getResources().getColor(R.color.chat_FF5607));
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.GONE);
                name4.setVisibility(View.GONE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                // Each deeper crumb carries the same separator prefix, which setTvSpan relies on
                // when colouring it later.
                name2.setText("  >  " + organ.getOrganName());
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                fullTwo = organ.getFullName();
                break;
            case 3:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.GONE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name3.setText("  >  " + organ.getOrganName());
                // The previous crumb is coloured from index 3, so the arrow of its prefix keeps
                // the default colour.
                setTvSpan(name2.getText().toString(), name2);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                fullThree = organ.getFullName();
                break;
            case 4:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.GONE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name4.setText("  >  " + organ.getOrganName());
                setTvSpan(name3.getText().toString(), name3);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                fullFour = organ.getFullName();
                break;
            case 5:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.VISIBLE);
                name6.setVisibility(View.GONE);
                name7.setVisibility(View.GONE);
                name5.setText("  >  " + organ.getOrganName());
                setTvSpan(name4.getText().toString(), name4);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                fullFive = organ.getFullName();
                break;
            case 6:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.VISIBLE);
                name6.setVisibility(View.VISIBLE);
                name7.setVisibility(View.GONE);
                name6.setText("  >  " + organ.getOrganName());
                setTvSpan(name5.getText().toString(), name5);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                fullSix = organ.getFullName();
                break;
            case 7:
                name1.setVisibility(View.VISIBLE);
                name2.setVisibility(View.VISIBLE);
                name3.setVisibility(View.VISIBLE);
                name4.setVisibility(View.VISIBLE);
                name5.setVisibility(View.VISIBLE);
                name6.setVisibility(View.VISIBLE);
                name7.setVisibility(View.VISIBLE);
                name7.setText("  >  " + organ.getOrganName());
                setTvSpan(name6.getText().toString(), name6);
                total.setText(String.valueOf(organ.getUserCount()));
                total_all.setText(String.valueOf(organ.getUserCountAll()));
                tvSelect.setText(showSelectArea());
                changeSureClick();
                fullSeven = organ.getFullName();
                break;
            default:
                break;
        }
        // Runs after every case so the newly shown crumb scrolls into view.
        measureLinear();
    }

    /**
     * Applies one check change from the fragment to maps, usrs and the tree flags. A non-user unit
     * with a full name is handled as a unit toggle; otherwise the change is the user at index
     * position in organ's user list. Afterwards the counter and confirm state are refreshed.
     */
    @Override
    public void onCheckPassed(Organ organ, int currentLevel, int position) {
        //当前popFragment选择变动的树和人员对象
        if (organ.getFullName() != null && !organ.isUser()) {
            // Splits the full name into path segments, e.g. Root_Dept_Team gives Root, Dept and
            // Team, where Root matches this.organ.
            String[] mtitle = organ.getFullName().split("_");
            // Unchecking a unit below the root first clears the selected flag on each node along
            // its path through cancelParentNode.
            if (mtitle.length >= 2 && !organ.isSelected()) {
                cancelPostion = 0;
                cancelParentNode(this.organ, organ, mtitle);
            }
            if (organ.isSelected()) {//保存选择的人
                String str = organ.getFullName();
                // Selecting a unit drops cancellable users that it covers or whose unit contains
                // it, e.g. choosing Root_Dept removes a user whose long name is Root_Dept_Team.
                Iterator<Map.Entry<String, UserInfo>> iterator = usrs.entrySet().iterator();
                while (iterator.hasNext()) {
                    UserInfo info = iterator.next().getValue();
                    String str2 = info.getOrganLongName();
                    Log.d(TAG, "onCheckPassed:str " + str2 + " isCanCancel:" + info.isCanCancel());
                    // Overlap is a path-segment comparison of the two full names in either
                    // direction. Entries with canCancel false, such as the current user and
                    // existing members, are never removed here.
                    if ((str2.equals(str) || str2.startsWith(str + "_") || str.startsWith(str2 + "_")) && info.isCanCancel()) {
                        Log.d(TAG, "onCheckPassed:str3 " + str2 + " isCanCancel:" + info.isCanCancel());
                        iterator.remove();
                    }
                }
                // A unit not yet keyed replaces cancellable chosen units above or below it on the
                // same path, e.g. choosing Root_Dept removes Root_Dept_Team and Root, before it is
                // stored itself.
                if (!maps.containsKey(organ.getFullName())) {
                    Iterator<Map.Entry<String, Organ>> organIterator = maps.entrySet().iterator();
                    while (organIterator.hasNext()) {
                        Organ o = organIterator.next().getValue();
                        if (!str.equals(o.getFullName()) && (o.getFullName().startsWith(str + "_") || str.startsWith(o.getFullName() + "_")) && o.isCanCancel()) {
                            organIterator.remove();
                        }
                    }
                    maps.put(organ.getFullName(), organ.copy(organ));
                }
            } else {//移除选择的人
                // A unit that is not a key itself was covered by a wider choice; overlapping
                // cancellable units, compared by substring containment of full names, are removed,
                // then the still-selected users and sub-units along its path are put back one by
                // one.
                if (!maps.containsKey(organ.getFullName())) {
                    String str = organ.getFullName();
                    Iterator<Map.Entry<String, Organ>> iterator = maps.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Organ o = iterator.next().getValue();
                        if (!str.equals(o.getFullName()) && (o.getFullName().contains(str) || str.contains(o.getFullName())) && o.isCanCancel()) {
                            iterator.remove();
                        }
                    }
                    // Each walk counter is zeroed right before its walk, since the helpers advance
                    // it on entry.
                    addUserChidrenPositon = 0;
                    addUserChildrenNode(this.organ, organ, mtitle);
                    addChidrenPositon = 0;
                    addChildrenNode(this.organ, organ, mtitle);
                } else {
                    // A unit chosen directly is simply taken out of maps.
                    maps.remove(organ.getFullName());
                }
            }
        } else if (organ.getUserList() != null && organ.getUserList().size() > 0) {
            if ((organ.getUserList().get(position)).isSelected()) {
                // The tree's own user object is stored, under the key from getUsersKey.
                usrs.put(getUsersKey(organ.getUserList().get(position)), organ.getUserList().get(position));
            } else {
                // Unchecking a user breaks any unit choice covering that user: overlapping
                // cancellable units are removed, parent flags are cleared, the user leaves usrs,
                // and selected users and sub-units along the path are put back individually.
                String[] mtitle = organ.getFullName().split("_");
                Log.d(TAG, "onCheckPassed:getFullName " + organ.getFullName());
                Iterator<Map.Entry<String, Organ>> iterator = maps.entrySet().iterator();
                while (iterator.hasNext()) {
                    Organ o = iterator.next().getValue();
                    if ((o.getFullName().contains(organ.getFullName()) || organ.getFullName().contains(o.getFullName())) && o.isCanCancel()) {
                        iterator.remove();
                    }
                }
                cancelUserPostion = 0;
                cancelUserParentNode(this.organ, organ, mtitle);
                usrs.remove(getUsersKey(organ.getUserList().get(position)));
                addUserChidrenPositon = 0;
                addUserChildrenNode(this.organ, organ, mtitle);
                addChidrenPositon = 0;
                addChildrenNode(this.organ, organ, mtitle);
            }
        }
        // Debug dump of both selection maps after each change.
        if (maps != null && maps.size() > 0) {
            Iterator<Map.Entry<String, Organ>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Organ> entry = it.next();
                Log.e(TAG, "parseSelectHash: " + entry.getKey() + "  " + entry.getValue().getFullName() + " " + entry.getValue().getUserCount());
            }
        }
        Log.e(TAG, "onCheckPassed:usrs " + usrs.size());
        if (usrs != null && usrs.size() > 0) {
            Iterator<Map.Entry<String, UserInfo>> it = usrs.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, UserInfo> entry = it.next();
                Log.e(TAG, "parseSelectHash: " + entry.getKey() + "  " + entry.getValue().getOrganLongName() + " ");
            }
        }
        tvSelect.setText(showSelectArea());
        changeSureClick();
        // Going over 2000 only shows a warning here; in create mode the confirm tap refuses it.
        if (getSelectPersonNum() > 2000) {
            ToastUtils.show(this, "群组人员数量至多为2000人,请重新选择");
        }
    }

    /**
     * Receives a batch of user states from the fragment and applies them through echoUserData,
     * which writes each state onto the matching tree user and adds or removes it in usrs; an empty
     * list changes nothing.
     */
    @Override
    public void onCurrentChecks(List<UserInfo> list, int checkNumbers) {
        if (list.size() > 0) {
            echoUserData(list);
            tvSelect.setText(showSelectArea());
            changeSureClick();
        }
    }

    /**
     * Depth indexes for addChildrenNode and addUserChildrenNode; both walks increment them on
     * entry, so callers zero them first.
     */
    int addChidrenPositon = 0;
    int addUserChidrenPositon = 0;

    /**
     * Depth index for getClickOrganChild, zeroed by getClickOrgan.
     */
    private int clickPostion = 0;//点击哪一个
    int cancelPostion = 0;//取消选中哪一个,父node
    int cancelUserPostion = 0;//取消选中哪一个,子node
    int setUserSelectPositon = 0;//人员初始选中哪一个
    int setOragnSelectPositon = 0;//机构初始化选中哪一个

    /**
     * Number of existing members counted by echoInviteUserData before it becomes originNumber.
     */
    int count = 0;
    /**
     * Depth index for echoInviteUserDataNode, zeroed before each member.
     */
    int setEchoInviteUserPositon = 0;


    /**
     * Shows one avatar slot per chosen entry up to five and the more marker only above five, e.g.
     * 3 units and 4 users give 7 entries, so five avatars plus the marker; returns the person
     * count over 2000, such as 57/2000.
     */
    private String showSelectArea() {
        int orgNum = getSelectOrganNum();
        if (orgNum == 0) {
            avatar1.setVisibility(View.GONE);
            avatar2.setVisibility(View.GONE);
            avatar3.setVisibility(View.GONE);
            avatar4.setVisibility(View.GONE);
            avatar5.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else if (orgNum == 1) {
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.GONE);
            avatar3.setVisibility(View.GONE);
            avatar4.setVisibility(View.GONE);
            avatar5.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else if (orgNum == 2) {
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            avatar3.setVisibility(View.GONE);
            avatar4.setVisibility(View.GONE);
            avatar5.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else if (orgNum == 3) {
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            avatar3.setVisibility(View.VISIBLE);
            avatar4.setVisibility(View.GONE);
            avatar5.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else if (orgNum == 4) {
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            avatar3.setVisibility(View.VISIBLE);
            avatar4.setVisibility(View.VISIBLE);
            avatar5.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
        } else if (orgNum == 5) {
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            avatar3.setVisibility(View.VISIBLE);
            avatar4.setVisibility(View.VISIBLE);
            avatar5.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);
        } else {
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            avatar3.setVisibility(View.VISIBLE);
            avatar4.setVisibility(View.VISIBLE);
            avatar5.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.VISIBLE);
        }
        int num = getSelectPersonNum();
        return num + "/2000";
    }

    /**
     * 选中机构数
     */
    private int getSelectOrganNum() {
        // Counts entries, not people: each chosen unit and each chosen user adds one.
        return maps.size() + usrs.size();
    }

    /**
     * People are each chosen unit's getUserCountAll plus one per chosen user, e.g. a unit of 30
     * and 2 users give 32, the seeded current user included.
     */
    private int getSelectPersonNum() {
        int num = 0;
        if (maps.size() > 0) {
            for (Map.Entry<String, Organ> entry : maps.entrySet()) {
                num += entry.getValue().getUserCountAll();
            }
        }
        if (usrs.size() > 0) {
            num += usrs.size();
        }
        return num;
    }

    /**
     * Walks from the root along mtitle and, at each matched node that is a proper ancestor of the
     * target, puts that node's selected children into maps. For Root_Dept_Team: at the root, Dept
     * matches at index 1, which is at most length minus 2, so Dept's selected children are added;
     * inside Dept, Team matches at index 2, which fails that test, and the walk ends at Team.
     */
    private void addChildrenNode(Organ outOragn, Organ oragn, String[] mtitle) {
        if (outOragn != null) {
            ++addChidrenPositon;
            if (addChidrenPositon < mtitle.length) {
                // The walk also stops at a node whose name equals the target unit's name.
                if (!outOragn.getOrganName().equals(oragn.getOrganName())) {
                    for (int i = 0; i < outOragn.getChildren().size(); i++) {
                        if (mtitle[addChidrenPositon].equals(outOragn.getChildren().get(i).getOrganName())) {
                            if (addChidrenPositon <= mtitle.length - 2) {
                                for (Organ sub : outOragn.getChildren().get(i).getChildren()) {
                                    if (sub.isSelected()) {
                                        maps.put(sub.getFullName(), sub.copy(sub));
                                    }
                                }
                            }
                            addChildrenNode(outOragn.getChildren().get(i), oragn, mtitle);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the same path as addChildrenNode but, at every matched node down to the target itself,
     * adds that node's selected users to usrs; it does not stop on a name match.
     */
    private void addUserChildrenNode(Organ outOragn, Organ oragn, String[] mtitle) {
        if (outOragn != null) {
            ++addUserChidrenPositon;
            if (addUserChidrenPositon < mtitle.length) {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[addUserChidrenPositon].equals(outOragn.getChildren().get(i).getOrganName())) {
                        if (addUserChidrenPositon <= mtitle.length - 1) {
                            List<UserInfo> uss = outOragn.getChildren().get(i).getUserList();
                            if (uss != null) {
                                for (UserInfo user : uss) {
                                    if (user.isSelected()) {
                                        usrs.put(getUsersKey(user), user);
                                    }
                                }
                            }
                        }
                        addUserChildrenNode(outOragn.getChildren().get(i), oragn, mtitle);
                        break;
                    }
                }
            }
        }

    }


    /**
     * Resolves a stored full name to its tree node, e.g. Root_Dept_Team goes from the root to
     * child Dept to child Team and returns Team; an empty name returns null.
     */
    private Organ getClickOrgan(String cickfullname) {
        clickPostion = 0;
        if (!TextUtils.isEmpty(cickfullname)) {
            String[] mtitle = cickfullname.split("_");
            return getClickOrganChild(this.organ, mtitle);
        } else {
            return null;
        }
    }

    /**
     * Returns the node once the index passes the last segment, or null as soon as a segment
     * matches no child.
     */
    private Organ getClickOrganChild(Organ outOragn, String[] mtitle) {
        if (outOragn != null) {
            ++clickPostion;
            if (clickPostion >= mtitle.length) {
                return outOragn;
            } else {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[clickPostion].equals(outOragn.getChildren().get(i).getOrganName())) {
                        return getClickOrganChild(outOragn.getChildren().get(i), mtitle);

                    }
                }
            }
        }
        return null;

    }

    //解除上一层选择状态
    private void cancelParentNode(Organ outOragn, Organ oragn, String[] mtitle) {
        // Clears the selected flag through updateParentSelected(false) on every node from depth
        // one down to the target, e.g. Dept and then Team for Root_Dept_Team; mtitle has at least
        // two segments when this is called.
        cancelPostion++;
        if (cancelPostion < mtitle.length) {
            if (!outOragn.getOrganName().equals(oragn.getOrganName())) {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[cancelPostion].equals(outOragn.getChildren().get(i).getOrganName())) {
                        if (cancelPostion <= mtitle.length - 1) {
                            outOragn.getChildren().get(i).updateParentSelected(false);
                        }
                        cancelParentNode(outOragn.getChildren().get(i), oragn, mtitle);
                        break;
                    }
                }
            }
        }


    }

    //解除上一层选择状态
    private void cancelUserParentNode(Organ outOragn, Organ oragn, String[] mtitle) {
        // Like cancelParentNode but only clears nodes that are currently selected, skips null
        // nodes or child lists, and has no name-match stop.
        cancelUserPostion++;
        if (outOragn != null && outOragn.getChildren() != null) {
            if (cancelUserPostion < mtitle.length) {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[cancelUserPostion].equals(outOragn.getChildren().get(i).getOrganName())) {
                        if (outOragn.getChildren().get(i).isSelected()) {
                            if (cancelUserPostion <= mtitle.length - 1) {
                                outOragn.getChildren().get(i).updateParentSelected(false);
                            }
                        }
                        if (cancelUserPostion < mtitle.length) {
                            if (outOragn.getChildren().get(i) != null) {
                                cancelUserParentNode(outOragn.getChildren().get(i), oragn, mtitle);
                            }
                        }
                        break;
                    }
                }
            }
        }


    }

    /**
     * Applies each given user's flags to the matching tree user found by its long-name path; null
     * entries are skipped.
     */
    private void echoUserData(List<UserInfo> mlist) {
        for (UserInfo user : mlist) {
            if (user != null) {
                setUserSelectPositon = 0;
                String[] name = user.getOrganLongName().split("_");
                setUserSelectNode(this.organ, name, user);
            }
        }
    }

    /**
     * The leaf unit is reached when the index equals the last segment, and there the user is
     * matched by work number; the given user's selected and canCancel flags are copied onto the
     * tree object, and that tree object is what enters or leaves usrs.
     */
    private void setUserSelectNode(Organ outOragn, String[] mtitle, UserInfo user) {
        if (outOragn != null) {
            setUserSelectPositon++;
            if (setUserSelectPositon < mtitle.length) {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[setUserSelectPositon].equals(outOragn.getChildren().get(i).getOrganName())) {
                        if (setUserSelectPositon == mtitle.length - 1) {
                            for (UserInfo u : outOragn.getChildren().get(i).getUserList()) {
                                if (u.getWorkNumber().equals(user.getWorkNumber())) {
                                    u.setSelected(user.isSelected());
                                    u.setCanCancel(user.isCanCancel());
                                    if (user.isSelected()) {
                                        usrs.put(getUsersKey(u), u);
                                    } else {
                                        usrs.remove(getUsersKey(u));
                                    }
                                    break;
                                }
                            }
                            Log.i(tag1, "====setUserSelectNode===" + usrs.toString());
                            break;
                        } else {
                            setUserSelectNode(outOragn.getChildren().get(i), mtitle, user);
                            break;
                        }

                    }
                }

            }
        }
    }

    /**
     * Applies each returned unit's selected state to the tree node at its full-name path and to
     * maps.
     */
    private void echoOrganData(List<Organ> mlist) {
        for (Organ oragn : mlist) {
            setOragnSelectPositon = 0;
            String[] name = oragn.getFullName().split("_");
            setOrganSelectNode(this.organ, name, oragn);
        }
    }

    /**
     * At the last segment the node is updated only if its name equals the given unit's; a selected
     * node is stored in maps as a copy, an unselected one is removed by full name.
     */
    private void setOrganSelectNode(Organ outOragn, String[] mtitle, Organ oragn) {
        if (outOragn != null) {
            setOragnSelectPositon++;
            if (setOragnSelectPositon < mtitle.length) {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[setOragnSelectPositon].equals(outOragn.getChildren().get(i).getOrganName())) {
                        if (setOragnSelectPositon == mtitle.length - 1) {
                            Organ sub = outOragn.getChildren().get(i);
                            if (sub.getOrganName().equals(oragn.getOrganName())) {
                                sub.setSelected(oragn.isSelected());
                                if (oragn.isSelected()) {
                                    maps.put(sub.getFullName(), sub.copy(sub));
                                } else {
                                    maps.remove(sub.getFullName());
                                }
                            }
                            break;
                        } else {
                            setOrganSelectNode(outOragn.getChildren().get(i), mtitle, oragn);
                            break;
                        }

                    }
                }

            }
        }
    }

    /**
     * Marks every existing member as chosen and not cancellable, adds it to usrs and marks its
     * tree node, then makes the member count the baseline the invite must exceed.
     */
    private void echoInviteUserData(List<UserInfo> mlist) {
        count = 0;
        for (UserInfo user : mlist) {
            setEchoInviteUserPositon = 0;
            count++;
            String[] name = user.getOrganLongName().split("_");
            user.setSelected(true);
            user.setCanCancel(false);
            usrs.put(getUsersKey(user), user);
            echoInviteUserDataNode(this.organ, name, user);
        }
        originNumber = count;//把邀请回显的人数作为基本人数
        Log.e(TAG, "originNumber:" + originNumber);
        changeSureClick();
    }

    /**
     * Unlike setUserSelectNode, searches the user list of every unit along the path, not only the
     * last one, marking any match by work number as selected and fixed.
     */
    private void echoInviteUserDataNode(Organ outOragn, String[] mtitle, UserInfo user) {
        if (outOragn != null && user != null) {
            ++setEchoInviteUserPositon;
            if (setEchoInviteUserPositon < mtitle.length) {
                for (int i = 0; i < outOragn.getChildren().size(); i++) {
                    if (mtitle[setEchoInviteUserPositon].equals(outOragn.getChildren().get(i).getOrganName())) {
                        List<UserInfo> users = outOragn.getChildren().get(i).getUserList();
                        if (users != null && users.size() > 0) {
                            for (UserInfo su : users) {
                                if (su.getWorkNumber().equals(user.getWorkNumber())) {
                                    su.setSelected(true);
                                    su.setCanCancel(false);
                                    break;
                                }
                            }
                        }
                        echoInviteUserDataNode(outOragn.getChildren().get(i), mtitle, user);
                        break;
                    }
                }
            }
        }

    }


    /**
     * Hides the visible current fragment, then adds the given one under tag on first use or shows
     * it if already added; a null fragment is ignored.
     */
    private void showFragment(Fragment fragment, Bundle bundle, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null && !currentFragment.isHidden()) {
            ft.hide(currentFragment);
        }
        if (bundle != null && fragment != null) {
            fragment.setArguments(bundle);
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    /**
     * The text must be at least three characters long, which the crumb prefix guarantees for
     * crumbs two to six.
     */
    void setTvSpan(String str, TextView view) {
        SpannableString b = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.chat_FF5607));
        b.setSpan(foregroundColorSpan, 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(b);
    }


    /**
     * Uses the cached tree when the file has content, otherwise fetches it from the network.
     * Either way the tree is pruned, the current user is marked in it, level 1 is shown, and in
     * invite mode the members are requested again so their nodes get marked.
     */
    private void record_check_change() {
        String result = ChatUtils.readJsonFromSdCard(this);
        if (TextUtils.isEmpty(result)) {
            getOrganFromNet(false);
        } else {
            organ = new Gson().fromJson(result, Organ.class);
            resetOrgan(organ.getChildren(), organ.getUserList());
            List<UserInfo> userList = new ArrayList<>();
            userList.add(info);
            echoUserData(userList);
            showFragment(levelFragment, null, tag1);
            levelFragment.refreshData(organ, 1);
            if (!TextUtils.isEmpty(groupId)) requestGroupMember();
        }
    }

    /**
     * Recursively removes users whose work number is on the hide list from every unit's user list,
     * flagging each removed object as protected; an empty hide list leaves the tree unchanged.
     */
    private void resetOrgan(List<Organ> organs, List<UserInfo> list) {
        if (list != null && !list.isEmpty()) {
            Iterator<UserInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                UserInfo user = iterator.next();
                String workNumber = user.getWorkNumber();
                if (filterWorkNumberList.contains(workNumber))
                {
                    user.setProtect(true);
                    iterator.remove();
                }
            }
        }
        if (organs != null && !organs.isEmpty()) {
            for (int i = 0; i < organs.size(); i++) {
                resetOrgan(organs.get(i).getChildren(), organs.get(i).getUserList());
            }
        }
    }

    /***
     * 更新数据
     */
    private void getOrganFromNet(boolean isUpdate) {
        // The response tree is written to the cache first; with isUpdate false it also becomes the
        // displayed tree, set up as in record_check_change, while with isUpdate true only the
        // cache changes.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getOrgan(new RequestOrgan()).enqueue(new Callback<Result<Organ>>() {
            @Override
            public void onResponse(Call<Result<Organ>> call, Response<Result<Organ>> response) {
                // A tree without data is neither cached nor shown.
                if (response.body() != null && response.body().getData() != null) {
                    try {
                        ChatUtils.writeJsonToSdCard(AddNewGroupActivity.this, JSON.toJSONString(response.body().getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (!isUpdate) {
                        organ = response.body().getData();
                        resetOrgan(organ.getChildren(), organ.getUserList());
                        List<UserInfo> userList = new ArrayList<>();
                        userList.add(info);
                        echoUserData(userList);
                        showFragment(levelFragment, null, tag1);
                        levelFragment.refreshData(organ, 1);
                        if (!TextUtils.isEmpty(groupId)) requestGroupMember();
                    }
                } else {
                    Log.d(TAG, "getOrganFromNet ==null " );
                }
            }

            @Override
            public void onFailure(Call<Result<Organ>> call, Throwable t) {
                // A failed request only logs and shows a toast; the fragment keeps whatever it
                // showed before.
                Log.d(TAG, "onFailure:getOrganFromNet " + t.getMessage());
                ToastUtils.show(AddNewGroupActivity.this, "组织架构加载失败");
            }
        });
    }


    //==========================创建群================================


    List<UserInfo> userList = new ArrayList<>();
    /**
     * Shared lists reused by parseSelectHash and cleared on each call, so a returned Organ changes
     * on the next call and has to be serialised first, as every caller does.
     */
    List<Organ> organList = new ArrayList<>();

    /**
     * Wraps the current selection in a new Organ: chosen units as children and chosen users as its
     * user list, the shape the other screens read back.
     */
    private Organ parseSelectHash() {
        userList.clear();
        organList.clear();
        Organ organ = new Organ();
        if (maps != null && maps.size() > 0) {
            for (Map.Entry<String, Organ> organ2 : maps.entrySet()) {
                organList.add(organ2.getValue());
            }
        }
        if (usrs != null && usrs.size() > 0) {
            for (Map.Entry<String, UserInfo> user : usrs.entrySet()) {
                userList.add(user.getValue());
            }
        }
        organ.setUserList(userList);
        organ.setChildren(organList);
        return organ;
    }

    /**
     * Units are keyed by full name, so units of the same name in different branches are kept apart.
     */
    private HashMap<String, Organ> maps = new HashMap<>();
    /**
     * Chosen users keyed by getUsersKey; the current user and existing members sit here with
     * canCancel false.
     */
    private HashMap<String, UserInfo> usrs = new HashMap<>();

    /**
     * Builds the current user from stored preferences: nick_name becomes the user name and the
     * userName preference the work number; it starts selected and not cancellable.
     */
    private UserInfo getMe() {
        String name = SPUtils.get("nick_name");
        String userName = SPUtils.get("userName");
        String avatar = SPUtils.get("user_icon");
        String organLongName = SPUtils.get("organLongName");
        UserInfo user = new UserInfo();
        user.setUserIcon(avatar);
        user.setUserName(name);
        user.setOrganLongName(organLongName);
        user.setWorkNumber(userName);
        user.setSelected(true);
        user.setCanCancel(false);
        return user;
    }

    /**
     * Members last returned for the group.
     */
    List<UserInfo> gourpList;

    /**
     * Fetches the group's members in a single page of up to 1999 with user type -1; on success
     * they become fixed selections and the current level is redrawn, while a failure is ignored.
     */
    private void requestGroupMember() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        MemberListDao listDao = new MemberListDao();
        listDao.setGroupId(groupId);
        listDao.setPageIndex(1);
        listDao.setPageSize(1999);
        listDao.setUserType(-1);
        service.memberList(listDao).enqueue(new Callback<Result<Records>>() {
            @Override
            public void onResponse(Call<Result<Records>> call, Response<Result<Records>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    gourpList = response.body().getData().getRecords();
                    echoInviteUserData(gourpList);
                    refreshView();
                }
            }

            @Override
            public void onFailure(Call<Result<Records>> call, Throwable t) {
            }
        });
    }

    /**
     * Sends every entry in usrs, existing members and the current user included, as type 0 with
     * its work number as user id, and every chosen unit as type 1 with its unit id; each user is
     * also appended to the shared userList.
     */
    void inviteToGroup() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        InviteMemberDto inviteMemberDto = new InviteMemberDto();
        inviteMemberDto.setGroupId(groupId);
        List<Member> members = new ArrayList<>();
        for (Map.Entry<String, UserInfo> user : usrs.entrySet()) {
            Member member = new Member();
            member.setUserId(user.getValue().getWorkNumber());
            member.setType(0);
            member.setUserName(user.getValue().getUserName());
            member.setOrganId(user.getValue().getOrganId());
            members.add(member);
            userList.add(user.getValue());
        }
        for (Map.Entry<String, Organ> organ2 : maps.entrySet()) {
            Member member = new Member();
            member.setType(1);
            member.setOrganId(organ2.getValue().getId());
            members.add(member);
        }
        inviteMemberDto.setSelectMembers(members);
        service.inviteMember(inviteMemberDto).enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only code 200 reports RESULT_OK and closes the screen; the server message is
                    // shown whether or not it succeeded.
                    if (response.body().getCode() == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtil.showToast(AddNewGroupActivity.this, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {
                ToastUtils.show(AddNewGroupActivity.this, "邀请失败");

            }
        });
    }

    //取selectlist与originList的交集，并set原始List的勾选
    public void diffList(List<UserInfo> originList, List<UserInfo> selectlist) {
        // Marks each user in originList selected exactly when its work number appears in
        // selectlist, e.g. origin A, B, C against selection B gives false, true, false.
        HashMap<String, UserInfo> hashMap = new HashMap<String, UserInfo>();
        for (UserInfo userInfo : selectlist) {
            hashMap.put(userInfo.getWorkNumber(), userInfo);
        }
        for (int i = 0; i < originList.size(); i++) {
            UserInfo selected = hashMap.get(originList.get(i).getWorkNumber());
            if (selected != null) {
                originList.get(i).setSelected(true);
            } else {
                originList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onSearchItemClick(UserInfo info) {
    }
}
