/*
 * Shows one room whose id arrives in the "id" intent extra. A loading dialog covers the screen
 * while the room info is fetched; updateView then fills the text fields, the two park images, the
 * map coordinates and the photo banner. The loaded RoomInfoResp is kept so the detail link can
 * pass it to RoomSpaceDetailActivity, and the stored coordinates and address feed showMapDialog.
 * The activity registers itself with ActivityManager in onCreate and removes itself in onDestroy.
 */
package com.sytavel.pageservice.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.adapter.banner.RoomDetailBannerLoader;
import com.sytavel.base.ShowMapBaseActivity;
import com.sytavel.dialog.ShowMapDialog;
import com.sytavel.dialog.ShowPhotoDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.RoomInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.ActivityManager;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomDetailActivity extends ShowMapBaseActivity implements ShowMapDialog.OnActionListener {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.tv_room_type)
    TextView tvRoomType;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_floor)
    TextView tvRoomFloor;
    @BindView(R.id.tv_room_type1)
    TextView tvRoomType1;
    @BindView(R.id.tv_room_area)
    TextView tvRoomArea;
    @BindView(R.id.tv_room_detail)
    TextView tvRoomDetail;
    @BindView(R.id.tv_room_addr)
    TextView tvRoomAddr;
    @BindView(R.id.iv_room_pic1)
    ImageView ivRoomPic1;
    @BindView(R.id.iv_room_pic2)
    ImageView ivRoomPic2;
    @BindView(R.id.tv_park_des)
    TextView tvParkDes;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.v_title_divider)
    View vTitleDivider;

    /**
     * Photo URLs for the banner; its size drives the page counter, and the whole list is handed to
     * the photo dialog on click.
     */
    private List<String> mPicList = new ArrayList<>();
    private String mHouseId;
    /**
     * Starts as an empty string, not null, until updateView replaces it with the room address.
     */
    private String mAddress = "";
    private LoadingDialog loadingDialog;
    /**
     * Stays null until the fetch succeeds, so a detail tap before then passes a null extra, and
     * RoomSpaceDetailActivity's initView returns early on that.
     */
    private RoomInfoResp mHouseInfo;

    private ShowPhotoDialog showPhotoDialog;
    private Context mContext;
    /**
     * latx holds the longitude and laty the latitude for the map dialog; both stay 0.0 unless the
     * response carries both values.
     */
    private double latx, laty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        StatusBarUtil.setImmersiveStatusBar(this, true);
        ActivityManager.getInstance().addActivity(this);
        // Binding follows setContentView so the annotated views exist, and precedes initView,
        // which uses them.
        ButterKnife.bind(this);

        mContext = this;

        // initView must run first: it reads mHouseId and creates the loading dialog that the
        // request callback dismisses.
        initView();
        initData();
    }

    private void initView() {
        mHouseId = getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setText("正在加载..");
        loadingDialog.show();

        //初始化标题栏
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vTitleDivider.setVisibility(View.GONE);
        tvTitle.setText("空间介绍");

        showPhotoDialog = new ShowPhotoDialog(mContext);
    }

    private void initData() {
        httpGetHouseInfo();
    }

    private void httpGetHouseInfo() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        // Both outcomes dismiss the loading dialog; only a non-null payload updates the screen.
        service.getHouseInfoById(mHouseId).enqueue(new MyCallback<Result<RoomInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<RoomInfoResp> resp) {
                loadingDialog.dismiss();
                if (resp != null && resp.getData() != null) {
                    updateView(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                loadingDialog.dismiss();
            }
        });
    }

    private void updateView(RoomInfoResp data) {
        mHouseInfo = data;
        tvRoomName.setText(data.getHouseName());
        tvRoomArea.setText(data.getArea() + "m\u00B2");
        // Example: price "3500.8" shows "¥3500元/m²" because the int cast truncates; an empty
        // price, or one that parses to 0, shows 面议 instead.
        tvRoomPrice.setText(TextUtils.isEmpty(data.getPrice()) || Double.parseDouble(data.getPrice()) == 0 ? "面议" : "¥" + ((int) Double.parseDouble(data.getPrice())) + "元/m\u00B2");
        tvRoomType.setText("1".equals(data.getHousePlanPurposes()) ? "办公" : "商业");
        tvSaleType.setVisibility(View.VISIBLE);
        String sellStatus = "";
        // Sell status "1", "2" or "3" picks the label; any other value hides the tag and leaves
        // its text empty.
        if ("1".equals(data.getSellStatus())) {
            sellStatus = "在租";
        } else if ("2".equals(data.getSellStatus())) {
            sellStatus = "在售";
        } else if ("3".equals(data.getSellStatus())) {
            sellStatus = "在租在售";
        } else {
            tvSaleType.setVisibility(View.GONE);
        }
        tvSaleType.setText(sellStatus);
        tvRoomType1.setText("1".equals(data.getHousePlanPurposes()) ? "办公" : "商业");
        tvRoomFloor.setText(data.getGroundNo() + "层");
        tvRoomAddr.setText(data.getHouseAddr());
        ImageUtils.displayImage(data.getParkService(), R.mipmap.pic_room_02, ivRoomPic2);
        ImageUtils.displayImage(data.getParkSupport(), R.mipmap.pic_room_01, ivRoomPic1);
        tvParkDes.setText(data.getParkIntroduce());

        // Coordinates are parsed only when both strings are present, so a half-filled pair never
        // replaces the previous values.
        if (!TextUtils.isEmpty(data.getLongitude_()) && !TextUtils.isEmpty(data.getLatitude_())) {
            latx = Double.parseDouble(data.getLongitude_());
            laty = Double.parseDouble(data.getLatitude_());
        }
        mAddress = data.getHouseAddr();

        updateBanner(data.getHouseImg());
    }

    private void updateBanner(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            // With no photos, one local placeholder entry goes into the list, so the banner still
            // shows a single page and the counter reads "1/1".
            mPicList.add("drawable://2131689660");
            tvPicCount.setText("1/1");
        } else {
            // Comma-separated URLs become the list; "a.jpg,b.jpg,c.jpg" gives three pages and the
            // counter "1/3".
            mPicList = Arrays.asList(picUrl.split(","));
            tvPicCount.setText("1/" + mPicList.size());
        }

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting position 1 of three pages shows "2/3".
                tvPicCount.setText((position + 1) + "/" + mPicList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the photo viewer at the tapped page with the full list.
                showPhotoDialog.showPic(position, mPicList);
            }
        });

        banner.setBannerStyle(1); //设置 banner 样式
        banner.setImageLoader(new RoomDetailBannerLoader()); //设置图片加载器
        banner.setImages(mPicList); //设置图片集合
        banner.setBannerAnimation(Transformer.DepthPage); //设置banner动画效果
        banner.isAutoPlay(false); //设置自动轮播
        banner.setDelayTime(1500); //设置轮播时间
        banner.setIndicatorGravity(6); //设置指示器位置（当 banner 模式中有指示器时）
        banner.start(); //banner 设置方法全部调用完毕时最后调用
    }

    @OnClick({R.id.tv_room_detail, R.id.tv_room_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_room_detail:
                Intent intent = new Intent(mContext, RoomSpaceDetailActivity.class);
                intent.putExtra("data", mHouseInfo);
                startActivity(intent);
                break;
            case R.id.tv_room_addr:
                // Uses the coordinates and address stored by updateView; before the response
                // arrives they are 0.0 and empty.
                showMapDialog(latx,laty,mAddress);
                break;
        }
    }

    @Override
    public void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While loading, the first back press only closes the dialog and keeps the activity open;
        // the next one leaves as usual.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
