/*
 * Reads a schedule response into ProgramWeekItem days. The base class reads the common fields
 * first. The day array comes from data.meta, or from data itself when data is an array. Each day's
 * programList is then parsed with fastjson into ProgramListItem objects.
 */
package com.example.cmedia.raw.other;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live channel's schedule: one ProgramWeekItem per day (data.meta), each with its title
 * ("今天", a date...) and programmes.
 */
public class LiveProgramListReciver extends BaseMessageReciver {
    public List<ProgramWeekItem> programListItems = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // A failed response leaves programListItems as it was.
        if (!state) {
            return;
        }
        JSONObject data = obj.optJSONObject("data");
        JSONArray meta = data != null ? data.optJSONArray("meta") : obj.optJSONArray("data");
        // The list is replaced rather than appended to, so reading twice does not repeat days.
        programListItems = new ArrayList<>();
        for (int i = 0; meta != null && i < meta.length(); i++) {
            JSONObject day = meta.optJSONObject(i);
            if (day == null) {
                continue;
            }
            ProgramWeekItem item = new ProgramWeekItem();
            // A day without a title gets null here, not an empty string.
            item.title = day.optString("title", null);
            JSONArray programs = day.optJSONArray("programList");
            // A day with no programList gets an empty list from "[]" rather than null.
            item.programList = JSON.parseArray(programs != null ? programs.toString() : "[]", ProgramListItem.class);
            programListItems.add(item);
        }
    }

    public static class ProgramWeekItem implements Serializable {
        public String title;
        public List<ProgramListItem> programList = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public List<ProgramListItem> getProgramList() {
            return programList;
        }
    }
}
