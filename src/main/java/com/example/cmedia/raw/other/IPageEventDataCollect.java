/*
 * Hooks for recording page start and destroy, and for starting and stopping page-beat collection.
 */
package com.example.cmedia.raw.other;

public interface IPageEventDataCollect {

    void collectPageBeat();

    void stopCollectPageBeat();

    void collectPageStart();

    void collectPageDestroy();
}
