package com.example.cmedia.raw.other;

/**
 * The tags the government offices are grouped under (data.meta).
 */
public class PoliticsMediaNumberTypeGroupListData extends ApiListResult<PublicNumberType.Data.SubscribeItem> {
}
