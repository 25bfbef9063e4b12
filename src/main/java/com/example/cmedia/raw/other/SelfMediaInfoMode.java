package com.example.cmedia.raw.other;

/**
 * A self-media account's page information: data.meta.
 */
public class SelfMediaInfoMode extends BaseMode<BaseData<SelfMediaInfoMeta>> {
}
