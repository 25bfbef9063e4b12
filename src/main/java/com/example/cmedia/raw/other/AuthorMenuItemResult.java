package com.example.cmedia.raw.other;

import java.util.List;

/**
 * The contents of a menu entry of a self-media account.
 */
public class AuthorMenuItemResult extends BaseMode<BaseData<Meta>> {
}
