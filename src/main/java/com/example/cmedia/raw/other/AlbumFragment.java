/*
 * Shows an album's article list, lets the user pick one item, and drives the like badge, share
 * button and comment bar for that pick. Arguments from the creation bundle feed paged fetches in
 * getAlbumDetail, whose results fill AlbumListAdapter. The adapter reports the chosen article
 * through clickItem, which stores it in the shared field item and forwards it to the host
 * activity's callback. Like results return through updateLikesSuccess and updateLikesFault, which
 * adjust the badge and the item's support flag. topicId must be set by initArgs before
 * initListView issues the first fetch.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumFragment extends BaseFragment implements AlbumClickCall,
		ILikesNumUpdate, AdapterView.OnItemClickListener {
	private CommentInputView commentInputView;
	private View bottomCommentLayout;
	private LikeBadgeView albumLikeBadgeView;
	private TextView albumTitle;
	private TextView letmeSay;
	private View letmeSaybtn;
	private TextView albumPlaying;
	public ArticleItem item;
	private XRefreashListView listView;
	private AlbumListAdapter adapter;
	private BadgeTextView badgeView;
	private AlbumClickCall call;
	private String title, topicId;
	private int pageIndex = 1;
	private int perPageSize = 6;
	private boolean isLoadMore = false;
	protected SharePopGridWindow sharePopGridWindow;
	protected ShareGridDataUtil shareGridDataUtil;
	protected ImageButton mBtn_share;
	NewsLikePresenter newsLikePresenter;
	private int lastItemid;
	private boolean checkPosition = true;

	@Override
	public int getLayoutResID() {
		return R.layout.album_fragment_layout;
	}

	@Override
	protected void initArgs() {
		super.initArgs();
		topicId = createBundle.getString("id");
		// When absent this is -1, so checkPosition changes nothing unless an article has that id,
		// and the adapter keeps its default choice of position 0.
		lastItemid = createBundle.getInt("lastItemid", -1);
		title = createBundle.getString("title", "");
	}

	@Override
	public void initView() {
		commentInputView = (CommentInputView) Utility.findViewById(mRootView, R.id.commentInputView);
		bottomCommentLayout = Utility.findViewById(mRootView, R.id.bottomCommentLayout);
		letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
		letmeSaybtn = Utility.findViewById(mRootView, R.id.letmeSaybtn);
		mBtn_share = (ImageButton) Utility.findViewById(mRootView, R.id.btn_share);
		albumTitle = (TextView) Utility.findViewById(mRootView, R.id.albumTitle);
		albumLikeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.album_like_badgeView);
		albumLikeBadgeView.setNeedNewIcon(true);

		// 分享
		initShare();

		//like
		boolean supportS = (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null
				&& AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0);
		// The like badge appears only when the server config has an other-function block whose
		// support value is above 0; clickItem repeats the same test before calling like().
		if (supportS) {
			albumLikeBadgeView.setVisibility(View.VISIBLE);
		} else {
			albumLikeBadgeView.setVisibility(View.GONE);
		}

		// 特定租户下专辑详情页隐藏分享
		if (getResources().getString(R.string.tenantid).equals(getResources().getString(R.string.tenant_jiangxi))) {
			mBtn_share.setVisibility(View.GONE);
		}

		mBtn_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Sharing does nothing until clickItem has stored a chosen article.
				if (item == null) {
					return;
				}

				sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
				sharePopGridWindow.show(requireActivity());
			}
		});

		albumPlaying = (TextView) Utility.findViewById(mRootView, R.id.album_playingTitle);
		listView = (XRefreashListView) Utility.findViewById(mRootView, R.id.albumListView);
		letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
		commentInputView = (CommentInputView) Utility.findViewById(mRootView, R.id.commentInputView);

		albumTitle.setText(title);


		// The host activity's type decides which callback receives chosen articles; for any other
		// host, call stays null.
		if (getActivity() instanceof AlbumPlayActivity) {
			call = ((AlbumPlayActivity) getActivity()).call;
		} else if (getActivity() instanceof AlbumAudioActivity) {
			call = ((AlbumAudioActivity) getActivity()).call;
		}

		// The presenter receives this fragment, which implements ILikesNumUpdate.
		newsLikePresenter = new NewsLikePresenter(getActivity(), this);

		initListView();
	}

	/**
	 * 初始化分享
	 */
   protected void initShare() {
	// 编辑分享数据
	shareGridDataUtil = new SBShareUtils();

	//初始化 分享菜单
	sharePopGridWindow = new SharePopGridWindow(getActivity());
	sharePopGridWindow.setShareGirdListener(this);

	shareGridDataUtil.initBaseShareGridData(getActivity());
	sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
}

	@Override
	protected void initOther() {
		super.initOther();
		badgeView = new BadgeTextView(getActivity());
		letmeSaybtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intoComment();
			}
		});

		// A successful submit restores the bottom bar, while a failed one leaves the input open.
		commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {
			@Override
			public void success() {
				hideInputComment();
			}

			@Override
			public void failed() {

			}
		};
		commentInputView.cancelComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInputComment();
			}
		});

		// Tapping the prompt swaps the bottom bar for the input view; hideInputComment reverses
		// the swap.
		letmeSay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				bottomCommentLayout.setVisibility(View.GONE);
				commentInputView.setVisibility(View.VISIBLE);
				commentInputView.show();
			}
		});
	}

	protected void initListView() {
		View header = View.inflate(getActivity(), R.layout.album_wangqi_layout, null);
		// The header divider takes the server config colour; Color.parseColor throws
		// IllegalArgumentException on a string it cannot parse.
		header.findViewById(R.id.viewLine).setBackgroundColor(Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor()));
		listView.addHeaderView(header);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response's more flag turns it on.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new XRefreashListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh goes back to page 1 in replace mode, while load-more advances the page
				// in append mode.
				pageIndex = 1;
				isLoadMore = false;
				getAlbumDetail();
			}

			@Override
			public void onLoadMore() {
				pageIndex++;
				isLoadMore = true;
				getAlbumDetail();
			}
		});
		adapter = new AlbumListAdapter(getActivity(),this);
		listView.setAdapter(adapter);
		getAlbumDetail();
	}

	/**
	 * Requests page pageIndex of perPageSize articles; isLoadMore decides whether the result is
	 * appended or replaces the list. For example, after page 1 (articles 1–6), a load-more sets
	 * pageIndex to 2 and appends articles 7–12.
	 */
	protected void getAlbumDetail() {
		DataInvokeUtil.getTopicDetailById(topicId, pageIndex, perPageSize, new LoadNetworkBack<TopicDetailDataReciver>() {

			@Override
			public void Success(TopicDetailDataReciver context) {
				listView.stopLoadMore();
				listView.stopRefresh();
				listView.setPullLoadEnable(context.more);
				if (isLoadMore) {
					adapter.addDatas(context.articleList);
				} else {
					// Only the first replacing response looks for lastItemid, so later refreshes
					// keep whatever the user chose. It runs before setDatas so the index is set
					// before rows render and the adapter auto-selects.
					if (checkPosition) {
						checkPosition(context.articleList);
						checkPosition = false;
					}
					adapter.setDatas(context.articleList);
				}
			}

			@Override
			public void Failure(Object failureContext) {
				if (isLoadMore) {
					// Undoes the increment from onLoadMore so the next attempt asks for the same
					// page again. For example, a failed page 3 drops pageIndex back to 2, and the
					// next load-more requests 3.
					pageIndex--;
				}
				listView.stopLoadMore();
				listView.stopRefresh();
			}

			@Override
			public void otherData(String string) {
				if (isLoadMore) {
					pageIndex--;
				}
				listView.stopLoadMore();
				listView.stopRefresh();
			}
		}, new TopicDetailDataReciver());

	}

	/**
	 * Passes the index of the article whose id equals lastItemid to the adapter; if several match,
	 * the last one wins. The adapter ignores it once its first auto-selection has fired.
	 */
	protected void checkPosition(List<ArticleItem> datas) {
		for (int i=0;i<datas.size();i++) {
			if (lastItemid==datas.get(i).getId()) {
				adapter.setChose(i);
			}
		}
	}

	protected void hideInputComment() {
		bottomCommentLayout.setVisibility(View.VISIBLE);
		commentInputView.setVisibility(View.GONE);
		commentInputView.hide();

	}

	/**
	 * Opens the comment screen with the current article under the extra key "data".
	 */
	protected void intoComment() {
		Intent intent = new Intent();
		intent.putExtra("data", item);
		intent.setClass(getActivity(), XCommentActivity.class);
		startActivity(intent);
	}

	/**
	 * Called by the adapter when an article is chosen. When the server config's cancelSupport is
	 * 0, the article's support flag is cleared, so a like can always be sent again. The method
	 * then refreshes the comment bar, the playing title and the like view before forwarding to the
	 * host.
	 */
	@Override
	public void clickItem(Parcelable object) {
		item = (ArticleItem) object;
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getCancelSupport() == 0) {
			item.setIsSupport(0);
		}
		setCommentView();
		albumPlaying.setText(item.getTitle());
		//新的点赞
		SupportManager.INSTANCE.initSupportViewState(requireContext(), 1, item.getId() + "",null, albumLikeBadgeView);
		call.clickItem(item);
		boolean supportS = (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null
				&& AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0);
		if (supportS) {
			like();
		}
	}

	private void fenraliaAppAgent(final Context context, ArticleItem item) {
		if (!AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
			return;
		}
		UserInfo userInfo = UserInfo.getUserInfo(context);
		Map<String, String> eventMap = new HashMap<>();
		eventMap.put("tenant", context.getResources().getString(R.string.tenantid)); //客户编号
		eventMap.put("act_obj", item.getId() + ""); //新闻ID

		if (UserInfo.isLogin(context)) {
			eventMap.put("user_id", userInfo.getUserid());
		} else {
			eventMap.put("user_id", "0");

		}

	}

	/**
	 * 更新like
	 */
	//  新闻点赞入口
	public void like() {
		// With no article chosen, the badge is disabled so it cannot be tapped.
		if (item == null) {
			albumLikeBadgeView.setEnabled(false);
			return;
		} else {
			albumLikeBadgeView.setEnabled(true);
		}

		AddLikeDataInvoke dataInvoke = newsLikePresenter.addLikeDataInvoke;
		NewsLikePresenter.initLikes(dataInvoke, albumLikeBadgeView, albumLikeBadgeView.getBadgeTextView(), item, getActivity(), 1);
	}

	private void setCommentView() {
		/********************************************
		 *
		 *  评论块是否显示
		 *
		 ********************************************/

		badgeView.setText("");
		// The comment bar shows only when the article's isComment is "1" and the server config's
		// is_member is above 0.
		boolean isComment = "1".equals(item.getIsComment());
		boolean isMember = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getIs_member() > 0;
		if (isComment && isMember) {
			bottomCommentLayout.setVisibility(View.VISIBLE);
			badgeView.setTargetView(letmeSaybtn);
			badgeView.setBadgeCount(-7);

			badgeView.setText(item.getCommentCount() + "");

			// Gives the input view the article so a submitted comment is attached to it.
			commentInputView.articleItem = item;

		} else {
			bottomCommentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新点赞成功
	 */
	@Override
	public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
		// Reads the current count from the badge text. If the badge is not selected, success is a
		// like and adds 1; if it is selected, success is an unlike and subtracts 1. For example,
		// "5" unselected becomes 6. When cancelSupport is 0, the badge stays unselected after a
		// like, so the next tap likes again. A false state is handed to updateLikesFault, and text
		// that is not a number is caught by the catch block, so nothing changes.
		try {
			int countNum = Integer.parseInt(albumLikeBadgeView.getBadgeTextView().getText().toString());
			if (!albumLikeBadgeView.isSelected()) {
				if (data.state) {
					countNum += 1;

					albumLikeBadgeView.setBadgeText(String.valueOf(countNum));
					ToastUtil.show(albumLikeBadgeView.getContext(), R.string.dianzan_true);

					if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getCancelSupport() == 0) {
						albumLikeBadgeView.setSelected(false);
						item.setIsSupport(0);
					} else {
						albumLikeBadgeView.setSelected(true);
						item.setIsSupport(1);
					}

				} else {
					updateLikesFault(null);
					return;
				}
			} else {
				if (data.state) {
					countNum -= 1;
					albumLikeBadgeView.setBadgeText(String.valueOf(countNum));
					ToastUtil.show(albumLikeBadgeView.getContext(), R.string.dianzan_fase);
					albumLikeBadgeView.setSelected(false);
					item.setIsSupport(0);
				} else {
					updateLikesFault(null);
					return;
				}
			}

			// A count of 0 or less hides the badge number.
			if (countNum <= 0) {
				albumLikeBadgeView.showBadgeText(false);
			} else {
				albumLikeBadgeView.showBadgeText(true);
			}

			item.setSupportCount(countNum);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 更新点赞失败
	 */
	@Override
	public void updateLikesFault(Object data) {
		// The selected state shows which action failed: selected means an unlike failed,
		// unselected means a like failed.
		if (albumLikeBadgeView.isSelected()) {
			ToastUtil.show(albumLikeBadgeView.getContext(), R.string.cancel_dianzan_fase);
		} else {
			ToastUtil.show(albumLikeBadgeView.getContext(), R.string.dianzan_fail);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void updateLikesNum(int status) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
