package com.example.cmedia.raw.other;

/**
 * The recommended self-media accounts (data.pageRecords).
 */
public class GuanZhuModel extends BaseMode<Data> {
}
