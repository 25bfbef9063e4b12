package com.example.cmedia.raw.other;

import android.content.Context;

import com.example.cmedia.R;

/**
 * The programme list shown on a live chat page, in its own row style.
 */
public class LiveProgramChatAdaptor extends LiveProgramAdaptor {

    public LiveProgramChatAdaptor(Context context) {
        super(context);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.live_program_item_chat;
    }
}
