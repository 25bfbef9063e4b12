/*
 * Handles callbacks from the Xiaomi push SDK; every callback except the click one only calls the
 * parent and logs the message. On a notification click, the content is parsed as JSON and turned
 * into an Intent for one screen. The screen is chosen first by an embedded extra object, and
 * otherwise by whether a group id is present. Nothing is launched when the content has no "f"
 * value, when no target class gets set, or when the JSON cannot be parsed; in that last case the
 * stack trace is printed.
 */
package com.sytavel.chat.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.message.SystemMsgsActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.FoldGroupActivity;
import com.sytavel.home.TodoApprovalActivity;
import com.sytavel.home.TodoClockinActivity;
import com.sytavel.home.TodoGroupActivity;
import com.sytavel.home.TodoNotificationActivity;
import com.sytavel.home.util.SobotUtil;
import com.sytavel.http.HttpUrl;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.hyphenate.util.EMLog;
import com.sobot.chat.conversation.SobotChatActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 小米推送接收
 */
public class MiMsgReceiver extends PushMessageReceiver {

    private static String TAG = "MiMsgReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        EMLog.i(TAG, "onReceivePassThroughMessage" + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        EMLog.i(TAG, "onNotificationMessageArrived" + message.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        EMLog.i(TAG, "onReceiveRegisterResult" + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        EMLog.i(TAG, "onCommandResult" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        EMLog.i(TAG, "onNotificationMessageClicked" + message.toString());
        // The content must be a JSON object, or JSONException is thrown and caught below, so the
        // click is ignored. optString returns an empty string for missing keys, and the isEmpty
        // checks rely on that.
        String str = message.getContent();
        JSONObject jobj;
        try {
            jobj = new JSONObject(str);
            String ticket = jobj.optString("t");
            String f = jobj.optString("f");
            String msgTips = jobj.optString("m");
            String extraContentJson = jobj.optString("e");
            String groupId = jobj.optString("g");
            // Without "f", no screen is opened at all, even if a group id or extra object is
            // present.
            if(!TextUtils.isEmpty(f)){
                Intent startIntent = new Intent();
                // A non-empty "e" takes priority over the chat fallback: accessType "1" opens a
                // web page, "2" maps a route name to a native screen, and any other value leaves
                // the Intent without a class.
                if(!TextUtils.isEmpty(extraContentJson)){
                    JSONObject extraObj = new JSONObject(extraContentJson);
                    String accessType = extraObj.optString("accessType");
                    String h5OrRouter = extraObj.optString("h5OrRouter");
                    Log.i(TAG, "accessType: " +  accessType + " " + h5OrRouter);
                    if (accessType.equals("1")) {
                        // The stored token replaces the literal "=token" before any path trimming.
                        // For example, if the handled path is "/ovu-zuul/a?k=token" and the token
                        // is "abc", it becomes "a?k=abc" once the slash and "ovu-zuul/" are
                        // removed, and the page loads BASE_URL plus that.
                        String url = OAUtils.handleOAUrlPath(h5OrRouter).replace("=token", "=" + SPUtils.get("token"));
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {
                            if (url.startsWith("/")) {
                                url = url.substring(1);
                                // The "ovu-zuul/" segment is removed only from paths that began
                                // with a slash, and replaceAll removes every occurrence.
                                if (url.contains("ovu-zuul/")) {
                                    url = url.replaceAll("ovu-zuul/", "");
                                }
                            }
                            h5OrRouter = url;
                            url = HttpUrl.BASE_URL + url;
                        } else {
                            h5OrRouter = url;
                        }
                        Log.i(TAG, "getIntent: H5地址跳转");
                        startIntent.setClass(context, CommH5WithTitleAty.class);
                        startIntent.putExtra("key_url", url);
                        startIntent.putExtra("key_title", "");
                    }
                    if(accessType.equals("2")){
                        Log.i(TAG, "getIntent: 路由跳转" +  h5OrRouter);
                        // These are separate ifs, but each compares against a different constant,
                        // so at most one matches; an unknown route leaves the Intent without a
                        // class.
                        if(h5OrRouter.equals("PENDING_APPROVE")){
                            startIntent.setClass(context, TodoApprovalActivity.class);
                        }
                        if(h5OrRouter.equals("OVU_AI_SERVICE")){
                            startIntent.setClass(context, SobotChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation());
                            startIntent.putExtra("sobot_bundle_information",bundle);
                        }
                        if(h5OrRouter.equals("OVU_IM_GROUP")){
                            startIntent.setClass(context, FoldGroupActivity.class);
                        }
                        if(h5OrRouter.equals("OVU_SUPERVISE")){
                            startIntent.setClass(context, TodoGroupActivity.class);
                            startIntent.putExtra("conversationId", f);
                        }
                        if(h5OrRouter.equals("OVU_NOTIFICATION")){
                            startIntent.setClass(context, TodoNotificationActivity.class);
                            startIntent.putExtra("conversationId", f);
                        }
                        if(h5OrRouter.equals("OVU_GROUP_IN")){
                            startIntent.setClass(context, SystemMsgsActivity.class);
                            startIntent.putExtra("conversationId", f);
                        }
                        if(h5OrRouter.equals("ATTENDANCE_SIGNIN")){
                            startIntent.setClass(context, TodoClockinActivity.class);
                            startIntent.putExtra("conversationId", f);
                        }

                    }

                }else if (TextUtils.isEmpty(groupId)){
                    // With no extra object, an empty group id opens a chat with "f" as
                    // conversationId and chatType 1; otherwise the group id is used with chatType
                    // 2.
                    startIntent.setClass(context, ChatActivity.class);
                    startIntent.putExtra("conversationId", f);
                    startIntent.putExtra("chatType", 1);
                }else {
                    startIntent.setClass(context, ChatActivity.class);
                    startIntent.putExtra("conversationId", groupId);
                    startIntent.putExtra("chatType", 2);
                }
                // Reached when accessType was neither "1" nor "2" or the route matched nothing;
                // returning avoids starting an Intent that names no component.
                if (startIntent.getComponent() == null) {
                    return;
                }
                // A receiver's Context is not an Activity, so Android requires the new-task flag
                // to start an activity from it.
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startIntent);
            }
        } catch (JSONException e) {
            // A parse failure of either the content or the "e" object ends here, and nothing is
            // opened.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        EMLog.i(TAG, "onRequirePermissions" + permissions.toString());
    }

    @Override
    public void onReceiveMessage(Context context, MiPushMessage message) {
        super.onReceiveMessage(context, message);
        EMLog.i(TAG, "onReceiveMessage" + message.toString());
    }
}
