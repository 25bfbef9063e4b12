package com.sytavel.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.home.adapter.UnFixedModuleRvAdapterV2;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.http.BaseEvent;
import com.sytavel.utils.SPUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoldGroupActivity extends BaseActivity {
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.keyword_et)
    EditText keyword_et;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.un_fixed_module_rv)
    RecyclerView un_fixed_module_rv;

    /**
     * Created in initView with unFixedConversationList as its data, so it shows whatever that list
     * holds after notifyDataSetChanged.
     */
    private UnFixedModuleRvAdapterV2 unFixedModuleRvAdapter;
    /**
     * Sum of unread counts over listed conversations that are not muted; reset to 0 at the start
     * of each rebuild.
     */
    private int allUnreadNum = 0;
    /**
     * Trimmed search text passed to getPermissionGroup; becomes "" after the clear icon is tapped.
     */
    private String mKeyword = "";
    /**
     * The adapter holds this instance, so it must be changed in place (clear and addAll), never
     * reassigned.
     */
    private List<MessageGroupListInfo.DataBean> unFixedConversationList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_fold_group;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("折叠群聊");
    }

    @Override
    protected void initView() {
        unFixedModuleRvAdapter = new UnFixedModuleRvAdapterV2(mContext, unFixedConversationList, true);
        // Lets the adapter ask for a full reload through the same path as the other triggers.
        unFixedModuleRvAdapter.setOnRefreshListener(new UnFixedModuleRvAdapterV2.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGroupListData();
            }
        });
        un_fixed_module_rv.setLayoutManager(new LinearLayoutManager(mContext));
        un_fixed_module_rv.setAdapter(unFixedModuleRvAdapter);
        // On ACTION_DOWN, any open swipe row among the visible children is closed; returning false
        // lets the touch go on to the rows unchanged.
        un_fixed_module_rv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        for (int i = 0; i < rv.getChildCount(); i++) {
                            View viewItem = rv.getChildAt(i);
                            // Every item view must contain R.id.drag_view, since the result is
                            // used without a null check.
                            SwipeLayout swipeLayout = viewItem.findViewById(R.id.drag_view);
                            if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                                swipeLayout.close();
                            }
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty and hides the clear icon;
                // each edit starts a new load, so typing "abc" issues three requests.
                mKeyword = s.toString().trim();
                clear_iv.setVisibility(TextUtils.isEmpty(mKeyword) ? View.GONE : View.VISIBLE);
                getGroupListData();
            }
        });
        clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which resets mKeyword, hides this
                // icon and reloads, so no separate load is needed here.
                keyword_et.setText("");
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off in the permission callback once a result arrives.
                srl.setRefreshing(true);
                getGroupListData();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.add_iv)
    public void onClick(View v) {
        if (v.getId() == R.id.add_iv) {
            startActivity(new Intent(this, AddNewGroupActivity.class));
        }
    }

    /**
     * 获取群聊列表数据
     */
    private void getGroupListData() {
        // The list is emptied and refilled only in getMessageListData, when a reply comes, so
        // overlapping loads do not each add their groups.
        TodoHelper.INSTANCE().with(mContext).getPermissionGroup(-1, mKeyword, new TodoHelper.OnPermissionGroupListener() {
            @Override
            public void onPermissionGroupSuccess(List<String> groupIds, List<MyGroup> groupList) {
                // Joins the IDs with commas, e.g. ["a","b","c"] gives "a,b,c" and an empty list
                // gives "", then stores the result before building rows.
                srl.setRefreshing(false);
                String groupIdsStr = "";
                for (int i = 0; i < groupIds.size(); i++) {
                    if (TextUtils.isEmpty(groupIdsStr)) {
                        groupIdsStr = groupIds.get(i);
                    } else {
                        groupIdsStr += "," + groupIds.get(i);
                    }
                }
                SPUtils.saveStringNotClear("PERMISSION_GROUP_IDS", groupIdsStr);
                getMessageListData(groupIds);
            }
        });
    }

    /**
     * 获取消息列表数据
     */
    private void getMessageListData(List<String> groupIds) {
        // Reset here so repeated loads do not add their counts to earlier totals.
        allUnreadNum = 0;
        List<MessageGroupListInfo.DataBean> temp = new ArrayList<>();
        // Rows keep the order of this SDK list, as temp is filled in iteration order.
        List<EMConversation> allConversations = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation conversation : allConversations) {
            String conversationId = conversation.conversationId();
            int unreadMsgCount = conversation.getUnreadMsgCount();
            EMConversation.EMConversationType type = conversation.getType();
            // A row is made only if the conversation has loaded messages, is a group, is among the
            // permitted IDs and is in the fold set; a folded group outside the permitted list
            // stays hidden.
            if (conversation.getAllMessages().size() > 0 && conversation.isGroup() && groupIds.contains(conversationId) && TodoHelper.INSTANCE().getFoldConversationIds().contains(conversationId)) {
                EMMessage lastMessage = conversation.getLastMessage();
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));
                String msgContent;
                if (lastMessage.getType() == EMMessage.Type.CUSTOM) {
                    EMCustomMessageBody body = (EMCustomMessageBody) lastMessage.getBody();
                    msgContent = TodoHelper.INSTANCE().parseCustomMsgContent(body);
                } else {
                    msgContent = EaseSmileUtils.getSmiledText(mContext,
                            TodoHelper.getMessageDigest4OVU(lastMessage, mContext)).toString();
                }
                MessageGroupListInfo.DataBean data = new MessageGroupListInfo.DataBean();
                data.setId(conversationId);
                data.setType(type);
                data.setPinned(conversation.isPinned());
                data.setMsgContent(msgContent);
                data.setMsgTime(msgTime);
                data.setConversation(conversation);
                data.setUnreadMsgCount(unreadMsgCount);
                // For example, two rows with 3 and 5 unread where the second is muted give
                // allUnreadNum 3; muted rows still show their own count.
                if (!IMUtil.INSTANCE().isNoPush(type, conversationId)) {
                    // 非免打扰的会话计入未读总数
                    data.setNoPush(false);
                    allUnreadNum += conversation.getUnreadMsgCount();
                } else {
                    data.setNoPush(true);
                }
                temp.add(data);
            }
        }
        // 清空群组中的数据
        unFixedConversationList.clear();
        // temp is filled first and swapped in all at once, so the list is never seen half-built.
        unFixedConversationList.addAll(temp);
        refreshView();
    }

    private void refreshView() {
        unFixedModuleRvAdapter.notifyDataSetChanged();
        // With 4 unread the title reads "折叠群聊(4未读)"; with none it falls back to the plain title.
        if (allUnreadNum > 0) {
            tvTitle.setText("折叠群聊(" + allUnreadNum + "未读)");
        } else {
            tvTitle.setText("折叠群聊");
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, e.g. after coming back from
     * AddNewGroupActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGroupListData();
    }

    /**
     * Delivered on the main thread; posting to the main looper still defers the reload until the
     * current event has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(BaseEvent event) {
        Log.i(TAG, "更新消息列表");
        // Events carrying any other data are only logged.
        if (TextUtils.equals(event.data, "update_msg")) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // 更新消息数据
                    getGroupListData();
                }
            });
        }
    }
}
