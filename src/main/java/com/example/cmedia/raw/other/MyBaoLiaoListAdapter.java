/*
 * Binds the tip-off list in a RecyclerView and draws two kinds of rows from one layout. A normal
 * row shows time, title, an optional thumbnail, and either a comment count or a status badge. A
 * row of view type 1 only shows a colored "see more" prompt. Callers fill the list through setList
 * or addList, each of which redraws every row; each clickable row stores its bound position in the
 * view tag, and the adapter, as click listener, hands that position to the OnItemClickListener,
 * which can read the row back with getData.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyBaoLiaoListAdapter extends RecyclerView.Adapter<MyBaoLiaoListAdapter.ViewHolder> implements View.OnClickListener {
    private List<BaoLiaoMeta> list;
    private Context context;
    private OnItemClickListener listener;

    public MyBaoLiaoListAdapter(Context context,OnItemClickListener listener) {
        this.context = context;
        this.listener=listener;
        this.list=new ArrayList<>();
    }

    /**
     * Replaces the contents; addList then appends and refreshes, so one notify covers both steps.
     */
    public void setList(List<BaoLiaoMeta> list) {
        this.list.clear();
        addList(list);
    }
    /**
     * Appends in order without de-duplication and redraws every row; the argument must not be
     * null, as addAll throws on null.
     */
    public void addList(List<BaoLiaoMeta> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Position comes from the row's tag set in onBindViewHolder, so it is the index at bind time.
     */
    public BaoLiaoMeta getData(int pos){
        return list.get(pos);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.my_baoliao_item, parent, false));
    }

    /**
     * Wraps text in a font tag colored with the server-configured color, for rendering through
     * Html.fromHtml.
     */
    private String replaceString(String group) {
        return "<font color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(context).getColor() + "\" font-size=\"16px\">" + group + "</font>";
    }

    //type 1查看其他爆料
    @Override
    public int getItemViewType(int position) {
        // Returning the meta type keeps separate holder pools per type, so the margin and
        // visibility changes made to type 1 rows are not recycled into normal rows.
        return list.get(position).getBaoLiaoMetaType();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaoLiaoMeta data = list.get(position);
        // Type 1 rows hide the normal content and divider and show only the jump prompt, pushed
        // down by a dimen7 top margin.
        if (getItemViewType(position) ==1) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            holder.itemView.findViewById(R.id.relative_content).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.view_divide).setVisibility(View.GONE);
            TextView tvBaoLiaoJump = (TextView) holder.itemView.findViewById(R.id.tv_bao_liao_jump_in_recycler);
            RecyclerView.LayoutParams layoutParams
                    = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin=(int) context.getResources().getDimension(R.dimen.dimen7);
            holder.itemView.setLayoutParams(layoutParams);
            tvBaoLiaoJump.setVisibility(View.VISIBLE);

            // Each case-insensitive match of the phrase is stored once in the map, then every
            // occurrence is wrapped by replaceString; the phrase occurs once here, so the text
            // becomes the lead-in, then the colored phrase, then the rest: "已无更多我的爆料，<font
            // ...>点击查看更多</font>其他爆料".
            Pattern pattern = Pattern.compile("(?i)点击查看更多");
            String html = "已无更多我的爆料，点击查看更多其他爆料";
            Matcher matcher = pattern.matcher(html);
            Map<String, String> map = new HashMap<>();
            while (matcher.find()) {
                map.put(matcher.group(), matcher.group());
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                html = html.replaceAll(key, replaceString(key));
            }
            tvBaoLiaoJump.setText(Html.fromHtml(html));
        } else {
            holder.addTime.setText(data.getAddTime_format());

            // Status 2 shows the comment layout with the count; every other status hides it and
            // may show a badge instead.
            if (data.getStatus() == 2) {//已发布显示评论
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentCount.setText(data.getCommentCount()+"");
            } else {//未发布显示status
                holder.commentLayout.setVisibility(View.GONE);
                Context context = holder.tvSHNpass.getContext();
                GradientDrawable gradientDrawable = new DrawableUtils.GradientDrawableBuilder(context, R.drawable.common_gradient_drawable)
                        .setRadius((int) context.getResources().getDimension(R.dimen.dimen2))
                        .setColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor())
                        .create();
                holder.tvSHNpass.setBackground(gradientDrawable);
                // Hidden first so a recycled holder does not keep an earlier badge: 5 shows "未通过"
                // (not passed), 3 and 4 show "未发布" (not published), and any other status stays
                // hidden.
                holder.tvSHNpass.setVisibility(View.GONE);
                if (data.getStatus() == 5) {
                    holder.tvSHNpass.setVisibility(View.VISIBLE);
                    holder.tvSHNpass.setText("未通过");
                } else if (data.getStatus() == 3 || data.getStatus() == 4) {
                    holder.tvSHNpass.setVisibility(View.VISIBLE);
                    holder.tvSHNpass.setText("未发布");
                }
            }


            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(context).isRound();
            // The thumbnail shows unless logo_type is 1 or the item is status 5 and not
            // displayable; e.g. logo_type 2, status 5, is_display false hides it, while the same
            // item with is_display true shows it.
            if (data.getLogo_type() != 1 && (data.getStatus() != 5 || data.getIs_display())) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                //设置详情需要的高度
                RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
                // With an image the info block takes the fixed dimen90 height; without one the
                // else branch lets it wrap its content.
                infoLayoutParams.height=context.getResources().getDimensionPixelOffset(R.dimen.dimen90);
                holder.infoLayout.setLayoutParams(infoLayoutParams);
                //图片
                holder.image.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(context);//setDefaultRes参考使用
                holder.image.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();//setDefaultRes参考使用
                // The default background and drawable fields are filled before setDefaultRes is
                // called, then load gets the logo and the configured isRound flag.
                holder.image.setDefaultRes();
                holder.image.load(data.getLogo(), isRound);
                // logo_type 2 hides the video badge and 5 shows it; other types leave its
                // visibility unchanged.
                if(data.getLogo_type()==2){
                    //holder.videoLogo图片
                    holder.videoLogo.setVisibility(View.GONE);
                }else if(data.getLogo_type()==5){
                    //holder.videoLogo 视频
                    holder.videoLogo.setVisibility(View.VISIBLE);
                }
            } else {
                holder.imageLayout.setVisibility(View.GONE);
                //设置详情需要的高度
                RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
                infoLayoutParams.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
                holder.infoLayout.setLayoutParams(infoLayoutParams);
            }
            //左右显示
            setImageDirection(holder);
            holder.title.setText(data.getTitle());
            holder.itemView.setTag(position);
            // Only displayable items get a click listener; for others it is cleared, since a
            // recycled holder may still carry one from an earlier bind.
            if (data.getIs_display()) {
                holder.itemView.setOnClickListener(this);
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        int pos=(int)v.getTag();
        listener.onClick(pos);
    }

    /**
     * Only when content_list is "1" does this move the image block to the start edge and place the
     * info block after it with a dimen10 start margin; otherwise the inflated layout is left as it
     * is. The change is applied on every bind and never reversed.
     */
    private void setImageDirection(ViewHolder holder) {
        //左右显示
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list())) {
            //holder.imageLayout左在右
            RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) holder.imageLayout.getLayoutParams();
            imageLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            imageLayoutParams.setMarginStart(0);
            holder.imageLayout.setLayoutParams(imageLayoutParams);

            RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) holder.infoLayout.getLayoutParams();
            infoLayoutParams.removeRule(RelativeLayout.START_OF);
            infoLayoutParams.addRule(RelativeLayout.END_OF, holder.imageLayout.getId());
            int marginStart = context.getResources().getDimensionPixelOffset(R.dimen.dimen10);
            infoLayoutParams.setMarginStart(marginStart);
            holder.infoLayout.setLayoutParams(infoLayoutParams);
        }
    }

    /**
     * Caches the child views of my_baoliao_item once per holder; onCreateViewHolder inflates that
     * layout for every view type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout imageLayout;
        RelativeLayout infoLayout;
        NetImageViewX image;
        ImageView videoLogo;
        TextView title;
        TextView addTime;
        TextView tvSHNpass;
        LinearLayout commentLayout;
        TextView commentCount;

        public ViewHolder(View v){
            super(v);
            imageLayout=v.findViewById(R.id.imageLayout);
            infoLayout=v.findViewById(R.id.infoLayout);
            commentLayout=v.findViewById(R.id.commentLayout);

            image=v.findViewById(R.id.image);
            videoLogo=v.findViewById(R.id.videoLogo);
            title=v.findViewById(R.id.title);
            addTime=v.findViewById(R.id.addTime);
            commentCount=v.findViewById(R.id.commentCount);
            tvSHNpass =v.findViewById(R.id.tv_sheng_he_no_pass);
        }
    }
}
