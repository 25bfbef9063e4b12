package com.example.cmedia.raw.other;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Markers of the share component's hooks.
 */
public class ShareComponent {

    /**
     * Marks the onItemClick that handles a tap in the share menu.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.METHOD)
    public @interface AdapterViewItemClicked {
    }
}
