package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cmedia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The programmes of one day of a live channel: start time, name and state (on air, replay, still
 * to come). The chosen programme (selectedIndex) is drawn in the app's main colour.
 */
public class LiveProgramAdaptor extends BaseAdapter {

    protected Context mContext;
    protected List<ProgramListItem> data = new ArrayList<>();
    /**
     * The programme that plays now, -1 for none.
     */
    public int selectedIndex = -1;
    /**
     * The label of a programme that is over and can be played again.
     */
    public int replayStrId = R.string.live_program_replay;

    public LiveProgramAdaptor(Context context) {
        mContext = context;
    }

    public void setData(List<ProgramListItem> list) {
        data = list == null ? new ArrayList<ProgramListItem>() : list;
        notifyDataSetChanged();
    }

    public List<ProgramListItem> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Null for a position outside the list (a header or footer row).
     */
    @Override
    public ProgramListItem getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected int getRowLayout() {
        return R.layout.live_program_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getRowLayout(), parent, false);
        }
        ProgramListItem item = getItem(position);
        TextView time = convertView.findViewById(R.id.programTime);
        TextView name = convertView.findViewById(R.id.programName);
        TextView state = convertView.findViewById(R.id.programState);
        time.setText(startClock(item.starttime));
        name.setText(item.name);
        ProgramListItem.GuideItemState itemState = ProgramListItem.getItemState(item);
        if (itemState == ProgramListItem.GuideItemState.LIVE) {
            state.setText(R.string.live_program_living);
        } else if (itemState == ProgramListItem.GuideItemState.REPLAY) {
            state.setText(replayStrId);
        } else {
            state.setText(R.string.live_program_coming);
        }
        int color = position == selectedIndex
                ? AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor()
                : mContext.getResources().getColor(R.color.live_program_text);
        time.setTextColor(color);
        name.setTextColor(color);
        state.setTextColor(color);
        return convertView;
    }

    /**
     * "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time; other text is shown as it is.
     */
    protected static String startClock(String time) {
        if (time == null) {
            return "";
        }
        int space = time.indexOf(' ');
        String clock = space >= 0 ? time.substring(space + 1) : time;
        return clock.length() > 5 && clock.charAt(2) == ':' ? clock.substring(0, 5) : clock;
    }
}
