/*
 * Single-method contract returning a display's real height as an int for a Context.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

 public interface OnDisplayHeight {

      int getDisplayRealHeight(Context context);

}
