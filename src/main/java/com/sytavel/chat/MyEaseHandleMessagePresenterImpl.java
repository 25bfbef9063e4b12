/*
 * Message presenter that changes each outgoing message before the normal send. It sets fixed push
 * and alert titles inside the "em_apns_ext" attribute, creating that object when absent or merging
 * into it otherwise. It also adds a "formName" attribute from the stored "nick_name" value. The
 * base class then sends the message.
 */
package com.sytavel.chat;

import android.util.Log;

import com.sytavel.utils.SPUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.presenter.EaseHandleMessagePresenterImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEaseHandleMessagePresenterImpl extends EaseHandleMessagePresenterImpl {

    @Override
    public void sendMessage(EMMessage message) {
        // The attributes must be set before super.sendMessage so they go out with this message.
        settingPushExtWithMessage(message);
        Log.i("chatdev", "sendMessage: "+message.getAttributes());
        super.sendMessage(message);
    }

    private void settingPushExtWithMessage(EMMessage message) {
        try {
            JSONObject messageAttributes = new JSONObject(message.getAttributes());
            // optJSONObject returns null when the key is missing or not a JSON object, and that
            // leads to the create branch.
            JSONObject extObj = messageAttributes.optJSONObject("em_apns_ext");
            JSONObject attributeObj = null;
            // 如果扩展为空创建一个新的扩展
            if (extObj == null) {
                attributeObj = new JSONObject();
                attributeObj.put("em_push_title", "消息");
                attributeObj.put("em_alert_title", "消息");
                message.setAttribute("em_apns_ext", attributeObj);

                // 如果扩展不为空，更新扩展
            } else {
                extObj.put("em_push_title", "消息");
                extObj.put("em_alert_title", "消息");
                // The updated object is written back as the attribute, keeping any other keys it
                // already had.
                message.setAttribute("em_apns_ext", extObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even when JSON handling failed above, so formName is set on every sent
        // message.
        message.setAttribute("formName", SPUtils.get("nick_name"));
    }
}
