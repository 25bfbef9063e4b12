// Stand-in for the YouZan shop SDK's YouzanBrowser (com.youzan.androidsdk.basic), not the vendor
// SDK: a system WebView that keeps the page's subscribers and the synced login. sync() stores the
// token and sets its cookie for the shop pages; sharePage() raises the share event with the
// current page's title and address.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private static final String SHOP_DOMAIN = ".youzan.com";
    private final List<Event> events = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void subscribe(Event event) {
        if (event != null) {
            events.add(event);
        }
    }

    public void sync(YouzanToken token) {
        this.token = token;
        if (token != null && !TextUtils.isEmpty(token.getCookieKey())) {
            CookieManager.getInstance().setCookie(SHOP_DOMAIN, token.getCookieKey() + "=" + token.getCookieValue());
        }
    }

    /** Tells the page that the app has no logged-in user to sync. */
    public void syncNot() {
        token = null;
    }

    public YouzanToken getToken() {
        return token;
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Raises the login event, as the shop page does when it needs a user. */
    public void requestLogin() {
        for (Event e : new ArrayList<>(events)) {
            if (e instanceof AbsAuthEvent) {
                ((AbsAuthEvent) e).call(getContext(), token == null);
            }
        }
    }

    public void sharePage() {
        GoodsShareModel model = new GoodsShareModel(getTitle(), "", "", getUrl());
        for (Event e : new ArrayList<>(events)) {
            if (e instanceof AbsShareEvent) {
                ((AbsShareEvent) e).call(getContext(), model);
            }
        }
    }
}
