/*
 * Shows one news item. initData takes the id from the intent, and httpRequest fetches the item's
 * details. onHttpNewsDetailsSuccess then writes them into the title, content, creator, read count
 * and time views and the photo view. The views are looked up in initView, so they must exist
 * before the reply arrives.
 */
package com.sytavel.msg;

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
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;

/**
 * desc(新闻详情页)
 *
 */
public class NewsDetailsActivity extends BaseActivity {
    TextView tvNewsTitle;
    TextView tvCreator;
    TextView tvReadCount;
    TextView tvTime;
    ImageView ivPhoto;
    TextView tvContent;

    /**
     * Set from the intent in initData and read once by httpRequest.
     */
    String mId;

    @Override
    protected int getContentView() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void initView() {
        tvNewsTitle = findViewById(R.id.tv_news_title);
        tvCreator = findViewById(R.id.tv_creator);
        tvReadCount = findViewById(R.id.tv_read_count);
        tvTime = findViewById(R.id.tv_time);
        ivPhoto = findViewById(R.id.iv_photo);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        httpRequest();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.news_details);
    }


    /**
     * The id sent is null if the intent carried no "id" extra. A reply without a result or data is
     * dropped without a message, while a failure shows its message as a toast.
     */
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        NewsDetailsReq req = new NewsDetailsReq();
        req.setId(mId);
        Call<Result<NewsDetailsResp>> call = service.getNewsDetails(req);
        call.enqueue(new MyCallback<Result<NewsDetailsResp>>(this) {
            @Override
            protected void onSuccess(Result<NewsDetailsResp> result) {
                if (result == null || result.getData() == null) return;
                onHttpNewsDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 网络请求成功获取新闻详情数据
     */
    private void onHttpNewsDetailsSuccess(NewsDetailsResp resp) {
        tvNewsTitle.setText(resp.getTitle());
        tvContent.setText(resp.getContent());
        tvCreator.setText(resp.getCreatorName());
        tvReadCount.setText(resp.getCountRead());
        tvTime.setText(resp.getCreateTime());
        // The photo address from the response is handed to ImageUtils, which loads it into
        // ivPhoto.
        ImageUtils.displayImage(resp.getPhoto(),ivPhoto);
    }
}
