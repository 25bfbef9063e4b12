// Stand-in for EaseIMKit's EaseChatRowText (com.hyphenate.easeui.widget.chatrow), not the vendor
// SDK: a text message (other kinds show their one-line summary) in layout ease_row_sent_message
// or ease_row_received_message, text in tv_chatcontent.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.sytavel.R;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowText(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)),
                TextView.BufferType.SPANNABLE);
    }
}
