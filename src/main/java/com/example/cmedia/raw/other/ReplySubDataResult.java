package com.example.cmedia.raw.other;

/**
 * A reply to a question to the government with the replies under it (data).
 */
public class ReplySubDataResult extends ApiDetailResult<InteractionReplyContentDtoList> {
}
