/*
 * Result model whose data payload is a list of SearchByesitem.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class SearchByesItemResult extends DataResultModel<List<SearchByesitem>> {
}
