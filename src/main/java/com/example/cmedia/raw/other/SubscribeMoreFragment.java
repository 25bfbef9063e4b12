/*
 * Shows public numbers split into tabs, plus a search panel over them. initView builds the views
 * and then calls loadPublicNumberType, whose reply reaches updateNumberType. That method adds one
 * RadioButton per item and checks the first one. Checking a tab stores it in currentItem and loads
 * its first page through getPublicNumberTypeByTagId. Pull-to-refresh resets currentPage to 1 and
 * load-more raises it, and the replies replace or extend the adapter's list. Search has its own
 * page counter, refresh layout and adapter, driven by the keyboard action and by SearchCallback.
 * initView creates the shared ZiMeiTiDetailController and onDestroyView destroys it.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the tab group, both refresh gestures, the tab-type reply and the
 * per-tab page replies, so each tab response arrives in this instance's methods.
 */
public class SubscribeMoreFragment extends HqyNavFragment
        implements NoPaddingTopFragment, RadioGroup.OnCheckedChangeListener , IGetSubscribeNumberTypeCallback,
        OnRefreshListener, OnLoadmoreListener, IGetSpecialNumberTypeCallback<PublicNumberList> {

    private XSmartRefreshLayout xSmartRefreshLayout;
    private RecyclerView recyclerView;
    private SubscribeMoreAdapter<PublicNumber> adapter;

    /**
     * The selected tab's page, starting at 1. It is raised before a load-more request and lowered
     * again if that request fails, so the same page is asked for next time.
     */
    private int currentPage = 1;//第几页
    private int replyCount = 20;//每页的数量
    private ZiMeiTiDetailController ziMeiTiDetailController;
    /**
     * Stays null unless a "catalog" argument is passed. It picks which type-list request
     * loadPublicNumberType makes and whether search is limited to the tab tag ids.
     */
    private String navigateId = null;
    private SearchCallback searchCallback;
    /**
     * Page counter for search, separate from currentPage. It is reset to 1 for each new query and
     * on each search refresh.
     */
    private int searchCurrentPage = 1;
    private int searchPageCount = 20;

    /**
     * Handles search replies and the search refresh layout's gestures, so search paging never
     * touches the tab list. Every result item gets type 3 before it reaches searchRecyclerAdapter.
     */
    class SearchCallback implements IGetSpecialNumberTypeCallback<SearchPublicNumber>, OnRefreshListener, OnLoadmoreListener {

        @Override
        public void onLoadMoreSuccess( SearchPublicNumber data, Object mark) {
            searchXSmartRefreshLayout.finishLoadmore();
            List<PublicNumber> list = data.getData().getMeta();
            for (PublicNumber publicNumber : list) {
                publicNumber.setType(3);
            }
            // Appends to the list the adapter already holds, so a second page of 20 items brings
            // it to 40.
            SubscribeMoreFragment.this.searchRecyclerAdapter.getData().addAll(list);
            SubscribeMoreFragment.this.searchRecyclerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRefreshSuccess( SearchPublicNumber data, Object mark) {
            // A successful refresh shows the result list and hides the tab content. The error view
            // is hidden here and shown again below only when the page is empty.
            searchXSmartRefreshLayout.setVisibility(View.VISIBLE);
            vgSearchErrorBack.setVisibility(View.GONE);
            linearContentRoot.setVisibility(View.GONE);
            searchXSmartRefreshLayout.finishRefresh();
            List<PublicNumber> list = data.getData().getMeta();
            for (PublicNumber publicNumber : list) {
                publicNumber.setType(3);
            }
            // An empty page leaves the previous adapter data in place but covers it with the error
            // view.
            if(list.size()==0){
                vgSearchErrorBack.setVisibility(View.VISIBLE);
            }else{
                SubscribeMoreFragment.this.searchRecyclerAdapter.setData(list);
                SubscribeMoreFragment.this.searchRecyclerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onRefreshFailed( Object mark) {
            searchXSmartRefreshLayout.setVisibility(View.VISIBLE);
            searchXSmartRefreshLayout.finishRefresh();
            vgSearchErrorBack.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadMoreFailed( Object mark) {
            searchXSmartRefreshLayout.finishLoadmore();
            // Undoes the increment made in onLoadmore, so the failed page is requested again next
            // time.
            searchCurrentPage -- ;
        }

        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
            searchCurrentPage ++ ;
            // Repeats the query stored by the last search call, not whatever text is in the box
            // now.
            search(currentSearchName);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            searchCurrentPage = 1;
            search(currentSearchName);
        }
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_subscribe_more;
    }

    @Override
    public void initView() {

        // Views must be bound before the request, because updateNumberType adds buttons to
        // numberTypeRadioGroup.
        initViews();

        ziMeiTiDetailController = new ZiMeiTiDetailController();
        loadPublicNumberType();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }

    private RadioGroup numberTypeRadioGroup;

    private void initViews() {

        if (getArguments() != null){
            // Expects a "catalog" parcelable whenever arguments are present. Its catid becomes
            // navigateId.
            CatalogItem item = getFragmentArguments().getParcelable("catalog");
            navigateId = item.getCatid();
        }

        linearContentRoot = findViewById(R.id.frame_content);

        numberTypeRadioGroup = findViewById(R.id.RadioGroup);
        numberTypeRadioGroup.setOnCheckedChangeListener(this);
        xSmartRefreshLayout = findViewById(R.id.ptrLayout);
        xSmartRefreshLayout.setOnRefreshListener(this);
        xSmartRefreshLayout.setOnLoadmoreListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager llManger = new LinearLayoutManager(requireContext());
        llManger.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llManger);
        //此处开启订阅更多页面关注
        adapter = new SubscribeMoreAdapter<>(requireContext(),true);
        recyclerView.setAdapter(adapter);
        loadingView = findViewById(R.id.mLoadingView);
        initStateView();
        vgSearchErrorBack = findViewById(R.id.search_error_back);
        initSearch();
    }

    private EditText editTextWithDelSearch;
    private LinearLayout linearContentRoot;
    private ViewGroup vgSearchErrorBack;
    private SubscribeMoreAdapter<PublicNumber> searchRecyclerAdapter;
    private RecyclerView searchRecyclerView;
    private XSmartRefreshLayout searchXSmartRefreshLayout;
    protected TextView cancelTextView;
    private ViewGroup linearSearchResult;

    private void initSearch() {

        linearSearchResult = findViewById(R.id.linear_search_result);
        cancelTextView = findViewById(R.id.cancel);
        cancelTextView.setTextColor(DefaultBgUtil.getTintColor(getContext()));
        // Cancel restores the tab content, hides the search views, and clears both the query and
        // the focus. Hiding the keyboard here leaves the next search to start from a blank box.
        cancelTextView.setOnClickListener(v -> {
            linearContentRoot.setVisibility(View.VISIBLE);
            linearSearchResult.setVisibility(View.GONE);
            searchXSmartRefreshLayout.setVisibility(View.GONE);
            cancelTextView.setVisibility(View.GONE);
            editTextWithDelSearch.setText("");
            editTextWithDelSearch.clearFocus();
            vgSearchErrorBack.setVisibility(View.GONE);
            closeKeyBoard();
        });

        editTextWithDelSearch = findViewById(R.id.searchText);
        editTextWithDelSearch.setOnFocusChangeListener((view, b) -> {
            Log.d(TAG,"onFocusChange " + view + "hasFocus :" + b);
            // Gaining focus opens the result panel and the cancel button. Losing focus hides only
            // the panel, so cancel stays visible until it is pressed.
            if(b){
                linearSearchResult.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.VISIBLE);
            }
            else {
                linearSearchResult.setVisibility(View.GONE);
            }

        });

        editTextWithDelSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                editTextWithDelSearch.getText().length();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        editTextWithDelSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the search key or Enter. When a key event is present, only ACTION_DOWN
                // counts, so one key press does not search a second time on key-up.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {

                    // A new query always starts from page 1.
                    searchCurrentPage = 1;
                    search(editTextWithDelSearch.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        searchCallback = new SearchCallback();

        searchXSmartRefreshLayout = findViewById(R.id.search_XSmartRefreshLayout);
        searchXSmartRefreshLayout.setOnRefreshListener(searchCallback);
        searchXSmartRefreshLayout.setOnLoadmoreListener(searchCallback);

        searchRecyclerView  =  findViewById(R.id.search_recyclerView);
        LinearLayoutManager llManger = new LinearLayoutManager(requireContext());
        llManger.setOrientation(RecyclerView.VERTICAL);
        searchRecyclerView.setLayoutManager(llManger);
        // Unlike the tab adapter, this one is built with an empty list, which later setData and
        // addAll calls fill.
        searchRecyclerAdapter = new SubscribeMoreAdapter<>(new ArrayList<PublicNumber>(),requireContext());
        searchRecyclerView.setAdapter(searchRecyclerAdapter);
    }

    private String currentSearchName;
    private void search(String name) {
        // Stored so that search refresh and load-more can repeat the same query.
        this.currentSearchName = name;

        UserInfo userInfo = UserInfo.getUserInfo(requireContext());
        StringBuffer stringBuffer = new StringBuffer();
        // With a navigateId and loaded items, the search is scoped to its tag ids
        // joined by commas, e.g. ids 5, 8 and 9 give "5,8,9". Otherwise an empty string is sent.
        if (navigateId != null && items != null)
            for (int i = 0; i < items.size(); i++) {
                stringBuffer.append(items.get(i).getAuthorTagId());
                if(i!=items.size()-1) stringBuffer.append(",");
            }
        // Page number and page size are sent as strings. Replies go to searchCallback, not to this
        // fragment's own callbacks.
        ziMeiTiDetailController.searchPublicNumberType(userInfo.getAccess_token(), searchCurrentPage +"" ,  searchPageCount+"" , name, stringBuffer.toString(), this.searchCallback);

        closeKeyBoard();
        cancelTextView.setVisibility(View.VISIBLE);
    }


    private void closeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editTextWithDelSearch.getWindowToken(), 0);
    }


    private void loadPublicNumberType() {
        UserInfo user = UserInfo.getUserInfo(requireContext());
        // Without navigateId, the type list is requested with the user's token and user id. With
        // one, only navigateId is sent.
        if(navigateId==null)
            ziMeiTiDetailController.getPublicNumberType(user.getAccess_token(),user.getUserid() , this);
        else ziMeiTiDetailController.getPublicNumberTypeWithNavigate(navigateId , this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
    }

    private PublicNumberType numberType;
    private List<PublicNumberType.Data.SubscribeItem> items;

    @Override
    public void updateNumberType(final PublicNumberType numberType) {
        Log.d(TAG, "success");
        this.numberType = numberType;
        try {
            items = numberType.getData().getMeta();
            if(items==null || items.size() == 0){
                Log.w(TAG,"get public num type success but items is null");
                return;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            RadioButton button = new RadioButton(requireContext());
            try{
                AppFontToolKt.setTextViewFont(button);
            }catch (Exception e){
            }
            button.setMaxLines(1);
            // The length filter cuts tab labels to 4 characters. The ellipsis only affects text
            // wider than the single line.
            button.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
            button.setEllipsize(TextUtils.TruncateAt.END);
            // The checked state drives both style and data. The checked tab becomes currentItem
            // and reloads from page 1, while a tab being unchecked only goes back to the grey,
            // smaller style.
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    buttonView.setTextColor(Color.parseColor("#FF333333"));
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                    buttonView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.spider_attention_border, null));
                    currentItem = (PublicNumberType.Data.SubscribeItem) buttonView.getTag();
                    currentPage = 1;
                    getPublicNumberTypeByTagId();
                } else {
                    buttonView.setTextColor(Color.parseColor("#FF7C7C7C"));
                    buttonView.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
                    buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }
            });
            // Button ids are the item indexes 0 to size-1. The tag holds the item that the checked
            // listener reads back.
            button.setId(i);
            button.setTag(items.get(i));
            button.setText(items.get(i).getAuthorTagName());
            //将左边的按钮移除
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setIncludeFontPadding(false);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.dimen55));
            numberTypeRadioGroup.addView(button, params);
            button.setTextColor(Color.parseColor("#FF7C7C7C"));
            // The listener is attached before this call, so checking the first button runs it and
            // requests the first tab's list as soon as the tabs exist.
            if (i == 0) {
                button.setChecked(true);
                button.setTextColor(Color.parseColor("#FF333333"));
            }
        }
    }

    private PublicNumberType.Data.SubscribeItem currentItem;

    private void getPublicNumberTypeByTagId() {
        // currentItem is null until a tab is checked, for example when updateNumberTypeError runs
        // before any tab was built.
        if(currentItem==null){
            Log.e(TAG,"getPublicNumberTypeByTagId currentItem is null please check");
            return;
        }
        UserInfo user = UserInfo.getUserInfo(requireContext());
        // The tag id sent here is what the callbacks below compare with their mark argument.
        ziMeiTiDetailController.getPublicNumberTypeByTagId(user.getAccess_token() , currentPage+ "" , replyCount + "" , currentItem.getAuthorTagId() , this);
    }

    @Override
    public void updateNumberTypeError() {
        // After a failed type-list request it still tries to reload the current tab from page 1.
        // With no tab yet, the null check stops it.
        currentPage = 1;
        getPublicNumberTypeByTagId();
    }

    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        currentPage = 1;
        getPublicNumberTypeByTagId();
    }

    @Override
    public void onLoadmore( RefreshLayout refreshlayout) {
        // The matching decrement happens in onLoadMoreFailed.
        currentPage ++ ;
        getPublicNumberTypeByTagId();
    }

    @Override
    public void onLoadMoreSuccess(PublicNumberList publicNumberList, Object mark ) {
        // Drops a reply whose mark is not the same object as the current tab's tag id, so a late
        // page from a previously checked tab is ignored.
        if(! (currentItem.getAuthorTagId() == mark)){
            Log.d(TAG,"currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + mark.toString());
            return;
        }
        xSmartRefreshLayout.finishLoadmore();
        List<PublicNumber> list = publicNumberList.getData().getMeta();
        for (PublicNumber publicNumber : list) {
            // Tab items get type 2, while search items get type 3 in SearchCallback.
            publicNumber.setType(2);
        }
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshSuccess( PublicNumberList publicNumberList, Object mark) {
        if(! (currentItem.getAuthorTagId() == mark)){
            Log.d(TAG,"currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + mark.toString());
            return;
        }
        List<PublicNumber> list = publicNumberList.getData().getMeta();
        for (PublicNumber publicNumber : list) {
            publicNumber.setType(2);
        }
        // Replaces the list. An empty first page then shows the "noContent" state view, and any
        // other result closes the state view.
        adapter.setData(list);
        xSmartRefreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
        if(list.size() == 0){
            SubscribeMoreFragment.this.showStateView("noContent",false);
        }else{
            SubscribeMoreFragment.this.closeStateView();
        }
    }

    @Override
    public void onRefreshFailed( Object mark ) {
        if(! (currentItem.getAuthorTagId() == mark)){
            Log.d(TAG,"currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + mark.toString());
            return;
        }
        xSmartRefreshLayout.finishRefresh();
        // Only refresh failures show the "network" state. Load-more failures just roll the page
        // back.
        SubscribeMoreFragment.this.showStateView("network",false);
    }

    @Override
    public void onLoadMoreFailed( Object mark) {
        if(! (currentItem.getAuthorTagId() == mark)){
            Log.d(TAG,"currentItem.getAuthorTagId() " + currentItem.getAuthorTagId() + "  " + mark.toString());
            return;
        }
        xSmartRefreshLayout.finishLoadmore();
        currentPage -- ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The controller is only created in initView, so this check covers a view torn down before
        // initView ran.
        if(ziMeiTiDetailController != null)
            ziMeiTiDetailController.destory();
    }

    protected boolean whenOfflineFinishPage() {
        return true;
    }

    private void showBackImage(boolean show) {
    }
}
