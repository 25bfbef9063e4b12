/*
 * Shows a full-width popup list that sits flush against the bottom edge of the screen. It inflates
 * its own layout with a title, a list and a close icon. Callers supply the adaptor, the title and
 * an item-click listener, then call show. Tapping a row, the close icon or the bare content area
 * always dismisses the popup, and a tapped row is then forwarded to the caller's listener. show
 * places the popup at the screen height minus its own height. When the content has not been
 * measured yet, it re-positions the popup once the first draw is about to happen.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cmedia.R;

public class AudioBottomPopWin<T> extends PopupWindow {

    protected Context mContext;
    public ListView audio_bottom_list;
    protected BaseAdaptor<T> adaptor;
    protected AdapterView.OnItemClickListener listener;
    protected View contentView;

    public TextView tvPopTitle;

    public static final int StreamMode = 1;
    public static final int AudioListMode = 2;

    public int mode = StreamMode;

    public AudioBottomPopWin(Context mContext) {
        // Width matches the parent and height wraps the content, so show only has to work out the
        // vertical offset.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow needs a non-null background for setOutsideTouchable to dismiss the popup on
        // touches outside it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        this.mContext = mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_aduio_stream, null);
        setContentView(contentView);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches that no child view consumed get here, such as taps on padding or
                // the title area, and they close the popup after the view's normal handling.
                boolean f = contentView.onTouchEvent(event);
                dismiss();
                return f;
            }
        });

        tvPopTitle = (TextView) Utility.findViewById(contentView, R.id.tv_pop_title);

        audio_bottom_list = (ListView) Utility.findViewById(contentView, R.id.audio_bottom_list);
        audio_bottom_list.setHeaderDividersEnabled(false);
        audio_bottom_list.setDivider(null);
        audio_bottom_list.setFooterDividersEnabled(false);

        audio_bottom_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The popup is dismissed before forwarding, so the caller's listener runs with it
                // already closed. The position passed on is the raw ListView position, which
                // includes any header views.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        ImageView close = (ImageView) Utility.findViewById(contentView, R.id.image_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.BottomDialog_Animation);
    }

    public void setPopTitle(String title) {
        tvPopTitle.setText(title);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setListAdaptor(BaseAdaptor<T> adaptor) {
        this.adaptor = adaptor;
        audio_bottom_list.setAdapter(adaptor);
    }

    public void show(View anchor) {
        // showAtLocation does nothing while the popup is already showing, so dismissing first lets
        // a repeated call apply a fresh position.
        dismiss();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        int contentHeight = contentView.getHeight();
        // Before the first layout the height is 0, so the show call below puts the popup at y =
        // heightPixels, just off the bottom. The pre-draw pass then re-shows it at, for example,
        // 1920 − 600 = 1320, so its bottom meets the screen edge.
        if (contentHeight <= 0) {
            // Content not measured yet: reposition once its height is known
            ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the re-positioning happens only once
                    // per show.
                    contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    dismiss();
                    DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
                    int height = displayMetrics.heightPixels;
                    showAtLocation(anchor, Gravity.NO_GRAVITY, 0, height - contentView.getHeight());
                    return true;
                }
            });
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, height - contentView.getHeight());
    }

    /**
     * The title frame's visibility is set before show, so the measured height that decides the y
     * offset already includes or excludes it.
     */
    public void show(View anchor,boolean isNetwork){
        if (isNetwork)
            contentView.findViewById(R.id.frame_title).setVisibility(View.VISIBLE);
        else{
            contentView.findViewById(R.id.frame_title).setVisibility(View.GONE);
        }
        show(anchor);
    }
}
