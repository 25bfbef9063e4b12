/*
 * Backs a two-level shopping cart list: each group is a shop entry from the parent list, and its
 * children are that shop's products, looked up in the map keyed by the same entry objects. A
 * product counts as checked when its status is "2" and as unchecked when it is "1". Checking is
 * limited to one shop at a time, and otherShopSelected enforces this before any select request.
 * Checkbox, quantity and delete actions send requests through RequestService. Checkbox successes
 * redraw the list and call computeTotalPrice, which reports the selected total and count to the
 * registered listener. Group-check and quantity failures, and every successful delete, post a
 * refresh event so the cart is reloaded.
 */
package com.sytavel.pageservice.elecbusiness.adapter;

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
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckedShoppingCartReq;
import com.sytavel.http.bean.request.DelGoodsInCartReq;
import com.sytavel.http.bean.request.UpdateCartNumReq;
import com.sytavel.http.bean.response.ShoppingCarListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.GoodsDetailsActivity;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.AdderSubtracterView;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCarAdapter extends BaseExpandableListAdapter {

    private Context mContext = null;
    private List<ShoppingCarListResp.Item> mParentList = null;
    /**
     * Its keys are the same objects as in mParentList: lookups go through map.get, and
     * otherShopSelected compares keys by reference, so a shop's own entry must be the identical
     * instance in both.
     */
    private Map<ShoppingCarListResp.Item, List<ShoppingCarListResp.Item.Product>> map = null;

    /**
     * Receives the formatted total and count after each recomputation; it may stay null, in which
     * case computeTotalPrice computes the values but reports nothing.
     */
    private OnComputeTotalPriceListener mOnComputeTotalPriceListener;

    /**
     * Created once in the constructor and reused by every row's delete button; the delete
     * request's callbacks dismiss it.
     */
    private ConfirmDialog mDelConfirmDialog;

    public ShoppingCarAdapter(Context context, List<ShoppingCarListResp.Item> parentList,
                              Map<ShoppingCarListResp.Item, List<ShoppingCarListResp.Item.Product>> map){
        this.mContext = context;
        this.mParentList = parentList;
        this.map = map;

        mDelConfirmDialog = new ConfirmDialog(context);
        mDelConfirmDialog.setContent("确定删除此商品吗？");
    }

    @Override
    public int getGroupCount() {
        return mParentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ShoppingCarListResp.Item key = mParentList.get(groupPosition);
        return map.get(key).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mParentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ShoppingCarListResp.Item key = mParentList.get(groupPosition);
        return (map.get(key)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions: child ids restart at 0 in each group, so they are unique only
        // within a group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is and only a null one is inflated; the checkbox
        // state, text and listener are therefore reset on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_shopping_car_parent, null);
        }
        CheckBox checkbox_parent = (CheckBox) convertView.findViewById(R.id.checkbox_parent);

        ShoppingCarListResp.Item parentInfo = mParentList.get(groupPosition);
        // The shop checkbox mirrors the group's selected flag rather than its products directly;
        // the click listeners keep the flag and the product statuses in step.
        checkbox_parent.setChecked(parentInfo.isSelected());
        checkbox_parent.setText(parentInfo.getSalerName());
        checkbox_parent.setOnClickListener(new OnParentClickListener(parentInfo));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ShoppingCarListResp.Item key = mParentList.get(groupPosition);
        final ShoppingCarListResp.Item.Product childInfo = map.get(key).get(childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_shopping_car_child, null);
        }

        TextView tv_del = (TextView) convertView.findViewById(R.id.tv_del);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
        TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
        ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);

        CheckBox checkbox_child = (CheckBox) convertView.findViewById(R.id.checkbox_child);
        LinearLayout ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        SwipeMenuLayout sml = (SwipeMenuLayout) convertView.findViewById(R.id.sml);
        AdderSubtracterView v_add_sub = convertView.findViewById(R.id.v_add_sub);
        // Cleared before setNum so that any callback setNum may raise on a recycled row reaches no
        // listener, instead of updating the product this row showed before.
        v_add_sub.setOnNumChangedListener(null);

        v_add_sub.setNum(childInfo.getGoodsNum());
        tv_spec.setText(childInfo.getProdSpec());
        tv_name.setText(childInfo.getProdName());
        tv_price.setText(String.format(mContext.getString(R.string.money), childInfo.getPrice()));

        // 图片
        if (childInfo.getProdImageUrl() != null){
            // 以逗号分隔的多张图片，只显示第一张
            final String[] imgs = childInfo.getProdImageUrl().split(",");
            // split drops trailing empty strings, so a value made only of commas, such as ",,",
            // yields an empty array and no image is loaded, while "" yields one empty string that
            // is passed on.
            if (imgs.length > 0){
                ImageUtils.displayImage(imgs[0], iv_pic, ImageUtils.getDefaultPic());
            }
        }

        // Status "2" shows as checked; any other status, including null, shows as unchecked.
        checkbox_child.setChecked("2".equals(childInfo.getStatus()));
        checkbox_child.setOnClickListener(new OnChildCheckBoxClickListener(key, childInfo));

        v_add_sub.setOnNumChangedListener(new OnNumChangedListenerImpl(sml, childInfo));
        tv_del.setOnClickListener(new OnDelListenerImpl(sml, childInfo));

        // Tapping the row body opens the product's details by its product id, not by the cart
        // entry id that the cart requests use.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent courseDetailsIntent = new Intent(mContext, GoodsDetailsActivity.class);
                courseDetailsIntent.putExtra("id", childInfo.getProdId());
                mContext.startActivity(courseDetailsIntent);

            }
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    /**
     * 判断 父商店下面的子商品是否 全部勾选
     */
    private boolean allChildrenChecked(ShoppingCarListResp.Item parentKey) {
        // Returns true when no product under the shop has status "1", so an empty list counts as
        // all checked, while a missing map or list gives false. Example: statuses "2","2" give
        // true; "2","1" give false.
        if (map == null) {
            return false;
        }

        List<ShoppingCarListResp.Item.Product> childrenProducts = map.get(parentKey);
        if (childrenProducts == null) {
            return false;
        }

        for (ShoppingCarListResp.Item.Product product : childrenProducts) {
            if ("1".equals(product.getStatus())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Counterpart of allChildrenChecked: true only when no product has status "2", an empty list
     * included; a missing map or list gives false.
     */
    private boolean allChildrenUnChecked(ShoppingCarListResp.Item parentKey) {
        if (map == null) {
            return false;
        }

        List<ShoppingCarListResp.Item.Product> childrenProducts = map.get(parentKey);
        if (childrenProducts == null) {
            return false;
        }
        for (ShoppingCarListResp.Item.Product product : childrenProducts) {
            if ("2".equals(product.getStatus())) {
                return false;
            }
        }

        return true;
    }

    /**
     * ids is a comma-separated list of cart entry ids. The caller has already set the local
     * statuses, so success only redraws and recomputes the total; on failure a toast is shown and
     * the cart is reloaded from the server.
     */
    private void httpGroupCheckedShoppingCart(String ids, String status){
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CheckedShoppingCartReq req = new CheckedShoppingCartReq();
        req.setContent(ids);
        req.setStatus(status);
        requestService.checkedShoppingCart(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> body) {
                notifyDataSetChanged();
                computeTotalPrice();
            }

            @Override
            protected void onFail(String msg, int ret) {
                ToastUtils.show(mContext, msg);
                EventBus.getDefault().post("event_refresh_shopping_cart_list");
            }
        });
    }

    /**
     * Unlike the group path, the product's status changes only after the server accepts it. The
     * shop flag is then recomputed with allChildrenChecked, so checking the last unchecked product
     * of a shop also ticks the shop.
     */
    private void httpSingleCheckedShoppingCart(final ShoppingCarListResp.Item parentInfo, final ShoppingCarListResp.Item.Product childInfo, final String status){
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CheckedShoppingCartReq req = new CheckedShoppingCartReq();
        req.setContent(childInfo.getId());
        req.setStatus(status);
        requestService.checkedShoppingCart(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> body) {
                childInfo.setStatus(status);
                if (allChildrenChecked(parentInfo)) {
                    parentInfo.setSelected(true);
                }else{
                    parentInfo.setSelected(false);
                }
                notifyDataSetChanged();
                computeTotalPrice();
            }

            @Override
            protected void onFail(String msg, int ret) {
                // On failure only a toast is shown, and the product's status keeps its old value.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Handles a tap on a product checkbox. The CheckBox has already toggled itself on screen; the
     * model changes only through the request callbacks.
     */
    private class OnChildCheckBoxClickListener implements View.OnClickListener {

        private ShoppingCarListResp.Item.Product childInfo;
        private ShoppingCarListResp.Item parentInfo;

        private OnChildCheckBoxClickListener(ShoppingCarListResp.Item parentInfo, ShoppingCarListResp.Item.Product childInfo) {
            this.childInfo = childInfo;
            this.parentInfo = parentInfo;
        }

        @Override
        public void onClick(View view) {
            // A checked product can always be unchecked. Checking is refused while any product of
            // another shop is checked, and notifyDataSetChanged then redraws the checkbox from the
            // unchanged status.
            if ("2".equals(childInfo.getStatus())) {
                httpSingleCheckedShoppingCart(parentInfo, childInfo, "1");
            }else{
                if (otherShopSelected(parentInfo)){
                    ToastUtils.show(mContext, "只能选择同一个店铺中的商品");
                    notifyDataSetChanged();
                }else{
                    httpSingleCheckedShoppingCart(parentInfo, childInfo, "2");
                }
            }
        }
    }

    private class OnNumChangedListenerImpl implements AdderSubtracterView.OnNumChangedListener{

        private ShoppingCarListResp.Item.Product childInfo;
        private SwipeMenuLayout sml;

        public OnNumChangedListenerImpl(SwipeMenuLayout sml, ShoppingCarListResp.Item.Product childInfo) {
            this.childInfo = childInfo;
            this.sml = sml;
        }

        @Override
        public void onNumChange(String num) {
            // The local count and the total change at once, without waiting for the server. A
            // failed update shows a toast and reloads the cart from the server.
            childInfo.setGoodsNum(num);
            httpUpdateCartNum(childInfo.getId(), num);
            computeTotalPrice();
        }
    }

    /**
     * Handles a tap on a shop checkbox: it flips the shop flag and pushes the same status to all
     * of the shop's products in one request.
     */
    private class OnParentClickListener implements View.OnClickListener {

        private ShoppingCarListResp.Item parentKey;

        private OnParentClickListener(ShoppingCarListResp.Item key) {
            this.parentKey = key;
        }

        @Override
        public void onClick(View view) {
            if (parentKey.isSelected()) {
                // Deselecting is always allowed: the products are set to "1" locally before the
                // request is sent, and the shop flag is cleared right after.
                onCheckedChanged(false);
                parentKey.setSelected(false);
            } else {
                // Selecting a shop is refused while another shop has a checked product; the flag
                // stays false and the redraw undoes the CheckBox's own toggle.
                if (otherShopSelected(parentKey)){
                    ToastUtils.show(mContext, "只能选择同一个店铺中的商品");
                    parentKey.setSelected(false);
                    notifyDataSetChanged();
                }else{
                    parentKey.setSelected(true);
                    onCheckedChanged(true);
                }
            }
        }

        /**
         * 父商店 点击事件
         */
        public void onCheckedChanged(boolean isChecked) {
            // If the shop has no product list, nothing is sent and the shop flag set by the caller
            // stays as it is.
            List<ShoppingCarListResp.Item.Product> childrenList = map.get(parentKey);
            if (childrenList == null) {
                return;
            }

            if (isChecked) {
                // Every product is set to "2" locally and its cart id appended; the trailing comma
                // is then removed, so ids 11 and 12 give "11,12". An empty list sends an empty
                // string. The else branch does the same with "1".
                StringBuilder ids = new StringBuilder();
                for (ShoppingCarListResp.Item.Product product : childrenList) {
                    product.setStatus("2");

                    ids.append(product.getId()).append(",");
                }
                if (ids.length()>0){
                    ids.deleteCharAt(ids.length() - 1);
                }

                httpGroupCheckedShoppingCart(ids.toString(), "2");
            } else {
                StringBuilder ids = new StringBuilder();
                for (ShoppingCarListResp.Item.Product product : childrenList) {
                    product.setStatus("1");
                    ids.append(product.getId()).append(",");
                }
                if (ids.length()>0){
                    ids.deleteCharAt(ids.length() - 1);
                }

                httpGroupCheckedShoppingCart(ids.toString(), "1");
            }
        }
    }

    /**
     * Returns true as soon as any product under a key other than self, compared by reference, has
     * status "2". Products of self are looped over but never count, so with no checked products
     * anywhere, or only ones under self, it returns false.
     */
    private boolean otherShopSelected(ShoppingCarListResp.Item self) {
        Set<ShoppingCarListResp.Item> keySet = map.keySet();
        for (ShoppingCarListResp.Item key : keySet) {
            List<ShoppingCarListResp.Item.Product> list = map.get(key);
            if (list == null) {
                continue;
            }

            for (ShoppingCarListResp.Item.Product item : list) {
                if (self != key) {
                    if ("2".equals(item.getStatus())){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private class OnDelListenerImpl implements View.OnClickListener{

        private ShoppingCarListResp.Item.Product childInfo;
        private SwipeMenuLayout sml;

        private OnDelListenerImpl(SwipeMenuLayout sml, ShoppingCarListResp.Item.Product childInfo) {
            this.childInfo = childInfo;
            this.sml = sml;
        }

        @Override
        public void onClick(View view) {
            // Because one dialog serves all rows, each click replaces the previous row's confirm
            // listener, so confirming deletes only the product clicked last.
            mDelConfirmDialog.show();
            mDelConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    // The swipe menu closes as soon as the user confirms, before the request
                    // returns.
                    sml.quickClose();
                    httpDelGoodsInCart(childInfo.getId());
                }
            });
        }
    }

    private void httpDelGoodsInCart(String id){
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        DelGoodsInCartReq req = new DelGoodsInCartReq();
        req.setId(id);
        requestService.delGoodsInCart(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> body) {
                // Both outcomes dismiss the shared dialog. On success the row is not removed
                // locally; the posted refresh event reloads the cart instead.
                mDelConfirmDialog.dismiss();
                ToastUtils.show(mContext, "删除成功");
                EventBus.getDefault().post("event_refresh_shopping_cart_list");
            }

            @Override
            protected void onFail(String msg, int ret) {
                mDelConfirmDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpUpdateCartNum(String id, String num){
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        UpdateCartNumReq req = new UpdateCartNumReq();
        req.setId(id);
        req.setGoodsNum(num);
        requestService.updateCartNum(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            // Nothing to do on success, because the caller has already updated the local count and
            // the total.
            @Override
            protected void onSuccess(Result<Void> body) {

            }

            @Override
            protected void onFail(String msg, int ret) {
                ToastUtils.show(mContext, msg);
                EventBus.getDefault().post("event_refresh_shopping_cart_list");
            }
        });
    }

    /**
     * 计算商品已经选中的总价
     */
    private void computeTotalPrice() {
        // Sums over every shop in the map, not only the shown group, adding count times price for
        // each product with status "2". Empty count or price strings count as 0, and a non-numeric
        // count or price makes parseInt or BigDecimal throw NumberFormatException.
        if (map == null) {
            return;
        }

        // BigDecimal keeps decimal prices exact, and the total is rounded to two places half up
        // only when reported. Example: 3 at "19.9" plus 1 at "5" gives 64.7, reported as "64.70"
        // with a count of "4".
        BigDecimal totalPrice = new BigDecimal("0");
        int totalNum = 0;

        Set<ShoppingCarListResp.Item> keySet = map.keySet();
        for (ShoppingCarListResp.Item key : keySet) {
            List<ShoppingCarListResp.Item.Product> list = map.get(key);
            if (list == null) {
                continue;
            }

            for (ShoppingCarListResp.Item.Product item : list) {
                if ("2".equals(item.getStatus())) {
                    String goodsNum = item.getGoodsNum();
                    String price = item.getPrice();
                    goodsNum = TextUtils.isEmpty(goodsNum) ? "0" : goodsNum;
                    price = TextUtils.isEmpty(price) ? "0" : price;

                    totalNum += Integer.parseInt(goodsNum);
                    BigDecimal bigDecimal = new BigDecimal(goodsNum).multiply(new BigDecimal(price));
                    totalPrice = totalPrice.add(bigDecimal);
                }

            }

        }

        if (mOnComputeTotalPriceListener != null){
            mOnComputeTotalPriceListener.onComputed(totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP).toString(), String.valueOf(totalNum));
        }

    }

    /**
     * Receives the selected total and item count as strings, with the price already at two
     * decimals.
     */
    public interface OnComputeTotalPriceListener{
        void onComputed(String totalPrice, String totalNum);
    }

    /**
     * Totals are computed only after a successful checkbox request or a quantity change, so a
     * listener set later reports nothing until the next such event.
     */
    public void setOnComputeTotalPriceListener(OnComputeTotalPriceListener listener){
        mOnComputeTotalPriceListener = listener;
    }

}
