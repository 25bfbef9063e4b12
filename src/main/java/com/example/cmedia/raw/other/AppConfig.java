package com.example.cmedia.raw.other;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reading font sizes of the article page, in px of the web view, smallest first.
 */
public class AppConfig {
    public static final List<Integer> zoomSize = Collections.unmodifiableList(Arrays.asList(14, 16, 18, 20, 22));
}
