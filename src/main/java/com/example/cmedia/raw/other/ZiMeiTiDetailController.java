/*
 * Runs the self-media account requests of ZiMeiTiApi and turns each outcome into callback calls.
 * Every public method builds one request and hands it to list or to types. Both subscribe on the
 * io scheduler and deliver on the main thread. They count a reply as good only when its state flag
 * is true and its data is non-null. A bad reply and a thrown error take the same failure callback.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.user.controller.BaseController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests about self-media accounts: the user's subscriptions, the account tags, the accounts
 * of a tag, and the search. A list request of page 1 reports as a refresh, a later page as
 * loading more; the extra object handed back is the tag (or null).
 */
public class ZiMeiTiDetailController extends BaseController {

    public void getMyAttentionPublicNumberList(String token, int page, int count,
                                               IGetSpecialNumberTypeCallback<PublicNumberList> callback) {
        // fastJSonTransform turns the Response body into a PublicNumberList before list inspects
        // it.
        list(DataInvokeUtil.getZiMeiTiApi().getMyAttentionPublicNumberList(token, page, count)
                .compose(TransUtils.fastJSonTransform(PublicNumberList.class)), page == 1, null, callback);
    }

    public void getPublicNumberTypeByTagId(String token, String page, String count, String tagId,
                                           IGetSpecialNumberTypeCallback<PublicNumberList> callback) {
        // page arrives as text, so only the exact string "1" counts as a refresh; "01" or " 1"
        // reports through the load-more callbacks.
        list(DataInvokeUtil.getZiMeiTiApi().getPublicNumberByTagId(token, page, count, tagId)
                .compose(TransUtils.fastJSonTransform(PublicNumberList.class)), "1".equals(page), tagId, callback);
    }

    public void searchPublicNumberType(String token, String page, String count, String name, String tagIds,
                                       IGetSpecialNumberTypeCallback<SearchPublicNumber> callback) {
        // The search name, not a tag id, is handed back as the extra, so the callback can tell
        // which query a page belongs to.
        list(DataInvokeUtil.getZiMeiTiApi().searchPublicNumber(token, page, count, name, tagIds)
                .compose(TransUtils.fastJSonTransform(SearchPublicNumber.class)), "1".equals(page), name, callback);
    }

    /**
     * The tag request is keyed by token and user id; the navigate variant below goes through the
     * same handling.
     */
    public void getPublicNumberType(String token, String userId, IGetSubscribeNumberTypeCallback callback) {
        types(DataInvokeUtil.getZiMeiTiApi().getPublicNumberType(token, userId), callback);
    }

    public void getPublicNumberTypeWithNavigate(String navigateId, IGetSubscribeNumberTypeCallback callback) {
        types(DataInvokeUtil.getZiMeiTiApi().getPublicNumberTypeWithNavigate(navigateId), callback);
    }

    /**
     * Parses the reply into PublicNumberType and reports it through the number-type callback.
     * There is no refresh or load-more split here.
     */
    private void types(Observable<retrofit2.Response<org.json.JSONObject>> call, IGetSubscribeNumberTypeCallback callback) {
        call.compose(TransUtils.fastJSonTransform(PublicNumberType.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PublicNumberType>() {
                    @Override
                    public void onNext(PublicNumberType type) {
                        // A false state or missing data takes the same error callback as a network
                        // or parse failure, so the caller sees one error path.
                        if (type.isState() && type.getData() != null) {
                            callback.updateNumberType(type);
                        } else {
                            callback.updateNumberTypeError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.updateNumberTypeError();
                    }
                });
    }

    /**
     * The bound on ApiListResult<PublicNumber> gives access to isState and getData. Whichever
     * concrete result type the caller asked for is passed back unchanged to its callback.
     */
    private <T extends ApiListResult<PublicNumber>> void list(Observable<T> call, boolean refresh, Object extra,
                                                              IGetSpecialNumberTypeCallback<T> callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onNext(T result) {
                        // Goodness is judged once, and refresh then picks which pair of callbacks
                        // receives it.
                        boolean ok = result.isState() && result.getData() != null;
                        if (refresh) {
                            if (ok) callback.onRefreshSuccess(result, extra);
                            else callback.onRefreshFailed(extra);
                        } else {
                            if (ok) callback.onLoadMoreSuccess(result, extra);
                            else callback.onLoadMoreFailed(extra);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error follows the same refresh or load-more choice, with the same
                        // extra, so the caller can undo the right spinner.
                        if (refresh) callback.onRefreshFailed(extra);
                        else callback.onLoadMoreFailed(extra);
                    }
                });
    }
}
