/*
 * Shows a strip of day tabs for a live channel's program schedule, with one
 * LiveProgramItemFragment page per tab created by getViewContentFragment. getArgs reads the
 * article item and an optional preloaded week list, and initView then requests the schedule
 * through VideoLiveProgramListInvoker only when nothing was preloaded. success builds the tab
 * labels in one of three ways (weekday names, day titles from the result, or dates around today),
 * rebuilds the tabs through the base class, gives each page its day's programs and passes them to
 * programGetHandle. fault falls back to date labels with emptied pages. The shared field middle
 * marks the "today" tab, which is selected at once and again one second later.
 */
package com.example.cmedia.raw.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.cmedia.R;
import com.example.cmedia.raw.other.LiveProgramListReciver.ProgramWeekItem;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveProgramTableFragment extends
		TableCatalogItemsFragmentBase<SimpleNavigateItem> implements
		DataInvokeCallBack<LiveProgramListReciver> {

	protected ArticleItem articleItem;
	protected ArrayList<ProgramWeekItem> programListItems;

	protected int chooseDateIndex = 0;

	/**
	 * Index of the tab labelled today, recomputed by every label builder: 7 items give 3, 13 items
	 * give 6, and even counts round down (6 gives 2).
	 */
	public int middle = 3;

	VideoLiveProgramListInvoker liveProgramListInvoker;

	public static final String Program = "Program";

	@Override
	protected void getArgs() {
		navigateItems = new ArrayList<SimpleNavigateItem>();
		// Read under the same "data" key that onSaveInstanceState writes, so the article survives
		// recreation.
		articleItem = getFragmentArguments().getParcelable("data");
		programListItems = (ArrayList<ProgramWeekItem>) getFragmentArguments()
				.getSerializable(Program);
	}

	/**
	 * @param size
	 *            日历大小
	 * */
	public void intCalender(int size) {

		navigateItems.clear();
		// For size 7 this is (7-1)/2 = 3, giving three days before today and three after.
		middle = (size - 1) / 2;
		// Indexed with DateParse.getWeek(calendar) - 1, so that result is used as a 1-based
		// position in this array.
		String[] dateStr = getResources().getStringArray(R.array.weekdaynames);
		for (int i = 0; i < size; i++) {
			SimpleNavigateItem navigateItem = new SimpleNavigateItem();
			navigateItem.index = i;
			// A fresh Calendar each pass means every offset is applied to today rather than piling
			// up across iterations.
			Calendar calendar = Calendar.getInstance();
			int date = calendar.get(Calendar.DAY_OF_MONTH);
			if (i < middle) {
				int vlue = middle - i;
				// Calendar is lenient by default, so a day before the 1st rolls into the previous
				// month, e.g. the 2nd minus 3 days lands on the second-to-last day of the previous
				// month.
				calendar.set(Calendar.DAY_OF_MONTH, date - vlue);
				int week = calendar.get(Calendar.DAY_OF_WEEK);
				navigateItem.name = dateStr[DateParse.getWeek(calendar) - 1];
			} else if (i > middle) {
				int vlue = i - middle;
				calendar.set(Calendar.DAY_OF_MONTH, date + vlue);
				int week = calendar.get(Calendar.DAY_OF_WEEK);
				navigateItem.name = dateStr[DateParse.getWeek(calendar) - 1];
			} else {
				navigateItem.name = getResources().getString(R.string.today);
			}
			navigateItems.add(navigateItem);
		}

	}

	public void initView() {
		super.initView();
		getProgramList();
	}

	protected void getProgramList() {
		liveProgramListInvoker = new VideoLiveProgramListInvoker(this);
		// The invoker is always created so onDestroy has something to release, but the request is
		// only sent when no non-empty list came in through the arguments.
		if (programListItems == null || programListItems.size() == 0) {
			liveProgramListInvoker.getLiveVideoProgramList(articleItem);
		}

	}

	public void setDatePrograms(List<ProgramWeekItem> dayPrograms) {
		if (navigateItems == null) {
			navigateItems = new ArrayList<SimpleNavigateItem>();
		}
		navigateItems.clear();
		// The middle entry is labelled today whatever its title says, e.g. five days give index 2.
		middle = (dayPrograms.size() - 1) / 2;
		for (int i = 0; i < dayPrograms.size(); i++) {
			SimpleNavigateItem navigateItem = new SimpleNavigateItem();
			navigateItem.index = i;
			if (i == middle) {
				navigateItem.name = getResources().getString(R.string.today);
			} else {
				navigateItem.name = dayPrograms.get(i).getTitle();
			}
			navigateItems.add(navigateItem);
		}
	}

	public void setDefaultProgramsList() {
		navigateItems.clear();
		// A fixed 13 tabs with today at index 6: six days before and six after.
		middle = 6;
		int dayThere = 13;
		Date nowDate = new Date();
		long nowTime = nowDate.getTime();
		String pattern = getActivity().getString(
				R.string.program_date_formate);
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		for (int i = 0; i < dayThere; i++) {
			long gap = middle - i;
			// gap is positive for earlier days and negative for later ones: i=0 gives gap 6, six
			// days back, and i=12 gives gap -6, six days ahead, counted in milliseconds.
			long index = nowTime - gap * 24 * 60 * 60 * 1000l;
			SimpleNavigateItem navigateItemItem = new SimpleNavigateItem();
			navigateItemItem.index = i;
			if (i == middle) {
				navigateItemItem.name = getResources()
						.getString(R.string.today);
			} else {
				navigateItemItem.name = format.format(new Date(index));
			}
			navigateItems.add(navigateItemItem);
		}

	}

	// 默认选择今天
	public void choooseMiddle() {
		// Expects the tab layout to already hold at least middle+1 tabs, so it is only called
		// after setTabLayoutData.
		mCatalogItemContainer.getTabAt(middle).select();
	}

	@Override
	public void success(LiveProgramListReciver result) {
		// A result counts only when its state flag is set and its list is non-null. Anything else
		// goes through fault.
		if (result.state && result.programListItems != null) {
			if (result.programListItems.size() > 0) {
				// An empty first title switches to seven weekday labels no matter how many days
				// the result holds.
				if(result.programListItems.get(0).getTitle() == null
						|| TextUtils.isEmpty(result.programListItems.get(0)
						.getTitle())){
					intCalender(7);
				}else{
					setDatePrograms(result.programListItems);
				}
				
			} else {
				setDefaultProgramsList();
			}
			super.setTabLayoutData();
			choooseMiddle();
			allProgramList.clear();
			int i = 0;
			for(ProgramWeekItem day:result.programListItems){	
				LiveProgramItemFragment fragment = (LiveProgramItemFragment) contentFragmentAdapter
						.getItem(i);
				if(fragment == null)
					continue;
				fragment.setListData(day.programList);
				// The key is the tab label at the same position, so allProgramList pairs each
				// label with its day's programs in tab order.
				String key = navigateItems.get(i).name;
				LinkedHashMap<String, List<ProgramListItem>> val = new LinkedHashMap<String, List<ProgramListItem>>();
				val.put(key, day.programList);
				i++;
				allProgramList.add(val);
			}
			// Selects today's tab again one second later, after storing it as lastSelectIndex in
			// the base class.
			mRootView.postDelayed(new Runnable() {

				@Override
				public void run() {
					lastSelectIndex = middle;
					mCatalogItemContainer.getTabAt(middle).select();
				}
			}, 1000);
			
			// With no listener set, the collected list is cleared rather than kept.
			if(programGetHandle != null){
				programGetHandle.getProgram(allProgramList);
			}else if(allProgramList != null){
				allProgramList.clear();
			}

		} else {
			fault(null);
		}
	}

	/**
	 * Receives one single-entry map per day, tab label to that day's programs, in tab order.
	 */
	public interface GetProgramData {
		void getProgram(List<Map<String, List<ProgramListItem>>> data);
	}

	/**
	 * Reused across results and cleared at the start of each successful load.
	 */
	ArrayList<Map<String, List<ProgramListItem>>> allProgramList = new ArrayList<Map<String, List<ProgramListItem>>>();
	public GetProgramData programGetHandle;

	@Override
	public void fault(Object msg) {
		// Fallback path: date labels around today, then every page is given a null list.
		setDefaultProgramsList();
		super.setTabLayoutData();
		mCatalogItemContainer.getTabAt(middle).select();
		for (int i = 0; i < contentFragmentAdapter.getCount(); i++) {
			((LiveProgramItemFragment) contentFragmentAdapter.getItem(i))
					.setListData(null);
		}

		mRootView.postDelayed(new Runnable() {

			@Override
			public void run() {
				lastSelectIndex = middle;
				mCatalogItemContainer.getTabAt(middle).select();
			}
		}, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the invoker before dropping it.
		if (liveProgramListInvoker != null) {
			liveProgramListInvoker.destory();
		}
		liveProgramListInvoker = null;
	}

	@Override
	protected void setCatalogItemContentList(FragmentManager fm,
			ArrayList<Fragment> fragmentList) {
		super.setCatalogItemContentList(fm, fragmentList);
		// Setting the limit to the page count keeps every day page alive instead of recreating the
		// neighbouring ones.
		mContentViewPager.setOffscreenPageLimit(fragmentList.size());
	}

	@Override
	public Fragment getViewContentFragment(SimpleNavigateItem navigateItem) {
		LiveProgramItemFragment liveProgramItemFragment = new LiveProgramItemFragment();
		liveProgramItemFragment.liveTableIndex = navigateItem.index;
		Bundle bundle = new Bundle();
		bundle.putParcelable("data", navigateItem);
		// Preloaded lists are used only when their count matches the tab count, so each tab index
		// maps to one day. A null day list is replaced by an empty one.
		if (programListItems != null
				&& programListItems.size() == navigateItems.size()) {
			List<ProgramListItem> objs = programListItems
					.get(navigateItem.index).programList;
			bundle.putSerializable(Program,
					(Serializable) (objs == null ? new ArrayList<ProgramListItem>()
							: objs));
		}

		liveProgramItemFragment.setArguments(bundle);
		return liveProgramItemFragment;
	}

	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_livedetail_fragment;
	}

	@Override
	protected RadioButtonX createRadioButtonItem(
			final SimpleNavigateItem navitem) {
		// Unchecked text uses a fixed colour and checked text uses the colour from the server
		// config. The underline drawable is sized later, once the button has a width.
		final RadioButtonX returnVal = super.createRadioButtonItem(navitem);
		returnVal.setText(navitem.name);
		int black = getResources().getColor(R.color.light_black_color);
		returnVal.setTextColor(black);
		returnVal.uncheckedTextColor = black;
		int red = Color.parseColor(AppFactoryGlobalConfig
				.getAppServerConfigInfo(getActivity()).getColor());
		returnVal.checkedTextColor = red;
		returnVal.drawableType = 4;
		returnVal.setTextSize(12);
		// The listener removes itself on the first pre-draw, so the scaling runs once, when
		// getMeasuredWidth is known.
		returnVal.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						returnVal.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						BitmapDrawable checkLine=(BitmapDrawable) getResources().getDrawable(R.drawable.msgcenter_checkdrawable);
						Bitmap header=null;
						// If scaling throws, the unscaled bitmap is used instead.
						try {
							header=BitmapUtil.zoomBitmap(checkLine.getBitmap(), returnVal.getMeasuredWidth(), checkLine.getBitmap().getHeight());
						} catch (Exception e) {
							header=checkLine.getBitmap();
							e.printStackTrace();
						}
						// Separate drawables for the checked and unchecked states, both wrapping
						// the same bitmap.
						final BitmapDrawable header1=new BitmapDrawable(getResources(),header);
						final BitmapDrawable header2=new BitmapDrawable(getResources(),header);
						returnVal.checkedDrawable =header1;
						returnVal.uncheckedDrawable = header2;

						returnVal.updateEffDrawable();
						returnVal.setTint(
								AppFactoryGlobalConfig
										.getAppServerConfigInfo(
												getActivity()).getMainColor(),
								0);

						return true;
					}
				});
		return returnVal;
	}

	@Override
	protected TableCatalogItemsFragmentBase<SimpleNavigateItem>.RadioButtonCheckeChangedListener getRadioButtonCheckeChangedListener(
			RadioButtonX radioButtonX, int currIndex) {
		return new RadioButtonCheckeChangedListenerX(radioButtonX, currIndex);
	}

	protected void invalidateRadioButtonsPadding() {
		int margin = getResources().getDimensionPixelSize(
				R.dimen.appfactory_liveprogramtable_btnmargin);
		int topLength = topContainer.getMeasuredWidth();
		int tabLength = mCatalogItemContainer.getMeasuredWidth();
	}

	/**
	 * Bolds the text of the checked tab and un-bolds it otherwise, after the base listener has
	 * done its work.
	 */
	private class RadioButtonCheckeChangedListenerX extends
			TableCatalogItemsFragmentBase<SimpleNavigateItem>.RadioButtonCheckeChangedListener {

		public RadioButtonCheckeChangedListenerX(RadioButtonX radioButtonX,
				int currIndex) {
			super(radioButtonX, currIndex);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			super.onCheckedChanged(buttonView, isChecked);

			if (isChecked) {
				radioButtonX.getPaint().setFakeBoldText(true);
			} else {
				radioButtonX.getPaint().setFakeBoldText(false);
			}
		}
	}

	public void selectLiveTableChild(int tabIndex, int vodIndex) {

		// Nothing happens without pages or when tabIndex is past the last page. A negative
		// tabIndex matches no page, so every adaptor gets -1.
		if (contentFragmentAdapter != null
				&& contentFragmentAdapter.getCount() != 0
				&& tabIndex < contentFragmentAdapter.getCount()) {
			for (int i = 0; i < contentFragmentAdapter.getCount(); i++) {
				LiveProgramItemFragment fragment = (LiveProgramItemFragment) contentFragmentAdapter
						.getItem(i);
				// Only the page at tabIndex keeps vodIndex as its selected row. Every other page
				// is reset to -1, and all pages are then told which tab is chosen.
				if (tabIndex == i) {
					((LiveProgramAdaptor) fragment.liveProgramAdaptor).selectedIndex = vodIndex;
				} else {
					((LiveProgramAdaptor) fragment.liveProgramAdaptor).selectedIndex = -1;
				}

				fragment.updateChoosePlayIndex(tabIndex);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Saved under "data", the key getArgs reads back.
		if (articleItem != null) {
			outState.putParcelable("data", articleItem);
		}
		super.onSaveInstanceState(outState);
	}
}
