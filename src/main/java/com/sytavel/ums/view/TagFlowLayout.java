/*
 * Builds one checkable wrapper per TagAdapter item, adds them as children in item order and tracks
 * which positions are selected. Selection starts from the adapter's pre-checked list and
 * setSelected answers, and changes on click through doSelect, which enforces mSelectedMax and
 * reports a copy of the set to OnSelectListener. A new adapter or an adapter data change clears
 * the selection and rebuilds every child. Wrappers expose selection as the checked drawable state,
 * which each tag view mirrors.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.sytavel.ums.adapter.TagAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选中的标签流式布局。点击标签切换选中（最多 maxSelectCount 个，为 1 时点别的标签换选），
 * 选中状态以 state_checked 传给标签 View
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * 0 also lifts the cap, since doSelect only enforces positive values.
     */
    private int mSelectedMax = -1; // -1 不限
    /**
     * Holds child indexes, which equal adapter positions because changeAdapter adds one child per
     * item in order.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering this layout makes onChanged rebuild it whenever the adapter reports new
        // data.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        // When the current selection exceeds a new non-negative cap, the whole recorded set is
        // cleared rather than trimmed.
        if (mSelectedView.size() > count && count >= 0) {
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // A copy, so callers cannot change the recorded selection.
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        HashSet<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // Lets the tag view show the wrapper's checked state.
            tagView.setDuplicateParentStateEnabled(true);
            // The adapter view's layout params move to the wrapper, so any size or margins it
            // declared apply to the wrapper within this layout.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tagViewContainer.setLayoutParams(lp);
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            // Pre-checked positions are added without checking mSelectedMax.
            if (preChecked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            } else if (mSelectedView.contains(i)) {
                tagViewContainer.setChecked(true);
            }
            // Making the tag view non-clickable lets clicks reach the wrapper's listener.
            tagView.setClickable(false);
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
        // A selection kept from before that no longer has a tag is dropped.
        mSelectedView.retainAll(indexes(adapter.getCount()));
    }

    private Set<Integer> indexes(int count) {
        Set<Integer> s = new HashSet<>();
        for (int i = 0; i < count; i++) {
            s.add(i);
        }
        return s;
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            // With a cap of 1, a click on another tag moves the selection: the previous wrapper is
            // found by its index and unchecked.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer preIndex = mSelectedView.iterator().next();
                TagView pre = (TagView) getChildAt(preIndex);
                pre.setChecked(false);
                child.setChecked(true);
                mSelectedView.remove(preIndex);
                mSelectedView.add(position);
            } else {
                // At the cap the click is ignored and the listener is not called, e.g. cap 3 with
                // {0, 2, 5} selected and position 4 clicked.
                if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                    return;
                }
                child.setChecked(true);
                mSelectedView.add(position);
            }
        } else {
            // Unchecking is allowed whatever the cap.
            child.setChecked(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    @Override
    public void onChanged() {
        // Selection is not kept across a data change; only pre-checks and setSelected answers
        // apply to the new children.
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * 包住一个标签的可选中容器
     */
    static class TagView extends FrameLayout implements Checkable {
        private boolean isChecked;
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // One extra slot is reserved so mergeDrawableStates has room for state_checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // The drawable state is refreshed only on an actual change.
            if (this.isChecked != checked) {
                this.isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
