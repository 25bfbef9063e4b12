/*
 * Shows the full record of one room, passed in the serializable "data" extra, and lets the user
 * call the contact number. Tapping the contact row reads the number back from its text view and
 * asks for the call permission. onGrant then places the call with the number saved in mUrl, so the
 * request step must come before the grant callback.
 */
package com.sytavel.pageservice.room;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.CheckPermissionActivity;
import com.sytavel.http.bean.response.RoomInfoResp;

public class RoomSpaceDetailActivity extends CheckPermissionActivity {


    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_room_status)
    TextView tvRoomStatus;
    @BindView(R.id.tv_room_period)
    TextView tvRoomPeriod;
    @BindView(R.id.tv_room_building)
    TextView tvRoomBuilding;
    @BindView(R.id.tv_room_floor)
    TextView tvRoomFloor;
    @BindView(R.id.tv_room_area)
    TextView tvRoomArea;
    @BindView(R.id.tv_developer)
    TextView tvDeveloper;
    @BindView(R.id.tv_repair_type)
    TextView tvRepairType;
    @BindView(R.id.tv_service_company)
    TextView tvServiceCompany;
    @BindView(R.id.tv_room_direction)
    TextView tvRoomDirection;
    @BindView(R.id.tv_contact_number)
    TextView tvContactNumber;
    @BindView(R.id.ll_contact_number)
    LinearLayout llContactNumber;
    /**
     * Holds the number between the permission request and the call; it is set only in
     * requestCallPermission.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_room_space_detail;
    }

    @Override
    protected void initView() {
        RoomInfoResp data = (RoomInfoResp) getIntent().getSerializableExtra("data");
        // Without the extra, initView stops here and every field keeps its layout text.
        if (data == null) {
            return;
        }
        // Same price rule as the room overview: "3500.8" becomes "¥3500元/m²", and an empty or zero
        // price shows 面议.
        tvRoomPrice.setText(TextUtils.isEmpty(data.getPrice()) || Double.parseDouble(data.getPrice()) == 0 ? "面议" : "¥" + ((int) Double.parseDouble(data.getPrice())) + "元/m\u00B2");

        tvRoomType.setText("1".equals(data.getHousePlanPurposes()) ? "办公" : "商业");
        tvRoomStatus.setVisibility(View.VISIBLE);
        String sellStatus = "";
        if ("1".equals(data.getSellStatus())) {
            sellStatus = "在租";
        } else if ("2".equals(data.getSellStatus())) {
            sellStatus = "在售";
        } else if ("3".equals(data.getSellStatus())) {
            sellStatus = "在租在售";
        } else {
            // Any status other than "1", "2" or "3" hides the status view.
            tvRoomStatus.setVisibility(View.GONE);
        }
        tvRoomStatus.setText(sellStatus);

        tvRoomPeriod.setText(data.getStageName());
        tvRoomBuilding.setText(data.getBuildName());
        tvRoomFloor.setText(data.getGroundNo() + "层");
        tvRoomArea.setText(data.getArea() + "m\u00B2");

        tvDeveloper.setText(data.getDeveloper());
        tvServiceCompany.setText(data.getPropertyCompany());
        tvContactNumber.setText(data.getPhone());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("空间详情");
    }


    private void requestCallPermission() {
        mUrl = tvContactNumber.getText().toString();
        // An empty number stops here, so no permission prompt appears and no call is made.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        hasPermission(new String[]{Manifest.permission.CALL_PHONE});
    }

    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials immediately rather than opening the dialer, which is why the
        // CALL_PHONE permission is requested first.
        intent.setData(Uri.parse("tel:" + mUrl));
        startActivity(intent);
    }
    @Override
    protected void onDenied() {

    }

    @Override
    protected void onGrant() {
        callPhone();
    }

    @OnClick(R.id.ll_contact_number)
    public void onViewClicked() {
        requestCallPermission();
    }
}
