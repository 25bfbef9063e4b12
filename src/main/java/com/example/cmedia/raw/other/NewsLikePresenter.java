package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenralia.app.user.model.UserInfo;

/**
 * Likes and un-likes articles for a view that shows likes. The results go to that view
 * (ILikesNumUpdate); initLikes wires a like button to addLikeDataInvoke.
 */
public class NewsLikePresenter implements DataInvokeCallBack<AddLikeDataInvoke.AddLikeDataReciver> {
    public AddLikeDataInvoke addLikeDataInvoke;
    private final Context context;
    private final ILikesNumUpdate likesNumUpdate;

    public NewsLikePresenter(Context context, ILikesNumUpdate likesNumUpdate) {
        this.context = context;
        this.likesNumUpdate = likesNumUpdate;
        this.addLikeDataInvoke = new AddLikeDataInvoke(this);
    }

    @Override
    public void success(AddLikeDataInvoke.AddLikeDataReciver obj) {
        if (likesNumUpdate != null) {
            likesNumUpdate.updateLikesSuccess(obj);
        }
    }

    @Override
    public void fault(Object errmsg) {
        if (likesNumUpdate != null) {
            likesNumUpdate.updateLikesFault(errmsg);
        }
    }

    public static void initLikes(AddLikeDataInvoke invoke, View likeView, TextView countView, ArticleItem item,
                                 Context context, int type) {
        initLikes(invoke, likeView, countView, item, context, type, false, null);
    }

    /**
     * Shows item's like count on countView (when given) and makes a tap on likeView like the
     * article, or take the like back when it is liked and the server allows that. A user who is not
     * signed in is sent to sign in. type says what is liked (1 an article). extraClick runs after each tap (e.g. the live page's effects).
     */
    public static void initLikes(AddLikeDataInvoke invoke, View likeView, TextView countView, ArticleItem item,
                                 Context context, int type, boolean isLive, View.OnClickListener extraClick) {
        if (likeView == null || item == null) {
            return;
        }
        if (countView != null && !(likeView instanceof LikeBadgeView)) {
            long count = LikeBadgeView.parseCount(String.valueOf(item.getSupportCount()));
            countView.setText(String.valueOf(count));
        }
        likeView.setOnClickListener(v -> {
            if (!UserInfo.isLogin(context)) {
                LoginUtils.invokeLogin(context);
                return;
            }
            if (invoke == null) {
                return;
            }
            invoke.type = type;
            if (v.isSelected()) {
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getCancelSupport() == 1) {
                    invoke.cancelNewsLike(item.getId(), isLive ? "live" : "");
                }
            } else {
                invoke.addNewsLike(context, item, isLive ? "live" : "");
            }
            if (extraClick != null) {
                extraClick.onClick(v);
            }
        });
    }
}
