// Stand-in for EaseIMKit's EaseChatRow (com.hyphenate.easeui.widget.chatrow), not the vendor SDK:
// one message in the chat list. Subclasses inflate their layout (onInflateView), find their views
// (onFindViewById) and fill them (onSetUpView); the row fills the shared parts (time, avatar,
// nick, send state) from ids timestamp, iv_userhead, tv_userid, progress_bar, msg_status, tv_ack,
// tv_delivered when the layout has them.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.sytavel.R;

import java.util.Date;

public abstract class EaseChatRow extends LinearLayout {
    protected static final String TAG = "EaseChatRow";

    protected LayoutInflater inflater;
    protected Context context;
    protected EMMessage message;
    protected int position;
    protected Object adapter;
    protected boolean showSenderType;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected View bubbleLayout;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView deliveredView;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        showSenderType = isSender;
        init();
    }

    public EaseChatRow(Context context, EMMessage message, int position, Object adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        showSenderType = message != null && message.direct() == EMMessage.Direct.SEND;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        onInflateView();
        timeStampView = findViewById(R.id.timestamp);
        userAvatarView = findViewById(R.id.iv_userhead);
        usernickView = findViewById(R.id.tv_userid);
        bubbleLayout = findViewById(R.id.bubble);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        deliveredView = findViewById(R.id.tv_delivered);
        onFindViewById();
    }

    public boolean isSender() {
        return message != null ? message.direct() == EMMessage.Direct.SEND : showSenderType;
    }

    public EMMessage getMessage() {
        return message;
    }

    /** Shows the message at this position: shared parts first, then the subclass's. */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        // Every row shows its time in this stub, while EaseIMKit's row hides the timestamp when
        // the message is close in time to the one before it.
        if (timeStampView != null) {
            timeStampView.setText(EaseDateUtils.getTimestampString(context, new Date(message.getMsgTime())));
        }
        String user = message.getFrom();
        if (userAvatarView != null) {
            EaseUserUtils.setUserAvatar(context, user, userAvatarView);
        }
        if (usernickView != null) {
            EaseUserUtils.setUserNick(user, usernickView);
        }
        onSetUpView();
        onViewUpdate(message);
    }

    /** Shows the send state of the message. */
    protected void onViewUpdate(EMMessage msg) {
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            default:
                onMessageInProgress();
                break;
        }
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    protected void onMessageCreate() {
        show(progressBar, true);
        show(statusView, false);
    }

    /**
     * ackedView and deliveredView are found but never shown or updated in this stub, unlike
     * EaseIMKit, which shows read and delivered receipts on sent messages.
     */
    protected void onMessageSuccess() {
        show(progressBar, false);
        show(statusView, false);
    }

    protected void onMessageError() {
        show(progressBar, false);
        show(statusView, true);
    }

    protected void onMessageInProgress() {
        show(progressBar, true);
        show(statusView, false);
    }

    private static void show(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
