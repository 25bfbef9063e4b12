// Stand-in for the Sobot SDK's customer-service chat screen (com.sobot.chat.conversation), not
// the vendor SDK. No service desk is reachable in this build: the screen greets the user named in
// the start parameters ("sobot_bundle_information" bundle, "sobot_bundle_info" Information),
// shows what the user sends in this session, and says that no agent is online.
package com.sobot.chat.conversation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sobot.chat.api.model.Information;

public class SobotChatActivity extends Activity {
    private LinearLayout messages;
    private ScrollView scroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information info = null;
        Bundle bundle = getIntent().getBundleExtra("sobot_bundle_information");
        if (bundle != null && bundle.getSerializable("sobot_bundle_info") instanceof Information) {
            info = (Information) bundle.getSerializable("sobot_bundle_info");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(18);
        root.addView(title);
        scroll = new ScrollView(this);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(send);
        root.addView(bar);
        setContentView(root);

        String nick = info == null ? null : info.getUser_nick();
        addLine((TextUtils.isEmpty(nick) ? "" : nick + "，") + "您好，暂无客服在线，请稍后再试。");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                addLine("我：" + text);
                input.setText("");
            }
        });
    }

    private void addLine(String text) {
        TextView line = new TextView(this);
        line.setText(text);
        messages.addView(line);
        scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
