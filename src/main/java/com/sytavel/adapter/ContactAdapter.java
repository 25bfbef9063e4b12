/*
 * Binds editable contact rows, each with a name field, a phone field and a delete icon. Edits are
 * written back into the bound item and also posted on EventBus with the row position. The delete
 * icon posts a delete request that carries that position. Each field keeps its current TextWatcher
 * in its view tag, so a reused row can drop the watcher of its previous item before new text is
 * set.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.bean.response.PersonalInfoResp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapter extends MyBaseAdapter<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> {
    private Context context;
    private List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> list;
    private int selectedEditTextPosition = -1;

    public ContactAdapter(Context context, List<PersonalInfoResp.OwnerPersonExtendBean.contact_personBean> list) {
        super(context, list, R.layout.contact_item);
        this.context = context;
        this.list = list;
    }



    /**
     * Left empty; rows are bound by the overload that also gets the position.
     */
    @Override
    protected void convert(ViewHolder holder, final PersonalInfoResp.OwnerPersonExtendBean.contact_personBean item) {

    }

    /**
     * Order matters: old watchers come off, then text is set, then new watchers go on. If text
     * were set while the old watcher was still attached, this item's values would be written into
     * the previous item and events would be posted for it. If text were set after the new watcher
     * was attached, every bind would post a change event.
     */
    @Override
    protected void convert(ViewHolder holder, final PersonalInfoResp.OwnerPersonExtendBean.contact_personBean item, final int position) {
        // 移除之前的TextWatcher
        if (holder.getView(R.id.et_contact_name).getTag() instanceof TextWatcher) {
            ((AppCompatEditText) holder.getView(R.id.et_contact_name)).removeTextChangedListener((TextWatcher) holder.getView(R.id.et_contact_name).getTag());
        }
        // 移除之前的TextWatcher
        if (holder.getView(R.id.et_contact_phone).getTag() instanceof TextWatcher) {
            ((AppCompatEditText) holder.getView(R.id.et_contact_phone)).removeTextChangedListener((TextWatcher) holder.getView(R.id.et_contact_phone).getTag());
        }

        ((AppCompatEditText) holder.getView(R.id.et_contact_name)).setText(item.getName());
        // 设置新的数据
        ((AppCompatEditText) holder.getView(R.id.et_contact_phone)).setText(item.getPhone());
        // 注册新的 TextWatcher
        TextWatcher contactNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is neither stored nor posted, so clearing the name leaves the
                // item with its last non-empty value; e.g. deleting "Al" one character at a time
                // stores "A" and then nothing more.
                if(TextUtils.isEmpty(editable.toString())){
                    return;
                }
                item.setName(editable.toString());
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.id = "event_change_contact";
                baseEvent.flag = position;
                baseEvent.desc = editable.toString();
                // Subscribers get the row position in flag and the new name in desc.
                EventBus.getDefault().post(baseEvent);
            }
        };
        TextWatcher contactPhoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same empty-text rule as the name field: a cleared phone keeps its last
                // non-empty value.
                if(TextUtils.isEmpty(editable.toString())){
                    return;
                }
                item.setPhone(editable.toString());
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.id = "event_change_phone";
                baseEvent.flag = position;
                baseEvent.desc = editable.toString();
                EventBus.getDefault().post(baseEvent);
            }
        };

        // 监听输入框内容变化，更新数据源中对应位置的内容
        ((AppCompatEditText) holder.getView(R.id.et_contact_name)).addTextChangedListener(contactNameWatcher);
        // 监听输入框内容变化，更新数据源中对应位置的内容
        ((AppCompatEditText) holder.getView(R.id.et_contact_phone)).addTextChangedListener(contactPhoneWatcher);
        // 设置新注册的 TextWatcher
        holder.getView(R.id.et_contact_name).setTag(contactNameWatcher);
        // 设置新注册的 TextWatcher
        holder.getView(R.id.et_contact_phone).setTag(contactPhoneWatcher);

        // The adapter removes nothing itself; it only posts event_del_contact with the position
        // captured at this bind.
        ImageView iv_del = holder.getView(R.id.iv_del_contact);
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.id = "event_del_contact";
                baseEvent.flag = position;
                EventBus.getDefault().post(baseEvent);
            }
        });

    }
}
