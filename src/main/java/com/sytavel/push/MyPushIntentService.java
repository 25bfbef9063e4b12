/*
 * Receives push payloads from the Umeng message service, turns each into a NotificationModel, and
 * posts a system notification whose tap target depends on the message type. onMessage parses the
 * JSON body and its extra map into the model, attaching a MsgPushBean or LogoutPushBean according
 * to type. It then calls createNotification to fill the builder field, JumpAty to attach a content
 * intent to that same builder, and finally builds and shows it under an incrementing id. A login
 * reminder for the signed-in account also stops StepService, calls SPUtils.clear, and on the main
 * thread reopens the login screen with an overlay dialog. officeMessage pushes additionally start
 * an asynchronous count request.
 */
package com.sytavel.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.activity.NoticeForwardActivity;
import com.sytavel.dialog.LogoutTipsDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MineCountReq;
import com.sytavel.http.bean.request.MyMsgDetailsReq;
import com.sytavel.http.bean.response.MineCountResp;
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagemine.msg.MyMsgActivity;
import com.sytavel.pagemine.msg.MyMsgDetailsActivity;
import com.sytavel.pageservice.sign.SignInquireActivity2;
import com.sytavel.service.StepService;
import com.sytavel.ums.activity.MyMsgNewListActivity;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Extends UmengMessageService, so the push SDK hands each incoming message to onMessage; the
 * instance keeps per-message builder state between the steps of that method.
 */
public class MyPushIntentService extends UmengMessageService {
    /**
     * Static, so it is shared by every instance in the process and post-incremented per
     * notification: ids go 1, 2, 3 and no notification replaces an earlier one. The value logged
     * right after notify is already the next id.
     */
    private static int notificationId = 1;
    /**
     * Assigned in onMessage before createNotification runs; createNotificationUpO registers the
     * channel through it, and the logout dialog's confirm button uses it to cancel notifications.
     */
    private NotificationManager notificationManager;
    /**
     * Replaced by createNotification for each message, then read by JumpAty and by build in
     * onMessage, so those three calls must stay in that order.
     */
    private Notification.Builder builder;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper so JumpAty can start the login activity and show the logout
        // dialog on the UI thread, whichever thread delivers the push.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 解析推送消息并显示通知
     */
    @Override
    public void onMessage(final Context context, Intent intent) {
        // Any exception below is caught at the end and only logged, including a JSONException from
        // a missing required key. A malformed payload therefore produces no notification and no
        // tracking call.
        try {
            String message = intent.getStringExtra("body");
            Log.e("OVU", message + "-=-=-=-=");
            // The body extra is the raw push JSON; UMessage exposes the title, text and extra
            // string map that the rest of this method reads.
            UMessage msg = new UMessage(new JSONObject(message));
            Log.e("OVU", "msg=" + new Gson().toJson(msg));
            Log.e("OVU", "custom=" + msg.custom);
            Log.e("OVU", "title=" + msg.title);
            Log.e("OVU", "text=" + msg.text);
            Log.e("OVU", "extra=" + msg.extra);
            NotificationModel model = new NotificationModel();
            model.setTitle(msg.title);
            model.setContent(msg.text);
            // Without an extra map the type stays null, so no branch here matches and no bean is
            // set. JumpAty then decides the tap target from its token check and default target
            // alone.
            if (msg.extra != null) {
                String type = msg.extra.get("type");
                String sub_type = msg.extra.get("sub_type");
                String mId = msg.extra.get("id");
                // url is copied only when the extra map has it; JumpAty treats an empty url as no
                // link.
                if (msg.extra.get("url") != null) {
                    model.setUrl(msg.extra.get("url"));
                }
                model.setType(type);
                model.setSub_type(sub_type);
                model.setId(mId);
                // 是否需要跳转工单
                try {
                    // Read inside its own try so a failure here leaves the field unset instead of
                    // abandoning the whole message. JumpAty compares this value with "1" to choose
                    // between the work-order list and detail views.
                    model.setIsOrderDetail(msg.extra.get("isOrderDetail"));
                } catch (Exception e) {
                }


                // Branch order matters: both sub_type checks must come before the plain "通知"
                // branch, which would otherwise catch them. The content extra is itself a JSON
                // string. id is read with getString, so content without an id throws and drops the
                // message, while detailId and msgType are optional.
                if (TextUtils.equals(model.getType(), "通知") && TextUtils.equals(model.getSub_type(), "EMS_MSG")) {
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));
                    MsgPushBean msgPushBean = new MsgPushBean();
                    if (!TextUtils.isEmpty(pushJsoObj.optString("detailId"))) {
                        msgPushBean.setDetailId(pushJsoObj.getString("detailId"));
                    }
                    msgPushBean.setId(pushJsoObj.getString("id"));
                    if (!TextUtils.isEmpty(pushJsoObj.optString("msgType"))) {
                        msgPushBean.setMsgType(pushJsoObj.getString("msgType"));
                    }

                    msgPushBean.setTitle(model.getTitle());
                    msgPushBean.setContent(model.getContent());

                    model.setMsgPushBean(msgPushBean);

                } else if (TextUtils.equals(model.getType(), "通知") && TextUtils.equals(model.getSub_type(), "WEB_PAGE_MSG")) {
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));
                    // WEB_PAGE_MSG parses content the same way, with id required. In JumpAty,
                    // however, this sub_type opens a web page built from the notification text
                    // rather than from these ids.
                    MsgPushBean msgPushBean = new MsgPushBean();
                    if (!TextUtils.isEmpty(pushJsoObj.optString("detailId"))) {
                        msgPushBean.setDetailId(pushJsoObj.getString("detailId"));
                    }
                    msgPushBean.setId(pushJsoObj.getString("id"));
                    if (!TextUtils.isEmpty(pushJsoObj.optString("msgType"))) {
                        msgPushBean.setMsgType(pushJsoObj.getString("msgType"));
                    }

                    msgPushBean.setTitle(model.getTitle());
                    msgPushBean.setContent(model.getContent());

                    model.setMsgPushBean(msgPushBean);

                } else if (TextUtils.equals(model.getType(), "通知")) {
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));
                    // Any other "通知" sub_type reads id with optString, so a missing id becomes an
                    // empty string instead of an error. Unlike the two branches above, title and
                    // content are not copied onto the bean.
                    MsgPushBean msgPushBean = new MsgPushBean();
                    if (!TextUtils.isEmpty(pushJsoObj.optString("detailId"))) {
                        msgPushBean.setDetailId(pushJsoObj.optString("detailId"));
                    }
                    msgPushBean.setId(pushJsoObj.optString("id"));
                    if (!TextUtils.isEmpty(pushJsoObj.optString("msgType"))) {
                        msgPushBean.setMsgType(pushJsoObj.getString("msgType"));
                    }

                    model.setMsgPushBean(msgPushBean);

                } else if (TextUtils.equals(model.getType(), "登录提醒")) {
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));
                    LogoutPushBean logoutPushBean = new LogoutPushBean();
                    // The content must carry loginName; otherwise getString throws and the
                    // reminder is dropped.
                    logoutPushBean.setLoginName(pushJsoObj.getString("loginName"));
                    model.setLogoutPushBean(logoutPushBean);
                    Log.e("OVU-登录提醒", "APP登录账号=" + SPUtils.get("login_name"));
                    Log.e("OVU-登录提醒", "服务器登录账号=" + logoutPushBean.getLoginName());
                    // 与当前登录账号不一致时不显示
                    if (TextUtils.equals(SPUtils.get("login_name"), logoutPushBean.getLoginName())) {
                        // Only a reminder naming the account stored under login_name is acted on.
                        // For any other account, dontShow makes onMessage return before a
                        // notification is built, so JumpAty's logout steps never run for it.
                        model.setDontShow(false);
                    } else {
                        model.setDontShow(true);
                    }

                } else if (TextUtils.equals(model.getType(), "officeMessage")) {
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));

                    // officeMessage requires both detailId and id in the content, since getString
                    // throws without them. The bean is attached before they are read, but such a
                    // throw still aborts the whole message.
                    MsgPushBean msgPushBean = new MsgPushBean();
                    if (!TextUtils.isEmpty(pushJsoObj.optString("msgType"))) {
                        msgPushBean.setMsgType(pushJsoObj.getString("msgType"));
                    }

                    msgPushBean.setTitle(model.getTitle());
                    msgPushBean.setContent(model.getContent());

                    model.setMsgPushBean(msgPushBean);

                    //对应字符串解析
                    msgPushBean.setDetailId(pushJsoObj.getString("detailId"));
                    msgPushBean.setId(pushJsoObj.getString("id"));

                    // Once the bean is complete, httpGetMineCount starts an asynchronous request;
                    // the notification does not wait for it.
                    model.setMsgPushBean(msgPushBean);
                    // 刷新首页数量
                    httpGetMineCount();

                } else if (TextUtils.equals(model.getType(), "flowMessage")) { // 工作流审批
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));

                    // flowMessage and decorateMessage read only detailId and id, both required,
                    // and store no title or content on the bean.
                    MsgPushBean msgPushBean = new MsgPushBean();
                    //对应字符串解析
                    msgPushBean.setDetailId(pushJsoObj.getString("detailId"));
                    msgPushBean.setId(pushJsoObj.getString("id"));

                    model.setMsgPushBean(msgPushBean);

                } else if (TextUtils.equals(model.getType(), "decorateMessage")) { // 装修管理审批
                    //对应字符串解析
                    JSONObject pushJsoObj = new JSONObject(msg.extra.get("content"));

                    MsgPushBean msgPushBean = new MsgPushBean();
                    //对应字符串解析
                    msgPushBean.setDetailId(pushJsoObj.getString("detailId"));
                    msgPushBean.setId(pushJsoObj.getString("id"));

                    model.setMsgPushBean(msgPushBean);

                } else if (TextUtils.equals(model.getType(), "工单")) {
                    // Work-order pushes take the id from the extra map rather than from a content
                    // object, so no content JSON is parsed. isOrderDetail is carried onto the bean
                    // as well.
                    MsgPushBean msgPushBean = new MsgPushBean();
                    msgPushBean.setId(model.getId()); //工单id
                    msgPushBean.setIsOrderDetail(model.getIsOrderDetail());
                    msgPushBean.setTitle(model.getTitle());
                    msgPushBean.setContent(model.getContent());

                    model.setMsgPushBean(msgPushBean);
                } else if (TextUtils.equals(model.getType(), "日志") || TextUtils.equals(model.getType(), "物业消息")) {
                    // "日志" and "物业消息" pushes carry only display text; this method gives their
                    // beans no id or detailId.
                    MsgPushBean msgPushBean = new MsgPushBean();
                    msgPushBean.setTitle(model.getTitle());
                    msgPushBean.setContent(model.getContent());

                    model.setMsgPushBean(msgPushBean);
                } else if (TextUtils.equals(model.getType(), "巡查任务")) {
                    MsgPushBean msgPushBean = new MsgPushBean();
                    msgPushBean.setTitle(model.getTitle());
                    msgPushBean.setContent(model.getContent());
                    model.setMsgPushBean(msgPushBean);
                }
            }
            Log.e("OVU", "model----title=" + model.getTitle());
            Log.e("OVU", "model----content=" + model.getContent());
            Log.e("OVU", "model----id=" + model.getId());
            Log.e("OVU", "model----type=" + model.getType());

            // Checked after parsing, so a login reminder for another account exits before any
            // channel, notification or tracking work.
            if (model.isDontShow()) {
                return;
            }

            // Must be assigned before createNotification, which registers the channel through it
            // on Android O and later.
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            //创建通知
            createNotification(context, model);

            // Attaches the tap target to the builder createNotification just produced; for login
            // reminders it also starts the logout sequence.
            JumpAty(builder, model);

            Notification notification = builder.build();
            //显示通知
            notificationManager.notify(notificationId++, notification);
            Log.e("OVU", "notidicationId = " + notificationId);
            // 友盟消息统计
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            // Both a click and a dismissal are reported to UTrack for this message as soon as it
            // is shown.
            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
        } catch (Exception e) {
            Log.e("OVU", "推送解析报错：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Requests the details of one message by detailId and id. On success it posts two plain string
     * events on the default EventBus so subscribers can refresh the notice list and the workspace;
     * a failure is ignored.
     */
    public void httpGetMyMsgList(String mDetailId, String mId) {
        RequestService requestService = RetrofitFactory.getInstance(getApplicationContext()).create(RequestService.class);
        MyMsgDetailsReq myMsgDetailsReq = new MyMsgDetailsReq();
        myMsgDetailsReq.setDetailId(mDetailId);
        myMsgDetailsReq.setId(mId);
        requestService.getMyMsgDetails(myMsgDetailsReq).enqueue(new MyCallback<Result<MyMsgDetailsResp>>(getApplicationContext()) {
            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> result) {
                EventBus.getDefault().post("event_refresh_notice_list");
                EventBus.getDefault().post("event_refresh_workspace");
            }

            @Override
            protected void onFail(String msg, int code) {
            }
        });
    }

    /**
     * 创建通知
     */
    private void createNotification(Context context, NotificationModel model) {
        // Android O and later require a notification channel, so the two paths build the
        // notification differently. On both paths the small icon depends on APP_NAME: icon_compy
        // for "智慧双创" and iv_logo for every other name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                createNotificationUpO(context, "push", "推送", NotificationManager.IMPORTANCE_HIGH, model, R.drawable.icon_compy);
            } else {
                createNotificationUpO(context, "push", "推送", NotificationManager.IMPORTANCE_HIGH, model, R.drawable.iv_logo);

            }
        } else {
            if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                createNotificationDownO(context, model, R.drawable.icon_compy);
            } else {
                createNotificationDownO(context, model, R.drawable.iv_logo);

            }
        }
    }

    /**
     * Registers channel "push" and builds a MessagingStyle notification holding a single message.
     * Creating a channel that already exists does not change its importance. setAutoCancel removes
     * the notification once it is tapped.
     */
    private void createNotificationUpO(Context context, String channelId, String channelName, int importance, NotificationModel model, int resourceIcon) {
        Log.e("Notification", "createNotificationUpO");
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        Notification.MessagingStyle style = new Notification.MessagingStyle(channelName);

        // The content is the message text, the fixed 2000L is passed as its timestamp, and the
        // title is the sender label.
        Notification.MessagingStyle.Message message = new Notification.MessagingStyle.Message(model.getContent(), 2000L, model.getTitle());

        builder = new Notification.Builder(context, channelId);
        builder.setSmallIcon(resourceIcon)
                .setStyle(style.addMessage(message))
                .setContentTitle(model.getTitle())
                .setContentText(model.getContent())
                .setAutoCancel(true);
    }

    /**
     * Before Android O there are no channels, so the builder is created without a channel id. A
     * BigTextStyle shows the full content when the notification is expanded.
     */
    private void createNotificationDownO(Context context, NotificationModel model, int resourceIcon) {
        Log.e("Notification", "createNotificationDownO");
        Notification.BigTextStyle style = new Notification.BigTextStyle()
                .setBigContentTitle(model.getTitle())
                .bigText(model.getContent());

        builder = new Notification.Builder(context);
        builder.setSmallIcon(resourceIcon)
                .setStyle(style)
                .setContentTitle(model.getTitle())
                .setContentText(model.getContent())
                .setAutoCancel(true);
    }

    /**
     * Chooses the notification's content intent. When MyApplication.checkAppIsRunning returns
     * false, every type opens the app's launcher intent. Otherwise an empty stored token sends any
     * type to LoginActivity, and with a token the type selects the target (for "通知" also the
     * sub_type and msgType). Login reminders first run the logout sequence before this choice.
     */
    public void JumpAty(final Notification.Builder mBuilder, final NotificationModel model) {
        //判断app进程是否存活
        Log.e("JumpAty", "app是否在前台：AppIsRunning = " + MyApplication.checkAppIsRunning(MyApplication.getgAppContext()));
        // 有的又是在其他应用界面时，弹出提示框
        if ("登录提醒".equals(model.getType())) {
            Log.e("登录提醒", "-=-=-=-=-=-=-=-=-=-=-=-=-=");
            // StepService is stopped only when MyApplication reports it running, and this happens
            // before SPUtils.clear is called.
            if (MyApplication.getServiceRun()) {
                stopService(new Intent(MyPushIntentService.this, StepService.class));
                LogUtils.LogD("stop-service", "已停止服务");
            }
            SPUtils.clear(MyApplication.getgAppContext());
            //在主线程中跳转登录页并弹框
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs later on the main looper: all activities are finished and the login
                        // screen is started. The dialog then appears only where overlay drawing is
                        // allowed, which is checked from Android M and not checked below it.
                        toLoginAty();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.canDrawOverlays(getApplicationContext())) {
                                showLogoutDialog(model.getContent());
                            }
                        } else {
                            showLogoutDialog(model.getContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Login reminders have no branch of their own below, so their tap target comes from the
        // token check, the url check or the MyMsgActivity default.
        if (MyApplication.checkAppIsRunning(MyApplication.getgAppContext())) {
            // An empty token takes precedence over every type, so any push received while signed
            // out opens LoginActivity. This branch also posts the attendance refresh event.
            if (TextUtils.isEmpty(SPUtils.get("token"))) {
                Log.e("登录", "-=-=-=-=-=-=-=-=-=-=-=-=-=");
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        new Intent(this, LoginActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT)
                );
                //刷新考勤
                EventBus.getDefault().post("event_refresh_sign_inquire");
            } else if (TextUtils.equals("考勤", model.getType())) {
                Log.e("考勤", "-=-=-=-=-=-=-=-=-=-=-=-=-=");
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        new Intent(this, SignInquireActivity2.class),
                        PendingIntent.FLAG_UPDATE_CURRENT)
                );
                //刷新考勤
                EventBus.getDefault().post("event_refresh_sign_inquire");
            } else if (TextUtils.equals("通知", model.getType())) {
                // The MsgPushBean is set here because every "通知" parse branch in onMessage
                // attaches one.
                Log.e("通知",
                        "-=-=-=-=-=-=-=-=-=-=-=-=-=id:" + model.getMsgPushBean().getId() + "----detailId:" + model.getMsgPushBean().getDetailId());
                // For WEB_PAGE_MSG the notification text itself is expected to be JSON. It is
                // parsed with fastjson only if it contains both "webUrl" and "title"; otherwise
                // this message gets no content intent.
                if (TextUtils.equals(model.getSub_type(), "WEB_PAGE_MSG")) {
                    if (model.getContent().contains("webUrl") && model.getContent().contains("title")) {
                        NotifyTempBean notifyTempBean = JSON.parseObject(model.getContent(), NotifyTempBean.class);
                        Intent intent = new Intent(getApplicationContext(), CommH5WithTitleAty.class);
                        intent.putExtra("key_url", notifyTempBean.webUrl);
                        intent.putExtra("key_title", notifyTempBean.title);
                        mBuilder.setContentIntent(PendingIntent.getActivity(
                                MyPushIntentService.this,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        ));
                    }
                } else {
                    // msgType "2" opens an H5 notice page built on BASE_URL. For example, id 7 and
                    // detailId 3 give BASE_URL + "mobile/notice.html?id=7&detailId=3&token=" + the
                    // stored token + "&ems=true".
                    if (!TextUtils.isEmpty(model.getMsgPushBean().getMsgType()) && TextUtils.equals(model.getMsgPushBean().getMsgType(), "2")) { // 跳h5公告
                        String url = HttpUrl.BASE_URL + "mobile/notice.html?id=" + model.getMsgPushBean().getId() + "&detailId=" + model.getMsgPushBean().getDetailId() + "&token=" + SPUtils.get("token") + "&ems=true";
                        Intent intent = new Intent(getApplicationContext(), CommH5WithTitleAty.class);
                        intent.putExtra("key_url", url);
                        intent.putExtra("key_title", model.getTitle());
                        mBuilder.setContentIntent(PendingIntent.getActivity(
                                MyPushIntentService.this,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        ));
                    } else if (!TextUtils.isEmpty(model.getUrl())) {
                        // Otherwise a url from the extra map takes priority over the detail
                        // screen; the ids are passed along and key_isread is set to true.
                        Intent intent = new Intent(this, CommH5WithTitleAty.class);
                        intent.putExtra("key_title", "消息");
                        intent.putExtra("key_url", model.getUrl());

                        intent.putExtra("key_isread", true);
                        intent.putExtra("id", model.getMsgPushBean().getId());
                        intent.putExtra("detailId", model.getMsgPushBean().getDetailId());

                        mBuilder.setContentIntent(PendingIntent.getActivity(
                                MyPushIntentService.this,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        ));
                    } else {
                        // 新版消息详情
                        Intent intent = new Intent(this, MyMsgDetailsActivity.class);
                        intent.putExtra("id", model.getMsgPushBean().getId());
                        intent.putExtra("detailId", model.getMsgPushBean().getDetailId());
                        mBuilder.setContentIntent(PendingIntent.getActivity(
                                MyPushIntentService.this,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        ));
                    }
                }
            } else if (TextUtils.equals("officeMessage", model.getType())) {
                Log.e("会议室",
                        "-=-=-=-=-=-=-=-=-=-=-=-=-=id:" + model.getMsgPushBean().getId() + "----detailId:" + model.getMsgPushBean().getDetailId());
                // officeMessage, flowMessage and decorateMessage all open MyMsgNewListActivity on
                // the PARK_MSG list. The latter two also add a title and the H5_MY_APPLICATION
                // address.
                Intent intent = new Intent(this, MyMsgNewListActivity.class);
                intent.putExtra("msg_new_ser_name", "园区通知");
                intent.putExtra("msg_new_url", "PARK_MSG");
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("flowMessage", model.getType())) {
                Log.e("工作流",
                        "-=-=-=-=-=-=-=-=-=-=-=-=-=id:" + model.getMsgPushBean().getId() + "----detailId:" + model.getMsgPushBean().getDetailId());
                Intent intent = new Intent(this, MyMsgNewListActivity.class);
                intent.putExtra("msg_new_ser_name", "园区通知");
                intent.putExtra("msg_new_url", "PARK_MSG");
                intent.putExtra("title", "我的申请");
                intent.putExtra("appH5Url", HttpUrl.H5_MY_APPLICATION);
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("decorateMessage", model.getType())) {
                Log.e("装修申请",
                        "-=-=-=-=-=-=-=-=-=-=-=-=-=id:" + model.getMsgPushBean().getId() + "----detailId:" + model.getMsgPushBean().getDetailId());
                Intent intent = new Intent(this, MyMsgNewListActivity.class);
                intent.putExtra("msg_new_ser_name", "园区通知");
                intent.putExtra("msg_new_url", "PARK_MSG");
                intent.putExtra("title", "我的申请");
                intent.putExtra("appH5Url", HttpUrl.H5_MY_APPLICATION);
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("工单", model.getType()) && TextUtils.equals(model.getIsOrderDetail(), "1")) {
                // An isOrderDetail of "1" opens the work-order H5 list; any other value, including
                // unset, falls to the next branch.
                Log.e("工单",
                        "-=-=-=-=-=-=-=-=-=-=-=-=-=id:" + model.getMsgPushBean().getId() + "----detailId:" + model.getMsgPushBean().getDetailId());
                Intent intent = new Intent(this, NoticeForwardActivity.class);
                intent.putExtra("appUrl", "");
                intent.putExtra("title", "工单");
                intent.putExtra("appH5Url", HttpUrl.H5_WORK_ORDER);
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("工单", model.getType())) {
                Intent intent = new Intent(this, NoticeForwardActivity.class);
                intent.putExtra("appUrl", "");
                intent.putExtra("title", "工单");
                // The detail address appends the work-order id from the extra map: id 42 gives
                // H5_WORK_ORDER_DETAIL + "?WORKUNIT_ID=42".
                intent.putExtra("appH5Url", HttpUrl.H5_WORK_ORDER_DETAIL + "?WORKUNIT_ID=" + model.getId());
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("日志", model.getType())) {
                Log.e("日志",
                        "-=-=-=-=-=-=-=-=-=-=-=-=-=id:" + model.getMsgPushBean().getId() + "----detailId:" + model.getMsgPushBean().getDetailId());
                Intent intent = new Intent(this, NoticeForwardActivity.class);
                intent.putExtra("appUrl", "");
                intent.putExtra("title", "日志");
                intent.putExtra("appH5Url", HttpUrl.H5_DALYRECORD);
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("巡查任务", model.getType())) {
                Log.e("巡查任务", "-=-=-=-=-=-=-=-=-=-=-=-=-=");
                // Patrol tasks pass appUrl ONLINE_ROUNDS with an empty appH5Url, the reverse of
                // the other NoticeForwardActivity branches, which pass an empty appUrl and an H5
                // address.
                Intent intent = new Intent(this, NoticeForwardActivity.class);
                intent.putExtra("appUrl", "ONLINE_ROUNDS");
                intent.putExtra("title", "在线巡查");
                intent.putExtra("appH5Url", "");
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (TextUtils.equals("物业消息", model.getType())) {
                // 新版消息详情
                Intent intent = new Intent(this, MyMsgDetailsActivity.class);
                intent.putExtra("id", model.getMsgPushBean().getId());
                intent.putExtra("detailId", model.getMsgPushBean().getDetailId());
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else if (!TextUtils.isEmpty(model.getUrl())) {
                // Reached by types with no branch above, such as login reminders, whose model may
                // have no bean. The bean is therefore checked before its ids are added.
                Intent intent = new Intent(this, CommH5WithTitleAty.class);
                intent.putExtra("key_title", "消息");
                intent.putExtra("key_url", model.getUrl());

                intent.putExtra("key_isread", true);
                if (model.getMsgPushBean() != null) {
                    intent.putExtra("id", model.getMsgPushBean().getId());
                    intent.putExtra("detailId", model.getMsgPushBean().getDetailId());
                }

                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            } else {
                // Default target for any other type without a url: the message list screen.
                mBuilder.setContentIntent(PendingIntent.getActivity(
                        MyPushIntentService.this,
                        0,
                        new Intent(this, MyMsgActivity.class),
                        PendingIntent.FLAG_UPDATE_CURRENT
                ));
            }
        } else {
            // When the process is not running, the push details are ignored and the app is simply
            // launched through its package launcher intent.
            PackageManager packageManager = MyApplication.getgAppContext().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(getApplication().getPackageName());
            mBuilder.setContentIntent(PendingIntent.getActivity(
                    MyPushIntentService.this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            ));
        }
    }

    /**
     * 登录页面
     */
    private void toLoginAty() {
        LogUtils.LogE("login-jump", "点击跳转登录页面");
        // 结束所有的页面
        ActivityManager.getInstance().finishAllActivity();

        // FLAG_ACTIVITY_NEW_TASK is required here because the activity is started from a service
        // context rather than from an activity.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 获取数量
     */
    private void httpGetMineCount() {
        // Sends the park_user_id and park_id values stored in SPUtils. The call is asynchronous
        // and a failure is ignored.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MineCountReq mineCountReq = new MineCountReq();
        mineCountReq.setCustomerUserId(SPUtils.get("park_user_id"));
        mineCountReq.setParkId(SPUtils.get("park_id"));
        requestService.getMineCount(mineCountReq).enqueue(new MyCallback<Result<MineCountResp>>(getApplicationContext()) {
            @Override
            protected void onSuccess(Result<MineCountResp> result) {
                if (result != null) {
                    result.getData();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
            }
        });
    }


    /**
     * 弹出Dialog
     */
    private void showLogoutDialog(String msg) {
        // The dialog is created on the application context, so below its window type must be set
        // to a system overlay before show.
        LogoutTipsDialog dialog = new LogoutTipsDialog(getApplicationContext());
        dialog.setCancelVisible(View.GONE);
        dialog.setConfirmText("确定");
        dialog.setContent(msg);
        dialog.setOnConfirmClickListener(new LogoutTipsDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Confirming cancels every notification this app has posted, not only the login
                // reminder.
                notificationManager.cancelAll();
            }
        });
        //8.0以上使用 TYPE_APPLICATION_OVERLAY 弹出系统窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is the overlay window type available from Android O; older
            // versions use TYPE_SYSTEM_ALERT. Either one relies on the overlay permission that
            // JumpAty checks on Android M and later.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }
}
