/*
 * A search box that switches between an editable EditText and a collapsed summary text. Typing
 * happens in etSearch. The keyboard's search action copies that text into tvSearchContent, hides
 * the EditText and keyboard, and reports the text to the registered ImeActionSearchListener. Focus
 * decides whether the llSearch block shows: gaining focus hides it, and losing focus with
 * non-empty text shows it. Tapping the bar reopens editing with the cursor at the end, and tapping
 * tv_del_all clears the text and reopens editing. blockSearch and releaseSearch let callers
 * collapse or expand the box from code.
 */
package com.sytavel.pageservice.crowdsourcing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 图签式输入框
 */
public class SearchTagView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private InputMethodManager imm;

    private RelativeLayout rlSearchBar;
    private TextView tvSearchContent;

    private LinearLayout llSearch;
    private EditText etSearch;

    private TextView tvDelAll;

    public SearchTagView(Context context) {
        this(context,null);
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_search_tag,this);
        rlSearchBar = findViewById(R.id.rl_search_bar);
        tvSearchContent = findViewById(R.id.tv_search_content);
        //搜索
        llSearch = findViewById(R.id.ll_search);
        etSearch = findViewById(R.id.et_search);
        tvDelAll = findViewById(R.id.tv_del_all);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        initListener();
    }

    private void initListener() {
        tvDelAll.setOnClickListener(this);
        rlSearchBar.setOnClickListener(this);
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {//获得焦点
                    llSearch.setVisibility(GONE);
                }else{//失去焦点
                    // Losing focus with empty text leaves llSearch hidden, as it was set when
                    // focus was gained.
                    if(!TextUtils.isEmpty(etSearch.getText().toString())){
                        llSearch.setVisibility(VISIBLE);
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    tvSearchContent.setText(etSearch.getText().toString());
                    etSearch.setVisibility(GONE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mImeActionSearchListener!=null){
                        // The listener gets the same text that was just copied into
                        // tvSearchContent.
                        mImeActionSearchListener.onImeActionSearch(etSearch.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_del_all:
                llSearch.setVisibility(GONE);
                etSearch.setVisibility(VISIBLE);
                // With the text cleared, a later loss of focus will not bring llSearch back until
                // new text is typed.
                etSearch.setText(null);
                etSearch.requestFocus();
                imm.showSoftInput(etSearch,InputMethodManager.SHOW_FORCED);
                break;
            case R.id.rl_search_bar:
                etSearch.setVisibility(VISIBLE);
                etSearch.requestFocus();
                // Places the cursor after any existing text so editing resumes at the end.
                etSearch.setSelection(etSearch.getText().length());
                imm.showSoftInput(etSearch,InputMethodManager.SHOW_FORCED);
                break;
        }
    }


    public void setSearchKey(String searchKey) {
        // Only replaces the text; visibility is unchanged and the listener is not called.
        etSearch.setText(searchKey);
    }

    public String getSearchKey(){
        return etSearch.getText().toString();
    }

    /**
     * Collapses the box the same way the keyboard search action does, but without notifying the
     * listener.
     */
    public void blockSearch(){
        tvSearchContent.setText(etSearch.getText().toString());
        etSearch.setVisibility(GONE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 展开搜索框
     */
    public void releaseSearch() {
        // Does not request focus or show the keyboard; callers that need typing must do that
        // themselves.
        etSearch.setVisibility(VISIBLE);
        llSearch.setVisibility(GONE);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        if (imm!=null){
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //***************************** 软键盘回车 ******************************//
    private ImeActionSearchListener mImeActionSearchListener;
    /**
     * Callback for the keyboard search action; it is optional, and a null listener is simply
     * skipped.
     */
    public interface ImeActionSearchListener{
        void onImeActionSearch(String value);
    }

    public void setActionSearchListener(ImeActionSearchListener actionSearchListener){
        mImeActionSearchListener = actionSearchListener;
    }

}
