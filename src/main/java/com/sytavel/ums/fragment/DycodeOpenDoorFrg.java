/*
 * Lists the Bluetooth door devices near the phone that the user is allowed to open, and fetches a
 * dynamic password for a tapped one. A scan is started through the host activity's lock helper:
 * the dialog opens from initData, and the device list is requested on refresh or on a retry tap. A
 * BaseEvent tagged blue_device_find then makes the fragment read the helper's scanDeviceList, send
 * it to the server as JSON, and fill mSaveLock with the returned doors. A row tap requests that
 * door's password, marks the row opened and opens ShowChangeCodeAty two seconds later.
 * setmStopDoorAty must be called before the first scan or tap, since the activity is used without
 * a null check.
 */
package com.sytavel.ums.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.activity.ShowChangeCodeAty;
import com.sytavel.ums.activity.StopDoorAty;
import com.sytavel.ums.blue.BlueDoorModel;
import com.sytavel.ums.blue.Lock;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DycodeOpenDoorFrg extends BaseCommFrg implements SwipyRefreshLayout.OnRefreshListener, BaseCommFrg.IRefreshPageListener {

    @BindView(R.id.id_blue_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @BindView(R.id.id_blue_list)
    ListView mListV;

    // 附近蓝牙门禁设备
    private List<BlueDoorModel> mSaveLock = new ArrayList<>();
    private CommonAdapter<BlueDoorModel> mBlueAdp;
    /**
     * Door of the last tapped password button; a "get_change_code" update marks its row as opened.
     */
    private BlueDoorModel mSaveDoor;
    /**
     * Request JSON of the last tapped door; it is passed on as key_data when the password arrives,
     * including through updateViewWithTag.
     */
    private String mSaveJson;
    /**
     * Host activity that supplies the lock helper and the context for Retrofit calls and their
     * callbacks.
     */
    private StopDoorAty mStopDoorAty;

    public void setmStopDoorAty(StopDoorAty mStopDoorAty) {
        this.mStopDoorAty = mStopDoorAty;
    }

    public static DycodeOpenDoorFrg newInstance() {
        return new DycodeOpenDoorFrg();
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.frg_blue_open_door, null, false));
    }

    @Override
    public boolean hasDataInPage() {
        // eventUpdate uses this to show the loading message only while no rows exist, so a re-scan
        // keeps the current rows on screen.
        return !mSaveLock.isEmpty();
    }

    @Override
    public void initView() {
        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        dataStatus(0, "正在搜索附近门禁设备");
        // Registration here pairs with the unregister in onDestroy; eventUpdate only sees events
        // posted between them.
        EventBus.getDefault().register(this);
        // convert runs for each visible row, and row views are reused, so both branches set the
        // text, background, colour and listener.
        mBlueAdp = new CommonAdapter<BlueDoorModel>(frg, mSaveLock, R.layout.item_blue_door) {
            @Override
            public void convert(final ViewHolder helper, final BlueDoorModel item) {
                if (null == item)
                    return;
                helper.setText(R.id.id_blue_name_txt, item.getName());
                TextView mBlueBtnTxt = (TextView) helper.getViewById(R.id.id_blue_btn_txt);
                if (item.isOpen()) {
                    mBlueBtnTxt.setText("已开门");
                    mBlueBtnTxt.setBackgroundResource(R.color.white);
                    mBlueBtnTxt.setTextColor(getResources().getColor(R.color.color_25a24e));
                    // Clearing the listener matters because a reused view may still hold the click
                    // handler of an unopened door.
                    mBlueBtnTxt.setOnClickListener(null);
                } else {
                    mBlueBtnTxt.setText("动态密码");
                    mBlueBtnTxt.setBackgroundResource(R.drawable.shape_bg_green);
                    mBlueBtnTxt.setTextColor(getResources().getColor(R.color.white));
                    mBlueBtnTxt.setOnClickListener(v -> {
                        // The door and its JSON are kept in fields so a password that arrives
                        // through updateViewWithTag can still mark the right row and pass the JSON
                        // on.
                        mSaveDoor = item;
                        //返回动态密码请求json
                        mSaveJson = returnDoorJson(item);
                        getChangeCode(mSaveJson, item);
                    });
                }
            }
        };
        mListV.setAdapter(mBlueAdp);
        setOnRefreshDataListener(this);
    }

    /**
     * On success the door's row is marked opened, then after 2 s ShowChangeCodeAty is started with
     * the password and the request JSON.
     */
    private void getChangeCode(final String mSaveJson, final BlueDoorModel door) {
        Call<Result<BlueDoorModel>> call = RetrofitFactory.getInstance(mStopDoorAty)
                .create(RequestService.class).getChangeCode(SPUtils.get("token"), mSaveJson, "true");
        call.enqueue(new MyCallback<Result<BlueDoorModel>>(mStopDoorAty) {
            @Override
            protected void onSuccess(Result<BlueDoorModel> response) {
                SVProgressHUD.showSuccessWithStatus(frg, "动态密码获取成功");
                // Flagging the tapped door's row makes convert draw it in the opened state on the
                // next notify.
                markOpened(door);
                mBlueAdp.notifyDataSetChanged();
                final BlueDoorModel data = response.getData();
                // Handler() binds to the calling thread's looper; the delay leaves the HUD and the
                // opened row visible for 2 s before the new screen.
                new Handler().postDelayed(() -> {
                    Intent mIntent = new Intent(frg, ShowChangeCodeAty.class);
                    mIntent.putExtra("key_id", data.getDynPwd());
                    mIntent.putExtra("key_data", mSaveJson);
                    showActivity(frg, mIntent);
                }, 2000);
            }

            @Override
            protected void onFail(String errMsg, int flag) {
                // On failure the row stays unopened, so the user can tap again.
                onLoadingStatus(mStopDoorAty, false, 1002, 1002, "动态密码获取失败");
            }
        });
    }

    @Override
    public void initData() {
        frg.runOnUiThread(() -> {
            // The lock list dialog is shown on the UI thread, as Android requires for dialogs.
            mStopDoorAty.getLockHelper().showLockListDialog();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(final BaseEvent event) {
        // Every event ends the pull-to-refresh spinner, even one that the filter below ignores.
        if (null != mSwipyRefreshLayout)
            mSwipyRefreshLayout.setRefreshing(false);
        if (!TextUtils.equals(event.data, "blue_device_find"))
            return;
        if (TextUtils.equals(event.desc, "blue_device_list")) {
            // An empty scan clears the rows, so doors found by an earlier scan do not linger.
            if (mStopDoorAty.getLockHelper().scanDeviceList.isEmpty()) {
                mSaveLock.clear();
                mBlueAdp.notifyDataSetChanged();
                dataStatus(3, "没有扫描到任何门禁设备,点击刷新");
            } else {
                if (!hasDataInPage()) {
                    dataStatus(0, "正在获取有权限的门禁列表");
                }
                // Example: two scanned locks become a deviceList of two entries, and the server
                // answers with the doors of those that the user is authorized for.
                blueOpenDoor(returnJson(mStopDoorAty.getLockHelper().scanDeviceList));
            }
        } else {
            // Any other desc is a message that is shown as it is.
            dataStatus(2, event.desc);
        }
    }

    /**
     * 附近的蓝牙门禁(返回有权限的门禁列表)
     */
    private void blueOpenDoor(String json) {
        Call<Result<List<BlueDoorModel>>> blueOpenCall = RetrofitFactory.getInstance(mStopDoorAty)
                .create(RequestService.class).blueOpenDoor(SPUtils.get("token"), json, "true");
        blueOpenCall.enqueue(new MyCallback<Result<List<BlueDoorModel>>>(mStopDoorAty) {
            @Override
            protected void onSuccess(Result<List<BlueDoorModel>> response) {
                // Old rows are dropped before the answer is checked, so an empty answer leaves no
                // rows in the backing list.
                mSaveLock.clear();
                List<BlueDoorModel> data = response.getData();
                if (data.isEmpty()) {
                    dataStatus(3, "您还没有授权此类设备!");
                } else {
                    dataStatus(4);
                    mSaveLock.addAll(data);
                    mBlueAdp.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String errMsg, int flag) {
            }
        });
    }


    /**
     * 返回蓝牙门禁json
     */
    public String returnJson(List<Lock> mLocks) {
        try {
            JSONObject mJson0 = new JSONObject();
            mJson0.put("deviceOsType", "02");
            JSONObject mJson1 = new JSONObject();
            mJson1.put("appType", "2");
            mJson1.put("parkId", Session.getProjectId());
            JSONObject mJson2;
            JSONArray mJson3 = new JSONArray();
            // Each scanned lock becomes one deviceList entry, with its address sent as remark.
            for (int i = 0; i < mLocks.size(); i++) {
                Lock mDoor = mLocks.get(i);
                mJson2 = new JSONObject();
                mJson2.put("name", mDoor.name);
                mJson2.put("deviceBlueMac", mDoor.ble_mac);
                mJson2.put("remark", mDoor.address);
                mJson3.put(mJson2);
            }
            mJson1.put("deviceList", mJson3);
            mJson0.put("data", mJson1);
            // The text then loses every backslash, such as those org.json writes before '/', and
            // every space, including spaces inside names and addresses. A JSONException yields an
            // empty string.
            return mJson0.toString().replaceAll("\\\\", "").trim().replaceAll(" ", "");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * 返回动态密码json
     */
    public String returnDoorJson(BlueDoorModel mDoor) {
        try {
            JSONObject mJson0 = new JSONObject();
            mJson0.put("deviceOsType", "02");
            JSONObject mJson1 = new JSONObject();
            mJson1.put("appType", "2");
            mJson1.put("parkId", Session.getProjectId());
            // The door is identified by its MAC alone, inside the same outer shape as returnJson.
            mJson1.put("deviceBlueMac", mDoor.getDeviceBlueMac());
            mJson0.put("data", mJson1);
            return mJson0.toString().replaceAll("\\\\", "").trim().replaceAll(" ", "");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    public <T> void updateViewWithTag(T data, String table) {
        if (null == data)
            return;
        // These two tags repeat the success handling of blueOpenDoor and getChangeCode for results
        // delivered by tag.
        if (TextUtils.equals(table, "blue_open_auth_door")) {
            mSaveLock.clear();
            List<BlueDoorModel> blues = (List<BlueDoorModel>) data;
            if (blues.isEmpty()) {
                dataStatus(3, "您还没有授权此类设备!");
            } else {
                dataStatus(4);
                mSaveLock.addAll(blues);
                mBlueAdp.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(table, "get_change_code")) {
            SVProgressHUD.showSuccessWithStatus(frg, "动态密码获取成功");
            // This relies on mSaveDoor having been set by a row tap before the tag arrives.
            markOpened(mSaveDoor);
            mBlueAdp.notifyDataSetChanged();
            final BlueDoorModel model = (BlueDoorModel) data;
            new Handler().postDelayed(() -> {
                Intent mIntent = new Intent(frg, ShowChangeCodeAty.class);
                mIntent.putExtra("key_id", model.getDynPwd());
                mIntent.putExtra("key_data", mSaveJson);
                showActivity(frg, mIntent);
            }, 2000);
        }
    }


    /**
     * Marks the row of this door opened. The row is found by the door's MAC, as a refresh may have
     * rebuilt the list since the tap.
     */
    private void markOpened(BlueDoorModel door) {
        // Every row with an equal MAC is flagged; TextUtils.equals also treats two null MACs as
        // equal.
        for (BlueDoorModel m : mSaveLock) {
            if (TextUtils.equals(m.getDeviceBlueMac(), door.getDeviceBlueMac())) {
                m.setOpen(true);
            }
        }
    }

    public void toLoginAct(boolean requestLogin) {
        toLoginActBase(requestLogin);
    }

    @Override
    public void refreshPage() {
        // A page refresh opens the lock dialog again rather than scanning directly.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The failure layout acts as a retry button: it restores the searching message and
            // starts a new scan.
            case R.id.id_comm_fail_ll:
                dataStatus(0, "正在搜索附近门禁设备");
                if (mStopDoorAty.getLockHelper() != null) {
                    mStopDoorAty.getLockHelper().getBLEDeviceList();
                }
                break;
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top is enabled in initView; with no helper, nothing is scanned.
        if (mStopDoorAty.getLockHelper() != null) {
            mStopDoorAty.getLockHelper().getBLEDeviceList();
        }
    }
}
