/*
 * Shows a paged, searchable list of people so the user can pick people for the role given by the
 * intent's "peopletype" extra. The picks go back to whoever listens on Rxbus. initData builds a
 * query map from the role, the session and the intent extras and passes it to getPeople. The
 * Retrofit callback in getPeople then calls the SelectPeopleContract.View methods implemented
 * here: addPageIndex advances currentIndex and switches load-more on or off, and setDatas appends
 * the page to datas and pushes it to the adapter. Searching, pull-to-refresh and load-more all
 * rerun initData; search and refresh first reset currentIndex, datas and the selection count.
 */
package com.sytavel.ums.offline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.BaseActivity;
import com.sytavel.ums.adapter.SelectPeopleAdapter;
import com.sytavel.ums.bean.PersonList;
import com.sytavel.ums.bean.SelectPeople;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.OnLoadMoreListener;
import com.sytavel.ums.itface.SelectPeopleContract;
import com.sytavel.ums.offline.bean.OfflineReq;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.CheckBoxSelect;
import com.sytavel.ums.view.GridItemDividerDecoration;
import com.sytavel.ums.view.RecyclerViewFinal;
import com.sytavel.ums.view.SwipeRefreshLayoutFinal;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity acts as its own contract view: mTasksView points at this activity, so the network
 * callback in getPeople calls back into the methods below.
 */
public class SelectPeopleActivity extends BaseActivity implements SelectPeopleContract.View {
    @BindView(R.id.rv_select)
    RecyclerViewFinal rvSelect;
    @BindView(R.id.tv_yxz)
    TextView tvYxz;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.fl_empty_view)
    RelativeLayout flEmptyView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayoutFinal refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The adapter shares the datas list and the per-item selection flags; the Rxbus handler and
     * the confirm button read selections back through adapter.getDatas().
     */
    private SelectPeopleAdapter<PersonList.ListBean> adapter;
    private LoadingDialogFrament loadingDialogFrament;
    private List<PersonList.ListBean> datas = new ArrayList<>();
    private SelectPeopleContract.View mTasksView;
    private int position = -1;
    private boolean isSelect = false;
    /**
     * Zero-based number of the page to request next. getPeople is called with it, and addPageIndex
     * moves it forward only when the server reports more pages.
     */
    private int currentIndex = 0;
    @BindView(R.id.search_key_edit)
    EditText searchKeyEdit;
    private String name = "";
    private String personType;
    /**
     * Query parameters for getPersonList. Each search rebuilds it holding only "name", and
     * initData reuses it while name is non-empty, so the search term survives load-more calls.
     */
    private Map map;
    private String isType;
    //是否是选择全部
    private boolean isSelectAll;
    private int total;
    /**
     * Rxbus subscription registered in initListener and disposed in onDestroy.
     */
    private Disposable sub;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sub.dispose();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_select_people);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A null or empty "key_type" extra becomes "", so the adapter and later comparisons always
        // get a non-null string.
        isType = getIntent().getStringExtra("key_type");
        isSelectAll = getIntent().getBooleanExtra("key_boolean", false);
        total = getIntent().getIntExtra("pos", 0);
        if (StringUtils.isEmpty(isType)) {
            isType = "";
        }
        loadingDialogFrament = new LoadingDialogFrament();
        // The title is picked from peopletype 0 to 4; types 0 and 3 share the same title, and any
        // other value keeps the layout's own title.
        if (getIntent().getIntExtra("peopletype", -1) == 0) {
            titleName.setText("选择执行人");
        } else if (getIntent().getIntExtra("peopletype", -1) == 1) {
            titleName.setText("选择协助人");
        } else if (getIntent().getIntExtra("peopletype", -1) == 2) {
            titleName.setText("选择管理人");
        } else if (getIntent().getIntExtra("peopletype", -1) == 3) {
            titleName.setText("选择执行人");
        } else if (getIntent().getIntExtra("peopletype", -1) == 4) {
            titleName.setText("选择配合人");
        }
        // The adapter must exist before initRecyclerView, because that method attaches it to the
        // list.
        adapter = new SelectPeopleAdapter<>(mContext, mActivity, R.layout.layout_list_item, datas, isType, total, isSelectAll);
        initRecyclerView();
    }

    @Override
    public void initData() {
        // PARK_ID is only used by type 2, where it becomes authDeptId.
        String PARK_ID = getIntent().getStringExtra("PARK_ID");
        // An empty name means no search is active, so a fresh map is built. Otherwise map already
        // holds "name" from the text watcher and the role keys are added to it. Types 0 and 3 both
        // query "exec", and types 1 and 4 both query "assis".
        if (TextUtils.isEmpty(name)) {
            map = new HashMap();
            if (getIntent().getIntExtra("peopletype", -1) == 0) {
                personType = "exec";
                map.put("personType", "exec");
                map.put("deptId", Session.getDeptId());
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    // Type 0 takes sourceUserId from the "SOURCE_PERSON" extra, here and when
                    // searching. All other "WORKTYPE_ID" 2 branches use the session user id.
                    map.put("sourceUserId", "" + (getIntent().getStringExtra("SOURCE_PERSON")));

                }
                // Page size is always 20 and the page number is currentIndex, so a load-more call
                // arriving here fetches the next page.
                getPeople(currentIndex, 20, map);
            } else if (getIntent().getIntExtra("peopletype",-1)== 1){
                personType = "assis";
                map.put("deptId", Session.getDeptId());
                map.put("personType", personType);
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", Session.getUserId());

                }
                getPeople(currentIndex, 20, map);
            } else if (getIntent().getIntExtra("peopletype", -1) == 2) {
                personType = "manage";
                map.put("personType", "manage");
                // Type 2 filters by authDeptId taken from PARK_ID instead of the session
                // department, and adds no sourceUserId.
                map.put("authDeptId", PARK_ID);
                getPeople(currentIndex, 20, map);
            } else if (getIntent().getIntExtra("peopletype", -1) == 3) {
                personType = "exec";
                map.put("personType", "exec");
                map.put("deptId", Session.getDeptId());
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", Session.getUserId());
                }
                getPeople(currentIndex, 20, map);

            } else if (getIntent().getIntExtra("peopletype", -1) == 4) {
                personType = "assis";
                map.put("deptId", Session.getDeptId());
                map.put("personType", personType);
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", Session.getUserId());

                }
                getPeople(currentIndex, 20, map);
            }
        } else {
            // 搜索时沿用已带有 name 的 map
            if (getIntent().getIntExtra("peopletype", -1) == 0) {
                // The same per-type keys as above go into the map kept from the search. On each
                // load-more, existing keys are overwritten with identical values while "name"
                // stays.
                personType = "exec";
                map.put("personType", "exec");
                map.put("deptId", Session.getDeptId());
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", "" + (getIntent().getStringExtra("SOURCE_PERSON")));
                }
                getPeople(currentIndex, 20, map);
            } else if (getIntent().getIntExtra("peopletype", -1) == 1) {
                personType = "assis";
                map.put("deptId", Session.getDeptId());
                map.put("personType", personType);

                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", Session.getUserId());
                }
                getPeople(currentIndex, 20, map);
            } else if (getIntent().getIntExtra("peopletype", -1) == 2) {
                personType = "manage";
                map.put("personType", "manage");
                map.put("authDeptId", PARK_ID);
                getPeople(currentIndex, 20, map);

            } else if (getIntent().getIntExtra("peopletype", -1) == 3) {
                personType = "exec";
                map.put("personType", "exec");
                map.put("deptId", Session.getDeptId());
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", Session.getUserId());
                }
                getPeople(currentIndex, 20, map);

            } else if (getIntent().getIntExtra("peopletype", -1) == 4) {
                personType = "assis";
                map.put("deptId", Session.getDeptId());
                map.put("personType", personType);
                if (getIntent().getStringExtra("WORKTYPE_ID").equals("2")) {
                    map.put("sourceUserId", Session.getUserId());

                }
                getPeople(currentIndex, 20, map);
            }
        }
    }

    @Override
    public void initListener() {
        searchKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new search starts again from page 0 with a new empty list. The adapter keeps
                // showing the old list until setDatas hands it the new one.
                currentIndex = 0;
                datas = new ArrayList<>();
                // Old selections go away with the old list, so the flag and the count label reset
                // to zero.
                isSelect = false;
                tvYxz.setText("已经选择0人");
                Log.e("tester: ", "textwatch--" + s);
                name = s.toString();
                String PARK_ID = getIntent().getStringExtra("PARK_ID");
                boolean IS_GROUP = TextUtils.equals("2", StaticObjectUtils.IS_GROUP);
                // Here map holds only "name". If the text was cleared, "" is stored, and initData
                // then sees an empty name and replaces this map with one that has no name.
                map = new HashMap();
                map.put("name", TextUtils.isEmpty(name) ? "" : name);
                // Every keystroke starts a new first-page request.
                initData();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                datas = new ArrayList<>();
                currentIndex = 0;
                isSelect = false;
                tvYxz.setText("已经选择0人");
                initData();
                // This runs right after the request is queued, not when it returns; the loading
                // dialog covers the wait.
                refreshLayout.onRefreshComplete();
            }
        });
        rvSelect.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more calls initData without any reset. currentIndex, already advanced by
                // addPageIndex, selects the next page, and setDatas appends it.
                initData();

            }
        });

        // Only CheckBoxSelect events are handled; any other object on the bus, including the list
        // this activity sends in onClick, is ignored.
        sub = Rxbus.getDefault().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                if (obj instanceof CheckBoxSelect) {
                    CheckBoxSelect checkBoxSelect = (CheckBoxSelect) obj;
                    position = checkBoxSelect.getPosition();
                    // 非全选模式下为单选，先清除其他选中项
                    if (!TextUtils.equals("all", checkBoxSelect.getIsType())) {
                        // Unless the event's type is "all", every flag is cleared first, which
                        // makes the selection single-choice: ticking item 3 while item 1 is ticked
                        // leaves only item 3 ticked.
                        for (PersonList.ListBean listBean : adapter.getDatas()) {
                            listBean.setSeclect(false);
                        }
                    }

                    // The event's state is applied only to the item at the event's position; a
                    // position outside the list changes nothing.
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (i == checkBoxSelect.getPosition()) {
                            adapter.getDatas().get(i).setSeclect(checkBoxSelect.isSelect());
                        }
                    }
                    // The count is recomputed over all items rather than tracked step by step, so
                    // it stays right after a clear. Example in "all" mode: with items 0 and 2
                    // ticked, unticking 2 gives a count of 1, and the label shows one person.
                    int positon = 0;
                    for (PersonList.ListBean listBean : adapter.getDatas()) {
                        if (listBean.isSeclect()) {
                            ++positon;
                        }
                    }
                    if (positon > 0) {
                        isSelect = true;
                        tvYxz.setText("已经选择" + positon + "人");
                    } else {
                        isSelect = false;
                        tvYxz.setText("已经选择0人");
                    }
                    // A full refresh is needed because the clearing step can change many rows, not
                    // just the tapped one.
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    public void setupActivityComponent() {
        setPresenter(null);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SelectPeopleActivity.this.finish();
                overridePendingTransitionOut();
                break;
            case R.id.tv_ok:
                // isSelect reflects whether the count last computed by the Rxbus handler was above
                // zero; search and refresh reset it to false.
                if (isSelect) {
                    List<SelectPeople> selectPeoples = new ArrayList<>();
                    for (PersonList.ListBean listBean : adapter.getDatas()) {
                        if (listBean.isSeclect()) {
                            SelectPeople selectPeople = new SelectPeople();
                            selectPeople.setName(listBean.getNAME());
                            selectPeople.setId(listBean.getID());
                            selectPeople.setUrl(listBean.getPICTURE());
                            // Each entry carries the peopletype, so a receiver can tell which role
                            // the people were picked for.
                            selectPeople.setPeopletype(getIntent().getIntExtra("peopletype", -1));
                            selectPeople.setDeptName(listBean.getDeptNames());
                            selectPeoples.add(selectPeople);
                        }

                    }
                    // The result travels over Rxbus rather than through setResult, and is sent
                    // before finish so current subscribers receive it.
                    Rxbus.getDefault().send(selectPeoples);
                    SelectPeopleActivity.this.finish();
                    overridePendingTransitionEnter();
                } else {
                    ToastUtils.show(mContext, "还未选择负责人");
                }
                break;
            default:
        }
    }


    public void initRecyclerView() {
        rvSelect.setLayoutManager(new LinearLayoutManager(this));
        rvSelect.setAdapter(adapter);
        rvSelect.setHasFixedSize(true);
        rvSelect.addItemDecoration(new GridItemDividerDecoration(this, R.dimen.divider_height, R.color.line));
        rvSelect.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    public String getToken() {
        return SPUtils.get("token");
    }

    @Override
    public void setDatas(List<PersonList.ListBean> listBeans) {
        // Session.getFqr gives the name that setDatas filters out of each page, matched by exact
        // equality with NAME.
        String peopleName = Session.getFqr();
        if (listBeans != null && listBeans.size() > 0) {
            // 除管理人外，列表中去掉发起人本人
            if (getIntent().getIntExtra("peopletype", -1) != 2) {
                if (!StringUtils.isEmpty(peopleName)) {
                    // Matching entries are removed for every type except 2. The i-- after each
                    // removal re-checks the element that shifted into that slot. Example: [A, F,
                    // F, B] with F matching: removing at index 1 gives [A, F, B], i goes back to 0
                    // and then to 1, the second F is removed, and the result is [A, B].
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getNAME().equals(peopleName)) {
                            listBeans.remove(i);
                            i--;
                        }
                    }
                }
            }
            // Pages are appended. A null or empty page adds nothing, but the adapter is still
            // refreshed.
            datas.addAll(listBeans);
        }

        if (adapter != null) {
            // Handing datas over again is needed because search and refresh replace datas with a
            // new list object.
            adapter.setmDatas(datas);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addPageIndex(boolean iscanloadmore) {
        // The callback passes whether currentIndex < pageTotal - 1. Example with pageTotal 3:
        // after pages 0 and 1 the index moves to 1 and then 2. After page 2, 2 < 2 is false, so
        // load-more is switched off and the index stays at 2.
        if (iscanloadmore) {
            currentIndex = currentIndex + 1;
            rvSelect.setHasLoadMore(true);
        } else {
            rvSelect.setHasLoadMore(false);
        }
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void showLoadingDialog() {
        loadingDialogFrament.show(getSupportFragmentManager(), "loadingdialog");
    }

    @Override
    public void dismissLoadingDialog() {
        // The dialog is dismissed only if it is visible, so a callback arriving when it is not
        // shown does nothing.
        if (loadingDialogFrament.isVisible()) {
            loadingDialogFrament.dismiss();
        }
    }

    @Override
    public void setPresenter(SelectPeopleContract.Presenter presenter) {
        // The argument is ignored and mTasksView is pointed at this activity. getPeople
        // dereferences mTasksView, so this must have run before the first request.
        mTasksView = SelectPeopleActivity.this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);

    }

    public void getPeople(final int pageNum, int pageSize, final Map map) {
        // The loading dialog is shown for every page, including load-more pages.
        mTasksView.showLoadingDialog();
        // The credentials sent come from the OfflineReq fields ems and token, not from getToken.
        OfflineReq offlineReq = new OfflineReq();
        RetrofitFactory.getInstance(SelectPeopleActivity.this)
                .create(RequestService.class)
                .getPersonList(offlineReq.ems, offlineReq.token, pageNum, pageSize, map)
                .enqueue(new Callback<Result<PersonList>>() {
                    @Override
                    public void onResponse(Call<Result<PersonList>> call, final Response<Result<PersonList>> response) {
                        mTasksView.dismissLoadingDialog();
                        // A null body or null data leaves currentIndex, the load-more state and
                        // the list unchanged; the dialog has already been dismissed.
                        if (response.body() == null || response.body().getData() == null) {
                            return;
                        }
                        PersonList personList = response.body().getData();
                        // pageTotal is a count while currentIndex is zero-based, hence the
                        // comparison with pagested - 1.
                        int pagested = personList.getPageTotal();
                        if (mTasksView.getCurrentIndex() < (pagested - 1)) {
                            mTasksView.addPageIndex(true);
                        } else {
                            mTasksView.addPageIndex(false);
                        }
                        List<PersonList.ListBean> listBeanList = personList.getData();
                        mTasksView.setDatas(listBeanList);
                    }

                    @Override
                    public void onFailure(Call<Result<PersonList>> call, Throwable t) {
                        // A failure only dismisses the dialog. The page index and the list stay as
                        // they were, so the next load-more asks for the same page again.
                        mTasksView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
