/*
 * Result model whose payload is a list of SearchUserItem entries.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class SearchUserItemResult extends DataResultModel<List<SearchUserItem>> {
}
