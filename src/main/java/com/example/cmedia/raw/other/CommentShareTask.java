package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.example.cmedia.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description:评论分享
 */
public class CommentShareTask extends AsyncTask<Void, Void, Void> implements AdapterView.OnItemClickListener {

    Context mContext;
    ShareViewHolder shareViewHolder;
    ShareCommentItem shareCommentItem;
    PosterShareGridPop sharePopGridWindow;
    SBShareUtils shareGridDataUtil;
    /**
     * Written on the worker thread in doInBackground, read on the main thread in onPostExecute,
     * and recycled by dispose.
     */
    Bitmap qrCode;

    /**
     * Captured from the container's measured size in onPreExecute.
     */
    int width = 0, height = 0;

    public CommentShareTask(Context mContext, ShareViewHolder shareViewHolder, ShareCommentItem shareCommentItem) {
        this(mContext, shareViewHolder, shareCommentItem, false);
    }

    /**
     * The Context must be an Activity, because the popup is shown with a cast to Activity at the
     * end of this constructor. With isPosterShare the grid gets an extra poster entry and the
     * popup's clickDismiss flag is cleared.
     */
    public CommentShareTask(Context mContext, ShareViewHolder shareViewHolder, ShareCommentItem shareCommentItem, boolean isPosterShare) {

        this.mContext = mContext;
        sharePopGridWindow = new PosterShareGridPop(this.mContext);
        shareGridDataUtil = new SBShareUtils();
        this.shareViewHolder = shareViewHolder;
        this.shareCommentItem = shareCommentItem;

        shareViewHolder.comment_print_usericon.defaultBackGroundColor = 0;
        shareViewHolder.comment_print_usericon.defaultRes = R.drawable.new_user_logo_login;
        shareViewHolder.comment_print_usericon.checkFilesuffix = false;
        shareViewHolder.comment_print_usericon.setDefaultRes();
        shareViewHolder.comment_print_usericon.load(shareCommentItem.userIcon);
        shareViewHolder.comment_print_username.setText(shareCommentItem.userName);
        // The four leading spaces give room for the title image. Only index 0 is replaced by the
        // span, so three plain spaces stay between the image and the title.
        SpannableString spanString = new SpannableString("    " + shareCommentItem.title);
        Drawable d = this.mContext.getResources().getDrawable(R.drawable.share_comment_orgintitle_img);
        // Bounds are in pixels, so the image draws 70 by 37 whatever the screen density.
        d.setBounds(0, 0, 70, 37);//设置表情图片的显示大小
        ImageSpan span = new ImageSpan(d);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
        shareViewHolder.tx_article_titles.setText(spanString);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        shareViewHolder.comment_print_publishdate.setText(format.format(DateParse.parseDate(shareCommentItem.publishDate, null)));

        // The five leading spaces pad the prefix image, and the trailing newline plus two spaces
        // put the suffix image at the start of its own line. For a comment of "ab" the string is
        // ten characters long: the front span covers [0,1) and the end span covers [8,9), the
        // first space after the newline.
        spanString = new SpannableString("     " + shareCommentItem.comment + "\n  ");
        d = this.mContext.getResources().getDrawable(R.drawable.share_comment_prefix);

        d.setBounds(0, 0, 37, 27);//设置表情图片的显示大小
        ImageSpan frontspan = new ImageSpan(d);

        d = this.mContext.getResources().getDrawable(R.drawable.share_comment_suffix);
        d.setBounds(0, 0, 37, 27);//设置表情图片的显示大小
        ImageSpan endSpan = new ImageSpan(d);

        spanString.setSpan(frontspan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
        spanString.setSpan(endSpan, spanString.length() - 2, spanString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）

        shareViewHolder.tx_comment_content.setText(spanString);

        shareGridDataUtil.initBaseShareGridData(this.mContext);
        // The copy-link entry is dropped from the default share grid for comment cards.
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.CopyLink);

        if (isPosterShare) {
            shareGridDataUtil.addPosterShareItem();
            sharePopGridWindow.clickDismiss = false;
        }
        sharePopGridWindow.setShareGirdListener(this);
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);

        ViewUtils.searchTintContextHostActivity(this.mContext).getWindow().getDecorView();
        sharePopGridWindow.show((Activity) this.mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        width = shareViewHolder.share_view_container.getMeasuredWidth();
        height = shareViewHolder.share_view_container.getMeasuredHeight();
        if (TextUtils.isEmpty(shareCommentItem.url) || !(shareCommentItem.url.toLowerCase(Locale.getDefault()).startsWith("http://") || shareCommentItem.url.toLowerCase(Locale.getDefault()).startsWith("https://"))) {
            ToastUtil.show(mContext, R.string.social_share_univalidata_linkurl);
            this.cancel(true);
            return;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The QR image is 102 by 102 pixels.
        qrCode = QRCodeUtil.createQRImage(shareCommentItem.url, 102, 102, null);
        return null;
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        shareViewHolder.img_qr_code.setImageDrawable(new BitmapDrawable(mContext.getResources(), qrCode));
        BitmapUtil.convertViewToBitmap(shareViewHolder.share_view_container);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String tag = shareGridDataUtil.BaseShareGridData.get(position).label;

        // Outside poster mode, every grid entry other than the poster and save entries is ignored
        // here.
        if (!(sharePopGridWindow.isPosterShareMode() || SBShareUtils.SharePoster.equals(tag) || SBShareUtils.Save2Phone.equals(tag))) {
            return;
        }

        // Switching to poster mode swaps the poster entry for a save-image entry and passes the
        // server's share_poster setting and this comment to the popup. The adapter data is then
        // set again so the grid shows the new list.
        if (SBShareUtils.SharePoster.equals(tag)) {
            sharePopGridWindow.setPosterShareMode(true);

            shareGridDataUtil.removeGridItem(SBShareUtils.SharePoster);
            shareGridDataUtil.addSavePosterImage();
            sharePopGridWindow.updateData(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getShare_poster(), shareCommentItem);

            sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        } else if (SBShareUtils.Save2Phone.equals(tag)) {
            sharePopGridWindow.saveImage();
        }
    }


    /**
     * Nulls every reference. It must run only after the task has finished or been cancelled,
     * because onPostExecute reads shareViewHolder, mContext and qrCode.
     */
    void dispose() {
        if (sharePopGridWindow != null) {
            sharePopGridWindow.dismiss();
        }
        mContext = null;
        if (qrCode != null) {
            qrCode.recycle();
            qrCode = null;
        }
        shareViewHolder = null;
        shareCommentItem = null;
        sharePopGridWindow = null;
        if (shareGridDataUtil != null) {
            shareGridDataUtil.BaseShareGridData.clear();
        }
        shareGridDataUtil = null;
    }
}
