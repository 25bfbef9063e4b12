/*
 * Lays out one panel per WorkbenchesInfo, each with a title and a nested vertical list of nodes
 * that a fresh CommonMenuEditRvAdapter draws. The first panel serves as the common list, and the
 * other panels feed it. Adding from another panel appends that node to the first panel's nodes, up
 * to 15. Removing updates the canDrag flag on matching ids and drops the entry from the first
 * panel. All changes go straight into the shared infoList, and then both the inner and outer
 * adapters are refreshed. Each bind also builds an ItemTouchHelper, so the nodes of that panel can
 * be reordered by dragging up or down.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.utils.ToastUtils;

import java.util.List;

public class WorkbenchesEditContainerRvAdapter  extends RecyclerView.Adapter<WorkbenchesEditContainerRvAdapter.WorkbenchesPanelViewHolder> {
    private Context mContext;
    /**
     * Mutated in place by the child listeners; index 0 is read as the common list, so it must
     * exist before any add or remove.
     */
    private List<WorkbenchesInfo> infoList;
    /**
     * View type constants; onCreateViewHolder ignores the type and inflates the same layout for
     * both.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_ADD = 1;

    public WorkbenchesEditContainerRvAdapter(Context mContext, List<WorkbenchesInfo> infoList) {
        this.mContext = mContext;
        this.infoList = infoList;
    }

    @NonNull
    @Override
    public WorkbenchesPanelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.workbenches_edit_container_rv_item, parent, false);
        return new WorkbenchesPanelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkbenchesPanelViewHolder holder,  int position) {
        // Runs again for every row each time notifyDataSetChanged is called, which rebuilds the
        // inner adapter and touch helper of every panel.
        WorkbenchesInfo info = infoList.get(position);
        holder.title_tv.setText(info.getTitle());

        List<WorkbenchesInfo.NodeData> nodes = info.getNodes();
        // The third argument is true only for the first panel, so the inner adapter can tell the
        // common list apart from the others.
        CommonMenuEditRvAdapter commonMenuEditRvAdapter = new CommonMenuEditRvAdapter(mContext, nodes, position == 0);
        commonMenuEditRvAdapter.setOnChildEventListener(new CommonMenuEditRvAdapter.OnChildEventListener() {
            @Override
            public void onAddComm(int pos) {
                // An add reported by the first panel changes no data and only triggers the
                // refreshes below.
                if (position != 0) {  //添加
                    List<WorkbenchesInfo.NodeData> nodes = infoList.get(0).getNodes();
                    // The common list is capped at 15; with 14 entries one more is accepted, and
                    // at 15 the toast shows and nothing changes.
                    if (nodes.size() >=15) {
                        ToastUtils.show(mContext, "常用服务的个数不能超过15个");
                        return;
                    }

                    // The same NodeData instance now sits in both lists, so its canDrag flag is
                    // shared between them.
                    WorkbenchesInfo.NodeData data = infoList.get(position).getNodes().get(pos);
                    data.setCanDrag(true);
                    nodes.add(data);

                }
                commonMenuEditRvAdapter.notifyDataSetChanged();

                // The outer refresh rebinds every panel, so other panels show the changed canDrag
                // flags.
                notifyDataSetChanged();
            }

            @Override
            public void onRemoveComm(int pos) {
                if (position == 0) { //当在 常用服务中 删除时
                    List<WorkbenchesInfo.NodeData> nodes = infoList.get(0).getNodes();
                    // The id is read before the removal at the end, because pos no longer points
                    // at this node afterwards.
                    String id = nodes.get(pos).getId();
                    // Every node with this id in every panel, including the common entry itself,
                    // gets canDrag false.
                    for (int i = 0; i < infoList.size(); i++) {
                        List<WorkbenchesInfo.NodeData> nodes1 = infoList.get(i).getNodes();
                        for (int j = 0; j < nodes1.size(); j++) {
                            if (nodes1.get(j).getId().equals(id)) {
                                nodes1.get(j).setCanDrag(false);
                            }
                        }
                    }
                    nodes.remove(pos);
                } else {        //其他模块中 删除
                    WorkbenchesInfo.NodeData data = infoList.get(position).getNodes().get(pos);
                    data.setCanDrag(false);
                    List<WorkbenchesInfo.NodeData> nodes2 = infoList.get(0).getNodes();

                    // The scan keeps the last match; if the id is not in the common list, index
                    // stays -1 and nothing is removed.
                    int index = -1;
                    for (int i = 0; i < nodes2.size(); i++) {
                        if (nodes2.get(i).getId().equals(infoList.get(position).getNodes().get(pos).getId())) {
                            index = i;
                        }
                    }
                    if (index != -1) {
                        nodes2.remove(index);
                    }
                }
                commonMenuEditRvAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
            }
        });

        // Only up and down drags are allowed; the swipe flags are 0, so onSwiped is left empty.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                /*上下拖动*/
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Reordering is handed to the inner adapter by adapter position; returning true
                // accepts the move.
                commonMenuEditRvAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) { }
        });
        // A drag starts only when the inner adapter reports it through this listener.
        commonMenuEditRvAdapter.setDragStartListener(new CommonMenuEditRvAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });

        // A recycled holder still carries the helper from its last bind, so it is detached first
        // to keep one helper per RecyclerView.
        if (holder.itemTouchHelper != null) {
            holder.itemTouchHelper.attachToRecyclerView(null);
        }
        holder.itemTouchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(holder.menu_edit_rv);
        holder.menu_edit_rv.setHasFixedSize(true);
        holder.menu_edit_rv.setNestedScrollingEnabled(false);
        holder.menu_edit_rv.setLayoutManager(new LinearLayoutManager(mContext));
        holder.menu_edit_rv.setAdapter(commonMenuEditRvAdapter);

    }

    @Override
    public int getItemCount() {
        // A null list shows no panels.
        return infoList == null ? 0  : infoList.size();
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD;
        }
        return TYPE_NORMAL;
    }


    static class WorkbenchesPanelViewHolder extends RecyclerView.ViewHolder {
        public TextView title_tv;
        public RecyclerView menu_edit_rv;
        public ItemTouchHelper itemTouchHelper;

        public WorkbenchesPanelViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            menu_edit_rv = itemView.findViewById(R.id.menu_edit_rv);
        }
    }
}
