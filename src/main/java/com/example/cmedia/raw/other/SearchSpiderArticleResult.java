/*
 * Result model whose payload is a list of SpiderArticleItem entries.
 */
package com.example.cmedia.raw.other;

import java.util.List;

public class SearchSpiderArticleResult extends DataResultModel<List<SpiderArticleItem>> {
}
