/*
 * Result model whose data payload is a list of SearchAppItem.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class SearchAppResult extends DataResultModel<List<SearchAppItem>>{
}
