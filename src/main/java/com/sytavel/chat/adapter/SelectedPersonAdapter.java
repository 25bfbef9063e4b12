/*
 * Shows a mixed RecyclerView list of selected organisations, selected users and section headers,
 * where each SelectOrgan picks its row kind through getType. getItemViewType reads that type,
 * onCreateViewHolder turns it into a matching holder, and onBindViewHolder fills the holder and
 * wires its delete button. The list is shared with the caller and replaced through setDatas.
 * Removal is left to the ClickListener, which gets the item and its position through onCheck.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.SelectOrgan;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.List;

public class SelectedPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "SelectedPersonAdapter";
    /**
     * Row kinds returned by SelectOrgan.getType: 1 gives the organisation layout and 2 the user
     * layout, and onCreateViewHolder sends every other value, including 3, to the header layout.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    /**
     * Held by reference and not copied, so each bind reads whatever the caller's list holds at
     * that moment; null is treated as empty.
     */
    private List<SelectOrgan> datas;

    public Context mContext;
    public ClickListener listener;

    public SelectedPersonAdapter(Context context, ClickListener listener, List<SelectOrgan> datas) {
        this.mContext = context;
        this.listener = listener;
        this.datas = datas;
    }

    /**
     * Swaps in the new list and redraws every row, because no finer-grained change is reported.
     */
    public void setDatas(List<SelectOrgan> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == TYPE_1) {
            View view = inflater.inflate(R.layout.chat_selected_item_organ, parent, false);
            return new SelectedPersonOrganHolder(view);
        } else if (viewType == TYPE_2) {
            View view = inflater.inflate(R.layout.chat_selected_item, parent, false);
            return new SelectedPersonUserHolder(view);
        } else {
            View view = inflater.inflate(R.layout.chat_selected_item_header, parent, false);
            return new SelectedPersonTypeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SelectedPersonOrganHolder) {
            SelectedPersonOrganHolder holder1 = (SelectedPersonOrganHolder) holder;
            holder1.bind(datas.get(position));
            // Both branches set the visibility because holders are recycled; setting only GONE
            // would leave the button hidden on a reused row.
            boolean canRemove = datas.get(position).isCanRemove();
            if (!canRemove) {
                holder1.delete.setVisibility(View.GONE);
            } else {
                holder1.delete.setVisibility(View.VISIBLE);
            }
            // The lambda captures the position at bind time and passes it with the item to
            // onCheck; with no listener set, a tap does nothing.
            holder1.delete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCheck(datas.get(position), position);
                }
            });

        } else if (holder instanceof SelectedPersonUserHolder) {

            SelectedPersonUserHolder holder2 = (SelectedPersonUserHolder) holder;
            holder2.bind(datas.get(position));

            // Unlike bind, this line dereferences getUserInfo without a null check, so type-2 rows
            // need a UserInfo. Example: isCanRemove true with isCanCancel false hides delete and
            // disables the row root.
            boolean canRemove = datas.get(position).isCanRemove() && datas.get(position).getUserInfo().isCanCancel();
            // Runs after bind, so it overrides bind's own hiding of delete and makes the button
            // visible again on a recycled holder.
            if (canRemove) {
                holder2.delete.setVisibility(View.VISIBLE);
                holder2.itemViewRoot.setEnabled(true);
            } else {
                holder2.delete.setVisibility(View.GONE);
                holder2.itemViewRoot.setEnabled(false);
            }

            holder2.delete.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onCheck(datas.get(position), position);
                }
            });
        } else {
            SelectedPersonTypeHolder holder3 = (SelectedPersonTypeHolder) holder;
            holder3.bind(datas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (datas != null && datas.size() > 0) {
            return datas.get(position).getType();
        } else {
            return 0;
        }
    }

    class SelectedPersonOrganHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;
        TextView delete;
        TextView numPerson;
        View line;
        View itemViewRoot;

        public SelectedPersonOrganHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            info = itemView.findViewById(R.id.info);
            numPerson = itemView.findViewById(R.id.numPerson);
            delete = itemView.findViewById(R.id.delete);
            line = itemView.findViewById(R.id.line);
            itemViewRoot = itemView.findViewById(R.id.itemViewRoot);
        }

        /**
         * Fills the row only when the organisation is marked selected and otherwise hides the
         * whole root, so an unselected entry takes no space. A null SelectOrgan or organ leaves
         * the views as the last bind set them.
         */
        public void bind(SelectOrgan data) {
            if (data != null && data.getOrgan() != null) {
                if (data.getOrgan().isSelected()) {
                    itemViewRoot.setVisibility(View.VISIBLE);
                    if (data.getOrgan().getOrganName() != null && name != null) {
                        name.setText(data.getOrgan().getOrganName());
                    }
                    if (data.getOrgan().getFullName() != null && name != null) {
                        info.setText(data.getOrgan().getFullName());
                    }
                    // Example: a count of 12 is shown as (12).
                    numPerson.setText("("+data.getOrgan().getUserCountAll()+")");
                } else {
                    itemViewRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    class SelectedPersonUserHolder extends RecyclerView.ViewHolder {

        View itemViewRoot;
        TextView name;
        RoundedImageView image;
        TextView info;
        TextView delete;
        View line;

        public SelectedPersonUserHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            info = itemView.findViewById(R.id.info);
            delete = itemView.findViewById(R.id.delete);
            line = itemView.findViewById(R.id.line);
            itemViewRoot = itemView.findViewById(R.id.itemViewRoot);
        }

        /**
         * Like the organisation bind, shows the row only for a selected user, and sets each text
         * only when both its value and its view are non-null.
         */
        public void bind(SelectOrgan data) {
            if (data != null && data.getUserInfo() != null) {
                if (data.getUserInfo().isSelected()) {
                    itemViewRoot.setVisibility(View.VISIBLE);
                    if (data.getUserInfo().getUserName() != null && name != null) {
                        name.setText(data.getUserInfo().getUserName());
                    }
                    if (data.getUserInfo().getOrganLongName() != null && info != null) {
                        info.setText(data.getUserInfo().getOrganLongName());
                    }
                    if (data.getUserInfo().getUserIcon() != null) {
                        // Glide shows the default avatar while the icon loads and also when
                        // loading fails.
                        Glide.with(mContext).load(data.getUserInfo().getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).error(R.drawable.chat_icon_min_avater)
                                .into(image);
                    }
                    // Hides delete for rows that can't be removed; onBindViewHolder then sets the
                    // final visibility from both flags.
                    if (!data.isCanRemove()) {
                        delete.setVisibility(View.GONE);
                    }
                } else {
                    itemViewRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    class SelectedPersonTypeHolder extends RecyclerView.ViewHolder {

        TextView header;

        public SelectedPersonTypeHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
        }

        /**
         * Expects a non-null SelectOrgan, since getTextType is called on it directly.
         */
        public void bind(SelectOrgan data) {
            header.setText(data.getTextType());
        }

    }

    /**
     * Callback for row actions. This adapter calls only onCheck, from a delete tap, passing the
     * item and its bind-time position.
     */
    public interface ClickListener {
        void onClick(SelectOrgan data);

        void onCheck(SelectOrgan data, int position);
    }

}
