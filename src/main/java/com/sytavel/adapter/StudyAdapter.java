/*
 * Feeds a RecyclerView with MoocResp items, picking one of several grid item layouts from the path
 * string given at construction and styling each row's container by that same path. Both
 * constructors keep the caller's list as both data and temp, so the two fields are one list
 * object. setNodesDate swaps the list's contents in place, and setDate rebuilds it from a
 * snapshot. A private helper can fire an asynchronous count request whose success clears isFirst.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.MoocResp;
import com.sytavel.bean.OaResp;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 服务item适配器
 */
public class StudyAdapter extends RecyclerView.Adapter<StudyAdapter.StudyViewHolder> {

    private List<MoocResp> data = new ArrayList<>();
    private Context context;
    private int mainType;
    private String path;
    private OaResp oaResp;
    private boolean isFirst = false;
    /**
     * Holds the very list given to the constructor, the same object as data, so any clear or add
     * done on data is seen here too.
     */
    private List<MoocResp> temp;


    /**
     * path must be non-null, because both view callbacks call path.equals on it.
     */
    public StudyAdapter(Context context, List<MoocResp> data, int mainType, String path) {
        this.data = data;
        this.temp = data;
        this.context = context;
        this.mainType = mainType;
        this.path = path;
    }



    /**
     * Same as the other constructor but also sets isFirst; the list is still shared, not copied.
     */
    public StudyAdapter(Context context, List<MoocResp> data, int mainType, String path, boolean isFirst) {
        this.data = data;
        this.context = context;
        this.mainType = mainType;
        this.path = path;
        this.isFirst = isFirst;
        this.temp = data;
    }


    /**
     * Each known path maps to one item layout; HOME_GROUP_TYPE2, SOURCE_SHARE and any unknown path
     * all fall back to item_service_hot_grid_item2. The chosen layout must contain the ids
     * StudyViewHolder looks up, or those fields stay null.
     */
    @Override
    public StudyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView;
        if(path.equals("RECOMMEND_SERVICE")){
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item3, viewGroup, false);
        }else if (path.equals("HOME_GROUP_TYPE2")){
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);

        }else if (path.equals("HOME_GROUP_TYPE1")){
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item, viewGroup, false);

        }else if (path.equals("SOURCE_SHARE")){
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);

        }else if (path.equals("TOP_TAG")){
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item4, viewGroup, false);

        }else if (path.equals("TODAY_STUDY")){
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item5, viewGroup, false);

        }else {
            rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_service_hot_grid_item2, viewGroup, false);
        }

        return new StudyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final StudyViewHolder holder, final int position) {

        // Only the row background is set here; titles, icons and tags are not bound. For
        // RECOMMEND_SERVICE three bordered drawables cycle by position, e.g. position 4 gives 4 %
        // 3 = 1 and so background_border4. TOP_TAG rows all get the theme colour, and other paths
        // keep the layout's own background.
        if(path.equals("RECOMMEND_SERVICE")) {
            switch (position%3){
                case 0:
                    holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border3));
                    break;
                case 1:
                    holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border4));
                    break;
                case 2:
                    holder.ll_hot_item.setBackground(context.getResources().getDrawable(R.drawable.background_border5));
                    break;
            }
        }else if (path.equals("TOP_TAG")){
            holder.ll_hot_item.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
        }



    }


    public void setDate(){
        // The copy is taken first because temp and data are the same list: clearing data also
        // empties temp, and addAll would then add nothing. The net effect is that the list keeps
        // its current items and the view is redrawn.
        List<MoocResp> copy = new ArrayList<>(temp);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }




    /**
     * 获取应用数据
     */
    private void httpGetConfirmMsg() {
        // Asks the server for a count tied to the park_id stored in SPUtils. The call runs
        // asynchronously, and only its success resets isFirst; a failure leaves it as it was.
        RequestService requestService = RetrofitFactory.getInstance(context).create(RequestService.class);
        Call<Result<OaResp>> call = requestService.getCnt(SPUtils.get("park_id"),"");
        call.enqueue(new MyCallback<Result<OaResp>>(context) {
            @Override
            protected void onSuccess(Result<OaResp> leaderResult) {
                isFirst = false;
            }

            @Override
            protected void onFail(String message, int state) {

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }


    public void setNodesDate(List<MoocResp> list) {
        // Replaces the contents in place, which also changes temp since both fields point at this
        // list. Passing this same list in would empty it before addAll reads it.
        data.clear();
        data.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 可通过接口弹框等相应操作
     **/
    public interface onClickListener {
        /**
         * Reports the tapped view and its adapter position.
         */
        void onClick(View view, int position);
    }


    public static class StudyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_des;
        public ImageView iv_icon;
        public LinearLayout ll_hot_item;
        public TextView tv_tag;

        /**
         * findViewById returns null for ids absent from the inflated layout, so any layout used
         * with RECOMMEND_SERVICE or TOP_TAG needs ll_hot_item for onBindViewHolder to work.
         */
        public StudyViewHolder(View view) {
            super(view);
            tv_title=view.findViewById(R.id.tv_title);
            tv_des=view.findViewById(R.id.tv_des);
            iv_icon=view.findViewById(R.id.iv_icon);
            tv_tag=view.findViewById(R.id.tv_tag);
            ll_hot_item=view.findViewById(R.id.ll_hot_item);
        }
    }
}
