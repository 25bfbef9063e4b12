/*
 * Lets the user pick the place for a report. The place is found either by searching an owner phone
 * number or a house name, or by walking a stage, building, unit, floor and room chain of picker
 * screens. Each picker screen is opened with the IDs chosen so far. Its choice comes back as an
 * EventBus event to onEventMainThread, which stores the ID, shows the name and owner details, and
 * copies them into the shared selectHome. A new choice at one level can clear the levels below it
 * through resetTxt. The finished selectHome is posted on Rxbus and the screen closes, either from
 * the submit button or directly from a room event.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.ums.bean.BuildingEvent;
import com.sytavel.ums.bean.FloorEvent;
import com.sytavel.ums.bean.RoomEvent;
import com.sytavel.ums.bean.SelectHome;
import com.sytavel.ums.bean.StageEvent;
import com.sytavel.ums.bean.UnitEvent;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Levels must be picked top-down: each picker click first checks that the IDs it depends on are
 * set, and shows a toast instead of opening the picker otherwise.
 */
public class TheMatterPlaceAty extends BaseWrapActivity implements View.OnClickListener {
    public static final int RESULT_CODE_SELECT_PROJECT = 900;//选择项目
    public static final int RESULT_CODE_STAGE = 1000;//选择区/期
    public static final int RESULT_CODE_HOUSE = 1001;//选择房屋
    public static final int RESULT_CODE_UNIT = 1002;//选择单元
    public static final int RESULT_CODE_FLOOR = 1003;//选择楼层
    public static final int RESULT_CODE_ROOM = 1004;//选择房间

    private EditText mEditPhone;//电话号码
    private EditText mEditHouse;//房屋编码
    private TextView tvStage;//区/期
    private TextView tvBuilding;//楼栋
    private TextView tvUnit;//单元
    private TextView tvFloor;//楼层
    private TextView tvRoom;//房间
    /**
     * The chosen ID at each level. Null or empty means not chosen yet, which the click checks test
     * with TextUtils.isEmpty.
     */
    private String mStageId;//期ID
    private String mBuildingId;//楼栋ID
    private String mUnitId;//单元ID
    private String mFloorId;//楼层ID
    private String mRoomId;//房间ID
    private Button btnSearch;// 搜索
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    /**
     * Collects the chosen place across all events and is the object sent on Rxbus. Fields set by
     * earlier events stay in it unless resetTxt clears them or a later event overwrites them.
     */
    private SelectHome selectHome = new SelectHome();

    @Override
    protected int getContentView() {
        return R.layout.aty_matter_place;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("报事空间选择");
    }

    @Override
    protected void initView() {
        mEditPhone = (EditText) findViewById(R.id.id_search_phone_txt);//电话号码
        mEditHouse = (EditText) findViewById(R.id.id_search_house_txt);//房屋编码
        tvStage = (TextView) findViewById(R.id.tv_stage);//区/期
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tvBuilding = (TextView) findViewById(R.id.tv_building);//楼栋
        tvUnit = (TextView) findViewById(R.id.tv_unit);//单元
        tvFloor = (TextView) findViewById(R.id.tv_floor);//楼层
        tvRoom = (TextView) findViewById(R.id.tv_room);//房间
        btnSearch = (Button) findViewById(R.id.btn_search);// 搜索
    }



    @Override
    protected void initData() {
        // BaseActivity has registered the screen with EventBus already.
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_search_phone_btn).setOnClickListener(this);//业主手机搜索
        findViewById(R.id.id_search_house_btn).setOnClickListener(this);//房屋名称搜索
        findViewById(R.id.id_rela_stage).setOnClickListener(this);//区/期
        findViewById(R.id.id_rela_building).setOnClickListener(this);//楼栋
        findViewById(R.id.id_rela_unit).setOnClickListener(this);//单元
        findViewById(R.id.id_rela_floor).setOnClickListener(this);//楼层
        findViewById(R.id.id_rela_room).setOnClickListener(this);//房间
        btnSearch.setOnClickListener(this);// 提交
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_search_phone_btn://业主手机搜索
                // Both text searches need a project ID in Session before TheMatterHouseAty is
                // opened.
                if (StringUtils.isEmpty(Session.getProjectId())) {
                    ToastUtils.showLong(mContext, "请选择项目");
                    return;
                }
                // The input is trimmed, so text made only of spaces is treated as empty.
                String phone = mEditPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    SVProgressHUD.showInfoWithStatus(mContext, "请输入业主手机号");
                    return;
                }
                Intent intentPhone = new Intent(mContext, TheMatterHouseAty.class);
                intentPhone.putExtra("mPhone", phone);
                startActivity(intentPhone);
                break;
            case R.id.id_search_house_btn://房屋名称搜索
                if (StringUtils.isEmpty(Session.getProjectId())) {
                    ToastUtils.showLong(mContext, "请选择项目");
                    return;
                }
                String m = mEditHouse.getText().toString().trim();
                if (StringUtils.isEmpty(m)) {
                    SVProgressHUD.showInfoWithStatus(mContext, "请输入房屋名称、简称或房号");
                    return;
                }
                Intent intentSearch = new Intent(mContext, TheMatterHouseAty.class);
                intentSearch.putExtra("searchName", m);
                startActivity(intentSearch);
                break;
            case R.id.id_rela_stage:// 期
                if (StringUtils.isEmpty(Session.getProjectId())) {
                    ToastUtils.showLong(mContext, "请先选项目");
                    return;
                }
                Intent it = new Intent(mContext, StageListActivity.class);
                startActivity(it);
                break;
            case R.id.id_rela_building:// 楼栋
                // The building picker needs only a stage, and the stage name is passed along for
                // display.
                if (TextUtils.isEmpty(mStageId)) {
                    ToastUtils.showLong(mContext, "请先选择区/期");
                    return;
                }
                Intent itB = new Intent(mContext, BuildingListActivity.class);
                itB.putExtra("stageId", mStageId);
                itB.putExtra("stageName", tvStage.getText().toString().trim());
                startActivity(itB);
                break;
            case R.id.id_rela_unit://单元
                if (TextUtils.isEmpty(mBuildingId)) {
                    ToastUtils.showLong(mContext, "请先选择楼栋");
                    return;
                }
                Intent itU = new Intent(mContext, UnitListActivity.class);
                itU.putExtra("buildingId", mBuildingId);
                // The label is joined from the visible texts. For example, stage "A" and building
                // "3" give "A-3".
                itU.putExtra("buildingName", tvStage.getText().toString().trim() + "-" + tvBuilding.getText().toString().trim());
                startActivity(itU);
                break;
            case R.id.id_rela_floor://楼层
                // The floor and room checks test the building and unit IDs but not the stage ID.
                if (TextUtils.isEmpty(mBuildingId) || TextUtils.isEmpty(mUnitId)) {
                    ToastUtils.showLong(mContext, "请先选择楼栋和单元");
                    return;
                }
                Intent itF = new Intent(mContext, FloorListActivity.class);
                itF.putExtra("buildingId", mBuildingId);
                itF.putExtra("unitId", mUnitId);
                itF.putExtra("unitName", tvStage.getText().toString().trim() + "-" + tvBuilding.getText().toString().trim() + "-" + tvUnit.getText().toString().trim());
                startActivity(itF);
                break;
            case R.id.id_rela_room:
                if (TextUtils.isEmpty(mBuildingId) || TextUtils.isEmpty(mUnitId) || TextUtils.isEmpty(mFloorId)) {
                    ToastUtils.showLong(mContext, "请先选择楼栋,单元,楼层");
                    return;
                }
                Intent itR = new Intent(mContext, RoomListActivity.class);
                itR.putExtra("buildingId", mBuildingId);
                itR.putExtra("unitId", mUnitId);
                itR.putExtra("floorId", mFloorId);
                // This label has four levels. For example, stage A, building 3, unit 2 and floor 5
                // give "A-3-2-5".
                itR.putExtra("floorName", tvStage.getText().toString().trim() + "-" + tvBuilding.getText().toString().trim() + "-" + tvUnit.getText().toString().trim() + "-" + tvFloor.getText().toString().trim());
                startActivity(itR);
                break;
            case R.id.btn_search:// 提交
                // Submit needs only a room ID. selectHome is sent as it stands, with whatever
                // other fields the events have filled.
                if (StringUtils.isEmpty(mRoomId)) {
                    SVProgressHUD.showInfoWithStatus(mContext, "请选择房号");
                    return;
                }
                Rxbus.getDefault().send(selectHome);
                finish();
                break;
        }
    }

    /**
     * 重置成空字符串
     * @param type 1.期 2.栋 3.单元 4.楼层 5.房号
     */
    private void resetTxt(int type){
        if(type==1){
            mBuildingId="";
            tvBuilding.setText("");
            selectHome.setFloorId("");
            selectHome.setBuildName("");
            mUnitId="";
            tvUnit.setText("");
            selectHome.setUnitNo("");
            mFloorId="";
            tvFloor.setText("");
            selectHome.setGroundNo("");
            mRoomId="";
            tvRoom.setText("");
            selectHome.setHouseId("");
            selectHome.setHouseCode("");

        }else if(type==2){
            mUnitId="";
            tvUnit.setText("");
            selectHome.setUnitNo("");
            mFloorId="";
            tvFloor.setText("");
            selectHome.setGroundNo("");
            mRoomId="";
            tvRoom.setText("");
            selectHome.setHouseId("");
            selectHome.setHouseCode("");
        }else if(type==3){
            mFloorId="";
            tvFloor.setText("");
            selectHome.setGroundNo("");
            mRoomId="";
            tvRoom.setText("");
            selectHome.setHouseId("");
            selectHome.setHouseCode("");
        }else if(type==4){
            mRoomId="";
            tvRoom.setText("");
            selectHome.setHouseId("");
            selectHome.setHouseCode("");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base teardown, so picker events are no longer
        // delivered to this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (StageEvent.class.getName().equals(event.getClass().getName())) {
            StageEvent stageEvent = (StageEvent) event;
            // For example, a stage event whose data is "期" clears building, unit, floor and room.
            // The same event with any other data keeps them alongside the new stage.
            if (TextUtils.equals("期", stageEvent.data)) {
                resetTxt(1);
            }
            // The stage ID and name are stored both on screen and in selectHome.
            mStageId = stageEvent.getId();
            tvStage.setText(stageEvent.getName());
            tv_name.setText(stageEvent.getCustomName());
            tv_phone.setText(stageEvent.getCustomPhone());
            tv_address.setText(stageEvent.getCustomAddress());
            selectHome.setStageId(mStageId);
            selectHome.setStageName(stageEvent.getName());


            selectHome.setName(stageEvent.getCustomName());
            selectHome.setPhone(stageEvent.getCustomPhone());
            selectHome.setAddress(stageEvent.getCustomAddress());
        }
        if (BuildingEvent.class.getName().equals(event.getClass().getName())) {
            BuildingEvent buildingEvent = (BuildingEvent) event;
            if (TextUtils.equals("栋", buildingEvent.data)){
                resetTxt(2);
            }
            mBuildingId = buildingEvent.getId();
            tvBuilding.setText(buildingEvent.getName());
            tv_name.setText(buildingEvent.getCustomName());
            tv_phone.setText(buildingEvent.getCustomPhone());
            tv_address.setText(buildingEvent.getCustomAddress());
            selectHome.setFloorId(mBuildingId);
            selectHome.setBuildName(buildingEvent.getName());

            selectHome.setName(buildingEvent.getCustomName());
            selectHome.setPhone(buildingEvent.getCustomPhone());
            selectHome.setAddress(buildingEvent.getCustomAddress());
        }

        if (UnitEvent.class.getName().equals(event.getClass().getName())) {
            UnitEvent unitEvent = (UnitEvent) event;
            if (TextUtils.equals("单元", unitEvent.data)){
                resetTxt(3);
            }
            mUnitId = unitEvent.getId();
            tvUnit.setText(unitEvent.getName());
            tv_name.setText(unitEvent.getCustomName());
            tv_phone.setText(unitEvent.getCustomPhone());
            tv_address.setText(unitEvent.getCustomAddress());
            selectHome.setUnitNo(mUnitId);

            selectHome.setName(unitEvent.getCustomName());
            selectHome.setPhone(unitEvent.getCustomPhone());
            selectHome.setAddress(unitEvent.getCustomAddress());
        }

        if (FloorEvent.class.getName().equals(event.getClass().getName())) {
            FloorEvent floorEvent = (FloorEvent) event;
            if (TextUtils.equals("楼", floorEvent.data)) {
                resetTxt(4);
            }
            mFloorId = floorEvent.getId();
            tvFloor.setText(floorEvent.getName());
            tv_name.setText(floorEvent.getCustomName());
            tv_phone.setText(floorEvent.getCustomPhone());
            tv_address.setText(floorEvent.getCustomAddress());
            selectHome.setGroundNo(mFloorId);

            selectHome.setName(floorEvent.getCustomName());
            selectHome.setPhone(floorEvent.getCustomPhone());
            selectHome.setAddress(floorEvent.getCustomAddress());
        }
        // A room event also carries coordinates, and this is the only block that copies them into
        // selectHome.
        if (RoomEvent.class.getName().equals(event.getClass().getName())) {
            RoomEvent roomBean = (RoomEvent) event;
            if (TextUtils.equals("房间",roomBean.data)){
                resetTxt(5);
            }
            mRoomId = roomBean.getId();
            tvRoom.setText(roomBean.getName());
            tv_name.setText(roomBean.getCustomName());
            tv_phone.setText(roomBean.getCustomPhone());
            tv_address.setText(roomBean.getCustomAddress());
            selectHome.setLatitude_(roomBean.getLatitude_());
            Log.e("roomBean:devuser ",""+roomBean.getLatitude_());
            selectHome.setLongitude_(roomBean.getLongitude_());

            // The room ID becomes the house ID, and the room's display name becomes the house
            // code.
            selectHome.setHouseId(mRoomId);
            selectHome.setHouseCode(roomBean.getName());
            selectHome.setName(roomBean.getCustomName());
            selectHome.setPhone(roomBean.getCustomPhone());
            selectHome.setAddress(roomBean.getCustomAddress());

            // A room event not flagged as a search result completes the selection at once:
            // selectHome is sent and the screen closes. A search result instead waits for the
            // submit button.
            if (!roomBean.getIsSearch()) {
                Rxbus.getDefault().send(selectHome);
                finish();
            }
        }
    }
}
