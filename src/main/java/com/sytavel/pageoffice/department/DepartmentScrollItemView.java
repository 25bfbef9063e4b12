/*
 * Custom row that inflates a title label and an arrow icon into itself and restyles them through
 * two flags. All constructors chain into the three-argument one, so init runs exactly once and
 * both child views exist before setItemTitle is called.
 */
package com.sytavel.pageoffice.department;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

public class DepartmentScrollItemView extends LinearLayout {

    private TextView titleTv;
    private ImageView arrowImg;

    public DepartmentScrollItemView(Context context) {
        this(context, null);
    }

    public DepartmentScrollItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentScrollItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // lookups on the returned view find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_office_department_scroll_item, this);
        titleTv = view.findViewById(R.id.titleTv);
        arrowImg = view.findViewById(R.id.arrowImg);
    }

    /**
     * hasLast gives grey text and hides the arrow; otherwise the text is blue and the arrow shows.
     * onlyOne is applied afterwards and only forces blue text, so a single last item is blue but
     * still has no arrow.
     */
    public void setItemTitle(String txt,boolean hasLast,boolean onlyOne) {
        titleTv.setText(txt);
        if (hasLast) {
            titleTv.setTextColor(getResources().getColor(R.color.color_666666));
            arrowImg.setVisibility(GONE);
        } else {
            titleTv.setTextColor(getResources().getColor(R.color.blue3180f3));
            arrowImg.setVisibility(VISIBLE);
        }
        if(onlyOne){
            titleTv.setTextColor(getResources().getColor(R.color.blue3180f3));
        }
    }
}
