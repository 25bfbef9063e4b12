/*
 * Shows the logged-in user's membership status and a selectable list of VIP goods, and starts a
 * purchase of the selected good. onCreate binds the views before loading any data. initData then
 * requests member info and the goods list through MemberUtils callbacks, which may finish in
 * either order, so both refreshMemberInfo and the row binder set the buy button text from the
 * shared memberInfo and vipGood fields. A purchase runs through GoldCoinPayClickListener, reports
 * its outcome to the caller with setResult, and reloads member info on success.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseBackActivity {
    private RecyclerView listView;
    private ViewAdapter adapter;
    private TextView tvVipdes;
    private TextView tvBuydes;
    private TextView tvBuy;
    private TextView tvNickName;
    private ImageView imageUserIcon;
    /**
     * A new listener is created on every buy click.
     */
    GoldCoinPayClickListener payClickListener;
    /**
     * Stays null until the first member-info success; the row binder treats null as not VIP.
     */
    private MemberInfo memberInfo;
    /**
     * The good the buy button acts on. It stays null until row 0 is bound or a row is tapped, and
     * buy clicks are ignored while it is null.
     */
    private VipGoods.VipGood vipGood;
    /**
     * Assigned only for a logged-in user. refreshMemberInfo relies on it, which holds because it
     * is called right after this is set, or after a purchase, and a purchase needs a good that was
     * loaded through this instance.
     */
    private MemberUtils memberUtils;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because the data callbacks write into the views and the adapter
        // it creates.
        initView();
        initData();
    }

    private void initData() {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // Without a login the header stays empty and the list is never filled, so vipGood stays
        // null and the buy button does nothing.
        if (!userInfo.isLogin()) {
            return;
        }


        FunKt.loadRound(imageUserIcon, userInfo.getAvatar(),
                AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), null);
        tvNickName.setText(userInfo.getNickname());
        memberUtils = MemberUtils.getInstance(userInfo.getUserid());
        refreshMemberInfo();

        memberUtils.getVipGoods(new MemberUtils.VipGoodsCallback() {
            @Override
            public void onSuccess(VipGoods vipGoods) {
                // Replacing the data rebinds the rows, and binding row 0 picks the default good.
                // On failure the list stays empty.
                adapter.setData(vipGoods.getMeta());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Object fail) {

            }
        });
    }

    private void refreshMemberInfo() {
        memberUtils.getMemberInfo(new MemberUtils.MemberInfoCallback() {
            @Override
            public void onSuccess(MemberInfo memberInfo) {
                // Stored so the row binder can choose between renew and buy wording.
                MemberActivity.this.memberInfo = memberInfo;
                if (memberInfo.getIs_vip()) {
                    // VIP members get the VIP mark drawn after their nickname.
                    tvNickName.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dimen3));
                    tvNickName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, ContextCompat.getDrawable(MemberActivity.this,R.drawable.vip_logo_mark), null);
                    tvVipdes.setText(String.format("您的会员将于%s到期", memberInfo.getVip_time_format()));
                    tvBuydes.setText(R.string.vip_contiune);
                    final int string = R.string.renewal_immediately;
                    // the goods list may not be loaded yet; its binding sets the text then
                    if (vipGood != null) {
                        tvBuy.setText(String.format(getResources().getString(string), vipGood.getGoods_name()));
                    }
                } else {
                    // Not a VIP: generic status text, with the buy wording on the button once a
                    // good is selected.
                    tvVipdes.setText(getResources().getString(R.string.you_are_not_vip));
                    tvBuydes.setText(getResources().getString(R.string.vip_buy));
                    final int string = R.string.renewal_immediately_buy;
                    if (vipGood != null) {
                        tvBuy.setText(String.format(getResources().getString(string), vipGood.getGoods_name()));
                    }
                }
            }

            @Override
            public void onFailed(Object fail) {

            }
        }, true);
    }

    private void initView() {
        // A non-empty "title" extra replaces the default member title.
        String stringExtra = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(stringExtra)) {
            setTitle(stringExtra);
        } else {
            setTitle(R.string.member);
        }
        // Read here and used by the title-bar and status-bar color overrides below.
        fromUserCenter = getIntent().getBooleanExtra("fromUserCenter", false);

        imageUserIcon = (ImageView) findViewById(R.id.image_user_icon);
        tvNickName = (TextView) findViewById(R.id.tv_user_nickName);
        tvVipdes = (TextView) findViewById(R.id.tv_vip_des);
        tvBuydes = (TextView) findViewById(R.id.tv_buy_des);
        tvBuy = (TextView) findViewById(R.id.tv_buy);
        listView = (RecyclerView) findViewById(R.id.recycler_view);

        adapter = new ViewAdapter(this);
        listView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // The button is inert until a good has been selected, either by the default binding of row
        // 0 or by a tap.
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vipGood == null) {
                    return;
                }
                // Disabled so repeated taps cannot open a second pay flow. It is re-enabled on
                // success, on failure, or when the pay dialog is dismissed.
                tvBuy.setClickable(false);
                ArticleItem item = new ArticleItem();
                item.setType(100003);
                item.setGoodsID(vipGood.getGoods_id());//商品id
                item.setCps_id(vipGood.getSpu_id());
                // The item price comes from the good's Android price.
                item.setPrice(vipGood.getGoods_attr_info().getPrice().getAndroid());
                payClickListener = new GoldCoinPayClickListener(item,
                        createBillSource(), new BuyStatusListener() {
                    @Override
                    public boolean onBuySuccess() {
                        tvBuy.setClickable(true);
                        Intent intent = new Intent();
                        intent.putExtra(REQUEST_KEY, true);
                        // REQUEST_CODE is passed as the result code, so the launching screen
                        // receives 12135 and reads REQUEST_KEY as true.
                        setResult(REQUEST_CODE, intent);
                        // Reloading member info switches the status text and button wording to the
                        // renew form.
                        refreshMemberInfo();
                        return false;
                    }

                    @Override
                    public void onBuyFail() {
                        tvBuy.setClickable(true);
                        Intent intent = new Intent();
                        intent.putExtra(REQUEST_KEY, false);
                        setResult(REQUEST_CODE, intent);
                    }
                }, false);

                payClickListener.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tvBuy.setClickable(true);
                    }
                });
                // Passes the original click on to start the pay flow.
                payClickListener.onClick(v);
            }
        });
    }

    /**
     * Returns a JSON string with fixed "category" and "operation" fields, passed to the pay
     * listener as its bill source.
     */
    private String createBillSource() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("category", "vip");
            jsonObject.put("operation", "购买vip会员");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The row views are looked up on each bind, not in the constructor.
     */
    class VipGoodViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvTime;
        private TextView tvTuijian;

        public VipGoodViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void onBindViewHolder(VipGoods.VipGood vipGood, int position) {
            // Only the row at selectPosition gets the selected background.
            if (position == adapter.selectPosition) {
                itemView.findViewById(R.id.item_root).setBackgroundResource(R.drawable.vipgood_item_select);
            } else {
                itemView.findViewById(R.id.item_root).setBackgroundResource(R.drawable.vipgood_item_unselect);
            }

            // Makes row 0 the default good while nothing else is selected. For example, with three
            // goods and no tap, binding row 0 sets vipGood to the first good and fills the button
            // text. After a tap on row 2, selectPosition is 2, so later rebinds of row 0 leave the
            // selection alone.
            if (adapter.selectPosition == 0 && position == 0) {
                MemberActivity.this.vipGood = vipGood;
                // Until member info arrives, memberInfo is null and the buy wording is used.
                final int string = memberInfo != null && memberInfo.getIs_vip() ?
                        R.string.renewal_immediately : R.string.renewal_immediately_buy;
                tvBuy.setText(String.format(getResources().getString(string), vipGood.getGoods_name()));
            }

            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The listener captures this bind's good and position. notifyDataSetChanged
                    // rebinds every row, which moves the highlight.
                    MemberActivity.this.vipGood = vipGood;
                    adapter.selectPosition = position;
                    adapter.notifyDataSetChanged();
                    final int string = memberInfo != null && memberInfo.getIs_vip() ?
                            R.string.renewal_immediately : R.string.renewal_immediately_buy;
                    tvBuy.setText(String.format(getResources().getString(string), vipGood.getGoods_name()));
                }
            });

            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTuijian = itemView.findViewById(R.id.tv_tuijian);

            tvTitle.setText(vipGood.getGoods_name());
            tvPrice.setText(String.format("￥%s", vipGood.getGoods_attr_info().getPrice().getAndroid()));
            tvTime.setText(vipGood.getGoods_desc());
        }
    }

    class ViewAdapter extends BaseRecyclerAdapter<VipGoods.VipGood> {
        /**
         * Index of the highlighted row. It starts at 0, which drives the default selection, and
         * the view holder reads and writes it directly.
         */
        private int selectPosition = 0;

        public ViewAdapter(Context mContext) {
            super(mContext);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MemberActivity.this).inflate(R.layout.vipgoods_item, null, false);
            return new VipGoodViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The guard skips holders of any other type; onCreateViewHolder above only creates
            // VipGoodViewHolder.
            if (holder instanceof VipGoodViewHolder) {
                ((VipGoodViewHolder) holder).onBindViewHolder(getItem(position), position);
            }
        }
    }

    /**
     * Boolean extra in the result Intent: true after a successful purchase, false after a failed
     * one.
     */
    public static final String REQUEST_KEY = "buyVip";
    public static final int REQUEST_CODE = 12135;
    private boolean fromUserCenter;

    @Override
    protected String getContent_show_top_color() {
        // When opened from the user center, the title bar turns white and the base class gets
        // "#333333" as its content color. Otherwise the base behavior is kept.
        if (fromUserCenter) {
            mTitileBar.setBackgroundColor(getResources().getColor(R.color.white));
            return "#333333";
        }

        return super.getContent_show_top_color();
    }

    @Override
    public int getStatusBarColor() {
        // A white status bar matches the white title bar used in the user-center case.
        if (fromUserCenter) {
            return Color.WHITE;
        }
        return super.getStatusBarColor();
    }
}
