package com.example.cmedia.raw.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * The hidden card a comment is drawn into to share it as a picture: the commenter, the date,
 * the comment, the content's title and a QR code of its address.
 */
public class ShareViewHolder {
    public View share_view_container;
    public NetImageView comment_print_usericon;
    public TextView comment_print_username;
    public TextView comment_print_publishdate;
    public TextView tx_comment_content;
    public TextView tx_article_titles;
    public ImageView img_qr_code;

    public ShareViewHolder(View root) {
        share_view_container = root.findViewById(R.id.share_view_container);
        comment_print_usericon = root.findViewById(R.id.comment_print_usericon);
        comment_print_username = root.findViewById(R.id.comment_print_username);
        comment_print_publishdate = root.findViewById(R.id.comment_print_publishdate);
        tx_comment_content = root.findViewById(R.id.tx_comment_content);
        tx_article_titles = root.findViewById(R.id.tx_article_titles);
        img_qr_code = root.findViewById(R.id.img_qr_code);
    }
}
