/*
 * Loads a house's equipment list 20 rows per page and turns each returned item into a list-row
 * model for the attached view. The page number is kept between calls so that load-more asks for
 * the next page. Only the latest request may update the view: a response is dropped if a newer
 * call has replaced mCall or the view has been detached. Loading state goes to onLoadingStatus
 * before the request and again with the outcome.
 */
package com.sytavel.ums.presenter;

import android.content.Context;

import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.bean.EquipmentList;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 房屋的设备清单：按房屋查工单设备列表（listEquipment.do），每页 20 条，
 * 结果换成列表行（HouseItemModel）经 updateViewWithLoadMore 交给页面。
 */
public class EqumentListPresenter implements IPresenter {

    private static final int PAGE_SIZE = 20;

    private final Context mContext;
    /**
     * This is null until attachView and again after detachView, and each callback checks it before
     * use.
     */
    private IViewController mView;
    /**
     * Holds only the latest request; it is used both to cancel on detach and to recognise stale
     * responses.
     */
    private Call<?> mCall;
    /**
     * Zero-based index of the last page that loaded successfully.
     */
    private int mPage = 0;

    public EqumentListPresenter(Context context) {
        // Only the application context is kept, so the presenter holds no Activity.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void attachView(IViewController view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        if (mCall != null) {
            // Only the latest call is cancelled; the identity check in the callbacks already
            // ignores earlier ones.
            mCall.cancel();
        }
        mView = null;
    }

    @Override
    public void loadData() {
    }

    /**
     * isLoadMore 为 false 时从第一页重新查；houseId 为房屋编号。
     */
    public void getEqumentList(final boolean isLoadMore, String houseId) {
        // A refresh asks for page 0, and load-more asks for one past the last loaded page. For
        // example, after pages 0 and 1 succeed, mPage is 1 and the next request is page 2.
        final int page = isLoadMore ? mPage + 1 : 0;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.get("token"));
        map.put("parkId", Session.getProjectId());
        // A null house id is sent as an empty string rather than left out.
        map.put("houseId", houseId == null ? "" : houseId);
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("ems", "true");
        if (mView != null) {
            mView.onLoadingStatus(mView, false, 1000, 1000, "", isLoadMore);
        }
        Call<Result<EquipmentList>> call = RetrofitFactory.getInstance(mContext).create(RequestService.class).getEquipmentList(map);
        mCall = call;
        call.enqueue(new MyCallback<Result<EquipmentList>>(mContext) {
            @Override
            protected void onSuccess(Result<EquipmentList> response) {
                // Drops the result if the page was detached or a newer request started after this
                // one.
                if (mView == null || mCall != call) {
                    return;
                }
                List<HouseItemModel> rows = new ArrayList<>();
                if (response.getData() != null && response.getData().getData() != null) {
                    for (EquipmentList.DataBean bean : response.getData().getData()) {
                        HouseItemModel row = new HouseItemModel();
                        // The numeric id becomes a string, and the equipment code goes into the
                        // row's equipName.
                        row.setId(String.valueOf(bean.getId()));
                        row.setName(bean.getName());
                        row.setEquipName(bean.getEquip_code());
                        row.setTypeName(bean.getType_name());
                        row.setEquipStatusName(bean.getEquip_status_name());
                        rows.add(row);
                    }
                }
                // The page advances only here, so a failed load-more asks for the same page next
                // time.
                mPage = page;
                // 1004 is chosen only when a refresh returns no rows; an empty load-more page
                // still reports 1003.
                mView.onLoadingStatus(mView, false, rows.isEmpty() && !isLoadMore ? 1004 : 1003, 1003, "", isLoadMore);
                mView.updateViewWithLoadMore(rows, isLoadMore, "get_equments");
            }

            @Override
            protected void onFail(String msg, int code) {
                if (mView != null && mCall == call) {
                    mView.onLoadingStatus(mView, false, 1002, 1002, msg, isLoadMore);
                }
            }
        });
    }
}
