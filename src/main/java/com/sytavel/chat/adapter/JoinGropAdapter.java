/*
 * Lists group invitations and lets the user accept or refuse pending ones. Each JoinGroup's status
 * picks the row's look: 0 is pending with both buttons active, 1 agreed, 2 refused, -1 group
 * dissolved, and the last three disable the buttons. Pressing agree or refuse sends disposeJoin
 * with status 1 or 2. When the server answers with code 200, the item's status is updated and only
 * that row is redrawn, and the server message is shown as a toast for any successful response with
 * a body.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.bean.JoinGroup;
import com.sytavel.chat.bean.requestparameter.GroupDisposeJoinParamter;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.hyphenate.easeui.widget.EaseImageView;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinGropAdapter extends RecyclerView.Adapter<JoinGropAdapter.PickUserViewHolder> {


    /**
     * The caller's list is kept by reference, so addData appends to it, and it must be non-null
     * and modifiable.
     */
    private List<JoinGroup> units;
    private Context mContext;
    OnItemClickListsner onItemClickListsner;
    private String groupId;

    public void setOnItemClickListsner(OnItemClickListsner onItemClickListsner) {
        this.onItemClickListsner = onItemClickListsner;
    }

    public JoinGropAdapter(Context context, List<JoinGroup> ts) {

        units = ts;
        this.mContext = context;

    }

    public List<JoinGroup> getData() {
        return units;
    }

    public void setGroupId(String id) {
        this.groupId = id;
    }

    public void addData(List<JoinGroup> ts) {
        units.addAll(ts);
        notifyDataSetChanged();
    }

    public void setData(List<JoinGroup> ts) {
        units = ts;
        notifyDataSetChanged();
    }

    @Override
    public PickUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_layout_item_invite_msg_invite, parent, false);

        return new PickUserViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(PickUserViewHolder holder, int position) {
        JoinGroup item = units.get(position);
        holder.name.setText(item.getCreateName());
        // Escapes each double quote with a backslash before the name is wrapped in quotes, for
        // example A"B is shown as "A\"B"; the name must not be null.
        String groupName = item.getGroupName().replace("\"", "\\\"");
        // Rows are recycled, so each status branch sets the visibility and enabled state of both
        // buttons again.
        if (item.getStatus() == 0) {
            holder.message.setText("邀请你加入群组 " + "\"" + groupName + "\"" + " 是否同意加入");
            holder.agree.setVisibility(View.VISIBLE);
            holder.refuse.setVisibility(View.VISIBLE);
            holder.agree.setEnabled(true);
            holder.refuse.setEnabled(true);
            holder.agree.setText("同意");
            holder.refuse.setText("拒绝");
            holder.refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group id is sent as the join id, and position is the one captured when
                    // this row was bound.
                    disposeJoin(2, item.getGroupId(), position);
                }
            });
            holder.agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disposeJoin(1, item.getGroupId(), position);
                }
            });
        } else if (item.getStatus() == 1) {
            // Only agree stays visible, relabelled and disabled.
            holder.message.setText("你已同意加入群组" + "\"" + groupName + "\"");
            holder.agree.setVisibility(View.VISIBLE);
            holder.agree.setText("已同意");
            holder.agree.setEnabled(false);
            holder.refuse.setEnabled(false);
            holder.refuse.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            holder.message.setText("你已拒绝加入群组" + "\"" + groupName + "\"");
            holder.refuse.setText("已拒绝");
            holder.agree.setEnabled(false);
            holder.refuse.setEnabled(false);
            holder.agree.setVisibility(View.GONE);
            holder.refuse.setVisibility(View.VISIBLE);
        }else if (item.getStatus() == -1){
            holder.message.setText("邀请你加入群组 " + "\"" + groupName + "\"" + " 是否同意加入");
            // A dissolved group keeps the invitation text, with the refuse button relabelled and
            // disabled.
            holder.refuse.setText("该群已解散");
            holder.agree.setEnabled(false);
            holder.refuse.setEnabled(false);
            holder.agree.setVisibility(View.GONE);
            holder.refuse.setVisibility(View.VISIBLE);
        }
        holder.time.setText(item.getCreateTime());
        Glide.with(mContext).load(item.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        if (units != null && units.size() > 0) {
            return units.size();
        }
        return 0;
    }

    /**
     * The response arrives asynchronously, and the result is written to units.get(position), so
     * the list should keep its order until then. A network failure leaves the row unchanged and
     * shows nothing.
     */
    void disposeJoin(int status, String joinId, int position) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        GroupDisposeJoinParamter paramter = new GroupDisposeJoinParamter();
        paramter.setJoinId(joinId);
        paramter.setStatus(status);
        service.disposeJoin(paramter).enqueue(new Callback<Result<Void>>() {
            @Override
            public void onResponse(Call<Result<Void>> call, Response<Result<Void>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        JoinGroup group = units.get(position);
                        group.setStatus(status);
                        // With a payload, RecyclerView's default handling falls back to the full
                        // onBindViewHolder, which redraws the row with its new status.
                        notifyItemChanged(position, group);
                    }
                    // The message is shown whether or not the code was 200.
                    ToastUtil.showToast(mContext, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Result<Void>> call, Throwable t) {

            }
        });
    }

    public class PickUserViewHolder extends RecyclerView.ViewHolder {

        private EaseImageView avatar;
        // 名字
        private TextView name;
        //内容
        private TextView message;
        // agreen /accept
        private Button agree;
        // reject
        private Button refuse;
        private TextView time;

        public PickUserViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            message = (TextView) itemView.findViewById(R.id.message);
            agree = (Button) itemView.findViewById(R.id.agree);
            refuse = (Button) itemView.findViewById(R.id.refuse);
            time = itemView.findViewById(R.id.time);
            avatar = itemView.findViewById(R.id.avatar);
            // Avatar shape follows the app-wide options from ChatHelper.
            avatar.setShapeType(ChatHelper.getInstance().getEaseAvatarOptions().getAvatarShape());
        }
    }

    public interface OnItemClickListsner {
        void onItemClick(int postion, JoinGroup bean);
    }

}
