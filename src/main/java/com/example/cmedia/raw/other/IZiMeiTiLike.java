/*
 * View callbacks reporting a new like state or a like failure.
 */
package com.example.cmedia.raw.other;

public interface IZiMeiTiLike {
    void updateLike(boolean isLike);

    void updateLikeError();
}
