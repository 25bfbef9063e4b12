/*
 * Lists the nearby Bluetooth doors the user may open, and opens them. A scan by the hosting
 * StopDoorAty's lock helper reports back through an EventBus event. The scanned locks are sent to
 * the server, whose reply fills mSaveLock, the list behind the adapter. Tapping a row's button
 * stores that door, asks the server to open it and, on success, hands its MAC and key to the lock
 * helper. Pull-to-refresh and a tap on the failure layout both start a new scan.
 */
package com.sytavel.ums.fragment;

import android.text.TextUtils;
import android.util.Log;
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
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.ums.activity.StopDoorAty;
import com.sytavel.ums.blue.BlueDoorModel;
import com.sytavel.ums.blue.Lock;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.SwipyRefreshLayoutDirection;
import com.sytavel.ums.view.SwipyRefreshLayout;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.code.Constants;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc  蓝牙门禁
 */

public class BlueOpenDoorFrg extends BaseCommFrg implements SwipyRefreshLayout.OnRefreshListener, BaseCommFrg.IRefreshPageListener {

    /**
     * Host activity, set through setmStopDoorAty. It supplies the lock helper and the dialog and
     * callback contexts. Only initData checks it for null, so the scan, event and request paths
     * expect it to be set first.
     */
    private StopDoorAty mStopDoorAty;

    public void setmStopDoorAty(StopDoorAty aty) {
        this.mStopDoorAty = aty;
    }


    @BindView(R.id.id_blue_refresh_ll)
    SwipyRefreshLayout mSwipyRefreshLayout;

    @BindView(R.id.id_blue_list)
    ListView mListV;
    private CommonAdapter<BlueDoorModel> mBlueAdp;
    /**
     * The same instance is handed to the adapter in initView and is only ever cleared and
     * refilled. hasDataInPage reads its emptiness.
     */
    private List<BlueDoorModel> mSaveLock = new ArrayList<>();
    /**
     * Set when a row is tapped. The open-door callbacks read it to know which door the reply
     * belongs to; the row marked opened is found by its MAC, as a refresh may have rebuilt the
     * list since the tap.
     */
    private BlueDoorModel mSaveDoor;

    public static BlueOpenDoorFrg newInstance() {
        return new BlueOpenDoorFrg();
    }

    @Override
    public View loadView(LayoutInflater mInflater, View mContentView) {
        return super.loadView(mInflater, mInflater.inflate(R.layout.frg_blue_open_door, null, false));
    }

    @Override
    public boolean hasDataInPage() {
        return !mSaveLock.isEmpty();
    }

    @Override
    public void initView() {
        mSwipyRefreshLayout.setColorSchemeColors(Constants.COLOR_SCHEMES);
        mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        // The status is set before any scan result arrives, and the EventBus registration made
        // here is undone in onDestroy.
        dataStatus(0, "正在搜索附近门禁设备");
        EventBus.getDefault().register(this);
        mBlueAdp = new CommonAdapter<BlueDoorModel>(frg, mSaveLock, R.layout.item_blue_door) {
            @Override
            public void convert(ViewHolder helper, BlueDoorModel item) {
                if (item == null) return;
                helper.setText(R.id.id_blue_name_txt, item.getName());
                TextView openDoor = (TextView) helper.getViewById(R.id.id_blue_btn_txt);
                // An opened row loses its click listener, so tapping it again sends no request.
                if (item.isOpen()) {
                    openDoor.setText("已开门");
                    openDoor.setBackgroundResource(R.color.white);
                    openDoor.setTextColor(getResources().getColor(R.color.color_25a24e));
                    openDoor.setOnClickListener(null);
                } else {
                    openDoor.setText("开门");
                    openDoor.setBackgroundResource(R.drawable.shape_bg_green);
                    openDoor.setTextColor(getResources().getColor(R.color.white));

                    // The door is stored before the request because the server reply does not
                    // identify it.
                    openDoor.setOnClickListener(v -> {
						mSaveDoor = item;
						String json = returnDoorJson(item);
						openDoor(json);
					});
                }
            }
        };
        mListV.setAdapter(mBlueAdp);
        // Registers this fragment for the base class's refresh callback, which lands in
        // refreshPage and so in initData.
        setOnRefreshDataListener(this);
    }

    @Override
    public void initData() {
        if (mStopDoorAty != null) {
            frg.runOnUiThread(() -> mStopDoorAty.getLockHelper().showLockListDialog());
        }
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void eventUpdate(final BaseEvent mEvent) {
		// Every event, whatever its kind, ends the pull-to-refresh spinner.
		if (mSwipyRefreshLayout != null) {
			mSwipyRefreshLayout.setRefreshing(false);
		}
		if (TextUtils.equals(mEvent.data, "blue_device_find")) {
			// Within a scan event, desc either marks the finished device list or carries an error
			// message, which is shown with status 2.
			if (TextUtils.equals(mEvent.desc, "blue_device_list")) {
				if (mStopDoorAty.getLockHelper().scanDeviceList.isEmpty()) {
					mSaveLock.clear();
					mBlueAdp.notifyDataSetChanged();
					// An empty scan clears the rows. Tapping the failure view then goes through
					// onClick, which scans again.
					dataStatus(3, "没有扫描到任何门禁设备,点击刷新");
				} else {
					// The loading status appears only when no rows are shown, so existing rows
					// stay visible while the server is asked again.
					if (!hasDataInPage()) dataStatus(0, "正在获取有权限的门禁列表");
					//获取有权限的列表
					String json = returnJson(mStopDoorAty.getLockHelper().scanDeviceList);
					blueOpenDoor(json);
				}
			} else {
				dataStatus(2, mEvent.desc);
			}
		} else if (TextUtils.equals(mEvent.data, "blue_return_code")) {
			frg.runOnUiThread(() -> {
				ToastUtils.show(mStopDoorAty, mEvent.desc);
				// A flag of 0 means the lock confirmed the opening, so only then is the stored
				// door's row marked as open.
				if (mEvent.flag == 0) {
					// Every row whose MAC equals the stored door's MAC is marked, not just the
					// first one.
					for (BlueDoorModel m : mSaveLock) {
						if (TextUtils.equals(m.getDeviceBlueMac(), mSaveDoor.getDeviceBlueMac())) {
							m.setOpen(true);
						}
					}
					mBlueAdp.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * 开门
	 *
	 * @param json
	 */
	private void openDoor(String json) {
		// The dialog can be dismissed with Back but not by touching outside. onSuccess dismisses
		// it after handing the lock to the helper.
		LoadingDialog mLoad = new LoadingDialog(mStopDoorAty);
		mLoad.setText("正在开门");
		mLoad.setCancelable(true);
		mLoad.setCanceledOnTouchOutside(false);
		mLoad.show();
		RetrofitFactory.getInstance(mStopDoorAty)
						.create(RequestService.class)
						.openDoor(SPUtils.get("token"), json, "true").enqueue(new MyCallback<Result>(mStopDoorAty) {
			@Override
			protected void onSuccess(Result resp) {
				// The lock helper gets the stored door's MAC and key. eventUpdate marks the row
				// opened only if a blue_return_code event with flag 0 follows.
				Lock mLock = new Lock();
				mLock.ble_mac = mSaveDoor.getDeviceBlueMac();
				mLock.device_key = mSaveDoor.getDeviceKey();
				mStopDoorAty.getLockHelper().openBlueDoor(mLock);
				mLoad.dismiss();
			}

			@Override
			protected void onFail(String error, int code) {
				ToastUtils.show(mStopDoorAty, error);
			}
		});
	}

    /**
     * Sends the scanned locks and replaces the rows with the doors in the reply. An empty reply
     * gives status 3 with a not-authorized message instead.
     */
    private void blueOpenDoor(String json) {
        RetrofitFactory.getInstance(mStopDoorAty)
                .create(RequestService.class)
                .blueOpenDoor(SPUtils.get("token"), json, "true").enqueue(new MyCallback<Result<List<BlueDoorModel>>>(mStopDoorAty) {
            @Override
            protected void onSuccess(Result<List<BlueDoorModel>> result) {
                mSaveLock.clear();
                List<BlueDoorModel> mList = result.getData();
                if (mList.isEmpty()) {
                    dataStatus(3, "您还没有授权此类设备!");
                } else {
                    dataStatus(4);
                    mSaveLock.addAll(mList);
                    mBlueAdp.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String error, int code) {

            }
        });
    }

    /**
     * Builds the body for blueOpenDoor. The top level holds deviceOsType and data; data holds
     * appType, parkId from Session, and deviceList with one name and deviceBlueMac object per
     * lock, so two locks give two entries and no locks give an empty array.
     */
    public String returnJson(List<Lock> mLocks) {
        JSONObject mObject;
        JSONArray mJsArr;
        try {
            mObject = new JSONObject();
            mObject.put("deviceOsType", "02");
            JSONObject mItem = new JSONObject();
            mItem.put("appType", "2");
            mItem.put("parkId", Session.getProjectId());
            mJsArr = new JSONArray();

            for (int i = 0; i < mLocks.size(); i++) {
                Lock mLock = mLocks.get(i);
                JSONObject mLockOb = new JSONObject();
                mLockOb.put("name", mLock.name);
                mLockOb.put("deviceBlueMac", mLock.ble_mac);
                mJsArr.put(mLockOb);
            }

            mItem.put("deviceList", mJsArr);
            mObject.put("data", mItem);

            // Every backslash, such as the one org.json puts before a slash, is removed. Every
            // space is removed too, including spaces inside values, so a lock named Gate A is sent
            // as GateA.
            return mObject.toString().replaceAll("\\\\", "").trim().replaceAll(" ", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException yields an empty string, which the caller still sends as the body.
        return "";
    }

    public String returnDoorJson(BlueDoorModel model) {
        JSONObject mObject;
        try {
            mObject = new JSONObject();
            mObject.put("deviceOsType", "02");
            JSONObject mItem = new JSONObject();
            mItem.put("appType", "2");
            mItem.put("parkId", Session.getProjectId());
            mItem.put("deviceBlueMac", model.getDeviceBlueMac());
            mObject.put("data", mItem);
            return mObject.toString().replaceAll("\\\\", "").trim().replaceAll(" ", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A second path for the same replies. The tag blue_open_auth_door fills the rows as
     * blueOpenDoor's success does, and blue_open_door opens mSaveDoor without touching the loading
     * dialog. For the first tag, t is cast unchecked to a BlueDoorModel list.
     */
    @Override
    public <T> void updateViewWithTag(T t, String tagName) {
        if (t == null) return;
        if (TextUtils.equals(tagName, "blue_open_auth_door")) {
            mSaveLock.clear();
            List<BlueDoorModel> mList = (List<BlueDoorModel>) t;
            if (mList.isEmpty()) {
                dataStatus(3, "您还没有授权此类设备!");
            } else {
                dataStatus(4);
                mSaveLock.addAll(mList);
                mBlueAdp.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(tagName, "blue_open_door")) {
            Lock mLock = new Lock();
            mLock.ble_mac = mSaveDoor.getDeviceBlueMac();
            mLock.device_key = mSaveDoor.getDeviceKey();
            mStopDoorAty.getLockHelper().openBlueDoor(mLock);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The lock helper is shut down with the fragment, before this fragment stops receiving
        // events.
        mStopDoorAty.getLockHelper().onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A swipe starts a new scan, and the resulting scan event is handled in eventUpdate.
        if (mStopDoorAty.getLockHelper() != null) {
            mStopDoorAty.getLockHelper().getBLEDeviceList();
        }
    }

    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    @Override
    public void onClick(View mView) {
        if (mView.getId() == R.id.id_comm_fail_ll) {
            // A tap on the failure layout resets the status and scans again, just like a swipe.
            dataStatus(0, "正在搜索附近门禁设备");
            Log.e("tester: ", "!111");
            if (mStopDoorAty.getLockHelper() != null) {
                mStopDoorAty.getLockHelper().getBLEDeviceList();
            }
        }
    }

	@Override
	public void refreshPage() {
		// A base-class refresh reruns initData, which shows the lock helper's list dialog again.
		initData();
	}
}
