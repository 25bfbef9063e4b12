/*
 * Two no-argument hooks, start and clearCache, that the presenter contracts extend.
 */
package com.sytavel.ums.itface;

public interface BasePresenter {
    void start();
    void clearCache();
}
