package com.example.cmedia.raw.other;

/**
 * A page of self-media accounts found by a search.
 */
public class SearchPublicNumber extends ApiListResult<PublicNumber> {
}
