package com.example.cmedia.raw.other;

/**
 * The gold-coin amounts on sale: data.goods_list.
 */
public class GoodsInfoResult extends BaseMode<Data> {
}
