package com.example.cmedia.raw.other;

/**
 * The self-media accounts that answer questions to the government (filter choices).
 */
public class AuthorListResult extends ApiListResult<PoliticsAuthorItem> {
}
