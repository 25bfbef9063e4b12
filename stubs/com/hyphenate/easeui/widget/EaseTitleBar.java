// Stand-in for EaseIMKit's EaseTitleBar (com.hyphenate.easeui.widget), not the vendor SDK:
// a title bar with a back area on the left, a title, and an image or text on the right
// (layout ease_widget_title_bar). XML attributes: titleBarTitle, titleBarRightTitle,
// titleBarRightImage, titleBarLeftImage, titleBarDisplayHomeAsUpEnabled.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;

public class EaseTitleBar extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout leftLayout;
    private ImageView leftImage;
    private RelativeLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;
    private TextView titleView;
    private OnBackPressListener backPressListener;
    private OnRightClickListener rightClickListener;

    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.left_layout);
        leftImage = findViewById(R.id.left_image);
        rightLayout = findViewById(R.id.right_layout);
        rightImage = findViewById(R.id.right_image);
        rightText = findViewById(R.id.right_text);
        titleView = findViewById(R.id.title);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EaseTitleBar);
            setTitle(a.getString(R.styleable.EaseTitleBar_titleBarTitle));
            String right = a.getString(R.styleable.EaseTitleBar_titleBarRightTitle);
            if (right != null) {
                rightText.setText(right);
                rightText.setVisibility(VISIBLE);
            }
            int rightRes = a.getResourceId(R.styleable.EaseTitleBar_titleBarRightImage, 0);
            if (rightRes != 0) {
                setRightImageResource(rightRes);
            }
            int leftRes = a.getResourceId(R.styleable.EaseTitleBar_titleBarLeftImage, 0);
            if (leftRes != 0) {
                setLeftImageResource(leftRes);
            }
            boolean homeAsUp = a.getBoolean(R.styleable.EaseTitleBar_titleBarDisplayHomeAsUpEnabled, true);
            leftLayout.setVisibility(homeAsUp ? VISIBLE : GONE);
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRightTitle(CharSequence title) {
        rightText.setText(title);
        rightText.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        backPressListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == leftLayout && backPressListener != null) {
            backPressListener.onBackPress(v);
        } else if (v == rightLayout && rightClickListener != null) {
            rightClickListener.onRightClick(v);
        }
    }
}
