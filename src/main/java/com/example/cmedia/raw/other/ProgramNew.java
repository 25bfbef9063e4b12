package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * The live shows of the interaction server (api/live/liveShowSet/findNoPage).
 */
public class ProgramNew {
    public int state;
    public String message;
    public List<ProgramListItem> data = new ArrayList<>();

    public int getState() {
        return state;
    }

    public List<ProgramListItem> getData() {
        return data;
    }
}
