/*
 * Shows one component item as a horizontal, optionally auto-scrolling row of author records, with
 * a title whose alignment and visibility come from the item's other_field JSON. setViewHolderData
 * sets the layout and title, then asks SpiderKit for a list sized by the item's page count,
 * passing this holder as the OkHttp Callback. onResponse parses the reply with Gson and swaps the
 * adapter's data inside a posted runnable, then decides whether auto-scrolling runs. A LoginEvent
 * rebinds the held item by clearing it first, because binding skips the instance already held.
 * destroy undoes the EventBus registration made in the constructor.
 */
package com.example.cmedia.raw.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.example.cmedia.raw.other.AppFactoryGlobalConfig;
import com.example.cmedia.raw.other.AutoPollRecyclerView;
import com.example.cmedia.raw.other.CMPKit;
import com.example.cmedia.raw.other.CSubscribeStyleAdapter;
import com.example.cmedia.raw.other.CatalogItem;
import com.example.cmedia.raw.other.ComponentItem;
import com.example.cmedia.raw.other.ConfiguRation;
import com.example.cmedia.raw.other.GuanZhuModel;
import com.example.cmedia.raw.other.HAMMERDivider;
import com.example.cmedia.raw.other.IEvent;
import com.example.cmedia.raw.other.LoginEvent;
import com.example.cmedia.raw.other.MediaAuthorDetailActivity;
import com.example.cmedia.raw.other.PageRecords;
import com.example.cmedia.raw.other.SpiderKit;
import com.example.cmedia.raw.other.XSubscribeMoreActivity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Component17Holder extends RecyclerView.ViewHolder implements View.OnClickListener, Callback, IEvent {
    ComponentItem componentItem;
    /**
     * Starts at 3 but is replaced by componentItem.getPage() on every bind before the request is
     * made.
     */
    int perPageSize = 3;
    Call cancelable;
    ConfiguRation sharedPreferences;
    public CatalogItem catalogItem;
    public ImageView titleLine;
    public RecyclerView attentionList;
    TextView titleNameText;
    public CSubscribeStyleAdapter subscribeStyleAdapter;
    View progressBar;

    public Component17Holder(@NonNull View itemView) {
        super(itemView);
        sharedPreferences = new ConfiguRation(itemView.getContext());
        titleNameText = itemView.findViewById(R.id.titleNameText);
        titleLine = itemView.findViewById(R.id.line_title);
        progressBar = itemView.findViewById(R.id.progressBar);
        attentionList = itemView.findViewById(R.id.attentionList);
        attentionList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        attentionList.addItemDecoration(new HAMMERDivider(itemView.getResources().getDimensionPixelSize(R.dimen.dimen13)));
        // With no item animator, the clear-and-refill in onResponse updates the row without item
        // animations.
        attentionList.setItemAnimator(null);
        subscribeStyleAdapter = new CSubscribeStyleAdapter(itemView.getContext());
        // Adapter item clicks reach onClick here, which tells item views apart from other views by
        // whether their parent is a RecyclerView.
        subscribeStyleAdapter.onItemClickListener = this;
        attentionList.setAdapter(subscribeStyleAdapter);
        // Registration lasts until destroy runs; until then loginState receives each LoginEvent on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        // The isRegistered check means a second destroy call does not try to unregister again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(cancelable!=null&&!cancelable.isCanceled()){
            cancelable.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginState(LoginEvent event){
        // Nulling the field defeats the identity check in setViewHolderData, so the same item is
        // bound again and its list refetched; if no item was held, null is passed, it equals the
        // null field and nothing happens.
        ComponentItem item = componentItem;
        componentItem = null;
        setViewHolderData(item);
    }

    public void setViewHolderData(ComponentItem componentItem) {
        // This is an identity check, not equals: binding the same instance again returns at once,
        // so a plain rebind sends no second request.
        if(componentItem==this.componentItem)
            return;
        this.componentItem = componentItem;
        // Stays 0 when other_field is missing; when other_field exists but has no trigger key,
        // optInt gives 1.
        int is_to_open = 0;
        try {
            if(this.componentItem.orginDataObject.optJSONObject("other_field") != null){
                is_to_open = this.componentItem.orginDataObject.optJSONObject("other_field").optInt("trigger", 1);
            }
            // trigger 2: only shown on the first launch of the day
            if(is_to_open == 2) {
                // When it is not the day's first launch, the row is hidden with a height of 1 and
                // the method returns before any request is made.
                if (!AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.isTodayFirst) {
                    itemView.setVisibility(View.GONE);
                    if(itemView.getLayoutParams() != null) {
                        itemView.getLayoutParams().height = 1;
                        itemView.requestLayout();
                    }
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Holders are reused, so the height collapsed by an earlier trigger-2 bind is reset to
        // WRAP_CONTENT here.
        if(itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.requestLayout();
        }
        itemView.setVisibility(View.VISIBLE);
        titleNameText.setText(componentItem.getTitle());
        subscribeStyleAdapter.component=this.componentItem;
        perPageSize = componentItem.getPage();
        // The reply comes back through onResponse or onFailure on this holder, which route their
        // view changes through post.
        SpiderKit.INSTANCE.getGuessYouLikeList(itemView.getContext(),perPageSize,this);
        JSONObject other_field = this.componentItem.orginDataObject.optJSONObject("other_field");
        CMPKit.showLine(titleNameText, titleLine, other_field, this.componentItem,false);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) titleNameText.getLayoutParams();
        // Alignment 1 centres the title between the parent's start and end; any other value
        // anchors it after line_title. In ConstraintLayout, -1 is UNSET, which clears a
        // constraint, and 0 is PARENT_ID.
        if(this.componentItem.getText_align() == 1){
            param.startToEnd = -1;
            param.startToStart = 0;//ConstraintLayout.LayoutParams.PARENT_ID;
            param.endToEnd = 0;//ConstraintLayout.LayoutParams.PARENT_ID;
        }else {
            param.startToStart = -1;
            param.startToEnd = R.id.line_title;
            param.endToEnd = -1;
        }
        titleNameText.requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Views whose parent is a RecyclerView are list items and open the author's detail page;
        // any other clicked view opens XSubscribeMoreActivity with the component title.
        if(view.getParent() instanceof RecyclerView){
            if(subscribeStyleAdapter.getData()==null || subscribeStyleAdapter.getData().size()==0) return;
            int position = attentionList.getChildAdapterPosition(view);
            // The modulo keeps the index inside the data, e.g. position 7 with 3 records gives 1.
            // getChildAdapterPosition returns -1 for an unbound view, and -1 % 3 is -1 in Java, so
            // the next check catches it.
            position = position % subscribeStyleAdapter.getData().size();
            if(position < 0) return;
            PageRecords goguide = (PageRecords) subscribeStyleAdapter.getData().get(position);
            if(goguide != null ) {
                Intent intent = new Intent(attentionList.getContext(), MediaAuthorDetailActivity.class);
                intent.putExtra("author_id", goguide.getUserId());
                attentionList.getContext().startActivity(intent);
            }
        }else {
            Intent intent=new Intent();
            intent.putExtra("title",componentItem.getTitle());
            intent.setClass(attentionList.getContext(), XSubscribeMoreActivity.class);
            attentionList.getContext().startActivity(intent);
        }
    }


    /**
     * Does nothing unless other_field.is_roll is nonzero; a missing other_field throws inside the
     * try and leaves is_roll at 0.
     */
    protected void updateScroll() {
        int is_roll = 0;
        try{
            is_roll = componentItem.orginDataObject.optJSONObject("other_field").optInt("is_roll", 0);
        }catch (Exception e){}
        if(is_roll == 0){
            return;
        }
        int col_width = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen128);
        // Estimates how many columns fit on screen, e.g. 1080 px wide with a 256 px column gives
        // 4, so scrolling starts only with 5 or more records.
        int column = itemView.getContext().getResources().getDisplayMetrics().widthPixels / col_width;
        // Auto-scrolling applies only when the layout supplies an AutoPollRecyclerView; otherwise
        // the row stays static.
        if(attentionList instanceof AutoPollRecyclerView){
            if(subscribeStyleAdapter.getData().size() > column){
                ((AutoPollRecyclerView) attentionList).start();
            }else {
                ((AutoPollRecyclerView) attentionList).canRun = false;
                ((AutoPollRecyclerView) attentionList).stop();
            }
        }
    }


    /**
     * On failure the progress bar is hidden.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // post queues the change on the UI thread, where views must be changed.
        progressBar.post(() -> progressBar.setVisibility(View.GONE));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            // Any failure while reading or parsing is printed by the catch and the list is left as
            // it was.
            String json = response.body().string();
            Gson gson = new Gson();
            GuanZhuModel guanZhuModel = gson.fromJson(json, GuanZhuModel.class);
            if (guanZhuModel != null) {
                attentionList.post(() -> {
                    // The count is read before clearing so the removal notice covers every old
                    // row, e.g. 5 old items give notifyItemRangeRemoved(0, 5).
                    int beforeSize = subscribeStyleAdapter.getItemCount();
                    subscribeStyleAdapter.getData().clear();
                    subscribeStyleAdapter.notifyItemRangeRemoved(0, beforeSize);
                    // With no data object in the reply, the list stays empty after the clear.
                    if(guanZhuModel.getData() != null) {
                        subscribeStyleAdapter.setData(guanZhuModel.getData().getPageRecords());
                    }
                    // For widget 999917 the first item decoration (the spacing added in the
                    // constructor) is removed and an empty PageRecords is added as a final entry.
                    if(componentItem != null && componentItem.getWidget() == 999917){
                        if(attentionList.getItemDecorationCount() > 0){
                            attentionList.removeItemDecorationAt(0);
                        }
                        subscribeStyleAdapter.getData().add(new PageRecords());
                    }
                    // This count is taken after the optional final entry is added, so it includes
                    // that entry.
                    int changeSize = subscribeStyleAdapter.getItemCount();
                    subscribeStyleAdapter.notifyItemChanged(0, changeSize);
                    progressBar.setVisibility(View.GONE);
                    // updateScroll runs after the new data is in place, since it compares the
                    // record count with the visible column count.
                    updateScroll();
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
