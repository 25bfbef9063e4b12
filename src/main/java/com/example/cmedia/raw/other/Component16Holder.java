/*
 * Binds a horizontal row of author records fetched through SpiderKit's getGuessYouLikeList, with
 * this holder as the OkHttp callback. setViewHolderData skips a repeat bind of the same item, can
 * collapse the row according to the component's trigger setting, and otherwise requests a page
 * sized by the component. onResponse parses the body with Gson and posts the adapter update to the
 * main thread. Clicks on a list child open that author's detail screen, and other clicks open
 * SubscribeMoreActivity. The holder registers on EventBus when built and rebinds on a LoginEvent;
 * destroy unregisters it.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Component16Holder extends RecyclerView.ViewHolder implements View.OnClickListener, Callback, IEvent {

    public RecyclerView attentionList;
    public CSubscribeStyleAdapter subscribeStyleAdapter;
    View progressBar;
    ConfiguRation sharedPreferences;
    Call cancelable;
    public CatalogItem catalogItem;
    Map<Integer, GuanZhuModel> dataBuffer = new HashMap<>();
    /**
     * Starts at 3 and is replaced by componentItem.getPage() on every bind that passes the trigger
     * check.
     */
    int perPageSize = 3;
    ComponentItem componentItem;
    XAbsComponentHolder holder;

    public Component16Holder(View itemView) {
        super(itemView);
        sharedPreferences = new ConfiguRation(itemView.getContext());
        // A helper holder on the same itemView whose isDetail is false and whose own onClick does
        // nothing. Its more listener is this holder, so those clicks go to the else branch of
        // onClick.
        holder = new XAbsComponentHolder(itemView) {
            @Override
            public boolean isDetail() {
                return false;
            }

            @Override
            public void onClick(View v) {

            }
        };


        progressBar = itemView.findViewById(R.id.progressBar);
        attentionList = (RecyclerView) itemView.findViewById(R.id.attentionList);
        attentionList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        attentionList.addItemDecoration(new HAMMERDivider(itemView.getResources().getDimensionPixelSize(R.dimen.dimen10)));
        subscribeStyleAdapter = new CSubscribeStyleAdapter(itemView.getContext());
        subscribeStyleAdapter.onItemClickListener = this;
        attentionList.setAdapter(subscribeStyleAdapter);
        // Registered for the holder's lifetime. destroy must be called to unregister it, or the
        // bus keeps referencing this holder.
        EventBus.getDefault().register(this);
        holder.setMoreListener(this);
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (cancelable != null && !cancelable.isCanceled()) {
            cancelable.cancel();
        }
    }

    /**
     * Runs on the main thread. componentItem is cleared first so the identity check in
     * setViewHolderData does not skip the rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginEvent loginEvent) {
        ComponentItem item = componentItem;
        componentItem = null;
        setViewHolderData(item);
    }


    public void setViewHolderData(ComponentItem componentItem) {
        // An identity check only, so an equal but different ComponentItem still binds and fetches
        // again.
        if (componentItem == this.componentItem) return;
        this.componentItem = componentItem;
        try {
            int trigger = 1;
            // trigger defaults to 1 when other_field or its trigger key is missing.
            if (componentItem.orginDataObject.optJSONObject("other_field") != null) {
                trigger = this.componentItem.orginDataObject.optJSONObject("other_field").optInt("trigger", 1);
            }
            // trigger 为 2 且不是今日首次时隐藏该模块
            if (trigger == 2 && !AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.isTodayFirst) {
                // The row keeps its slot but is collapsed to a height of one pixel and nothing is
                // fetched. componentItem is already recorded, so binding the same item again
                // returns at the identity check until loginState clears it.
                if (itemView.getLayoutParams() != null) {
                    itemView.getLayoutParams().height = 1;
                    itemView.requestLayout();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restores the normal height in case this recycled holder was collapsed by an earlier
        // bind.
        if (itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemView.requestLayout();
        }
        subscribeStyleAdapter.component = this.componentItem;
        holder.setComponent(this.componentItem);
        perPageSize = componentItem.getPage();
        SpiderKit.INSTANCE.getGuessYouLikeList(itemView.getContext(), perPageSize, this);
    }


    @Override
    public void onClick(View v) {
        if (v.getParent() instanceof RecyclerView) {
            if (subscribeStyleAdapter.getData() == null || subscribeStyleAdapter.getData().size() == 0)
                return;
            // The adapter position is taken modulo the record count: position 7 with 3 records
            // gives 1. NO_POSITION (-1) stays -1 under Java's %, so the check below still catches
            // it.
            int position = attentionList.getChildAdapterPosition(v) % subscribeStyleAdapter.getData().size();
            if (position == -1)
                return;
            PageRecords item = subscribeStyleAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent(attentionList.getContext(), MediaAuthorDetailActivity.class);
                intent.putExtra("author_id", item.getUserId());
                attentionList.getContext().startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("title", componentItem.getTitle());
            intent.setClass(attentionList.getContext(), SubscribeMoreActivity.class);
            attentionList.getContext().startActivity(intent);
        }
    }


    @Override
    public void onFailure(Call call, final IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Any exception here, including one from a body without data, is printed and the list
            // is left as it was.
            final GuanZhuModel guanZhu = new Gson().fromJson(response.body().string(), GuanZhuModel.class);
            if (guanZhu != null) {
                final List<PageRecords> records = guanZhu.getData().getPageRecords();
                // Posting through a view moves the adapter changes onto the main thread. The old
                // records are cleared before the new ones are set.
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        subscribeStyleAdapter.getData().clear();
                        subscribeStyleAdapter.setData(records);
                        subscribeStyleAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
