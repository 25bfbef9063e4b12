/*
 * Builds, on an IO thread, a list of user names, each paired with 2 if it appears in the given
 * members array and 0 otherwise, and delivers it as LiveData through NetworkOnlyResource. Names
 * come from the local contact list when no group id is given, or from the server's member list for
 * that group. The group's admins and owner are then added.
 */
package com.sytavel.chat.common.repositories;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.sytavel.chat.common.interfaceOrImplement.ResultCallBack;
import com.sytavel.chat.common.net.Resource;
import com.sytavel.chat.section.chat.model.KV;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 音视频会议的数据层
 */
public class EMConferenceManagerRepository extends BaseEMRepository {

    public LiveData<Resource<List<KV<String, Integer>>>> getConferenceMembers(final String groupId, final String[] members){
        return new NetworkOnlyResource<List<KV<String, Integer>>>(){
            @Override
            protected void createCall(ResultCallBack<LiveData<List<KV<String, Integer>>>> callBack) {
                // The database and server lookups run on the IO thread, and the callback is
                // invoked from that thread.
                EaseThreadManager.getInstance().runOnIOThread(() -> {
                    List<String> totalMembers = new ArrayList<>();
                    if(TextUtils.isEmpty(groupId)){
                        if(getUserDao() != null){
                            totalMembers.addAll(getUserDao().loadContactUsers());
                        }
                    }else{
                        //groups
                        EMGroupManagerRepository emGroupManagerRepository = new EMGroupManagerRepository();
                        // This replaces the list object rather than adding to it, so the later
                        // addAll calls extend whatever the group repository returned.
                        totalMembers = emGroupManagerRepository.getAllGroupMemberByServer(groupId);
                    }
                    EMGroup group;
                    try {
                        // A HyphenateException here is only printed, so the names gathered so far
                        // are still delivered.
                        group = EMClient.getInstance().groupManager().getGroupFromServer(groupId, true);
                        if(group != null){
                            if(group.getAdminList() != null) {
                                totalMembers.addAll(group.getAdminList());
                            }
                            totalMembers.add(group.getOwner());
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    List<KV<String, Integer>> sets = new ArrayList<>();
                    for(String m : totalMembers){
                        // Fixed list item ids and the current user are left out of the result.
                        if(m.equals("item_new_friends") || m.equals("item_groups")
                                || m.equals("item_chatroom") || m.equals("item_robots")
                                || m.equals(getCurrentUser())) {
                            continue;
                        }

                        // For example, with members {"x"} and names ["x","y"], the result holds x
                        // with 2 and y with 0.
                        if(memberContains(members, m)) {
                            sets.add(new KV<>(m, 2));
                        }else {
                            sets.add(new KV<>(m, 0));
                        }
                    }
                    callBack.onSuccess(createLiveData(sets));
                });
            }
        }.asLiveData();
    }

    /**
     * Each entry is first passed through useridFromJid, then compared with TextUtils.equals; a
     * null or empty array matches nothing.
     */
    private boolean memberContains(String[] members, String name){
        if(members == null || members.length <= 0) {
            return false;
        }
        for(String m : members){
            if(TextUtils.equals(EasyUtils.useridFromJid(m), name)){
                return true;
            }
        }
        return false;
    }
}
