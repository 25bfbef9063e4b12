/*
 * Renders a chat row for messages with a custom body, and handles three event kinds: a member-join
 * notice, an approval tip that can be clicked, and a fallback label showing the raw event name.
 * For a join event, the comma-separated user ids are looked up twice, independently. The chat
 * SDK's user info manager fills a per-conversation member cache, and the app's own service returns
 * the names that become the notice text. An approval tip that carries a request id becomes an
 * underlined link: a click requests a detail URL, may rewrite it through OAUtils, and opens it in
 * an in-app web page. The status hooks toggle the progress bar, the error icon and the
 * read-receipt count inherited from the base row.
 */
package com.sytavel.chat.section.chat.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.chat.util.ChatUtils;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.bean.UserInfosReq;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEaseChatRowCustom extends EaseChatRow {

    private TextView contentView;
    private Context mContext;
    private TextView msg_tv;
    private RelativeLayout rl_bubble_out;
    /**
     * Captured once after inflation so that onSetUpView can restore the layout's original colors
     * on a reused row that last showed a blue approval link.
     */
    private ColorStateList defaultTextColors;
    public MyEaseChatRowCustom(Context context, boolean isSender) {
        super(context, isSender);
        mContext = context;
    }

    public MyEaseChatRowCustom(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
        mContext = context;
    }

    @Override
    protected void onInflateView() {
        // When showSenderType is false, the app's custom received layout is used; otherwise the
        // library's sent layout is used. Both must contain the ids looked up in onFindViewById.
        inflater.inflate(!showSenderType ? R.layout.my_ease_row_received_message
                        : R.layout.ease_row_sent_message,
                this);
    }

    @Override
    protected void onFindViewById() {
        rl_bubble_out=findViewById(R.id.rl_bubble_out);
        contentView = findViewById(R.id.tv_chatcontent);
        defaultTextColors = contentView.getTextColors();
        msg_tv=findViewById(R.id.msg_tv);
    }

    @Override
    public void onSetUpView() {
        // Every custom message is marked SUCCESS before it is drawn, so the status hooks treat it
        // as delivered whatever state it had stored.
        message.setStatus(EMMessage.Status.SUCCESS);
        Log.i(TAG, "onSetUpView-message: "+message.getType()+"   message:"+message.toString());
        EMCustomMessageBody cmdTextBody = (EMCustomMessageBody) message.getBody();
        Log.i(TAG, "事件内容: "+cmdTextBody.event());
        Log.i(TAG, "onSetUpView: "+cmdTextBody.getParams().toString());
        // Rows are reused across messages, so bubble visibility, underline, click listener and
        // text color are reset here before each event branch applies its own styling.
        rl_bubble_out.setVisibility(View.VISIBLE);
        contentView.setPaintFlags(contentView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        contentView.setOnClickListener(null);
        contentView.setTextColor(defaultTextColors);
        // Event matching is exact and case-sensitive, and event() must be non-null because equals
        // is called on it.
        if (cmdTextBody.event().equals("user_join"))
        {
            // Join notices hide the bubble and put their text in msg_tv instead, which parse fills
            // in asynchronously.
            rl_bubble_out.setVisibility(View.GONE);
            String muid = cmdTextBody.getParams().get("userIds");

            // Example: userIds "a,b" becomes the list [a, b]. A missing or empty value skips both
            // lookups, so msg_tv keeps whatever it showed before.
            if(muid!=null&&muid.length()>0){
                String[] members =  muid.split(",");
                List<String> tempMembers = new ArrayList<>(members.length);
                Collections.addAll(tempMembers, members);
                parse(tempMembers);

            }
        }else if (cmdTextBody.event().equals("approval_tips"))
        {
            //审批详情点击处理
            String text = cmdTextBody.getParams().get("name");
            // Declared final so the click listener can capture it. Without a request id the tip is
            // still shown in blue, but it is neither underlined nor clickable.
            final String requestId = cmdTextBody.getParams().get("requestId");
            contentView.setText( text);
            contentView.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            if (!TextUtils.isEmpty(requestId))
            {
                contentView.setPaintFlags(contentView.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);

                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: "+requestId);
                        // Taps for which isFastClick returns true are dropped before any request
                        // or loading dialog starts.
                        if (ChatUtils.isFastClick())
                        {
                            return;
                        }
                        getGroupUrl(requestId);

                    }
                });
            }

        }else {
            // Unknown events fall back to a formatted string resource with the raw event name
            // substituted into it.
            String text = context.getString(R.string.custom_message, cmdTextBody.event());
            contentView.setText( text);
        }

    }

    /**
     * 处理群成员id
     * @param list
     */
    private void parse(final List<String> list) {
        // The SDK call takes an array, so the list is copied into one sized to match.
        String[] arr =new String[list.size()] ;
        arr = (String[]) list.toArray(arr);
        // This runs separately from the HTTP request below; its results only update the
        // per-conversation member cache and never change the displayed text.
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(arr, new EMValueCallBack<Map<String, EMUserInfo>> () {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                EMLog.i("EMGroup", "fetchUserInfoByUserId userInfo:"+value.keySet().toString());
                Map<String, MemberAttributeBean> map  = new HashMap<String, MemberAttributeBean>();
                        if (value != null) {
                            Iterator<String> it = value.keySet().iterator();
                            while (it.hasNext()) {
                                String id = it.next();
                                EMUserInfo info = value.get(id);
                                // A nickname already cached for this conversation takes precedence
                                // over the SDK profile nickname, while the avatar is always taken
                                // from the SDK profile.
                                MemberAttributeBean groupMember = ChatHelper.getInstance().getMemberAttribute(message.conversationId(), id);
                                MemberAttributeBean bean = new MemberAttributeBean();
                                EMLog.e("EMGroup", "userInfo-----getAvatarUrl:" + info.getAvatarUrl() + " getNickname:" + info.getNickname());
                                if (groupMember != null) {
                                    EMLog.e("EMGroup", "groupMember-----getAvatarUrl:" + groupMember.getAvatarurl()+ " getNickname:" + groupMember.getNickName());
                                    bean.setNickName(groupMember.getNickName());
                                } else {
                                    bean.setNickName(info.getNickname());
                                }
                                bean.setAvatarurl(info.getAvatarUrl());
                                // Overwrites the cached entry, so the stored avatar is refreshed
                                // each time a join row is bound for this user.
                                ChatHelper.getInstance().saveMemberAttribute(message.conversationId(), id, bean);
                                map.put(id, bean);
                            }
                        }
            }
            @Override
            public void onError(int error, String errorMsg) {
                EMLog.e("EMGroup", "fetchUserInfoByUserId  error"+error+"  errorMsg"+errorMsg);
            }
        });
        UserInfosReq req = new UserInfosReq(list);
        // The row may be rebound to another message before the response arrives, so the message id
        // at request time is kept and compared before any text is written.
        final String boundMsgId = message.getMsgId();
        RetrofitFactory.getInstance(mContext).create(RequestService.class).userInfos(req).enqueue(new MyCallback<Result>(mContext) {
            @Override
            protected void onSuccess(Result resp) {
               if (resp != null && resp.getData() != null) {

                    Log.i(TAG, "onSuccess-resp.getData: "+resp.getData());

                   List<String> names = new ArrayList<>();
                    try {
                        // The response data is re-parsed as JSON through toString. Only values
                        // that are strings are collected; values of any other type are skipped.
                        JSONObject jsonObject = new JSONObject(resp.getData().toString());
                        Iterator keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            Object next = jsonObject.get((String) keys.next());
                            if (next instanceof  String)
                            {
                                names.add((String) next);
                            }
                        }

                        // Example: names [Ann, Bo] give the name text "Ann、Bo" with count 2, which
                        // goes into the joined notice. A response with no string values gives an
                        // empty name and a count of 0.
                        int count = names.size();
                        String name = "";
                        for (String it:names) {
                            if(TextUtils.isEmpty(name)){
                                name=it;
                            }else {
                                name = name+"、"+it;
                            }
                        }
                        String msg = name+" 等"+count + "人已加入群聊~";
                        if (message != null && TextUtils.equals(boundMsgId, message.getMsgId())) {
                            msg_tv.setText(msg);
                        }

                    } catch (JSONException e) {
                        // A malformed body is only logged, and msg_tv is left unchanged.
                        e.printStackTrace();
                    }
                }

            }

            // A failed request leaves the join text as it was.
            @Override
            protected void onFail(String errMsg, int errorCode) {

            }
        });
    }


    /**
     * Kept in a field so both callbacks of getGroupUrl can dismiss the dialog. Each call creates a
     * new dialog and replaces the reference.
     */
    private  LoadingDialog loadingDialog;
    private  void getGroupUrl(final String txId)
    {
        // The dialog is shown before the request and dismissed in both onSuccess and onFail, so it
        // closes whether the request succeeds or fails.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setText("正在加载中...");
        loadingDialog.show();
        RetrofitFactory.getInstance(mContext).create(RequestService.class).groupUrl(txId).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> resp) {

                loadingDialog.dismiss();
                if (resp !=null && resp.getData() !=null){
                    String url = resp.getData();
                    // OA links are rewritten through OAUtils. If the rewrite returns null or an
                    // empty string, the original URL is opened instead.
                    if (OAUtils.needHandle4OA(url)){
                        Log.e("AllService","当前为OA链接故单独处理");
                        String finalUrl4oa = OAUtils.getFinalUrlForOA(url);
                        if (finalUrl4oa !=null && finalUrl4oa.length()>0){
                            url = finalUrl4oa;
                        }
                    }

                    CommH5WithTitleAty.startCommonH5(mContext, url, "审批详情");
                }else {
                    // A response with no data shows a toast instead of opening a page.
                    ToastUtils.show(mContext,"详情链接为空！");
                }
            }

            @Override
            protected void onFail(String errMsg, int errorCode) {
                 loadingDialog.dismiss();
            }
        });
    }

    /**
     * Registered per message in onMessageSuccess. It receives the current list of users who have
     * acknowledged the message and forwards only its size.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            final int count = userList.size();
            onAckUserUpdate(count);
        }
    };

    public void onAckUserUpdate(final int count) {
        // Only sent rows that have an acked view display the read count.
        if(ackedView != null && isSender()){
            // post queues the update on the view's UI thread, so it is applied there whichever
            // thread called the listener.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    @Override
    protected void onMessageCreate() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onMessageSuccess() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        // The initial count comes from groupAckCount. Later changes arrive through
        // userUpdateListener, which is registered for every message, whether or not it is a ding
        // message.
        if(isSender() && EaseDingMessageHelper.get().isDingMessage(message)){
            if(ackedView != null){
                ackedView.setVisibility(View.VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    @Override
    protected void onMessageError() {
        // The base handling runs first, then this row hides its spinner and shows the error icon.
        super.onMessageError();
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onMessageInProgress() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

}
