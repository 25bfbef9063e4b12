/*
 * A bottom sheet that shows one product's spec, unit price and photo, lets the user pick a
 * quantity, and adds that quantity to the shopping cart. The caller sets the product fields
 * through the setters before the first show, because onCreate copies them into the views only
 * once; later setter calls change only what onNumChange and the cart request read. When the
 * quantity view reports a new value the total is recomputed from mPrice, and tapping add sends the
 * cart request and, on success, posts a refresh event and dismisses.
 */
package com.sytavel.pageservice.elecbusiness.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddToShoppingCarReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.AdderSubtracterView;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品规格
 */
public class GoodsStandardDialog extends Dialog implements View.OnClickListener, AdderSubtracterView.OnNumChangedListener {

    private Context mContext;
    private TextView tvAddCar;
    private ImageView ivPhoto;
    private TextView tvPrice;
    private TextView tvSpec;
    private AdderSubtracterView mAdderSubtracterView;
    private TextView tvTotalPrice;
    private String mProdId;
    private String mProdName;
    private String mSpec;
    /**
     * Unit price as a decimal string; it is shown as is and parsed by BigDecimal on each quantity
     * change.
     */
    private String mPrice;
    private String mImageUrl;

    public GoodsStandardDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.slide_up);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_goods_standard);

        initView();
        initData();
    }

    private void initView() {
        tvAddCar = findViewById(R.id.tv_add_car);
        ivPhoto = findViewById(R.id.iv_photo);
        tvPrice = findViewById(R.id.tv_price);
        tvSpec = findViewById(R.id.tv_spec);
        mAdderSubtracterView = findViewById(R.id.v_num);
        tvTotalPrice = findViewById(R.id.tv_total_price);

    }

    private void initData() {
        initListener();

        tvSpec.setText(mSpec);
        tvPrice.setText(mPrice);
        // The total starts equal to the unit price and is only recomputed when the quantity view
        // reports a change.
        tvTotalPrice.setText(mPrice);
        ImageUtils.displayImage(mImageUrl, ivPhoto, ImageUtils.getDefaultPic());
    }

    private void initListener() {
        tvAddCar.setOnClickListener(this);
        mAdderSubtracterView.setOnNumChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_car:
                httpAddToShoppingCar();
                break;
            default:
                break;
        }
    }

    private void httpAddToShoppingCar() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AddToShoppingCarReq addToShoppingCarReq = new AddToShoppingCarReq();
        // The buyer id comes from the value stored under "park_user_id" in SPUtils, and the
        // quantity is read at tap time.
        addToShoppingCarReq.setBuyerId(SPUtils.get("park_user_id"));
        addToShoppingCarReq.setGoodsNum(mAdderSubtracterView.getNum());
        addToShoppingCarReq.setProdId(mProdId);
        requestService.addToShoppingCar(addToShoppingCarReq)
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        ToastUtils.show(mContext, "加入购物车成功");
                        // This plain string is the event that subscribers listen for to reload the
                        // cart count.
                        EventBus.getDefault().post("event_refresh_shopping_cart_num");
                        GoodsStandardDialog.this.dismiss();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the dialog stays open with the server message shown, so the
                        // user can tap add again.
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    public void setProdName(String prodName) {
        mProdName = prodName;
    }

    public void setProdId(String prodId) {
        mProdId = prodId;
    }

    public void setSpec(String spec) {
        mSpec = spec;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }


    @Override
    public void onNumChange(String num) {
        // An empty quantity leaves the last total on screen.
        if (TextUtils.isEmpty(num)) {
            return;
        }


        BigDecimal b1 = new BigDecimal(num);
        BigDecimal b2 = new BigDecimal(mPrice);

        // Quantity times unit price, rounded half up to two places: "3" and "12.5" give 37.50, and
        // "3" with "0.335" gives 1.005, which rounds to 1.01.
        String totalPrice = b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        tvTotalPrice.setText(totalPrice);
    }
}
