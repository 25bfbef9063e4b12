package com.example.cmedia.raw.other;

/**
 * A page of self-media accounts (the user's subscriptions, or those of a tag).
 */
public class PublicNumberList extends ApiListResult<PublicNumber> {
}
