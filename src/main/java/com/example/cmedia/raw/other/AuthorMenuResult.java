package com.example.cmedia.raw.other;

/**
 * A self-media account's menus: data.meta.top_menu (the tabs) and bottom_menu.
 */
public class AuthorMenuResult extends BaseMode<Data> {
}
