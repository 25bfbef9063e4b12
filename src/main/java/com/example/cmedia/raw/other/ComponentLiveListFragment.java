package com.example.cmedia.raw.other;

import android.widget.ListView;

import com.example.cmedia.raw.other.LiveProgramListReciver.ProgramWeekItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The schedule of a live channel shown as a component of its detail page (widget 1006): the day
 * tabs of LiveProgramTableFragment for the article passed as "item". It hands the schedule to the
 * page (programGetHandle, and setPrograms when the page is a VideoLiveDetailActivity) and keeps
 * the programme being played highlighted (playingTab, playingIndex).
 */
public class ComponentLiveListFragment extends LiveProgramTableFragment {

    /** The days of the schedule as last received, in tab order. */
    protected List<ProgramWeekItem> days = new ArrayList<>();
    /** Tab and row of the highlighted programme; -1 while none is. */
    protected int playingTab = -1;
    protected int playingIndex = -1;

    @Override
    protected void getArgs() {
        super.getArgs();
        // NewsDetailComponentUtils passes the article as "item"; a saved state has it as "data".
        if (articleItem == null && getFragmentArguments() != null) {
            articleItem = getFragmentArguments().getParcelable("item");
        }
    }

    @Override
    public void success(LiveProgramListReciver result) {
        if (result.state && result.programListItems != null) {
            days = result.programListItems;
        }
        super.success(result);
        // The middle tab is today: its programmes drive the player's list and auto-advance.
        List<ProgramListItem> today = getDayPrograms(middle);
        if (today != null && getActivity() instanceof VideoLiveDetailActivity) {
            ((VideoLiveDetailActivity) getActivity()).setPrograms(today);
        }
        setPlay();
    }

    @Override
    public void selectLiveTableChild(int tabIndex, int vodIndex) {
        playingTab = tabIndex;
        playingIndex = vodIndex;
        super.selectLiveTableChild(tabIndex, vodIndex);
    }

    /**
     * The player is ready: unless a programme is highlighted already, the one on air now is.
     */
    public void setPlay() {
        if (playingTab < 0) {
            ProgramListItem live = findProgramAt(System.currentTimeMillis());
            if (live != null) {
                freshAdapter(live);
            }
        }
    }

    /**
     * Highlights the programme (matched by id) in its day's list.
     */
    public void freshAdapter(ProgramListItem item) {
        if (item == null) {
            return;
        }
        for (int tab = 0; tab < days.size(); tab++) {
            List<ProgramListItem> programs = days.get(tab).programList;
            for (int i = 0; programs != null && i < programs.size(); i++) {
                if (programs.get(i).getId() == item.getId()) {
                    selectLiveTableChild(tab, i);
                    return;
                }
            }
        }
    }

    /**
     * The player seeks to timeStamp (-1: back to live, i.e. now). Returns the programme airing at
     * that time, or null; a replay seek highlights it here, the return to live is highlighted by
     * the page.
     */
    public ProgramListItem setPlayingStartTime(long timeStamp) {
        long time = timeStamp == -1 ? System.currentTimeMillis() : timeStamp;
        ProgramListItem item = findProgramAt(time);
        if (item != null && timeStamp != -1) {
            freshAdapter(item);
        }
        return item;
    }

    /**
     * Shows the highlighted programme: its day's tab, its row in view.
     */
    public void scrollToPosition() {
        if (playingTab < 0 || contentFragmentAdapter == null || playingTab >= contentFragmentAdapter.getCount()) {
            return;
        }
        if (mCatalogItemContainer != null && mCatalogItemContainer.getTabAt(playingTab) != null) {
            mCatalogItemContainer.getTabAt(playingTab).select();
        }
        LiveProgramItemFragment fragment = (LiveProgramItemFragment) contentFragmentAdapter.getItem(playingTab);
        ListView list = fragment.programList;
        if (list != null && playingIndex >= 0) {
            list.setSelection(playingIndex + list.getHeaderViewsCount());
        }
    }

    protected List<ProgramListItem> getDayPrograms(int tab) {
        return tab >= 0 && tab < days.size() ? days.get(tab).programList : null;
    }

    /**
     * The programme whose start is at or before time and whose end is after it.
     */
    protected ProgramListItem findProgramAt(long time) {
        for (ProgramWeekItem day : days) {
            for (int i = 0; day.programList != null && i < day.programList.size(); i++) {
                ProgramListItem item = day.programList.get(i);
                Date start = DateParse.parseDate(item.getStarttime(), null);
                Date end = DateParse.parseDate(item.getEndtime(), null);
                if (start != null && end != null && time >= start.getTime() && time < end.getTime()) {
                    return item;
                }
            }
        }
        return null;
    }
}
