/*
 * Shows the user's groups under four tabs: all, created, managed and joined. Each tab has one
 * reused child fragment in R.id.container and one cached list. requestData fetches the current
 * tab's list, and for the all tab it also splits the result by getType into the other three
 * caches. query re-fetches using the search box text and pushes the result into the visible tab
 * through refreshData. onClick switches tabs by handing the cached list to replaceFragment and
 * then updating currentIndex and currentFragment, while group events observed in initData either
 * prune the caches locally or trigger requestData.
 */
package com.sytavel.chat.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.chat.fragment.mygroup.AllGroupFragment;
import com.sytavel.chat.fragment.mygroup.MyCreateFragment;
import com.sytavel.chat.fragment.mygroup.MyJoinFragment;
import com.sytavel.chat.fragment.mygroup.MyManagerFragment;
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

/**
 * One onClick serves as the listener for the four tab views and for the clear button beside the
 * search box.
 */
public class MyGroupFoldFragment extends BaseFoldFragment implements View.OnClickListener {

    private ImageView allimg;
    private ImageView creaetImg;
    private ImageView managerimg;
    private ImageView joinimg;

    private EditText edit;
    private ImageView delete;

    private FragmentManager fragmentManager;

    /**
     * Created once in initView and reused on every tab switch, so their added or hidden state
     * carries across replaceFragment calls.
     */
    private AllGroupFragment allGroupFragment;
    private MyCreateFragment myCreateFragment;
    private MyManagerFragment managerFragment;
    private MyJoinFragment myJoinFragment;

    private FragmentTransaction fragmentTransaction;

    //-1 没选择 0 我创建的 1 我管理的 2 我加入的
    private int currentIndex = -1;
    /**
     * Per-tab caches that tab clicks pass to the child fragments; requestData replaces them by
     * assignment, either with the server's list or with fresh sub-lists built from allMylist,
     * rather than editing them in place.
     */
    ArrayList<MyGroup> allMylist = new ArrayList<>();
    ArrayList<MyGroup> createMyList = new ArrayList<>();
    ArrayList<MyGroup> managerMylist = new ArrayList<>();
    ArrayList<MyGroup> JoinMylist = new ArrayList<>();

    /**
     * The fragment last put in the container; replaceFragment reads it to decide what to hide, so
     * callers must update it only after the swap.
     */
    private Fragment currentFragment;

    /**
     * Holds the most recent search call so its callback can drop responses from calls started
     * earlier.
     */
    private Call<Result<List<MyGroup>>> queryCall;

    /**
     * Linear scan that removes only the first element whose getId() equals id, then stops; no
     * match leaves the list unchanged.
     */
    private void removeGroup(List<MyGroup> list, Object id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                list.remove(i);
                break;
            }
        }
    }

    @Override
    protected void initTitle() {
        ivBack = rootView.findViewById(R.id.back);
        tvTitle = rootView.findViewById(R.id.title);
        tvRight = rootView.findViewById(R.id.rightTxt);

        // Back pops the host activity's fragment back stack, not this fragment's child stack.
        ivBack.setOnClickListener(v -> {
            requireActivity().getSupportFragmentManager().popBackStack();
        });


        tvTitle.setText(getResources().getString(R.string.chat_mygroup));
        tvRight.setText(getResources().getString(R.string.chat_create_str));
        // The right-hand title text opens the create-group screen.
        tvRight.setOnClickListener(v -> startActivity(new Intent(getActivity(), AddNewGroupActivity.class)));
    }

    @Override
    protected int getContentView() {
        return R.layout.chat_fragment_my_group;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        XHelper.INSTANCE().init(mContext).point("我的群组");

        // The tab fragments are nested inside this one, so they are managed by the child fragment
        // manager.
        fragmentManager = getChildFragmentManager();
        allGroupFragment = new AllGroupFragment();
        myCreateFragment = new MyCreateFragment();
        myJoinFragment = new MyJoinFragment();
        managerFragment = new MyManagerFragment();

        edit = rootView.findViewById(R.id.edit);
        edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Makes the keyboard's action key a search key, which setOnEditorActionListener below
        // turns into a query.
        edit.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box only hides the clear button and sends no request; the clear
                // button's own handler runs the empty query itself.
                if (TextUtils.isEmpty(editable)) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                    query();
                }

            }
        });
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME search action or a hardware Enter, but only on key-down or when
            // there is no key event, so one Enter press does not query twice on down and up.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                query();
                return true;
            }
            return false;
        });

        delete = rootView.findViewById(R.id.delete);
        delete.setOnClickListener(this);


        rootView.findViewById(R.id.all).setOnClickListener(this);
        allimg = rootView.findViewById(R.id.allimg);

        rootView.findViewById(R.id.mycreate).setOnClickListener(this);
        creaetImg = rootView.findViewById(R.id.creaetImg);


        rootView.findViewById(R.id.manager).setOnClickListener(this);
        managerimg = rootView.findViewById(R.id.managerimg);

        rootView.findViewById(R.id.join).setOnClickListener(this);
        joinimg = rootView.findViewById(R.id.joinimg);

        // Runs while currentIndex is still -1, so the first load fetches the full list and fills
        // all four caches.
        requestData();

    }

    @Override
    protected void initData() {
        super.initData();
        new ViewModelProvider(this).get(MessageViewModel.class)
                .getMessageChange().with("group_change", EaseEvent.class)
                .observe(this, event -> {
                    if (event == null) {
                        return;
                    }
                    if (event.isGroupLeave()) {
                        // Every cached list is pruned, matching the group id against
                        // event.message without a request, and the visible tab is refreshed.
                        removeGroup(allMylist, event.message);
                        removeGroup(createMyList, event.message);
                        removeGroup(managerMylist, event.message);
                        removeGroup(JoinMylist, event.message);
                        // Only the visible tab's fragment gets the pruned list; other tabs receive
                        // their pruned cache when they are next clicked.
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
                        // Any other group change refetches from the server for the current tab
                        // instead of patching the caches.
                        requestData();
                    }
                });
    }

    void requestData() {
        // The tab at request time is captured because currentIndex may change before the response
        // arrives; the captured value decides which cache the result is stored in.
        final int index = currentIndex;
        RetrofitFactory.getInstance(getContext())
                .create(RequestService.class).myGourpList(currentIndex, 0, "")
                .enqueue(new Callback<Result<List<MyGroup>>>() {
                    @Override
                    public void onResponse(Call<Result<List<MyGroup>>> call, Response<Result<List<MyGroup>>> response) {
                        if (null != response.body()) {
                            List<MyGroup> mlist = response.body().getData();

                            Log.d("currentIndex", "mlist: " + (mlist == null) + " currentIndex " + currentIndex);
                            // Null data returns before any cache is touched, leaving the previous
                            // lists in place.
                            if (mlist == null) {
                                return;
                            }
                            if (index == -1) {
                                allMylist = (ArrayList<MyGroup>) mlist;
                                // The fragment is swapped in only if the user is still on the tab
                                // the request was made for; otherwise just the cache is updated.
                                if (index == currentIndex) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("data", allMylist);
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

                            // A full-list result rebuilds the three sub-lists by getType. For
                            // example, groups of types 0, 2, 2 give one created and two joined
                            // groups with an empty managed list. Any other type value appears only
                            // in allMylist.
                            if (index == -1) {
                                createMyList = new ArrayList<>();
                                managerMylist = new ArrayList<>();
                                JoinMylist = new ArrayList<>();
                                for (MyGroup temp : allMylist) {
                                    if (temp.getType() == 0) {
                                        createMyList.add(temp);
                                    } else if (temp.getType() == 1) {
                                        managerMylist.add(temp);
                                    } else if (temp.getType() == 2) {
                                        JoinMylist.add(temp);
                                    }
                                }
                                if (index != currentIndex) {
                                    // currentIndex can only be 0, 1 or 2 here, so the last branch
                                    // serves 2. If the user moved to the managed tab while the
                                    // full list loaded, the managed fragment receives the newly
                                    // split managerMylist.
                                    refreshData(currentIndex == 0 ? createMyList : currentIndex == 1 ? managerMylist : JoinMylist);
                                }
                            }


                        }
                    }

                    @Override
                    public void onFailure(Call<Result<List<MyGroup>>> call, Throwable t) {
                        // getContext() is null once the fragment is detached, so the failure toast
                        // is skipped then.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void replaceFragment(Fragment to, Bundle bundle) {
        // A null target makes the whole swap a no-op.
        if (to == null)
            return;
        fragmentTransaction = fragmentManager.beginTransaction();

        //如果当前Fragment不为空, 隐藏, 添加to
        if (currentFragment != null && !currentFragment.isHidden()) {
            fragmentTransaction.hide(currentFragment);
        }
        if (bundle != null) {
            to.setArguments(bundle);
        }
        // A fragment is added the first time it is shown and only re-shown afterwards, which keeps
        // each child instance reused.
        if (!to.isAdded()) {
            fragmentTransaction.add(R.id.container, to);
        } else {
            fragmentTransaction.show(to);
        }
        // commitAllowingStateLoss lets the commit run after the activity's state has been saved,
        // at the cost of the transaction not being restored with that state.
        fragmentTransaction.commitAllowingStateLoss();
        if (bundle != null) {
            to.setArguments(bundle);
        }
        // A second transaction replaces whatever is in the container with to, so after both
        // commits only to remains there.
        fragmentManager.beginTransaction()
                .replace(R.id.container, to)
                .commitAllowingStateLoss();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Searches within the current tab using the box text and sends the result to the visible
     * fragment; the caches are left unchanged.
     */
    void query() {
        Log.d("currentIndex", "query: " + currentIndex);
        final int index = currentIndex;
        queryCall = RetrofitFactory.getInstance(getContext()).create(RequestService.class).myGourpList(currentIndex, 0, edit.getText().toString());
        queryCall.enqueue(new Callback<Result<List<MyGroup>>>() {
            @Override
            public void onResponse(Call<Result<List<MyGroup>>> call, Response<Result<List<MyGroup>>> response) {

                // Drops the response if a newer query has replaced queryCall or the user has
                // switched tabs since this call started, so a slow reply cannot overwrite newer
                // results or another tab.
                if (call != queryCall || index != currentIndex) {
                    return;
                }
                // A non-2xx status or empty body changes nothing, while a body with null data
                // clears the list.
                if (response.isSuccessful()) {
                    if (null != response.body()) {
                        List<MyGroup> data = response.body().getData();
                        if (data != null) {
                            refreshData(data);
                        } else {
                            //空结果,刷新列表显示
                            refreshData(new ArrayList<>());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<Result<List<MyGroup>>> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the list to the child fragment matching currentIndex; a value outside -1 to 2 matches
     * no case and does nothing.
     */
    void refreshData(List<MyGroup> mlist) {
        switch (currentIndex) {
            case -1:
                allGroupFragment.setData(mlist);

                break;
            case 0:
                myCreateFragment.setData(mlist);
                break;
            case 1:
                managerFragment.setData(mlist);
                break;
            case 2:

                myJoinFragment.setData(mlist);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = null;

        // Each tab case moves the indicator image and shows that tab's cached list without a
        // network request.
        switch (v.getId()) {
            case R.id.all:
                allimg.setImageResource(R.drawable.chat_indicator);
                // Resource id 0 clears the image, so only the chosen tab keeps the indicator.
                creaetImg.setImageResource(0);
                managerimg.setImageResource(0);
                joinimg.setImageResource(0);

                bundle = new Bundle();
                bundle.putParcelableArrayList("data", allMylist);
                // replaceFragment runs before currentFragment is reassigned, so it hides the
                // previously shown tab.
                replaceFragment(allGroupFragment, bundle);

                currentIndex = -1;
                currentFragment = allGroupFragment;
                break;
            case R.id.delete:
                // Clearing the text fires afterTextChanged, which hides the clear button, and the
                // explicit query then reloads the current tab with an empty keyword.
                edit.setText("");
                query();
                break;
            case R.id.mycreate:
                creaetImg.setImageResource(R.drawable.chat_indicator);
                allimg.setImageResource(0);
                managerimg.setImageResource(0);
                joinimg.setImageResource(0);

                bundle = new Bundle();
                bundle.putParcelableArrayList("data", createMyList);
                replaceFragment(myCreateFragment, bundle);
                currentIndex = 0;
                currentFragment = myCreateFragment;

                break;
            case R.id.manager:
                managerimg.setImageResource(R.drawable.chat_indicator);
                allimg.setImageResource(0);
                creaetImg.setImageResource(0);
                joinimg.setImageResource(0);
                bundle = new Bundle();
                bundle.putParcelableArrayList("data", managerMylist);
                replaceFragment(managerFragment, bundle);
                currentIndex = 1;
                currentFragment = managerFragment;
                break;
            case R.id.join:
                joinimg.setImageResource(R.drawable.chat_indicator);
                allimg.setImageResource(0);
                creaetImg.setImageResource(0);
                managerimg.setImageResource(0);

                bundle = new Bundle();
                bundle.putParcelableArrayList("data", JoinMylist);
                replaceFragment(myJoinFragment, bundle);
                currentIndex = 2;
                currentFragment = myJoinFragment;
                break;
            default:
                break;
        }
    }
}
