package com.example.cmedia.raw.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

public class MySubscribeContentViewHolder extends BaseSubscribeViewHolder<ISubscribeData> {
    private final String TAG = MySubscribeContentViewHolder.class.getSimpleName();

    private ImageView imageIcon;
    private View viewHasNotice;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvDesc;
    PublicNumberDao publicNumberDao;
    private PublicNumber publicNumber;

    public MySubscribeContentViewHolder(View itemView) {
        super(itemView);
        publicNumberDao = PublicNumberDao.getInstance();
    }

    @Override
    protected void onBindViewHolder(ISubscribeData data) {
        imageIcon = itemView.findViewById(R.id.image_my_subscribe_content_icon);
        viewHasNotice = itemView.findViewById(R.id.view_my_subscribe_content_notice);
        tvTitle = itemView.findViewById(R.id.tv_my_subscribe_content_title);
        tvTime = itemView.findViewById(R.id.tv_my_subscribe_content_time);
        tvDesc = itemView.findViewById(R.id.view_my_subscribe_content_desc);
        // data must be a PublicNumber here, or this cast throws ClassCastException.
        publicNumber = (PublicNumber) data;
        //url为0/空的时候手动设置默认图
        if ("0".equals(publicNumber.getUserImage()) || TextUtils.isEmpty(publicNumber.getUserImage())) {
            imageIcon.setImageResource(R.drawable.new_user_logo_login);
        } else {
            FunKt.load(imageIcon, publicNumber.getUserImage());
        }
        // The stored copy for this user records when the item was last opened; it is null if none
        // was saved.
        PublicNumber cpublicNumber = (PublicNumber) publicNumberDao.queryAll().get(publicNumber.getUserId());
        // The notice hides when there is no dynamic time (0) or when the item was last opened
        // after the newest dynamic. Nothing here sets it back to visible.
        if (0 == publicNumber.getNewDynamicTime() || (cpublicNumber != null && cpublicNumber.getLastTime() > publicNumber.getNewDynamicTime())) {
            viewHasNotice.setVisibility(View.GONE);
        }
        tvTitle.setText(publicNumber.getUserName());
        tvTime.setText(publicNumber.getNewDynamicTime_format());
        tvDesc.setText(publicNumber.getNewDynamicContent());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the open time makes the next bind hide the notice until a newer dynamic
                // arrives.
                publicNumber.setLastTime(System.currentTimeMillis());
                publicNumberDao.save(publicNumber);
                Intent intent = new Intent(itemView.getContext(), MediaAuthorDetailActivity.class);
                intent.putExtra("author_id", publicNumber.getUserId());
                itemView.getContext().startActivity(intent);
            }
        });

    }
}
