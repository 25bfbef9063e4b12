/*
 * Binds one subscription row: the user's nickname, avatar and a toggle button whose selected
 * state, text and text color show whether the user is followed. Tapping the button sends the bound
 * record's spider id to SpiderKit.attention, and the callback repaints the button from the
 * returned result. Each setData also registers the holder with SpiderKit as an Observer for the
 * record's user id. Later status pushes then repaint the button through onChanged, but only when
 * the pushed id matches the record bound at that moment.
 */
package com.example.cmedia.raw.other;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

public class Subscribe16StyleHolder extends RecyclerView.ViewHolder implements View.OnClickListener, Observer<SpiderStatus> {
    private ImageView itemIcon;
    private TextView hamapititle;
    private TextView attentionButton;
    /**
     * Record from the latest setData. onClick and onChanged read it, and it stays null until the
     * first bind.
     */
    private PageRecords item;

    public Subscribe16StyleHolder(@NonNull View itemView) {
        super(itemView);
        itemIcon = itemView.findViewById(R.id.itemIcon);
        hamapititle = itemView.findViewById(R.id.hamapititle);
        attentionButton = itemView.findViewById(R.id.fccck);
        attentionButton.setOnClickListener(this);
    }

    public void setData(PageRecords hamapitextdata) {
        this.item = hamapitextdata;
        hamapititle.setText(hamapitextdata.getUserNickName());
        // The selected flag is what onChanged reads back through isSelected, so it must stay in
        // step with the text and color chosen below.
        attentionButton.setSelected(hamapitextdata.isFollowed());
        if (hamapitextdata.isFollowed()) {
            attentionButton.setTextColor(Color.parseColor("#FFFFFF"));
            attentionButton.setText("已订阅");
        } else {
            attentionButton.setTextColor(Color.parseColor("#FF5100"));
            attentionButton.setText("订阅");
        }
        FunKt.load(itemIcon, hamapitextdata.getUserImage());
        // Registers with the activity found from the item view's context, keyed by user id, so the
        // observer is tied to that activity rather than to this row.
        SpiderKit.INSTANCE.observer(ViewUtils.searchTintContextHostActivity(itemView.getContext()), this, hamapitextdata.getUserId());
    }

    @Override
    public void onClick(View v) {
        // Relies on setData having run, since item is dereferenced here. The attention call is
        // keyed by spider id, while observation is keyed by user id.
        SpiderKit.INSTANCE.attention(itemView.getContext(), item.getSpiderId(), new IAttentionCall() {
            @Override
            public void onAttentionResult(boolean result) {
                if (result) {
                    attentionButton.setTextColor(Color.parseColor("#FFFFFF"));
                    attentionButton.setText("已订阅");
                } else {
                    attentionButton.setTextColor(Color.parseColor("#FF5100"));
                    attentionButton.setText("订阅");
                }
            }

            @Override
            public void onAttentionFail() {

            }
        }, attentionButton);
    }

    @Override
    public void onChanged(SpiderStatus spiderStatus) {
        // Because the holder is reused for other rows, a push for user id "a" reaching a holder
        // now bound to "b" fails the equals check and changes nothing.
        if (item != null && item.getUserId() != null && item.getUserId().equals(spiderStatus.getId())) {
            attentionButton.setSelected(spiderStatus.getStatus());
            if (attentionButton.isSelected()) {
                attentionButton.setTextColor(Color.parseColor("#FFFFFF"));
                attentionButton.setText("已订阅");
            } else {
                attentionButton.setTextColor(Color.parseColor("#FF5100"));
                attentionButton.setText("订阅");
            }
        }
    }
}
