package com.example.cmedia.raw.other;

/**
 * The contents of a self-media account's tab, as the tab reads them (data is a BaseData of Meta).
 */
public class AuthorMenuItemResult2 extends BaseMode<Object> {
}
