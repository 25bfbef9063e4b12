/*
 * Loads one page at a time of the signed-in user's tip-offs for the status filter passed to
 * newInstance, and shows them through MyBaoLiaoListAdapter with pull-to-refresh and load-more. The
 * page field is the shared cursor: refresh resets it to 1, load-more increments it, and a failed
 * later page rolls it back so the next attempt asks for the same page. Each successful response
 * also fills componentItem from its more_tipoff block, which both the standalone jump text and the
 * in-list type 1 row open. While a request runs, refresh and load-more are both switched off, then
 * re-enabled in onNext or onError.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.fenralia.app.user.controller.BaseController;
import com.fenralia.app.user.model.UserInfo;
import com.fenralia.app.user.utils.RxUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

//我的爆料列表Fragment，为了复用，2->已发布（审核通过的） 1,3,4,5->审核中（包含审核未通过，投稿未发布，不允许发布）
public class MyBaoLiaoListFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, OnItemClickListener {
    private XSmartRefreshLayout ptrLayout;
    private RecyclerView recyclerView;
    private MyBaoLiaoListAdapter adapter;
    /**
     * 1-based page cursor sent with each request; page 1 replaces the list, later pages append.
     */
    private int page = 1;
    private String status;
    private int perPage = 20;
    //点击进入，查看更多爆料的参数
    private TextView tvBaoLiaoJump;
    /**
     * Filled from each successful response's more_tipoff data; until then it holds defaults, which
     * is what the jump actions open if tapped early.
     */
    private ComponentItem componentItem = new ComponentItem();

    @Override
    public int getLayoutResID() {
        return R.layout.my_baoliao_list_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Status filter set by newInstance, e.g. "2" or "1,3,4,5"; passed unchanged to
            // getMyTipOff, and null when no arguments were set.
            status = getArguments().getString("status");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        initView(mRootView);
    }

    @Override
    protected void initOther() {
        super.initOther();
        getListData();
    }

    public static MyBaoLiaoListFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        MyBaoLiaoListFragment fragment = new MyBaoLiaoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setItemAnimator(null);
        ptrLayout = (XSmartRefreshLayout) view.findViewById(R.id.ptrLayout);
        //初始化refreshlayout
        //加载更多事件
        ptrLayout.setEnableRefresh(true);
        ptrLayout.setEnableLoadmore(true);
        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadmoreListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyBaoLiaoListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        //查看更多爆料
        tvBaoLiaoJump = view.findViewById(R.id.tv_bao_liao_jump);
        tvBaoLiaoJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentClickUtils.OpenItemComponent(getContext(), componentItem, null);
            }
        });

        // Same highlighting as the adapter's type 1 row, here applied to the standalone jump text
        // below the list.
        Pattern pattern = Pattern.compile("(?i)点击查看更多");
        String html = "已无更多我的爆料，点击查看更多其他爆料";
        Matcher matcher = pattern.matcher(html);
        Map<String, String> map = new HashMap<>();
        while (matcher.find()) {
            map.put(matcher.group(), matcher.group());
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            html = html.replaceAll(key, replaceString(key));
        }
        tvBaoLiaoJump.setText(Html.fromHtml(html));

        // The loading view shows before the first request, and its layout rule places it above the
        // jump text so the two do not overlap.
        showStateView("loading", false);
        loadingView = mRootView.findViewById(R.id.loadingLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)loadingView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE,R.id.tv_bao_liao_jump);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state view retries from page 1; the tap is ignored while a load is
                // already in progress.
                if (!currentState.equals("loading")) {
                    page = 1;
                    showStateView("loading", false);
                    getListData();
                }
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Both gestures stay off until the response or error arrives, so a refresh and a load-more
        // cannot run at once and race on page.
        ptrLayout.setEnableLoadmore(false);
        ptrLayout.setEnableRefresh(false);
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        ptrLayout.setEnableLoadmore(false);
        ptrLayout.setEnableRefresh(false);
        page = 1;//置为1
        getListData();
    }

    private void buildComponentItem() {

    }


    private void getListData() {
        String userid = UserInfo.getUserInfo(getActivity()).getUserid();
        // Requests page number page with perPage items for this user and status; the body is
        // parsed into BaoLiaoListModel, with RxUtils.schedulersTransformer applied before
        // subscribing.
        DataInvokeUtil.getZiMeiTiApi().getMyTipOff(userid, status, page, perPage)
                .compose(TransUtils.fastJSonTransform(BaoLiaoListModel.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseController().new BaseObserver<BaoLiaoListModel>() {
                    @Override
                    public void onNext(@NonNull BaoLiaoListModel bean) {
                        ptrLayout.finishRefresh();
                        ptrLayout.finishLoadmore();
                        ptrLayout.setEnableRefresh(true);
                        try {
                            if (bean.isState()) {
                                // Load-more stays on only while more pages remain: currentPage 1
                                // of lastPage 3 enables it, 3 of 3 disables it.
                                boolean isloadmore = bean.getData().getPaging().getLastPage() > bean.getData().getPaging().getCurrentPage();
                                ptrLayout.setEnableLoadmore(isloadmore);
                                if (page == 1) {
                                    // A null meta list is replaced by an empty one so the adapter
                                    // is still cleared.
                                    adapter.setList(bean.getData().getMeta() != null ? bean.getData().getMeta() : new ArrayList<BaoLiaoMeta>());
                                    if (bean.getData() == null || bean.getData().getMeta() == null || bean.getData().getMeta().size()==0) {
                                        // With nothing on page 1, the standalone jump text shows
                                        // only when the last page is reached and
                                        // is_turn_more_tipoff is "1"; otherwise it is hidden.
                                        showStateView("noContent", false);
                                        //判断是否显示tvBaoLiaoJump
                                        if (bean.getData().getPaging().getCurrentPage() >= bean.getData().getPaging().getLastPage() && "1".equals(bean.getData().getMore_tipoff().getIs_turn_more_tipoff())){
                                            tvBaoLiaoJump.setVisibility(View.VISIBLE);
                                        } else {
                                            tvBaoLiaoJump.setVisibility(View.GONE);
                                        }
                                    } else {
                                        closeStateView();
                                        // With rows present, the prompt moves into the list as a
                                        // type 1 row instead of the standalone text.
                                        howShowJump(bean);
                                    }
                                } else {
                                    adapter.addList(bean.getData().getMeta());
                                    howShowJump(bean);
                                }
                                Log.d(TAG, "status " + bean.getData().getPaging().getCurrentPage() + "    " + bean.getData().getPaging().getLastPage());
                                // componentItem is rebuilt after the list is updated: the navigate
                                // id must parse as an int, and navigate is wrapped as the navigate
                                // member of a JSON object whose name becomes the title. Any
                                // failure here lands in the catch below, leaving the list already
                                // shown.
                                componentItem.setNavigate_id(Integer.parseInt(bean.getData().getMore_tipoff().getTurn_more_tipoff_navigateid()));
                                String switch_item_str = "{navigate:" + bean.getData().getMore_tipoff().getNavigate() + "}";
                                componentItem.orginDataObject = new JSONObject(switch_item_str);
                                componentItem.title = componentItem.orginDataObject.optJSONObject("navigate").getString("name");
                            } else if (page == 1) {
                                // A false state on page 1 shows the empty view; on a later page
                                // the cursor steps back and load-more is re-enabled so the user
                                // can retry.
                                showStateView("noContent", false);
                            } else {
                                page--;
                                ptrLayout.setEnableLoadmore(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        ptrLayout.setEnableLoadmore(true);
                        ptrLayout.setEnableRefresh(true);
                        ptrLayout.finishRefresh();
                        ptrLayout.finishLoadmore();
                        // On a first-page failure the network error view shows and the jump text
                        // is made visible; on a later page the cursor rolls back and the state
                        // view closes.
                        if (page == 1) {
                            showStateView("network", false);
                            //查看爆料条目tvBaoLiaoJump显示
                            tvBaoLiaoJump.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            closeStateView();
                        }
                    }
                });
    }

    private void howShowJump(BaoLiaoListModel bean) {
        // Appends one BaoLiaoMeta of type 1 only when the response is on or past the last page and
        // is_turn_more_tipoff is "1", e.g. currentPage 2 of lastPage 2. The standalone jump text
        // is hidden in every case.
        if (bean.getData().getPaging().getCurrentPage() >= bean.getData().getPaging().getLastPage() && "1".equals(bean.getData().getMore_tipoff().getIs_turn_more_tipoff())) {
            BaoLiaoMeta baoLiaoMeta = new BaoLiaoMeta();
            baoLiaoMeta.setBaoLiaoMetaType(1);
            List<BaoLiaoMeta> baoLiaoMetaList = new ArrayList<>();
            baoLiaoMetaList.add(baoLiaoMeta);
            adapter.addList(baoLiaoMetaList);
        }
        tvBaoLiaoJump.setVisibility(View.GONE);
    }

    private String replaceString(String group) {
        return "<font color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getColor() + "\" font-size=\"16px\">" + group + "</font>";
    }

    @Override
    public void onClick(int position) {
        //点击进入爆料详情
        BaoLiaoMeta data = adapter.getData(position);
        // Type 1 rows carry no tip-off data and open the more-tip-offs target instead of details.
        if (data.getBaoLiaoMetaType()==1){
            ComponentClickUtils.OpenItemComponent(getContext(), componentItem, null);
            return;
        }
        Intent intent = new Intent(getActivity(), BaoLiaoDetailActivity.class);
        intent.putExtra("id", data.getId());
        intent.putExtra("status", data.getStatus());
        // Details get the item id and status; inside MyBaoLiaoListActivity its two-argument
        // startActivity is called with false, otherwise the fragment's own startActivity is used.
        if (getActivity() instanceof MyBaoLiaoListActivity) {
            ((MyBaoLiaoListActivity) getActivity()).startActivity(intent, false);
        } else {
            startActivity(intent);
        }
    }
}
