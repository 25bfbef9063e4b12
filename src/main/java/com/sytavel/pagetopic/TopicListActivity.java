/*
 * Shows the park's topic list in a paged RecyclerView and opens the publish screen from a button.
 * The base activity owns mList, the paging fields, the refresh view and the scroll listener. This
 * class supplies the adapter, layout and spacing, and fills pages through httpGetMyCommentList,
 * which runs once at start and again whenever the base calls httpRequest. EventBus events keep the
 * list current: the publish-success string triggers onRefresh, and a praise event flips one item's
 * praise status in place.
 */
package com.sytavel.pagetopic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TopicListReq;
import com.sytavel.http.bean.response.TopicListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.TopicListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 主题列表
 */

public class TopicListActivity extends BaseRecyclerViewActivity<TopicListResp.Comment> implements View.OnClickListener{
	
	 private ImageView ivPublish,iv_back;
	 
	 protected void initView() {
		 super.initView();
		 
		 //发表主题按钮
		 ivPublish = (ImageView) findViewById(R.id.iv_publish);
		 
		 iv_back = (ImageView) findViewById(R.id.iv_back);
	 }

	//初始化数据
	 protected void initData() {
		 // super.initData runs first so the base list setup is in place before listeners are
		 // attached and the first page is requested.
		 super.initData();
		 initListener();
		//发送网络请求
		 httpGetMyCommentList();
	 }
	 
	 private void initListener() {
         ivPublish.setOnClickListener(this);
         // The layout may lack a back button, so its listener is attached only when the view was
         // found.
         if (iv_back != null) {
             iv_back.setOnClickListener(this);
         }
	 }
	
	@Override
	protected MyBaseRvAdapter getAdapter() {
		return new TopicListAdapter(this,mList);
	}

	@Override
	protected RecyclerView.ItemDecoration getDividerItemDecoration() {
		//列表项间距
		return new CommonItemDecoration(AppUtils.dp2px(this, 10), AppUtils.dp2px(this, 10));
	}

	//实现下拉刷新和滚动到底部加载请求这个方法
	@Override
	protected void httpRequest() {
		httpGetMyCommentList();
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(this);
	}
    
    //设置布局文件
    @Override
    protected int getContentView() {
    	return R.layout.activity_commu;
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.iv_publish:
            // Opens the publish screen; after a successful post it broadcasts the string handled
            // in onEventMainThread.
            startActivity(new Intent(TopicListActivity.this, com.sytavel.pagetopic.PublishTopicActivity.class));
			break;
		default:
			break;
	}
  }

	//获取列表数据
	 private void httpGetMyCommentList() {
	 //创建接口对象
	 RequestService service = RetrofitFactory.getInstance(getApplicationContext()).create(RequestService.class);
	 //构建参数对象
	 TopicListReq req = new TopicListReq();
	 //当前页
	 req.setPageIndex(mPageIndex);
	 //每页显示记录数
	 req.setPageSize(mPageSize);

     //列表类型
     req.setFlag("0");
     //园区ID
     req.setParkId(SPUtils.get("park_id"));
     //用户ID
     req.setPerId(SPUtils.get("park_user_id"));

	 //enqueue异步请求
	 service.getTopicList(req).enqueue(new MyCallback<Result<TopicListResp>>(this){
	    @Override
	    protected void onSuccess(Result<TopicListResp> resp) {
	        // Both indicators are reset before the null check, so they stop even when no body
	        // arrives.
	        srl.setRefreshing(false);
	        mRecyclerViewOnScrollListener.setLoading(false);
	        if (resp == null)return;

	        // The Result wraps a TopicListResp whose own getData holds the page of comments passed
	        // to the base class.
	        TopicListResp data = resp.getData();

	        //回调成功方法
	        onHttpRequestListSuccess(data.getData());
	    }
	    
	    @Override
	    protected void onFail(String msg, int errorCode) {
	        srl.setRefreshing(false);
	        mRecyclerViewOnScrollListener.setLoading(false);
	        ToastUtils.show(mContext, msg);
	    }
	 });
    }
    
    // -------------------------- Subscribe ----------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEventMainThread(Object event) {
		//监听发表成功,刷新列表
		if(event instanceof String && "event_msg_board_refresh".equals(event)){
			// Matches the exact string PublishTopicActivity posts after a successful publish.
			onRefresh();
		}
	  // For a praise event, data carries the topic ID. The first matching item's status flips from
	  // "0" to "1", and any other value becomes "0", so an item at "1" ends up at "0".
	  if(event instanceof GridsBaseEvent && TextUtils.equals(((GridsBaseEvent) event).id,"event_msg_board_refresh_zan")){
			GridsBaseEvent logEvent = (GridsBaseEvent) event;
			for (int i = 0; i < mList.size(); i++) {
				if(TextUtils.equals(mList.get(i).getId(),logEvent.data)){
					if(TextUtils.equals(mList.get(i).getPraiseStatus(), "0")){
						mList.get(i).setPraiseStatus("1");
					}else{
						mList.get(i).setPraiseStatus("0");
					}
					// Stops at the first match, so only one item changes per event.
					break;
				}
			}
			// The adapter is redrawn even when no item matched the ID.
			mAdapter.notifyDataSetChanged();
	  }

	}

}
