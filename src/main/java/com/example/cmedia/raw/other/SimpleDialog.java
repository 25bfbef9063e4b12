/*
 * A dialog with the ProgressDialogStyle theme and a fixed layout, whose text line can be changed
 * from any thread through updateText.
 */
package com.example.cmedia.raw.other;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.example.cmedia.R;

public class SimpleDialog extends Dialog {
    /**
     * Created with the constructing thread's looper, so text updates posted from other threads run
     * on that thread.
     */
    protected Handler handler = new Handler();
    protected TextView progressTextTips;

    public SimpleDialog(Context context, int themeResId) {
        super(context, R.style.ProgressDialogStyle);
        setDialogStyle(context);
    }

    public SimpleDialog(Context context) {
        this(context, 0);
    }

    /**
     * Subclasses can override this to use another layout; progressTextTips stays null if that
     * layout has no such view, and the updates then do nothing.
     */
    protected void setDialogStyle(Context context) {
        setContentView(R.layout.simple_dialog_contentlayout);
        progressTextTips = (TextView) this.findViewById(R.id.progressTextTips);

    }

    public void updateText(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressTextTips != null) {
                    progressTextTips.setText(text);
                }

            }
        });

    }

    /**
     * unitId is a string resource id, passed to the setText overload that takes one.
     */
    public void updateText(final int unitId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressTextTips != null) {
                    progressTextTips.setText(unitId);
                }

            }
        });

    }
}
