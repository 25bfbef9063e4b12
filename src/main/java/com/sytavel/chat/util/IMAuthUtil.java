/*
 * Fetches permission data from the server and reports it through listener interfaces. A lazily
 * created singleton makes two independent Retrofit calls: one for whitelisted and protected work
 * numbers, and one for how members who have left are shown. The rule call reduces its response to
 * the protected work numbers the caller should hide, or null when nothing is to be hidden for the
 * current user, whose job_code comes from SPUtils. Results and failures arrive asynchronously
 * through MyCallback's onSuccess and onFail, and a null listener turns each outcome into a no-op.
 */
package com.sytavel.chat.util;

import android.content.Context;

import com.sytavel.home.bean.LeaveShowInfo;
import com.sytavel.home.bean.RuleTypeListInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class IMAuthUtil {
    /**
     * Declared volatile so the double-checked locking in INSTANCE publishes a fully constructed
     * object to other threads.
     */
    private static volatile IMAuthUtil instance;
    public static IMAuthUtil INSTANCE(){
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if(instance == null){
            synchronized (IMAuthUtil.class){
                if(instance == null){
                    instance = new IMAuthUtil();
                }
            }
        }
        return instance;
    }

    public void getRuleHideList(Context mContext, OnRuleHideListSuccess onRuleHideListSuccess){
        RetrofitFactory.getInstance(mContext).create(RequestService.class).ruleTypeList()
                .enqueue(new MyCallback<Result<RuleTypeListInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<RuleTypeListInfo> data) {
                        // A missing body or missing data is reported as success with null, which
                        // callers treat as no hide list.
                        if (data == null || data.getData() == null){
                            if(onRuleHideListSuccess != null){
                                onRuleHideListSuccess.onSuccess(null);
                            }
                            //运维白名单和受保护用户都没有（权限列表不做限制）
                            return;
                        }
                        String myWorkNum = SPUtils.get("job_code");
                        List<String> workNumCollection1 = getWhiteWorkNumData(data.getData().getWhitelist());
                        List<String> workNumCollection2 = getProtectWorkNumData(data.getData().getProtect());
                        // A user on either list gets null, so nothing is hidden from them; anyone
                        // else gets the protected work numbers to hide. Example: whitelist [A] and
                        // protect [B, C] give null to users A and B, and [B, C] to user D.
                        if (workNumCollection1.contains(myWorkNum) || workNumCollection2.contains(myWorkNum)){
                            if(onRuleHideListSuccess != null){
                                onRuleHideListSuccess.onSuccess(null);
                            }
                        }else {
                            if (onRuleHideListSuccess!=null){
                                onRuleHideListSuccess.onSuccess(workNumCollection2);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String message, int errorCode) {
                        // Request or server failures go to onError with the message and code
                        // passed in by MyCallback.
                        if (onRuleHideListSuccess!=null){
                            onRuleHideListSuccess.onError(message,errorCode);
                        }
                    }
                });
    }
    /**
     * Copies each whitelist entry's work number in input order, keeping duplicates; an empty input
     * gives an empty list.
     */
    private List<String> getWhiteWorkNumData(List<RuleTypeListInfo.Whitelist> mData){
        List<String> workNumCollection = new ArrayList<>();
        if (!mData.isEmpty()){
            for (RuleTypeListInfo.Whitelist protect : mData){
                workNumCollection
                        .add(protect.getWorkNumber());
            }
        }
        return workNumCollection;
    }

    /**
     * Same extraction for protected entries; this list is what the rule callback hands to callers
     * as the hide list.
     */
    private List<String> getProtectWorkNumData(List<RuleTypeListInfo.Protect> mData){
        List<String> workNumCollection = new ArrayList<>();
        if (!mData.isEmpty()){
            for (RuleTypeListInfo.Protect protect : mData){
                workNumCollection
                        .add(protect.getWorkNumber());
            }
        }
        return workNumCollection;
    }

    /**
     * Fetches the setting for showing members who have left and passes the LeaveShowInfo to the
     * listener unchanged.
     */
    public void getLeaveShowPermission(Context mContext, OnLeaveShowSuccess onLeaveShowSuccess){
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getPermission4LeavedMembers()
                .enqueue(new MyCallback<Result<LeaveShowInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<LeaveShowInfo> data) {
                        // The listener then receives null rather than a LeaveShowInfo.
                        if (data == null || data.getData() == null){
                            if(onLeaveShowSuccess != null){
                                onLeaveShowSuccess.onSuccess(null);
                            }
                            //离职人员显示接口没数据,默认交给前端处理
                            return;
                        }
                        if(onLeaveShowSuccess != null){
                            onLeaveShowSuccess.onSuccess(data.getData());
                        }
                    }

                    @Override
                    protected void onFail(String message, int errorCode) {
                        if (onLeaveShowSuccess!=null){
                            onLeaveShowSuccess.onError(message,errorCode);
                        }
                    }
                });
    }

    /**
     * Callback for getRuleHideList: onSuccess receives the work numbers to hide, or null when none
     * are to be hidden.
     */
    public interface OnRuleHideListSuccess{
        void onSuccess(List<String> list);
        void onError(String msg,int errorCode);
    }
    public interface OnLeaveShowSuccess{
        void onSuccess(LeaveShowInfo leaveShowInfo);
        void onError(String msg,int errorCode);
    }
}
