package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of an image upload for a question to the government: state 200 when stored, and the
 * ids the images were stored under.
 */
public class PoliticsSubmitImageReturnData {
    public int state;
    public String message;
    public Data data;

    public int getState() {
        return state;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Long> returnIDs = new ArrayList<>();

        public List<Long> getReturnIDs() {
            return returnIDs;
        }
    }
}
