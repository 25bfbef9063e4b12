/*
 * Shows one product, whose id comes from the "id" intent extra. initData wires the clicks, builds
 * the spec dialog and requests the product details. The response fills the name, price, sales
 * count, follow state, image banner and a list of introduction images, and hands the price, spec,
 * id, first image and name to GoodsStandardDialog. Both the add-to-cart text and the choose-spec
 * text open that same dialog. The follow toggle reads tvAttention's selected state as the current
 * follow flag to choose between the cancel and add requests. The cart red dot is refreshed on
 * every onResume and whenever the string event "event_refresh_shopping_cart_num" arrives.
 */
package com.sytavel.pageservice.elecbusiness;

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
import com.sytavel.pageservice.elecbusiness.dialog.GoodsStandardDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.BannerView;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvShoppingCar;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvChooseStandard;
    private TextView tvAttention;
    private TextView tvSalesNum;
    private BannerView vBanner;
    private RedDotView vRedDot;
    private RelativeLayout rlShoppingCart;
    private TextView tvShop;
    private ListView mListIntroduce;

    /**
     * Created once in initData and filled when the details response arrives; until then it holds
     * none of the product fields.
     */
    private GoodsStandardDialog mGoodsStandardDialog;
    private String mId;
    /**
     * Backing list of mIntroduceAdp. It is cleared and refilled in place so the adapter keeps the
     * same list reference and notifyDataSetChanged sees the new items.
     */
    private List<String> mIntroduces = new ArrayList<>();
    private CommonAdapter<String> mIntroduceAdp;
    /**
     * Seller id from the last details response. It stays null until the response arrives, so
     * tapping the shop before then passes a null "id" extra.
     */
    private String mSellerId;

    @Override
    protected int getContentView() {
        return R.layout.activity_details_comment;
    }

    private void initDialog() {
        mGoodsStandardDialog = new GoodsStandardDialog(mContext);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("商品详情");
    }

    @Override
    protected void initView() {
        tvShoppingCar = findViewById(R.id.tv_shopping_car);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvChooseStandard = findViewById(R.id.tv_choose_standard);
        tvAttention = findViewById(R.id.tv_attention);
        tvSalesNum = findViewById(R.id.tv_sales_num);
        vBanner = findViewById(R.id.v_banner);
        vRedDot = findViewById(R.id.v_red_dot);
        rlShoppingCart = findViewById(R.id.rl_shopping_cart);
        tvShop = findViewById(R.id.tv_shop);
        mListIntroduce = findViewById(R.id.listv_introduce);

        // Each list row shows one introduction image, loaded from its URL string.
        mIntroduceAdp = new CommonAdapter<String>(mContext, mIntroduces, R.layout.item_goods_detail) {
            @Override
            public void convert(ViewHolder helper, String item) {
                ImageUtils.displayImage(item, (ImageView) helper.getViewById(R.id.pic_goods_detail));
            }
        };
        mListIntroduce.setAdapter(mIntroduceAdp);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");

        // initDialog must run before the details request, because the success handler writes into
        // mGoodsStandardDialog.
        initListener();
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

    private void fillBanner(ProductDetailsResp resp) {
        // 初始化Banner的View集合
        final List<View> views = new ArrayList<>();
        // A null URL list gives an empty banner, because the loop condition checks for null before
        // reading the size.
        List<String> urlList = resp.getImageUrl();
        for (int i = 0; urlList != null && i < urlList.size(); i++) {
            String url = urlList.get(i);
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(url, imageView);

            views.add(imageView);
        }
        vBanner.setViewList(views);
        // Auto-scroll runs only with two or more images. For example, one URL gives views.size()
        // of 1 and startLoop(false).
        vBanner.startLoop(views.size() > 1 ? true : false);
        vBanner.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        vBanner.setLoopInterval(2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shopping_cart:
                startActivity(new Intent(mContext, ShoppingCarActivity.class));
                break;

            case R.id.tv_attention:
                // The selected state stands for whether the user follows this product: selected
                // sends the cancel request, unselected sends the add request. The state flips only
                // in each request's success callback, so a failed request leaves it unchanged.
                if (tvAttention.isSelected()) {
                    httpCancelElecBizConcern();
                } else {
                    httpAddElecBizConcern();
                }
                break;

            case R.id.tv_choose_standard:
                mGoodsStandardDialog.show();
                break;

            case R.id.tv_shop: // 进入商铺
                Intent intent = new Intent(mContext, ShopInfoDetailsActivity.class);
                intent.putExtra("id", mSellerId);
                startActivity(intent);
                break;
            // The add-to-cart text opens the same spec dialog as choose-spec, so the spec is
            // picked there before anything is added.
            case R.id.tv_shopping_car:
                mGoodsStandardDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * 通过id查询商品信息详情
     */
    private void httpGetProductInfoById() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        ProductDetailsReq req = new ProductDetailsReq();
        req.setId(mId);
        // Sends the user id stored under "park_user_id" along with the product id.
        req.setPerId(SPUtils.get("park_user_id"));
        service.getProductInfoById(req).enqueue(new MyCallback<Result<ProductDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ProductDetailsResp> resp) {
                // A null result or null data is ignored, and the views keep whatever they showed
                // before.
                if (resp != null && resp.getData() != null) {
                    onHttpGetProductInfoByIdSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetProductInfoByIdSuccess(ProductDetailsResp productDetailsResp) {
        if (productDetailsResp == null) {
            return;
        }

        mIntroduces.clear();
        // The introduction list is replaced rather than appended to, so a repeated response shows
        // only the newest content.
        mIntroduces.addAll(productDetailsResp.getContent());
        mIntroduceAdp.notifyDataSetChanged();

        mSellerId = productDetailsResp.getSellerId();

        tvName.setText(productDetailsResp.getProdName());
        tvPrice.setText(productDetailsResp.getPrice());
        mGoodsStandardDialog.setSpec(productDetailsResp.getProdSpec());
        mGoodsStandardDialog.setPrice(productDetailsResp.getPrice());
        mGoodsStandardDialog.setProdId(mId);
        // Only the first image goes to the dialog, and only when the list is non-null and
        // non-empty.
        if (productDetailsResp.getImageUrl() != null && !productDetailsResp.getImageUrl().isEmpty()) {
            mGoodsStandardDialog.setImageUrl(productDetailsResp.getImageUrl().get(0));
        }
        mGoodsStandardDialog.setProdName(productDetailsResp.getProdName());

        // Only the exact string "0" counts as not followed. Any other value, including null, shows
        // the followed state.
        if ("0".equals(productDetailsResp.getIsAttention())) { // 未关注
            tvAttention.setSelected(false);
        } else {
            tvAttention.setSelected(true);
        }
        tvSalesNum.setText("已售" + productDetailsResp.getSalesNum());

        // The banner is rebuilt last, from the same response.
        fillBanner(productDetailsResp);
    }

    /**
     * 关注
     */
    private void httpAddElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        AddConcernReq req = new AddConcernReq();
        // The follow request targets this product's id with type "1"; the cancel request sends the
        // same id with no type.
        req.setAttentionId(mId);
        req.setType("1");
        req.setLoginId(SPUtils.get("park_user_id"));

        service.addElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "关注成功");
                tvAttention.setSelected(true);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 取消关注
     */
    private void httpCancelElecBizConcern() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        CancelConcernReq req = new CancelConcernReq();
        req.setAttentionId(mId);
        req.setLoginId(SPUtils.get("park_user_id"));

        service.cancelElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "取消关注成功");
                tvAttention.setSelected(false);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpGetShoppingCartNum() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        ShoppingCartNumReq req = new ShoppingCartNumReq();
        req.setBuyerId(SPUtils.get("park_user_id"));
        service.getShoppingCartNum(req).enqueue(new MyCallback<Result<ShoppingCartNumResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ShoppingCartNumResp> resp) {
                if (resp != null && resp.getData() != null) {
                    String cartNum = resp.getData().getCartNum();
                    // A blank or zero count hides the dot. For example, "3" parses to 3 and shows
                    // the dot with that number.
                    if (TextUtils.isEmpty(cartNum) || Integer.parseInt(cartNum) == 0) {
                        vRedDot.setVisibility(View.GONE);
                    } else {
                        vRedDot.setVisibility(View.VISIBLE);
                        vRedDot.setText(Integer.parseInt(cartNum));
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * This event and onResume call the same request, so the dot updates whether the cart changed
     * here or on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        if ("event_refresh_shopping_cart_num".equals(event)) {
            httpGetShoppingCartNum();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs every time the screen comes to the front, including the first time, so the count is
        // fetched even if no event ever arrives.
        httpGetShoppingCartNum();
    }
}
