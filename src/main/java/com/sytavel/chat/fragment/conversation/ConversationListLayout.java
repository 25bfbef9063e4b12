/*
 * Hosts a RecyclerView of conversations fed by an EaseUI presenter. loadDefaultData asks the
 * presenter to load, and the presenter calls the view methods here. A loaded list is filtered and
 * passed to sortData, and the adapter's list changes only in sortConversationListSuccess or
 * loadConversationListNoData. Rows are created and bound by the current delegate, while taps and
 * long presses go to listeners held here.
 */
package com.sytavel.chat.fragment.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.interfaces.OnItemClickListener;
import com.hyphenate.easeui.modules.conversation.interfaces.OnConversationChangeListener;
import com.hyphenate.easeui.modules.conversation.interfaces.OnConversationLoadListener;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.modules.conversation.presenter.EaseConversationPresenter;
import com.hyphenate.easeui.modules.conversation.presenter.EaseConversationPresenterImpl;
import com.hyphenate.easeui.modules.conversation.presenter.IEaseConversationListView;
import com.hyphenate.easeui.modules.menu.EasePopupMenuHelper;
import com.hyphenate.easeui.modules.menu.OnPopupMenuItemClickListener;
import com.hyphenate.easeui.modules.menu.OnPopupMenuPreShowListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：会话取自 IM（置顶的在前，其余按最新消息排序），行由会话 delegate 绑定；
 * initgroup() 之后只列群聊会话，并使用群聊行（可删除、免打扰）
 */
public class ConversationListLayout extends FrameLayout implements IEaseConversationListView {
    private final RecyclerView rvConversationList;
    private final ConversationAdapter adapter = new ConversationAdapter();
    private final EaseConversationPresenter presenter = new EaseConversationPresenterImpl();
    /**
     * setModel is shared with every delegate created here, so style flags such as hiding the
     * unread dot apply to default and group rows alike.
     */
    private final EaseConversationSetStyle setModel = new EaseConversationSetStyle();
    private final EasePopupMenuHelper menuHelper = new EasePopupMenuHelper();
    /**
     * Replaced by initgroup; the adapter reads it each time it creates or binds a row.
     */
    private DefaultConversationDelegate delegate;
    /**
     * Read only when a loaded list arrives, to drop non-group conversations.
     */
    private boolean groupOnly;
    private OnMessageListener messageListener;
    private OnItemClickListener itemClickListener;
    private OnPopupMenuPreShowListener menuPreShowListener;
    private OnConversationLoadListener loadListener;
    private OnConversationChangeListener changeListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rvConversationList = new RecyclerView(context);
        rvConversationList.setLayoutManager(new LinearLayoutManager(context));
        rvConversationList.setAdapter(adapter);
        addView(rvConversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        delegate = new ConversationDelegate(setModel);
        // The presenter is attached before anything can load. It observes the host's lifecycle
        // only when the context is a LifecycleOwner, so a plain context gives it no lifecycle
        // events.
        presenter.attachView(this);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(presenter);
        }
    }

    /**
     * 群聊会话列表
     */
    public void initgroup() {
        // Rows already in the adapter are redrawn with the group delegate but not filtered again;
        // groupOnly takes effect with the next loaded list. The stored messageListener is passed
        // on, so setOnMessageListener may come before or after this call.
        groupOnly = true;
        GroupConversationDelegate groupDelegate = new GroupConversationDelegate(setModel);
        groupDelegate.setOnMessageListener(messageListener);
        delegate = groupDelegate;
        adapter.notifyDataSetChanged();
    }

    public void setOnMessageListener(OnMessageListener listener) {
        // The field copy lets a delegate created later by initgroup still receive this listener.
        this.messageListener = listener;
        if (delegate instanceof GroupConversationDelegate) {
            ((GroupConversationDelegate) delegate).setOnMessageListener(listener);
        } else if (delegate instanceof ConversationDelegate) {
            ((ConversationDelegate) delegate).setOnMessageListener(listener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        menuHelper.setOnPopupMenuItemClickListener(listener);
    }

    public void setOnPopupMenuPreShowListener(OnPopupMenuPreShowListener listener) {
        this.menuPreShowListener = listener;
    }

    public void setOnConversationLoadListener(OnConversationLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnConversationChangeListener(OnConversationChangeListener listener) {
        this.changeListener = listener;
    }

    public void loadDefaultData() {
        presenter.loadData();
    }

    public void makeConversationTop(int position, EaseConversationInfo info) {
        presenter.makeConversationTop(position, info);
    }

    public void deleteConversation(int position, EaseConversationInfo info) {
        presenter.deleteConversation(position, info);
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void loadConversationListSuccess(List<EaseConversationInfo> data) {
        // A new list is built, so the presenter's list is left untouched; with groupOnly set,
        // three conversations of which one is a group leave one entry to sort.
        List<EaseConversationInfo> shown = new ArrayList<>();
        for (EaseConversationInfo info : data) {
            if (!groupOnly || info.isGroup()) {
                shown.add(info);
            }
        }
        // Nothing is shown yet at this point.
        presenter.sortData(shown);
    }

    @Override
    public void loadConversationListNoData() {
        // The load listener receives its own empty list, not the adapter's.
        adapter.setData(new ArrayList<>());
        if (loadListener != null) {
            loadListener.loadDataFinish(new ArrayList<>());
        }
    }

    @Override
    public void loadConversationListFail(String message) {
        if (loadListener != null) {
            loadListener.loadDataFail(message);
        }
    }

    @Override
    public void sortConversationListSuccess(List<EaseConversationInfo> data) {
        // The adapter keeps this list object itself, so deleteItem later removes entries from it.
        adapter.setData(data);
        if (loadListener != null) {
            loadListener.loadDataFinish(data);
        }
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.notifyAllChange();
        }
    }

    @Override
    public void refreshList(int position) {
        adapter.notifyItemChanged(position);
        if (changeListener != null) {
            changeListener.notifyItemChange(position);
        }
    }

    @Override
    public void deleteItem(int position) {
        // An out-of-range position removes nothing, but changeListener is still told of a removal
        // at that position.
        if (position >= 0 && position < adapter.data.size()) {
            adapter.data.remove(position);
            adapter.notifyItemRemoved(position);
        }
        if (changeListener != null) {
            changeListener.notifyItemRemove(position);
        }
    }

    @Override
    public void deleteItemFail(int position, String message) {
        // A failed delete reaches loadListener as a load failure with the same message.
        loadConversationListFail(message);
    }

    /**
     * Binds rows through the layout's current delegate and attaches the tap and long-press
     * handlers again on every bind.
     */
    private class ConversationAdapter extends RecyclerView.Adapter<DefaultConversationDelegate.ViewHolder> {
        private List<EaseConversationInfo> data = new ArrayList<>();

        void setData(List<EaseConversationInfo> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public DefaultConversationDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return delegate.onCreateViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull DefaultConversationDelegate.ViewHolder holder, int position) {
            EaseConversationInfo info = data.get(position);
            // A row whose info is not an EMConversation is not bound by the delegate but still
            // gets the handlers below.
            if (delegate.isForViewType(info, position)) {
                delegate.onBindViewHolder(holder, position, info);
            }
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is read at click time, not captured at bind, so it follows
                    // later inserts and removals; RecyclerView gives NO_POSITION (-1) while the
                    // position is unknown.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (menuPreShowListener != null) {
                    // The pre-show hook runs before show, so callers can adjust the menu for that
                    // row; returning true consumes the long press so no tap follows.
                    menuPreShowListener.onMenuPreShow(menuHelper, holder.getAdapterPosition());
                }
                menuHelper.show(getContext(), v, holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
