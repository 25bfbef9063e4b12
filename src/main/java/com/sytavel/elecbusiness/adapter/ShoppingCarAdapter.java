/*
 * Shows the shopping cart as an expandable list: one group per shop, and that shop's cart products
 * as children, found in map under the group object. A product counts as selected when its status
 * is "2" and as unselected when it is "1"; each shop's selected flag follows its products.
 * Checkbox taps, quantity changes and deletes send requests through RequestService, and products
 * from only one shop may be selected at a time. After selection or quantity changes,
 * computeTotalPrice sums the selected products for the registered listener, while failures and
 * deletions post a refresh event on EventBus.
 */
package com.sytavel.elecbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.SwipeMenuLayout;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.elecbusiness.GoodsDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckedShoppingCartReq;
import com.sytavel.http.bean.request.DelGoodsInCartReq;
import com.sytavel.http.bean.request.UpdateCartNumReq;
import com.sytavel.http.bean.response.ShoppingCarListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.AdderSubtracterView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 购物车适配器
 */
public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ShoppingCarListResp.Item> mParentList = null;
    /**
     * Keys are the same objects held in mParentList. Lookups and the identity test in
     * otherShopSelected depend on that.
     */
    private Map<ShoppingCarListResp.Item, List<ShoppingCarListResp.Item.Product>> map = null;
    /**
     * A single confirm dialog is shared by every row. Its confirm listener is replaced each time a
     * delete button is tapped.
     */
    private ConfirmDialog mDelConfirmDialog;

    public ShoppingCarAdapter(Context context, List<ShoppingCarListResp.Item> parentList,
                              Map<ShoppingCarListResp.Item, List<ShoppingCarListResp.Item.Product>> map) {
        super();
        mContext = context;
        mParentList = parentList;
        this.map = map;
        mDelConfirmDialog=new ConfirmDialog(context);
        mDelConfirmDialog.setContent("确定删除此商品吗？");
    }

    @Override
    public int getGroupCount() {
        return mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group must have a list in map, because the size is read without a null check.
        ShoppingCarListResp.Item parentInfo = mParentList.get(groupPosition);
        List<ShoppingCarListResp.Item.Product> childList = map.get(parentInfo);
        return childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ShoppingCarListResp.Item parentInfo = mParentList.get(groupPosition);
        List<ShoppingCarListResp.Item.Product> childList = map.get(parentInfo);
        return childList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ShoppingCarListResp.Item parentInfo = mParentList.get(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_shopping_car_parent, null);
        }
        // Views are looked up again on each call because a recycled convertView may have shown
        // another shop.
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_parent);
        checkBox.setChecked(parentInfo.isSelected());
        checkBox.setText(parentInfo.getSalerName());
        // A new listener is created on every bind, so a tap always acts on the shop shown now.
        checkBox.setOnClickListener(new OnParentClickListener(parentInfo));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ShoppingCarListResp.Item parentInfo = mParentList.get(groupPosition);
        final ShoppingCarListResp.Item.Product childInfo =map.get(parentInfo).get(childPosition);

        if (convertView == null) {
            LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_shopping_car_child, null);
        }

        TextView tvDel=(TextView) convertView.findViewById(R.id.tv_del);
        TextView tvName=(TextView) convertView.findViewById(R.id.tv_name);
        TextView tvSpec=(TextView) convertView.findViewById(R.id.tv_spec);
        TextView tvPrice=(TextView) convertView.findViewById(R.id.tv_price);
        ImageView ivPic=(ImageView) convertView.findViewById(R.id.iv_pic);
        CheckBox checkBox=(CheckBox) convertView.findViewById(R.id.checkbox_child);
        LinearLayout llItem=(LinearLayout) convertView.findViewById(R.id.ll_item);
        final SwipeMenuLayout swipeLayout=(SwipeMenuLayout) convertView.findViewById(R.id.sml);
        AdderSubtracterView adderSubtracter= (AdderSubtracterView) convertView.findViewById(R.id.v_add_sub);

        // Clearing the listener first means any callback that setNum raises cannot reach the
        // listener of the product this recycled row showed before.
        adderSubtracter.setOnNumChangedListener(null);
        adderSubtracter.setNum(childInfo.getGoodsNum());

        tvSpec.setText(childInfo.getProdSpec());
        tvName.setText(childInfo.getProdName());
        tvPrice.setText(String.format(mContext.getString(R.string.money), childInfo.getPrice()));
        // The image field can hold several comma-separated URLs, and only the first is shown. For
        // example, "a.jpg,b.jpg" displays a.jpg.
        if (childInfo.getProdImageUrl()!=null){
            String[] arr=childInfo.getProdImageUrl().split(",");
            if (arr.length>0){
                ImageUtils.displayImage(arr[0],ivPic,ImageUtils.getDefaultPic());
            }
        }
        // Only status "2" shows as checked; any other status shows unchecked.
        checkBox.setChecked("2".equals(childInfo.getStatus()));

        checkBox.setOnClickListener(new OnChildCheckBoxClickListener(parentInfo,childInfo));
        adderSubtracter.setOnNumChangedListener(new OnNumChangedListenerImpl(swipeLayout, childInfo));
        tvDel.setOnClickListener(new OnDelListenerImpl(swipeLayout,childInfo));
        llItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDetailsActivity.class);
                // Details are opened by the product id, while the cart requests use the cart row
                // id from getId.
                intent.putExtra("id",childInfo.getProdId());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class OnParentClickListener implements View.OnClickListener {

        private ShoppingCarListResp.Item parentKey;

        private OnParentClickListener(ShoppingCarListResp.Item item) {
            parentKey = item;
        }

        @Override
        public void onClick(View v) {
            // A selected shop is cleared, which unselects all of its products. Otherwise the shop
            // and all of its products are selected, unless another shop already has a selected
            // product.
            if (parentKey.isSelected()) {
                onCheckedChanged(false);
                this.parentKey.setSelected(false);
            } else {
                // 不能选购多个店铺的商品
                if (otherShopSelected(parentKey)) {
                    ToastUtils.show(mContext, "只能选择同一个店铺中的商品");
                    this.parentKey.setSelected(false);
                    // The tap has already toggled the checkbox on screen, so the list is redrawn
                    // to show the shop as unchecked again.
                    notifyDataSetChanged();
                    return;
                }
                parentKey.setSelected(true);
                onCheckedChanged(true);
            }
        }

        public void onCheckedChanged(boolean isChecked) {
            List<ShoppingCarListResp.Item.Product> childList = map.get(parentKey);
            if (childList == null) {
                return;
            }
            // Local statuses change before the request is sent. On failure a toast is shown and
            // the cart is reloaded from the server.
            if (isChecked) {
                // The ids are joined with commas for one request. For example, products 11, 12 and
                // 13 give "11,12,13" once the trailing comma is removed.
                StringBuilder sb = new StringBuilder();
                for (ShoppingCarListResp.Item.Product child : childList) {
                    child.setStatus("2");
                    sb.append(child.getId()).append(",");
                }
                // An empty shop builds nothing to trim, so an empty content string is sent.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                httpGroupCheckedShoppingCart(sb.toString(), "2");
            } else {
                StringBuilder sb = new StringBuilder();
                for (ShoppingCarListResp.Item.Product child : childList) {
                    child.setStatus("1");
                    sb.append(child.getId()).append(",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                httpGroupCheckedShoppingCart(sb.toString(), "1");
            }
        }

    }

    /**
     * 店铺商品是否都已被勾选
     *
     * @param parent
     * @return
     */
    private boolean allChildrenChecked(ShoppingCarListResp.Item parent) {
        if (map == null) {
            return false;
        }
        List<ShoppingCarListResp.Item.Product> childList = map.get(parent);
        if (childList == null) {
            return false;
        }
        // Only an explicit "1" counts as unchecked, so any other status counts as checked. An
        // empty list therefore returns true.
        for (ShoppingCarListResp.Item.Product p : childList) {
            if ("1".equals(p.getStatus())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 所有店铺商品是否都未被勾选
     *
     * @param parent
     * @return
     */
    private boolean allChildrenUnChecked(ShoppingCarListResp.Item parent) {
        if (map == null) {
            return false;
        }
        List<ShoppingCarListResp.Item.Product> childList = map.get(parent);
        if (childList == null) {
            return false;
        }
        // This mirrors allChildrenChecked: it returns false as soon as one product is "2", and an
        // empty list returns true.
        for (ShoppingCarListResp.Item.Product p : childList) {
            if ("2".equals(p.getStatus())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选或取消全选
     *
     * @param productIds 逗号分隔的商品id
     */
    private void httpGroupCheckedShoppingCart(String productIds, String status) {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CheckedShoppingCartReq req = new CheckedShoppingCartReq();
        req.setContent(productIds);
        req.setStatus(status);
        // The group checkbox has already changed the local statuses. On success the list is
        // redrawn and the total is recomputed from those statuses.
        service.checkedShoppingCart(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                notifyDataSetChanged();
                computeTotalPrice();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
                EventBus.getDefault().post("event_refresh_shopping_cart_list");
            }
        });
    }

    /**
     * 商品勾选
     *
     * @param product
     * @param status
     */
    private void httpSingleCheckedShoppingCart(final ShoppingCarListResp.Item parentInfo,
                                               final ShoppingCarListResp.Item.Product product,
                                               final String status) {

        // Unlike the group request, this sends a single cart row id.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CheckedShoppingCartReq req = new CheckedShoppingCartReq();
        req.setContent(product.getId());
        req.setStatus(status);
        service.checkedShoppingCart(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // The status changes only after the server accepts it, so a failed request leaves
                // the local state untouched.
                product.setStatus(status);
                // The shop becomes selected once none of its products is "1". For example, a shop
                // with one product at "2" becomes selected when its second product is checked.
                if (allChildrenChecked(parentInfo)) {
                    parentInfo.setSelected(true);
                } else {
                    parentInfo.setSelected(false);
                }
                notifyDataSetChanged();
                computeTotalPrice();
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    /**
     * 删除商品
     *
     * @param id
     */
    private void httpDelGoodsInCart(String id) {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DelGoodsInCartReq req = new DelGoodsInCartReq();
        req.setId(id);
        // Instead of removing the row locally, the request posts the refresh event on success. The
        // dialog is dismissed whatever the outcome.
        service.delGoodsInCart(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mDelConfirmDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                EventBus.getDefault().post("event_refresh_shopping_cart_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                mDelConfirmDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 修改购物车商品数量
     *
     * @param id
     * @param num
     */
    private void httpUpdateCartNum(String id, String num) {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        UpdateCartNumReq req = new UpdateCartNumReq();
        req.setId(id);
        req.setGoodsNum(num);
        // Success needs no action because onNumChange already updated the count and total locally.
        // On failure a toast is shown and the cart is reloaded from the server.
        service.updateCartNum(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {

            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
                EventBus.getDefault().post("event_refresh_shopping_cart_list");
            }
        });
    }

    private class OnNumChangedListenerImpl implements AdderSubtracterView.OnNumChangedListener {

        private ShoppingCarListResp.Item.Product childInfo;
        private SwipeMenuLayout sml;

        public OnNumChangedListenerImpl(SwipeMenuLayout sml, ShoppingCarListResp.Item.Product childInfo) {
            this.childInfo = childInfo;
            this.sml = sml;
        }

        @Override
        public void onNumChange(String num) {
            // The count and the total are updated before the request answers, so the screen shows
            // the new figure at once.
            childInfo.setGoodsNum(num);
            httpUpdateCartNum(childInfo.getId(), num);
            computeTotalPrice();
        }
    }

    private class OnDelListenerImpl implements View.OnClickListener {

        private ShoppingCarListResp.Item.Product childInfo;
        private SwipeMenuLayout sml;

        private OnDelListenerImpl(SwipeMenuLayout sml, ShoppingCarListResp.Item.Product childInfo) {
            this.childInfo = childInfo;
            this.sml = sml;
        }

        @Override
        public void onClick(View v) {

            // The listener is replaced on every tap, so confirming deletes the product whose
            // delete button was tapped last.
            mDelConfirmDialog.show();
            mDelConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    // The swipe menu is closed before the request is sent.
                    sml.quickClose();
                    httpDelGoodsInCart(childInfo.getId());
                }
            });
        }
    }

    private class OnChildCheckBoxClickListener implements View.OnClickListener {

        private ShoppingCarListResp.Item.Product childInfo;
        private ShoppingCarListResp.Item parentInfo;

        private OnChildCheckBoxClickListener(ShoppingCarListResp.Item parentInfo, ShoppingCarListResp.Item.Product childInfo) {
            this.childInfo = childInfo;
            this.parentInfo = parentInfo;
        }

        @Override
        public void onClick(View v) {
            // Unchecking is never blocked. Checking is refused while a product from another shop
            // is selected.
            if ("2".equals(childInfo.getStatus())) {
                httpSingleCheckedShoppingCart(parentInfo, childInfo, "1");
            } else {
                if (otherShopSelected(parentInfo)) {
                    // 不能选购多个商家的商品
                    ToastUtils.show(mContext, "只能选择同一个店铺中的商品");
                    // The list is redrawn so the checkbox, already toggled by the tap, shows
                    // unchecked again.
                    notifyDataSetChanged();
                } else {
                    httpSingleCheckedShoppingCart(parentInfo, childInfo, "2");
                }

            }
        }

    }

    /**
     * 判断是否已选择其他商家的商品
     *
     * @param item
     * @return
     */
    private boolean otherShopSelected(ShoppingCarListResp.Item item) {
        // It returns true if any shop other than item has a product with status "2". For example,
        // when shop A has a selected product, checking in shop B is refused.
        for (ShoppingCarListResp.Item key : map.keySet()) {
            List<ShoppingCarListResp.Item.Product> childList = map.get(key);
            if (childList == null) {
                continue;
            }
            for (ShoppingCarListResp.Item.Product p : childList) {
                // Keys are compared by identity, so item must be the very object used as a map
                // key.
                if (item != key) {
                    if ("2".equals(p.getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 计算所有选中的商品总数和总价
     */
    private void computeTotalPrice() {

        if (map == null) {
            return;
        }
        // BigDecimal keeps prices like "19.90" exact, with no floating-point drift.
        BigDecimal bigDecimal = new BigDecimal("0");
        int num=0;
        for (ShoppingCarListResp.Item item : map.keySet()) {

            List<ShoppingCarListResp.Item.Product> list = map.get(item);
            if (list == null) {
                continue;
            }
            for (ShoppingCarListResp.Item.Product p : list) {

                if ("2".equals(p.getStatus())) {
                    String goodsNum=p.getGoodsNum();
                    String price=p.getPrice();
                    // An empty count or price adds zero. Even so, goodsNum must parse as an
                    // integer, while price may have decimals.
                    if (TextUtils.isEmpty(goodsNum)){
                        goodsNum="0";
                    }
                    if (TextUtils.isEmpty(price)){
                        price="0";
                    }
                    num+=Integer.parseInt(goodsNum);
                    BigDecimal bigNum = new BigDecimal(goodsNum);
                    BigDecimal bigPrice = new BigDecimal(price);
                    // For example, 2 × "19.90" plus 1 × "5" gives 44.80, and num becomes 3.
                    bigDecimal = bigDecimal.add(bigNum.multiply(bigPrice));
                }
            }
        }
        if (mOnComputeTotalPriceListener != null) {
            // The total is rounded half-up to two decimals. If no listener is set, nothing is
            // reported.
            mOnComputeTotalPriceListener.onComputed(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString(),String.valueOf(num));
        }
    }

    /**
     * Only one listener is held, and each call to the setter replaces it.
     */
    private OnComputeTotalPriceListener mOnComputeTotalPriceListener;

    public void setOnComputeTotalPriceListener(OnComputeTotalPriceListener onComputeTotalPriceListener) {
        this.mOnComputeTotalPriceListener = onComputeTotalPriceListener;
    }

    public interface OnComputeTotalPriceListener {
        /**
         * totalPrice is a string with two decimals, and totalNum is the number of selected units
         * summed over all selected products.
         */
        void onComputed(String totalPrice,String totalNum);
    }

}
