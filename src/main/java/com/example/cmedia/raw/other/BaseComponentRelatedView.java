/*
 * Hosts a detail-page component that lists content related to an article. The constructor inflates
 * the subclass layout in initView and wraps it in a header holder whose click opens
 * RelatedListActivity. It then lets initOtherViews find extra views and adds the root. setData
 * stores the ids and immediately requests data through ComponentRelativeInvoker, whose callback
 * forwards to the subclass's onDataSuccess or onDataFault. Both this view and its root start
 * hidden, and nothing here shows them.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenralia.app.user.model.UserInfo;

public abstract class BaseComponentRelatedView extends FrameLayout {

    protected View mRootView = null;
    protected XAbsComponentHolder header;

    public String article_id;
    public String vid;

    protected ComponentItem componentItem;
    protected ArticleItem articleItem;
    public String componentId;
    /**
     * Stays 1 until setData replaces it; it is also sent as an extra when the header is clicked.
     */
    public int type = 1;
    /**
     * Sent to RelatedListActivity only when non-empty; nothing in this class assigns it.
     */
    protected String tipoff_catalogid;

    public RelatedDataCallBack mDataCallBack;
    public ComponentRelativeInvoker componentRelativeInvoker;
    public ShowSwitch showSwitch;

    public BaseComponentRelatedView(@NonNull Context context) {
        this(context, null);
    }

    public BaseComponentRelatedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseComponentRelatedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // setLayoutRes runs inside this constructor, before any subclass field initializers, so it
        // should return a constant. initOtherViews runs after mRootView exists, so it can look up
        // views inside it.
        initView(context);
        initOtherViews();
        addView(mRootView);
    }

    protected void initView(@NonNull Context context) {
        this.setVisibility(GONE);
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        mRootView = LayoutInflater.from(context).inflate(this.setLayoutRes(), null);
        mRootView.setVisibility(GONE);
        // The click handler reads the outer fields at click time, so it sends the ids from the
        // latest setData.
        header = new XAbsComponentHolder(mRootView) {
            @Override
            public boolean isDetail() {
                return true;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaseComponentRelatedView.this.getContext(), RelatedListActivity.class);

                if (!TextUtils.isEmpty(BaseComponentRelatedView.this.tipoff_catalogid)) {
                    intent.putExtra("tipoff_catalogid", BaseComponentRelatedView.this.tipoff_catalogid);
                }
                intent.putExtra("componentId", BaseComponentRelatedView.this.componentId);
                intent.putExtra("article_id", BaseComponentRelatedView.this.article_id);
                intent.putExtra("type", BaseComponentRelatedView.this.type);
                BaseComponentRelatedView.this.getContext().startActivity(intent);
            }
        };
    }


    public abstract int setLayoutRes();

    /**
     * componentItem must be non-null, because its id and type are read. The id becomes a string,
     * so 42 becomes "42". Every call starts a new request through getRelateNewsList.
     */
    public void setData(ArticleItem item, String articleId, ComponentItem componentItem, String vid, int type) {
        this.componentItem = componentItem;
        this.articleItem = item;

        header.setComponent(this.componentItem);

        this.vid = vid;
        this.article_id = articleId;
        this.componentId = "" + componentItem.getId();
        this.componentItem = componentItem;
        this.type = type;

        getRelateNewsList();

    }

    /**
     * Overload for callers without an article item or video id; both are passed as null.
     */
    public void setData(String articleId, ComponentItem componentItem, int type) {
        setData(null, articleId, componentItem, null, type);
    }

    /**
     * Each call creates a new callback and invoker, replacing the previous ones. The user id is
     * sent only when the user is logged in and the component type is 1004 or 1005; otherwise null
     * goes in its place.
     */
    public void getRelateNewsList() {
        mDataCallBack = new RelatedDataCallBack();
        componentRelativeInvoker = new ComponentRelativeInvoker(mDataCallBack);

        if (UserInfo.isLogin(getContext()) && (componentItem.getType() == 1004 || componentItem.getType() == 1005)) {
            // 已登录且为这两类组件时带上用户id请求
            componentRelativeInvoker.getContentComponent(articleItem, componentId, article_id, UserInfo.getUserInfo(getContext()).getUserid(), vid, type, 0, 0);
        } else {
            componentRelativeInvoker.getContentComponent(articleItem, componentId, article_id, null, vid, type, 0, 0);
        }
    }

    public abstract void initOtherViews();

    public abstract void onDataSuccess(ArticleListData data);

    public abstract void onDataFault(Object reason);

    /**
     * Forwards invoker results to the enclosing view's abstract handlers, so subclasses implement
     * only onDataSuccess and onDataFault.
     */
    public class RelatedDataCallBack implements DataInvokeCallBack<ArticleListData> {

        @Override
        public void success(ArticleListData relatedDatas) {
            onDataSuccess(relatedDatas);
        }

        @Override
        public void fault(Object reason) {
            onDataFault(reason);
        }
    }

}
