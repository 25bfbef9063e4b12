/*
 * Lets the user clear chat history: the delete button opens a ConfirmDialog, and confirming runs
 * onDeleteConversation. That method deletes each local conversation that isValid does not exclude,
 * on the device and on the server, then shows a success toast.
 */
package com.sytavel.home;

import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.widget.ConfirmDialog;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.List;

public class DeleteConversationActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_delete_conversation;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.delete_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.delete_btn) {
            // Cancelling leaves everything as is; only confirm starts the deletion.
            new ConfirmDialog(this, new ConfirmDialog.OnClickListener() {
                @Override
                public void confirm() {
                    onDeleteConversation();
                }

                @Override
                public void cancel() {

                }
            }).setMsg("被清空的聊天记录将无法恢复，确认清空所有个人和群的聊天记录？").show();
        }
    }

    private void onDeleteConversation() {
        // Each kept conversation is first deleted locally together with its messages (the true
        // flag), then a server deletion of the conversation and its messages is requested
        // asynchronously.
        List<EMConversation> allConversationsBySort = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation conversation : allConversationsBySort) {
            String conversationId = conversation.conversationId();
            if (isValid(conversationId)) {
                EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
                // Server results only reach the log; a failure here does not undo the local
                // deletion or change the toast.
                EMClient.getInstance().chatManager().deleteConversationFromServer(conversationId, conversation.getType(), true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "删除服务端会话及其历史消息onSuccess: " + conversationId);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.i(TAG, "删除服务端会话及其历史消息onError: " + error + " conversationId: " + conversationId);
                    }
                });
            }
        }
        // Shown right after the loop has issued its requests, so it does not wait for any server
        // callback.
        ToastUtils.show(mContext, "操作成功");
    }

    /**
     * Returns false for each of the seven fixed conversation IDs listed, so those conversations
     * are skipped and keep their history; any other ID returns true.
     */
    private boolean isValid(String conversationId) {
        return !conversationId.equals("dae90cf3868f81a0921a5d7f02ce60e7") &&
                !conversationId.equals("3564d5302478f3a61ddeddc52a8b6047") &&
                !conversationId.equals("dae90cf3868f81a0921a5d7f02ce60e6") &&
                !conversationId.equals("23cb881ef4f656dbe3b9bfdd2b688185") &&
                !conversationId.equals("32eda3d99f2770d0c8e952875c42dd07") &&
                !conversationId.equals("9f00b6b47d3734cd1af28ef39dab7e47") &&
                !conversationId.equals("6c983cadc5fcabfa838c7f02b949f150");
    }
}
