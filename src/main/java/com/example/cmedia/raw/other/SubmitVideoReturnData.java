/*
 * Holds a video upload's answer as a Serializable bean whose public fields also have plain getters
 * and setters.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of a video upload: state and the uploaded files.
 */
public class SubmitVideoReturnData implements java.io.Serializable {
    public boolean state;
    public String message;
    /**
     * Starts as an empty list, so getData returns a list until setData is given null.
     */
    public List<VideoReturnData> data = new ArrayList<>();

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<VideoReturnData> getData() {
        return data;
    }

    public void setData(List<VideoReturnData> data) {
        this.data = data;
    }
}
