/*
 * Callback receiving the clicked view and its group position.
 */
package com.sytavel.pagemine.adapter.signinems;

import android.view.View;

public interface OnGroupClickListener {
    void onGroupItemClick(View view,int groupPosition);
}
