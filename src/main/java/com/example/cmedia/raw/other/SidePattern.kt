package com.example.cmedia.raw.other

/**
 * Picks an edge, or an automatic choice among the listed edges.
 */
enum class SidePattern{
    /**
     * Default behavior
     */
    DEFAULT,
    /**
     * Left side
     */
    LEFT,
    /**
     * Right side
     */
    RIGHT,
    /**
     * Top
     */
    TOP,
    /**
     * Bottom
     */
    BOTTOM,
    /**
     * This is for left or right
     */
    AUTO_HORIZONTAL,
    /**
     * This is for top or bottom
     */
    AUTO_VERTICAL,
    AUTO_SIDE,
    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
    RESULT_SIDE
}
