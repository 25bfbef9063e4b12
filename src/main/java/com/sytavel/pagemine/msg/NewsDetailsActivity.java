/*
 * Shows one news item: initData reads the "id" extra and requests its details. On success, it
 * fills the title, content, creator, read count and time views and loads the photo through
 * ImageUtils. A null result or null data leaves the views unchanged, and a failure only shows a
 * toast with the error.
 */
package com.sytavel.pagemine.msg;

import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.NewsDetailsReq;
import com.sytavel.http.bean.response.NewsDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

/**
 * 新闻详情页
 */
public class NewsDetailsActivity extends BaseActivity {

     /**
      * Package-private view fields; initView assigns them, and they must be set before a response
      * arrives.
      */
     TextView tvNewsTitle;
     TextView tvCreator;
     TextView tvReadCount;
     TextView tvTime;
     ImageView ivPhoto;
     TextView tvContent;
    // 资讯ID
    String mId;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView() {
        tvNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        tvCreator = (TextView) findViewById(R.id.tv_creator);
        tvReadCount = (TextView) findViewById(R.id.tv_read_count);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, and that null is sent as the
        // request id.
        mId = getIntent().getStringExtra("id");
        httpRequest();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.news_details);
    }

    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        NewsDetailsReq req = new NewsDetailsReq();
        req.setId(mId);
        service.getNewsDetails(req)
                .enqueue(new MyCallback<Result<NewsDetailsResp>>(this) {
                    @Override
                    protected void onSuccess(Result<NewsDetailsResp> resp) {
                        // A null Result or null data is ignored and the page keeps its empty views.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        onHttpNewsDetailsSuccess(resp.getData());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void onHttpNewsDetailsSuccess(NewsDetailsResp resp) {
        tvNewsTitle.setText(resp.getTitle());
        // The content is set as plain text here, unlike the notice details page, which renders
        // HTML in a WebView.
        tvContent.setText(resp.getContent());
        tvCreator.setText(resp.getCreatorName());
        tvReadCount.setText(resp.getCountRead());
        tvTime.setText(resp.getCreateTime());
        // The photo is loaded from the response's photo value into ivPhoto by ImageUtils.
        ImageUtils.displayImage(resp.getPhoto(), ivPhoto);
    }
}
