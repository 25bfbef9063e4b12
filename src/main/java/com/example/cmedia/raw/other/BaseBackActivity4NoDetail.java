package com.example.cmedia.raw.other;

/**
 * A title bar screen that is no article page: its bar takes the main color, never the detail
 * pages' top color.
 */
public abstract class BaseBackActivity4NoDetail extends BaseBackActivity {

    @Override
    protected String getContent_show_top_color() {
        return "";
    }
}
