/*
 * Builds the detail page's component area from a list of ComponentItem entries. For each entry it
 * picks a view class by the widget code, binds it to the article, appends it to the container and
 * fades it in. Code 1006 works differently: it hides the container and swaps a live-list fragment
 * into a separate region of the Activity's decor view. The varargs are positional: args[0] is the
 * program-data handler for 1006, and args[1] and args[2] feed code 1015. Each entry has its own
 * try, so one failing component does not stop the rest.
 */
package com.example.cmedia.raw.other;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.cmedia.R;

import java.util.ArrayList;

public class NewsDetailComponentUtils {

    static final String TAG = NewsDetailComponentUtils.class.getSimpleName();

    /**
     * 添加列表
     */
    public static void addComponentList(ViewGroup nDcContainer, ArrayList<ComponentItem> arrayList, ArticleItem mArticleItem,
                                        Context mContext, FragmentManager supportFragmentManager, int fromTag, Object... args) {
        // The loop condition rechecks the list and the context on every pass, so a null list or a
        // null Context adds nothing.
        for (int i = 0; arrayList != null && i < arrayList.size() && mContext != null; i++) {
            try {

                // Null entries are skipped and do not end the loop.
                if(arrayList.get(i)==null){
                    continue;
                }

                // Stays null for codes that add no view (1006, unlisted codes, and a type-1
                // article under 1014), so those entries skip the fade-in below.
                ViewGroup relateNewsItem = null;
                switch (arrayList.get(i).getWidget()) {
                    case 1001:
                        //网络相关新闻
                        ComponentRelatedNewsView componentRelatedNewsView = new ComponentRelatedNewsView(mContext);
                        componentRelatedNewsView.showSwitch = mArticleItem.mShowSwitch;
                        // The article id is turned into a string by concatenation, so id 42 is
                        // passed as "42".
                        componentRelatedNewsView.setData(mArticleItem.getId() + "", arrayList.get(i), fromTag);
                        nDcContainer.addView(componentRelatedNewsView);
                        relateNewsItem = componentRelatedNewsView;
                        break;
                    case 1002:
                        //网络相关视频栏目
                        RelatedVideoGrid relatedVideoGrid = new RelatedVideoGrid(mContext);
                        relatedVideoGrid.setData(mArticleItem.getId() + "", arrayList.get(i), fromTag);
                        nDcContainer.addView(relatedVideoGrid);
                        relateNewsItem = relatedVideoGrid;
                        break;
                    case 1003:
                        //网络相关视频栏目
                        RelatedVideoH relatedVideoH = new RelatedVideoH(mContext);
                        relatedVideoH.setData(mArticleItem.getId() + "", arrayList.get(i), fromTag);
                        nDcContainer.addView(relatedVideoH);
                        relateNewsItem = relatedVideoH;
                        break;
                    // Codes 1004 and 1005 build the same comment component, and the widget code
                    // itself is not passed to it.
                    case 1004:
                    case 1005:
                        //评论框 评论模块
                        CommentComponent comment = new CommentComponent(mContext, supportFragmentManager, fromTag);

                        relateNewsItem = comment;
                        comment.setDetailComponent(mArticleItem, arrayList.get(i));
                        nDcContainer.addView(relateNewsItem);
                        break;
                    case 1007:
                    case 1013:
                        //直播 回看
                        ComponentLiveLookBackView componentLiveLookBackView = new ComponentLiveLookBackView(mContext, arrayList.get(i).getWidget());
                        relateNewsItem = componentLiveLookBackView;
                        componentLiveLookBackView.setData(mArticleItem, mArticleItem.getId() + "", arrayList.get(i),
                                mArticleItem.getVid(), fromTag);
                        nDcContainer.addView(relateNewsItem);
                        break;
                    case 1010:
                        //网络相关新闻
                        ComponentRecommendNewsView componentRecommendNewsView = new ComponentRecommendNewsView(mContext);
                        componentRecommendNewsView.showSwitch = mArticleItem.mShowSwitch;
                        componentRecommendNewsView.setData(mArticleItem.getId() + "", arrayList.get(i), fromTag);
                        nDcContainer.addView(componentRecommendNewsView);
                        relateNewsItem = componentRecommendNewsView;
                        break;
                    case 1014:
                        //网络视频介绍，类型为 1 的稿件不显示
                        if (mArticleItem.getType() != 1) {
                            PartVideoIntroduction partVideoIntroduction = new PartVideoIntroduction(mContext);
                            relateNewsItem = partVideoIntroduction;
                            partVideoIntroduction.setData(mArticleItem, arrayList.get(i));
                            nDcContainer.addView(relateNewsItem);
                        }
                        break;
                    case 1015:
                        //合辑投稿
                        RelativeBaoLiao relativeBaoLiao = new RelativeBaoLiao(mContext, args.length > 2 && args[2] instanceof View ? (View) args[2] : null);
                        relateNewsItem = relativeBaoLiao;
                        // args[1] goes through String.valueOf, so a null entry becomes "null" and
                        // a missing entry becomes an empty string.
                        relativeBaoLiao.bindData(mArticleItem, arrayList.get(i), args.length > 1 ? String.valueOf(args[1]) : "");
                        nDcContainer.addView(relateNewsItem);
                        break;

                    case 1006:
                        // The container is hidden before anything below can fail, so it stays
                        // hidden even if the fragment is never shown.
                        nDcContainer.setVisibility(View.GONE);
                        ComponentLiveListFragment componentLiveListFragment = new ComponentLiveListFragment();
                        // Callers using code 1006 must pass a GetProgramData as args[0]. A missing
                        // entry or a wrong type throws, the outer catch logs it, and no fragment
                        // is committed.
                        componentLiveListFragment.programGetHandle = (ComponentLiveListFragment.GetProgramData) args[0];

                        Bundle bundle = new Bundle();
                        bundle.putString("componentId", (arrayList.get(i).getId()) + "");
                        bundle.putString("article_id", mArticleItem.getId() + "");
                        // needPay is true exactly when the article has a non-empty goods id.
                        bundle.putBoolean("needPay", !TextUtils.isEmpty(mArticleItem.getGoodsID()));
                        bundle.putString("vid", mArticleItem.getVid());
                        bundle.putString("channelName", mArticleItem.getTitle());
                        bundle.putParcelable("item", mArticleItem);

                        componentLiveListFragment.setArguments(bundle);

                        FragmentTransaction tr = supportFragmentManager.beginTransaction();

                        // Requires mContext to be an Activity whose layout contains
                        // liveListContent and scrollContent. An exception here is printed, and the
                        // transaction is not committed.
                        try {
                            ((Activity) mContext).getWindow().getDecorView().findViewById(R.id.liveListContent).setVisibility(View.VISIBLE);
                            ((Activity) mContext).getWindow().getDecorView().findViewById(R.id.scrollContent).setVisibility(View.GONE);

                            // Replacing under a fixed tag keeps one such fragment in
                            // liveListContent. commitNowAllowingStateLoss applies the change
                            // synchronously, even after the state has been saved.
                            tr.replace(R.id.liveListContent, componentLiveListFragment, "ComponentLiveListFragment");
                            tr.show(componentLiveListFragment);
                            tr.commitNowAllowingStateLoss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                }

                // Each added view starts fully transparent and animates to alpha 1 after an 800 ms
                // delay. Views from one call get the same delay, so they fade in together.
                if (relateNewsItem != null) {
                    relateNewsItem.setAlpha(0);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(relateNewsItem, "alpha", 1);
                    objectAnimator.setStartDelay(800);
                    objectAnimator.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, e.toString());
            }
        }
    }

}
