/*
 * Runs the app's search requests, keeps a local keyword history, and hands each result to a
 * callback supplied by the caller. The history is stored in the default MMKV store under the
 * SearchData key as a JSON object whose "data" array lists keywords oldest first. saveSeachData
 * appends to that array, getSearchHistory returns its last ten entries, and clearSearchHistory
 * blanks it. search and getSearchHot pass their replies to dataReciver, which wraps the callback
 * given to the constructor. The other request methods build a parameter map, call
 * DataInvokeUtil.getZiMeiTiApi(), parse the reply and subscribe; getPublicNumber records its
 * subscriptions separately, and destory disposes of both kinds.
 */
package com.example.cmedia.raw.other;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.fenralia.app.user.utils.RxUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class SearchDataInvoker extends BaseDataInvoker {

    /**
     * Type codes for getSearchHot.
     */
    public final static int HOT_BOTH = -1;
    public final static int HOT_WORDS = 1;
    public final static int HOT_NEWS = 2;

    /**
     * Key under which the history JSON is kept in the default MMKV store; the three history
     * methods all read or write this same key.
     */
    protected final String SearchData = "sarch.txt";

    private String mobile;

    /**
     * Results of search and getSearchHot reach baseNewsDataCallBack through the handler stored in
     * dataReciver; with this constructor, mobile stays null.
     */
    public SearchDataInvoker(DataInvokeCallBack<BaseMessageReciver> baseNewsDataCallBack) {
        this.dataReciver = new BaseDataReciverHandler<BaseMessageReciver>(baseNewsDataCallBack);
    }


    /**
     * Works like the other constructor, but wraps the callback in SearchDataReciver, which is
     * typed for SearchMsgReciver, and keeps the given mobile.
     */
    public SearchDataInvoker(DataInvokeCallBack<SearchMsgReciver> baseNewsDataCallBack, String mobile) {
        this.dataReciver = new SearchDataReciver(baseNewsDataCallBack);
        this.mobile = mobile;
    }

    /**
     * Adds no behaviour to BaseDataReciverHandler; it only fixes the message type to
     * SearchMsgReciver.
     */
    class SearchDataReciver extends BaseDataReciverHandler<SearchMsgReciver> {


        public SearchDataReciver(DataInvokeCallBack<SearchMsgReciver> back) {
            super(back);
        }
    }

    /**
     * Delegates to DataInvokeUtil.searchNews with a fresh BaseMessageReciver; the reply comes back
     * through dataReciver rather than as a return value.
     */
    public void search(String keyword, final int page, int perpage) {

        DataInvokeUtil.searchNews(keyword, page, perpage, this.dataReciver, new BaseMessageReciver());

    }

    /**
     * Maps the type to the tag string sent to DataInvokeUtil.hotSearch: HOT_WORDS gives "1" and
     * HOT_NEWS gives "2". There is no default branch, so HOT_BOTH and every other value leave tag_
     * empty. The parsed HotSearchMsgReciver goes to dataReciver.
     */
    public void getSearchHot(int type) {
        String tag_ = "";
        switch (type) {
            case HOT_NEWS:
                tag_ = "2";
                break;
            case HOT_WORDS:
                tag_ = "1";
                break;

        }

        DataInvokeUtil.hotSearch(tag_, dataReciver, new HotSearchMsgReciver());
    }


    /**
     * Builds the list from the stored "data" array in stored order, skipping empty entries. A
     * missing or blank value yields an empty list; any parse error is printed, and the entries
     * read before the error are kept.
     */
    public List<SearchHistoryItem> getSearchHistory() {
        List<SearchHistoryItem> sb = new ArrayList<>();
        try {
            String content = MMKV.defaultMMKV().getString(SearchData, "");
            if (!TextUtils.isEmpty(content)) {
                JSONObject obj = new JSONObject(content);
                JSONArray array = obj.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    if (!TextUtils.isEmpty(array.optString(i)))
                        sb.add(new SearchHistoryItem(array.optString(i)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // keep only the 10 most recent entries
        if (sb.size() > 10) {
            // With 13 entries, subList(3, 13) keeps indices 3 to 12; the returned list is a view
            // backed by the list built above.
            sb = sb.subList(sb.size() - 10, sb.size());
        }

        return sb;
    }


    /**
     * Appends keyword to the stored "data" array unless an equal string is already there; in that
     * case it returns without writing, so a repeated keyword keeps its old position. Example: with
     * ["a","b"] stored, saving "c" gives ["a","b","c"], and saving "a" leaves the array as it is.
     * The stored array is never trimmed; only getSearchHistory limits its result to ten.
     */
    public void saveSeachData(String keyword) {
        try {
            String content = MMKV.defaultMMKV().getString(SearchData, "");
            JSONArray array;
            if (!TextUtils.isEmpty(content)) {
                JSONObject obj = new JSONObject(content);
                array = obj.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    // The match uses equals, so it is exact and case-sensitive: "Abc" and "abc"
                    // become separate entries.
                    if (keyword.equals(array.optString(i))) return;

                }
                // JSONArray.put appends, so the newest keyword is last, which is why
                // getSearchHistory keeps the tail of the array.
                array.put(keyword);
                MMKV.defaultMMKV().putString(SearchData, obj.toString());
            } else {
                // No history is stored yet, so a new object of the form {"data":[keyword]} is
                // written.
                JSONObject obj = new JSONObject();
                array = new JSONArray();
                array.put(keyword);
                obj.put("data", array);
                MMKV.defaultMMKV().putString(SearchData, obj.toString());
            }
        } catch (Exception e) {
            // The write to the store is the last step of each branch, so an exception thrown
            // before it leaves the stored history unchanged.
            e.printStackTrace();
        }

    }


    /**
     * Writes an empty string rather than removing the key; getSearchHistory and saveSeachData both
     * treat an empty value as no history.
     */
    public void clearSearchHistory() {
        MMKV.defaultMMKV().putString(SearchData, "");
    }


    /**
     * Used by searchNewsAndApp. resultData gets null for whichever side was not requested, and
     * fault is called on an error from either request.
     */
    public interface SearchCallBack {
        void resultData(SearchMsgReciver msgMsgReciver, SearchAppResult result);

        void fault();
    }

    /**
     * Used by searchArticleListNew, which parses the reply as SearchSpiderArticleResult.
     */
    public interface SearchSpiderCallback {
        void onSuccess(SearchSpiderArticleResult result);

        void onError();
    }

    /**
     * Shared by the three searchByesList overloads, getArticleCmsList and searchCMSNew, which all
     * parse the reply as SearchByesItemResult.
     */
    public interface SearchByesCallback {
        void onSuccess(SearchByesItemResult result);

        void onError();
    }

    /**
     * Used by searchUserList.
     */
    public interface SearchUserCallback {
        void onSuccess(SearchUserItemResult result);

        void onError();
    }

    /**
     * Subscription of the latest request made through any Rx request method except
     * getPublicNumber.
     */
    Disposable disposable;

    /**
     * Same as the seven-argument form with userId null, which selects the searchNews call that
     * also applies RxTransformerUtils.rsj2j().
     */
    public void searchNewsAndApp(String keyword, final int page, int perpage, boolean isNews, boolean isApp, SearchCallBack searchCallBack) {
        searchNewsAndApp(keyword, page, perpage, isNews, isApp, searchCallBack, null);
    }

    /**
     * Starts the news search, the app search or both, depending on the flags, and reports through
     * searchCallBack. The app search always asks for page 1 with 3 results, whatever page and
     * perpage are. If both flags are false, nothing is subscribed and the callback is never
     * called.
     */
    public void searchNewsAndApp(String keyword, final int page, int perpage, boolean isNews, boolean isApp, final SearchCallBack searchCallBack, String userId) {

        Observable<JSONObject> newObservable = null;
        if (isNews) {
            // With a userId, the four-argument searchNews is used and its stream is not passed
            // through rsj2j.
            if (userId != null) {
                newObservable = DataInvokeUtil.getZiMeiTiApi().searchNews(keyword, page, perpage, userId).compose(RxUtils.schedulersTransformer());
            } else {
                newObservable = DataInvokeUtil.getZiMeiTiApi().searchNews(keyword, page, perpage).compose(RxTransformerUtils.rsj2j()).compose(RxUtils.schedulersTransformer());
            }

        }
        Observable<SearchAppResult> appObservable = null;
        if (isApp) {
            appObservable = DataInvokeUtil.getZiMeiTiApi().searchApp(keyword, 1, 3).compose(TransUtils.fastJSonTransform(SearchAppResult.class)).compose(RxUtils.schedulersTransformer());

        }
        // Error handler shared by whichever branch below subscribes.
        Consumer ct = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (searchCallBack != null) {
                    searchCallBack.fault();
                }
            }
        };
        // Both searches requested: zipWith waits for one item from each stream and pairs them, so
        // resultData fires only after both replies arrive. An error in either stream calls fault.
        if (newObservable != null && appObservable != null) {
            disposable = newObservable.zipWith(appObservable, new BiFunction<JSONObject, SearchAppResult, Pair<SearchMsgReciver, SearchAppResult>>() {
                @Override
                public Pair<SearchMsgReciver, SearchAppResult> apply(JSONObject newJSONObj, SearchAppResult t2) throws Exception {
                    // 将新闻转换成实体
                    Log.w("APPTAG", newJSONObj + "");
                    // The news reply is parsed into a SearchMsgReciver inside the zip function, so
                    // a parse exception also reaches fault.
                    SearchMsgReciver r1 = new SearchMsgReciver();
                    r1.readFromJson(newJSONObj);
                    return Pair.create(r1, t2);
                }
            }).subscribe(new Consumer<Pair<SearchMsgReciver, SearchAppResult>>() {
                @Override
                public void accept(Pair<SearchMsgReciver, SearchAppResult> top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.resultData(top.first, top.second);
                    }
                }
            }, ct);
        } else if (newObservable != null) {
            // News only: the JSON is parsed in map, and resultData gets null for the app side.
            disposable = newObservable.map(new Function<JSONObject, SearchMsgReciver>() {
                @Override
                public SearchMsgReciver apply(JSONObject newJSONObj) throws Exception {
                    SearchMsgReciver r1 = new SearchMsgReciver();
                    r1.readFromJson(newJSONObj);
                    return r1;
                }
            }).compose(RxUtils.schedulersTransformer()).subscribe(new Consumer<SearchMsgReciver>() {
                @Override
                public void accept(SearchMsgReciver top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.resultData(top, null);
                    }
                }
            }, ct);
        } else if (appObservable != null) {
            // App only: the already parsed SearchAppResult is passed on, with null for the news
            // side.
            disposable = appObservable.subscribe(new Consumer<SearchAppResult>() {
                @Override
                public void accept(SearchAppResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.resultData(null, top);
                    }
                }
            }, ct);
        }
    }

    /**
     * Searches spider articles. spider_userid is sent only when it is non-empty, and the reply is
     * parsed as SearchSpiderArticleResult before onSuccess; any error calls onError.
     */
    public void searchArticleListNew(String keyword, String spider_userid, int currentPage, int perpage, final SearchSpiderCallback searchCallBack) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("keyword", keyword);
        if (!TextUtils.isEmpty(spider_userid)) parms.put("spider_userid", spider_userid);
        parms.put("perPage", perpage);
        parms.put("page", currentPage);

        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getSpiderArticle(parms).compose(TransUtils.fastJSonTransform(SearchSpiderArticleResult.class)).compose(RxUtils.schedulersTransformer());

        Consumer ct = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (searchCallBack != null) {
                    searchCallBack.onError();
                }
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe(new Consumer<SearchSpiderArticleResult>() {
                @Override
                public void accept(SearchSpiderArticleResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.onSuccess(top);
                    }
                }
            }, ct);
        }
    }

    /**
     * Sends page and perPage as numbers, plus a fixed statue value of 0; search_type is added only
     * when search_name is non-empty.
     */
    public void searchByesList(String keyword, String search_name, int currentPage, int perpage, final SearchByesCallback searchCallBack) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("keyword", keyword);
        if (!TextUtils.isEmpty(search_name)) parms.put("search_type", search_name);
        parms.put("perPage", perpage);
        parms.put("page", currentPage);
        parms.put("statue", 0);


        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getSearchByes(parms).compose(TransUtils.fastJSonTransform(SearchByesItemResult.class)).compose(RxUtils.schedulersTransformer());

        Consumer ct = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (searchCallBack != null) {
                    searchCallBack.onError();
                }
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe(new Consumer<SearchByesItemResult>() {
                @Override
                public void accept(SearchByesItemResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.onSuccess(top);
                    }
                }
            }, ct);
        }
    }

    /**
     * Unlike the first overload, this one sends every numeric value as its decimal string (for
     * example, currentPage 2 becomes "2") and adds orderDirection and isFilterUrlType.
     */
    public void searchByesList(String keyword, String search_name, int currentPage, int perpage, int orderDirection, int isFilterUrlType, final SearchByesCallback searchCallBack) {
        Map parms = new HashMap<>();
        parms.put("keyword", keyword);
        if (!TextUtils.isEmpty(search_name)) parms.put("search_type", search_name);
        parms.put("page", "" + currentPage);
        parms.put("perPage", "" + perpage);
        parms.put("orderDirection", "" + orderDirection);
        parms.put("isFilterUrlType", "" + isFilterUrlType);

        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getSearchByes(parms).compose(TransUtils.fastJSonTransform(SearchByesItemResult.class)).compose(RxUtils.schedulersTransformer());

        Consumer ct = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (searchCallBack != null) {
                    searchCallBack.onError();
                }
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe(new Consumer<SearchByesItemResult>() {
                @Override
                public void accept(SearchByesItemResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.onSuccess(top);
                    }
                }
            }, ct);
        }
    }

    /**
     * Always sends keyword, page and orderDirection, with the numbers as strings; search_type,
     * releaseYear and seriesTag are each added only when non-empty.
     */
    public void searchByesList(String keyword, String search_name, int currentPage, int perpage, int orderDirection, String seriesTag, String releaseYear, final SearchByesCallback searchCallBack) {
        Map parms = new HashMap<>();
        parms.put("keyword", keyword);
        if (!TextUtils.isEmpty(search_name)) parms.put("search_type", search_name);
        parms.put("page", "" + currentPage);
        parms.put("orderDirection", "" + orderDirection);
        if (!TextUtils.isEmpty(releaseYear))
            parms.put("releaseYear", releaseYear);
        if (!TextUtils.isEmpty(seriesTag))
            parms.put("seriesTag", seriesTag);

        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getSearchByes(parms).compose(TransUtils.fastJSonTransform(SearchByesItemResult.class)).compose(RxUtils.schedulersTransformer());

        Consumer ct = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (searchCallBack != null) {
                    searchCallBack.onError();
                }
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe(new Consumer<SearchByesItemResult>() {
                @Override
                public void accept(SearchByesItemResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.onSuccess(top);
                    }
                }
            }, ct);
        }
    }

    /**
     * Lists the CMS articles of one catalog, reusing the SearchByesItemResult parsing and
     * SearchByesCallback.
     */
    public void getArticleCmsList(String catalog_id, int currentPage, int perpage, final SearchByesCallback searchCallBack) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("catalog_id", catalog_id);
        parms.put("perPage", perpage);
        parms.put("page", currentPage);

        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getArticleCmsList(parms).compose(TransUtils.fastJSonTransform(SearchByesItemResult.class)).compose(RxUtils.schedulersTransformer());

        Consumer ct = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (searchCallBack != null) {
                    searchCallBack.onError();
                }
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe(new Consumer<SearchByesItemResult>() {
                @Override
                public void accept(SearchByesItemResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.onSuccess(top);
                    }
                }
            }, ct);
        }
    }


    /**
     * Blocking request: execute() runs on the calling thread, and getPublicNumber wraps this call
     * in an Observable. access_token is added whenever it is non-null, even if empty; the other
     * values are added only when non-empty. The body's toString() is parsed with Gson into tClass,
     * and failures propagate as thrown exceptions.
     */
    public <T> T searchPublicNumberType(String access_token, String currentPage, String perPage, String username, Class<T> tClass) throws Throwable {
        Map<String, String> map = new HashMap<>();
        if (access_token != null) {
            map.put("access_token", access_token);
        }
        if (!TextUtils.isEmpty(currentPage))
            map.put("page", currentPage);
        if (!TextUtils.isEmpty(perPage))
            map.put("perPage", perPage);
        if (!TextUtils.isEmpty(username)) {
            map.put("username", username);
        }
        Response response = DataInvokeUtil.getZiMeiTiApi().searchPublicNumberType(map).execute();
        return new Gson().fromJson(response.body().toString(), tClass);
    }


    /**
     * Runs searchPublicNumberType inside an Observable and routes the result by page: currentPage
     * 1 counts as a refresh, and any other page as a load-more. Each callback also gets tag_id,
     * which is "tag" followed by the username, so the username "abc" gives "tagabc".
     */
    public void getPublicNumber(String access_token, int currentPage, int perPage, String username, final IGetSpecialNumberTypeCallback<SearchPublicNumber> callback) {
        String tag_id = "tag" + username;
        Observer<SearchPublicNumber> observer = new AttentionOrLikeObserver<SearchPublicNumber>() {

            @Override
            public void onNext(SearchPublicNumber SearchPublicNumber) {
                if (callback == null) return;
                // A reply whose isState() is false is handled the same way as a request error.
                if (SearchPublicNumber.isState()) {
                    if (currentPage == 1) {
                        callback.onRefreshSuccess(SearchPublicNumber, tag_id);
                    } else {
                        callback.onLoadMoreSuccess(SearchPublicNumber, tag_id);
                    }
                } else {
                    loadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed();
            }

            public void loadFailed() {
                if (currentPage == 1) {
                    callback.onRefreshFailed(tag_id);
                } else {
                    callback.onLoadMoreFailed(tag_id);
                }

            }
        };
        // The blocking call runs when the Observable is subscribed; a Throwable from it is printed
        // and sent to onError, which reports the matching failure callback.
        Observable.create(new ObservableOnSubscribe<SearchPublicNumber>() {
            @Override
            public void subscribe(ObservableEmitter<SearchPublicNumber> e) {
                try {
                    SearchPublicNumber t = searchPublicNumberType(access_token, currentPage + "", perPage + "", username, SearchPublicNumber.class);

                    e.onNext(t);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    e.onError(throwable);
                }
            }
        }).compose(RxUtils.schedulersTransformer()).subscribe(observer);
    }

    /**
     * Base observer for getPublicNumber: it records each subscription so that destory can dispose
     * of it, and leaves onComplete empty.
     */
    abstract class AttentionOrLikeObserver<T> implements Observer<T> {
        public boolean actionStatus = false;

        public AttentionOrLikeObserver() {
        }

        public void onSubscribe(Disposable disposable) {
            // The key is the current size, so keys run 0, 1, 2 and so on in order, which keeps
            // append valid until destory clears the array.
            cancelableSparseArrayCompat.append(cancelableSparseArrayCompat.size(), disposable);
        }

        public void onComplete() {
        }


    }

    /**
     * Subscriptions from getPublicNumber, keyed by arrival order; filled by
     * AttentionOrLikeObserver.onSubscribe and emptied only by destory.
     */
    SparseArrayCompat<Disposable> cancelableSparseArrayCompat = new SparseArrayCompat<>();


    /**
     * The parent cleanup runs first, then the subscription held in disposable. Each request method
     * overwrites that field, so only the latest one is held. The getPublicNumber subscriptions
     * recorded in cancelableSparseArrayCompat are disposed as well.
     */
    @Override
    public void destory() {
        super.destory();
        if (disposable != null) {
            disposable.dispose();
        }
        for (int i = 0; i < cancelableSparseArrayCompat.size(); i++) {
            cancelableSparseArrayCompat.valueAt(i).dispose();
        }
        cancelableSparseArrayCompat.clear();
    }


    /**
     * keyword is sent under both search_name and search_nDataResultModelame; user_id is added when
     * non-null, even if it is empty. The reply is parsed as SearchUserItemResult.
     */
    public void searchUserList(String keyword, String user_id, int currentPage, int perpage, final SearchUserCallback searchCallBack) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("search_nDataResultModelame", keyword);
        parms.put("perPage", perpage);
        parms.put("page", currentPage);
        parms.put("search_name", keyword);
        if (user_id != null) {
            parms.put("user_id", user_id);
        }
        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getSearchUser(parms).compose(TransUtils.fastJSonTransform(SearchUserItemResult.class)).compose(RxUtils.schedulersTransformer());
        Consumer ct = throwable -> {
            if (searchCallBack != null) {
                searchCallBack.onError();
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe(new Consumer<SearchUserItemResult>() {
                @Override
                public void accept(SearchUserItemResult top) throws Exception {
                    Log.w("APPTAG", top + "");
                    // 通知调用者，执行最后的操作
                    if (searchCallBack != null) {
                        searchCallBack.onSuccess(top);
                    }
                }
            }, ct);
        }
    }


    /**
     * Searches CMS content with videoInfoFlag fixed to "Y", sending type only when it is
     * non-empty; the reply goes through the same SearchByesItemResult parsing as searchByesList.
     */
    public void searchCMSNew(String keyword, String type, String extra, int currentPage, int perpage, final SearchByesCallback searchCallBack) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("keyword", keyword);
        if (!TextUtils.isEmpty(type)) parms.put("type", type);
        parms.put("perPage", perpage);
        parms.put("page", currentPage);
        parms.put("videoInfoFlag", "Y");
        Observable articleObj = DataInvokeUtil.getZiMeiTiApi().getSearchCMS(parms).compose(TransUtils.fastJSonTransform(SearchByesItemResult.class)).compose(RxUtils.schedulersTransformer());
        Consumer ct = throwable -> {
            if (searchCallBack != null) {
                searchCallBack.onError();
            }
        };
        if (articleObj != null) {
            Log.e("articleObj", articleObj.toString());
            disposable = articleObj.subscribe((Consumer<SearchByesItemResult>) top -> {
                Log.w("APPTAG", top + "");
                // 通知调用者，执行最后的操作
                if (searchCallBack != null) {
                    searchCallBack.onSuccess(top);
                }
            }, ct);
        }
    }
}
