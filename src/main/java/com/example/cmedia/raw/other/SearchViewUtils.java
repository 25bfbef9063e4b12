/*
 * Builds and drives a search bar. SearchViewBuilder collects a context, parent, listener and
 * optional activity, and build inflates the bar, finds its three views and calls bind, which wires
 * clicks, text changes, editor actions and focus to the listener. Focus on the field adds a
 * dimming layer over the activity's content below the bar. close, reached from the clear icon or a
 * tap on that layer, drops focus, hides the keyboard, removes the layer and tells the listener.
 * The suspensionView reference also serves as the flag that stops a second layer being added.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.cmedia.R;

/**
 * A search bar (searchView: a start icon, the field searchEdit and a clear icon) made by
 * SearchViewBuilder for a parent; the page adds searchView where it wants it. Events go to an
 * OnSearchViewEventListener. With a suspension view, a translucent layer covers the page while
 * the field has focus; tapping it closes the search.
 */
public class SearchViewUtils {
    public View searchView;
    public EditText searchEdit;
    public ImageView imageStart;
    public ImageView imageClose;
    private OnSearchViewEventListener listener;
    /**
     * Non-null only when the builder asked for a suspension view; otherwise showSuspension does
     * nothing.
     */
    private Activity suspensionActivity;
    /**
     * The layer currently added to the content, or null; showSuspension sets it and close resets
     * it.
     */
    private View suspensionView;

    /**
     * Private, so instances come only from SearchViewBuilder.build, which fills the fields before
     * bind uses them.
     */
    private SearchViewUtils() {
    }

    public static class SearchViewBuilder {
        private final Context context;
        private ViewGroup parent;
        private OnSearchViewEventListener listener;
        private Activity suspensionActivity;

        public SearchViewBuilder(Context context) {
            this.context = context;
        }

        public SearchViewBuilder setSearchParent(ViewGroup parent) {
            this.parent = parent;
            return this;
        }

        public SearchViewBuilder setSearchViewEventListener(OnSearchViewEventListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Passing false, or never calling this, leaves no activity, which turns the dimming layer
         * off.
         */
        public SearchViewBuilder needSuspensionView(Activity activity, boolean need) {
            this.suspensionActivity = need ? activity : null;
            return this;
        }

        public SearchViewUtils build() {
            SearchViewUtils utils = new SearchViewUtils();
            utils.listener = listener;
            utils.suspensionActivity = suspensionActivity;
            // Inflated with attachToRoot false, so parent only supplies layout parameters and the
            // caller must add searchView to the hierarchy itself.
            utils.searchView = LayoutInflater.from(context).inflate(R.layout.search_view_bar, parent, false);
            utils.searchEdit = utils.searchView.findViewById(R.id.search_edit);
            utils.imageStart = utils.searchView.findViewById(R.id.search_image_start);
            utils.imageClose = utils.searchView.findViewById(R.id.search_image_close);
            // bind must run after the three views are found, because its listeners use them.
            utils.bind();
            return utils;
        }
    }

    private void bind() {
        imageStart.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartImageClick();
            }
        });
        imageClose.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, so the listener hears onTextChange with an
            // empty string before onCloseImageClick, and the clear icon hides.
            searchEdit.setText("");
            if (listener != null) {
                listener.onCloseImageClick();
            }
            close();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                imageClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.onTextChange(s.toString());
                }
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // A key event counts as Enter only on its key-down, so one press does not search twice
            // on down and up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            // Search fires for the IME search action or for Enter; when an event exists it must be
            // a key-down. Returning true consumes the action, and anything else returns false for
            // default handling.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                hideKeyboard();
                if (listener != null) {
                    // The query is trimmed and may be empty; the listener decides what to do with
                    // it.
                    listener.onSearch(searchEdit.getText().toString().trim());
                }
                return true;
            }
            return false;
        });
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus does nothing here; only close removes the layer.
            if (hasFocus) {
                showSuspension();
                if (listener != null) {
                    listener.onShowSearchRelativeView();
                }
            }
        });
    }

    private void showSuspension() {
        // Returns when no activity was given or a layer is already shown, so repeated focus never
        // stacks layers.
        if (suspensionActivity == null || suspensionView != null) {
            return;
        }
        ViewGroup content = suspensionActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        suspensionView = new View(suspensionActivity);
        // A translucent black in ARGB form, so the page stays visible under it.
        suspensionView.setBackgroundColor(0x66000000);
        suspensionView.setOnClickListener(v -> close());
        int[] barAt = new int[2];
        int[] contentAt = new int[2];
        searchView.getLocationInWindow(barAt);
        content.getLocationInWindow(contentAt);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The layer starts at the bar's bottom edge relative to the content. For example, bar at
        // window y 300, content at y 100 and bar height 120 give topMargin 320. max keeps the
        // margin from going negative when the bar lies above the content.
        lp.topMargin = Math.max(0, barAt[1] - contentAt[1] + searchView.getHeight());
        content.addView(suspensionView, lp);
    }

    /**
     * Leaves the search: no focus, no keyboard, no covering layer.
     */
    public void close() {
        // close can run with no layer shown, for example from the clear icon without an activity,
        // so the removal below is guarded. The listener still hears onCloseSearchRelativeView on
        // every call.
        searchEdit.clearFocus();
        hideKeyboard();
        if (suspensionView != null && suspensionView.getParent() instanceof ViewGroup) {
            ((ViewGroup) suspensionView.getParent()).removeView(suspensionView);
        }
        // Reset so the next focus can add a fresh layer.
        suspensionView = null;
        if (listener != null) {
            listener.onCloseSearchRelativeView();
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard through the field's own window token.
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }
}
