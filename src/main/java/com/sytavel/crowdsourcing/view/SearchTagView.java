/*
 * A search bar that switches between an editable field and a collapsed label showing the last
 * keyword. Tapping the bar shows the field, focuses it with the cursor at the end and forces the
 * keyboard open. Pressing the keyboard's search action copies the text into the label, hides the
 * field and keyboard, then notifies the listener. Focus changes hide the keyword row while editing
 * and show it again on leaving focus only if text remains. blockSearch and releaseSearch let the
 * host collapse or reopen the field itself.
 */
package com.sytavel.crowdsourcing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;

/**
 * Desc: 搜索框自定义标签View
 */
public class SearchTagView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout rlSearchBar;
    private TextView tvSearchContent;
    private LinearLayout llSearch;
    private EditText etSearch;
    private TextView tvDelAll;

    private Context mContext;
    private InputMethodManager imm;

    /**
     * Optional; a search action still collapses the field when no listener is set.
     */
    private ImeActionSearchListener mImeActionSearchListener;


    public SearchTagView(Context context) {
        this(context, null);
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;


        View.inflate(context, R.layout.view_search_tag, this);
        rlSearchBar = (RelativeLayout) findViewById(R.id.rl_search_bar);
        tvSearchContent = (TextView) findViewById(R.id.tv_search_content);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvDelAll = (TextView) findViewById(R.id.tv_del_all);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        initListener();

    }

    private void initListener() {
        tvDelAll.setOnClickListener(this);
        rlSearchBar.setOnClickListener(this);
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyword row is hidden as soon as the field gains focus; leaving focus with
                // empty text keeps it hidden, so a blank keyword is never shown.
                if (hasFocus) {
                    llSearch.setVisibility(GONE);
                } else {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        llSearch.setVisibility(VISIBLE);
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; any other action passes through without
                // effect.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tvSearchContent.setText(etSearch.getText().toString());
                    etSearch.setVisibility(GONE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    if (mImeActionSearchListener != null) {
                        // The listener receives the field's text, which hiding the field does not
                        // change.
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

        switch (v.getId()) {
            case R.id.rl_search_bar:
                etSearch.setVisibility(VISIBLE);
                etSearch.requestFocus();
                // Puts the cursor after the existing text so typing continues the previous
                // keyword.
                etSearch.setSelection(etSearch.getText().length());
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.tv_del_all:
                llSearch.setVisibility(GONE);
                etSearch.setVisibility(VISIBLE);
                // The field regains focus empty, so losing focus later keeps the keyword row
                // hidden.
                etSearch.setText(null);
                etSearch.requestFocus();
                imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
                break;
        }
    }


    public void setSearchKey(String key){
        // Only fills the field; the label keeps its old text until a search action or blockSearch
        // copies it over.
        etSearch.setText(key);
    }
    /**
     * 获取 搜索 关键字
     *
     * @return
     */
    public String getSearchKey() {
        return etSearch.getText().toString();
    }


    /**
     * 收起 搜索框，显示已经输入的key值
     */
    public void blockSearch() {
        tvSearchContent.setText(etSearch.getText().toString());
        etSearch.setVisibility(GONE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 恢复搜索框，显示输入框
     */
    public void releaseSearch() {
        etSearch.setVisibility(VISIBLE);
        // Leaves the label text and keyboard as they are; the host must request focus or show the
        // keyboard itself.
        llSearch.setVisibility(GONE);
    }


    /**
     * Ime  action  搜索监听
     *
     * @see EditorInfo#IME_ACTION_SEARCH
     */
    public interface ImeActionSearchListener {
        void onImeActionSearch(String searchContent);
    }

    public void setActionSearchListener(ImeActionSearchListener imeActionSearchListener) {
        mImeActionSearchListener = imeActionSearchListener;
    }

    public void hideSoftKeyboard(){
        if (imm != null) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
