/*
 * Binds organization rows in a selectable group list, each showing the organization name, a check
 * icon and an arrow. Tapping the name or the arrow passes the organization straight to the
 * listener's onItemClick, while tapping the check icon first asks for confirmation in a shared
 * dialog. Confirming flips the organization's selected flag, redraws the icon in place and reports
 * the change through onItemCheck with the row position.
 */
package com.sytavel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.fragment.group.BaseGroupSelectionFragment;
import com.sytavel.chat.widget.CustomDialog;

public class LevelOneBinder implements ItemViewBinder<Organ> {

    /**
     * Created on the first check-icon tap and reused for every later one, so all rows bound by
     * this binder share one dialog instance.
     */
    CustomDialog dialog;
    BaseGroupSelectionFragment.OnItemClickListener<Organ> onItemClickListener;


    public LevelOneBinder(BaseGroupSelectionFragment.OnItemClickListener<Organ> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_new_group, parent, false);
        return new SelectedViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final Organ item, final int position) {
        SelectedViewHolder holder1 = (SelectedViewHolder) holder;
        holder1.bind(item);
        // Name and arrow lead to the same action; the listener is called here without a null
        // check, unlike in the dialog callback.
        holder1.name.setOnClickListener(view -> onItemClickListener.onItemClick(item));
        holder1.arrow.setOnClickListener(view -> onItemClickListener.onItemClick(item));

        // The icon is set on every bind because a recycled holder would otherwise keep the
        // previous row's image.
        if (item.isSelected()) {
            holder1.checked.setImageResource(R.drawable.chat_icon_selected_group);
        } else {
            holder1.checked.setImageResource(R.drawable.chat_icon_normal_group);
        }
        holder1.checked.setOnClickListener(view -> {
            showDialog(item, (SelectedViewHolder) holder, position);
        });
    }

    private void showDialog(Organ item, SelectedViewHolder holder, int position) {
        if (dialog == null) {
            dialog = new CustomDialog(holder.itemView.getContext());
        }
        if (dialog == null) return;
        dialog.show();
        // The listener is replaced on each show, so confirming acts only on the item, holder and
        // position from the most recent tap, and that position is the one captured when the row
        // was bound.
        dialog.setListener(() -> {
            dialog.dismiss();
            if (item.isSelected()) {
                item.setSelected(false);
                holder.checked.setImageResource(R.drawable.chat_icon_normal_group);
            } else {
                item.setSelected(true);
                holder.checked.setImageResource(R.drawable.chat_icon_selected_group);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemCheck(item, position);
            }
        });
    }

    @Override
    public Class<Organ> getItemType() {
        return Organ.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_new_group;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        ImageView checked;
        TextView name;
        ImageView arrow;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            checked = (ImageView) itemView.findViewById(R.id.checked);
            name = (TextView) itemView.findViewById(R.id.text);
            arrow = (ImageView) itemView.findViewById(R.id.arrow);
        }

        public void bind(Organ data) {
            name.setText(data.getOrganName());
        }
    }
}
