/*
 * Callback receiving the clicked view plus group and child positions.
 */
package com.sytavel.pagemine.adapter.signinems;

import android.view.View;

public interface OnChildClickListener {

    void onChildClick(View view, int groupPostion, int childPosition);

}
