/*
 * Shows the project's QR-code door devices in a list and opens a detail screen for the tapped one.
 * initView builds an adapter over mSaveQrCodes and starts the first load. A pull from the top
 * reloads page 0, and a pull from the bottom asks for the next page of 20. Both the network
 * callback and updateViewWithLoadMore clear the list on a reload or append on a load-more, then
 * notify the adapter.
 */
package com.sytavel.ums.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.LookQrCodeAty;
import com.sytavel.ums.activity.StopDoorAty;
import com.sytavel.ums.blue.QrCodeM;
import com.sytavel.ums.blue.QrCodeModel;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码设备开门
 */
public class QrCodeOpenDoorFrg extends BaseCommFrg implements SwipyRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, BaseCommFrg.IRefreshPageListener {

    @BindView(R.id.id_blue_list)
    ListView mListV;

    @BindView(R.id.id_blue_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;

    private CommonAdapter<QrCodeModel> mBlueAdp;
    /**
     * Backing list of mBlueAdp. The adapter reads it directly, so every change needs
     * notifyDataSetChanged afterwards. hasDataInPage and onItemClick read it too.
     */
    private List<QrCodeModel> mSaveQrCodes = new ArrayList<>();
    /**
     * mIndex is the page last requested. isDataError marks that request as failed or empty, so the
     * next load-more sends the same page again. Example: pages 0 and 1 loaded, page 2 fails; the
     * next bottom pull sends 2 again, not 3.
     */
    private int mIndex = 0;
    private int mRecordPage = 0;
    private boolean isDataError = false;


    /**
     * Context for the Retrofit instance and the callbacks. initView already starts a request with
     * it, so setmStopDoorAty has to run before initView.
     */
    private StopDoorAty mStopDoorAty;

    public void setmStopDoorAty(StopDoorAty mStopDoorAty) {
        this.mStopDoorAty = mStopDoorAty;
    }

    public static QrCodeOpenDoorFrg newInstance() {
        return new QrCodeOpenDoorFrg();
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        View view = inflater.inflate(R.layout.frg_blue_open_door, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public boolean hasDataInPage() {
        return !mSaveQrCodes.isEmpty();
    }

    @Override
    public void initView() {
        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mBlueAdp = new CommonAdapter<QrCodeModel>(frg, mSaveQrCodes, R.layout.item_qrcode_door) {
            @Override
            public void convert(ViewHolder helper, QrCodeModel item) {
                if (item == null) {
                    return;
                }
                helper.setText(R.id.id_code_name_txt, item.getName());
            }
        };
        mListV.setAdapter(mBlueAdp);
        mListV.setOnItemClickListener(this);
        loadData(false);
        setOnRefreshDataListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added to mListV, so a click position maps straight onto
        // mSaveQrCodes.
        QrCodeModel m = mSaveQrCodes.get(position);
        Intent i = new Intent(frg, LookQrCodeAty.class);
        i.putExtra("key_data", m.getDeviceQrMac());
        showActivity(frg, i);
    }

    public void loadData(boolean isLoadMore) {
        getQRCodes(isLoadMore, "2");
    }

    private void getQRCodes(boolean isLoadMore, String code) {
        // Reload: start again from page 0 and forget any earlier failure. Load-more: after a
        // failure or an empty page, repeat mIndex; otherwise advance one page.
        if (!isLoadMore) {
            isDataError = false;
            mRecordPage = 0;//刷新数据
        } else {
            if (isDataError) {
                mRecordPage = mIndex;
            } else {
                mRecordPage++;
            }
        }
        mIndex = mRecordPage;

        // Sends the saved token, the current project id, page mIndex as a string, page size "20"
        // and the string "true".
        RetrofitFactory.getInstance(mStopDoorAty).create(RequestService.class)
                .getQRCodes(SPUtils.get("token"), Session.getProjectId(), "2", mIndex + "", "20", true + "")
                .enqueue(new MyCallback<Result<QrCodeM>>(mStopDoorAty) {
                    @Override
                    protected void onSuccess(Result<QrCodeM> resp) {
                        // Every answer ends the pull spinner, whether it brings rows or not.
                        if (mSwipyRefreshLayout != null) {
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                        // An empty page keeps mSaveQrCodes unchanged, shows the empty-state text
                        // and marks the page for retry.
                        if (resp.getData().getData().isEmpty()) {
                            isDataError = true;
                            dataStatus(3, "暂无二维码设备信息");
                        } else {
                            isDataError = false;
                            List<QrCodeModel> qrCodes = resp.getData().getData();
                            if (!isLoadMore) {
                                mSaveQrCodes.clear();
                            }

                            mSaveQrCodes.addAll(qrCodes);

                            mBlueAdp.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(String resp, int errorCode) {
                        // The view binding's unbind sets mSwipyRefreshLayout to null, so an answer
                        // that arrives after the view is gone must skip it.
                        if (mSwipyRefreshLayout != null) {
                            mSwipyRefreshLayout.setRefreshing(false);
                        }
                        isDataError = true;
                        onLoadingStatus(mStopDoorAty, false, 1002, 1002, "", isLoadMore);
                    }
                });
    }

    @Override
    public <T> void updateViewWithLoadMore(T rsp, boolean isLoadMore, String tag) {
        // Tag-driven path for results that arrive through the base class; a null result is
        // ignored. Unlike onSuccess, it leaves isDataError and the spinner untouched.
        if (rsp != null) {
            if (TextUtils.equals(tag, "get_qr_code_null")) {
                dataStatus(3, "暂无二维码设备信息");
            } else if (TextUtils.equals(tag, "get_qr_code_list")) {
                List<QrCodeModel> qrCodes = (List<QrCodeModel>) rsp;
                if (!isLoadMore) {
                    mSaveQrCodes.clear();
                }

                mSaveQrCodes.addAll(qrCodes);

                mBlueAdp.notifyDataSetChanged();
            }
        }
    }

    //刷新
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // TOP means reload from page 0; any other direction loads the next page.
        loadData(direction != SwipyRefreshLayoutDirection.TOP);
    }

    public void toLoginAct(boolean setPro) {
        toLoginActBase(setPro);
    }

    @Override
    public void refreshPage() {
        // Registered in initView through setOnRefreshDataListener, and restarts the list from page
        // 0.
        loadData(false);
    }

}
