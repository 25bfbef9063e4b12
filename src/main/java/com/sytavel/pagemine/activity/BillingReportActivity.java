/*
 * Reuses CommH5WithTitleAty unchanged, adding nothing but its own activity class.
 */
package com.sytavel.pagemine.activity;

import com.sytavel.h5.CommH5WithTitleAty;

public class BillingReportActivity extends CommH5WithTitleAty {
}
