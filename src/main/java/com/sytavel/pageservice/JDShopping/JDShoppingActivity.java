/*
 * Subclass of CommH5WithTitleAty that adds no fields, methods or overrides.
 */
package com.sytavel.pageservice.JDShopping;

import com.sytavel.h5.CommH5WithTitleAty;

public class JDShoppingActivity extends CommH5WithTitleAty {
}
