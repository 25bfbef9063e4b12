/*
 * Declares an activity with no members of its own, opened from the settle-in screen.
 */
package com.sytavel.pageservice.settlein;

import android.app.Activity;

public class SubmitIfoH5Activity extends Activity {
}
