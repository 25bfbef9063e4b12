/*
 * An ApiDetailResult typed to PoliticsListItem that adds no fields or methods of its own.
 */
package com.example.cmedia.raw.other;

public class PoliticsDetailResult extends ApiDetailResult<PoliticsListItem> {
}
