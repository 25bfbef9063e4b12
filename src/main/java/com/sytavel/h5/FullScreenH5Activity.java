/*
 * Declares nothing itself; behaves exactly as BaseHomeBackActivity.
 */
package com.sytavel.h5;

import com.sytavel.base.BaseHomeBackActivity;

public class FullScreenH5Activity extends BaseHomeBackActivity {

}
