/*
 * Shows the program list for one live-audio tab and turns a tap into a local "PlayAction"
 * broadcast that carries the chosen program. initOther picks the adaptor from the chatStyle and
 * fullScreen arguments and wires the click handling. It also registers a receiver for
 * "UpdateState" and "UpdateChoose" and loads the list passed in under "Program". After a tap, the
 * caller's close listener runs, and in chat style the host activity finishes.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;

import java.util.List;

public class AudioProgramItemFragment extends LiveProgramItemFragment {

    public View.OnClickListener closeListener;

    @Override
    protected void initOther() {
        // chatStyle takes priority over fullScreen. A missing fullScreen argument is false, which
        // gives LiveProgramAdaptor1.
        boolean fullScreen = getFragmentArguments().getBoolean("fullScreen");
        boolean chatStyle = getFragmentArguments().getBoolean("chatStyle");
        if (chatStyle){
            liveProgramAdaptor = new LiveProgramChatAdaptor(getActivity());
        }else if(!fullScreen) {
            liveProgramAdaptor = new LiveProgramAdaptor1(getActivity(), true);
        }else {
            liveProgramAdaptor = new LiveProgramAdaptor(getActivity());
        }
        programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so subtracting them gives the adaptor
                // index. For example, with one header, position 3 maps to item 2.
                int realPosition = position - programList.getHeaderViewsCount();
                ProgramListItem item = liveProgramAdaptor.getItem(realPosition);

                // Programs that have not started yet only show a toast and are never played.
                if (ProgramListItem.GuideItemState.COMING_SOON == ProgramListItem.getItemState(item)) {
                    ToastUtil.show(getContext(), "还没到播放时间");
                    return;
                }
                if(chatStyle){
                    if (item == null) {
                        return;
                    }
                }else {
                    // Outside chat style, tapping the row that is already selected does nothing,
                    // which avoids replaying the same program.
                    if (item == null || ((LiveProgramAdaptor) liveProgramAdaptor).selectedIndex == realPosition) {
                        return;
                    }
                }

                ((LiveProgramAdaptor) liveProgramAdaptor).selectedIndex = realPosition;
                liveProgramAdaptor.notifyDataSetChanged();
                Intent broad = new Intent();
                broad.setAction("PlayAction");
                broad.putExtra("data", item);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broad);
                sendUpdateChoose();
                // The close listener gets the tapped row view, not a close button.
                if(closeListener!=null) {closeListener.onClick(view);}

                if(chatStyle){
                    getActivity().finish();
                }
            }
        });


        liveReplayBroadcast = new LiveReplayBroadcast();
        liveReplayBroadcast.updateListState = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("UpdateState");
        filter.addAction("UpdateChoose");
        // The receiver is registered on the activity, and updateListState points back at this
        // fragment.
        getActivity().registerReceiver(liveReplayBroadcast, filter);

        List<ProgramListItem> program = (List<ProgramListItem>) getFragmentArguments().getSerializable("Program");
        if (program != null) {
            setListData(program);
        }
        ((LiveProgramAdaptor)liveProgramAdaptor).replayStrId= R.string.audio_replay;
    }

    // 获取正在播放，即将播放图标更新
    @Override
    protected ProgramListItem updateLiveLabelDelay(int listViewIndex) {
        // Only delegates to the parent, so behaviour matches LiveProgramItemFragment.
        return super.updateLiveLabelDelay(listViewIndex);
    }

}
