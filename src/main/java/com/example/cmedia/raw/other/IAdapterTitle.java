/*
 * Gives an adapter a display title as a CharSequence, so styled text can be returned.
 */
package com.example.cmedia.raw.other;

public interface IAdapterTitle {
    public CharSequence getTitle();
}
