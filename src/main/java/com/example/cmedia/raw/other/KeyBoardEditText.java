package com.example.cmedia.raw.other;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.cmedia.R;

/**
 * A password field typed on the page's own keyboard (keyboard_password) instead of the system input:
 * setKeyboardType binds it to the keyboard's layout and view; the keyboard's login key calls the
 * listener's login(), and onFinishClick() closes the keyboard.
 */
public class KeyBoardEditText extends AppCompatEditText implements KeyboardView.OnKeyboardActionListener {
    public OnKeyboardStateChangeListener mListener;
    private View keyboardLayout;

    public interface OnKeyboardStateChangeListener {
        void show();

        void login();

        void hide();
    }

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the keyboard; its keys type into this field. The one keyboard has digits and letters. */
    public void setKeyboardType(View layout, KeyboardView keyboardView, boolean numberOnly) {
        keyboardLayout = layout;
        keyboardView.setKeyboard(new Keyboard(getContext(), R.xml.keyboard_password));
        keyboardView.setOnKeyboardActionListener(this);
    }

    public void setShowSoftInput(boolean show) {
        setShowSoftInputOnFocus(show);
    }

    /** Closes the keyboard. */
    public void onFinishClick() {
        if (keyboardLayout != null) {
            keyboardLayout.setVisibility(View.GONE);
        }
        if (mListener != null) {
            mListener.hide();
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (text != null && start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            if (mListener != null) {
                mListener.login();
            }
        } else if (text != null) {
            text.insert(start, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
