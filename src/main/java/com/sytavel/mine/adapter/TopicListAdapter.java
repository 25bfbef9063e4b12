/*
 * Binds a RecyclerView of topic posts, each showing a title, author, time, an HTML-styled content
 * line, an optional set of photos and a praise toggle. NormalViewHolder reads the shared mList at
 * the bound position and wires taps that open the topic details screen. A praise tap sends a save
 * or cancel request depending on the item's current status. Only after the server succeeds does
 * the adapter flip that status in mList and call notifyItemChanged, so the row is rebound with the
 * new selected state.
 */
package com.sytavel.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TopicPraiseReq;
import com.sytavel.http.bean.response.TopicListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.comment.TopicDetailsActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.List;

public class TopicListAdapter extends MyBaseRvAdapter<TopicListResp.Comment> {

    /**
     * Template loaded once from resources; each row passes its content to String.format as the
     * only argument, then renders the result with Html.fromHtml.
     */
    private String htmlText;

    public TopicListAdapter(Context context, List<TopicListResp.Comment> list) {
        super(context, list);
        htmlText = mContext.getResources().getString(R.string.html_text);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while the RecyclerView attaches it itself.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_comments, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvTitle;
        private TextView tvUsername;
        private TextView tvTime;
        private TextView tvPraise;
        private TextView tvComment;
        private TextView tvTheme;
        private LinearLayout llItem;
        private FlowLayout flPhotos;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvTheme = (TextView) itemView.findViewById(R.id.tv_theme);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            flPhotos = (FlowLayout) itemView.findViewById(R.id.fl_photos);
        }

        @Override
        public void updateViewData(int position) {
            // Every listener below captures this item and position, so taps act on the data bound
            // at this moment.
            final TopicListResp.Comment item = mList.get(position);
            //图片列表
            fillPhotos(item);
            tvTitle.setText(item.getTitle());
            tvUsername.setText(item.getCreatorName());
            tvTime.setText(item.getCreateTime());
            tvTheme.setText(Html.fromHtml(String.format(htmlText, item.getContent())));
            // Status "0" means not praised and leaves the icon unselected; any other value,
            // including null, shows it as selected.
            if ("0".equals(item.getPraiseStatus())) {
                tvPraise.setSelected(false);
            } else {
                tvPraise.setSelected(true);
            }
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("creatorId", item.getCreatorId());
                    mContext.startActivity(intent);
                }
            });
            tvPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the status at tap time, and the callbacks update it on success, so the
                    // next tap after a success sends the opposite request.
                    if ("0".equals(item.getPraiseStatus())) {
                        httpSaveHodPraise(position, item.getId());
                    } else {
                        httpCancelHodPraise(position, item.getId());
                    }
                }
            });

            //点击条目
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("creatorId", item.getCreatorId());
                    mContext.startActivity(intent);
                }
            });
        }

        private void fillPhotos(TopicListResp.Comment item) {
            List<String> imageList = item.getImageList();
            // With no images the container is only hidden, not cleared; any stale photos from a
            // recycled row are hidden along with it.
            if (imageList == null || imageList.isEmpty()) {
                flPhotos.setVisibility(View.GONE);
            } else {
                // Removes the old photo views first because holders are recycled; without this a
                // reused row would add to the previous item's photos.
                flPhotos.removeAllViews();
                flPhotos.setVisibility(View.VISIBLE);
                for (String path : imageList) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_commu_photo, null);
                    ImageUtils.displayImage(path, (ImageView) view.findViewById(R.id.iv_photo));
                    flPhotos.addView(view);
                }
            }
        }


    }

    private void httpSaveHodPraise(final int position, String topicId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(topicId);
        // Pairs the post id with the logged-in user id stored under "customer_user_id".
        req.setPerId(SPUtils.get("customer_user_id"));
        requestService.saveTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Sets "1" only after the server confirms, so the icon never shows as praised
                // after a failed request; the rebind then selects tvPraise.
                mList.get(position).setPraiseStatus("1");
                notifyItemChanged(position);
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpCancelHodPraise(final int position, String topicId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(topicId);
        req.setPerId(SPUtils.get("customer_user_id"));
        requestService.cancelTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Mirrors the save path: resetting the status to "0" and rebinding unselects the
                // icon, so the next tap sends a save again.
                mList.get(position).setPraiseStatus("0");
                notifyItemChanged(position);
            }

            @Override
            protected void onFail(String message, int code) {
                // On failure the status and the row stay unchanged, so the icon keeps its previous
                // state.
                ToastUtils.show(mContext, message);
            }
        });
    }

}
