/*
 * Shows the user's groups in four tabs (all, created, managed and joined), kept in currentIndex as
 * -1, 0, 1 and 2, each with a cached list and its own fragment. On start, requestData loads the
 * all-groups list, and its response also splits into the other three lists by each group's type.
 * Later group-change events reload the current tab, and group-leave events remove the group from
 * every cached list. Tapping a tab shows its cached list without a request. The search box sends a
 * keyword query for the current tab and pushes the result straight into its fragment, leaving the
 * caches untouched.
 */
package com.sytavel.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.sytavel.R;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.chat.fragment.mygroup.AllGroupFragment;
import com.sytavel.chat.fragment.mygroup.MyCreateFragment;
import com.sytavel.chat.fragment.mygroup.MyJoinFragment;
import com.sytavel.chat.fragment.mygroup.MyManagerFragment;
import com.sytavel.chat.section.base.BaseActivity;
import com.sytavel.chat.section.chat.viewmodel.MessageViewModel;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.easeui.model.EaseEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyGroupActivity extends BaseActivity implements View.OnClickListener {


    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    private AllGroupFragment allGroupFragment;
    private MyCreateFragment myCreateFragment;
    private MyManagerFragment managerFragment;
    private  MyJoinFragment myJoinFragment;
    /**
     * -1 selects the all-groups tab, so the first requestData call in onCreate loads all groups.
     * Tab taps set this after the fragment swap, and requestData, query and refreshData all read
     * it.
     */
    private int currentIndex=-1;
    private EditText edit;
    private ImageView delete;
    private ImageView allimg,creaetImg,managerimg,joinimg;

    /**
     * Cached list per tab. requestData replaces these with the server's list, removeGroup edits
     * them in place, and onClick hands the current object to the tab's fragment.
     */
    ArrayList<MyGroup> allMylist=new ArrayList<>();
    ArrayList<MyGroup> createMyList=new ArrayList<>();
    ArrayList<MyGroup> managerMylist=new ArrayList<>();
    ArrayList<MyGroup> JoinMylist=new ArrayList<>();
    FragmentManager fragmentManager = getSupportFragmentManager();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_my_group);
        XHelper.INSTANCE().init(mContext).point("我的群组");

        initStatusBar();
        initTitleback();
        initTitle(getResources().getString(R.string.chat_mygroup));


        // Each tab's fragment is created once and reused on every switch and refresh, so a
        // fragment keeps whatever setData last gave it.
        allGroupFragment=new AllGroupFragment();
         myCreateFragment=new MyCreateFragment();
        myJoinFragment = new MyJoinFragment();
        managerFragment=new MyManagerFragment();

        initRightText(getResources().getString(R.string.chat_create_str), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyGroupActivity.this, AddNewGroupActivity.class);
                startActivity(intent);
            }
        });

        edit=findViewById(R.id.edit);
        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edit.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box hides the clear button and reloads the tab without a keyword.
                if (TextUtils.isEmpty(s)){
                    delete.setVisibility(View.GONE);
                    query();
                }else {
                    // Non-empty text shows the clear button and sends the keyword query, so every
                    // text change starts one request.
                    delete.setVisibility(View.VISIBLE);
                    query();
                }
            }
        });
        // Handles the keyboard's search action and a hardware Enter press. A search action without
        // a key event, or an Enter key-down, runs query and consumes the action. An Enter key-up
        // returns false and is not handled.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                query();
                return true;
            }
            return false;
        });
        delete=findViewById(R.id.delete);
        delete.setOnClickListener(this);
        findViewById(R.id.all).setOnClickListener(this);
        allimg=findViewById(R.id.allimg);

        findViewById(R.id.mycreate).setOnClickListener(this);
        creaetImg=findViewById(R.id.creaetImg);

        findViewById(R.id.manager).setOnClickListener(this);
        managerimg=findViewById(R.id.managerimg);


        findViewById(R.id.join).setOnClickListener(this);
        joinimg=findViewById(R.id.joinimg);
        // Runs while currentIndex is still -1, so the first response fills all four cached lists.
        // The all-groups fragment is not added until that response arrives, unless a tab is tapped
        // first.
        requestData();

        initData();




    }

    void initData(){
        // Observes the "group_change" channel with this activity as lifecycle owner, so the
        // observer is tied to the activity's lifecycle.
        new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange()
                .with("group_change", EaseEvent.class).observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    // A leave removes the group whose id equals event.message from every tab's
                    // list, first match only, and refreshes the visible tab.
                    if (event.isGroupLeave()) {
                        //需要判断当前展示的是哪个群组列表，并更新列表，需考虑这种情况：一个群已经退出了，群聊管理员给转让群似乎，是否还会收到该回调？
                        removeGroup(allMylist, event.message);
                        removeGroup(createMyList, event.message);
                        removeGroup(managerMylist, event.message);
                        removeGroup(JoinMylist, event.message);
                        if (currentIndex == -1) {
                            refreshData(allMylist);
                        } else if (currentIndex == 0) {
                            refreshData(createMyList);
                        } else if (currentIndex == 1) {
                            refreshData(managerMylist);
                        } else if (currentIndex == 2) {
                            refreshData(JoinMylist);
                        }
                    } else if (event.isGroupChange()) {
                        requestData();
                    }

                });


    }
    void requestData(){
        // 查询我的群组 -1 所有，0：我的创建，1：我的管理，2：我的加入
        RequestService request =
                RetrofitFactory.getInstance(this).create(RequestService.class);
        int type = 0;
        // The tab is captured when the request starts, so the response is stored in that tab's
        // list even if the user has switched tabs. Its fragment is shown only if that tab is still
        // current when the response arrives.
        final int index = currentIndex;
        request.myGourpList(currentIndex,type,"").enqueue(new Callback<Result<List<MyGroup>>>() {
            @Override
            public void onResponse(Call<Result<List<MyGroup>>> call, Response<Result<List<MyGroup>>> response) {
                // A response without a body, or with null data, leaves every list and fragment
                // unchanged.
                if (response.body() != null) {

                    List<MyGroup> mlist = response.body().getData();
                    Log.d("currentIndex", "mlist: " + (mlist==null) +" currentIndex " +currentIndex);
                    if (mlist != null) {
                        if (index == -1) {
                            // The cast requires the returned list to be an ArrayList. That same
                            // object becomes the cache, so later removeGroup calls edit it in
                            // place.
                            allMylist = (ArrayList<MyGroup>) mlist;
                            if (index == currentIndex) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", allMylist);
                                // The arguments and setData both receive the same list.
                                // currentFragment is updated so the next tab switch hides this
                                // fragment.
                                replaceFragment(allGroupFragment, bundle);
                                allGroupFragment.setData(allMylist);
                                currentFragment = allGroupFragment;
                            }
                        } else if (index == 0) {
                            createMyList = (ArrayList<MyGroup>) mlist;
                            if (index == currentIndex) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", createMyList);
                                replaceFragment(myCreateFragment, bundle);
                                myCreateFragment.setData(createMyList);
                                currentFragment = myCreateFragment;
                            }
                        } else if (index == 1) {
                            managerMylist = (ArrayList<MyGroup>) mlist;
                            if (index == currentIndex) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", managerMylist);
                                replaceFragment(managerFragment, bundle);
                                managerFragment.setData(managerMylist);
                                currentFragment = managerFragment;
                            }
                        } else if (index == 2) {
                            JoinMylist = (ArrayList<MyGroup>) mlist;
                            if (index == currentIndex) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelableArrayList("data", JoinMylist);
                                replaceFragment(myJoinFragment, bundle);
                                myJoinFragment.setData(JoinMylist);
                                currentFragment = myJoinFragment;
                            }
                        }
                        // Only the all-groups response fills the other tabs: group type 0 goes to
                        // created, 1 to managed, 2 to joined, and any other type to none. The
                        // three lists are rebuilt from this response.
                        if (index == -1) {
                            createMyList = new ArrayList<>();
                            managerMylist = new ArrayList<>();
                            JoinMylist = new ArrayList<>();
                            for (MyGroup group : allMylist) {
                                if (group.getType() == 0) {
                                    createMyList.add(group);
                                } else if (group.getType() == 1) {
                                    managerMylist.add(group);
                                } else if (group.getType() == 2) {
                                    JoinMylist.add(group);
                                }
                            }
                            // Example: a reload starts on the all tab, then the user taps the
                            // joined tab (currentIndex 2); the fresh JoinMylist goes to the joined
                            // fragment. Any index other than 0 or 1 picks JoinMylist here.
                            if (index != currentIndex) {
                                refreshData(currentIndex == 0 ? createMyList : currentIndex == 1 ? managerMylist : JoinMylist);
                            }
                        }
                    }
                }

            }

            // On failure the lists and fragments stay as they were, and a message is shown.
            @Override
            public void onFailure(Call<Result<List<MyGroup>>> call, Throwable t) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Removes only the first element whose id equals the given value, using the id's equals, so
     * later duplicates stay. With no match, the list is unchanged.
     */
    private static void removeGroup(List<MyGroup> list, Object id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                list.remove(i);
                break;
            }
        }
    }
    /**
     * Swaps the container to the given fragment in two commits. The first hides the current
     * fragment, then adds the target or shows it if already added. The second replaces everything
     * in R.id.container with the target. Both use commitAllowingStateLoss, so a switch after state
     * is saved does not throw but may be lost on restore. A null fragment does nothing.
     */
    private void replaceFragment(Fragment fragment, Bundle arg) {
        if (fragment == null) return;
        fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null && !currentFragment.isHidden()) {
            fragmentTransaction.hide(currentFragment);
        }
        if (arg != null){
            fragment.setArguments(arg);
        }
        if(!fragment.isAdded()) {
            fragmentTransaction.add(R.id.container, fragment);
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();

        if (arg != null) {
            fragment.setArguments(arg);
        }

        fragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Searches the current tab using the box's text, where empty text queries without a keyword,
     * and sends the result straight to the visible fragment. The cached tab lists are not changed,
     * so a later tab tap shows the unfiltered cache again.
     */
    void query(){
        Log.d("currentIndex","query: "+currentIndex);

        RequestService request =
                RetrofitFactory.getInstance(this).create(RequestService.class);
        int type = 0;
        request.myGourpList(currentIndex,type,edit.getText().toString()).enqueue(new Callback<Result<List<MyGroup>>>() {
            @Override
            public void onResponse(Call<Result<List<MyGroup>>> call, Response<Result<List<MyGroup>>> response) {
                // Only an HTTP success with a body updates the view, and null data becomes an
                // empty list that clears the fragment. refreshData picks the fragment by
                // currentIndex at response time, not request time. Failures are ignored.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        return;
                    }
                    List<MyGroup> mlist = response.body().getData();
                    if (mlist != null) {
                        refreshData(mlist);
                    }else{
                        refreshData(new ArrayList<MyGroup>());
                    }

                }
            }

            @Override
            public void onFailure(Call<Result<List<MyGroup>>> call, Throwable t) {

            }
        });


    }
    /**
     * Sends the list to the current tab's fragment. An index outside -1 to 2 updates nothing.
     */
    void refreshData(List<MyGroup> mlist){
        if(currentIndex==-1){
            allGroupFragment.setData(mlist);
        }else if(currentIndex==0){
            myCreateFragment.setData(mlist);
        }else if(currentIndex==1){
            managerFragment.setData(mlist);
        }else if(currentIndex==2){
            myJoinFragment.setData(mlist);
        }
    }
    @Override
    public void onClick(View view) {
        // A tab tap moves the indicator image to that tab and clears the others with resource 0.
        // It shows the tab's cached list without a network request. currentIndex is set only after
        // the fragment swap.
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.all:
                allimg.setImageResource(R.drawable.chat_indicator);
                creaetImg.setImageResource(0);
                managerimg.setImageResource(0);
                joinimg.setImageResource(0);
                bundle.putParcelableArrayList("data", allMylist);
                replaceFragment(allGroupFragment, bundle);
                currentIndex=-1;
                currentFragment = allGroupFragment;
                break;
            case R.id.mycreate:
                creaetImg.setImageResource(R.drawable.chat_indicator);
                allimg.setImageResource(0);
                managerimg.setImageResource(0);
                joinimg.setImageResource(0);
                bundle.putParcelableArrayList("data", createMyList);
                replaceFragment(myCreateFragment, bundle);
                currentIndex=0;
                currentFragment = myCreateFragment;
                break;
            case R.id.manager:
                managerimg.setImageResource(R.drawable.chat_indicator);
                allimg.setImageResource(0);
                creaetImg.setImageResource(0);
                joinimg.setImageResource(0);
                bundle.putParcelableArrayList("data", managerMylist);
                replaceFragment(managerFragment, bundle);
                currentIndex=1;
                currentFragment = managerFragment;
                break;
            case R.id.join:
                joinimg.setImageResource(R.drawable.chat_indicator);
                allimg.setImageResource(0);
                creaetImg.setImageResource(0);
                managerimg.setImageResource(0);
                bundle.putParcelableArrayList("data", JoinMylist);
                replaceFragment(myJoinFragment, bundle);
                currentIndex=2;
                currentFragment = myJoinFragment;
                break;
            case R.id.delete:
                // Clearing the text also fires afterTextChanged, which hides the clear button and
                // queries before this explicit query runs.
                edit.setText("");
                query();
                break;
        }

    }
}
