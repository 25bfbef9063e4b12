/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.sytavel.home.widget;

public class NonScrollableViewPager
{
}
