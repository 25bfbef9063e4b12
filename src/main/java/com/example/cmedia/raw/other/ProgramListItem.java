package com.example.cmedia.raw.other;

import java.io.Serializable;
import java.util.Date;

/**
 * A programme of a live channel's schedule: name, start and end ("yyyy-MM-dd HH:mm:ss"), whether
 * it is on air (isPlaying 1), the cover shown while it waits, and playerStart, the time a replay
 * of it was started from (0 = none).
 */
public class ProgramListItem implements Serializable {
    public enum GuideItemState {
        COMING_SOON, LIVE, REPLAY
    }

    public long id;
    public String name;
    public String starttime;
    public String endtime;
    public int isPlaying;
    public String placeholder;
    public long playerStart;

    /**
     * Whether the programme is still to come, on air now, or over (a replay).
     */
    public static GuideItemState getItemState(ProgramListItem item) {
        long now = System.currentTimeMillis();
        Date start = DateParse.parseDate(item.starttime, null);
        Date end = DateParse.parseDate(item.endtime, null);
        if (start != null && now < start.getTime()) {
            return GuideItemState.COMING_SOON;
        }
        if (end != null && now >= end.getTime()) {
            return GuideItemState.REPLAY;
        }
        return GuideItemState.LIVE;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(int isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public long getPlayerStart() {
        return playerStart;
    }

    public void setPlayerStart(long playerStart) {
        this.playerStart = playerStart;
    }
}
