package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.fenralia.app.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of a detail page that shows the articles related to it (videos in a grid or a
 * row...). The constructors inflate the layout getViewLayOutId() names (initView); setData asks
 * for the component's articles, keeps them in listArticles, and shows the view once some arrive.
 */
public abstract class BaseRelatedView extends FrameLayout {
    protected Context mContext;
    protected View mView;
    protected List<ArticleItem> listArticles = new ArrayList<>();
    protected ComponentItem componentItem;
    protected String articleId;
    protected int type;
    protected ComponentRelativeInvoker invoker;

    public BaseRelatedView(Context context) {
        super(context);
        init(context);
    }

    public BaseRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseRelatedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setVisibility(GONE);
        initView();
    }

    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(getViewLayOutId(), this, false);
        addView(mView);
    }

    /**
     * Asks for the articles of the component of the article articleId; type is the page asking.
     */
    public void setData(String articleId, ComponentItem componentItem, int type) {
        this.articleId = articleId;
        this.componentItem = componentItem;
        this.type = type;
        invoker = new ComponentRelativeInvoker(new DataInvokeCallBack<ArticleListData>() {
            @Override
            public void success(ArticleListData data) {
                listArticles.clear();
                if (data != null && data.articleList != null) {
                    listArticles.addAll(data.articleList);
                }
                setVisibility(listArticles.isEmpty() ? GONE : VISIBLE);
                onNetDataSuccess(data);
            }

            @Override
            public void fault(Object reason) {
                onNetDataFailure(reason);
            }
        });
        String userId = UserInfo.isLogin(mContext) ? UserInfo.getUserInfo(mContext).getUserid() : null;
        invoker.getContentComponent(null, "" + componentItem.getId(), articleId, userId, null, type, 0, 0);
    }

    abstract int getViewLayOutId();

    abstract void onNetDataSuccess(ArticleListData data);

    abstract void onNetDataFailure(Object errorMessage);
}
