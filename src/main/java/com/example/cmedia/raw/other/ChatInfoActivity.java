/*
 * Opens a chat screen for the user id passed in the intent and lists that conversation's messages
 * from a static map keyed by the id. Sending trims the text, skips blanks, prefixes the logged-in
 * user when there is one and appends the result to the shared list, so it still shows when the
 * same chat is opened again in this process.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.example.cmedia.R;
import com.fenralia.im.sdk.TXImManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A one-to-one chat with an author (extras: messageUserId, chatName, type, isTopChat). The
 * messages of each conversation are kept for the process, by the other user's id.
 */
public class ChatInfoActivity extends BaseBackActivity {
    /**
     * Static, so it outlives each activity; access is guarded by synchronizing on the map itself.
     */
    private static final Map<String, List<String>> conversations = new HashMap<>();

    private List<String> messages;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_chat_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("messageUserId");
        String chatName = getIntent().getStringExtra("chatName");
        setTitle(TextUtils.isEmpty(chatName) ? "" : chatName);
        synchronized (conversations) {
            // String.valueOf turns a missing id into the key "null", so all chats opened without
            // messageUserId share one list.
            messages = conversations.get(String.valueOf(userId));
            if (messages == null) {
                messages = new ArrayList<>();
                conversations.put(String.valueOf(userId), messages);
            }
        }
        ListView list = findViewById(R.id.chatMessageList);
        // The adapter wraps the shared list directly, so additions appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);
        input = findViewById(R.id.chatInput);
        findViewById(R.id.chatSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                String me = TXImManager.getInstance().getLoginUser();
                messages.add((TextUtils.isEmpty(me) ? "" : me + ": ") + text);
                adapter.notifyDataSetChanged();
                input.setText("");
            }
        });
    }
}
