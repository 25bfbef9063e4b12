/*
 * Shows the user's topics in a RecyclerView, with NormalViewHolder binding title, author, time,
 * HTML-formatted content, photos and praise state for each item in mList. Tapping the comment
 * button or the row opens TopicDetailsActivity with the topic id and creator id. Tapping praise
 * sends a save or cancel request based on the item's current status. On success the item's
 * praiseStatus in mList is rewritten and notifyItemChanged rebinds the row, which updates the
 * selected state. On failure a toast shows the message and the state is left as it was.
 */
package com.sytavel.pagemine.adapter;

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
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TopicPraiseReq;
import com.sytavel.http.bean.response.TopicListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.comment.TopicDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 我的话题列表的适配器
 */
public class TopicListAdapter extends MyBaseRvAdapter<TopicListResp.Comment> {
    /**
     * Format template from the html_text string resource; each topic's content is inserted into it
     * with String.format before HTML parsing.
     */
    private String htmlText;

    public TopicListAdapter(Context context, List<TopicListResp.Comment> list) {
        super(context, list);

        // Reads mContext right after super, so the base constructor must already have stored the
        // context.
        htmlText = mContext.getResources().getString(R.string.html_text);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflates item_my_comments with attachToRoot false, leaving it to the RecyclerView to add
        // the view to the parent.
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

        /**
         * Looks up each child view once per holder so later binds reuse the references.
         */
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
        public void updateViewData(final int position) {
            // The item is read from mList at bind time, and the listeners below capture both it
            // and this position.
            final TopicListResp.Comment item = mList.get(position);

            fillPhotos(item);

            tvTitle.setText(item.getTitle());
            tvUsername.setText(item.getCreatorName());
            tvTime.setText(item.getCreateTime());

            // The content becomes the template's argument and the result is parsed as HTML, so any
            // markup in the content is rendered rather than shown literally.
            tvTheme.setText(Html.fromHtml(String.format(htmlText, item.getContent())));

            // Only the exact string "0" counts as not praised; null or any other value shows the
            // praise button as selected.
            if ("0".equals(item.getPraiseStatus())) { // 未点赞
                tvPraise.setSelected(false);
            } else { // 点赞了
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
                    // The status is read when the tap happens, so after a successful request has
                    // rewritten it, the next tap sends the opposite request.
                    if ("0".equals(item.getPraiseStatus())) { // 未点赞 调用点赞接口
                        httpSaveHodPraise(position, item.getId());
                    } else { // 点赞了
                        httpCancelHodPraise(position, item.getId());
                    }
                }
            });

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

        /**
         * For a non-null, non-empty list, the old thumbnails are removed before one
         * view_commu_photo view per URL is added, so rebinding does not pile up images. A null or
         * empty list only hides the layout.
         */
        private void fillPhotos(TopicListResp.Comment item) {
            List<String> imageList = item.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                flPhotos.removeAllViews();
                flPhotos.setVisibility(View.VISIBLE);

                for (String photo : imageList) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_commu_photo, null);
                    ImageUtils.displayImage(photo, (ImageView) view.findViewById(R.id.iv_photo));

                    flPhotos.addView(view);
                }
            } else {
                flPhotos.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取消点赞
     */
    private void httpCancelHodPraise(final int position, String postingId) {
        // Sends the posting id with the current user's id from SPUtils ("park_user_id"). Success
        // sets the item at the captured position back to "0" and redraws that row.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(postingId);
        req.setPerId(SPUtils.get("park_user_id"));

        service.cancelTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mList.get(position).setPraiseStatus("0");
                notifyItemChanged(position);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 点赞
     */
    private void httpSaveHodPraise(final int position, String postingId) {
        // Mirrors the cancel request through saveTopicPraise; success marks the item at the
        // captured position as "1" and redraws it.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(postingId);
        req.setPerId(SPUtils.get("park_user_id"));

        service.saveTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mList.get(position).setPraiseStatus("1");
                notifyItemChanged(position);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
