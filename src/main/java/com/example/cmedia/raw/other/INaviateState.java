/*
 * Callback pair signalling that a navigation item became chosen or unchosen.
 */
package com.example.cmedia.raw.other;

public interface INaviateState {
     void choosed();
     void unChosoed();
}
