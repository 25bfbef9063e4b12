/*
 * Shows a bottom sheet for one product with its image, unit price, spec and a quantity picker, and
 * adds the chosen quantity to the buyer's shopping cart. The caller fills the product fields
 * through the setters before the dialog is first created, since onCreate copies them into the
 * views once. Each quantity change recomputes the total. The add button sends a request with the
 * stored buyer id, and on success posts a refresh event and closes the dialog.
 */
package com.sytavel.elecbusiness.dialog;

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
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.AdderSubtracterView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * description:商品规格dialog
 */
public class GoodsStandardDialog extends Dialog implements View.OnClickListener, AdderSubtracterView.OnNumChangedListener {
    private TextView tvAddCar;
    private Context mContext;
    private ImageView ivPhoto;
    private TextView tvPrice;
    private TextView tvSpec;
    private TextView tvTotalPrice;
    private AdderSubtracterView mAdderSubtracterView;
    /** 商品图片地址 */
    private String mImageUrl;
    /** 商品名称 */
    private String mProdName;
    /** 商品单价 */
    private String mPrice;
    /** 商品规格 */
    private String mSpec;
    /** 商品ID */
    private String mProdId;


    public GoodsStandardDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //消除边框
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //获得窗口对象
        Window window = getWindow();
        window.setWindowAnimations(R.style.slide_up);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, with the bottom gravity set below, turn the dialog into a
        // bottom sheet.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口属性
        window.setAttributes(lp);
        //设置窗口位置
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Content is set after the no-title request, which must come before setContentView;
        // initView then relies on this layout.
        setContentView(R.layout.dialog_goods_standard);
        initView();
        initData();
    }

    private void initView() {
        tvAddCar = (TextView) findViewById(R.id.tv_add_car);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvSpec = (TextView) findViewById(R.id.tv_spec);
        mAdderSubtracterView = (AdderSubtracterView) findViewById(R.id.v_num);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
    }

    private void initData() {
        initListener();
        tvSpec.setText(mSpec);
        tvPrice.setText(mPrice);
        // Until the quantity first changes, the total shows the unit price string as given.
        tvTotalPrice.setText(mPrice);
        ImageUtils.displayImage(mImageUrl, ivPhoto, ImageUtils.getDefaultPic());
    }

    private void initListener() {
        tvAddCar.setOnClickListener(this);
        mAdderSubtracterView.setOnNumChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_car) {
            httpAddToShoppingCar();
        }
    }

    /**
     * 添加到购物车
     */
    private void httpAddToShoppingCar() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AddToShoppingCarReq req = new AddToShoppingCarReq();
        // The buyer id is the value stored under "customer_user_id", and the quantity is read from
        // the picker at the moment of the tap.
        req.setBuyerId(SPUtils.get("customer_user_id"));
        req.setGoodsNum(mAdderSubtracterView.getNum());
        req.setProdId(mProdId);
        service.addToShoppingCar(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(GoodsStandardDialog.this.mContext, "加入购物车成功");
                // Posted as a plain String on the default EventBus, so only subscribers taking a
                // String receive it.
                EventBus.getDefault().post("event_refresh_shopping_cart_num");
                // The dialog closes only on success; on failure it stays open and shows the server
                // message.
                GoodsStandardDialog.this.dismiss();
            }

            @Override
            protected void onFail(String message, int errCode) {
                ToastUtils.show(GoodsStandardDialog.this.mContext, message);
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
        // Empty text leaves the previous total on screen.
        if (TextUtils.isEmpty(num)) {
            return;
        }
        // Quantity times unit price as exact decimals, rounded half-up to two places: "3" times
        // "0.335" is 1.005, shown as 1.01; both strings must parse as numbers.
        BigDecimal bigDecimal = new BigDecimal(num).multiply(new BigDecimal(mPrice))
                .setScale(2, BigDecimal.ROUND_HALF_UP);
        String price = bigDecimal.toString();
        tvTotalPrice.setText(price);
    }
}
