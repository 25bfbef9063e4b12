/*
 * Shows the other party of a one-to-one call with nickname, avatar and a state line built from
 * call type and state, and ends the call from a hang-up button.
 */
package com.sytavel.chat.section.av;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sytavel.R;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.base.EaseCallUserInfo;
import com.hyphenate.easecallkit.utils.EaseCallState;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * 单人语音/视频通话界面：显示对方的昵称、头像与通话状态，挂断后结束通话
 */
public class VideoCallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_video_call);
        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        TextView tvNick = findViewById(R.id.tv_nick);
        TextView tvCallState = findViewById(R.id.tv_call_state);

        // 呼出时对方由 Intent 带入（EaseCallKit.startSingleCall），通话中回到本页时取通话的发起方
        String username = getIntent().getStringExtra("username");
        // An empty extra also falls back to the call kit's caller id, which may itself be null.
        if (TextUtils.isEmpty(username)) {
            username = EaseCallKit.getInstance().getFromUserId();
        }
        // Without a "type" extra, the kit's current call type code is used and then mapped back to
        // an EaseCallType.
        EaseCallType type = EaseCallType.getfrom(getIntent().getIntExtra("type", EaseCallKit.getInstance().getCallType().code));
        EaseCallUserInfo info = username == null ? null : EaseCallKit.getInstance().getCallKitConfig().getUserInfo(username);
        // The call kit's user info is used only when it has a non-empty nickname; otherwise the
        // name and avatar come from EaseUserUtils by user id.
        if (info != null && !TextUtils.isEmpty(info.getNickName())) {
            tvNick.setText(info.getNickName());
            EaseUserUtils.showUserAvatar(this, info.getHeadImage(), ivAvatar);
        } else {
            tvNick.setText(username == null ? "" : EaseUserUtils.getDisplayName(username));
            EaseUserUtils.setUserAvatar(this, username, ivAvatar);
        }
        // Any type other than SINGLE_VIDEO_CALL is labelled a voice call.
        String kind = type == EaseCallType.SINGLE_VIDEO_CALL ? getString(R.string.chat_video_call) : getString(R.string.chat_voice_call);
        boolean calling = EaseCallKit.getInstance().getCallState() == EaseCallState.CALL_OUTGOING;
        // The waiting suffix is added only while the call is outgoing; any other state shows the
        // bare call-type label.
        tvCallState.setText(kind + (calling ? getString(R.string.chat_call_waiting) : ""));

        findViewById(R.id.btn_hangup).setOnClickListener(v -> {
            EaseCallKit.getInstance().endCall();
            finish();
        });
    }
}
