/*
 * Builds ViewPager pages, one per CardListData. Each page's layout is chosen by the card's type
 * string, and it is filled from whichever ListBean in that card's list is marked selected. With
 * more than one card, getCount reports a fixed 200 pages and instantiateItem maps each page onto
 * the card list by modulo, so swiping cycles through the cards. Each page is a freshly inflated
 * view that is added to the container and returned as its own key. isViewFromObject matches on
 * that key and destroyItem removes it. Tapping a page reports the real card index, not the pager
 * position.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XCardCircleProgressView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.util.NumberUtil;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardIndustrialParkPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.CardListData> infoList;
    private OnItemClickListener onItemClickListener;

    public XCardIndustrialParkPagerAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.CardListData> infoList, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.onItemClickListener = onItemClickListener;
    }

    // Page count reported when there is more than one card, so the pager can loop
    private int itemCount = 200;

    @Override
    public int getCount() {
        // For example, 3 cards report 200 pages, 1 card reports 1 and an empty list reports 0, so
        // a single card never loops.
        return infoList.size() > 1 ? itemCount : infoList.size();
    }

    /**
     * Callers use this to map a pager position back to a card, e.g. pager position 7 with 3 cards
     * is card 7 % 3 = 1.
     */
    public int getRealCount() {
        return infoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object is the page view itself, as returned by instantiateItem.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 5 with 3 cards gives card 2. getCount is 0 for an empty list, so
        // the pager never asks for a page and the modulo is never taken by zero.
        int realPosition = position % infoList.size();
        XCardInfoTabInfo.DataBean.CardListData cardListData = infoList.get(realPosition);
        // This generic layout is only kept when the type matches none of the cases below; it is
        // then added without any fields filled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item, container, false);
        switch (cardListData.getType()) {
            case "0":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_0, container, false);
                refreshView0(view, cardListData.getList());
                break;
            // Types "1", "2" and "4" share the item_4 layout and refreshView4.
            case "1":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_4, container, false);
                refreshView4(view, cardListData.getList());
                break;
            case "2":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_4, container, false);
                refreshView4(view, cardListData.getList());
                break;
            case "3":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_3, container, false);
                refreshView3(view, cardListData.getList());
                break;
            case "4":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_4, container, false);
                refreshView4(view, cardListData.getList());
                break;
            // Type "5" has its own layout but is filled by refreshView3, so item_5 must contain
            // every id that refreshView3 looks up.
            case "5":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_5, container, false);
                refreshView3(view, cardListData.getList());
                break;
            case "6":
                view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_park_pager_item_6, container, false);
                refreshView6(view, cardListData.getList());
                break;
        }
        // Reports realPosition, so listeners get an index into infoList whichever looping copy of
        // the page was tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(realPosition);
                }
            }
        });
        // The pager shows only views added here; destroyItem removes the same view.
        container.addView(view);
        return view;
    }

    /**
     * Looks up all views first, then fills them from each selected item. If several items are
     * selected, the last one overwrites the others. If none is selected, the views keep their
     * layout defaults.
     */
    private void refreshView0(View parentView, List<XCardInfoTabInfo.DataBean.CardListData.ListBean> cardListDataList) {
        TextView value1_tv = parentView.findViewById(R.id.value1_tv);
        TextView title1_tv = parentView.findViewById(R.id.title1_tv);
        XCardCircleProgressView progress_1 = parentView.findViewById(R.id.progress_1);

        TextView value2_tv = parentView.findViewById(R.id.value2_tv);
        TextView title2_tv = parentView.findViewById(R.id.title2_tv);

        TextView value3_tv = parentView.findViewById(R.id.value3_tv);
        TextView title3_tv = parentView.findViewById(R.id.title3_tv);
        XCardCircleProgressView value3_progress = parentView.findViewById(R.id.progress_2);

        TextView value4_tv = parentView.findViewById(R.id.value4_tv);
        TextView title4_tv = parentView.findViewById(R.id.title4_tv);

        TextView value5_tv = parentView.findViewById(R.id.value5_tv);
        TextView title5_tv = parentView.findViewById(R.id.title5_tv);

        ImageView progress_3 = parentView.findViewById(R.id.progress_3);
        TextView value6_tv = parentView.findViewById(R.id.value6_tv);
        TextView title6_tv = parentView.findViewById(R.id.title6_tv);

        TextView value7_tv = parentView.findViewById(R.id.value7_tv);
        TextView title7_tv = parentView.findViewById(R.id.title7_tv);

        ImageView progress_4 = parentView.findViewById(R.id.progress_4);
        TextView value8_tv = parentView.findViewById(R.id.value8_tv);
        TextView title8_tv = parentView.findViewById(R.id.title8_tv);
        for (int i = 0; i < cardListDataList.size(); i++) {
            XCardInfoTabInfo.DataBean.CardListData.ListBean itemBean = cardListDataList.get(i);
            if (itemBean.isSelected()) {
                XCardInfoTabInfo.DataBean.CardListData.ListBean.CardDataBean cardDataBean = itemBean.getCardData();
                value1_tv.setText(String.format("%s%s", cardDataBean.getValue1(), cardDataBean.getUnit1()));
                title1_tv.setText(cardDataBean.getTitle1());
                // An empty value gives progress 0 without parsing; otherwise the value goes
                // through NumberUtil.safeParseFloat.
                progress_1.setProgress(TextUtils.isEmpty(cardDataBean.getValue1()) ? 0 : NumberUtil.safeParseFloat(cardDataBean.getValue1()));
                value2_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue2(), 20, 12));
                // The unit goes in parentheses after the title, e.g. title "A" and unit "B" give
                // "A(B)".
                title2_tv.setText(String.format("%s(%s)", cardDataBean.getTitle2(), cardDataBean.getUnit2()));
                value3_tv.setText(cardDataBean.getValue3());
                title3_tv.setText(cardDataBean.getTitle3());
                value3_progress.setProgress(TextUtils.isEmpty(cardDataBean.getValue3()) ? 0 : NumberUtil.safeParseFloat(cardDataBean.getValue3()));
                value4_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue4(), 20, 12));
                title4_tv.setText(String.format("%s(%s)", cardDataBean.getTitle4(), cardDataBean.getUnit4()));
                value5_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue5(), 18, 11));
                title5_tv.setText(String.format("%s(%s)", cardDataBean.getTitle5(), cardDataBean.getUnit5()));

                // The bar's height is 0 and it is sized by layout weight within its LinearLayout
                // parent. Value6 becomes the weight, capped at 100: "130" gives 100, "45" gives 45
                // and an empty value gives 0. Only the upper bound is capped.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                params.weight = TextUtils.isEmpty(cardDataBean.getValue6()) ? 0 : (NumberUtil.safeParseFloat(cardDataBean.getValue6()) > 100 ? 100 : NumberUtil.safeParseFloat(cardDataBean.getValue6()));
                progress_3.setLayoutParams(params);
                // Value6 drives both this text and the bar above; the unit is appended after the
                // formatted number.
                value6_tv.setText(String.format("%s%s", TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue6(), 18, 11), cardDataBean.getUnit6()));
                title6_tv.setText(cardDataBean.getTitle6());
                value7_tv.setText(cardDataBean.getValue7());
                title7_tv.setText(String.format("%s(%s)", cardDataBean.getTitle7(), cardDataBean.getUnit7()));

                // Same weight rule as the first bar, here driven by value8 for progress_4.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                params1.weight = TextUtils.isEmpty(cardDataBean.getValue8()) ? 0 : (NumberUtil.safeParseFloat(cardDataBean.getValue8()) > 100 ? 100 : NumberUtil.safeParseFloat(cardDataBean.getValue8()));
                progress_4.setLayoutParams(params1);
                value8_tv.setText(String.format("%s%s", cardDataBean.getValue8(), cardDataBean.getUnit8()));
                title8_tv.setText(cardDataBean.getTitle8());
            }
        }
    }

    /**
     * Fills the pages for types "3" and "5". The ring is driven by value1, and slots 2 and 3 use
     * formatNumberWithDifferentSize with 15 and 12. Only selected items are applied, and if more
     * than one is selected the last one wins.
     */
    private void refreshView3(View parentView, List<XCardInfoTabInfo.DataBean.CardListData.ListBean> cardListDataList) {
        XCardCircleProgressView progress_pv = parentView.findViewById(R.id.progress_pv);
        TextView title1_tv = parentView.findViewById(R.id.title1_tv);
        TextView value1_tv = parentView.findViewById(R.id.value1_tv);

        TextView value2_tv = parentView.findViewById(R.id.value2_tv);
        TextView unit2_tv = parentView.findViewById(R.id.unit2_tv);
        TextView title2_tv = parentView.findViewById(R.id.title2_tv);

        TextView value3_tv = parentView.findViewById(R.id.value3_tv);
        TextView unit3_tv = parentView.findViewById(R.id.unit3_tv);
        TextView title3_tv = parentView.findViewById(R.id.title3_tv);
        for (int i = 0; i < cardListDataList.size(); i++) {
            XCardInfoTabInfo.DataBean.CardListData.ListBean itemBean = cardListDataList.get(i);
            if (itemBean.isSelected()) {
                XCardInfoTabInfo.DataBean.CardListData.ListBean.CardDataBean cardDataBean = itemBean.getCardData();
                // An empty value1 gives progress 0; otherwise it is parsed with safeParseFloat and
                // the same value is shown with its unit below.
                progress_pv.setProgress(TextUtils.isEmpty(cardDataBean.getValue1()) ? 0 : NumberUtil.safeParseFloat(cardDataBean.getValue1()));
                title1_tv.setText(cardDataBean.getTitle1());
                value1_tv.setText(String.format("%s%s", cardDataBean.getValue1(), cardDataBean.getUnit1()));
                value2_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue2(), 15, 12));
                unit2_tv.setText(cardDataBean.getUnit2());
                title2_tv.setText(cardDataBean.getTitle2());
                value3_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue3(), 15, 12));
                unit3_tv.setText(cardDataBean.getUnit3());
                title3_tv.setText(cardDataBean.getTitle3());
            }
        }
    }

    /**
     * Fills the pages for types "1", "2" and "4". Unlike refreshView3, the ring here follows
     * value2, not value1. As in the other refresh methods, the last selected item wins.
     */
    private void refreshView4(View parentView, List<XCardInfoTabInfo.DataBean.CardListData.ListBean> cardListDataList) {
        TextView value1_tv = parentView.findViewById(R.id.value1_tv);
        TextView unit1_tv = parentView.findViewById(R.id.unit1_tv);
        TextView title1_tv = parentView.findViewById(R.id.title1_tv);

        XCardCircleProgressView progress_pv = parentView.findViewById(R.id.progress_pv);
        TextView value2_tv = parentView.findViewById(R.id.value2_tv);

        TextView value3_tv = parentView.findViewById(R.id.value3_tv);
        TextView title3_tv = parentView.findViewById(R.id.title3_tv);

        TextView value4_tv = parentView.findViewById(R.id.value4_tv);
        TextView unit4_tv = parentView.findViewById(R.id.unit4_tv);
        TextView title4_tv = parentView.findViewById(R.id.title4_tv);
        for (int i = 0; i < cardListDataList.size(); i++) {
            XCardInfoTabInfo.DataBean.CardListData.ListBean itemBean = cardListDataList.get(i);
            if (itemBean.isSelected()) {
                XCardInfoTabInfo.DataBean.CardListData.ListBean.CardDataBean cardDataBean = itemBean.getCardData();
                value1_tv.setText(cardDataBean.getValue1());
                unit1_tv.setText(cardDataBean.getUnit1());
                title1_tv.setText(cardDataBean.getTitle1());

                // An empty value2 gives progress 0 without parsing.
                progress_pv.setProgress(TextUtils.isEmpty(cardDataBean.getValue2()) ? 0 : NumberUtil.safeParseFloat(cardDataBean.getValue2()));
                value2_tv.setText(String.format("%s%s", cardDataBean.getValue2(), cardDataBean.getUnit2()));

                value3_tv.setText(String.format("%s%s", cardDataBean.getValue3(), cardDataBean.getUnit3()));
                title3_tv.setText(cardDataBean.getTitle3());

                value4_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue4(), 15, 12));
                unit4_tv.setText(cardDataBean.getUnit4());
                title4_tv.setText(cardDataBean.getTitle4());
            }
        }
    }

    /**
     * Fills the type "6" page, which has two rings: progress_1 follows value1 and progress_2
     * follows value4. Values 2 and 5 use sizes 20 and 12, values 3 and 6 use 18 and 11. The last
     * selected item wins.
     */
    private void refreshView6(View parentView, List<XCardInfoTabInfo.DataBean.CardListData.ListBean> cardListDataList) {
        XCardCircleProgressView progress_1 = parentView.findViewById(R.id.progress_1);
        TextView value1_tv = parentView.findViewById(R.id.value1_tv);
        TextView title1_tv = parentView.findViewById(R.id.title1_tv);

        TextView value2_tv = parentView.findViewById(R.id.value2_tv);
        TextView title2_tv = parentView.findViewById(R.id.title2_tv);
        TextView unit2_tv = parentView.findViewById(R.id.unit2_tv);

        TextView value3_tv = parentView.findViewById(R.id.value3_tv);
        TextView title3_tv = parentView.findViewById(R.id.title3_tv);
        TextView unit3_tv = parentView.findViewById(R.id.unit3_tv);

        XCardCircleProgressView progress_2 = parentView.findViewById(R.id.progress_2);
        TextView value4_tv = parentView.findViewById(R.id.value4_tv);
        TextView title4_tv = parentView.findViewById(R.id.title4_tv);

        TextView value5_tv = parentView.findViewById(R.id.value5_tv);
        TextView title5_tv = parentView.findViewById(R.id.title5_tv);
        TextView unit5_tv = parentView.findViewById(R.id.unit5_tv);


        TextView value6_tv = parentView.findViewById(R.id.value6_tv);
        TextView title6_tv = parentView.findViewById(R.id.title6_tv);
        TextView unit6_tv = parentView.findViewById(R.id.unit6_tv);
        for (int i = 0; i < cardListDataList.size(); i++) {
            XCardInfoTabInfo.DataBean.CardListData.ListBean itemBean = cardListDataList.get(i);
            if (itemBean.isSelected()) {
                XCardInfoTabInfo.DataBean.CardListData.ListBean.CardDataBean cardDataBean = itemBean.getCardData();
                progress_1.setProgress(TextUtils.isEmpty(cardDataBean.getValue1()) ? 0 : NumberUtil.safeParseFloat(cardDataBean.getValue1()));
                value1_tv.setText(String.format("%s%s", cardDataBean.getValue1(), cardDataBean.getUnit1()));
                title1_tv.setText(cardDataBean.getTitle1());

                value2_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue2(), 20, 12));
                title2_tv.setText(cardDataBean.getTitle2());
                unit2_tv.setText(cardDataBean.getUnit2());

                value3_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue3(), 18, 11));
                title3_tv.setText(cardDataBean.getTitle3());
                unit3_tv.setText(cardDataBean.getUnit3());

                // value4 is shown without a unit, while the same string drives the second ring.
                progress_2.setProgress(TextUtils.isEmpty(cardDataBean.getValue4()) ? 0 : NumberUtil.safeParseFloat(cardDataBean.getValue4()));
                value4_tv.setText(cardDataBean.getValue4());
                title4_tv.setText(cardDataBean.getTitle4());

                value5_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue5(), 20, 12));
                title5_tv.setText(cardDataBean.getTitle5());
                unit5_tv.setText(cardDataBean.getUnit5());

                value6_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(cardDataBean.getValue6(), 18, 11));
                title6_tv.setText(cardDataBean.getTitle6());
                unit6_tv.setText(cardDataBean.getUnit6());
            }
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added. Across the 200 looping positions, pages are
        // inflated and removed as the user scrolls, so every revisit builds a new view.
        container.removeView((View) object);
    }

    /**
     * Receives the index into the card list, from 0 to getRealCount() - 1.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
