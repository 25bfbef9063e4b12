/*
 * Inflates the half-size sign-in layout into this LinearLayout and, when a name is supplied, puts
 * it into name_tv. Only the four-argument constructor sets the name, code and identity fields. The
 * XML constructors leave name null, so the layout's own text stays.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class XCardDateSigninHalfView extends LinearLayout {

    private Context mContext;
    private TextView name_tv;
    private String name;
    private String code;
    private String identity;

    public XCardDateSigninHalfView(Context context , String name ,String code ,String identity) {
        super(context);
        // The fields are assigned before init, because init reads name to fill the text view.
        this.name = name;
        this.code = code;
        this.identity = identity;
        init(context);
    }

    public XCardDateSigninHalfView(Context context){
        // Chains with null attributes and style 0, so init runs once through the three-argument
        // constructor.
        this(context,null);
    }

    public XCardDateSigninHalfView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public XCardDateSigninHalfView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        LayoutInflater inflate = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, and the lookup searches its
        // new children.
        View root_view = inflate.inflate(R.layout.x_card_signin_view_half, this, true);

        name_tv = root_view.findViewById(R.id.name_tv);
        // A null or empty name leaves whatever text the layout defines.
        if(name != null && name.length() > 0){
            name_tv.setText(name);
        }

    }

}
