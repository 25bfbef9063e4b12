// Stand-in for EaseIMKit's EaseMessageAdapter (com.hyphenate.easeui.adapter), not the vendor SDK:
// the messages of a conversation, oldest first, each shown by an EaseChatRowText.
package com.hyphenate.easeui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;

public class EaseMessageAdapter extends EaseBaseRecyclerViewAdapter<EMMessage> {
    private static final int TYPE_SENT = 1;
    private static final int TYPE_RECEIVED = 2;

    @Override
    public int getItemViewType(int position) {
        EMMessage m = getItem(position);
        if (m == null) {
            return super.getItemViewType(position);
        }
        return m.direct() == EMMessage.Direct.SEND ? TYPE_SENT : TYPE_RECEIVED;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every message, whatever its body type, gets a text row in this stub, unlike EaseIMKit,
        // which picks a row for each message type.
        EaseChatRow row = new EaseChatRowText(parent.getContext(), viewType == TYPE_SENT);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    /** Holds one chat row. */
    public static class RowHolder extends ViewHolder<EMMessage> {
        private final EaseChatRow row;

        public RowHolder(EaseChatRow row) {
            super(row);
            this.row = row;
        }

        @Override
        public void setData(EMMessage item, int position) {
            row.setUpView(item, position);
        }
    }
}
