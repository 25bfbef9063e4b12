/*
 * Shows one product's details, identified by the id extra, and lets the user follow it, pick a
 * specification, open the cart or open the seller's shop. initData wires the listeners, creates
 * the specification dialog and requests the product. The response fills the texts, the
 * introduction image list and the banner, configures the dialog and stores the seller id. The
 * follow button's selected state stands for whether the product is followed and decides which
 * request a tap sends. The cart badge is refreshed on every onResume and whenever the
 * event_refresh_shopping_cart_num string arrives.
 */
package com.sytavel.elecbusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.RedDotView;
import com.sytavel.elecbusiness.dialog.GoodsStandardDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddConcernReq;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.bean.request.ProductDetailsReq;
import com.sytavel.http.bean.request.ShoppingCartNumReq;
import com.sytavel.http.bean.response.ProductDetailsResp;
import com.sytavel.http.bean.response.ShoppingCartNumResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.BannerView;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvShoppingCar;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvChooseStandard;
    private TextView tvAttention;
    private TextView tvSalesNum;
    private BannerView vBanner;
    private RedDotView vRedDot;

    private GoodsStandardDialog mGoodsStandardDialog;

    /**
     * Backs the introduction adapter, and it is refilled in place on each response rather than
     * replaced.
     */
    private List<String> mIntroduces=new ArrayList<>();

    private ListView mListIntroduce;
    private CommonAdapter<String> mIntroduceAdp;

    private String mId;

    private RelativeLayout rlShoppingCart;
    private TextView tvShop;

    /**
     * Null until the product response arrives, so tapping the shop before then passes a null id.
     */
    private String mSellerId;

    private void initDialog() {
        mGoodsStandardDialog=new GoodsStandardDialog(mContext);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品详情");
    }

    @Override
    protected void initView() {
        tvShoppingCar=findViewById(R.id.tv_shopping_car);
        tvName=findViewById(R.id.tv_name);
        tvPrice=findViewById(R.id.tv_price);
        tvChooseStandard=findViewById(R.id.tv_choose_standard);
        tvAttention=findViewById(R.id.tv_attention);
        tvSalesNum=findViewById(R.id.tv_sales_num);
        vBanner=findViewById(R.id.v_banner);
        vRedDot=findViewById(R.id.v_red_dot);
        rlShoppingCart=findViewById(R.id.rl_shopping_cart);
        tvShop=findViewById(R.id.tv_shop);

        //set detail_content data
        mListIntroduce = findViewById(R.id.listv_introduce);
        // Each introduction entry is an image URL shown as one row.
        mIntroduceAdp = new CommonAdapter<String>(mContext,mIntroduces,R.layout.item_goods_detail) {
            @Override
            public void convert(ViewHolder holder, String s) {
                ImageUtils.displayImage(s, (ImageView) holder.getViewById(R.id.pic_goods_detail));
            }
        };
        mListIntroduce.setAdapter(mIntroduceAdp);


    }

    @Override
    protected void initData() {
        mId=getIntent().getStringExtra("id");
        initListener();
        // The dialog must exist before the request is sent, because the asynchronous response
        // handler configures it.
        initDialog();
        httpGetProductInfoById();
    }



    private void initListener() {
        tvShoppingCar.setOnClickListener(this);
        tvChooseStandard.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
        rlShoppingCart.setOnClickListener(this);
        tvShop.setOnClickListener(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_details_comment;
    }



    /**
     * Builds one full-size ImageView per image URL, stretched with FIT_XY, and hands the list to
     * the banner along with indicator dot drawables and a loop interval of 2000.
     */
    private void fillBanner(ProductDetailsResp productDetailsResp) {
        List<View> vList=new ArrayList<>();
        List<String> listImage = productDetailsResp.getImageUrl();
        // A null or empty image list produces an empty banner rather than an exception.
        for (int i=0;listImage != null && i< listImage.size();i++) {
            String imageUrl = listImage.get(i);
            ImageView iv=new ImageView(mContext);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(imageUrl, iv);
            vList.add(iv);
        }
        vBanner.setViewList(vList);
        // Auto-scrolling starts only with two or more images, so a single image stays still.
        vBanner.startLoop(vList.size() > 1);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue,R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both the cart button and the specification row open the same dialog, which holds the
            // data needed to choose a spec.
            case R.id.tv_shopping_car:
                mGoodsStandardDialog.show();
                break;
            case R.id.tv_choose_standard:
                mGoodsStandardDialog.show();
                break;
            case R.id.tv_attention:
                // The selected state, set from isAttention on load and after each successful
                // request, decides whether to unfollow or follow.
                if (tvAttention.isSelected()){
                    httpCancelElecBizConcern();
                }else {
                    httpAddElecBizConcern();
                }
                break;
            case R.id.rl_shopping_cart:
                startActivity(new Intent(mContext,ShoppingCarActivity.class));
                break;
            case R.id.tv_shop:
                Intent intent = new Intent(mContext, ShopInfoDetailsActivity.class);
                intent.putExtra("id",mSellerId);
                startActivity(intent);
                break;
        }
    }

    private void httpGetProductInfoById(){
        RequestService service= RetrofitFactory.getInstance().create(RequestService.class);
        ProductDetailsReq req=new ProductDetailsReq();
        req.setId(mId);
        String loginId = SPUtils.get("customer_user_id");
        req.setPerId(loginId);
        // Failures show the server message, and a successful result carrying data is handed to
        // onHttpGetProductInfoByIdSuccess.
        service.getProductInfoById(req).enqueue(new MyCallback<Result<ProductDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ProductDetailsResp> result) {
                // An empty result is ignored without a message, leaving the screen in its initial
                // state.
                if (result == null || result.getData()== null){
                    return;
                }
                onHttpGetProductInfoByIdSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    private void onHttpGetProductInfoByIdSuccess(ProductDetailsResp data) {
        if (data==null){
            return;
        }
        // Clears the list before adding, so a repeated response does not duplicate the
        // introduction images.
        mIntroduces.clear();
        mIntroduces.addAll(data.getContent());
        mIntroduceAdp.notifyDataSetChanged();

        mSellerId = data.getSellerId();
        tvName.setText(data.getProdName());
        tvPrice.setText(data.getPrice());

        mGoodsStandardDialog.setSpec(data.getProdSpec());
        mGoodsStandardDialog.setPrice(data.getPrice());
        mGoodsStandardDialog.setProdId(mId);
        // The dialog gets the first image as its picture only when at least one image exists.
        if (data.getImageUrl()!=null&&!data.getImageUrl().isEmpty()){
            mGoodsStandardDialog.setImageUrl(data.getImageUrl().get(0));
        }
        mGoodsStandardDialog.setProdName(data.getProdName());
        // Only the exact string 0 counts as not followed, and any other value, including null,
        // shows the button as followed. For example, 1 selects it.
        if ("0".equals(data.getIsAttention())){
            tvAttention.setSelected(false);
        }else {
            tvAttention.setSelected(true);
        }
        // Shows the count after the sold label, and a null count would appear as the text null.
        tvSalesNum.setText("已售"+data.getSalesNum());

        fillBanner(data);
    }

    /**
     * Follows this product as the logged-in user and marks the button selected once the server
     * accepts.
     */
    private void httpAddElecBizConcern() {
        RequestService service= RetrofitFactory.getInstance().create(RequestService.class);
        AddConcernReq req=new AddConcernReq();
        req.setAttentionId(mId);
        req.setType("1");
        req.setLoginId((String) SPUtils.get("customer_user_id"));
        service.addElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext,"关注成功");
                // The button state changes only after the server confirms, and a failure only
                // shows the message.
                tvAttention.setSelected(true);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    /**
     * Mirrors the follow request without a type field and clears the selected state on success.
     */
    private void httpCancelElecBizConcern() {
        RequestService service= RetrofitFactory.getInstance().create(RequestService.class);

        CancelConcernReq req=new CancelConcernReq();
        req.setAttentionId(mId);
        req.setLoginId((String) SPUtils.get("customer_user_id"));
        service.cancelElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext,"取消关注成功");
                tvAttention.setSelected(false);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    /**
     * Asks for the number of items in the buyer's cart and toggles the red dot badge.
     */
    private void httpGetShoppingCartNum() {
        RequestService service= RetrofitFactory.getInstance().create(RequestService.class);
        ShoppingCartNumReq req=new ShoppingCartNumReq();
        req.setBuyerId((String) SPUtils.get("customer_user_id"));
        service.getShoppingCartNum(req).enqueue(new MyCallback<Result<ShoppingCartNumResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShoppingCartNumResp> result) {
                if (result == null || result.getData()== null){
                    return;
                }
                String cartNum = result.getData().getCartNum();
                // For example, a count of 3 shows the dot with 3, while an empty string or 0 hides
                // it.
                if (!TextUtils.isEmpty(cartNum)&&Integer.parseInt(cartNum)!=0){
                    vRedDot.setVisibility(View.VISIBLE);
                    vRedDot.setText(Integer.parseInt(cartNum));
                }else {
                    vRedDot.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }



    /**
     * Receives the event string posted elsewhere; only the cart-count refresh event is handled and
     * other strings are ignored.
     */
    @Override
    public void onEventMainThread(String message) {
        if ("event_refresh_shopping_cart_num".equals(message)){
            //刷新购物车中的商品数
            httpGetShoppingCartNum();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here updates the badge after the user returns from the cart or another
        // screen.
        httpGetShoppingCartNum();
    }
}
