package com.example.cmedia.raw.other;

/**
 * A programme as the channel list shows it: its name and time span, and its state.
 */
public class ProgramListItemX {
    public String name;
    public String starttime;
    public String endtime;
    public ProgramListItem.GuideItemState state;

    public void parse(ProgramListItem item) {
        name = item.getName();
        starttime = item.getStarttime();
        endtime = item.getEndtime();
        state = ProgramListItem.getItemState(item);
    }
}
