/*
 * Shows whether a conference call is in progress and ends it from a hang-up button.
 */
package com.sytavel.chat.section.av;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sytavel.R;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.utils.EaseCallState;

/**
 * 多人音视频会议界面：显示会议状态，挂断后结束通话
 */
public class MultipleVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_multiple_video);
        TextView tvCallState = findViewById(R.id.tv_call_state);
        // Any state other than CALL_IDLE counts as in progress; the text is set once here and does
        // not change while the screen stays open.
        boolean inCall = EaseCallKit.getInstance().getCallState() != EaseCallState.CALL_IDLE;
        tvCallState.setText(inCall ? R.string.chat_conference_calling : R.string.chat_conference_ended);
        findViewById(R.id.btn_hangup).setOnClickListener(v -> {
            // endCall runs before finish, so the call ends as the screen closes.
            EaseCallKit.getInstance().endCall();
            finish();
        });
    }
}
