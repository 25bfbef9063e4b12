package com.example.cmedia.raw.other;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;

import java.util.List;

/**
 * One day of a live channel's programme table. Tapping a programme that is on air or over sends
 * it (PlayAction, local broadcast) to the player and tells the other days (UpdateChoose) that
 * this day holds the choice, so they clear theirs.
 */
public class LiveProgramItemFragment extends BaseFragment implements LiveReplayBroadcast.UpdateListState {

    /**
     * This day's tab index in the table.
     */
    public int liveTableIndex;
    public LiveProgramAdaptor liveProgramAdaptor;
    protected ListView programList;
    protected LiveReplayBroadcast liveReplayBroadcast;
    /**
     * The programmes last given, shown again when the view is made again.
     */
    private List<ProgramListItem> pendingData;
    private boolean hasPending = false;

    @Override
    public int getLayoutResID() {
        return R.layout.live_program_item_fragment;
    }

    @Override
    protected void initView() {
        programList = findViewById(R.id.programList);
    }

    @Override
    protected void initOther() {
        liveProgramAdaptor = new LiveProgramAdaptor(getActivity());
        programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int realPosition = position - programList.getHeaderViewsCount();
                ProgramListItem item = liveProgramAdaptor.getItem(realPosition);
                if (item == null || realPosition == liveProgramAdaptor.selectedIndex) {
                    return;
                }
                if (ProgramListItem.GuideItemState.COMING_SOON == ProgramListItem.getItemState(item)) {
                    ToastUtil.show(getContext(), R.string.live_program_not_started);
                    return;
                }
                liveProgramAdaptor.selectedIndex = realPosition;
                liveProgramAdaptor.notifyDataSetChanged();
                Intent broad = new Intent(LiveReplayBroadcast.PlayAction);
                broad.putExtra("data", item);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broad);
                sendUpdateChoose();
            }
        });
        liveReplayBroadcast = new LiveReplayBroadcast();
        liveReplayBroadcast.updateListState = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(LiveReplayBroadcast.UpdateState);
        filter.addAction(LiveReplayBroadcast.UpdateChoose);
        getActivity().registerReceiver(liveReplayBroadcast, filter);
        if (hasPending) {
            setListData(pendingData);
        } else if (getFragmentArguments() != null && getFragmentArguments().getSerializable("Program") != null) {
            setListData((List<ProgramListItem>) getFragmentArguments().getSerializable("Program"));
        }
    }

    /**
     * Shows these programmes (null shows none). Before the view exists they are kept for it.
     */
    public void setListData(List<ProgramListItem> list) {
        pendingData = list;
        hasPending = true;
        if (programList == null || liveProgramAdaptor == null) {
            return;
        }
        liveProgramAdaptor.setData(list);
        if (programList.getAdapter() == null) {
            programList.setAdapter(liveProgramAdaptor);
        }
        // The programme on air now is brought into view.
        for (int i = 0; i < liveProgramAdaptor.getCount(); i++) {
            if (ProgramListItem.getItemState(liveProgramAdaptor.getItem(i)) == ProgramListItem.GuideItemState.LIVE) {
                programList.setSelection(i + programList.getHeaderViewsCount());
                break;
            }
        }
    }

    /**
     * Tells every day of the table that this day holds the chosen programme.
     */
    protected void sendUpdateChoose() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(LiveReplayBroadcast.UpdateChoose);
        intent.putExtra("index", liveTableIndex);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Redraws the on-air / to-come labels (time has moved on) and gives the programme at that list
     * row, or null.
     */
    protected ProgramListItem updateLiveLabelDelay(int listViewIndex) {
        if (liveProgramAdaptor == null) {
            return null;
        }
        liveProgramAdaptor.notifyDataSetChanged();
        int headers = programList == null ? 0 : programList.getHeaderViewsCount();
        return liveProgramAdaptor.getItem(listViewIndex - headers);
    }

    @Override
    public void updateListPlayState(int index) {
        updateLiveLabelDelay(index);
    }

    /**
     * Another day holds the choice: this day's is cleared.
     */
    @Override
    public void updateChoosePlayIndex(int chooseIndex) {
        if (liveProgramAdaptor == null) {
            return;
        }
        if (chooseIndex != liveTableIndex) {
            liveProgramAdaptor.selectedIndex = -1;
        }
        liveProgramAdaptor.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        if (liveReplayBroadcast != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(liveReplayBroadcast);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            liveReplayBroadcast.updateListState = null;
            liveReplayBroadcast = null;
        }
        programList = null;
        super.onDestroyView();
    }
}
