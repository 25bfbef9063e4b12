/*
 * Shows a full-screen grid of tip amounts for one article and passes the chosen amount to a coin
 * payment dialog. The constructor builds the list and asks MemberUtils for goods keyed by the
 * article's cps id. The reply arrives through onSuccess or onFailed, which fill the adapter or
 * show a toast. A tap in onItemClick checks login, writes the chosen goods id and price into the
 * shared ArticleItem, opens GoldCoinPayDialog and closes this dialog. The payment result reaches
 * the caller only through the GivenMoneyStatus set with setGivenMoneyStatus.
 */
package com.example.cmedia.raw.other;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

public class GiveMoneyDialog extends Dialog implements View.OnClickListener, MemberUtils.VipGoodsCallback, BaseRecyclerAdapter.ItemClickListener {
    RecyclerView moneyList;
    GiveMoneyItemAdapter adapter;
    Context mContext;
    VipGoods messageReceiver;

    public void setGivenMoneyStatus(GivenMoneyStatus givenMoneyStatus) {
        this.givenMoneyStatus = givenMoneyStatus;
    }

    /**
     * Optional; if it is never set, payment results are dropped without notice.
     */
    GivenMoneyStatus givenMoneyStatus;
    ArticleItem articleItem;

    @Override
    public void show() {
        super.show();
        // Clears any earlier selection (-1 means none) and redraws, so reopening shows nothing
        // highlighted; the redraw also shows data that onSuccess stored while the dialog was
        // hidden.
        adapter.setSelectIndex(-1);
        adapter.notifyDataSetChanged();
    }

    public GiveMoneyDialog(Context context, ArticleItem articleItem) {
        super(context, com.example.cmedia.R.style.ProgressDialogStyle);
        setContentView(R.layout.give_money_dialog);
        this.articleItem = articleItem;
        mContext = context;
        String cpsId = articleItem.getCps_id();

        findViewById(com.example.cmedia.R.id.closeDiloag).setOnClickListener(this);
        moneyList = findViewById(R.id.moneyList);
        adapter = new GiveMoneyItemAdapter(mContext);
        moneyList.setLayoutManager(ViewUtils.generateRecyclerGridLayoutManager(mContext, true, 3));
        moneyList.setAdapter(adapter);
        // The window size is set after setContentView so the content stretches to fill the screen
        // in both directions.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attrs);
        adapter.setItemClickListener(this);
        if (messageReceiver == null) {
            // This request is asynchronous and is made for the current user's id; the answer comes
            // back through this dialog's onSuccess or onFailed.
            MemberUtils.getInstance(UserInfo.getUserInfo(mContext).getUserid()).getVipGoods(this, cpsId);
        } else {
            onSuccess(messageReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onSuccess(VipGoods messageReceiver) {
        this.messageReceiver = messageReceiver;
        // Replaces the list instead of appending to it; a null meta therefore leaves the grid
        // empty.
        adapter.getData().clear();
        if (messageReceiver.getMeta() != null) {
            adapter.getData().addAll(messageReceiver.getMeta());
        }
        // While the dialog is hidden, data is stored but not redrawn and no toast appears; show()
        // does the redraw later.
        if (isShowing()) {
            adapter.notifyDataSetChanged();
            // Only an empty, non-null list triggers the toast; a null meta shows an empty grid
            // with no message.
            if (messageReceiver.getMeta() != null && messageReceiver.getMeta().size() == 0) {
                ToastUtil.showCustomView(mContext, "没有获取到打赏数据");
            }
        }
    }

    @Override
    public void onFailed(Object object) {
        // Errors that arrive while the dialog is hidden are dropped, not queued.
        if (isShowing()) {
            ToastUtil.showCustomView(mContext, object + "");
        }
    }

    @Override
    public void onItemClick(int position, boolean isSelect, BaseRecyclerAdapter adapter) {
        UserInfo userInfo = UserInfo.getUserInfo(mContext);
        // A guest is sent to login instead: the dialog closes and no payment starts.
        if (!userInfo.isLogin()) {
            dismiss();
            LoginUtils.invokeLogin(mContext);
            return;
        }
        // Mutates the caller's ArticleItem in place with the tapped goods id and its Android
        // price; the same price is written to both vip_price and price.
        articleItem.setGoodsID(this.adapter.getItem(position).getGoods_id());
        articleItem.setVip_price(this.adapter.getItem(position).getGoods_attr_info().getPrice().getAndroid());
        articleItem.setPrice(this.adapter.getItem(position).getGoods_attr_info().getPrice().getAndroid());
        GoldCoinPayDialog goldCoinPayDialog = new GoldCoinPayDialog(mContext,articleItem, PayDialog.sourceJSONString(articleItem,
                "打赏", userInfo.getAvatar()), null, false,4);
        // Forwards the payment outcome to givenMoneyStatus when one is set, true on success and
        // false on failure.
        goldCoinPayDialog.setBuyStatusListener(new BuyStatusListener() {
            @Override
            public boolean onBuySuccess() {
                if (givenMoneyStatus != null) {
                    givenMoneyStatus.givenMoneyStatus(true);
                }
                return true;
            }

            @Override
            public void onBuyFail() {
                if (givenMoneyStatus != null) {
                    givenMoneyStatus.givenMoneyStatus(false);
                }
            }
        });
        goldCoinPayDialog.show();
        // Dismisses this dialog only after the pay dialog is shown; the listener above belongs to
        // the pay dialog, so results still arrive after this dismiss.
        GiveMoneyDialog.this.dismiss();
    }

    public interface GivenMoneyStatus {
        void givenMoneyStatus(boolean isSuccess);
    }


}
