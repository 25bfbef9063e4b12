/*
 * Drives the meeting screen: bind finds the views, wires the join and hang-up buttons and the
 * history list, then loads the stored history and shows the current call state. Joining always
 * logs in to the SDK first with the stored user id and display name, and places the call only
 * after the login succeeds. A successful call goes to the top of the history and refreshes the
 * call bar. The history lives in meetingList, which the adapter shares, and is stored as JSON
 * under a key that includes the user id.
 */
package com.sytavel.xymeeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.R;
import com.sytavel.adapter.XyMeetingLvAdapter;
import com.sytavel.bean.XyMeetingInfo;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频会议（小鱼易连）页面的逻辑，手机页面与折叠屏页面共用。
 * The user types a meeting number (and password) or taps a meeting joined before; the app logs in
 * to XYLink with its own account and joins. The meetings joined are kept per user in SPUtils.
 */
public class XyMeetingHelper {
    private static final String KEY_HISTORY = "xy_meeting_history_";
    private static final int MAX_HISTORY = 10;

    private final Context mContext;
    private EditText etNumber;
    private EditText etPassword;
    private LinearLayout llInCall;
    private TextView tvInCall;
    private TextView tvEmpty;
    /**
     * The adapter shows this same list instance; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the changes.
     */
    private final List<XyMeetingInfo> meetingList = new ArrayList<>();
    private XyMeetingLvAdapter adapter;

    public XyMeetingHelper(Context context) {
        mContext = context;
    }

    public void bind(View root) {
        etNumber = root.findViewById(R.id.et_meeting_number);
        etPassword = root.findViewById(R.id.et_meeting_password);
        llInCall = root.findViewById(R.id.ll_in_call);
        tvInCall = root.findViewById(R.id.tv_in_call);
        tvEmpty = root.findViewById(R.id.tv_empty);
        ListView lvMeeting = root.findViewById(R.id.lv_meeting);
        adapter = new XyMeetingLvAdapter(mContext, meetingList, new XyMeetingLvAdapter.OnEnterClickListener() {
            @Override
            public void onEnter(int position) {
                // A history entry joins with an empty password and keeps its stored name.
                join(meetingList.get(position).getNumber(), "", meetingList.get(position).getName());
            }
        });
        lvMeeting.setAdapter(adapter);
        root.findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = etNumber.getText().toString().trim();
                // Only the number is required; an empty password is passed on as it is.
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.show(mContext, "请输入会议号");
                    return;
                }
                join(number, etPassword.getText().toString().trim(), null);
            }
        });
        root.findViewById(R.id.tv_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NemoSDK.getInstance().hangup();
                // The bar is refreshed right after hangup, reading whatever call number the SDK
                // reports at that moment.
                refreshCallState();
            }
        });
        // The adapter must exist before loadHistory runs, because loadHistory notifies it.
        loadHistory();
        refreshCallState();
    }

    private void join(String number, String password, String name) {
        String userId = SPUtils.get("user_id");
        String displayName = SPUtils.get("nick_name");
        // Falls back to the person name when no nickname is stored.
        if (TextUtils.isEmpty(displayName)) {
            displayName = SPUtils.get("person_name");
        }
        NemoSDK.getInstance().loginExternalAccount(displayName, userId, new ConnectNemoCallback() {
            @Override
            public void onFailed(int errorCode) {
                ToastUtils.show(mContext, "视频会议登录失败(" + errorCode + ")");
            }

            @Override
            public void onSuccess(LoginResponseData data, boolean isDetectingNetworkTopology) {
                NemoSDK.getInstance().makeCall(number, password, new MakeCallResponse() {
                    @Override
                    public void onCallSuccess() {
                        // Only a call that succeeds is remembered.
                        saveHistory(number, name);
                        refreshCallState();
                    }

                    @Override
                    public void onCallFail(int error, String msg) {
                        ToastUtils.show(mContext, TextUtils.isEmpty(msg) ? "加入会议失败" : msg);
                    }
                });
            }
        });
    }

    private void refreshCallState() {
        String callNumber = NemoSDK.getInstance().getCallNumber();
        // A null call number means there is no call, which hides the in-call bar.
        llInCall.setVisibility(callNumber == null ? View.GONE : View.VISIBLE);
        tvInCall.setText(callNumber == null ? "" : String.format("会议中：%s", callNumber));
    }

    private String historyKey() {
        // The user id is appended so each logged-in user gets a separate history entry.
        return KEY_HISTORY + SPUtils.get("user_id");
    }

    private void loadHistory() {
        meetingList.clear();
        String json = SPUtils.get(historyKey());
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken keeps the element type so that Gson builds XyMeetingInfo objects, not
            // maps.
            List<XyMeetingInfo> list = new Gson().fromJson(json, new TypeToken<List<XyMeetingInfo>>() {
            }.getType());
            if (list != null) {
                meetingList.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(meetingList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The latest meeting goes first; a number joined again moves to the top.
     */
    private void saveHistory(String number, String name) {
        XyMeetingInfo info = new XyMeetingInfo();
        info.setNumber(number);
        // A meeting joined by typing has no name, so a default one is built from the number.
        info.setName(TextUtils.isEmpty(name) ? "会议" + number : name);
        // Walking backwards lets remove(i) run without skipping the element that slides into its
        // place. Example: with history [A, B, C], joining B again gives [A, C], and inserting B
        // first then gives [B, A, C].
        for (int i = meetingList.size() - 1; i >= 0; i--) {
            if (number.equals(meetingList.get(i).getNumber())) {
                meetingList.remove(i);
            }
        }
        meetingList.add(0, info);
        // Caps the history at 10 entries by dropping the oldest ones from the end.
        while (meetingList.size() > MAX_HISTORY) {
            meetingList.remove(meetingList.size() - 1);
        }
        SPUtils.save(historyKey(), new Gson().toJson(meetingList));
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(meetingList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
