/*
 * Inflates the sign-in layout directly into this LinearLayout and adds no behaviour of its own.
 * The two shorter constructors chain to the three-argument one, so init runs exactly once per
 * instance.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class XCardDateSigninView extends LinearLayout {

    private Context mContext;


    public XCardDateSigninView(Context context){
        this(context,null);
    }

    public XCardDateSigninView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public XCardDateSigninView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflate = LayoutInflater.from(context);
        // The layout's views become children of this view, because attachToRoot is true.
        inflate.inflate(R.layout.x_card_signin_view, this, true);

    }

}
