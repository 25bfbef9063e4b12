/*
 * Typed result model whose data payload is a list of GivenMoneyItem records.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class GivenMoneyResult extends DataResultModel<List<GivenMoneyItem>> {
}
