/*
 * Shows a colleague's details from an OfficePeopleInfoBean and lets the user dial them, copy their
 * number, and add or remove them as a contact. setBean must be called before initData runs;
 * initView wires the listeners, and initData fills the views and sets the contact label. That
 * label then acts as the state: the click handler reads it to choose between save and delete. Each
 * successful request flips the label and posts "refresh_contact_list" on the default EventBus so
 * that other subscribers can reload.
 */
package com.sytavel.pageoffice.people;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageservice.application.bean.ResultBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.T;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfficePeopleFragment1 extends BaseFragment {

    private TextView companyNameTv;
    private TextView userNameTv;
    private TextView phoneTv;
    private TextView deptTv;
    private LinearLayout friendLinear;
    private LinearLayout callLinear;
    private LinearLayout linear3;
    private TextView friendTv;
    /**
     * The hosting activity supplies this through setBean. The call and contact handlers and
     * initData do nothing while it is null.
     */
    OfficePeopleInfoBean mBean;

    public void setBean(OfficePeopleInfoBean bean) {
        mBean = bean;
    }



    @Override
    protected void initView(View rootView) {
        companyNameTv = (TextView) rootView.findViewById(R.id.companyNameTv);
        userNameTv = (TextView) rootView.findViewById(R.id.userNameTv);
        phoneTv = (TextView) rootView.findViewById(R.id.phoneTv);
        deptTv = (TextView) rootView.findViewById(R.id.deptTv);
        callLinear = (LinearLayout) rootView.findViewById(R.id.callLinear);
        friendLinear = (LinearLayout) rootView.findViewById(R.id.friendLinear);
        friendTv = (TextView) rootView.findViewById(R.id.friendTv);
        linear3 = (LinearLayout) rootView.findViewById(R.id.linear3);
        callLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only when a bean and a non-empty phone exist. A number containing "*" is
                // not offered, because initData hides this row in that case.
                if (mBean != null) {
                    if (!TextUtils.isEmpty(mBean.getPhone())) {
                        callPhone(mBean.getPhone());
                    }
                }
            }
        });
        friendLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean != null) {
                    if (!TextUtils.isEmpty(mBean.getUserId())) {
                        // The action is picked by comparing the visible label with the two fixed
                        // texts, so any other label text makes the tap do nothing. A non-empty
                        // user id is required for either request.
                        if (TextUtils.equals(friendTv.getText().toString(), "删除联系人")) {
                            deleteContact(mBean.getUserId());
                        } else if (TextUtils.equals(friendTv.getText().toString(), "添加联系人")) {
                            saveContact(mBean.getUserId());
                        }
                    }
                }
            }
        });

        linear3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies the displayed phone text, not the bean's value, and skips text that is
                // empty or contains "xxx". Returning false leaves the long press unconsumed.
                if (!phoneTv.getText().toString().contains("xxx") && !TextUtils.isEmpty(phoneTv.getText().toString())) {
                    ClipboardManager clipboard = (ClipboardManager)
                            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", phoneTv.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    T.getInstance().show("已复制到粘贴板");
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if (mBean != null) {
            companyNameTv.setText(mBean.getCompanyName());
            userNameTv.setText(mBean.getUserName());
            phoneTv.setText(mBean.getPhone());
            //部门数组为null。再去看部门名称，部门名称为null则显示空
            List<String> deptNameList = mBean.getDeptNameList();
            // With no department list, the single department name is used with one trailing dash
            // removed, e.g. "Finance-" shows "Finance". A null or empty name leaves the text
            // blank.
            if (deptNameList == null) {
                deptTv.setText("");
                if (!TextUtils.isEmpty(mBean.getDeptName())) {
                    if (mBean.getDeptName().endsWith("-") && mBean.getDeptName().length() > 1) {

                        deptTv.setText(mBean.getDeptName().substring(0, mBean.getDeptName().length() - 1));
                    } else {
                        deptTv.setText(mBean.getDeptName());
                    }
                }
            } else {
                // Reverses the bean's own list in place, then formats its toString. For example,
                // ["A","B","C"] becomes "[C, B, A]", then "[C -  B -  A]" with two spaces after
                // each dash, then "C -  B -  A". Commas or square brackets inside a name are
                // rewritten the same way.
                Collections.reverse(deptNameList);
                String s = deptNameList.toString().replaceAll(",", " - ").replaceAll("\\[", "").replaceAll("]", "");
                deptTv.setText(s);
            }
            if (mBean.isWhetherContactUser()) {
                friendTv.setText("删除联系人");
            } else {
                friendTv.setText("添加联系人");
            }
            // A phone containing "*" is treated as masked, so the call row is hidden. A null phone
            // keeps the row visible, and its click handler then does nothing.
            if (mBean.getPhone() != null && mBean.getPhone().contains("*")) {
                callLinear.setVisibility(View.GONE);
            } else {
                callLinear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the target user id together with customer_user_id and enterpriseId read from SPUtils.
     * On success the label switches to the delete text. On failure the server message is shown and
     * the label is left as it was.
     */
    private void saveContact(String id) {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .saveContactUser("ovupark-theme", SPUtils.get("customer_user_id"), id, SPUtils.get("enterpriseId"))
                .enqueue(new MyCallback<Result<ResultBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ResultBean> resp) {
                        ToastUtil.showToast(getActivity(), "已添加联系人");
                        EventBus.getDefault().post("refresh_contact_list");
                        friendTv.setText("删除联系人");
                    }
                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });

    }
    /**
     * Mirrors saveContact using the delete request; success switches the label back to the add
     * text.
     */
    private void deleteContact(String id) {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .deleteContactUser("ovupark-theme", SPUtils.get("customer_user_id"), id, SPUtils.get("enterpriseId"))
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {
                        ToastUtil.showToast(getActivity(), "已删除联系人");
                        EventBus.getDefault().post("refresh_contact_list");
                        friendTv.setText("添加联系人");
                    }
                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtil.showToast(getActivity(), msg);
                    }
                });

    }

    /**
     * 调用系统界面拨号
     *
     * @param phoneNum 需要拨号的电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_office_people;
    }
}
