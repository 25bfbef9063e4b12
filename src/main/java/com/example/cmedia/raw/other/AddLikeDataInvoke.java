package com.example.cmedia.raw.other;

import android.content.Context;

import com.fenralia.app.user.model.UserInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Likes an article for the signed-in user, or takes the like back. The answer reaches the
 * callback as an AddLikeDataReciver.
 */
public class AddLikeDataInvoke extends BaseDataInvoker<AddLikeDataInvoke.AddLikeDataReciver> {
    private Context context;
    /** What is liked: 1 an article (see SupportManager), other values other kinds of items. */
    public int type = 1;

    public AddLikeDataInvoke(DataInvokeCallBack<AddLikeDataReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    /**
     * ext is passed on as is.
     */
    public void addNewsLike(Context context, ArticleItem item, String ext) {
        this.context = context;
        if (item == null) {
            return;
        }
        send("api/support/add", context, item.getId(), ext);
    }

    public void cancelNewsLike(long articleId, String ext) {
        send("api/support/cancel", context != null ? context : DataInvokeUtil.mContext, articleId, ext);
    }

    private void send(String path, Context context, long articleId, String ext) {
        if (dataReciver == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("article_id", String.valueOf(articleId));
        params.put("type", String.valueOf(type));
        if (context != null) {
            params.put("user_id", UserInfo.getUserInfo(context).getUserid());
        }
        if (ext != null) {
            params.put("ext", ext);
        }
        AddLikeDataReciver answer = new AddLikeDataReciver();
        answer.type = type;
        DataInvokeUtil.request("POST", path, params, dataReciver, answer);
    }

    public static class AddLikeDataReciver extends BaseMessageReciver {
        /** The article's like count after the change, -1 when the answer has none. */
        public long supportCount = -1;
        /** What was liked or un-liked (the invoker's type), for SupportManager's cache. */
        public int type;

        @Override
        public void readFromJson(JSONObject obj) throws JSONException {
            super.readFromJson(obj);
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                supportCount = data.optLong("support_count", -1);
            }
        }

        @Override
        public void responseHeader(Header[] headers) {
        }
    }
}
