/*
 * Builds a title, hint and switch row from XML attributes. Check changes on the inner switch are
 * passed to one replaceable listener, which receives this row instead of the switch. The inner
 * listener is installed once and reads the field at each change, so setOnCheckedChangeListener
 * works at any time, and passing null stops the callbacks.
 */
package com.sytavel.chat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 设置项：标题、说明与右侧开关
 */
public class SwitchItemView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvHint;
    private Switch switchView;
    private OnCheckedChangeListener listener;

    public SwitchItemView(Context context) {
        this(context, null);
    }

    public SwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.chat_layout_switch_item_view, this);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        switchView = findViewById(R.id.switch_item);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchItemView);
        tvTitle.setText(a.getString(R.styleable.SwitchItemView_switchItemTitle));
        switchView.setContentDescription(tvTitle.getText()); // the switch has no text of its own: it is read by its title
        String hint = a.getString(R.styleable.SwitchItemView_switchItemHint);
        tvHint.setText(hint);
        // The hint row is hidden only when the attribute yields null.
        tvHint.setVisibility(hint == null ? GONE : VISIBLE);
        a.recycle();
        // 开关状态变化（点击或 setChecked）都通知监听者
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(SwitchItemView.this, isChecked);
            }
        });
    }

    /**
     * Changing the state through the returned switch, setChecked included, also reaches the
     * listener; a listener set later is not told of earlier changes.
     */
    public Switch getSwitch() {
        return switchView;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchItemView buttonView, boolean isChecked);
    }
}
