/*
 * Parses a response listing the likes on comments. Once the base class has set state, a true state
 * maps the "data" array into NewsCommentupvoteItem objects with fastjson.
 */
package com.example.cmedia.raw.other;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论中点赞的列表对象
 */
public class CommentupListDataReciver extends BaseMessageReciver {

    public List<NewsCommentupvoteItem> commentList;

    @Override
    public void readFromJson(JSONObject responseObj) throws JSONException {
        super.readFromJson(responseObj);
        if (state) {
            JSONArray data = responseObj.optJSONArray("data");
            try {
                // A missing "data" array or a mapping error is thrown inside this try and printed,
                // and commentList keeps its previous value, which is null on first use.
                commentList = com.alibaba.fastjson.JSONArray.parseArray("" + data.toString(), NewsCommentupvoteItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
