/*
 * Lets the user pick a report location in two steps, first a stage and then a building within it,
 * on a two-page pager of lists. initData fetches the park tree over Retrofit, and a success reply
 * fills the first list and keeps the raw tree in parkInfoByIds. Row taps arrive as SelectHouseRb
 * events on Rxbus; the subscriber marks one row and records its name and id in selectHome. The
 * next button builds the building list from the chosen stage's nodes and turns the page, and the
 * OK button sends selectHome over Rxbus and closes the screen.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.http.Result2;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.adapter.NoScrollViewPager;
import com.sytavel.ums.adapter.SelectMatterAdapter;
import com.sytavel.ums.bean.ParkInfoById;
import com.sytavel.ums.bean.SelectHome;
import com.sytavel.ums.bean.SelectHouse;
import com.sytavel.ums.bean.SelectHouseRb;
import com.sytavel.ums.itface.SelectMatterHouseContract;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.GridItemDividerDecoration;
import com.sytavel.ums.view.WrapContentLinearLayoutManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择报事位置
 */

public class SelectMattertForEquipmentActivity  extends BaseActivity implements SelectMatterHouseContract.View {



    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.novp)
    NoScrollViewPager novp;


    @BindView(R.id.cl_main)
    CoordinatorLayout clMain;
    /**
     * Bus subscription assigned in initListener and disposed in onDestroy; through it, row taps
     * reach the selection logic.
     */
    private Disposable sub;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Raw park tree from the last successful reply, null until that reply arrives. Its order
     * matches the rows of datasList.get(0), so a first-level row index also indexes this list.
     */
    private List<ParkInfoById> parkInfoByIds;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.search_key_edit)
    EditText searchKeyEdit;
    /**
     * Text and id of the row most recently tapped, at whichever level; they are copied into
     * selectHome right after being read.
     */
    private String bsfw;
    private String bsfwid;

    /**
     * 分期，楼栋
     */
    private List<View> viewList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the page the next step will show. It starts at 1 while page 0 is visible, and
     * changeTextViewStatus raises it to 2 after turning to page 1, after which next only shows a
     * toast.
     */
    private int currentIndex = 1;
    /**
     * Row position of the chosen stage, used to index both datasList.get(0) and parkInfoByIds; it
     * stays 0 until a stage is tapped.
     */
    private int clickpositionFirst = 0;
    /**
     * Row position of the chosen building in datasList.get(1).
     */
    private int clickpositionSecond =0;
    private int clickpositionthird = 0;
    /**
     * Page titles in page order, tv1 then tv2, so changeTitleColor can address them by page index.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * One adapter and one backing list per page, index 0 for stages and 1 for buildings;
     * datasList.get(i) is the very list handed to adapters.get(i), so adding rows to it and
     * notifying that adapter updates the page.
     */
    private List<SelectMatterAdapter<SelectHouse>> adapters = new ArrayList<>();
    private List<List<SelectHouse>> datasList = new ArrayList<>();
    /**
     * Result handed back through Rxbus. After a stage tap it holds the stage name and id; after a
     * building tap its name becomes stage name plus building name and its id becomes the building
     * id.
     */
    private SelectHome selectHome = new SelectHome();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the status bar color is set again when the user comes back
        // from another screen.
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity; relies on initListener having assigned sub.
        sub.dispose();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_selec_mattert_forequipment);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Two titles for two pages: stage first, building second.
        titleList.add("选择分期");
        titleList.add("楼栋");

        textViews.add(tv1);
        textViews.add(tv2);

        // The result arrives in a callback, and setFirstlevel then reads datasList.get(0) and
        // adapters.get(0). Both must exist by that time, and the loop below creates them.
        getParkByID(getToken(), getParkId(),"3");

        // Views and adapters are cleared first so the pages rebuilt below line up one to one with
        // indexes 0 and 1.
        viewList.clear();
        adapters.clear();
        //布局之间的配置是公用的
        for (int i = 0; i <2; i++) {
            // Both pages inflate the same item_matterselect layout; only the list and adapter
            // behind each differ.
            View view = View.inflate(mContext, R.layout.item_matterselect, null);
            List<SelectHouse> list = new ArrayList<>();
            //设置层级
            for (SelectHouse selectHouse : list) {
                selectHouse.setLevel(i);
            }
            datasList.add(list);
            // The list passed here is the same object that setFirstlevel and setSecondlevel later
            // add rows to before they notify this adapter.
            SelectMatterAdapter adapter = new SelectMatterAdapter(mContext, mActivity, R.layout.item_selectmatter, datasList.get(i));
            RecyclerView rv_selet = (RecyclerView) view.findViewById(R.id.rv_selet);
            rv_selet.setHasFixedSize(true);
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
            rv_selet.addItemDecoration(new GridItemDividerDecoration(this, R.dimen.divider_height, R.color.line));
            rv_selet.setItemAnimator(new DefaultItemAnimator());
            rv_selet.setLayoutManager(wrapContentLinearLayoutManager);
            rv_selet.setAdapter(adapter);
            // View, adapter and list are appended in the same pass, so viewList, adapters and
            // datasList share one index per level.
            viewList.add(view);
            adapters.add(adapter);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
        novp.setNoScroll(true);
        // In this class pages are turned only by changeTextViewStatus calling setCurrentItem.
        novp.setAdapter(myPagerAdapter);

    }

    /**
     * Requests the park tree for the current project with level "3" and handles the reply in the
     * callback; both failure paths show the same toast and leave the lists as they were.
     */
    public void getParkByID(String token,String parkId,String level) {
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getParkTreeById(token,parkId,level,"true")
                .enqueue(new Callback<Result2<List<ParkInfoById>>>() {
            @Override
            public void onResponse(Call<Result2<List<ParkInfoById>>> call, Response<Result2<List<ParkInfoById>>> response) {
                // Only CODE "0" fills the lists. Any other reply shows a failure message.
                if (response.body() != null && TextUtils.equals("0", response.body().getCODE())){
                   setFirstlevel(response.body().getData());
                    // The same list is kept for setSecondlevel, which reads building nodes by the
                    // chosen stage's index.
                    setParkInfoByIdList(response.body().getData());
                } else {
                    ToastUtils.showLong(mContext,"获取报事房屋列表失败");
                }

            }

            @Override
            public void onFailure(Call<Result2<List<ParkInfoById>>> call, Throwable t) {
                // Request failure: nothing is cleared, so rows already shown remain.
                ToastUtils.showLong(mContext,"获取报事房屋列表失败");
            }
        });
    }
    @Override
    public void initListener() {
        // Every object posted on the bus reaches this consumer; only SelectHouseRb events are
        // acted on, dispatched by their level.
        sub = Rxbus.getDefault().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof SelectHouseRb) {
                    SelectHouseRb selectHouseRb = (SelectHouseRb) o;
                    // Stage tap: clears every stage mark and marks only the tapped position.
                    // Example: tapping position 2 of four rows leaves only row 2 marked, sets
                    // clickpositionFirst to 2, and stores that row's name in selectHome with its
                    // id as both id and stageId.
                    if (selectHouseRb.getLevel() == 0) {
                        clickpositionFirst = selectHouseRb.getPosition();
                        for (SelectHouse selectHouse : datasList.get(0)) {
                            selectHouse.setSelcet(false);
                        }
                        for (int i = 0; i < datasList.get(0).size(); i++) {
                            if (i ==selectHouseRb.getPosition()){
                                datasList.get(0).get(i).setSelcet(true);
                            }
                        }

                        bsfw = adapters.get(0).getDatas().get(selectHouseRb.getPosition()).getText();
                        bsfwid =  adapters.get(0).getDatas().get(selectHouseRb.getPosition()).getId();
                        selectHome.setHome(bsfw);
                        selectHome.setId(bsfwid);
                        selectHome.setStageId(bsfwid);
                        adapters.get(0).notifyDataSetChanged();
                    } else if (selectHouseRb.getLevel() == 1) {
                        // Building tap: the same single-mark rule on the second list. The name is
                        // prefixed with the chosen stage's name, so stage "A" and building "3"
                        // give "A3", while id and floorId take the building id.
                        clickpositionSecond = selectHouseRb.getPosition();
                        for (SelectHouse selectHouse : datasList.get(1)) {
                            selectHouse.setSelcet(false);
                        }
                        for (int i = 0; i < datasList.get(1).size(); i++) {
                            if (i ==selectHouseRb.getPosition()){
                                datasList.get(1).get(i).setSelcet(true);
                            }
                        }
                        bsfw = adapters.get(1).getDatas().get(selectHouseRb.getPosition()).getText();
                        bsfwid =  adapters.get(1).getDatas().get(selectHouseRb.getPosition()).getId();
                        selectHome.setHome(datasList.get(0).get(clickpositionFirst).getText()+bsfw);
                        selectHome.setId(bsfwid);
                        selectHome.setFloorId(bsfwid);
                        adapters.get(1).notifyDataSetChanged();
                    } else if (selectHouseRb.getLevel() == 2) {
                        clickpositionthird = selectHouseRb.getPosition();
                        for (SelectHouse selectHouse : datasList.get(2)) {
                            selectHouse.setSelcet(false);
                        }
                        for (int i = 0; i < datasList.get(2).size(); i++) {
                            if (i ==selectHouseRb.getPosition()){
                                datasList.get(2).get(i).setSelcet(true);
                            }
                        }
                        bsfw = adapters.get(2).getDatas().get(selectHouseRb.getPosition()).getText();
                        bsfwid =  adapters.get(2).getDatas().get(selectHouseRb.getPosition()).getId();
                        selectHome.setHome(selectHome.getHome()+bsfw);
                        selectHome.setId(bsfwid);
                        selectHome.setHouseId(bsfwid);
                        adapters.get(2).notifyDataSetChanged();
                    }

                }


            }
        });
    }

    /**
     * One handler for the four bound views; rl_next and tv_next share the next step.
     */
    @OnClick({R.id.iv_back, R.id.rl_next, R.id.tv_ok, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;
            case R.id.rl_next:
            case R.id.tv_next:
                selectNext();
                break;
            case R.id.tv_ok:
                // OK needs an id in selectHome, which the first stage tap sets; without one the
                // user is asked to pick a location first.
                if (TextUtils.isEmpty(selectHome.getId())){
                    ToastUtils.showLong(mContext,"请先选择报事位置");
                    return;
                }
               // Any Rxbus subscriber that takes a SelectHome receives the choice; this activity's
               // own subscriber ignores it because it is not a SelectHouseRb.
               Rxbus.getDefault().send(selectHome);
               finish();
                overridePendingTransitionOut();
                break;
        }
    }

    /**
     * From page 0 this tries to open the building page; on page 1 it only reports that the last
     * level is reached.
     */
    private void selectNext() {
        if (currentIndex == 1) {
            doSecondLevelnext();
        } else if (currentIndex == 2) {
           ToastUtils.showLong(mContext,"已到达最后一级");
        }
    }

    /**
     * Moves from stages to buildings after two checks: some stage must be marked, and the chosen
     * stage must have building nodes.
     */
    private void doSecondLevelnext() {
        if (currentIndex == 1) {
            // Collects one entry per unmarked stage; if that count equals the row count, nothing
            // is marked. With three rows and none marked, 3 equals 3 and the step stops; an empty
            // stage list also stops here, since 0 equals 0.
            List<Boolean> list = new ArrayList<>();
            for (SelectHouse selectHouse : datasList.get(0)) {
                if (!selectHouse.isSelcet()) {
                    list.add(false);
                }
            }
            if (list.size() == datasList.get(0).size()) {
                ToastUtils.showLong(mContext, "请选择分期");
                return;
            }
            for (int i = 0; i < datasList.get(0).size(); i++) {
                if (datasList.get(0).get(i).isSelcet()) {
                    // The stage tap handler marks only the row at clickpositionFirst, so the node
                    // check reads the tree at that index.
                    if (parkInfoByIds.get(clickpositionFirst).getNodes() == null||parkInfoByIds.get(clickpositionFirst).getNodes().size()==0) {
                        ToastUtils.showLong(mContext, "该分期中没有模块内容");
                        return;
                    }
                }
            }
            // setSecondlevel appends to the building list; it runs once here because
            // changeTextViewStatus then moves currentIndex past 1.
            setSecondlevel();
            changeTextViewStatus();
        }

    }

    private void doThirdLevelnext() {
        if (currentIndex ==2 ){
            List<Boolean> list = new ArrayList<>();
            for (SelectHouse selectHouse : datasList.get(1)) {
                if (!selectHouse.isSelcet()) {
                    list.add(false);
                }
            }
            if (list.size() == datasList.get(1).size()) {
                ToastUtils.showLong(mContext, "请选择模块");
                return;
            }
            for (int i = 0; i < datasList.get(1).size(); i++) {
                if (datasList.get(1).get(i).isSelcet()) {
                    if (parkInfoByIds.get(clickpositionFirst).getNodes().get(i).getNodes().size() == 0) {
                        ToastUtils.showLong(mContext, "该分期中没有房屋内容");
                        return;
                    }
                }
            }
            setThirdlevel();
            tvNext.setText("已达最后一级");
            changeTextViewStatus();
        }

    }
    /**
     * 改变textView的状态
     */
    private void changeTextViewStatus(){
        // With currentIndex 1 it highlights title 1, shows page 1 and raises the index to 2; at 2
        // it only shows a toast.
        if (currentIndex<2){
            changeTitleColor(currentIndex);
            novp.setCurrentItem(currentIndex);
            currentIndex++;
        }else if(currentIndex ==2){
            ToastUtils.showLong(mContext,"已到达最后一级");
        }

    }
    /**
     * 将指定位置的标题设为选中色，其余设为默认色
     * @param position
     */
    private void changeTitleColor(int position){
        // Example: position 1 gives tv2 the status_bar color and tv1 color_a8a7a6.
        for (int i = 0; i < textViews.size(); i++) {
            if (i==position){
                textViews.get(i).setTextColor(getResources().getColor(R.color.status_bar));
            }else {
                textViews.get(i).setTextColor(getResources().getColor(R.color.color_a8a7a6));
            }
        }
    }

    /**
     * Serves the prebuilt page views from viewList; instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        //判断页面视图与对象是否为同一个
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        //页面销毁时移除对应的视图
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from titleList, which holds one entry per page.
            return titleList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }
    }

    @Override
    public void setPresenter(SelectMatterHouseContract.Presenter presenter) {

    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public String getToken() {
        // Token stored under the "token" key, sent with the tree request.
        return SPUtils.get("token");
    }

    @Override
    public void setFirstlevel(List<ParkInfoById> datasFisrtlevel) {
        // Maps each park node to a level-0 row in the same order, so row index matches
        // parkInfoByIds; rows are appended to the existing list rather than replacing it.
        List<SelectHouse> selectHouses = new ArrayList<>();
        for (ParkInfoById ParkInfoById : datasFisrtlevel) {
            selectHouses.add(new SelectHouse(0,ParkInfoById.getText(),ParkInfoById.getId()));

        }
        datasList.get(0).addAll(selectHouses);
        if (adapters.get(0)!=null){
            adapters.get(0).notifyDataSetChanged();
        }

    }

    @Override
    public void setSecondlevel() {
        // Builds level-1 rows from the building nodes of the stage at clickpositionFirst;
        // doSecondLevelnext checks beforehand that those nodes exist.
        List<SelectHouse> selectHouses = new ArrayList<>();

        for (ParkInfoById.FloorChildBean floorChildBean : parkInfoByIds.get(clickpositionFirst).getNodes() ) {
            selectHouses.add(new SelectHouse(1,floorChildBean.getText(),floorChildBean.getId()));

        }
        datasList.get(1).addAll(selectHouses);
        if (adapters.get(1)!=null){
            adapters.get(1).notifyDataSetChanged();
        }
    }

    @Override
    public void setParkInfoByIdList(List<ParkInfoById> datasFisrtlevel) {
        // Keeps a reference to the reply's list rather than a copy.
        parkInfoByIds = datasFisrtlevel;
    }

    @Override
    public void setThirdlevel() {
        List<SelectHouse> selectHouses = new ArrayList<>();

        for (ParkInfoById.FloorChildBean.HouseChildBean houseChildBean : parkInfoByIds.get(clickpositionFirst).getNodes().get(clickpositionSecond).getNodes() ) {
            selectHouses.add(new SelectHouse(2,houseChildBean.getText(),houseChildBean.getId()));

        }
        datasList.get(2).addAll(selectHouses);
        if (adapters.get(2)!=null){
            adapters.get(2).notifyDataSetChanged();
        }
    }

    @Override
    public String getParkId() {
        // Project id from the session, sent as the park id of the tree request.
        return Session.getProjectId();
    }

    @Override
    public void toLoginAct(boolean is) {
        toLoginActBase(is);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 999 leads to a new tree request; other results are
        // ignored.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 999:
                        datasList.clear();
                        parkInfoByIds.clear();
                        getParkByID(getToken(), getParkId(),"3");    //获取小区列表
                        break;
                }

            }
        }
    }
}
